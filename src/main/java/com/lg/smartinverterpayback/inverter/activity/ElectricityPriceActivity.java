/*
 * Shows a two-item list of electricity rate options, Residential and Commercial. The chosen index
 * is stored as "0" or "1" under ELECTRICITY_PRICE in the "PAYBACK" preferences. The list is built
 * in code and handed to the radio-list adapter, and the saved choice is marked when the screen
 * opens. Tapping an item marks it, saves it and closes the screen with the slide-out animation.
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.adapter.ElectricityPriceRadioListAdapter;
import com.lg.smartinverterpayback.inverter.data.ElectricPriceInfo;

import java.util.ArrayList;

public class ElectricityPriceActivity extends Activity {
	
	private ImageButton pre;
	private TextView txt_title;
	
	private Context context;
	private SharedPreferences prefs;
	
	private final String TAG = "ElectricityPriceActivity";
		
	private ListView electricityPricelistview;
    private ElectricityPriceRadioListAdapter electricityPriceRadioListAdapter;
    /**
     * Item order matters: index 0 is Residential and index 1 is Commercial, matching the stored
     * "0" and "1" values.
     */
    private ArrayList<ElectricPriceInfo> electricityPriceList= new ArrayList<ElectricPriceInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electricityprice);
		
		electricityPricelistview = (ListView)findViewById(R.id.electricityPricelistview);
		
		txt_title = (TextView)findViewById(R.id.txt_title);
		
		pre = (ImageButton)findViewById(R.id.pre);
		pre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				finish();
				callCloseTransition();
			}
		});	
		
		Bundle extra = getIntent().getExtras();		
		
		// The title comes from the "tData" extra, so the caller must pass extras containing it.
		txt_title.setText(extra.getString("tData"));
		
		// 저장된 전기 단가 불러오기
		context = getBaseContext();
		prefs = context.getSharedPreferences("PAYBACK", 0);
		
		// 전기요금 설정 리스트 생성
		electricityPriceList = new ArrayList<ElectricPriceInfo>();
		
		// 0 residential
		ElectricPriceInfo tempInfo1 = new ElectricPriceInfo();
		// Titles and rate labels are fixed display text built here, not loaded from the database.
		tempInfo1.electric_title = "Residential";
		tempInfo1.electric_unit = "0.1411 USD/kWh";
		electricityPriceList.add(tempInfo1);
		
		// 1 commercial
		ElectricPriceInfo tempInfo2 = new ElectricPriceInfo();
		tempInfo2.electric_title = "Commercial";
		tempInfo2.electric_unit = "0.1846 USD/kWh";
		electricityPriceList.add(tempInfo2);
		
		// The adapter receives the fixed code "en" rather than the saved LANG_CODE.
		electricityPriceRadioListAdapter = new ElectricityPriceRadioListAdapter(this, electricityPriceList, "en");
		electricityPricelistview.setAdapter(electricityPriceRadioListAdapter);
		electricityPriceRadioListAdapter.notifyDataSetChanged();
		
		electricityPricelistview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				
				electricityPriceRadioListAdapter.setSelectedIndex(position);
				electricityPriceRadioListAdapter.notifyDataSetChanged();
				
				SharedPreferences.Editor editor = prefs.edit();
	        	
	        	// Position 0 saves "0"; any other position saves "1", which with two items means
	        	// Commercial.
	        	if(position == 0)
	        	{
	        		editor.putString("ELECTRICITY_PRICE", "0");
	        	}
	        	else
	        	{
	        		editor.putString("ELECTRICITY_PRICE", "1");
	        	}
	        	
				// commit writes synchronously, so the value is stored before the screen finishes.
				editor.commit();
				finish();
				callCloseTransition();
				
			}
			
			
			
		});	
		
		// 저장된 전기 단가 불러오기
		if(prefs.getString("ELECTRICITY_PRICE", "0")
				.equals("0"))
        {
			// A missing value defaults to "0", so Residential is marked the first time; any stored
			// value other than "0" marks Commercial.
			electricityPriceRadioListAdapter.setSelectedIndex(0);
        }
        else
        {
        	electricityPriceRadioListAdapter.setSelectedIndex(1);
        }
	}
	
	/**
	 * Called right after finish so these exit animations replace the default transition.
	 */
	public void callCloseTransition() {

		overridePendingTransition(R.anim.anim_activity_zoom_exit,
				R.anim.anim_activity_pull_in_right);
	}	
}
