package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.adapter.Step6Adapter;
import com.lg.smartinverterpayback.inverter.data.CityInfo;
import com.lg.smartinverterpayback.inverter.data.ProductInfo;
import com.lg.smartinverterpayback.inverter.data.ProductTypeInfo;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import com.lg.smartinverterpayback.inverter.util.StringHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**<pre>
 * 主处理类
 * 关于主页面中的显示控制，基本上是按照流程，一个一个题目进行显示
 * </pre>
 */
public class MainActivity extends Activity {

	private ScrollView main_scroll;
	private ScrollView main_scroll2;

	/* シェアボタン */
	private TextView txt_share;

	/* タイトルバー */
	private LinearLayout title_bg;
	private RelativeLayout title_base;
	private RelativeLayout title_arep;

	private ImageButton btn_setting;
	private ImageButton btn_home;

	private final ButtonListener buttonListener = new ButtonListener();

	/* 各画面のレイアウト */
	private LinearLayout layer_step1;
	private LinearLayout layer_step1_2;
	private LinearLayout layer_city_switch_mode;
	private LinearLayout layer_step2;
	private LinearLayout layer_step3;
	private LinearLayout layer_step4;
	private LinearLayout layer_step5;
	private LinearLayout layer_step6;

	private LinearLayout txt_result_condition_layout;

	/* 各題目選択エリアの枠線 */
	private LinearLayout layer_step_1_line;
	private LinearLayout layer_step_1_2_line;
	private LinearLayout layer_step_2_line;
	private LinearLayout layer_step_3_line;
	private LinearLayout layer_step_4_line;
	private LinearLayout layer_step_5_line;

	/* 各題目選択エリアのタイトル */
	private TextView layer_step_1_title;
	private TextView layer_step_2_title;
	private TextView layer_step_3_title;
	private TextView layer_step_4_title;
	private TextView layer_step_5_title;

	/* 各題目選択エリアの内容 */
	private TextView layer_step_1_content;
	private TextView layer_step_1_image;
	private TextView layer_step_2_content;
	private TextView layer_step_2_image;
	private TextView layer_step_3_content;
	private TextView layer_step_3_image;
	private TextView layer_step_4_content;
	private TextView layer_step_4_image;
	private TextView layer_step_5_content;
	private TextView layer_step_5_image;

	private Step6Adapter step6Adapter;

	private String strSelMonth = "";
	private String strSelTime = "";
	private String strBtu = "0";
	private String strLangCode = "";
	private String strNationCode = "";
	private String strNationMoney = "";
	private String strCityCode = "";
	private String strElectronicRate = "";
	private String strProductTypeCode = "";
	private String strProductTypeName = "";

	/* LG机型 */
	private String strInvFactory_model = "";
	private String strInvSale_model = "";
	private String strInvRatingW = "";
	private String strInvConsumW = "";
	private String strInvA = "";
	private String strInvB = "";
	private String strInvC = "";
	private String strInvD = "";

	/* 竞争或传统机型 */
	private String strStdFactory_model = "";
	private String strStdSale_model = "";
	private String strStdRatingW = "";
	private String strStdConsumW = "";
	private String strStdA = "";
	private String strStdB = "";
	private String strStdC = "";
	private String strStdD = "";

	private String strPriceInv;
	private String strPriceStd;
	
	private String strTempInput;
	private String strMaxTemp;
	private String strMinTemp;

	private final boolean[] timeArray;
	private final boolean[] monthArray;

	private ArrayList<CityInfo> cityList;
	private ArrayList<String> competitorTypeList;
	private ArrayList<ProductTypeInfo> productTypeList;
	private ArrayList<ProductInfo> invProductList;
	private ArrayList<ProductInfo> stdProductList;
	private ArrayList<Double> stdList;
	private ArrayList<Double> invList;

	private ListView step6listview;

	private String strStep;
	private HashMap<String, String> stringHash;

	private boolean blnBackPress = false;
	private long beforeTime;

	private boolean isFirstStep4;

	private int sel_pos;
	private int sel_competitor_pos;

	/* Step3を既に通しているかを判断する */
	private Boolean isStep3;

	private SharedPreferences prefs;

	int iConventionalOnOffkWh;
	int iLGInverterkWh;

