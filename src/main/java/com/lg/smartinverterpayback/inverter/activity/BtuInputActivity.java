/*
 * Dialog-style screen that collects room width, length and height in metres and hands them back to
 * its caller as strings. onCreate reads the language and nation codes and opens the bundled
 * database, then an AsyncTask loads the localized strings off the UI thread and only afterwards
 * runs init, which binds every label and listener, so stringHash is filled before any view reads
 * it. doOk validates the three fields and setData returns them with RESULT_OK, while cancel
 * finishes without a result. The back key is ignored and touches outside the window do not close
 * it.
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.util.ClientTableHelper;
import com.lg.smartinverterpayback.inverter.util.IMLog;

import java.io.IOException;
import java.util.HashMap;

public class BtuInputActivity extends Activity {
	
	private static final String TAG = "BtuInputActivity";
	private Context context;
	private EditText input_width, input_length, input_height;
	private TextView btu_infomation, txt_popup_title;
	private TextView width_infomation, length_infomation, height_infomation;
	private TextView width_infomation_desc, length_infomation_desc, height_infomation_desc;
	private TextView txt_cancel, txt_ok;
	private ButtonListener buttonListener = new ButtonListener();
	private SharedPreferences prefs;

	private HashMap<String, String> stringHash = new HashMap<String, String>();
	private SQLiteDatabase db;
	private Cursor cursor = null;
	private String sqlString="";
	
	private String strLangCode="";
	private String strNationCode="";
	private ClientTableHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_btu);
		setFinishOnTouchOutside(false);

		context = getBaseContext();
		prefs = context.getSharedPreferences(
				"PAYBACK", Context.MODE_PRIVATE);
		strLangCode = prefs.getString("LANG_CODE", "en");
		strNationCode = prefs.getString("NATION_CODE", "MEXICO");
		
		if(prefs.getString("APPLICATION_TYPE", "").equals("0")){
			databaeInit("0");
		}else{
			databaeInit("1");
		}

		new AsyncTaskStringHash().execute();
	}
	
	private void databaeInit(String applicationType) {
		// Opens "inverter_cac.db"; an IOException from createDatabase is only printed and the
		// readable database is still requested.
		helper = new ClientTableHelper(this, "inverter_cac.db", null, 0);
		
		try {
			helper.createDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		db = helper.getReadableDatabase();	
	}
	
	private void getStringHash(){
		sqlString = "SELECT name,value FROM string_info WHERE code = ?";
		// Loads every name/value pair for the current language into a fresh map; the query is
		// parameterised with the language code.
		cursor = db.rawQuery(sqlString, new String[]{strLangCode});
		IMLog.d(TAG,sqlString);
		stringHash = new HashMap<String, String>();
		while(cursor.moveToNext()){
			stringHash.put(cursor.getString(0), cursor.getString(1));
		}
		cursor.close();
		
		// fall back to English when the language has no strings
		if(stringHash.size()<=0){
			// strLangCode itself is switched to "en", so later code in this activity sees English
			// as the active language.
			strLangCode = "en";
			sqlString = "SELECT name,value FROM string_info WHERE code = ?";
			cursor = db.rawQuery(sqlString, new String[]{strLangCode});
			IMLog.d(TAG,sqlString);
			stringHash = new HashMap<String, String>();
			while(cursor.moveToNext()){
				stringHash.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		// The helper is closed once strings are loaded; nothing in this activity queries the
		// database afterwards.
		helper.close();
	}
	
	private void init(){
		btu_infomation = (TextView)findViewById(R.id.btu_infomation);
		// Html.fromHtml lets string_123 carry markup; a key missing from the map yields null here.
		btu_infomation.setText(Html.fromHtml(stringHash.get("string_123")));
		
		txt_popup_title = (TextView)findViewById(R.id.txt_popup_title);
		txt_popup_title.setText(stringHash.get("string_43"));
		
		width_infomation = (TextView)findViewById(R.id.width_infomation);
		width_infomation.setText(stringHash.get("string_47"));
		
		length_infomation = (TextView)findViewById(R.id.length_infomation);
		length_infomation.setText(stringHash.get("string_48"));
		
		height_infomation = (TextView)findViewById(R.id.height_infomation);
		height_infomation.setText(stringHash.get("string_49"));
		
		width_infomation_desc = (TextView)findViewById(R.id.width_infomation_desc);
		width_infomation_desc.setText(" m ("+stringHash.get("string_121")+")");
		// For nation code "MM" the unit hints shrink to 9 dp, converted to pixels through dpTopx.
		if(strNationCode.equals("MM")){
			width_infomation_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTopx(9));
		}
		
		length_infomation_desc = (TextView)findViewById(R.id.length_infomation_desc);
		length_infomation_desc.setText(" m ("+stringHash.get("string_121")+")");
		if(strNationCode.equals("MM")){
			length_infomation_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTopx(9));
		}
		
		height_infomation_desc = (TextView)findViewById(R.id.height_infomation_desc);
		height_infomation_desc.setText(" m ("+stringHash.get("string_122")+")");
		if(strNationCode.equals("MM")){
			height_infomation_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTopx(9));
		}
		
		input_width=(EditText) findViewById(R.id.input_width);
		input_width.requestFocus();
		showKeyboard();
		
		input_width.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// actionId 5 is EditorInfo.IME_ACTION_NEXT and moves focus from width to length;
				// returning true consumes every action, not only this one.
				if(actionId == 5){
					input_width.clearFocus();
					input_length.requestFocus();
				}
				return true;
			}
		});
		
		input_length=(EditText) findViewById(R.id.input_length);
		
		input_length.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == 5){
					input_length.clearFocus();
					input_height.requestFocus();
				}
				return true;
			}
		});
		
		input_height=(EditText) findViewById(R.id.input_height);
		
		input_height.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// actionId 6 is EditorInfo.IME_ACTION_DONE: on the last field it hides the
				// keyboard and runs the same validation as the OK button.
				if(actionId == 6){
					input_height.clearFocus();
					txt_ok.requestFocus();
					hideKeyboard();
					doOk();
				}
				return true;
			}
		});
		
		txt_cancel=(TextView) findViewById(R.id.txt_cancel);
		txt_cancel.setText(stringHash.get("string_53"));
		txt_cancel.setOnClickListener(buttonListener);
		
		txt_ok=(TextView) findViewById(R.id.txt_ok);
		txt_ok.setText(stringHash.get("string_52"));
		txt_ok.setOnClickListener(buttonListener);
	}
	
	private void showKeyboard(){
		InputMethodManager inputManager =(InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// toggleSoftInput flips the current keyboard state, so showKeyboard and hideKeyboard each
		// show or hide depending on what is on screen.
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	
	private void hideKeyboard(){
		InputMethodManager inputManager =(InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
		
		inputManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
	}
	
	private void finish_(){
		finish();
	}
	
	private void showError(String msg){
		Toast tst = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		tst.show();
	}
	
	/**
	 * Values are returned trimmed and as text under WIDTH, LENGTH and HEIGHT; the caller has to
	 * parse them again.
	 */
	private void setData(){
		Intent intent = new Intent();
		intent.putExtra("WIDTH", input_width.getText().toString().trim());
		intent.putExtra("LENGTH", input_length.getText().toString().trim());
		intent.putExtra("HEIGHT", input_height.getText().toString().trim());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Left empty so the back key cannot dismiss the dialog; cancel, OK or Done are the ways out.
	 */
	@Override
    public void onBackPressed() {
    }
	
	private int dpTopx(int size){
		// Uses the system display density, e.g. 9 dp at density 2.0 gives 18 px, with the fraction
		// truncated by the int cast.
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		int pixels = (int) (size * scale);
		return pixels;
	}
	
	// true when the value is a multiple of 0.5
	private boolean checkSeek20(double num){
		// Floating-point remainder: 3.5 % 0.5 is exactly 0 so it passes, while 3.2 % 0.5 is about
		// 0.2 so it fails.
		double mod = (double)num%0.5;
		IMLog.d(TAG, mod+"");
		if(mod == 0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * getStringHash runs on a background thread; onPostExecute then calls init on the UI thread,
	 * which is where views may be touched.
	 */
	private class AsyncTaskStringHash extends AsyncTask<Void, Integer, Void>{

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			init();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			getStringHash();
			return null;
		}
	}
	
	/**
	 * One listener serves both buttons and tells them apart by comparing the clicked view with
	 * each field.
	 */
	private class ButtonListener implements android.view.View.OnClickListener {

		public void onClick(View v) {
			if(v == txt_cancel){
				finish_();
			}
			
			if(v == txt_ok){
				doOk();
			}
		}
	}
	
	// Text that is not a number gives -1, which fails the range check for its field.
	private double parseInput(EditText field){
		try {
			return Double.parseDouble(field.getText().toString());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
	
	/**
	 * Checks run in a fixed order and only the first failure is shown: each field must be
	 * non-empty, then width and length must lie in 1 to 15 and height in 2.2 to 7, then width and
	 * length must be multiples of 0.5 (height has no step rule). Example: width 3.2, length 4,
	 * height 2.5 passes all ranges, then fails the step check on width and shows string_111; width
	 * "abc" parses to -1 and shows string_110.
	 */
	private void doOk(){
			if(input_width.getText().toString() == null || "".equals(input_width.getText().toString())){
				showError(stringHash.get("string_110"));
			}else if(input_length.getText().toString() == null || "".equals(input_length.getText().toString())){
				showError(stringHash.get("string_112"));
			}else if(input_height.getText().toString() == null || "".equals(input_height.getText().toString())){
				showError(stringHash.get("string_114"));
			}else{
				double width 	= parseInput(input_width);
				double length 	= parseInput(input_length);
				double height 	= parseInput(input_height);
				IMLog.d(TAG, width+"");
				IMLog.d(TAG, length+"");
				IMLog.d(TAG, height+"");
				if(width < 1 || width > 15){
					showError(stringHash.get("string_110"));
				}else if(length < 1 || length > 15){
					showError(stringHash.get("string_112"));
				}else if(height < 2.2 || height > 7){
					showError(stringHash.get("string_114"));
				}else if(!checkSeek20(width)){
					showError(stringHash.get("string_111"));
				}else if(!checkSeek20(length)){
					showError(stringHash.get("string_113"));
				}else{
					setData();
				}
			}
	}
	
}
