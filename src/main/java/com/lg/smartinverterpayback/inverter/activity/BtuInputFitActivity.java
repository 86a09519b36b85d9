/*
 * Shows a popup that asks for a room's width, length and height in feet and returns them to the
 * caller as string extras. onCreate opens the database, then an AsyncTask loads the strings for
 * the saved language off the main thread. When that finishes, it calls init on the main thread to
 * label the views and wire the inputs. doOk checks the three fields for emptiness, integer format
 * and range, and shows a toast for the first failure. Only a fully valid entry reaches setData,
 * which sets RESULT_OK and closes the popup.
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.util.ClientTableHelper;
import com.lg.smartinverterpayback.inverter.util.IMLog;

import java.io.IOException;
import java.util.HashMap;

public class BtuInputFitActivity extends Activity {
	
	private static String TAG = "BtuInputFitActivity";
	
	// 주요 컴포넌트
	private Context context;
	private SharedPreferences prefs;
    private SQLiteDatabase db;
    private ClientTableHelper helper;
	
	/**
	 * Maps string_info names to localized text. getStringHash fills it and init and doOk read it,
	 * so the views must not be labeled before the background load has finished.
	 */
	private HashMap<String, String> stringHash = new HashMap<String, String>();	
	private ButtonListener buttonListener = new ButtonListener();
	
	private Cursor cursor = null;
	private String sqlString = "";	
	
	/**
	 * Holds the language code read from preferences; getStringHash may overwrite it with "en" when
	 * no rows match.
	 */
	private String strLangCode = "";	
	private TextView txt_popup_title;
	private TextView btu_infomation, width_infomation, length_infomation, height_infomation;
	private TextView width_infomation_desc, length_infomation_desc, height_infomation_desc;
	private EditText input_width, input_length, input_height;
	private TextView txt_cancel, txt_ok;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_btu);
		// 다른 영역 터치 시 창 닫히는 것 false로 처리
		setFinishOnTouchOutside(false);
		
		context = getBaseContext();
		// The "PAYBACK" preferences hold LANG_CODE, which falls back to "en" when unset.
		prefs = context.getSharedPreferences("PAYBACK", 0);
	 	strLangCode = prefs.getString("LANG_CODE", "en");
	 	
	 	if (prefs.getString("APPLICATION_TYPE","").equals("0")) {	
			databaeInit("0");	
	 	} else {
	 		databaeInit("1");	
	 	}
		
		// init runs from onPostExecute, so the views stay unlabeled and unwired until the string
		// query has finished.
		new AsyncTaskStringHash().execute();
    }	

    // 어플리케이션 타입과 관계없이 동일한 DB 파일을 사용
    private void databaeInit(String applicationType) {	
		
		helper = new ClientTableHelper(this, "inverter_cac.db", null, 0);
    	// An IOException from createDatabase is only printed, and setup goes on to open the
    	// database for reading.
    	try {
			helper.createDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		db = helper.getReadableDatabase();
	}
	
	// 선택된 언어로 String을 출력하기 위한 메소드
	private void getStringHash()
	{
		// Runs on the AsyncTask worker thread, with the language code bound as a query parameter.
		sqlString = "SELECT name,value FROM string_info WHERE code = ?";	

		cursor = db.rawQuery(sqlString, new String[] { strLangCode });

		IMLog.d(TAG, sqlString);
		
		stringHash = new HashMap<String, String>();
		while(cursor.moveToNext())
		{
			stringHash.put(cursor.getString(0), cursor.getString(1));
		}
		
		cursor.close();

		// If the saved language has no rows, for example LANG_CODE "xx", the query is repeated
		// with "en" and strLangCode is overwritten to match.
		if(stringHash.size() <= 0)
		{
			strLangCode = "en";
			
			sqlString = "SELECT name,value FROM string_info WHERE code = ?";

			cursor = db.rawQuery(sqlString, new String[] { strLangCode });

			IMLog.d(TAG, sqlString);
			
			stringHash = new HashMap<String, String>();
			while(cursor.moveToNext())
			{
				stringHash.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		// The helper is closed once loading ends; the strings already copied into stringHash stay
		// usable.
		helper.close();
	}		
	
	private void init() {
		
		btu_infomation = (TextView) findViewById(R.id.btu_infomation);
		// string_123_1 goes through Html.fromHtml, so any markup in it renders as styled text.
		btu_infomation.setText(Html.fromHtml(stringHash.get("string_123_1")));
		txt_popup_title = (TextView) findViewById(R.id.txt_popup_title);
		txt_popup_title.setText(stringHash.get("string_43"));
		
		width_infomation = (TextView) findViewById(R.id.width_infomation);
		width_infomation.setText(stringHash.get("string_47"));
		length_infomation = (TextView) findViewById(R.id.length_infomation);
		length_infomation.setText(stringHash.get("string_48"));
		height_infomation = (TextView) findViewById(R.id.height_infomation);
		height_infomation.setText(stringHash.get("string_49"));
		
		width_infomation_desc = (TextView) findViewById(R.id.width_infomation_desc);
		// Each description reads " ft (" plus the localized text plus ")". Width and length share
		// string_121_1, while height uses string_122_1.
		width_infomation_desc.setText(" ft" + " (" + stringHash.get("string_121_1") + ")");
		length_infomation_desc = (TextView) findViewById(R.id.length_infomation_desc);
		length_infomation_desc.setText(" ft" + " (" + stringHash.get("string_121_1") + ")");
		height_infomation_desc = (TextView) findViewById(R.id.height_infomation_desc);
		height_infomation_desc.setText(" ft" + " (" + stringHash.get("string_122_1") + ")");
		
		input_width = (EditText) findViewById(R.id.input_width);
		// Focus starts on the width field and the soft keyboard is forced open so typing can begin
		// at once.
		input_width.requestFocus();

		showKeyboard();

		// These listeners refer to input_length and input_height, which are assigned further down.
		// That works because the callbacks only run after init has returned. Returning true
		// consumes every editor action, not just NEXT.
		input_width.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					input_width.clearFocus();
					input_length.requestFocus();
				}
				return true;
			}
		});

		input_length = (EditText) findViewById(R.id.input_length);
		input_length.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					input_length.clearFocus();
					input_height.requestFocus();
				}
				return true;
			}
		});

		input_height = (EditText) findViewById(R.id.input_height);
		input_height.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// DONE on the height field hides the keyboard and submits through the same doOk
				// path as the OK button.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					input_height.clearFocus();
					txt_ok.requestFocus();
					hideKeyboard();
					doOk();
				}
				return true;
			}
		});
		
		txt_cancel = (TextView) findViewById(R.id.txt_cancel);
		txt_cancel.setText(stringHash.get("string_53"));
		txt_cancel.setOnClickListener(buttonListener);
		txt_ok = (TextView) findViewById(R.id.txt_ok);
		txt_ok.setText(stringHash.get("string_52"));
		txt_ok.setOnClickListener(buttonListener);		
	}

	private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(1, 0);
	}
	
	/**
	 * One listener serves both buttons and tells them apart by comparing the clicked view with the
	 * stored fields.
	 */
	private class ButtonListener implements View.OnClickListener {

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
	 * Back is ignored, which together with setFinishOnTouchOutside(false) leaves Cancel and OK as
	 * the ways to close the popup.
	 */
	@Override 
	public void onBackPressed() {
		return;
	}	
	
	/**
	 * Cancel finishes without calling setResult, so the caller gets no extras.
	 */
	private void finish_() {
		finish();
	}
	
	private void doOk() {
		
		// Checks run in this order: emptiness for all three fields, then integer parsing per
		// field, then ranges. Only the first failure is reported.
		if (input_width.getText().toString() == null || "".equals(input_width.getText().toString())) {
			showError(stringHash.get("string_110_1"));
		} else if (input_length.getText().toString() == null || "".equals(input_length.getText().toString())) {
			showError(stringHash.get("string_112_1"));
		} else if (input_height.getText().toString() == null || "".equals(input_height.getText().toString())) {
			showError(stringHash.get("string_114_1"));
		} else {

			// Text that Integer.valueOf cannot parse, such as "12.5" or a number beyond int range,
			// is rejected here. "-3" parses and is caught later by the range check.
			if (!isInt(input_width.getText().toString())) {
				showError(stringHash.get("string_111_1"));
				return;
			}

			if (!isInt(input_length.getText().toString())) {
				showError(stringHash.get("string_113_1"));
				return;
			}

			if (!isInt(input_height.getText().toString())) {
				showError(stringHash.get("string_115_1"));
				return;
			}

			// 폭 - 4~32ft
			int width = Integer.valueOf(input_width.getText().toString());
			// 길이 - 4~32ft
			int length = Integer.valueOf(input_length.getText().toString());
			// 높이 - 8~22ft
			int height = Integer.valueOf(input_height.getText().toString());

			// Range failures reuse the emptiness messages. Example: width 10, length 40, height 9
			// passes width, fails the 4–32 length range and shows string_112_1 without checking
			// height.
			if (width < 4 || width > 32) {
				showError(stringHash.get("string_110_1"));
			} else if (length < 4 || length > 32) {
				showError(stringHash.get("string_112_1"));
			} else if (height < 8 || height > 22) {
				showError(stringHash.get("string_114_1"));
			} else {
				setData();
			}
		}
	}	
	
	/**
	 * Returns true only when Integer.valueOf succeeds; any exception yields false.
	 */
	private boolean isInt(String value) {
		try {
			Integer.valueOf(value);
			return true;

		} catch (Exception e) {
			return false;
		}
	}

	private void showError(String value) {
		Toast.makeText(this, value, Toast.LENGTH_LONG).show();
	}

	private void setData() {
		Intent in = new Intent();
		// The values go back as trimmed strings under WIDTH, LENGTH and HEIGHT, not as ints.
		in.putExtra("WIDTH", input_width.getText().toString().trim());
		in.putExtra("LENGTH", input_length.getText().toString().trim());
		in.putExtra("HEIGHT", input_height.getText().toString().trim());
		setResult(RESULT_OK, in);
		finish();
	}
	
	/**
	 * Loads strings in doInBackground and builds the UI in onPostExecute on the main thread.
	 */
	private class AsyncTaskStringHash extends AsyncTask<Void, Integer, Void> {
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			init();
		}

		@Override
		protected Void doInBackground(Void... params) {
			getStringHash();
			return null;
		}		
	}		
}
