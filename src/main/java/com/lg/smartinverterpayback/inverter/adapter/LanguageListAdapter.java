/*
 * Shows the list of languages as plain rows and highlights the one whose language_code matches the
 * code set through setLanguageCode. Each row's name comes from its LanguageInfo. The matching row
 * gets the "on" text color, a selected background and a selected arrow; every other row gets the
 * "off" versions.
 */
package com.lg.smartinverterpayback.inverter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.data.LanguageInfo;

import java.util.ArrayList;

public class LanguageListAdapter extends BaseAdapter{
	private static String TAG = LanguageListAdapter.class.getSimpleName();
	private ArrayList<LanguageInfo> items;

	private Context mContext;
	private ViewHolder holder;
	private static String TAB_ON_COLOR = "#ffffff";
	private static String TAB_OFF_COLOR = "#5d5c5c";
	/**
	 * Compared with each row's language_code during getView; it is replaced only through
	 * setLanguageCode.
	 */
	private String code = "";
	
	public LanguageListAdapter(Context context, ArrayList<LanguageInfo> list){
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
	/**
	 * Only stores the code; rows change their highlight on the next redraw of the list.
	 */
	public void setLanguageCode(String code)
	{
		this.code = code;
	}
	
	@Override
	public long getItemId(int position) {
		// Returns 0 for every position, so item ids do not tell rows apart.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_language_item, null);
			holder = new ViewHolder();
			holder.listbg = (LinearLayout) convertView.findViewById(R.id.listbg);
			holder.name = (TextView) convertView.findViewById(R.id.language_name);
			holder.list_img = (ImageView) convertView.findViewById(R.id.list_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		LanguageInfo info = items.get(position);
		
		holder.name.setText(info.language_name);
		
		// Text color, background and arrow are reset in both branches, so a recycled row never
		// keeps the highlighted look of an earlier language. A null language_code in an item makes
		// this call throw NullPointerException.
		if( info.language_code.equals(code) ){
			holder.name.setTextColor(Color.parseColor(TAB_ON_COLOR));
			holder.listbg.setBackgroundResource(R.drawable.list_bg_s);
			holder.list_img.setBackgroundResource(R.drawable.list_arrow_s);
		}else{
			holder.name.setTextColor(Color.parseColor(TAB_OFF_COLOR));
			holder.listbg.setBackgroundResource(R.drawable.list_bg);
			holder.list_img.setBackgroundResource(R.drawable.list_arrow);
		}
		
		return convertView;
	}

	class ViewHolder {
		LinearLayout listbg;
		ImageView list_img;
		TextView name;
	}
}