	// ###################################################################
	// ######################## ②データ設定 ###########################
	// ###################################################################
	private void reset() {
		/* 共通情報データ */
		strCityCode = "";

		/* 冷暖房数情報データ */
		strBtu = "0";

		// ##################################
		// ################ Competitor商品の入力情報 ##################
		// ##################################
		strStdFactory_model = "";
		strStdSale_model = "";
		strStdRatingW = "";
		strStdConsumW = "";
		strStdA = "";
		strStdB = "";
		strStdC = "";
		strStdD = "";

		// ##################################
		// ################ Inverter商品の入力情報 ##################
		// ##################################
		strInvFactory_model = "";
		strInvSale_model = "";
		strInvRatingW = "";
		strInvConsumW = "";
		strInvA = "";
		strInvB = "";
		strInvC = "";
		strInvD = "";

		strMaxTemp = "";
		strMinTemp = "";

		strSelMonth = "";
		strSelTime = "";

		strPriceInv = "";
		strPriceStd = "";
		
		strTempInput = "";

		// Every month and every hour start selected after a reset.
		Arrays.fill(timeArray, true);
		Arrays.fill(monthArray, true);

		cityList = new ArrayList<CityInfo>();
		invProductList = new ArrayList<ProductInfo>();
		stdProductList = new ArrayList<ProductInfo>();
		stdList = new ArrayList<Double>();
		invList = new ArrayList<Double>();

		btn_home.setVisibility(View.INVISIBLE);

		isFirstStep4 = true;

		isStep3 = false;

		/**
		 * タイトルエリアの設定
		 */
		if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
			title_bg.setBackgroundResource(R.drawable.tbar_bg3);
			title_arep.setVisibility(View.VISIBLE);
			title_base.setVisibility(View.GONE);
			btn_setting = (ImageButton) this.findViewById(R.id.btn_arep_setting);
			btn_home = (ImageButton) this.findViewById(R.id.btn_arep_home);
		} else {
			if (strNationCode.equals("PH")) {
				title_bg.setBackgroundResource(R.drawable.tbar_bg4);
			} else {
				title_bg.setBackgroundResource(R.drawable.tbar_dual);
			}
			title_base.setVisibility(View.VISIBLE);
			title_arep.setVisibility(View.GONE);
			btn_setting = (ImageButton) this.findViewById(R.id.btn_setting);
			btn_home = (ImageButton) this.findViewById(R.id.btn_home);
		}

		/**
		 * ボタンにリスナーを追加
		 */
		btn_setting.setOnClickListener(buttonListener);
		btn_home.setOnClickListener(buttonListener);
		// The home button is hidden entirely on a reset, even though it was set invisible above.
		btn_home.setVisibility(View.GONE);

