/*
 * Shows a one-button confirmation popup whose title, HTML body and button label come from intent
 * extras. When the NO_COUNTRY extra is absent, the button just closes the popup. When it is
 * present, the button returns RESULT_OK with POPUP_RETURN set to "OK".
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;

public class ConfirmActivity extends Activity {	
	
	// 주요 컴포넌트
	
	private TextView txt_popup_title, txt_infomation, txt_ok;	
	private String title = "", infomation = "", title_ok = "";
	private String no_country = "";
	private ButtonListener buttonListener = new ButtonListener();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm);
		setFinishOnTouchOutside(false);
		title = getIntent().getStringExtra("TITLE");
		infomation = getIntent().getStringExtra("INFOMATION");
		title_ok = getIntent().getStringExtra("TITLE_OK");
		// Only whether this extra is present matters, in the click handler below.
		no_country = getIntent().getStringExtra("NO_COUNTRY");
		
		txt_ok = (TextView) findViewById(R.id.txt_ok);
		txt_ok.setText(title_ok);
		txt_ok.setOnClickListener(buttonListener);
		
		init();
	}
	
	private class ButtonListener implements View.OnClickListener 
	{

		@Override
		public void onClick(View v) {
			if (v == txt_ok) {		
				// NO_COUNTRY 값이 없으면 결과 없이 팝업만 내리기
				if (no_country == null)
					finish_();
				else
					doOk();
			}
		}
		
	}

	/**
	 * Back is ignored, and outside taps are disabled, so the single button is the way to close.
	 */
	@Override 
	public void onBackPressed() {
		return;
	}
	
	private void finish_() {
		finish();
	}
	
	/**
	 * The caller receives RESULT_OK with POPUP_RETURN "OK".
	 */
	private void doOk() {
		Intent in = new Intent();
		in.putExtra("POPUP_RETURN", "OK");
		setResult(RESULT_OK, in);
		finish_();
	}	
	
	private void init() {
		txt_infomation = (TextView) findViewById(R.id.txt_infomation);
		// The INFOMATION extra is parsed as HTML before display.
		txt_infomation.setText(Html.fromHtml(infomation));
		txt_popup_title = (TextView) findViewById(R.id.txt_popup_title);
		txt_popup_title.setText(title);
	}	
}
