package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.adapter.CityListAdapter;
import com.lg.smartinverterpayback.inverter.adapter.Step1_2Adapter;
import com.lg.smartinverterpayback.inverter.adapter.Step5_2Adapter;
import com.lg.smartinverterpayback.inverter.adapter.Step6Adapter;
import com.lg.smartinverterpayback.inverter.data.CityInfo;
import com.lg.smartinverterpayback.inverter.data.ProductInfo;
import com.lg.smartinverterpayback.inverter.data.ProductTypeInfo;
import com.lg.smartinverterpayback.inverter.util.ClientTableHelper;
import com.lg.smartinverterpayback.inverter.util.KHScrollView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the whole state of a step-by-step input flow in fields. Most numeric inputs are kept as
 * String, and heating values sit beside their cooling counterparts under a Heating or _Heating
 * suffix. Fields declared with = "" start empty while those without an initializer start null, so
 * a check for one case does not cover the other. Double.parseDouble("") throws
 * NumberFormatException, so empty fields must be checked before parsing.
 */
public class MainActivity extends Activity {
	private final static String TAG = "MainActivity";

	private Activity activity;

	private Context context;

	private Context mContext;

	private View rootView;

	private SharedPreferences prefs;

	/**
	 * These four codes must stay distinct so each can be told apart when compared. The jump from 3
	 * to 13 leaves the values in between unused.
	 */
	private final static int INT_BTU_RESULT = 1;
	private final static int INT_SETTING_RESULT = 2;
	private final static int INFORMATION_RESULT = 3;
	private final static int INT_BTU_FIT_RESULT = 13;

	/**
	 * Android animation APIs read durations in milliseconds, so 2500 is 2.5 seconds wherever it is
	 * passed as one.
	 */
	private final static int ANIMATION_DURATION = 2500;

	/**
	 * The two mode values, 0 and 1, must differ, or the two modes become indistinguishable.
	 */
	private final static int sel_cool = 0;
	private final static int sel_cool_heating = 1;

	/**
	 * Hex strings in #RRGGBB form that are parsed at run time rather than looked up as resources.
	 * TAB_ON_COLOR and ON_COLOR_TXT are both "#ffffff" but are separate constants, so changing one
	 * leaves the other as it is.
	 */
	private final static String TAB_ON_COLOR = "#ffffff";
	private final static String TAB_OFF_COLOR = "#979797";

	private final static String ON_COLOR_TXT = "#ffffff";
	private final static String OFF_COLOR_TXT = "#5d5c5c";

	// 버튼 On/Off 배경색
	private final static int ON_COLOR = R.drawable.selbtn_s;
	/**
	 * This and ON_COLOR are drawable resource IDs, not colour values. They belong with
	 * background-drawable setters, not colour setters.
	 */
	private final static int OFF_COLOR = R.drawable.selbtn;

	private ClientTableHelper helper;

	private SQLiteDatabase db;
	/**
	 * Starts null. A Cursor stored here holds query results until close() is called, so it should
	 * be closed before it is replaced and when the activity is done with it.
	 */
	private Cursor cursor = null;

	/**
	 * A single final instance, so every view given this listener shares the same object and any
	 * state kept inside it.
	 */
	private final ButtonListener buttonListener = new ButtonListener();

	/************************** 사용 변수 *****************************/
	private final static int INT_SEEKVALUE_HEIGHT = 0;
	/**
	 * Like INT_SEEKVALUE_HEIGHT, these are 0, so the three cannot be told apart by value.
	 */
	private final static int INT_SEEKVALUE_WIDTH = 0;
	private final static int INT_SEEKVALUE_LENGTH = 0;

	/**
	 * Static and not final, so the value is shared by every instance of this activity. It outlives
	 * a recreated activity as long as the process lives.
	 */
	private static int INT_TEMP_HEIGHT = 4;

	// 선택 월
	private String strSelMonth = "";
	private String strSelMonthHeating = "";

