/*
 * Shows product types as single-choice radio rows built from the city item layout. For the codes
 * "ar", "areg" and "arb" it uses the widgets with _arep ids, and the base widgets otherwise. Each
 * row's label is the ProductTypeInfo's product_type_name_lang, except that when strRAC is "0", a
 * "Wall mounted" entry is relabelled for ten listed nation codes. setSelectedIndex chooses the
 * checked row, and the last row gets its own background.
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
import com.lg.smartinverterpayback.inverter.data.ProductTypeInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class Step6Adapter extends BaseAdapter{
	private static String TAG = "CityListAdapter";
	private ArrayList<ProductTypeInfo> items;
	private String strLangCode;
	private HashMap<String,String> stringHash ;
	private String strNationCode;
	private String strRAC;
	
	private Context mContext;
	private ViewHolder holder;
	/**
	 * -1 matches no position, so no row starts checked.
	 */
	private int selectedIndex = -1;
	public Step6Adapter(Context context, ArrayList<ProductTypeInfo> list, String strLangCode, HashMap<String,String> stringHash, String strNationCode, String strRAC) {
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
			// Chosen only at inflation. Because strLangCode is fixed for the adapter, every
			// recycled row has widgets from the same branch, and only that branch's container is
			// made visible.
			if( strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb") ){
				holder.layout_type = (RelativeLayout)convertView.findViewById(R.id.layout_elc_list_arep);
				holder.listbg = (LinearLayout) convertView.findViewById(R.id.listbg);
				holder.name = (TextView) convertView.findViewById(R.id.city_name_arep);
				holder.rb_city = (RadioButton)convertView.findViewById(R.id.rb_city_arep);
				holder.layout_type.setVisibility(View.VISIBLE);
			}else{
				holder.layout_type = (RelativeLayout)convertView.findViewById(R.id.layout_elc_list_base);
				holder.listbg = (LinearLayout) convertView.findViewById(R.id.listbg);
				holder.name = (TextView) convertView.findViewById(R.id.city_name);
				holder.rb_city = (RadioButton)convertView.findViewById(R.id.rb_city);
				holder.layout_type.setVisibility(View.VISIBLE);
			}
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ProductTypeInfo info = items.get(position);
		
		holder.name.setText(info.product_type_name_lang);
		// strRAC must not be null or this throws NullPointerException; any value other than "0"
		// shows the plain name.
		if( strRAC.equals("0") ){
			holder.name.setText(info.product_type_name_lang);
			// The name match is exact and case-sensitive. Example: strRAC "0", nation "PA" and
			// name "Wall mounted" show "Split Inverter"; the same row with nation "US" keeps "Wall
			// mounted".
			if( info.product_type_name_lang.equals("Wall mounted") && ( strNationCode.equals("CR") || strNationCode.equals("DO") || strNationCode.equals("EC") 
					|| strNationCode.equals("SV") || strNationCode.equals("GT") || strNationCode.equals("HN") || strNationCode.equals("JM")
					|| strNationCode.equals("NI") || strNationCode.equals("PA") || strNationCode.equals("PR")))
			{
				holder.name.setText("Split Inverter");	// LA Nation
			}
		}else{
			holder.name.setText(info.product_type_name_lang);	
		}
		
		// Both states are set because recycled rows keep their previous check.
		if( selectedIndex == position ){
			holder.rb_city.setChecked(true);
		}else{
			holder.rb_city.setChecked(false);
		}
		
		// Only position getCount()-1 gets list_now1_bg; every earlier row gets list_now_bg.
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
