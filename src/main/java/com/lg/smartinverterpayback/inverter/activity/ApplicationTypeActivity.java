/*
 * Lets the user pick one of two application types from a radio list, stores the choice in the
 * "PAYBACK" shared preferences and restarts the flow at SelectActivity. onCreate reads the
 * language and the stored type, calls init to pick the Arabic or base layout variant, builds two
 * fixed rows and marks the stored type as selected. Picking a different row writes the new type,
 * finishes the activities of the task and starts SelectActivity with a refresh flag.
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.adapter.ElectricityPriceRadioListAdapter;
import com.lg.smartinverterpayback.inverter.data.ElectricPriceInfo;

import java.util.ArrayList;

public class ApplicationTypeActivity extends NetWorkActivity{

	private final String TAG = "ApplicationTypeActivity";

	private ImageButton pre;
	private RelativeLayout application_type_base;
	private RelativeLayout application_type_arep;
	private TextView txt_title;
	private ElectricityPriceRadioListAdapter electricityPriceRadioListAdapter;
	private ListView electricityPricelistview;

	private String strLangCode="";
	private String product_table_name;

	private ArrayList<ElectricPriceInfo> electricityPriceList = new ArrayList<ElectricPriceInfo>();
	private int iSelectMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applicationtype);

		electricityPricelistview = (ListView) findViewById(R.id.electricityPricelistview);

		// The prefs read here are also the ones the item-click listener writes the new choice
		// into.
		context = getBaseContext();
		prefs = context.getSharedPreferences(
				"PAYBACK", Context.MODE_PRIVATE);
		strLangCode = prefs.getString("LANG_CODE", "en");

		// Only "0" maps to the rac table; any other value, including the empty default when
		// nothing is stored, picks the cac table.
		if(prefs.getString("APPLICATION_TYPE", "").equals("0")){
			product_table_name = "product_info_rac";
		}else{
			product_table_name = "product_info_cac";
		}

		// init assigns pre and txt_title according to the language, so it must run before the
		// listener and title lines below use them.
		init();

		pre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				callCloseTransition();
			}
		});

		// The caller must supply extras holding "tData", since getExtras returns null when the
		// intent has none and the next line would then throw.
		Bundle bundle = getIntent().getExtras();
		String t = bundle.getString("tData");
		txt_title.setText(t);

		// Row order matters: index 0 is written as type "0" and index 1 as type "1" in the click
		// handler.
		electricityPriceList = new ArrayList<ElectricPriceInfo>();

		ElectricPriceInfo epi = new ElectricPriceInfo();
		epi.electric_title = "Wall mounted Product";
		epi.electric_unit = "";
		electricityPriceList.add(epi);

		epi = new ElectricPriceInfo();
		epi.electric_title = "Single Split &\nSingle Package Product";
		epi.electric_unit = "";
		electricityPriceList.add(epi);

		electricityPriceRadioListAdapter = new ElectricityPriceRadioListAdapter(this, electricityPriceList, strLangCode);
		electricityPricelistview.setAdapter(electricityPriceRadioListAdapter);
		electricityPriceRadioListAdapter.notifyDataSetChanged();

		electricityPricelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Tapping the row that is already selected does nothing; iSelectMode holds the
				// stored type as set at the end of onCreate.
				if(iSelectMode!=arg2){
					electricityPriceRadioListAdapter.setSelectedIndex(arg2);
					electricityPriceRadioListAdapter.notifyDataSetChanged();

					SharedPreferences.Editor editor = prefs.edit();
					if(arg2 == 0){
						editor.putString("APPLICATION_TYPE", "0");
					}else{
						editor.putString("APPLICATION_TYPE", "1");
					}
					editor.putString("APPLICATION_TYPE_RUN", "1");
					editor.putString("ELECTRICITY_PRICE", "");
					// commit writes synchronously, so the new values are on disk before the task
					// is finished and SelectActivity is started.
					editor.commit();

					// Finishes this activity and those below it in the same task, so
					// SelectActivity starts as the only screen of the new flow.
					finishAffinity(ApplicationTypeActivity.this);
					Intent intent = new Intent(ApplicationTypeActivity.this, SelectActivity.class);
					intent.putExtra("APPLICATION_TYPE_EXTRA_REFRESH", true);
					ApplicationTypeActivity.this.startActivity(intent);
					
				}
			}
		});
		
		// A missing or unknown stored value selects row 1, matching the cac table choice above.
		if("0".equals(prefs.getString("APPLICATION_TYPE", ""))){
			electricityPriceRadioListAdapter.setSelectedIndex(0); 
			iSelectMode = 0;
		}else{
			electricityPriceRadioListAdapter.setSelectedIndex(1);
			iSelectMode = 1;
		}
	}
	
	
	/**
	 * The codes "ar", "areg" and "arb" show the mirrored layout and bind the title and back button
	 * from it; every other code uses the base layout, and only one of the two is ever visible.
	 */
	private void init() {
		application_type_base = (RelativeLayout) findViewById(R.id.application_type_base);
		application_type_arep = (RelativeLayout) findViewById(R.id.application_type_arep);

		if(strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")){
			application_type_base.setVisibility(View.GONE);
			application_type_arep.setVisibility(View.VISIBLE);
			txt_title = (TextView) findViewById(R.id.txt_title_arep);
			pre = (ImageButton) findViewById(R.id.pre_arep);
		}else{
			application_type_base.setVisibility(View.VISIBLE);
			application_type_arep.setVisibility(View.GONE);
			txt_title = (TextView) findViewById(R.id.txt_title);
			pre = (ImageButton) findViewById(R.id.pre);	
		}

	}
	
	/**
	 * Schedules the app's launch intent through AlarmManager at the current wall-clock time plus
	 * delay milliseconds, then finishes the task; a delay of 0 becomes 1, so the alarm fires 1 ms
	 * later.
	 */
	public static void restartApplication(final Activity activity, int delay) {
	    if (delay == 0) {
	        delay = 1;
	    }
	    Intent restartIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
	    restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP 
	            | Intent.FLAG_ACTIVITY_NEW_TASK
	            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    // FLAG_ONE_SHOT makes the pending intent usable for a single launch.
	    PendingIntent intent = PendingIntent.getActivity(activity, 0, restartIntent, PendingIntent.FLAG_ONE_SHOT);
	    AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
	    manager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, intent);
	    finishAffinity(activity);
	}

	/**
	 * Sets result code 0, which equals RESULT_CANCELED, before finishing the activity and those
	 * below it in its task; on API 16 and up the call is posted to the UI thread.
	 */
	private static void finishAffinity(final Activity activity) {
	    activity.setResult(0);
	    if (Build.VERSION.SDK_INT >= 16) {
	        activity.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	                activity.finishAffinity();
	            }
	        });
	    } else {
	        activity.finishAffinity();
	    }
	}
	
	@SuppressWarnings("deprecation")
	public void callCloseTransition()
	{
		// Exit animation pair used when going back from this screen.
		overridePendingTransition(R.anim.anim_activity_zoom_exit, R.anim.anim_activity_pull_in_right); 
	}
}