	// 선택 시간
	private String strSelTime = "";
	private String strSelTimeHeating = "";

	// Btu 용량
	private String strBtu = "0";

	// 언어 코드
	private String strLangCode = "";

	// 국가 코드
	private String strNationCode = "";

	// 나라 이니셜
	private String strNationEn = "";

	// 국가명
	private String strNationName = "";

	// 국가 국기
	private String strNationFlag = "";

	// 국가 통화
	private String strNationMoney = "";

	// 외온온도
	private String strNationTempOut = "";
	/**
	 * Heating counterpart of strNationTempOut. The name is used as it stands.
	 */
	private String strNationTemoOut_Heating = "";
	/************************** 사용 변수 *****************************/


	/************************** Step2 사용 변수 **************************/
	// 설정 온도
	private String strNationTempSet = "";

	private String strNationTempSet_Heating = "";

	// 적용효율
	private String strNationBtp = "";

	// 최대값
	private String strNationMax = "";

	// 설정처리 온도
	private String strTemp = "";

	/**
	 * Text, not a number. Arithmetic needs it parsed first.
	 */
	private final static String strPercent = "100";

	// 배관길이 처리 값
	private String strLength = "";
	/************************** Step2 사용 변수 **************************/

	private boolean isbtnCitySwitchOn;

	/**************************** Step4 사용 변수 **************************/
	// 지역코드
	private String strCityCode = "";

	// 지역명
	private String strCityName = "";

	// 전기요금
	private String strElectronicRate = "";
	private String strElectronicRateOri = "";
	/**************************** Step4 사용 변수 **************************/

	// 산업용 전기요금
	private String strIndustryElectronicRate = "";

	/**************************** Step5 사용 변수 **************************/
	// Product Type Code
	private String strProductTypeCode = "";

	// Product Type Name
	private String strProductTypeName = "";

	// INV 제조 모델
	private String strInvFactory_model = "";

	// INV 판매 모델
	private String strInvSale_model = "";

	// INV 냉방 소비전력
	private String strInvRatingW = "";

	private String strInvRating_WHeating = "";

	// INV 난방 소비전력
	private String strInvConsumW = "";

	private String strInvConsumW_Heating = "";

	// INV A
	private String strInvA = "";

	// INV A Heating
	private String strInvA_Heating = "";

	// INV B
	private String strInvB = "";

	// INV B Heating
	private String strInvB_Heating = "";

	// INV C
	private String strInvC = "";

	// INV C Heating
	private String strInvC_Heating = "";

	// INV D
	private String strInvD = "";

	// INV D Heating
	private String strInvD_Heating = "";

	// Product Match List
	private String strInvMatch = "";

	// STD 제조 모델
	private String strStdFactory_model = "";

	// STD 판매 모델
	private String strStdSale_model = "";

	// STD 냉방 소비전력
	private String strStdRatingW = "";

	// STD 난방 소비전력
	private String strStdConsumW = "";

	// STD A
	private String strStdA = "";

	// STD B
	private String strStdB = "";

	// STD C
	private String strStdC = "";

	// STD D
	private String strStdD = "";

	// 경쟁사 리스트
	private ArrayList<String> competitorTypeList;

	// 현재 모델
	private double stdProductPrice;
	private double stdProductPriceHeating;

	// LG 모델
	private double invProductPrice;
	private final double invProductPriceHeating;

	// LG 가격
	private String strPriceInv;

	private final String strEER;

	// 인버터 COP
	private String strCOP_Heating;

	// 히팅 효율
	private String strHeatingEfficiency;

	// 히팅 소비전력
	private String strHeatingPowerInput;

	// STD 가격
	private String strPriceStd;
	// STD 가격 1년지난 후
	private String strPriceStd1;
	// STD 가격 2년지난 후
	private String strPriceStd2;
	// STD 가격 3년지난 후
	private String strPriceStd3;

	private String strPriceStd_Heating;

	// 입력 온도차
	private String strTempInput;
	private String strTempInput_Heating;


