package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.data.ProductInfo;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import com.lg.smartinverterpayback.inverter.util.KHScrollView;
import java.util.ArrayList;

public class MainActivity extends Activity {
	private Activity activity;
	private RelativeLayout rl_layout;
	private KHScrollView invproducthorizontalview;
	private HorizontalScrollView stdproducthorizontalview;
	private LinearLayout invproduct_layout;
	private LinearLayout stdproduct_layout;
	private LinearLayout stdproduct_layout_left;
	private LinearLayout stdproduct_layout_right;
	private Cursor cursor = null;
	private SharedPreferences prefs;
	private SQLiteDatabase db;
	private String sqlString = "";
	// product SQL condition
	String condition;
	private String product_table_name;	
	private String strBtu = "0";
	private String strNationCode = "";
	private String strProductTypeCode = "";
	private String strInvFactory_model = "";
	private String strInvSale_model = "";
	private String strInvRatingW = "";
	private String strInvConsumW = "";
	private String strInvA = "";
	private String strInvB = "";
	private String strInvC = "";
	private String strInvD = "";
	private String strInvMatch = "";
	private String strStdFactory_model = "";
	private String strStdSale_model = "";
	private String strStdRatingW = "";
	private String strStdConsumW = "";
	private String strStdA = "";
	private String strStdB = "";
	private String strStdC = "";
	private String strStdD = "";
	Double a,b,c;
	private ArrayList<ProductInfo> invProductList = null;
	private ArrayList<ProductInfo> stdProductList = null;				
	private int invPosition;
	private int stdPosition;	
	private int intScrollMargin;
	private int sel_pos = 0;
	
	/**
	 * Maps the chosen capacity in strBtu to a SQL range. Each bucket excludes the previous
	 * bucket's top and includes its own, e.g. "12000" gives "btu > 9000 and btu <= 12000".
	 * "300000" matches everything above 240000. Any other value falls back to an exact match on
	 * the text itself.
	 */
	private void getConditionss(){
		// convert the selected btu value into a product range condition
		if (String.valueOf(5000).equals(strBtu)){
			condition = "btu <=5000";
		} else if (String.valueOf(7000).equals(strBtu)){
			condition = "btu > 5000 and btu <= 7000";
		} else if (String.valueOf(9000).equals(strBtu)){
			condition = "btu > 7000 and btu <= 9000";
		} else if (String.valueOf(12000).equals(strBtu)){
			condition = "btu > 9000 and btu <= 12000";
		} else if (String.valueOf(15000).equals(strBtu)){
			condition = "btu > 12000 and btu <= 15000";
		} else if (String.valueOf(18000).equals(strBtu)){
			condition = "btu > 15000 and btu <=18000";
		} else if (String.valueOf(22000).equals(strBtu)){
			condition = "btu > 18000 and btu <= 22000";
		} else if (String.valueOf(24000).equals(strBtu)){
			condition = "btu > 22000 and btu <= 24000";
		} else if (String.valueOf(28000).equals(strBtu)){
			condition = "btu > 24000 and btu <= 28000";
		} else if (String.valueOf(30000).equals(strBtu)){
			condition = "btu > 28000 and btu <= 30000";
		} else if (String.valueOf(33000).equals(strBtu)){
			condition = "btu > 30000 and btu <=33000";
		} else if (String.valueOf(36000).equals(strBtu)){
			condition = "btu > 33000 and btu <=36000";
		} else if (String.valueOf(42000).equals(strBtu)){
			condition = "btu > 36000 and btu <= 42000";
		} else if (String.valueOf(48000).equals(strBtu)){
			condition = "btu > 42000 and btu <= 48000";
		} else if (String.valueOf(54000).equals(strBtu)){
			condition = "btu > 48000 and btu <= 54000";
		}else if (String.valueOf(60000).equals(strBtu)){
			condition = "btu > 54000 and btu <= 60000";
		} else if (String.valueOf(66000).equals(strBtu)){
			condition = "btu > 60000 and btu <= 66000";
		} else if (String.valueOf(70000).equals(strBtu)){
			condition = "btu > 66000 and btu <= 70000";
		} else if (String.valueOf(78000).equals(strBtu)){
			condition = "btu > 70000 and btu <= 78000";
		}  else if (String.valueOf(85000).equals(strBtu)){
			condition = "btu > 78000 and btu <= 85000";
		} else if (String.valueOf(90000).equals(strBtu)){
			condition = "btu > 85000 and btu <= 90000";
		} else if (String.valueOf(97000).equals(strBtu)){
			condition = "btu > 90000 and btu <= 97000";
		} else if (String.valueOf(100000).equals(strBtu)){
			condition = "btu > 97000 and btu <= 100000";
		} else if (String.valueOf(102000).equals(strBtu)){
			condition = "btu > 100000 and btu <= 102000";
		}  else if (String.valueOf(120000).equals(strBtu)){
			condition = "btu > 102000 and btu <= 120000";
		} else if (String.valueOf(136000).equals(strBtu)){
			condition = "btu > 120000 and btu <= 136000";
		} else if (String.valueOf(150000).equals(strBtu)){
			condition = "btu > 136000 and btu <= 150000";
		} else if (String.valueOf(180000).equals(strBtu)){
			condition = "btu > 150000 and btu <= 180000";
		} else if (String.valueOf(200000).equals(strBtu)){
			condition = "btu > 180000 and btu <= 200000";
		} else if (String.valueOf(240000).equals(strBtu)){
			condition = "btu > 200000 and btu <= 240000";
		} else if (String.valueOf(300000).equals(strBtu)){
			condition = "btu >240000";
		} else {
			condition = "btu = " + strBtu;
		}	
	}
	
