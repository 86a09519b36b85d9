/*
 * Shows competitor entries as radio rows, where each row switches between two layouts inside one
 * inflated view. A type of 0 from arCompetitorType shows the base layout with just the name. Any
 * other type shows the cooling layout with the name plus the shared title and content texts. The
 * check state, compared against the index from setSelectedIndex, goes to the base radio button for
 * position 0 and to the cooling radio button for every other position.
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

public class Step5_2Adapter_Cac extends BaseAdapter{
	private static String TAG = "Competitor";
	private ArrayList<String> items;
	/**
	 * Parallel to items and read by position; it needs at least getCount() entries, and a null
	 * entry throws on unboxing.
	 */
	private ArrayList<Integer> arCompetitorType;
	private String strContent;
	private String strContentTitle;
	private HashMap<String,String> stringHash ;
	
	private Context mContext;
	private ViewHolder holder;
	/**
	 * -1 matches no position, so no radio button starts checked.
	 */
	private int selectedIndex = -1;
	
	public Step5_2Adapter_Cac(Context context, ArrayList<String> list, ArrayList<Integer> arCompetitorType, String strContent, String strContentTitle ){
		this.items = list;
		this.arCompetitorType = arCompetitorType;
		this.strContent = strContent;
		this.strContentTitle = strContentTitle;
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
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_competitor_item_cac, null);
			holder = new ViewHolder();
			
			// Both layouts are looked up once per inflated view, so getView can toggle any
			// recycled row between them.
			holder.layout_elc_list_base = (RelativeLayout)convertView.findViewById(R.id.layout_elc_list_base);
			holder.layout_elc_list_cooling = (RelativeLayout)convertView.findViewById(R.id.layout_elc_list_cooling);
			holder.listbg = (LinearLayout) convertView.findViewById(R.id.listbg);
			holder.rb_item = (RadioButton)convertView.findViewById(R.id.rb_item);
			holder.rb_item_cooling = (RadioButton)convertView.findViewById(R.id.rb_item_cooling);
			holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
			holder.item_name_cooling = (TextView) convertView.findViewById(R.id.item_name_cooling);
			holder.item_name_title = (TextView) convertView.findViewById(R.id.item_name_title);
			holder.item_name_content = (TextView) convertView.findViewById(R.id.item_name_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String str = items.get(position);
		int type = arCompetitorType.get(position);
		// Each branch sets both visibilities, so a recycled row that last showed the other layout
		// switches fully. Example: types [0, 1] give row 0 the base layout, and row 1 the cooling
		// layout with strContentTitle and strContent.
		if(type == 0 ){
			holder.layout_elc_list_base.setVisibility(View.VISIBLE);
			holder.layout_elc_list_cooling.setVisibility(View.GONE);
			holder.item_name.setText(str);
		}else{
			
			holder.layout_elc_list_base.setVisibility(View.GONE);
			holder.layout_elc_list_cooling.setVisibility(View.VISIBLE);
			holder.item_name_cooling.setText(str);
			holder.item_name_title.setText(strContentTitle);
			holder.item_name_content.setText(strContent);
		}
		
		// The radio button chosen here depends on position rather than type: position 0 updates
		// rb_item, and every later position updates rb_item_cooling.
		if(position == 0){
			if(selectedIndex == position){
				holder.rb_item.setChecked(true);
			}else{
				holder.rb_item.setChecked(false);
			}
		}else{
			if(selectedIndex == position){
				holder.rb_item_cooling.setChecked(true);
			}else{
				holder.rb_item_cooling.setChecked(false);
			}
		}
		
		
		// The row at getCount()-1 gets the last-row background; in a one-item list, that is
		// position 0.
		if( getCount()-1 == position ){
			holder.listbg.setBackgroundResource(R.drawable.list_now1_bg);	// if last
		}else{
			holder.listbg.setBackgroundResource(R.drawable.list_now_bg);
		}
		
		return convertView;
	}

	class ViewHolder {
		RelativeLayout layout_elc_list_base;
		RelativeLayout layout_elc_list_cooling;
		LinearLayout listbg;
		RadioButton rb_item;
		RadioButton rb_item_cooling;
		TextView item_name;
		TextView item_name_cooling;
		TextView item_name_title;
		TextView item_name_content;
	}
}