	// 간단입력, 사용자 입력 온도차
	private String strMaxTemp;
	private String strMinTemp;

	/**************************** Step5 사용 변수 **************************/
	
	/**************************** 결과 계산 사용 변수 **************************/
	// Max 월 별 온도
	private double max;

	// Min 월 별 온도
	private double min;
	/**************************** 결과 계산 사용 변수 **************************/

	private double dSelectedCapacityVal;

	/**
	 * Boxed Doubles, so they start null rather than 0.0. Unboxing one before it is assigned throws
	 * NullPointerException.
	 */
	Double a;
	Double b;
	Double c;

	/**
	 * Declared without an initializer, so it is null until assigned. A loop or size() call before
	 * then throws NullPointerException.
	 */
	private ArrayList<CityInfo> cityList;

	private ArrayList<ProductTypeInfo> productTypeList;

	// LG 스크롤 값
	private int invPosition;

	// STD 스크롤 값
	private int stdPosition;
	
	// 인버터, 경쟁사 리스트
	private ArrayList<ProductInfo> invProductList;
	private ArrayList<ProductInfo> stdProductList;

	// 인버터, 경쟁사 리스트
	private ArrayList<Double> invList;
	private ArrayList<Double> invListHeating;
	private ArrayList<Double> stdList;
	private ArrayList<Double> stdListHeating;

	// 스크롤 간격
	private int intScrollMargin;

	// 단계값
	private String strStep;

	private boolean blnCap;

	private boolean isFistInput;

	/**
	 * A numeric value kept as text, like strPercent.
	 */
	private final static String str16 = "16";

	/************************** Step1 관련 **************************/
	// Layer
	private RelativeLayout layer_main;
	private LinearLayout layer_step1;
	private LinearLayout layer_step1_2;
	private LinearLayout layer_step2;
	private LinearLayout layer_step3;
	private LinearLayout layer_step4;
	private LinearLayout layer_step5;
	private LinearLayout layer_step5_2;
	private LinearLayout layer_step6;

	private LinearLayout layer_step_1_line;
	private LinearLayout layer_step_1_2_line;
	private LinearLayout layer_step_2_line;
	private LinearLayout layer_step_3_line;
	private LinearLayout layer_step_4_line;
	private LinearLayout layer_step_5_line;
	private LinearLayout layer_step_5_2_line;
	private LinearLayout layer_step_6_line;

	private ScrollView main_scroll;
	private ScrollView main_scroll2;

	private HorizontalScrollView stdproducthorizontalview;
	private KHScrollView invproducthorizontalview;

	// 제목 표시
	private TextView layer_step_1_title;
	private TextView layer_step_2_title;
	private TextView layer_step_3_title;
	private TextView layer_step_4_title;
	private TextView layer_step_5_title;
	private TextView layer_step_6_title;

	// 상단 타이틀
	private TextView tx_switch_title;
	private TextView tx_input_switch_mode;
	private TextView tx_direct_switch_mode;
	private TextView tx_choice_switch_mode;
	private TextView tx_choice_switch_mode_heating;
	private TextView tx_cap_choice_switch_mode;
	private TextView tx_city_choice_switch_mode;

	// 설치 타입
	private TextView tx_standard_switch_mode;
	private TextView tx_standard_switch_mode_heating;
	private TextView tx_residential_switch_mode;
	private TextView tx_commercial_switch_mode;

	// 설치 타입
	private TextView tx_userinput_switch_mode;
	private TextView tx_userinput_switch_mode_heating;

	// Step2 난방 타이틀
	private TextView tx_switch_title_heating;

	// Switch Layout
	private LinearLayout layer_switch_mode;
	private LinearLayout layer_switch_mode_heating;

	private LinearLayout layer_cap_switch_mode;
	private LinearLayout layer_city_switch_mode;

	private LinearLayout layer_seek_temp_cooling;
	private LinearLayout layer_seek_temp_heating;