		/* スクロールをリセットする */
		main_scroll.scrollTo(0, 10);
		main_scroll.fullScroll(ScrollView.FOCUS_UP);
	}
	
	private void processSetting() {
		startActivityForResult(new Intent(this, SettingActivity.class), 2);
		this.callRightTransition();
	}

	// #########################################################################
	// ############ 画面切替時のアニメーション ###################
	// #########################################################################
	public void callRightTransition() {
		overridePendingTransition(R.anim.anim_activity_push_out_right, R.anim.anim_activity_zoom_enter);
	}

	@Override
	public void onBackPressed() {

		String strMes = stringHash.get("string_105");
		Log.e("TAG", "step : " + strStep);

		// From the result screen, back returns straight to step 5 with its summary lines shown,
		// instead of going through processPre.
		if (("6").equals(strStep)) {

			main_scroll2.setVisibility(View.GONE);
			txt_share.setVisibility(View.GONE);
			strStep = "5";
			layer_step1.setVisibility(View.GONE);
			layer_step1_2.setVisibility(View.GONE);
			layer_city_switch_mode.setVisibility(View.GONE);
			layer_step2.setVisibility(View.GONE);
			layer_step4.setVisibility(View.GONE);
			layer_step5.setVisibility(View.VISIBLE);
			layer_step6.setVisibility(View.GONE);
			txt_result_condition_layout.setVisibility(View.GONE);
			layer_step_1_line.setVisibility(View.VISIBLE);
			layer_step_1_2_line.setVisibility(View.VISIBLE);
			layer_step_2_line.setVisibility(View.VISIBLE);
			layer_step_4_line.setVisibility(View.VISIBLE);
			layer_step_5_line.setVisibility(View.VISIBLE);
		} else if (strStep.equals("1")) {
			// 2秒以内に再度押された場合のみ終了する
			if (blnBackPress) {

				long afterTime = System.currentTimeMillis();
				long secDiffTime = afterTime - beforeTime;

				IMLog.d("MainActivity", secDiffTime + "");

				// A second press within 2000 ms exits. A later press only clears the flag, so the
				// next press starts the two-press cycle again and shows the message.
				if (secDiffTime <= 2000) {
					finish();
				} else {
					blnBackPress = false;
				}
			} else {
				// The first press records the time and shows string_105.
				beforeTime = System.currentTimeMillis();
				blnBackPress = true;
				Toast.makeText(this, strMes, Toast.LENGTH_LONG).show();
			}
		} else {
			processPre();
		}
	}

	// #########################################################################
	// ###################### ステップ切替 ##################################
	// #########################################################################
	/**
	 * step 6画面
	 */
	private void step6Ui() {

		step6listview = (ListView) findViewById(R.id.step6listview);

		layer_step_1_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_2_line.setBackgroundResource(R.drawable.list_bg);
		// Step 3 is drawn as the current step. Steps 1, 2 and 4 stay tappable; steps 3 and 5 do
		// not.
		layer_step_3_line.setBackgroundResource(R.drawable.list_now_bg);
		layer_step_4_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_5_line.setBackgroundResource(R.drawable.list_bg);

		layer_step1.setVisibility(View.GONE);
		layer_city_switch_mode.setVisibility(View.GONE);
		layer_step2.setVisibility(View.GONE);
		layer_step3.setVisibility(View.VISIBLE);
		layer_step4.setVisibility(View.GONE);
		layer_step5.setVisibility(View.GONE);
		layer_step6.setVisibility(View.GONE);
		txt_result_condition_layout.setVisibility(View.GONE);
		layer_step_1_title.setTextColor(Color.parseColor("#9a9a9a"));
		layer_step_1_content.setTextColor(Color.parseColor("#5d5c5c"));
		layer_step_1_image.setVisibility(View.VISIBLE);

		layer_step_1_line.setClickable(true);

		layer_step_2_title.setTextColor(Color.parseColor("#9a9a9a"));
		layer_step_2_content.setTextColor(Color.parseColor("#5d5c5c"));
		layer_step_2_image.setVisibility(View.VISIBLE);
		layer_step_2_line.setClickable(true);

		layer_step_3_title.setTextColor(getResources().getColorStateList(R.color.selector_step_title_02));
		layer_step_3_content.setTextColor(getResources().getColorStateList(R.color.selector_step_content_02));
		layer_step_3_image.setVisibility(View.INVISIBLE);
		layer_step_3_line.setClickable(false);

		layer_step_4_title.setTextColor(getResources().getColorStateList(R.color.selector_step_title_02));
		layer_step_4_content.setTextColor(getResources().getColorStateList(R.color.selector_step_content_02));
		layer_step_4_image.setVisibility(View.VISIBLE);
		layer_step_4_line.setClickable(true);

		layer_step_5_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_5_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_5_image.setVisibility(View.INVISIBLE);
		layer_step_5_line.setClickable(false);

		layer_step_3_content.setText(stringHash.get("string_143"));
		layer_step_3_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_4_content.setText(stringHash.get("string_42"));
		layer_step_4_image.setBackgroundResource(R.drawable.ico_nextstep);
		layer_step_5_content.setText(stringHash.get("string_57"));
		layer_step_5_image.setBackgroundResource(R.drawable.ico_nextstep);

		step6Data();
	}

	/**
	 * step 6设定数据
	 */
	private void step6Data() {
		// This screen is flow step "3", the product type choice, so a back press goes through
		// processPre.
		strStep = "3";
		// With no city data the type list cannot be built, so the user is sent to settings
		// instead.
		if (cityList.size() == 0) {
			Toast.makeText(this, stringHash.get("string_134"), Toast.LENGTH_LONG).show();
			Intent intentSetting = new Intent(this, SettingActivity.class);
			// Request code 2 is the same one processSetting uses, so both returns arrive with that
			// code.
			startActivityForResult(intentSetting, 2);
			callRightTransition();
		} else {
			// Stays false until a type is tapped, which sets it true and moves on to step3Process.
			isStep3 = false;

			LinearLayout.LayoutParams layoutParamsLV3 = (LinearLayout.LayoutParams) layer_step3.getLayoutParams();
			// Each product type row is 48dp, converted with the system display density. At density
			// 2.0 that is 96 px, so five types give a list 480 px tall. This sizes the list to
			// show every row without its own scrolling.
			int layoutParams3 = (int) (48 * Resources.getSystem().getDisplayMetrics().density);

			// productTypeList must be filled here, before the height and the adapter are built
			// from it.
			getProductTypeList();

			layoutParamsLV3.height = layoutParams3 * productTypeList.size();
			layer_step3.setLayoutParams(layoutParamsLV3);

			step6Adapter = new Step6Adapter(MainActivity.this, productTypeList, strLangCode, stringHash, strNationCode,
					prefs.getString("APPLICATION_TYPE", ""));

			step6Adapter.notifyDataSetChanged();
			step6listview.setAdapter(step6Adapter);

			// 选取机型
			step6listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					ProductTypeInfo ProductTypeInfo = new ProductTypeInfo();
					ProductTypeInfo = productTypeList.get(position);

					// The untranslated name is kept as the type code; the language name is only
					// for display.
					strProductTypeCode = ProductTypeInfo.product_type_name;
					strProductTypeName = ProductTypeInfo.product_type_name_lang;
					step6Adapter.setSelectedIndex(position);
					step6Adapter.notifyDataSetChanged();

					layer_step_3_content.setText(strProductTypeName);
					// 中南米の一部の国では表示名を変更する
					if (strProductTypeName.equals("Wall mounted")
							&& (strNationCode.equals("CR") 
									|| strNationCode.equals("DO")
									|| strNationCode.equals("EC") 
									|| strNationCode.equals("SV")
									|| strNationCode.equals("GT") 
									|| strNationCode.equals("HN") 
									|| strNationCode.equals("JM")
									|| strNationCode.equals("NI") 
									|| strNationCode.equals("PA") 
									|| strNationCode.equals("PR"))) {
						layer_step_3_content.setText("Split Inverter");
					}
					layer_step_3_image.setBackgroundResource(R.drawable.ico_comp);

					isStep3 = true;
					step3Process();

				}

			});
			IMLog.d("MainActivity", "" + cityList.size());
		}
	}

	public float dpToPixel(float dp) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// densityDpi / 160 is the dp scale. For example, 480 dpi gives 3.0, so 10dp is 30 px.
		float px = dp * (metrics.densityDpi / 160f);
		return px;
	}

	private HorizontalBarChart mAnnualEnergyChart;
	private TextView mAxiss_1;
	private TextView mAxiss_2;

	private void initChart(BarChart chart, float[][] data, ArrayList<String> title, boolean horizontalLegend, boolean showLegend) {

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
		xAxis.setGranularityEnabled(true);
		xAxis.setDrawGridLines(false);
		xAxis.setTextSize(12);
		
		IndexAxisValueFormatter xAxisValueFormatter = new IndexAxisValueFormatter(title);
		xAxis.setValueFormatter(xAxisValueFormatter);
		xAxis.setTextColor(getResources().getColor(R.color.main_title_color));

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setDrawAxisLine(false);
		leftAxis.setDrawGridLines(false);
		leftAxis.setAxisMinimum(0f);
		leftAxis.setDrawLabels(false);
		// The axis runs to three times the larger bar, so the longest bar fills a third of the
		// width and leaves room for its value label. For example, costs of 150 and 240 give an
		// axis maximum of 720.
		float max = Math.max(data[0][0], data[1][0]);
		leftAxis.setAxisMaximum(max * 3.0f);

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawGridLines(false);
		rightAxis.setAxisMinimum(0f);
		rightAxis.setDrawLabels(false);
		rightAxis.setAxisMaximum(max * 3.0f);

		chart.setTouchEnabled(false);
		chart.setPinchZoom(false);
		chart.setScaleEnabled(false);
		chart.setDrawBarShadow(false);
		chart.getDescription().setEnabled(false);
		chart.setHighlightFullBarEnabled(false);

		chart.animateY(2500);

		Legend l = chart.getLegend();
		l.setOrientation(horizontalLegend ? Legend.LegendOrientation.HORIZONTAL : Legend.LegendOrientation.VERTICAL);
		l.setDrawInside(false);
		l.setFormSize(10);
		l.setXEntrySpace(5f);
		l.setTextSize(13);
		l.setFormLineWidth(5f);

		// The legend appears only when it is horizontal and showLegend is true. chart() passes
		// false, so the annual chart has no legend.
		if (horizontalLegend) {
			l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
			l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		} else {
			l.setEnabled(false);
		}
		if (!showLegend) {
			l.setEnabled(false);
		}
	}

	private void setData(float[][] data, BarChart chart, String[] title, boolean percent) {

		ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
		ArrayList<BarEntry> values1 = new ArrayList<BarEntry>();
		ArrayList<BarEntry> values2 = new ArrayList<BarEntry>();

		// The x positions 0 and 1 match the empty index labels set in initChart.
		values1.add(new BarEntry(0, data[0]));
		values2.add(new BarEntry(1, data[1]));

		BarDataSet set1 = new BarDataSet(values1, "");
		set1.setDrawIcons(false);
		set1.setStackLabels(title);
		set1.setFormLineWidth(12f);
		
		set1.setColors(new int[]{Color.rgb(192, 0, 0)});
		
		dataSets.add(set1);
		
		BarDataSet set2 = new BarDataSet(values2, "");
		set2.setDrawIcons(false);
		
		set2.setStackLabels(title);
		set2.setFormLineWidth(12f);
		set2.setColors(new int[]{Color.rgb(127, 127, 127)});
		
		dataSets.add(set2);

		BarData barData = new BarData(dataSets);
		barData.setValueTextSize(12f);
		// With bars at x=0 and x=1, a width of 0.4 leaves a gap between them.
		barData.setBarWidth(0.4f);

		if (percent) {
			// Each stack segment gets its own label, with no suffix and no decimals.
			barData.setValueFormatter(new StackedValueFormatter(false, "", 0));
		} else {
			barData.setValueFormatter(new ValueFormatter() {				

				@Override
				public String getFormattedValue(float value) {	
					
					// The payback layout applies only when the first stack label is exactly
					// "Payback Chart". chart() passes empty labels, so the annual chart always
					// takes the money branch.
					if ("Payback Chart".equals(title[0])) {
						// Years are the integer part and months are the fraction times 12, both
						// truncated. For example, 2.75 shows "2year 9month" and 1.99 shows "1year
						// 11month". Any value below 1/12 yields an empty label.
						int year = (int)value;
						int month = (int)((value - year) * 12);
						
						String content = "";
						if (year != 0) {
							content = year + "year";
							if (month != 0) {
								content += (" " + month + "month");
							}
						} else if (month != 0) {
							content = month + "month";
						}
						
						return content;
					}
					// The value is truncated to whole money units before formatting, and
					// non-positive values print nothing.
					if (value > 0) {
						return StringHelper.getMoneyFormat(String.valueOf((int)value)) + " " + strNationMoney + "/year";
					} else {
						return "";
					}
					
				}
				
			});
		}
		
		barData.setValueTextColor(getResources().getColor(R.color.main_title_color));

		chart.setData(barData);
		// Pads the x range so the half-width ends of the edge bars are not cut off.
		chart.setFitBars(true);
		chart.invalidate();
	}

	private void chart() {
		// Positions 0 and 1 stay empty because the index formatter maps bar x=0 and x=1 to them,
		// leaving the axis unlabeled. The visible names at positions 2 and 3 go to the separate
		// axis TextViews instead.
		ArrayList<String> hor_title = new ArrayList<String>();
		hor_title.add("");
		hor_title.add("");
		hor_title.add(stringHash.get("string_155"));
		// Position 3 holds the competitor name: the picked competitor type when sel_pos is 1 and
		// it is not string_149, otherwise string_149.
		if (sel_pos == 1 && !competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))) {

			if (competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_188"))) {
				hor_title.add(stringHash.get("string_188"));
			}else if (competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_189"))) {
				hor_title.add(stringHash.get("string_189"));
			}
			
		} else {
			hor_title.add(stringHash.get("string_149"));
		}

		// Each row becomes one stacked bar: row 0 is the LG inverter cost and row 1 the
		// conventional cost, both kWh times the rate. For example, 1000 kWh at a rate of 0.15
		// gives 150. The trailing 0f segment is never labelled because the formatter returns ""
		// for values at or below zero.
		float[][] data = new float[][] { { iLGInverterkWh * Float.parseFloat(strElectronicRate), 0f },
				{ iConventionalOnOffkWh * Float.parseFloat(strElectronicRate), 0f } };

		mAxiss_1 = (TextView) findViewById(R.id.result_axiss_1);
		mAxiss_2 = (TextView) findViewById(R.id.result_axiss_2);

		// Arabic layouts keep the label on one line. Other languages break it at every space, so
		// "A B" shows as two lines.
		if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
			mAxiss_1.setText(hor_title.get(3));
		} else {
			mAxiss_1.setText(hor_title.get(3).replace(" ", "\n"));
		}
		mAxiss_2.setText(hor_title.get(2));

		mAnnualEnergyChart = (HorizontalBarChart) findViewById(R.id.chart1);

		initChart(mAnnualEnergyChart, data, hor_title, true, false);

		String[] labels = { "", "" };
		setData(data, mAnnualEnergyChart, labels, false);
	}
	
	/**
	 * Float division keeps half steps, so a seek value of 7 gives 3.5.
	 */
	private double setSeek20(int seek) {

		return seek / 2f;
	}
}