	/**
	 * Loads the inverter products for the current nation, product type and capacity bucket into a
	 * new invProductList. When sel_pos is 1, rows without a heating rating are left out.
	 */
	private void getInvRACProducts(){
		getConditionss();
		// Nation and product type are bound as arguments, but the capacity condition is
		// concatenated into the SQL text. getConditionss must run first so that condition is set.
		sqlString = "SELECT nation_code,product_type,factory_model,sale_model,type,btu,rating_w,consum_w,a,b,c,d,match,price,iseeep,seer,rating_w_heating,consum_w_heating,a_heating,b_heating,c_heating,d_heating,COP_heating FROM " + product_table_name + " WHERE nation_code = ? and product_type = ?" + " and type = 'INV' and " + condition;
		cursor = db.rawQuery(sqlString, new String[] { String.valueOf(strNationCode), String.valueOf(strProductTypeCode) });
		IMLog.d("MainActivity", sqlString);
		ProductInfo info = new ProductInfo();	
		invProductList = new ArrayList<ProductInfo>();
		while (cursor.moveToNext()) {	
			info = new ProductInfo();
			info.nation_code = cursor.getString(0);
			info.product_type = cursor.getString(1);
			info.factory_model = cursor.getString(2);
			info.sale_model = cursor.getString(3);
			info.type = cursor.getString(4);
			info.btu = String.valueOf(cursor.getString(5));
			info.rating_w = cursor.getString(6);
			info.consum_w = cursor.getString(7);
			info.a = cursor.getString(8);
			info.b = cursor.getString(9);
			info.c = cursor.getString(10);
			info.d = cursor.getString(11);
			// Nullable columns become "" rather than null, so later code can call equals("") on
			// them without a null check.
			if (cursor.isNull(12) ){
				info.match = "";
			} else {
				info.match = cursor.getString(12);
			}
			if (cursor.isNull(13) ){
				info.price = "";
			} else {
				info.price = cursor.getString(13);	
			}
			// Column 15 is seer and column 14 is iseeep, so the select order and these indexes
			// must change together.
			if (cursor.isNull(15) ){
				info.seer = "";
			} else {
				info.seer = cursor.getString(15);
			}
			if (cursor.isNull(14) ){
				info.iseeep = "";
			} else {
				info.iseeep = cursor.getString(14);	
			}
			
			if (cursor.isNull(16) ){
				info.rating_w_heating = "";
			} else {
				info.rating_w_heating = cursor.getString(16);	
			}
			// in heating mode, skip products without heating data
			if(sel_pos == 1){
				if(info.rating_w_heating.equals("")){
					continue;
				} else {
					
					if (cursor.isNull(17) ){
						info.consum_w_heating = "";
					} else {
						info.consum_w_heating = cursor.getString(17);	
					}
					
					if (cursor.isNull(18) ){
						info.a_heating = "";
					} else {
						info.a_heating = cursor.getString(18);	
					}
					
					if (cursor.isNull(19) ){
						info.b_heating = "";
					} else {
						info.b_heating = cursor.getString(19);	
					}
					
					if (cursor.isNull(20) ){
						info.c_heating = "";
					} else {
						info.c_heating = cursor.getString(20);	
					}
					
					if (cursor.isNull(21) ){
						info.d_heating = "";
					} else {
						info.d_heating = cursor.getString(21);	
					}
					
					if (cursor.isNull(22) ){
						info.COP_heating = "";
					} else {
						info.COP_heating = cursor.getString(22);	
					}
					Log.e("MainActivity", "invProductList test : 111");
					invProductList.add(info);
					
				}
			}
			
			else {
				if (cursor.isNull(17) ){
					info.consum_w_heating = "";
				} else {
					info.consum_w_heating = cursor.getString(17);	
				}
				
				if (cursor.isNull(18) ){
					info.a_heating = "";
				} else {
					info.a_heating = cursor.getString(18);	
				}
				
				if (cursor.isNull(19) ){
					info.b_heating = "";
				} else {
					info.b_heating = cursor.getString(19);	
				}
				
				if (cursor.isNull(20) ){
					info.c_heating = "";
				} else {
					info.c_heating = cursor.getString(20);	
				}
				
				if (cursor.isNull(21) ){
					info.d_heating = "";
				} else {
					info.d_heating = cursor.getString(21);	
				}
				
				if (cursor.isNull(22) ){
					info.COP_heating = "";
				} else {
					info.COP_heating = cursor.getString(22);	
				}
				
				Log.e("MainActivity", "invProductList test : 111");
			
				
				invProductList.add(info);
				
			}
			
		}
		Log.e("MainActivity", "invProductList while : " + invProductList.size());
				
	}	