	private CheckBox cb_cooling;
	private CheckBox cb_heating;

	private ImageView iv_heating_question;

	// Uesr Input Layer
	private LinearLayout layer__input;

	// Temp Choice Layer
	private LinearLayout layer__temp_choice;

	// infomation Layer
	private LinearLayout layer__infomation;

	private LinearLayout info_layer;

	// Time Choice Layer
	private LinearLayout layer__time_choice;

	// Capacity Choice Layer
	private LinearLayout layer__show_capacity;

	// Month Choice Layer
	private LinearLayout layer__month_choice;

////////////////////////////////////////////////////////////////////////////////////////////////////	
	private TextView seek_temp_title;
	private TextView seek_temp_start;
	private TextView seek_temp_middle;
	private TextView seek_temp_end;
	
	// Step2, 난방 온도
	private TextView seek_temp_heating_title;
	private TextView seek_temp_heating_start;
	private TextView seek_temp_heating_middle;
	private TextView seek_temp_heating_end;

	// Step2 냉방 온도 부분
	private SeekBar seek_temp;
	private SeekBar seek_temp_f;
	private SeekBar seek_height;
	private SeekBar seek_width;
	private SeekBar seek_length;
	private SeekBar seek_temp_heating;
	
	private Button txt_height;
	private Button txt_width;
	private Button txt_length;
	
	private TextView txt_cooling_title;
	private TextView txt_Heating_title;

	// 시간 관련
	private LinearLayout layer__time_choice_heating;
	// 월 관련
	private LinearLayout layer__month_choice_heating;

	private LinearLayout layer__direct;
	private LinearLayout layer__direct2;
////////////////////////////////////////////////////////////////////////////////////////////////////		
	
	private LinearLayout layer_black;

	private LinearLayout li_first_ani;
	private LinearLayout li_two_ani;
	private RelativeLayout li_result_first;
	private RelativeLayout li_result_first2;
	private LinearLayout layoutUnit;
	private LinearLayout layout5_3_1Unit2;
	private LinearLayout li_result_three_txt;
	private LinearLayout li_result_first_txt;

	
	// Unit변경 이미지
	private ImageView ivUnitChange;

	private ImageView ivUnitChange_1;

	private ImageView ivUnitChange_2;

	private ImageView ivUnitChange_3;

	
	private ListView cityListView;
	private CityListAdapter cityListAdapter;

	private ListView step6listview;
	private Step6Adapter step6Adapter;
	
	private ListView step1_2listview;
	private Step1_2Adapter step1_2Adapter;
	private ListView step5_2listview;
	private Step5_2Adapter step5_2Adapter;

	// Top Bar Image
	private LinearLayout title_bg;
	private ImageButton btn_home;
	private ImageButton btn_setting;

	private LinearLayout btn_inv_left;
	private LinearLayout btn_inv_right;

	private LinearLayout btn_std_left;
	private LinearLayout btn_std_right;

	private ImageView img_result_year1;
	private ImageView img_result_year2;
	private ImageView img_result_year3;

	private TextView title_inv;
	private TextView title_std;

	private TextView info_txt_standard;
	private TextView info_automode;

	private TextView txt_inverter;
	private TextView txt_year_before;
	private TextView txt_year_after;
	private TextView txt_year_title;
	private TextView txt_year_title_month;
	private TextView txt_year_value;
	private TextView txt_year_value_month;
	private TextView txt_result_money1;
	private TextView txt_result_money2;
	private TextView txt_result_money3;
	private TextView txt_result_year1;
	private TextView txt_result_year2;
	private TextView txt_result_year3;

	// 인버터 삭제 부분
	private LinearLayout invproduct_layout;

	// 경쟁사 삭제 부분
	private LinearLayout stdproduct_layout;

	private LinearLayout stdproduct_layout_left;

	private LinearLayout stdproduct_layout_right;

	private TextView txt_std_money;
	private TextView txt_inv_money;

