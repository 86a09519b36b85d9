/*
 * Flat adapter for NationInfo rows that mixes section headings and selectable countries in one
 * list. A row whose nation_code is "SECTION" shows only its name, with the flag and radio areas
 * hidden. Every other row shows the name, a flag drawable looked up by name, and a radio button
 * that is checked only at selectedIndex. Views are inflated and looked up once per row, using the
 * base or alternate sub-layout chosen from langType, then cached in a ViewHolder tag. The last row
 * gets its own background drawable.
 */
package com.lg.smartinverterpayback.inverter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.data.NationInfo;

import java.util.ArrayList;

public class CountryRadioListAdapter extends BaseAdapter {
  private static String TAG = "LanguageListRadioAdapter";

  private Context mContext;
  private ArrayList<NationInfo> items;
  private ViewHolder holder;
  /**
   * -1 means no row is checked. Section rows never show a radio button, so an index that points at
   * one leaves nothing visibly checked.
   */
  private int selectedIndex = -1;
  private int res = 0;
  private String langType;
  public CountryRadioListAdapter(Context activity, ArrayList<NationInfo> items, String langType) {
    this.items  = items;
    this.mContext = activity;
    this.langType = langType;
  }

  public int getCount() {
    return items.size();
  }

  public Object getItem(int position) {
    return items.get(position);
  }

  public long getItemId(int position) {
    return 0;
  }

  public void setSelectedIndex(int index){
    selectedIndex = index;
  }

  public View getView(int position, View convertView, ViewGroup parent) {

    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_country_radio_item, null);
      holder = new ViewHolder();
      holder.listbg = (LinearLayout)convertView.findViewById(R.id.listbg);
      holder.rl_item_base = (RelativeLayout)convertView.findViewById(R.id.rl_item_base);
      holder.rl_item_arep = (RelativeLayout)convertView.findViewById(R.id.rl_item_arep);
      // For ar, areg or arb the alternate sub-layout is shown and its views are bound; otherwise
      // the base one is used.
      if(langType.equals("ar") || langType.equals("areg") || langType.equals("arb")) {
        holder.rl_item_base.setVisibility(RelativeLayout.GONE);
        holder.rl_item_arep.setVisibility(RelativeLayout.VISIBLE);
        holder.layer_img_flag = (LinearLayout)convertView.findViewById(R.id.layer_img_flag_arep);
        holder.layer_rb_country = (LinearLayout)convertView.findViewById(R.id.layer_rb_country_arep);
        holder.country_name = (TextView)convertView.findViewById(R.id.country_name_arep);
        holder.rb_lang = (RadioButton)convertView.findViewById(R.id.rb_country_arep);
        holder.img_flag = (ImageView)convertView.findViewById(R.id.img_flag_arep);
      } else {
        holder.rl_item_base.setVisibility(RelativeLayout.VISIBLE);
        holder.rl_item_arep.setVisibility(RelativeLayout.GONE);
        holder.layer_img_flag = (LinearLayout) convertView.findViewById(R.id.layer_img_flag);
        holder.layer_rb_country = (LinearLayout) convertView.findViewById(R.id.layer_rb_country);
        holder.country_name = (TextView) convertView.findViewById(R.id.country_name);
        holder.rb_lang = (RadioButton) convertView.findViewById(R.id.rb_country);
        holder.img_flag = (ImageView) convertView.findViewById(R.id.img_flag);
      }
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    NationInfo it = items.get(position);
    // Resolved even for section rows but used only for country rows. It is 0 when no drawable has
    // that name.
    res = mContext.getResources().getIdentifier(it.nation_image, "drawable", mContext.getPackageName());
    // Display only: "Turkey", in any letter case, shows as "Türkiye", while nation_code and the
    // stored item stay unchanged.
    String nation = it.nation_name.equalsIgnoreCase("Turkey") ? "Türkiye" : it.nation_name;
    holder.country_name.setText(nation);


    // Visibility is set both ways on every bind, so a recycled view that switches between section
    // and country rows shows the right areas.
    if(it.nation_code.equals("SECTION")){
      holder.layer_img_flag.setVisibility(LinearLayout.GONE);
    } else {
      holder.layer_img_flag.setVisibility(LinearLayout.VISIBLE);
      holder.img_flag.setBackgroundResource(res);
    }

    if(it.nation_code.equals("SECTION")){
      holder.layer_rb_country.setVisibility(LinearLayout.GONE);
    } else {
      holder.layer_rb_country.setVisibility(LinearLayout.VISIBLE);
      // For example, after setSelectedIndex(3) row 3 is checked, and other country rows are
      // unchecked as they rebind.
      if(selectedIndex == position){
        holder.rb_lang.setChecked(true);
      } else {
        holder.rb_lang.setChecked(false);
      }
    }
    // For example, with 10 items only position 9 gets list_now1_bg.
    if (getCount() -1 == position) {
      holder.listbg.setBackgroundResource(R.drawable.list_now1_bg);
    } else {
      holder.listbg.setBackgroundResource(R.drawable.list_now_bg);
    }

    return convertView;
  }



  /**
   * Caches one row's views as the row's tag, so the findViewById lookups run only when the row is
   * inflated.
   */
  class ViewHolder {
    RelativeLayout rl_item_base, rl_item_arep;
    LinearLayout listbg;
    LinearLayout layer_img_flag;
    LinearLayout layer_rb_country;
    TextView country_name;
    RadioButton rb_lang;
    ImageView img_flag;
  }

}
