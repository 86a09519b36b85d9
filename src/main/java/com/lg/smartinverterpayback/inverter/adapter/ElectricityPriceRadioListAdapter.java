/*
 * Shows a list of electricity price entries as radio-style rows, each with a title and unit taken
 * from an ElectricPriceInfo. The caller passes the list and a language code at construction, then
 * marks the chosen row through setSelectedIndex. getView checks only that row's radio button. For
 * the codes "ar", "areg" and "arb", each row fills a separate set of widgets (the _arep ids) in
 * the same layout, and the last row gets its own background.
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
import com.lg.smartinverterpayback.inverter.data.ElectricPriceInfo;

import java.util.ArrayList;

public class ElectricityPriceRadioListAdapter extends BaseAdapter{
	private static String TAG = ElectricityPriceRadioListAdapter.class.getSimpleName();
	private ArrayList<ElectricPriceInfo> items;

	private Context mContext;
	/**
	 * Scratch slot that getView overwrites on every call, so it only means something during a
	 * single call.
	 */
	private ViewHolder holder;
	/**
	 * -1 matches no position, so no row is checked until setSelectedIndex gets a valid index.
	 */
	private int selectedIndex = -1;
	private String langType;
	private int res = 0;
	
	public ElectricityPriceRadioListAdapter(Context context, ArrayList<ElectricPriceInfo> list, String langType){
		this.items = list;
		mContext = context;
		this.langType = langType;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Only stores the index; the list shows the new check state once the caller refreshes the
	 * adapter, for example with notifyDataSetChanged.
	 */
	public void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}
	/**
	 * Returns 0 for every position, so item ids do not tell rows apart.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_electricity_price_radio_item, null);
			holder = new ViewHolder();
			holder.listbg = (LinearLayout) convertView.findViewById(R.id.listbg);
			
			holder.layer_rb_country = (LinearLayout)convertView.findViewById(R.id.layer_rb_country);
			
			holder.rl_item_base = (RelativeLayout)convertView.findViewById(R.id.rl_item_base);
			holder.rl_item_arep = (RelativeLayout)convertView.findViewById(R.id.rl_item_arep);
			
			// This branch runs only when a row is inflated. Because langType is never reassigned,
			// every recycled row carries widgets from the same branch.
			if( langType.equals("ar") || langType.equals("areg") || langType.equals("arb") ){
				holder.rl_item_base.setVisibility(View.GONE);
				holder.rl_item_arep.setVisibility(View.VISIBLE);
				
				holder.electricity_price_title = (TextView) convertView.findViewById(R.id.electricity_price_title_arep);
				holder.electricity_price_unit = (TextView) convertView.findViewById(R.id.electricity_price_unit_arep);
				holder.rb_lang = (RadioButton)convertView.findViewById(R.id.rb_country_arep);
				holder.img_flag = (ImageView)convertView.findViewById(R.id.img_flag_arep);
			}else{
				holder.rl_item_base.setVisibility(View.VISIBLE);
				holder.rl_item_arep.setVisibility(View.GONE);
				
				holder.electricity_price_title = (TextView) convertView.findViewById(R.id.electricity_price_title);
				holder.electricity_price_unit = (TextView) convertView.findViewById(R.id.electricity_price_unit);
				holder.rb_lang = (RadioButton)convertView.findViewById(R.id.rb_country);
				holder.img_flag = (ImageView)convertView.findViewById(R.id.img_flag);
			}
	
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ElectricPriceInfo info = items.get(position);
		
		holder.electricity_price_title.setText(info.electric_title);
		holder.electricity_price_unit.setText(info.electric_unit);
		holder.layer_rb_country.setVisibility(View.VISIBLE);
		
		
		// Both states are set explicitly because a recycled row may still show the check from the
		// position it last displayed.
		if( selectedIndex == position ){
			holder.rb_lang.setChecked(true);
		}else{
			holder.rb_lang.setChecked(false);
		}
		
		// Example: with 5 items, only position 4 equals getCount()-1 and gets the last-row
		// background; positions 0 to 3 get list_now_bg.
		if( getCount()-1 == position ){
			holder.listbg.setBackgroundResource(R.drawable.list_now1_bg);	// if last
		}else{
			holder.listbg.setBackgroundResource(R.drawable.list_now_bg);
		}
		
		return convertView;
	}

	class ViewHolder {
		
		LinearLayout listbg, layer_rb_country;
		
		RelativeLayout rl_item_base, rl_item_arep;
		ImageView img_flag;
		TextView electricity_price_title;
		TextView electricity_price_unit;
		RadioButton rb_lang;

	}
}