	private TextView mAxiss_1;
	private TextView mAxiss_2;
	private TextView txt__capacity_title;
	private TextView txt__capacity;

	private HorizontalBarChart mAnnualEnergyChart;

	private String sdcard;

	private LinearLayout layer_result_infomation;
	private TextView txt_result_infomation;

	/*************** 결과부분 ***************/
	// 인버터, 경쟁사 결과 값
	private double dLGInverterkWh;

	private double dLGInverterkWh_Heating;

	private double dCLGPecent;

	private double dCLGPecent_Heating;

	// 현재 모델 Static 전기사용량
	private double dConventionalOnOffkWh;

	// 현재 모델 Heating 전기사용량
	private double dConventionalOnOffkWh_Heating;

	private TextView result_Initial_cost;

	private TextView txt_result_first_title;

	private TextView txt_result_first_right_2;

	private TextView txt_result_first_right_1;

	private TextView txt_result_first_percent;

	private RelativeLayout rl_layout;

	private LinearLayout layer__result_image;

	private TextView txt_result_year_value_1;
	private TextView txt_result_year_value_2;
	private TextView txt_result_year_value_3;

	private TextView txt_result_first_right_3;
	private TextView txt_result_first_right_4;

	private LinearLayout txt_result_condition_layout;
	private TextView txt_result_condition_title;
	private TextView txt_result_condition_content;

	private TextView txt_share;

	/**
	 * Starts at 0 until first assigned.
	 */
	private long beforeTime;
	/**
	 * While this field refers to a Bitmap, its pixel memory stays reachable. Clearing or replacing
	 * the reference is what lets it be released.
	 */
	private Bitmap capture;

	private String citySeq;

	private Animation animImageScale;

	// 색 텍스트 색 데이터
	private final String titleColorPresent; // Title Color Present
	/**
	 * Held as int, unlike the String colours beside it. It cannot be used where a hex string is
	 * expected, and the reverse is also true. contentColorDone follows the same split.
	 */
	private final int titleColorDone; // Title Color Done
	private final String titleColorDisable;

	private final String contentColorPresent; // Content Text Present
	private final int contentColorDone; // Content Text Done
	private final String contentColorDisable;

	// 색 On/Off 콘텐츠 레이아웃 색
	private final String switchAbleColor;
	private final String switchDisableColor;

	private final int intMargin;

	private int widthPix;

	/**
	 * final fixes only the array reference. Elements can still be replaced or toggled, which
	 * applies to every final array in this class, including the boolean selection arrays.
	 */
	private final RadioButton[] rb_btu_array;
	/**
	 * HashMap defines no iteration order, so nothing should depend on the order of its keys.
	 */
	private HashMap<String, String> stringHash;
	private final int btuViewCount;

	private final RelativeLayout[] layout_btu_array;

	private final String[] btuPHMMArray;

	/**
	 * Kept in ascending order from 5000 to 300000, 31 values in all. The gaps are uneven: 24000 to
	 * 28000 is a step of 4000, while 240000 to 300000 is a step of 60000. All of them fit in an
	 * int.
	 */
	private final static int BtuRange_5000 = 5000;
	private final static int BtuRange_7000 = 7000;
	private final static int BtuRange_9000 = 9000;
	private final static int BtuRange_12000 = 12000;
	private final static int BtuRange_15000 = 15000;
	private final static int BtuRange_18000 = 18000;
	private final static int BtuRange_22000 = 22000;
	private final static int BtuRange_24000 = 24000;
	private final static int BtuRange_28000 = 28000;
	private final static int BtuRange_30000 = 30000;
	private final static int BtuRange_33000 = 33000;
	private final static int BtuRange_36000 = 36000;
	private final static int BtuRange_42000 = 42000;
	private final static int BtuRange_48000 = 48000;
	private final static int BtuRange_54000 = 54000;
	private final static int BtuRange_60000 = 60000;
	private final static int BtuRange_66000 = 66000;
	private final static int BtuRange_70000 = 70000;
	private final static int BtuRange_78000 = 78000;
	private final static int BtuRange_85000 = 85000;
	private final static int BtuRange_90000 = 90000;
	private final static int BtuRange_97000 = 97000;
	private final static int BtuRange_100000 = 100000;
	private final static int BtuRange_102000 = 102000;
	private final static int BtuRange_120000 = 120000;
	private final static int BtuRange_136000 = 136000;
	private final static int BtuRange_150000 = 150000;
	private final static int BtuRange_180000 = 180000;
	private final static int BtuRange_200000 = 200000;
	private final static int BtuRange_240000 = 240000;
	private final static int BtuRange_300000 = 300000;

