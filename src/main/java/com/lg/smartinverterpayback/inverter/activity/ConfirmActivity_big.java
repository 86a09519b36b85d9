/*
 * Shows a single-button popup inflated from the larger layout, whose views carry _big ids. Title,
 * HTML body and button label come from the TITLE, INFOMATION and TITLE_OK extras. The button only
 * finishes, so no result is set for the caller.
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;

public class ConfirmActivity_big extends Activity {	
	
	// 주요 컴포넌트
	
	private TextView txt_popup_title, txt_infomation, txt_ok;	
	private String title = "", infomation = "", title_ok = "";
	private ButtonListener buttonListener = new ButtonListener();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_big);
		setFinishOnTouchOutside(false);
		title = getIntent().getStringExtra("TITLE");
		infomation = getIntent().getStringExtra("INFOMATION");
		title_ok = getIntent().getStringExtra("TITLE_OK");
		
		// The larger layout uses its own view ids, so every lookup here must use the _big
		// variants.
		txt_ok = (TextView) findViewById(R.id.txt_ok_big);
		txt_ok.setText(title_ok);
		txt_ok.setOnClickListener(buttonListener);
		
		init();
	}
	
	private class ButtonListener implements View.OnClickListener 
	{

		@Override
		public void onClick(View v) {
			if (v == txt_ok) {
				finish_();
			}
		}
		
	}

	/**
	 * Back is swallowed and outside taps are disabled in onCreate, leaving the OK button to close
	 * the popup.
	 */
	@Override 
	public void onBackPressed() {
		return;
	}
	
	private void finish_() {
		finish();
	}	
	
	private void init() {
		txt_infomation = (TextView) findViewById(R.id.txt_infomation_big);
		txt_infomation.setText(Html.fromHtml(infomation));
		txt_popup_title = (TextView) findViewById(R.id.txt_popup_title_big);
		txt_popup_title.setText(title);
	}	
}
