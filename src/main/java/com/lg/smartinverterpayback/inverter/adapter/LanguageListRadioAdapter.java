/*
 * Shows languages as radio rows that can be checked either by position or by language code.
 * getView first checks the row at selectedIndex. When a non-empty code has been set, the code
 * decides instead, so a matching language_code wins over the stored index.
 */
package com.lg.smartinverterpayback.inverter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.data.LanguageInfo;

import java.util.ArrayList;

public class LanguageListRadioAdapter extends BaseAdapter{
	private static String TAG = LanguageListRadioAdapter.class.getSimpleName();
	private ArrayList<LanguageInfo> items;

	private Context mContext;
	private ViewHolder holder;
	/**
	 * -1 matches no position, so by itself it leaves every row unchecked.
	 */
	private int selectedIndex = -1;
	private String code = "";
	
	public LanguageListRadioAdapter(Context context, ArrayList<LanguageInfo> list){
		this.items = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	public void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}
	public void setLanguageCode(String code)
	{
		this.code = code;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_lang_radio_item, null);
			holder = new ViewHolder();
			holder.listbg = (LinearLayout) convertView.findViewById(R.id.listbg);
			holder.name = (TextView) convertView.findViewById(R.id.lang_name);
			holder.rb_lang = (RadioButton)convertView.findViewById(R.id.rb_lang);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		LanguageInfo info = items.get(position);
		
		holder.name.setText(info.language_name);
		
		// Both states are set because a recycled row keeps the check of the position it last
		// showed.
		if( selectedIndex == position ){
			holder.rb_lang.setChecked(true);
		}else{
			holder.rb_lang.setChecked(false);
		}
		// Example: with selectedIndex 2 and a code matching only row 0, row 0 ends up checked and
		// row 2 unchecked; with the code left empty, row 2 is the checked one.
		if( !"".equals(code) ){
			if( info.language_code.equals(code) ){
				holder.rb_lang.setChecked(true);
			}else{
				holder.rb_lang.setChecked(false);
			}
		}
		
		// Only the final position, getCount()-1, gets the last-row background.
		if( getCount()-1 == position ){
			holder.listbg.setBackgroundResource(R.drawable.list_now1_bg);	// if last
		}else{
			holder.listbg.setBackgroundResource(R.drawable.list_now_bg);
		}
		
		return convertView;
	}

	class ViewHolder {
		LinearLayout listbg;
		TextView name;
		RadioButton rb_lang;
	}
}