	// 시간 Boolean 값
	private boolean bln_time_all;

	private boolean bln_time_all_heating;

	// 시간대 버튼 개수
	private final int btTimeCount;

	private Button btn_time_all;

	private Button btn_time_all_heating;

	// 냉방 시간대 버튼
	private final Button[] bt_time_array;

	// 난방 시간대 버튼
	private final Button[] bt_time_heating_array;

	// 월 Boolean 값
	private boolean bln_month_all;

	private boolean bln_month_all_heating;

	// 월 버튼 개수
	private final int btMonthCount;

	private Button btn_month_all;

	private Button btn_month_all_heating;

	// 월 버튼
	private final Button[] bt_month_array;

	// 월 버튼
	private final Button[] bt_month_heating_array;

	private final String[] monthNameArray;

	/************************** 사용 변수 *****************************/
	private TextView txt_step2_length_infomation;
	private TextView txt_step2_width_infomation;
	private TextView txt_step2_bottom_infomation;
	private TextView txt_step2_height_infomation;

	// 능력
	private final String[] strBtuStringArray;

	// 능력 Value
	private final boolean[] btuArray;

	// 에어컨 버튼 TextView
	private TextView layer_step_1_image;
	private TextView layer_step_1_title;
	private TextView layer_step_1_content;

	private TextView layer_step_1_2_image;
	private TextView layer_step_1_2_title;
	private TextView layer_step_1_2_content;

	// 온도차 버튼 TextView
	private TextView layer_step_2_image;
	private TextView layer_step_2_content;

	// 설치형태 버튼 TextView
	private TextView layer_step_3_image;
	private TextView layer_step_3_content;

	// 시간대 버튼 TextView
	private TextView layer_step_4_image;
	private TextView layer_step_4_content;

	private TextView layer_step_5_image;
	private TextView layer_step_5_content;

	private TextView layer_step_6_content;

	private LinearLayout layer_step_5_1;
	private LinearLayout layer_step_5_1_1;
	private LinearLayout layer_step_5_1_2;
	private LinearLayout layer_step_5_1_3;

	// STEP, 1-1 1-2 1-3 Settign Value
	private EditText edit_none_select_1;
	private EditText edit_none_select_2;
	private EditText edit_none_select_1_1;
	private EditText edit_none_select_1_2;
	private EditText edit_none_select_1_3;
	private EditText edit_none_select_2_1;
	private EditText edit_none_select_2_2;
	private EditText edit_none_select_2_3;

	// STEP, 1-1 1-2 1-3 단
	private TextView txt_none_select_unit_1_1;
	private TextView txt_none_select_unit_1_2;
	private TextView txt_none_select_unit_1_3;
	private TextView txt_none_select_unit_2_1;
	private TextView txt_none_select_unit_2_2;
	private TextView txt_none_select_unit_2_3;

	// 사용자 입력
	private TextView txt_none_select_unit_1;
	private TextView txt_none_select_unit_2;

	//////////////////////////////////////////////////////////////
	private EditText edit_none_select_1_capacity1;
	private EditText edit_none_select_1_capacity2;
	private EditText edit_none_select_1_capacity3;

	private EditText ed_input_electronic_rate;

	// Step_5_3 결과 도출, 냉난방 전환
	private TextView layer_step_5_2_image;
	private TextView layer_step_5_2_title;
	private TextView layer_step_5_2_content;

