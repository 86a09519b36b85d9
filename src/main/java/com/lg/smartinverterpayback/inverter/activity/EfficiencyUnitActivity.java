/*
 * Lets the user pick between the Btu and WW unit options, stored as KEY_IS_BTU_UNIT in the
 * "PAYBACK" preferences. init chooses the base or Arabic-specific header, marks the saved option
 * and registers this activity as the listener of both radio buttons. selected then moves the mark
 * and writes the new choice back. The title text comes from the "tData" extra.
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.component.SelectRadioButton;

public class EfficiencyUnitActivity extends Activity implements SelectRadioButton.OnSelectedRadioButtonListener {
	private RelativeLayout application_type_base, application_type_arep;
	private ImageButton pre;
	private TextView txt_title;
	/**
	 * srbCurrent tracks the marked button and is shared between init and selected.
	 */
	private SelectRadioButton srbBtu,srbWW,srbCurrent;
	private String strLangCode = "";
	protected Context context;
	protected SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_efficiency_unit);
		
		Bundle extra = getIntent().getExtras();
		
		// init must run first because it assigns txt_title to whichever header variant is shown.
		init();
		txt_title.setText(extra.getString("tData"));
	}
	
	private void init() {
		application_type_base = (RelativeLayout)findViewById(R.id.application_type_base);
		application_type_arep = (RelativeLayout)findViewById(R.id.application_type_arep);
		
		srbBtu = (SelectRadioButton)findViewById(R.id.srbBtu);
		srbWW = (SelectRadioButton)findViewById(R.id.srbWW);
		
		context = getBaseContext();
        prefs = context.getSharedPreferences("PAYBACK", 0);
        strLangCode = prefs.getString("LANG_CODE", "en");
    // 아랍어 대응을 위해 UI 추가
    	if(strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) 
    	{
    		application_type_base.setVisibility(View.GONE);
    		application_type_arep.setVisibility(View.VISIBLE);
	        pre = (ImageButton)findViewById(R.id.pre_arep);
	        srbBtu.setmIsArep(true);
			srbWW.setmIsArep(true);	
			txt_title = (TextView)findViewById(R.id.txt_title_arep);
    	} else {
    		application_type_base.setVisibility(View.VISIBLE);
    		application_type_arep.setVisibility(View.GONE);
    		pre = (ImageButton)findViewById(R.id.pre);
    		srbBtu.setmIsArep(false);
			srbWW.setmIsArep(false);
			txt_title = (TextView)findViewById(R.id.txt_title);
    	}
		
		// An unset preference reads as false, so WW starts selected.
		if(prefs.getBoolean("KEY_IS_BTU_UNIT", false))
		{
			srbCurrent = srbBtu;
		}
		else
		{
			srbCurrent = srbWW;
		}
				
		srbCurrent.setmIsSelected(true);
		
		// finish is followed by overridePendingTransition so the closing animation replaces the
		// default one.
		pre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				callCloseTransition();
			}
		});
				
		srbBtu.setOnSelectedRadioButtonListener(this);
		srbWW.setOnSelectedRadioButtonListener(this);
	}
	
	public void callCloseTransition() {

		overridePendingTransition(R.anim.anim_activity_zoom_exit,
				R.anim.anim_activity_pull_in_right);
	}
	
	@Override
	public void selected(SelectRadioButton v, String value) {
		// Tapping the already marked option does nothing, including no preference write.
		if(v == srbCurrent)
		{
			return;
		}
		else
		{
			srbCurrent.setmIsSelected(false);
			srbCurrent = v;
			srbCurrent.setmIsSelected(true);
			
			SharedPreferences.Editor editor = prefs.edit();
			
			// Stores true for the Btu button and false for WW. commit writes synchronously before
			// returning.
			editor.putBoolean("KEY_IS_BTU_UNIT", v == srbBtu? true : false);
			editor.commit();
		}
	}	
}