	/**
	 * Both branches start the standard list at index 0. An empty stdProductList is handled inside
	 * stdProductInit.
	 */
	private void setStdProducts(){
		
		if (stdProductList.size() == 0){
			stdProductInit(0);
		} else {
			IMLog.d("MainActivity","" + stdProductList.size());
			stdProductInit(0);
		}			
	}	
	
	
	/**
	 * getStdProducts runs off the UI thread. setStdProducts touches views, so it runs in
	 * onPostExecute on the UI thread.
	 */
	private class AsyncTaskStdProducts extends AsyncTask<Void, Integer, Void> 
	{
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			setStdProducts();

		}

		@Override
		protected Void doInBackground(Void... params) {
			getStdProducts();
			return null;
		}
	}
	
	
	/**
	 * Selects the standard product at index k and sets the arrow visibility and scroll position.
	 * If stdProductList is empty, the same index is read from invProductList, so that list must
	 * hold at least k + 1 items.
	 */
	private void stdProductInit(int k){
		stdPosition = k;
		IMLog.d("MainActivity","k:" + stdPosition);			
		ProductInfo info = new ProductInfo();
		// with no standard products, fall back to the inverter list
		if (stdProductList.size() == 0){
			info = invProductList.get(stdPosition);
		} else {
			info = stdProductList.get(stdPosition);
		}
		strStdFactory_model = info.factory_model;
		strStdSale_model = info.sale_model;
		strStdRatingW = info.rating_w;
		strStdConsumW = info.consum_w;
		strStdA = info.a;
		strStdB = info.b;
		strStdC = info.c;
		strStdD = info.d;
		IMLog.d("MainActivity", "stdPosition:" + stdPosition);
		// The left arrow is only INVISIBLE (space kept) at index 0. The right arrow is INVISIBLE
		// only at the last index, e.g. index 1 of a two-item list. Everywhere else both are GONE.
		if (stdPosition == 0){
			stdproduct_layout_left.setVisibility(View.INVISIBLE);
			if (stdProductList.size() == 1){
				stdproduct_layout_right.setVisibility(View.INVISIBLE);
			} else {
				stdproduct_layout_right.setVisibility(View.GONE);
			}
			
		} else if (stdPosition == 1){
			stdproduct_layout_left.setVisibility(View.GONE);
			if (stdProductList.size() == 2){
				stdproduct_layout_right.setVisibility(View.INVISIBLE);
			} else {
				stdproduct_layout_right.setVisibility(View.GONE);
			}			
			
		} else if (stdPosition == (stdProductList.size() - 1)){
			stdproduct_layout_left.setVisibility(View.GONE);
			stdproduct_layout_right.setVisibility(View.INVISIBLE);
		} else {
			stdproduct_layout_left.setVisibility(View.GONE);
			stdproduct_layout_right.setVisibility(View.GONE);
			
		}
				
		// Posted so the scroll runs after the view has been laid out. Past index 1 it skips 150dp
		// per item beyond the first, e.g. index 3 scrolls 2 × 150dp plus intScrollMargin.
		stdproducthorizontalview.post(new Runnable() {
			@Override
			public void run() {
				int scrollingMargin;
				if (stdPosition > 1){
					int inTypeWidth = dpTopx(150);
					scrollingMargin = (inTypeWidth * (stdPosition - 1)) + intScrollMargin;
				} else {
					scrollingMargin = intScrollMargin;
				}
				stdproducthorizontalview.setScrollX(scrollingMargin);
			}
		});
		
		stdproduct_layout.removeAllViews();
		
		final LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int size = stdProductList.size();
		int start;
		int end;
		
		//End index check
		start = 0;
		if (stdProductList.size() < size ){
			end = stdProductList.size(); 
		} else {
			end = size;
		}		
		Log.e("MainActivity", "stdProductList start : " + start + "  end : " + end + "   size : " + stdProductList.size());
	}
	
	/**
	 * Counts occurrences of c in s. s must not be null.
	 */
	public static int countChar(String s, char c) {
		int count = 0;
		for (int i=0 ; i<s.length() ; i++) {
			if (s.charAt(i)==c) count++;
		}
		return count;
	}
	
	
	
	/**
	 * Rebuilds the whole inverter row with item k highlighted, then scrolls to it and reloads the
	 * standard list. k must be a valid index into invProductList.
	 */
	private void invProductInit(int k){
		invPosition = k;
		ProductInfo info = new ProductInfo();
		info = invProductList.get(invPosition);
		strInvFactory_model = info.factory_model;
		strInvSale_model = info.sale_model;
		strInvRatingW = info.rating_w;
		strInvConsumW = info.consum_w;
		strInvA = info.a;
		strInvB = info.b;
		strInvC = info.c;
		strInvD = info.d;
		if (info.match != null && !"".equals(info.match) ){
			IMLog.d("MainActivity","strInvMatch:" + strInvMatch);
		} else {
			strInvMatch = "";
			IMLog.d("MainActivity","strInvMatch:null");
		}
		IMLog.d("MainActivity", "invPosition:" + invPosition);	
		
		IMLog.d("MainActivity", "intScrollMargin:" + intScrollMargin);		
		if(invproduct_layout != null) {
			invproduct_layout.removeAllViews();
		}
					
		final LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int size = invProductList.size();
		
		DisplayMetrics dm = getResources().getDisplayMetrics();

		// Spacer width is half of what remains after one 144dp slot. For example, a 1080 px screen
		// where dpToPixel(144) is 432 gives (1080 - 432) / 2 = 324 px.
		int inTypeWidth = (int) (dm.widthPixels - dpToPixel(144)) / 2;
		
		int inTypeWidth_Left = (int) ((dpToPixel(144) * size) / 2);
		
		// The container is sized for size + 2 slots of 144dp: one per product plus one for each
		// spacer.
		int newSize = (int) (dpToPixel(144) * (size + 2));
		
		Log.e("MainActivity", "deviceWidth : " + inTypeWidth + " , scrollX : " + inTypeWidth_Left);
		Log.e("MainActivity", "dm.widthPixels : " + dm.widthPixels + " , scrollX2 : " + newSize);
		
		FrameLayout.LayoutParams frame_params = new FrameLayout.LayoutParams(newSize, ViewGroup.LayoutParams.MATCH_PARENT);
		rl_layout.setLayoutParams(frame_params);
		
		// leading spacer
		final RelativeLayout production = new RelativeLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(inTypeWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		production.setLayoutParams(params);
		invproduct_layout.addView(production);
		
		int start = 0;
		int end = size;

		Log.e("MainActivity", "invProductList start : " + start + "  end : " + end);
		
		for (int i = start; i < size; i++){
			ProductInfo invInfo = new ProductInfo();
			invInfo = invProductList.get(i);
			// model names longer than 15 characters use the alternate item layout
			RelativeLayout productLayout;
			// Sale models longer than 15 characters use the second item layout.
			if(invInfo.sale_model.length() > 15){
				productLayout = (RelativeLayout) inflater.inflate(R.layout.layout_product_item_2, null);
			} else {
				productLayout = (RelativeLayout) inflater.inflate(R.layout.layout_product_item, null);
			}
			LinearLayout listbg = (LinearLayout) productLayout.findViewById(R.id.listbg);			

			final TextView product_name = (TextView) productLayout.findViewById(R.id.product_name);
			final TextView product_etc = (TextView) productLayout.findViewById(R.id.iseeep);
			String strProductName="";
			// Breaks the name after the first '.', or failing that the first '/'. The dot is
			// escaped because replaceFirst takes a regex.
			if (invInfo.sale_model.contains(".")) {
				strProductName = invInfo.sale_model.replaceFirst("\\.", ".\n");
			} else if (invInfo.sale_model.contains("/")) {
				strProductName = invInfo.sale_model.replaceFirst("/", "/\n");
			} else {
				strProductName = invInfo.sale_model;
			}
			
			
			product_name.setText(strProductName);
			int bg_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
					getResources().getDisplayMetrics());
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
					getResources().getDisplayMetrics());
			// A '+' in the name widens the background to 180dp. Otherwise a name over 16
			// characters gets 170dp. The length check counts the '\n' inserted above.
			if (countChar(strProductName,'+') >= 1) {
				int bg_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180,
						getResources().getDisplayMetrics());
				listbg.setLayoutParams(new RelativeLayout.LayoutParams(bg_width, bg_height));
				product_name.setPadding(padding, 0, padding, 0);
			} else if(strProductName.length() > 16){
				int bg_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170,
						getResources().getDisplayMetrics());
				listbg.setLayoutParams(new RelativeLayout.LayoutParams(bg_width, bg_height));
				product_name.setPadding(padding, 0, padding, 0);
			}
			
			
			// Empty values become "0" so Double.valueOf does not throw on them. The substitution
			// is written back into the list item, so it persists across rebuilds.
			if (invInfo.iseeep.equals("")) {
				invInfo.iseeep = "0";
			}
			
			double iseeep = Double.valueOf(invInfo.iseeep);
			
			if (invInfo.seer.equals("")) {
				invInfo.seer = "0";
			}
			double seer = Double.valueOf(invInfo.seer);	
			
			if (invInfo.COP_heating.equals("")) {
				invInfo.COP_heating = "0";
			}		
			
			double scop = Double.valueOf(invInfo.COP_heating);
			
			// seer is tested first, so when both values are 0 the label shows "EER 0.00".
			if (seer == 0) { // no SEER value: show EER only
				if (prefs.getBoolean("KEY_IS_BTU_UNIT",false) != true){
					product_etc.setText("EER " + String.format("%.2f", iseeep));
				}else{
					// With the BTU unit preference on, efficiency is scaled by 3.412 (1 W ≈ 3.412
					// BTU/h). For example, EER 3.20 is shown as 10.92.
					product_etc.setText("EER " + String.format("%.2f", iseeep * 3.412));
				}
			}else if(iseeep == 0) { // no EER value: show SEER only
				if (prefs.getBoolean("KEY_IS_BTU_UNIT",false) != true){
					product_etc.setText("SEER " + String.format("%.2f", seer));
				}else{
					product_etc.setText("SEER " + String.format("%.2f", seer * 3.412));
				}
			} else {
				if (prefs.getBoolean("KEY_IS_BTU_UNIT",false) != true){
					product_etc.setText("EER " + String.format("%.2f", iseeep) + " / SEER " + String.format("%.2f", seer));
					// For these nation codes, when both EER and SEER are present and BTU units are
					// off, the label is replaced by SEER / SCOP, where SCOP comes from
					// COP_heating.
					if(strNationCode.equals("DE") ||strNationCode.equals("CZ")
							|| strNationCode.equals("SK") || strNationCode.equals("HU")
							|| strNationCode.equals("SI") || strNationCode.equals("HR")|| strNationCode.equals("RS") 	
							|| strNationCode.equals("BG")  
							|| strNationCode.equals("PT")|| strNationCode.equals("FR")
							|| strNationCode.equals("IT")|| strNationCode.equals("ES")
							|| strNationCode.equals("NL")|| strNationCode.equals("BE") || strNationCode.equals("AL")) {
								product_etc.setText("SEER " + String.format("%.2f", seer) + " / SCOP " + String.format("%.2f", scop));
					}
					
				} else {
					product_etc.setText("EER " + String.format("%.2f", iseeep * 3.412) + " / SEER " + String.format("%.2f", seer * 3.412));
				}
			}
				
			if (invPosition == i) {
				listbg.setBackgroundResource(R.drawable.good_now);
				product_name.setTextColor(Color.parseColor("#d80546"));
				product_name.setTypeface(null,Typeface.BOLD);
				product_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				product_etc.setTextColor(Color.parseColor("#d80546"));
				product_etc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				product_etc.setTypeface(null,Typeface.BOLD);
			} else {
				listbg.setBackgroundResource(R.drawable.good_bg);
				product_name.setTextColor(Color.parseColor("#5d5c5c"));
				product_name.setTypeface(null,Typeface.BOLD);
				product_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				product_etc.setTextColor(Color.parseColor("#5d5c5c"));
				product_etc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			}
			// The index is stored as a string tag. The click handler parses it back and rebuilds
			// the row around the tapped item.
			listbg.setTag(String.valueOf(i));
			listbg.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					String strPosition = "" + v.getTag();
					IMLog.d("MainActivity", strPosition);
					invPosition = Integer.valueOf(strPosition);
					invProductInit(invPosition);
				}
			});
			
			invproduct_layout.addView(productLayout);
		}
		
		// trailing spacer
		final RelativeLayout production2 = new RelativeLayout(this);
		// Reuses the leading spacer's params, so both spacers have the same width and the first
		// and last items can reach the centre.
		production2.setLayoutParams(params);
		invproduct_layout.addView(production2);
		
		invproduct_layout.invalidate();
		
		// Delayed so the items have been measured. Child 0 is the leading spacer, so child 1 is
		// the first product. Scrolling by invPosition × item width leaves the selected item just
		// after a spacer-width gap, which centres it when the item is 144dp wide.
		new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
				int inTypeWidth = invproduct_layout.getChildAt(1).getMeasuredWidth();
				int sum = (int) (invPosition * inTypeWidth); 
				invproducthorizontalview.scrollTo(sum, 0);
				Log.e("MainActivity", "inTypeWidth : " + inTypeWidth + " , invPosition : " + invPosition + ", sum : " + sum);
			}
		}, 70);
		
		// Every rebuild, including those from taps, starts a new task that reloads the standard
		// products and resets that list to index 0.
		new AsyncTaskStdProducts().execute();
	}
}
