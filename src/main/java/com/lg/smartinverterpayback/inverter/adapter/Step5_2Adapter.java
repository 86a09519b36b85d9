/*
 * Shows competitor names as single-choice radio rows, each optionally followed by a shared title
 * and content text. Two parallel inputs drive each row: the name from items and a type from
 * arCompetitorType at the same position. The extra texts appear only when neither isCooling nor
 * isHeating is set and the row's type is nonzero. setSelectedIndex decides which row's radio
 * button is checked.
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

import java.util.ArrayList;

public class Step5_2Adapter extends BaseAdapter{
	private final String TAG = "Competitor";
	private ArrayList<String> items;
	/**
	 * Parallel to items and read by position. It needs at least getCount() entries, or getView
	 * throws IndexOutOfBoundsException for rows past its end.
	 */
	private ArrayList<Integer> arCompetitorType;
	/**
	 * One title and content pair is shared by every row that shows the extra texts.
	 */
	private String strContent;
	private String strContentTitle;
	private boolean isCooling;
	private boolean isHeating;
	private Context mContext;
	private ViewHolder holder;
	/**
	 * -1 matches no position, so no row starts checked.
	 */
	private int selectedIndex = -1;
	
	public Step5_2Adapter(Context context, ArrayList<String> list, ArrayList<Integer> arCompetitorType, String strContent, String strContentTitle, boolean isCooling, boolean isHeating ){
		this.items = list;
		this.arCompetitorType = arCompetitorType;
		this.strContent = strContent;
		this.strContentTitle = strContentTitle;
		this.isCooling = isCooling;
		this.isHeating = isHeating;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_competitor_item, null);
			holder = new ViewHolder();
			holder.listbg = (LinearLayout) convertView.findViewById(R.id.listbg);
			holder.rb_item = (RadioButton)convertView.findViewById(R.id.rb_item);
			holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
			holder.item_name_title = (TextView) convertView.findViewById(R.id.item_name_title);
			holder.item_name_content = (TextView) convertView.findViewById(R.id.item_name_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String str = items.get(position);
		// Unboxing a null entry here throws NullPointerException.
		int type = arCompetitorType.get(position);
		holder.item_name.setText(str);
		
		// Either flag hides the extra texts on every row, whatever its type. Example: with both
		// flags false, a row of type 1 shows strContentTitle and strContent, while a row of type 0
		// hides them; with isHeating true, even type 1 hides them.
		if( isCooling || isHeating ){
			holder.item_name_title.setVisibility(View.GONE);
			holder.item_name_content.setVisibility(View.GONE);
		}else{
			if(type == 0 ){
				holder.item_name_title.setVisibility(View.GONE);
				holder.item_name_content.setVisibility(View.GONE);
			}else{
				holder.item_name_title.setVisibility(View.VISIBLE);
				holder.item_name_content.setVisibility(View.VISIBLE);
				holder.item_name_title.setText(strContentTitle);
				holder.item_name_content.setText(strContent);
			}
		}
		
		
		
		// Set in both cases because a recycled row keeps its last check state.
		if(selectedIndex == position){
			holder.rb_item.setChecked(true);
		}else{
			holder.rb_item.setChecked(false);
		}
		
		// Only position getCount()-1 gets list_now1_bg.
		if( getCount()-1 == position ){
			holder.listbg.setBackgroundResource(R.drawable.list_now1_bg);	// if last
		}else{
			holder.listbg.setBackgroundResource(R.drawable.list_now_bg);
		}
		
		return convertView;
	}

	/**
	 * Declared static, so a holder keeps no reference to the adapter.
	 */
	static class ViewHolder {
		LinearLayout listbg;
		RadioButton rb_item;
		TextView item_name;
		TextView item_name_title;
		TextView item_name_content;
	}
}
