/*
 * Shows a two-button yes/no popup whose title, HTML body and button labels come from the TITLE,
 * INFOMATION, TITLE_OK and TITLE_NO extras. Both buttons finish with RESULT_OK. The caller tells
 * the answers apart only through the POPUP_RETURN extra, which is "OK" or "NO".
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;

public class InformationActivity extends Activity {	
	
	// 주요 컴포넌트
	
	private TextView txt_popup_title, txt_infomation, txt_cancel, txt_ok;	
	private String title = "", infomation = "", title_ok = "", title_no = "";
	private ButtonListener buttonListener = new ButtonListener();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);
		setFinishOnTouchOutside(false);
		title = getIntent().getStringExtra("TITLE");
		infomation = getIntent().getStringExtra("INFOMATION");
		title_ok = getIntent().getStringExtra("TITLE_OK");
		title_no = getIntent().getStringExtra("TITLE_NO");
		
		txt_cancel = (TextView) findViewById(R.id.txt_cancel);
		txt_cancel.setText(title_no);
		txt_cancel.setOnClickListener(buttonListener);
		txt_ok = (TextView) findViewById(R.id.txt_ok);
		txt_ok.setText(title_ok);
		txt_ok.setOnClickListener(buttonListener);
		
		init();
	}
	
	private class ButtonListener implements View.OnClickListener 
	{

		@Override
		public void onClick(View v) {
			if (v == txt_cancel) {
				finish_();
			}
			if (v == txt_ok) {
				doOk();
			}
		}
		
	}

	/**
	 * Back is ignored, which forces an explicit choice between the two buttons.
	 */
	@Override 
	public void onBackPressed() {
		return;
	}
	
	/**
	 * Cancel still reports RESULT_OK; the "NO" in POPUP_RETURN is what marks it as a refusal.
	 */
	private void finish_() {
		Intent in = new Intent();
		in.putExtra("POPUP_RETURN", "NO");
		setResult(RESULT_OK, in);
		finish();
	}
	
	private void doOk() {
		Intent in = new Intent();
		in.putExtra("POPUP_RETURN", "OK");
		setResult(RESULT_OK, in);
		finish();
	}	
	
	private void init() {
		txt_infomation = (TextView) findViewById(R.id.txt_infomation);
		// The INFOMATION extra is rendered as HTML.
		txt_infomation.setText(Html.fromHtml(infomation));
		txt_popup_title = (TextView) findViewById(R.id.txt_popup_title);
		txt_popup_title.setText(title);
	}	
}
