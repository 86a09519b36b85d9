/*
 * Flat list adapter for CityInfo rows, each showing a region name and a radio button. getView
 * inflates a row once and binds the views of either the base or the alternate sub-layout, chosen
 * by the language code. It caches those views in a ViewHolder tag. On every call it then sets the
 * name, the checked state and the background. The checked row is the position last passed to
 * setSelectedIndex, and the last row gets a separate background drawable.
 */
package com.lg.smartinverterpayback.inverter.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.data.CityInfo;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter {
  private static String TAG = CityListAdapter.class.getSimpleName();

  private Context mContext;
  private ArrayList<CityInfo> items;
  private String strLangCode;
  /**
   * -1 means no row is checked. A new index appears only once the rows are redrawn.
   */
  private int selectedIndex = -1;
  private ViewHolder holder;

  public CityListAdapter(Context activity, ArrayList<CityInfo> items, String strLangCode) {
    this.items  = items;
    this.mContext = activity;
    this.strLangCode = strLangCode;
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
      convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_city_item, null);
      holder = new ViewHolder();
      // For ar, areg or arb the alternate sub-layout's views are bound and made visible. Only the
      // chosen sub-layout's visibility is set here; the other keeps its layout-defined visibility.
      if(strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
        holder.layout_type = (RelativeLayout) convertView.findViewById(R.id.layout_elc_list_arep);
        holder.listbg = (LinearLayout)convertView.findViewById(R.id.listbg);
        holder.name = (TextView) convertView.findViewById(R.id.city_name_arep);
        holder.rb_city = (RadioButton) convertView.findViewById(R.id.rb_city_arep);
        holder.layout_type.setVisibility(RelativeLayout.VISIBLE);
      } else {
        holder.layout_type = (RelativeLayout) convertView.findViewById(R.id.layout_elc_list_base);
        holder.listbg = (LinearLayout)convertView.findViewById(R.id.listbg);
        holder.name = (TextView) convertView.findViewById(R.id.city_name);
        holder.rb_city = (RadioButton) convertView.findViewById(R.id.rb_city);
        holder.layout_type.setVisibility(RelativeLayout.VISIBLE);
      }
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // A position at or past the item count skips binding, and the row is returned showing whatever
    // it held before.
    if (this.items.size() > position) {
      CityInfo it = items.get(position);
      Log.e("region_namesdasdasd : ", "region_name : " + it.region_name);
      // "Saudi Arabia" is replaced by Arabic text only for the Arabic language codes.
      if(it.region_name.equals("Saudi Arabia") && (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb"))) {
        holder.name.setText("السعودية");
      } else {
        holder.name.setText(it.region_name);
      }
      // The check state is set both ways on each bind, so a recycled row never keeps a stale
      // check.
      if(selectedIndex == position){
        holder.rb_city.setChecked(true);
      } else {
        holder.rb_city.setChecked(false);
      }
      // For example, with 5 items only position 4 gets list_now1_bg, and positions 0 to 3 get
      // list_now_bg.
      if (getCount() -1 == position) {
        holder.listbg.setBackgroundResource(R.drawable.list_now1_bg);
      } else {
        holder.listbg.setBackgroundResource(R.drawable.list_now_bg);
      }
    }
    return convertView;
  }

  /**
   * Caches one row's views as the row's tag, so the lookups run only when the row is inflated.
   */
  class ViewHolder {
    RelativeLayout layout_type;
    LinearLayout listbg;
    TextView name;
    RadioButton rb_city;
  }

}