	private EditText edit_none_select5_3_1_2;
	private RelativeLayout rl_none_select5_3_1_2;

	private EditText edit_none_select5_3_2;
	private RelativeLayout rl_none_select5_3_2;

	private TextView txt_none_select5_3_1_unit_2;
	private TextView txt_none_select_unit5_3_2;

	private TextView txt_step5_under_1;
	private TextView txt_step5_under_1_1;
	private TextView txt_step5_under_1_2;
	private TextView txt_step5_under_1_3;
	private TextView txt_step5_under_2;

	private TextView txt_step5_3_1_under_1;
	private TextView txt_step5_3_1_under_2;
	private TextView txt_step5_3_1_under_3;
	private TextView txt_step5_3_1_under_4;

	// Step5_3 Text
	private TextView content_electricity_price_step5;
	private TextView content_city_step5;
	private TextView content_product_type_step5;
	private TextView content_temp_step5;

	private TextView title_electricity_price_step5;
	private TextView title_city_step5;
	private TextView title_product_type_step5;
	private TextView title_temp_step5;

	private RelativeLayout rl_step_2_arep;
	private RelativeLayout rl_step_2_base;

	private RelativeLayout rl_step_2_arep_heating;
	private RelativeLayout rl_step_2_base_heating;

	private TextView text_AM_arep;
	private TextView text_PM_arep;
	private TextView text_AM_base;
	private TextView text_PM_base;

	private TextView text_AM_arep_heating;
	private TextView text_PM_arep_heating;
	private TextView text_AM_base_heating;
	private TextView text_PM_base_heating;

	private RelativeLayout title_arep;
	private RelativeLayout title_base;

	private TextView text_temp;
	private TextView text_temp_heating;

	private TextView tabTime_title_1;
	private TextView tabTime_title_2;
	private TextView tabMonth_title_2;

	private TextView tabTime_title_1_heating;
	private TextView tabTime_title_2_heating;
	private TextView tabMonth_title_2_heating;

	private TextView title_temp_step4_2;
	private TextView title_temp_step4_3;

	private boolean isStandard;

	private boolean isStandard_heating;

	private boolean blnBackPress;

	// Btu 계산용 가로, 세로, 높이
	private double BtuWidth;
	private double BtuLength;
	private double BtuHeight;

	private String strTmpSymbol;

	private ImageView layer__result_icon;
	private TextView layer__result_title;

	// 사용자 입력 값 설정
	private EditText input_inv;
	private TextView txt_result;

	private LinearLayout layout_youcansave;
	private TextView txt_youcansave;
	private LinearLayout layer__result_image_innner;
	private TextView txt_result_indo;

	private LinearLayout layer__result_animation;
	private LinearLayout layer__result_animation_txt;
	
	private RecyclerView step4_recycler;
	private RecyclerView.Adapter recyclerViewAdapter;
	private RecyclerView.LayoutManager layoutManager;

	private String sqlString = "";

	private LinearLayout step5_indo;
	private LinearLayout layout_initial_cost;
	private boolean bInv;
	private boolean bCoolingInput;

	private boolean bCoolingInput1;
	private boolean bCoolingInput2;
	private boolean bCoolingInput3;

	private boolean capacity1;
	private boolean capacity2;
	private boolean capacity3;

	private boolean bHeatingInput;

	private final boolean[] timeArray;

	private final boolean[] monthArray;

	private final String[] timeStringArray;

	private final String[] monthStringArray;

	private final boolean[] timeArray_heating;

	private final String[] timeStringArray_heating;

	private final boolean[] monthArray_heating;

	private final String[] monthStringArray_heating;

	// 시간대 개수
	private String timeString;
	private String timeStringHeating;

	// 선택 월 표시
	private String monthString;
	private String monthStringHeating;

	// 냉방 BTU 설정
	private final ArrayList<Integer> capacityList;

	private String product_table_name;

	private boolean bCoolingPrice;

}
