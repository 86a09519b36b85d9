/*
 * Shows a list of strings as single-choice radio rows built from the city item layout. Each row's
 * text is the string at its position. The caller marks the chosen row with setSelectedIndex, and
 * getView checks only that row's radio button while giving the last row its own background.
 */
package com.lg.smartinverterpayback.inverter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Step1_2Adapter extends BaseAdapter{
	private static String TAG = "A/C using condition";
	private ArrayList<String> items;
	private String strLangCode;
	private HashMap<String,String> stringHash ;
	private String strNationCode;
	private String strRAC;
	
	
	private Context mContext;
	private ViewHolder holder;
	/**
	 * -1 matches no position, so nothing is checked until a valid index is set.
	 */
	private int selectedIndex = -1;
	public Step1_2Adapter(Context context, ArrayList<String> list, String strLangCode, HashMap<String,String> stringHash, String strNationCode, String strRAC) {
		this.items = list;
		mContext = context;
		this.strLangCode = strLangCode;
		this.stringHash = stringHash;
		this.strNationCode = strNationCode;
		this.strRAC = strRAC;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Only stores the index; the list reflects it after the caller refreshes the adapter.
	 */
	public void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_city_item, null);
			holder = new ViewHolder();
			
			// Only the base row container of the layout is wired here; Step6Adapter uses this same
			// layout, and for non-Arabic codes it picks the same container.
			holder.layout_type = (RelativeLayout)convertView.findViewById(R.id.layout_elc_list_base);
			holder.listbg = (LinearLayout) convertView.findViewById(R.id.listbg);
			holder.name = (TextView) convertView.findViewById(R.id.city_name);
			holder.rb_city = (RadioButton)convertView.findViewById(R.id.rb_city);
			// Visibility is set once, at inflation, and never changed later, so recycled rows keep
			// it.
			holder.layout_type.setVisibility(View.VISIBLE);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String strUsingCondition = items.get(position);
		
		holder.name.setText(strUsingCondition);
		// Both states are set because recycled rows carry their previous check.
		if( selectedIndex == position ){
			holder.rb_city.setChecked(true);
		}else{
			holder.rb_city.setChecked(false);
		}
		
		// Example: for three strings, position 2 gets list_now1_bg, and positions 0 and 1 get
		// list_now_bg.
		if( getCount()-1 == position ){
			holder.listbg.setBackgroundResource(R.drawable.list_now1_bg);	// if last
		}else{
			holder.listbg.setBackgroundResource(R.drawable.list_now_bg);
		}
		
		return convertView;
	}

	class ViewHolder {
		RelativeLayout layout_type;
		LinearLayout listbg;
		TextView name;
		RadioButton rb_city;
	}
}
