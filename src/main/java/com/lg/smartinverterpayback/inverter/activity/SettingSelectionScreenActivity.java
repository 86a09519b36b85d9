/*
 * Shows a two-option radio screen that reads and writes the boolean preference
 * SHOW_APPLICATION_TYPE in the private "PAYBACK" preferences. onCreate inflates the layout first.
 * init then picks the base or the alternate header layout from the stored LANG_CODE, wires the
 * back button and both radio buttons, and marks the option that matches the stored flag. onCreate
 * then fills the title and option labels from the intent extras tData, ALWAYS_SHOW and SKIP, so
 * init must run first because txt_title is only assigned there. Each later tap goes through
 * selected, which moves the highlight and commits the new flag at once.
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

public class SettingSelectionScreenActivity extends Activity implements SelectRadioButton.OnSelectedRadioButtonListener{
	protected SharedPreferences prefs;
	protected Context context;
	private ImageButton pre;

	private SelectRadioButton srbShow;
	private SelectRadioButton srbSkip;
	private SelectRadioButton srbCurrent;
	private RelativeLayout application_type_base;
	private RelativeLayout application_type_arep;
	private TextView txt_title;
	/**
	 * Holds "" until init reads LANG_CODE, which falls back to "en" when the key is absent.
	 */
	private String strLangCode = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_selection_screen);
		Bundle b = getIntent().getExtras();
		init();
		txt_title.setText(b.getString("tData"));
		srbShow.setmTitle(b.getString("ALWAYS_SHOW"));
		srbSkip.setmTitle(b.getString("SKIP"));
	}
	private void init(){
		application_type_base = (RelativeLayout)findViewById(R.id.application_type_base);
		application_type_arep = (RelativeLayout)findViewById(R.id.application_type_arep);

		srbShow = (SelectRadioButton)findViewById(R.id.srbShow);
		srbSkip = (SelectRadioButton)findViewById(R.id.srbSkip);
		
		context = getBaseContext();
		prefs = context.getSharedPreferences("PAYBACK", Context.MODE_PRIVATE);
		strLangCode = prefs.getString("LANG_CODE", "en");
		// For the codes ar, areg or arb the alternate layout is shown and the base one hidden. pre
		// and txt_title are then bound to the _arep views, so the back listener and the title text
		// reach whichever header is visible.
		if(strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
			application_type_base.setVisibility(RelativeLayout.GONE);
			application_type_arep.setVisibility(RelativeLayout.VISIBLE);
			pre = (ImageButton)findViewById(R.id.pre_arep);
			srbShow.setmIsArep(true);
			srbSkip.setmIsArep(true);
			txt_title = (TextView)findViewById(R.id.txt_title_arep);
		} else {
			application_type_base.setVisibility(RelativeLayout.VISIBLE);
			application_type_arep.setVisibility(RelativeLayout.GONE);
			pre = (ImageButton)findViewById(R.id.pre);
			srbShow.setmIsArep(false);
			srbSkip.setmIsArep(false);
			txt_title = (TextView)findViewById(R.id.txt_title);
		}

		// A missing key reads as false, so with no stored value the Skip option starts selected.
		boolean onToOne = prefs.getBoolean("SHOW_APPLICATION_TYPE", false);
		if(onToOne) {
			srbCurrent = srbShow;
		} 
		else srbCurrent = srbSkip;

		srbCurrent.setmIsSelected(true);
		pre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// overridePendingTransition is called right after finish so these two animations
				// replace the default close transition.
				finish();
				callCloseTransition();
			}
		});
		srbSkip.setOnSelectedRadioButtonListener(this);
		srbShow.setOnSelectedRadioButtonListener(this);
	}

	public void callCloseTransition() {
		overridePendingTransition(R.anim.anim_activity_zoom_exit, R.anim.anim_activity_pull_in_right);
	}

	@Override
	public void selected(com.lg.smartinverterpayback.inverter.component.SelectRadioButton button, String SeletedTitle) {
		// A tap on the option that is already current returns early, so neither the views nor the
		// preference are touched.
		if (button == srbCurrent) return;

		srbCurrent.setmIsSelected(false);
		srbCurrent = button;
		srbCurrent.setmIsSelected(true);

		SharedPreferences.Editor editor = prefs.edit();
		// The flag is true only when Show is now current. commit writes synchronously before
		// returning.
		editor.putBoolean("SHOW_APPLICATION_TYPE", srbCurrent == srbShow);
		editor.commit();

	}
}
