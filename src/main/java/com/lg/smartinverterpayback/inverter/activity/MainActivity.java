package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import android.widget.Toast;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.lg.smartinverterpayback.inverter.adapter.CityListAdapter;
import com.lg.smartinverterpayback.inverter.adapter.Step1_2Adapter;
import com.lg.smartinverterpayback.inverter.adapter.Step5_2Adapter;
import com.lg.smartinverterpayback.inverter.adapter.Step6Adapter;
import com.lg.smartinverterpayback.inverter.data.CityInfo;
import com.lg.smartinverterpayback.inverter.data.ProductInfo;
import com.lg.smartinverterpayback.inverter.data.ProductTypeInfo;
import com.lg.smartinverterpayback.inverter.util.ClientTableHelper;
import com.lg.smartinverterpayback.inverter.util.FirebseAnalyticsUtil;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import com.lg.smartinverterpayback.inverter.util.KHScrollView;
import com.lg.smartinverterpayback.inverter.util.PopupUtil;
import com.lg.smartinverterpayback.inverter.util.StringHelper;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * Activity driving the step-by-step flow. All screen text comes from stringHash by "string_N"
 * keys, so it must be loaded before any step method runs.
 */
/*
 * Step-by-step wizard views: switching which step panel is shown, updating step
 * titles, contents and colours, and showing the result screen, plus the handlers
 * that record a selected capacity and refresh the capacity display.
 */
/**
 * Activity for the payback inputs. step3 resets and wires the inverter price, competitor and
 * multi-unit fields. A result button appears once the fields required by the current mode are
 * non-empty.
 */
/**
 * Holds the view references, user selections and localized text used to build the payback result
 * screen.
 */
/**<pre>
 * 主处理类
 * 关于主页面中的显示控制，基本上是按照流程，一个一个题目进行显示
 * </pre>
 */
/**
 * Holds the whole state of a step-by-step input flow in fields. Most numeric inputs are kept as
 * String, and heating values sit beside their cooling counterparts under a Heating or _Heating
 * suffix. Fields declared with = "" start empty while those without an initializer start null, so
 * a check for one case does not cover the other. Double.parseDouble("") throws
 * NumberFormatException, so empty fields must be checked before parsing.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends Activity {
	private final static String TAG = "MainActivity";

	/** DATA *****************************************************************************************************************************/
	// Interface //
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

	// DB
	private SQLiteDatabase db;
	/**
	 * Starts null. A Cursor stored here holds query results until close() is called, so it should
	 * be closed before it is replaced and when the activity is done with it.
	 */
	private Cursor cursor = null;

	/**
	 * A single final instance, so every view given this listener shares the same object and any
	 * state kept inside it.
	 * One listener instance handles both result buttons and the four product scroll arrows.
	 */
	private final ButtonListener buttonListener = new ButtonListener();

	/************************** 사용 변수 *****************************/
	private final static int INT_SEEKVALUE_HEIGHT = 0;
	/**
	 * Like INT_SEEKVALUE_HEIGHT, these are 0, so the three cannot be told apart by value.
	 */
	private final static int INT_SEEKVALUE_WIDTH = 0;
	private final static int INT_SEEKVALUE_LENGTH = 0;

	//기준값 표시(18~30)
	//위 상태를 기본데이터로 최소화 연산으로 사용
	/**
	 * Static and not final, so the value is shared by every instance of this activity. It outlives
	 * a recreated activity as long as the process lives.
	 */
	private static int INT_TEMP_HEIGHT = 4;

	// 선택 월
	/**
	 * These fields hold comma-joined 1-based indices of the selected slots, such as "1,3", with no
	 * trailing comma.
	 */
	private String strSelMonth = "";
	private String strSelMonthHeating = "";

	// 선택 시간
	private String strSelTime = "";
	private String strSelTimeHeating = "";

	// Select Info Variable. Strings for reuse
	// Btu 용량
	/**
	 * This is shown and logged by the click handlers, which never set it. It defaults to "0".
	 * Parsed with Integer.parseInt and Integer.valueOf, so it must always hold a plain integer
	 * string. A non-numeric value throws NumberFormatException in step3 and in every unit-toggle
	 * click. step3 may round it up to the next value in capacityList.
	 * "0" stands for no capacity chosen. The value must stay a parseable integer, because
	 * txt_result_indo runs it through Integer.parseInt.
	 * strBtu starts at "0", so the money format has a number to work on before a capacity is
	 * chosen.
	 */
	private String strBtu = "0";

	// 언어 코드
	/**
	 * Starts empty so the equals checks in step4 never hit a null and fall to the base layout.
	 */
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
	/**
	 * strElectronicRateOri and strIndustryElectronicRate are the two rates the city switch
	 * alternates between, and strElectronicRate holds the one in use.
	 */
	private String strElectronicRateOri = "";
	/**************************** Step4 사용 변수 **************************/

	// 산업용 전기요금
	private String strIndustryElectronicRate = "";

	/**************************** Step5 사용 변수 **************************/
	// Product Type Code
	private String strProductTypeCode = "";

	// Product Type Name
	private String strProductTypeName = "";

	/* LG机型 */
	// INV 제조 모델
	private String strInvFactory_model = "";

	/* LG 인버터 Payback */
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

	/* 竞争或传统机型 */
	// STD 제조 모델
	private String strStdFactory_model = "";

	/* Competitor's Payback */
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
	// LG 모델
    private double stdProductPrice = 0d, stdProductPriceHeating = 0d, invProductPrice = 0d;
    private final double invProductPriceHeating = 0d;

	// LG 가격
    private String strPriceInv = "";

    private final String strEER = "";

	// 인버터 COP
	// 히팅 효율
	// 히팅 소비전력
    private String strCOP_Heating = "", strHeatingEfficiency = "", strHeatingPowerInput = "";

	// STD 가격
	// STD 가격 1년지난 후
	// STD 가격 2년지난 후
	// STD 가격 3년지난 후
    private String strPriceStd = "", strPriceStd1 = "", strPriceStd2 = "", strPriceStd3 = "", strPriceStd_Heating = "";

	// 입력 온도차
    private String strTempInput = "", strTempInput_Heating = "";


	// 간단입력, 사용자 입력 온도차
    private String strMaxTemp = "", strMinTemp = "";

	/**************************** Step5 사용 변수 **************************/
	
	/**************************** 결과 계산 사용 변수 **************************/
	// Max 월 별 온도
	// Min 월 별 온도
    private double max = 0.0, min = 0.0;
	/**************************** 결과 계산 사용 변수 **************************/

	private double dSelectedCapacityVal;

	/**
	 * Boxed Doubles, initialized to 0d, so they can be unboxed before the multi-unit calculation
	 * assigns them; they keep the values of an earlier run until reassigned.
	 */
    Double a = 0d, b = 0d, c = 0d;

	/**
	 * Starts as an empty list and is replaced by a new list each time the cities are read, so a
	 * loop or size() call before then sees no cities.
	 */
    private ArrayList<CityInfo> cityList = new ArrayList<>();

    private ArrayList<ProductTypeInfo> productTypeList = new ArrayList<>();

	// LG 스크롤 값
	/**
	 * These index invProductList and stdProductList; the arrow buttons keep them between 0 and
	 * size - 1.
	 */
    private int invPosition = 1;

	// STD 스크롤 값
    private int stdPosition = 1;
	
	// 인버터, 경쟁사 리스트
    private ArrayList<ProductInfo> invProductList = new ArrayList<>();
    private ArrayList<ProductInfo> stdProductList = new ArrayList<>();

	// 인버터, 경쟁사 리스트
	// data list
    private ArrayList<Double> invList = new ArrayList<>();
    private ArrayList<Double> invListHeating = new ArrayList<>();
    private ArrayList<Double> stdList = new ArrayList<>();
    private ArrayList<Double> stdListHeating = new ArrayList<>();

	// 스크롤 간격
	/**
	 * Pixel value of 60 dp, taken from the system display density. For example, density 3.0 gives
	 * 180.
	 */
    private int intScrollMargin = 0;

	// 단계값
	/**
	 * This is set to "1", "1_2", "2", "4", "5" or "6" by the panel methods below. "1_2" is the
	 * condition step, shown between step 1 and step 2.
	 */
    private String strStep = "";

    private boolean blnCap = true;

    private boolean isFistInput = true;

	/**
	 * A numeric value kept as text, like strPercent.
	 */
	private final static String str16 = "16";

	/************************** Step1 관련 **************************/
	// Layer
	private RelativeLayout layer_main;
	// Views and view state
	/* 各画面のレイアウト */
	private LinearLayout layer_step1;
	private LinearLayout layer_step1_2;
	private LinearLayout layer_step2;
	private LinearLayout layer_step3;
	private LinearLayout layer_step4;
	private LinearLayout layer_step5;
	private LinearLayout layer_step5_2;
	private LinearLayout layer_step6;

	/* 各題目選択エリアの枠線 */
	private LinearLayout layer_step_1_line;
	private LinearLayout layer_step_1_2_line;
	private LinearLayout layer_step_2_line;
	private LinearLayout layer_step_3_line;
	private LinearLayout layer_step_4_line;
	private LinearLayout layer_step_5_line;
	/** STEP 5.2 -----------------------------------------------------------------------------------------------------------------------------------------------------------*/
	private LinearLayout layer_step_5_2_line;
	private LinearLayout layer_step_6_line;

	private ScrollView main_scroll;
	// INFOMATION
	private ScrollView main_scroll2;

	private HorizontalScrollView stdproducthorizontalview;
	private KHScrollView invproducthorizontalview;

	/* 各題目選択エリアのタイトル */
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
	//Setting mode switch for cooling menu
	private TextView tx_choice_switch_mode;
	//Setting mode switch for heating menu
	private TextView tx_choice_switch_mode_heating;
	private TextView tx_cap_choice_switch_mode;
	private TextView tx_city_choice_switch_mode;

	// 설치 타입
	//Operation mode Standard for cooling menu
	private TextView tx_standard_switch_mode;
	//Operation mode Standard for heating menu
	private TextView tx_standard_switch_mode_heating;
	private TextView tx_residential_switch_mode;
	private TextView tx_commercial_switch_mode;

	// 설치 타입
	//Operation mode User Input for cooling menu
	private TextView tx_userinput_switch_mode;
	//Operation mode User Input for heating menu
	private TextView tx_userinput_switch_mode_heating;

	// Step2 난방 타이틀
	private TextView tx_switch_title_heating;

	// Switch Layout
	private LinearLayout layer_switch_mode;
	private LinearLayout layer_switch_mode_heating;

	private LinearLayout layer_cap_switch_mode;
	private LinearLayout layer_city_switch_mode;

	//Seekbar layers for cooling and heating temperature
	private LinearLayout layer_seek_temp_cooling;
	private LinearLayout layer_seek_temp_heating;

	//Cooling and heating checkboxes. Clicking them rearranges screen menus.
	private CheckBox cb_cooling;
	private CheckBox cb_heating;

	private ImageView iv_heating_question;

	// Uesr Input Layer
	private LinearLayout layer__input;

	// Temp Choice Layer
	private LinearLayout layer__temp_choice;

	// infomation Layer
	// LAYER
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
	////// 냉방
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

	//STEP 5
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

	/* タイトルバー */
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

	// IMAGE
	private LinearLayout layer__result_image;

	private TextView txt_result_year_value_1;
	private TextView txt_result_year_value_2;
	private TextView txt_result_year_value_3;

	private TextView txt_result_first_right_3;
	private TextView txt_result_first_right_4;

	private LinearLayout txt_result_condition_layout;
	private TextView txt_result_condition_title;
	private TextView txt_result_condition_content;

	/* シェアボタン */
	private TextView txt_share;

	/**
	 * Starts at 0 until first assigned.
	 */
    private long beforeTime = 0;
	/**
	 * While this field refers to a Bitmap, its pixel memory stays reachable. Clearing or replacing
	 * the reference is what lets it be released.
	 */
    private Bitmap capture = null;

    private String citySeq = "";

    private Animation animImageScale = null;

	// 색 텍스트 색 데이터
    private final String titleColorPresent = "#9a9a9a";
	/**
	 * Held as int, unlike the String colours beside it. It cannot be used where a hex string is
	 * expected, and the reverse is also true. contentColorDone follows the same split.
	 */
    private final int titleColorDone = R.color.selector_step_title_02;
    private final String titleColorDisable = "#CACACA";

    private final String contentColorPresent = "#5d5c5c";
    private final int contentColorDone = R.color.selector_step_content_02;
    private final String contentColorDisable = "#ABABAB";

	// 색 On/Off 콘텐츠 레이아웃 색
    private final String switchAbleColor = "#5d5c5c";
    private final String switchDisableColor = "#999999";

    private final int intMargin = 120;

    private int widthPix = 0;
    private final int btuViewCount = 31;

	/**
	 * final fixes only the array reference. Elements can still be replaced or toggled, which
	 * applies to every final array in this class, including the boolean selection arrays.
	 */
    private final RadioButton[] rb_btu_array = new RadioButton[btuViewCount];
	/**
	 * HashMap defines no iteration order, so nothing should depend on the order of its keys.
	 */
    private HashMap<String, String> stringHash = new HashMap<String, String>();

    private final RelativeLayout[] layout_btu_array = new RelativeLayout[btuViewCount];

    /**
     * One horsepower label per BTU slot, 31 entries to match btuViewCount; some neighbouring slots
     * share the same label.
     * This is indexed by the raw selected position for nations PH and MM, one entry per option.
     */
    private final String[] btuPHMMArray = new String[]{
            "0.5 HP", "0.8 HP", "1.0 HP", "1.5 HP", "1.8 HP", "2.0 HP", "2.5 HP", "2.5 HP", "3.0 HP", "3.0 HP",
            "3.5 HP", "4.0 HP", "4.5 HP", "5.0 HP", "5.5 HP", "6.5 HP", "7 HP", "7.5 HP", "8.5 HP", "9.0 HP",
            "9.5 HP", "10.0 HP", "10.5 HP", "11.0 HP", "12.5 HP", "14.5 HP", "16.0 HP", "19.0 HP", "21.0 HP", "25.0 HP", "31.0 HP"
    };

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
	/**
	 * Each bln_*_all flag records whether its "all" button last turned every item on.
	 */
    private boolean bln_time_all = true;

    private boolean bln_time_all_heating = true;

	// 시간대 버튼 개수
    private final int btTimeCount = 24;

	private Button btn_time_all;

	private Button btn_time_all_heating;

	// 냉방 시간대 버튼
	//개선필요
	//Time and month toggle buttons and their selection states for cooling and heating.
    private final Button[] bt_time_array = new Button[btTimeCount];

	// 난방 시간대 버튼
    private final Button[] bt_time_heating_array = new Button[btTimeCount];

	// 월 Boolean 값
    private boolean bln_month_all = true;

    private boolean bln_month_all_heating = true;

	// 월 버튼 개수
    private final int btMonthCount = 12;

	private Button btn_month_all;

	private Button btn_month_all_heating;

	// 월 버튼
    private final Button[] bt_month_array = new Button[btMonthCount];

	// 월 버튼
    private final Button[] bt_month_heating_array = new Button[btMonthCount];

    private final String[] monthNameArray = new String[]{
            "Jan"
            , "Feb"
            , "Mar"
            , "Apr"
            , "May"
            , "June"
            , "July"
            , "Aug"
            , "Sep"
            , "Oct"
            , "Nov"
            , "Dec"
    };

	/************************** 사용 변수 *****************************/
	private TextView txt_step2_length_infomation;
	private TextView txt_step2_width_infomation;
	private TextView txt_step2_bottom_infomation;
	private TextView txt_step2_height_infomation;

	// 능력
	/**
	 * This is indexed by selected position + 1, so entry 0 is never read by the click handlers.
	 * For example, position 2 reads entry 3.
	 */
    private final String[] strBtuStringArray = new String[btuViewCount + 1];

	// 능력 Value
    /**
     * One flag per capacity slot, 31 entries to match btuViewCount; all start true.
     */
    private final boolean[] btuArray = new boolean[]{
            true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
    };

	// 에어컨 버튼 TextView
	private TextView layer_step_1_image;
	/* 各題目選択エリアの内容 */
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
	// RESULT PAGE
	private TextView content_city_step5;
	private TextView content_product_type_step5;
	private TextView content_temp_step5;

	private TextView title_electricity_price_step5;
	private TextView title_city_step5;
	private TextView title_product_type_step5;
	private TextView title_temp_step5;

	// 4단계 냉방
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

	//True when the Standard operation mode is selected for cooling menu
	/**
	 * isStandard (cooling) and isStandard_heating (heating) are true in the mode where the hour
	 * and month pickers are hidden.
	 */
    private boolean isStandard = true;

	//True when the Standard operation mode is selected for heating menu
    private boolean isStandard_heating = true;

    private boolean blnBackPress = false;

	// Btu 계산용 가로, 세로, 높이
    private double BtuWidth = 0d;
    private double BtuLength = 0d;
    private double BtuHeight = 0d;

    private String strTmpSymbol = "℃";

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

	// SQL
	private String sqlString = "";

	private LinearLayout step5_indo;
	private LinearLayout layout_initial_cost;
	/**
	 * True while input_inv has text. Every result gate except the single-heating-checkbox ones
	 * also requires it.
	 */
    private boolean bInv = false;
	/**
	 * Each flag is true while its EditText is non-empty. bCoolingInput tracks edit_none_select_1,
	 * bCoolingPrice tracks edit_none_select_2, bHeatingInput tracks edit_none_select5_3_1_2 and
	 * bHeatingPrice tracks edit_none_select5_3_2. The numbered flags track the capacity, _1_N and
	 * _2_N fields of unit N. Only text watchers change them; setting them directly will not show
	 * or hide a button.
	 */
    private boolean bCoolingInput = false;

    private boolean bCoolingInput1 = false;
    private boolean bCoolingInput2 = false;
    private boolean bCoolingInput3 = false;

    private boolean capacity1 = false;
    private boolean capacity2 = false;
    private boolean capacity3 = false;

    private boolean bHeatingInput = false;

    /**
     * All 24 hours start selected, consistent with bln_time_all being true. The index is the hour
     * 0 to 23, as in timeStringArray.
     * Each flag is the selection state of the button at the same index in the matching array, so
     * each pair must stay in step and hold at least 24 time or 12 month entries.
     * Each flag marks whether the slot at that index was selected. Indices line up with the
     * matching *StringArray, so the two must have at least the same length.
     */
    private final boolean[] timeArray = new boolean[]{
            true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
    };

    /**
     * All 12 months start selected, consistent with bln_month_all being true. The index order
     * follows monthStringArray.
     */
    private final boolean[] monthArray = new boolean[]{
            true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
    };

    private final String[] timeStringArray = new String[]{
            "0"
            , "1"
            , "2"
            , "3"
            , "4"
            , "5"
            , "6"
            , "7"
            , "8"
            , "9"
            , "10"
            , "11"
            , "12"
            , "13"
            , "14"
            , "15"
            , "16"
            , "17"
            , "18"
            , "19"
            , "20"
            , "21"
            , "22"
            , "23"
    };

    private final String[] monthStringArray = new String[]{
            "Jan"
            , "Feb"
            , "Mar"
            , "Apr"
            , "May"
            , "June"
            , "July"
            , "Aug"
            , "Sep"
            , "Oct"
            , "Nov"
            , "Dec"
    };

    private final boolean[] timeArray_heating = new boolean[]{
            true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
    };

    private final String[] timeStringArray_heating = new String[]{
            "0"
            , "1"
            , "2"
            , "3"
            , "4"
            , "5"
            , "6"
            , "7"
            , "8"
            , "9"
            , "10"
            , "11"
            , "12"
            , "13"
            , "14"
            , "15"
            , "16"
            , "17"
            , "18"
            , "19"
            , "20"
            , "21"
            , "22"
            , "23"
    };

    private final boolean[] monthArray_heating = new boolean[]{
            true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
            , true
    };

    private final String[] monthStringArray_heating = new String[]{
            "Jan"
            , "Feb"
            , "Mar"
            , "Apr"
            , "May"
            , "June"
            , "July"
            , "Aug"
            , "Sep"
            , "Oct"
            , "Nov"
            , "Dec"
    };

	// 시간대 개수
    private String timeString = "";
    private String timeStringHeating = "";

	// 선택 월 표시
	/**
	 * Positional name lists in which empty slots mark unselected entries. Time lists end with a
	 * comma; month lists do not.
	 */
    private String monthString = "";
    private String monthStringHeating = "";

	// 냉방 BTU 설정
	/**
	 * The round-up at the end of step3 assumes these capacities are in ascending order.
	 */
    final private ArrayList<Integer> capacityList = new ArrayList<Integer>();

	String product_table_name;

    private boolean bCoolingPrice = false;

    private boolean bCoolingPrice1 = false;
    private boolean bCoolingPrice2 = false;
    private boolean bCoolingPrice3 = false;
    private boolean bHeatingPrice = false;

    private boolean isHdpi = false;
	// Setp 4 temp
    private boolean isFirstStep4 = true;

	/**
	 * sel_pos == 1 switches the inputs to the competitor/checkbox modes. A sel_competitor_pos of
	 * -1 is treated as "no competitor chosen", and no result is shown then.
	 */
    private int sel_pos = -1;
    private int sel_competitor_pos = -1;

	/* Step3を既に通しているかを判断する */
    private Boolean isStep3 = false;
    private Boolean isStep1_2 = false;
    private Boolean isStep5_2 = false;

    int iConventionalOnOffkWh = 0, iLGInverterkWh = 0, iCLGPecent = 0;

    private boolean indoMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        activity = this;
        mContext = this;

        // Only a screen reporting exactly DENSITY_HIGH sets isHdpi; every other density leaves it
        // false.
        if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
            isHdpi = true;
        }

        context = getBaseContext();
        prefs = context.getSharedPreferences("PAYBACK", Context.MODE_PRIVATE);
        product_table_name = "product_info_rac";

        // setLanguage has to run before setContentView, because strLangCode decides which layout
        // is loaded.
        setLanguage();

        // Arabic languages use the right-to-left layout
        if (!strLangCode.equals("ar") && !strLangCode.equals("areg") && !strLangCode.equals("arb")) {
            setContentView(R.layout.activity_main_new);
        } else {
            setContentView(R.layout.activity_main_new_areg);
        }

        // Views are looked up only after setContentView; before it, findViewById returns null.
        step4_recycler = (RecyclerView) findViewById(R.id.step4_recycler);
        // A vertical list in normal order, not reversed.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        step4_recycler.setLayoutManager(layoutManager);

        layer_black = (LinearLayout) findViewById(R.id.layer_black);

        sdcard = getApplicationInfo().dataDir + "/LGSMARTPAYBACK";
        File file = new File(sdcard);
        // mkdirs also creates any missing parent directories. Its boolean result is not checked,
        // so a failure here goes unnoticed.
        if (!file.exists()) {
            file.mkdirs();
        }

        databaeInit("0");
        initnew();
    }

    private void setSeek20(SeekBar bar, String strValue) {
        // Maps a value on a 0.5 step starting at 1.0 to a progress index: "3.5" gives (3.5 - 1.0)
        // / 0.5 = 5, and "1.0" gives 0. The int cast truncates toward zero, so values off the 0.5
        // grid drop to the lower step. parseDouble throws on a non-numeric string.
        int progress = (int) ((Double.parseDouble(strValue) - 1.0d) / (0.5d));

        bar.setProgress(progress);
    }

    private void setSeek48(SeekBar bar, Double dValue) {
        /*(2.2 ~ 7) -> 0~48*/
        double w = 48.0 - ((7.0 - dValue) * 10.0);

        if (dValue <= 2.2)
            bar.setProgress(0);
        else
            bar.setProgress((int) w);
    }

    /**
     * BTU Capacity Button OnClickListener
     */
    private final View.OnClickListener btuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int i;
            for (i = 0; i < btuViewCount; i++) {
                // A tap on either the row layout or its radio button selects the same slot. The
                // loop index i goes along with the parsed BTU, so it names the position among the
                // 31 slots, and break keeps the first match only.
                if (v.getId() == layout_btu_array[i].getId() || v.getId() == rb_btu_array[i].getId()) {

                    // btu number parse
                    String data = getResources().getResourceEntryName(v.getId()).replaceAll("[^0-9]", "");

                    int btu = Integer.parseInt(data);
                    strBtu = String.valueOf(btu);

                    // A new task is created for each tap, because an AsyncTask instance can be
                    // executed only once.
                    AsyncTaskInvProducts At = new AsyncTaskInvProducts(btu, i);
                    At.execute();

                    break;
                }
            }
        }
    };

    // product SQL condition
    String condition = "";

    private final SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
            String value;
            IMLog.d("MainActivity", progress + "");
            if (seekBar == seek_width) {
                // Width and length progress is offset by 2 before conversion, so the bar's first
                // position is passed as 2, not 0.
                BtuWidth = setSeek20(progress + 2);

                value = String.valueOf(BtuWidth);

                txt_width.setText(value);
            }

            if (seekBar == seek_length) {
                BtuLength = setSeek20(progress + 2);

                value = String.valueOf(BtuLength);

                txt_length.setText(value);
            }

            if (seekBar == seek_height) {
                // Dividing by 10.0 keeps the fraction. Progress 0 gives 2.2 and progress 48 gives
                // 7.0, the same range that setSeek48 writes back.
                BtuHeight = (progress + 22) / 10.0;

                value = String.valueOf(BtuHeight);

                txt_height.setText(value);
            }
            // The capacity is recomputed after any of the three dimension bars changes, including
            // progress set from code, since fromTouch is not checked.
            calBtu();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
    private final SeekBar.OnSeekBarChangeListener mOnSeekBarTempChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
            if (seekBar == seek_temp) {
                // Cooling starts at 18 and heating at 16, so progress 0 shows 18 and 16
                // respectively. setX moves the label so it follows the thumb.
                strTempInput = String.valueOf(progress + 18);
                text_temp.setText(strTempInput);
                text_temp.setX(seekterm(progress));

            } else if (seekBar == seek_temp_heating) {
                strTempInput_Heating = String.valueOf(progress + 16);
                text_temp_heating.setText(strTempInput_Heating);
                text_temp_heating.setX(seekterm(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    private final SeekBar.OnSeekBarChangeListener mOnSeekBarHeatingTempChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
            // Uses the same offsets as the temperature listener above: 18 for seek_temp and 16 for
            // seek_temp_heating.
            if (seekBar == seek_temp) {
                strTempInput = String.valueOf(progress + 18);
                text_temp.setText(strTempInput);
                text_temp.setX(seekterm(progress));

            } else if (seekBar == seek_temp_heating) {
                strTempInput_Heating = String.valueOf(progress + 16);
                text_temp_heating.setText(strTempInput_Heating);
                text_temp_heating.setX(seekterm(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private final SeekBar.OnSeekBarChangeListener mOnSeekBarTempFChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

            if (seekBar == seek_temp_f) {
                // Fahrenheit progress starts at 64, so progress 0 shows 64. The value is stored in
                // strTempInput, the same field the Celsius cooling bar writes, so that field holds
                // whichever unit the bar in use shows.
                strTempInput = String.valueOf(progress + 64);
                text_temp.setText(strTempInput);
                text_temp.setX(seektermf(progress));
            } else if (seekBar == seek_temp_heating) {
                // Heating in Fahrenheit: 61 to 82 (16 to 28 Celsius), read as Fahrenheit by the heating calculation.
                strTempInput_Heating = String.valueOf(progress + 61);
                text_temp_heating.setText(strTempInput_Heating);
                text_temp_heating.setX(seektermf(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 is handled before the null-data check and whatever its result code, so it
        // closes the overlay and goes back even when no Intent comes back.
        if (requestCode == 3) {
            this.layer_black.setVisibility(View.GONE);
            this.onBackPressed();
            return;
        }
        // Every other request code needs returned data; a null Intent is ignored.
        if (data != null) {
            if (requestCode == 1 && resultCode == RESULT_OK) {
                // WIDTH, LENGTH and HEIGHT must all be present and numeric; a missing or
                // non-numeric extra throws here.
                this.BtuWidth = Double.valueOf(data.getStringExtra("WIDTH"));
                this.txt_width.setText("" + this.BtuWidth);
                this.setSeek20(this.seek_width, String.valueOf(this.BtuWidth));
                this.seek_width.refreshDrawableState();
                this.BtuLength = Double.valueOf(data.getStringExtra("LENGTH"));
                this.txt_length.setText("" + this.BtuLength);
                this.setSeek20(this.seek_length, String.valueOf(this.BtuLength));
                this.seek_length.refreshDrawableState();
                this.BtuHeight = Double.valueOf(data.getStringExtra("HEIGHT"));
                this.txt_height.setText("" + this.BtuHeight);
                this.setSeek48(this.seek_height, this.BtuHeight);
                this.seek_height.refreshDrawableState();
                IMLog.d("MainActivity", "" + this.BtuWidth);
                IMLog.d("MainActivity", "" + this.BtuLength);
                IMLog.d("MainActivity", "" + this.BtuHeight);
                // Capacity is recalculated only after all three dimensions are stored.
                this.calBtu();
            } else if (requestCode == 2 && resultCode == RESULT_OK) {
                if (data.getBooleanExtra("ISCHANGED", false)) {
                    this.main_scroll2.setVisibility(View.GONE);
                    // Settings are re-read and state reset before the string table reloads, so
                    // selectCity then builds the screen from the new table.
                    this.setCountrySet();
                    this.setLanguage();
                    this.reset();
                    new AsyncTaskStringHash().execute(new Void[0]);
                }
            } else if (requestCode == 13 && resultCode == RESULT_OK) {
                // These extras must be whole numbers; a value such as "12.5" makes Integer.valueOf
                // throw NumberFormatException.
                int width = Integer.valueOf(data.getStringExtra("WIDTH"));
                int length = Integer.valueOf(data.getStringExtra("LENGTH"));
                int height = Integer.valueOf(data.getStringExtra("HEIGHT"));
                IMLog.d("MainActivity", "" + width);
                IMLog.d("MainActivity", "" + length);
                IMLog.d("MainActivity", "" + height);
                // dimensions arrive in feet; convert to metres
                this.BtuWidth = width / 3.2808;
                this.BtuLength = length / 3.2808;
                this.BtuHeight = height / 3.2808;
                this.calBtu();
                IMLog.d("MainActivity", "" + this.BtuWidth);
                IMLog.d("MainActivity", "" + this.BtuLength);
                IMLog.d("MainActivity", "" + this.BtuHeight);
                this.calBtu();
            }
        }
    }

    /**
     * An IOException from createDatabase is only printed, and the readable database is still
     * opened afterwards.
     */
    private void databaeInit(String dbName) {
        this.helper = new ClientTableHelper(this, "inverter_cac.db", null, 0);
        try {
            this.helper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.db = this.helper.getReadableDatabase();
    }

    /**
     * String concatenation turns a key missing from stringHash into the text "null" rather than
     * throwing.
     */
    private void selectCity() {
        this.selectCityUi();
        this.layer_step_1_title.setText(this.stringHash.get("string_37") + " " + this.stringHash.get("string_37_1"));
        this.layer_step_1_2_title.setText(this.stringHash.get("string_41") + " " + this.stringHash.get("string_185"));
        this.layer_step_2_title.setText(this.stringHash.get("string_56") + " " + this.stringHash.get("string_63_1"));
        this.layer_step_3_title.setText(this.stringHash.get("string_63") + " " + this.stringHash.get("string_142"));
        this.layer_step_4_title.setText(this.stringHash.get("string_83") + " " + this.stringHash.get("string_41_1"));
        this.layer_step_5_title.setText(this.stringHash.get("string_36") + " " + this.stringHash.get("string_56_1"));
        this.layer_step_1_content.setText(this.stringHash.get("string_38"));
        this.layer_step_2_content.setText(this.stringHash.get("string_64"));
        this.layer_step_3_content.setText(this.stringHash.get("string_143"));
        this.layer_step_4_content.setText(this.stringHash.get("string_42"));
        this.layer_step_5_content.setText(this.stringHash.get("string_57"));
        this.layer_step_6_title.setText(this.stringHash.get("string_36"));
        this.layer_step_6_content.setText(this.stringHash.get("string_84"));
        this.isbtnCitySwitchOn = false;
        this.tx_residential_switch_mode = this.findViewById(R.id.tx_residential_switch_mode);
        this.tx_city_choice_switch_mode = this.findViewById(R.id.tx_city_choice_switch_mode);
        this.tx_city_choice_switch_mode.setOnClickListener(this.buttonListener);
        this.tx_commercial_switch_mode = this.findViewById(R.id.tx_commercial_switch_mode);
        this.ed_input_electronic_rate = this.findViewById(R.id.ed_input_electronic_rate);
        // isbtnCitySwitchOn was set false just above, so this always picks switch_left.
        if (this.isbtnCitySwitchOn) {
            this.tx_city_choice_switch_mode.setBackgroundResource(R.drawable.switch_right);
        } else {
            this.tx_city_choice_switch_mode.setBackgroundResource(R.drawable.switch_left);
        }
        this.cityListView = this.findViewById(R.id.citylistview);
        new AsyncTaskCitiList().execute(new Void[0]);
    }

    private void step1_2() {
        this.selectConditionUi();
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams)this.layer_step1_2.getLayoutParams();
        // The list is sized to two rows of 48dp. The int cast happens before doubling: at density
        // 1.5, 72 px × 2 = 144 px; at 1.33, 63.84 truncates to 63 and gives 126 px. The density
        // comes from the system display metrics.
        params.height = (int)((float)48 * Resources.getSystem().getDisplayMetrics().density) * 2;
        this.layer_step1_2.setLayoutParams(params);
        this.step1_2listview = this.findViewById(R.id.step1_2listview);
        ArrayList<String> conditionTypeList = new ArrayList<>();
        // Exactly two condition types, so pos in the click handler is 0 or 1.
        conditionTypeList.add((String)this.stringHash.get("string_199"));
        conditionTypeList.add((String)this.stringHash.get("string_200"));
        this.step1_2Adapter = new Step1_2Adapter(this, conditionTypeList, this.strLangCode, this.stringHash, this.strNationCode, this.prefs.getString("APPLICATION_TYPE", ""));
        this.step1_2Adapter.notifyDataSetChanged();
        this.step1_2listview.setAdapter(this.step1_2Adapter);
        this.step1_2listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
                MainActivity.this.step1_2Adapter.setSelectedIndex(pos);
                MainActivity.this.step1_2Adapter.notifyDataSetChanged();
                MainActivity.this.layer_step_1_2_image.setBackgroundResource(R.drawable.ico_comp);
                MainActivity.this.isStep1_2 = true;
                MainActivity.this.sel_pos = pos;
                // indoMode changes only for nation "IN"; for any other nation it keeps its
                // previous value.
                if(MainActivity.this.strNationCode.equals("IN")) {
                    if(pos == 0) {
                        MainActivity.this.indoMode = false;
                    } else {
                        MainActivity.this.indoMode = true;
                    }
                }

                MainActivity.this.layer_step_1_2_content.setText((CharSequence)conditionTypeList.get(pos));
                // step4 runs straight after starting the temperature task without waiting for it,
                // so the temperatures are applied after step4 has already run.
                if(!MainActivity.this.isFirstStep4) {
                    new AsyncTaskgetMaxMinTemp().execute(new Void[0]);
                }

                MainActivity.this.step4();
            }
        });
    }

    /**
     * strBtuStringArray must hold at least 32 entries. Row i is labelled with entry i + 1, so
     * entry 0 is never used by the row loop.
     */
    private void step2() {
        this.selectCapUi();
        this.strBtuStringArray[0] = (String)this.stringHash.get("string_45");
        this.strBtuStringArray[1] = " " + (String)this.stringHash.get("string_45");
        this.strBtuStringArray[2] = " " + (String)this.stringHash.get("string_45");
        this.strBtuStringArray[3] = " " + (String)this.stringHash.get("string_45_1");
        this.strBtuStringArray[4] = " " + (String)this.stringHash.get("string_45_2");
        this.strBtuStringArray[5] = " " + (String)this.stringHash.get("string_45_2");
        this.strBtuStringArray[6] = " " + (String)this.stringHash.get("string_45_3");
        this.strBtuStringArray[7] = " " + (String)this.stringHash.get("string_45_4");
        this.strBtuStringArray[8] = " " + (String)this.stringHash.get("string_45_4");
        this.strBtuStringArray[9] = " " + (String)this.stringHash.get("string_45_4");
        this.strBtuStringArray[10] = " " + (String)this.stringHash.get("string_45_5");
        this.strBtuStringArray[11] = " " + (String)this.stringHash.get("string_45_5");
        this.strBtuStringArray[12] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[13] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[14] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[15] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[16] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[17] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[18] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[19] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[20] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[21] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[22] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[23] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[24] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[25] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[26] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[27] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[28] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[29] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[30] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[31] = " " + (String)this.stringHash.get("string_45_6");
        IMLog.d("MainActivity", this.strCityCode);
        IMLog.d("MainActivity", this.strCityName);
        IMLog.d("MainActivity", this.strElectronicRate);
        this.layer__show_capacity = this.findViewById(R.id.layer__show_capacity);
        this.txt__capacity = this.findViewById(R.id.txt__capacity);
        this.txt__capacity_title = this.findViewById(R.id.txt__capacity_title);
        this.txt__capacity_title.setText((CharSequence)this.stringHash.get("string_46"));
        this.layer__show_capacity.setVisibility(View.GONE);
        this.blnCap = true;
        this.tx_cap_choice_switch_mode = this.findViewById(R.id.tx_cap_choice_switch_mode);
        this.tx_cap_choice_switch_mode.setBackgroundResource(R.drawable.switch_left);
        this.tx_cap_choice_switch_mode.setOnClickListener(this.buttonListener);
        this.tx_direct_switch_mode = this.findViewById(R.id.tx_direct_switch_mode);
        this.tx_direct_switch_mode.setText((CharSequence)this.stringHash.get("string_43"));
        this.tx_input_switch_mode = this.findViewById(R.id.tx_input_switch_mode);
        this.tx_input_switch_mode.setText((CharSequence)this.stringHash.get("string_44"));
        this.layer_cap_switch_mode = this.findViewById(R.id.layer_cap_switch_mode);
        this.tx_direct_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));
        this.tx_input_switch_mode.setTextColor(Color.parseColor("#CACACA"));
        this.layer_cap_switch_mode.setVisibility(View.VISIBLE);
        this.layer__direct = this.findViewById(R.id.layer__direct);
        this.layer__direct.setVisibility(View.GONE);
        this.layer__direct2 = this.findViewById(R.id.layer__direct2);
        this.layer__direct2.setVisibility(View.VISIBLE);
        this.layer__input = this.findViewById(R.id.layer__input);
        this.layer__input.setVisibility(View.GONE);
        this.txt_step2_bottom_infomation = this.findViewById(R.id.txt_step2_bottom_infomation);
        this.txt_step2_bottom_infomation.setText((CharSequence)this.stringHash.get("string_50"));
        this.txt_step2_bottom_infomation.setVisibility(View.GONE);
        this.txt_step2_width_infomation = this.findViewById(R.id.txt_step2_width_infomation);
        this.txt_step2_width_infomation.setText((CharSequence)this.stringHash.get("string_47"));
        this.txt_step2_length_infomation = this.findViewById(R.id.txt_step2_length_infomation);
        this.txt_step2_length_infomation.setText((CharSequence)this.stringHash.get("string_48"));
        this.txt_step2_height_infomation = this.findViewById(R.id.txt_step2_height_infomation);
        this.txt_step2_height_infomation.setText((CharSequence)this.stringHash.get("string_49"));

        // layer__direct is hidden, but its children still fill layout_btu_array. The array must be
        // at least as long as the child count, and the first 31 slots must be filled here or the
        // loops below hit null.
        for(int i = 0; i < this.layer__direct.getChildCount(); ++i) {
            int id = this.layer__direct.getChildAt(i).getId();
            this.layout_btu_array[i] = this.findViewById(id);
        }

        // each capacity row holds a label named after its value and a "ly_" layout wrapping the radio button
        for(int i = 0; i < 31; ++i) {
            for(int j = 0; j < this.layout_btu_array[i].getChildCount(); ++j) {
                int id = this.layout_btu_array[i].getChildAt(j).getId();
                String name = this.getResources().getResourceEntryName(id);
                // Looking up the entry name again gives back the same id; the name is what decides
                // whether the child is a label or a radio row.
                int newId = this.getResources().getIdentifier(name, "id", this.getPackageName());
                if(name.contains("ly_")) {
                    LinearLayout radioLayout = this.findViewById(newId);

                    // If a "ly_" layout has several children, the last one is what ends up in
                    // rb_btu_array[i].
                    for(int k = 0; k < radioLayout.getChildCount(); ++k) {
                        int trueId = radioLayout.getChildAt(k).getId();
                        String trueName = this.getResources().getResourceEntryName(trueId);
                        int truerId = this.getResources().getIdentifier(trueName, "id", this.getPackageName());
                        this.rb_btu_array[i] = this.findViewById(truerId);
                    }
                } else {
                    // The number shown is built from every digit in the entry name, wherever it
                    // appears: "a1_b9000" gives 19000. A name with no digits makes parseInt("")
                    // throw.
                    int strNum = Integer.parseInt(name.replaceAll("[^0-9]", ""));
                    ((TextView)this.findViewById(newId)).setText(StringHelper.getMoneyFormat(String.valueOf(strNum)) + this.strBtuStringArray[i + 1]);
                    // For PH and MM, the formatted label just set is replaced by btuPHMMArray[i].
                    if(this.strNationCode.equals("PH") || this.strNationCode.equals("MM")) {
                        ((TextView)this.findViewById(newId)).setText(this.btuPHMMArray[i]);
                    }
                }
            }
        }

        // Every slot of rb_btu_array must have been filled above; a null entry throws here.
        for(RadioButton button : this.rb_btu_array) {
            button.setChecked(false);
        }

        this.txt_width = this.findViewById(R.id.txt_width);
        this.txt_width.setOnClickListener(this.buttonListener);
        this.seek_width = this.findViewById(R.id.seek_width);
        this.seek_width.setOnSeekBarChangeListener(this.mOnSeekBarChangeListener);
        this.seek_width.setProgress(0);
        this.txt_length = this.findViewById(R.id.txt_length);
        this.txt_length.setOnClickListener(this.buttonListener);
        this.seek_length = this.findViewById(R.id.seek_length);
        this.seek_length.setOnSeekBarChangeListener(this.mOnSeekBarChangeListener);
        this.seek_length.setProgress(0);
        this.txt_height = this.findViewById(R.id.txt_height);
        this.txt_height.setOnClickListener(this.buttonListener);
        this.seek_height = this.findViewById(R.id.seek_height);
        this.seek_height.setOnSeekBarChangeListener(this.mOnSeekBarChangeListener);
        this.seek_height.setProgress(0);
        // The default room is 1.0 × 1.0 × 2.2, shown on the buttons, while the seek bars stay at
        // progress 0.
        this.BtuWidth = 1.0D;
        this.txt_width.setText(String.valueOf(this.BtuWidth));
        this.BtuLength = 1.0D;
        this.txt_length.setText(String.valueOf(this.BtuLength));
        this.BtuHeight = 2.2D;
        this.txt_height.setText(String.valueOf(this.BtuHeight));
        this.setBtuListener();

        // btuArray must have at least 31 flags; it decides which capacity rows are offered.
        for(int i = 0; i < 31; ++i) {
            if(this.btuArray[i]) {
                this.layout_btu_array[i].setVisibility(View.VISIBLE);
            } else {
                this.layout_btu_array[i].setVisibility(View.GONE);
            }
        }

        // The HDPI seek adjustment comes last so it works on the bars already set up above.
        if(this.isHdpi) {
            this.setHdpiSeeks();
        }

    }

    /**
     * The row and its radio button share one listener, so a tap on either selects the capacity.
     */
    private void setBtuListener() {
        for(int i = 0; i < 31; ++i) {
            this.layout_btu_array[i].setOnClickListener(this.btuClickListener);
            this.rb_btu_array[i].setOnClickListener(this.btuClickListener);
        }

    }

    /**
     * position is 1-based: position 1 checks rb_btu_array[0], and 0 throws
     * ArrayIndexOutOfBoundsException. Clearing every button first leaves only one checked.
     */
    private void btn_clickChecked(int position) {
        for(RadioButton button : this.rb_btu_array) {
            button.setChecked(false);
        }

        this.rb_btu_array[position - 1].setChecked(true);
    }


	/**
	 * Only btn_click stores the chosen value. It reads strBtu as it stands and never assigns it,
	 * so strBtu must already hold the chosen capacity before this call, or the default "0" is
	 * shown.
	 */
	private void btn_click(double selectValue, int selectPosition) {
		dSelectedCapacityVal = selectValue;
		// The checked index is one past selectPosition. strBtuStringArray below uses the same +1
		// offset, while btuPHMMArray uses selectPosition itself, so selectPosition + 1 must stay
		// within strBtuStringArray.
		btn_clickChecked(selectPosition + 1);

		IMLog.d("MainActivity", "BTU:" + strBtu);

		// The equals checks are case-sensitive. With the default empty nation code, the formatted
		// strBtu branch is taken.
		if (strNationCode.equals("PH") || strNationCode.equals("MM")) {
			txt__capacity.setText(btuPHMMArray[selectPosition]);
			layer_step_4_content.setText(btuPHMMArray[selectPosition]);
		} else {
			// The header and the step-4 row format the same strBtu through different StringHelper
			// calls, ChangeComma here and getMoneyFormat below. Changing one does not change the
			// other.
			txt__capacity.setText(StringHelper.ChangeComma(strBtu)
					+ strBtuStringArray[selectPosition + 1]);
			layer_step_4_content.setText(StringHelper.getMoneyFormat(strBtu)
					+ strBtuStringArray[selectPosition + 1]);
		}

		// This marks step 4 as done. selectCapUi and selectCityUi set it back to ico_nextstep.
		layer_step_4_image.setBackgroundResource(R.drawable.ico_comp);
	}

	private void btn_click2(String selectString, int selectPosition) {
		// This does the same display update as btn_click, but it leaves dSelectedCapacityVal
		// unchanged and ignores selectString.
		btn_clickChecked(selectPosition + 1);

		IMLog.d("MainActivity", "BTU:" + strBtu);

		if (strNationCode.equals("PH") || strNationCode.equals("MM")) {
			txt__capacity.setText(btuPHMMArray[selectPosition]);
			layer_step_4_content.setText(btuPHMMArray[selectPosition]);
		} else {
			txt__capacity.setText(StringHelper.ChangeComma(strBtu)
					+ strBtuStringArray[selectPosition + 1]);
			layer_step_4_content.setText(StringHelper.getMoneyFormat(strBtu)
					+ strBtuStringArray[selectPosition + 1]);
		}

		layer_step_4_image.setBackgroundResource(R.drawable.ico_comp);
	}

	/**
	 * This shows the capacity panel and restyles steps 1 to 5. Steps 1 to 2 and 5 stay reachable,
	 * and step 3 stays coloured but is made unclickable.
	 */
	private void selectCapUi() {
		strStep = "4";

		layer_step_1_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_1_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_3_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_4_line.setBackgroundResource(R.drawable.list_now_bg);
		layer_step_5_line.setBackgroundResource(R.drawable.list_bg);

		layer_step1.setVisibility(View.GONE);
		layer_city_switch_mode.setVisibility(View.GONE);
		layer_step1_2.setVisibility(View.GONE);
		layer_step2.setVisibility(View.GONE);
		layer_step3.setVisibility(View.GONE);
		layer_step4.setVisibility(View.VISIBLE);
		layer_step5.setVisibility(View.GONE);
		layer_step6.setVisibility(View.GONE);
		txt_result_condition_layout.setVisibility(View.GONE);

		// The deprecated getColorStateList call is what the class-level deprecation suppression
		// covers. It is used for every reachable row.
		layer_step_1_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_image.setVisibility(View.VISIBLE);
		layer_step_1_line.setClickable(true);

		layer_step_1_2_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_2_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_2_image.setVisibility(View.VISIBLE);
		layer_step_1_2_line.setClickable(true);

		layer_step_2_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_2_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_2_image.setVisibility(View.VISIBLE);
		layer_step_2_line.setClickable(true);

		layer_step_3_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_3_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_3_image.setVisibility(View.VISIBLE);
		layer_step_3_line.setClickable(false);

		layer_step_4_title.setTextColor(Color.parseColor("#9a9a9a"));
		layer_step_4_content.setTextColor(Color.parseColor("#5d5c5c"));
		layer_step_4_image.setVisibility(View.INVISIBLE);
		layer_step_4_line.setClickable(false);

		layer_step_5_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_5_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_5_image.setVisibility(View.VISIBLE);
		layer_step_5_line.setClickable(true);

		// Re-entering this step clears any previously chosen capacity text and the done icon that
		// btn_click set. Only step 4 and step 5 texts are reset, and earlier steps keep their
		// summaries.
		layer_step_4_content.setText(stringHash.get("string_42"));
		layer_step_4_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_5_content.setText(stringHash.get("string_57"));
		layer_step_5_image.setBackgroundResource(R.drawable.ico_nextstep);
	}

	/**
	 * Every earlier row stays clickable, so the user can go back to any step from the product
	 * panel. Only the step 5 summary is reset here.
	 */
	private void selectProductUi() {
		strStep = "5";

		layer_step_1_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_1_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_3_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_4_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_5_line.setBackgroundResource(R.drawable.list_now_bg);

		layer_step1.setVisibility(View.GONE);
		layer_city_switch_mode.setVisibility(View.GONE);
		layer_step1_2.setVisibility(View.GONE);
		layer_step2.setVisibility(View.GONE);
		layer_step3.setVisibility(View.GONE);
		layer_step4.setVisibility(View.GONE);
		layer_step5.setVisibility(View.VISIBLE);
		layer_step6.setVisibility(View.GONE);
		txt_result_condition_layout.setVisibility(View.GONE);

		layer_step_1_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_image.setVisibility(View.VISIBLE);
		layer_step_1_line.setClickable(true);

		layer_step_1_2_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_2_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_2_image.setVisibility(View.VISIBLE);
		layer_step_1_2_line.setClickable(true);

		layer_step_2_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_2_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_2_image.setVisibility(View.VISIBLE);
		layer_step_2_line.setClickable(true);

		layer_step_3_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_3_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_3_image.setVisibility(View.VISIBLE);
		layer_step_3_line.setClickable(true);

		layer_step_4_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_4_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_4_image.setVisibility(View.VISIBLE);
		layer_step_4_line.setClickable(true);

		layer_step_5_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_5_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_5_image.setVisibility(View.VISIBLE);
		layer_step_5_line.setClickable(true);

		layer_step_5_content.setText(stringHash.get("string_57"));
		layer_step_5_image.setBackgroundResource(R.drawable.ico_nextstep);
	}

	/**
	 * Only the rows are hidden here, and their backgrounds, colours and texts are left as they
	 * were. selectCityUi relies on making them visible again.
	 */
	private void showResultUi() {
		strStep = "6";

		layer_step1.setVisibility(View.GONE);
		layer_step1_2.setVisibility(View.GONE);
		layer_city_switch_mode.setVisibility(View.GONE);
		layer_step2.setVisibility(View.GONE);
		layer_step4.setVisibility(View.GONE);
		layer_step5.setVisibility(View.GONE);
		layer_step6.setVisibility(View.VISIBLE);
		txt_result_condition_layout.setVisibility(View.VISIBLE);

		layer_step_1_line.setVisibility(View.GONE);
		layer_step_1_2_line.setVisibility(View.GONE);
		layer_step_2_line.setVisibility(View.GONE);
		layer_step_4_line.setVisibility(View.GONE);
		layer_step_5_line.setVisibility(View.GONE);
	}

	/**
	 * The condition step is the current row, yet it keeps its click enabled. Unlike selectCityUi,
	 * this method does not reset any row text, so the summaries already shown stay in place.
	 */
	private void selectConditionUi() {
		strStep = "1_2";

		layer_step_1_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_1_2_line.setBackgroundResource(R.drawable.list_now_bg);
		layer_step_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_3_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_4_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_5_line.setBackgroundResource(R.drawable.list_bg);

		layer_step1.setVisibility(View.GONE);
		layer_city_switch_mode.setVisibility(View.GONE);
		layer_step1_2.setVisibility(View.VISIBLE);
		layer_step2.setVisibility(View.GONE);
		layer_step3.setVisibility(View.GONE);
		layer_step4.setVisibility(View.GONE);
		layer_step5.setVisibility(View.GONE);
		layer_step6.setVisibility(View.GONE);
		txt_result_condition_layout.setVisibility(View.GONE);

		layer_step_1_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_image.setVisibility(View.VISIBLE);
		layer_step_1_line.setClickable(true);

		layer_step_1_2_title.setTextColor(Color.parseColor("#9a9a9a"));
		layer_step_1_2_content.setTextColor(Color.parseColor("#5d5c5c"));
		layer_step_1_2_image.setVisibility(View.INVISIBLE);
		layer_step_1_2_line.setClickable(true);

		layer_step_2_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_2_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_2_image.setVisibility(View.VISIBLE);
		layer_step_2_line.setClickable(true);

		layer_step_3_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_3_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_3_image.setVisibility(View.INVISIBLE);
		layer_step_3_line.setClickable(false);

		layer_step_4_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_4_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_4_image.setVisibility(View.INVISIBLE);
		layer_step_4_line.setClickable(false);

		layer_step_5_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_5_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_5_image.setVisibility(View.INVISIBLE);
		layer_step_5_line.setClickable(true);

	}

	private void selectCityUi() {
		strStep = "1";

		// showResultUi hides these rows with GONE, so they must be made visible again before the
		// list is restyled. Without this, returning from the result screen leaves the step list
		// empty.
		layer_step_1_line.setVisibility(View.VISIBLE);
		layer_step_1_2_line.setVisibility(View.VISIBLE);
		layer_step_2_line.setVisibility(View.VISIBLE);
		layer_step_3_line.setVisibility(View.VISIBLE);
		layer_step_4_line.setVisibility(View.VISIBLE);
		layer_step_5_line.setVisibility(View.VISIBLE);

		// The row styles follow one pattern across all panel methods. The current step gets
		// list_now_bg, fixed #9a9a9a/#5d5c5c text, a hidden image and no click. Reachable steps
		// get the selector colours, a visible image and clicks. Unreached steps get
		// #CACACA/#ABABAB text, a hidden image and no click.
		layer_step_1_line.setBackgroundResource(R.drawable.list_now_bg);
		layer_step_1_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_3_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_4_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_5_line.setBackgroundResource(R.drawable.list_bg);

		layer_step1.setVisibility(View.VISIBLE);
		layer_city_switch_mode.setVisibility(View.VISIBLE);
		layer_step1_2.setVisibility(View.GONE);
		layer_step2.setVisibility(View.GONE);
		layer_step3.setVisibility(View.GONE);
		layer_step4.setVisibility(View.GONE);
		layer_step5.setVisibility(View.GONE);
		layer_step6.setVisibility(View.GONE);
		txt_result_condition_layout.setVisibility(View.GONE);

		layer_step_1_title.setTextColor(Color.parseColor("#9a9a9a"));
		layer_step_1_content.setTextColor(Color.parseColor("#5d5c5c"));
		layer_step_1_image.setVisibility(View.INVISIBLE);
		layer_step_1_line.setClickable(false);

		layer_step_1_2_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_2_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_2_image.setVisibility(View.VISIBLE);
		layer_step_1_2_line.setClickable(true);

		layer_step_2_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_2_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_2_image.setVisibility(View.INVISIBLE);
		layer_step_2_line.setClickable(false);

		layer_step_3_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_3_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_3_image.setVisibility(View.INVISIBLE);
		layer_step_3_line.setClickable(false);

		layer_step_4_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_4_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_4_image.setVisibility(View.INVISIBLE);
		layer_step_4_line.setClickable(false);

		layer_step_5_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_5_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_5_image.setVisibility(View.INVISIBLE);
		layer_step_5_line.setClickable(false);

		// Starting over resets every row's summary text and icon to its prompt. This wipes any
		// selections shown by the other steps.
		layer_step_1_content.setText(stringHash.get("string_38"));
		layer_step_1_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_1_2_content.setText(stringHash.get("string_195"));
		layer_step_1_2_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_2_content.setText(stringHash.get("string_64"));
		layer_step_2_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_3_content.setText(stringHash.get("string_143"));
		layer_step_3_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_4_content.setText(stringHash.get("string_42"));
		layer_step_4_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_5_content.setText(stringHash.get("string_57"));
		layer_step_5_image.setBackgroundResource(R.drawable.ico_nextstep);

		// The panel above may have been scrolled away while a longer step was shown, so jump back
		// to the top.
		main_scroll.fullScroll(View.FOCUS_UP);

	}

	/**
	 * This shows the step-2 panel. Step 3 is left reachable with selector colours, while steps 4
	 * and 5 are greyed out and locked. The summaries for steps 2 to 5 are reset, and those for
	 * steps 1 and 1_2 are kept.
	 */
	@SuppressWarnings("unused")
	private void selectTempUi() {
		strStep = "2";

		layer_step_1_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_1_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_2_line.setBackgroundResource(R.drawable.list_now_bg);
		layer_step_4_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_5_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_3_line.setBackgroundResource(R.drawable.list_bg);

		layer_step1.setVisibility(View.GONE);
		layer_step1_2.setVisibility(View.GONE);
		layer_city_switch_mode.setVisibility(View.GONE);
		layer_step2.setVisibility(View.VISIBLE);
		layer_step4.setVisibility(View.GONE);
		layer_step5.setVisibility(View.GONE);
		layer_step6.setVisibility(View.GONE);
		layer_step3.setVisibility(View.GONE);
		txt_result_condition_layout.setVisibility(View.GONE);

		layer_step_1_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_image.setVisibility(View.VISIBLE);
		layer_step_1_line.setClickable(true);

		layer_step_1_2_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_2_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_2_image.setVisibility(View.VISIBLE);
		layer_step_1_2_line.setClickable(true);

		layer_step_2_title.setTextColor(Color.parseColor("#9a9a9a"));
		layer_step_2_content.setTextColor(Color.parseColor("#5d5c5c"));
		layer_step_2_image.setVisibility(View.INVISIBLE);
		layer_step_2_line.setClickable(false);

		layer_step_4_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_4_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_4_image.setVisibility(View.INVISIBLE);
		layer_step_4_line.setClickable(false);

		layer_step_5_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_5_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_5_image.setVisibility(View.INVISIBLE);
		layer_step_5_line.setClickable(false);

		layer_step_3_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_3_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_3_image.setVisibility(View.VISIBLE);
		layer_step_3_line.setClickable(true);

		layer_step_2_content.setText(stringHash.get("string_64"));
		layer_step_2_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_4_content.setText(stringHash.get("string_42"));
		layer_step_4_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_5_content.setText(stringHash.get("string_57"));
		layer_step_5_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_3_content.setText(stringHash.get("string_143"));
		layer_step_3_image.setBackgroundResource(R.drawable.ico_nextstep);

	}


	/**
	 * Binds the step 5.2 views, rebuilds the competitor list from sel_pos and the two checkboxes,
	 * and sets which step 5 layers show. cb_cooling, cb_heating, stringHash, txt_result,
	 * edit_none_select_2 and the step 5 title and under texts are read here but bound elsewhere,
	 * so they must be set before this runs.
	 */
	private void step5_2() {

		layer_step_5_1 = (LinearLayout) findViewById(R.id.layer_step_5_1);
		step5_indo = (LinearLayout) findViewById(R.id.step5_indo);

		layer_step_5_2_line = (LinearLayout) findViewById(R.id.layer_step_5_2_line);
		layer_step_5_2_title = (TextView) findViewById(R.id.layer_step_5_2_title);
		layer_step_5_2_title.setText(stringHash.get("string_186"));
		layer_step_5_2_content = (TextView) findViewById(R.id.layer_step_5_2_content);
		layer_step_5_2_content.setText(stringHash.get("string_187"));

		// Shown first, then hidden again below for the "IN" code and for sel_pos 0.
		layer_step_5_2_line.setVisibility(View.VISIBLE);// 무조건 보여지니 강제
		layer_step_5_2_line.setOnClickListener(buttonListener);
		layer_step_5_2_line.setClickable(true);
		layer_step5_2 = (LinearLayout) findViewById(R.id.layer_step5_2);// 업체 리스트 롱
		layer_step_5_2_image = (TextView) findViewById(R.id.layer_step_5_2_image);
		// Stays hidden until a competitor is chosen in the list.
		layer_step_5_2_image.setVisibility(View.INVISIBLE);

		rl_none_select5_3_1_2 = (RelativeLayout) findViewById(R.id.rl_none_select5_3_1_2);
		rl_none_select5_3_2 = (RelativeLayout) findViewById(R.id.rl_none_select5_3_2);
		txt_step5_3_1_under_1 = (TextView) findViewById(R.id.txt_step5_3_1_under_1);
		txt_step5_3_1_under_1.setText(stringHash.get("string_193"));
		txt_step5_3_1_under_2 = (TextView) findViewById(R.id.txt_step5_3_1_under_2);
		txt_step5_3_1_under_2.setText(stringHash.get("string_194"));
		edit_none_select5_3_1_2 = (EditText) findViewById(R.id.edit_none_select5_3_1_2);
		layout5_3_1Unit2 = (LinearLayout) findViewById(R.id.layout5_3_1Unit2);
		iv_heating_question = (ImageView) findViewById(R.id.iv_heating_question);

		// 인도

		layer_step_5_1_1 = (LinearLayout) findViewById(R.id.layer_step_5_1_1);
		txt_step5_under_1_1 = (TextView) findViewById(R.id.txt_step5_under_1_1);
		edit_none_select_1_capacity1 = (EditText) findViewById(R.id.edit_none_select_1_capacity1);
		edit_none_select_1_1 = (EditText) findViewById(R.id.edit_none_select_1_1);
		txt_none_select_unit_1_1 = (TextView) findViewById(R.id.txt_none_select_unit_1_1);
		ivUnitChange_1 = (ImageView) findViewById(R.id.ivUnitChange_1);
		edit_none_select_2_1 = (EditText) findViewById(R.id.edit_none_select_2_1);
		txt_none_select_unit_2_1 = (TextView) findViewById(R.id.txt_none_select_unit_2_1);

		layer_step_5_1_2 = (LinearLayout) findViewById(R.id.layer_step_5_1_2);
		txt_step5_under_1_2 = (TextView) findViewById(R.id.txt_step5_under_1_2);
		edit_none_select_1_capacity2 = (EditText) findViewById(R.id.edit_none_select_1_capacity2);
		edit_none_select_1_2 = (EditText) findViewById(R.id.edit_none_select_1_2);
		txt_none_select_unit_1_2 = (TextView) findViewById(R.id.txt_none_select_unit_1_2);
		ivUnitChange_2 = (ImageView) findViewById(R.id.ivUnitChange_2);
		edit_none_select_2_2 = (EditText) findViewById(R.id.edit_none_select_2_2);
		txt_none_select_unit_2_2 = (TextView) findViewById(R.id.txt_none_select_unit_2_2);

		layer_step_5_1_3 = (LinearLayout) findViewById(R.id.layer_step_5_1_3);
		txt_step5_under_1_3 = (TextView) findViewById(R.id.txt_step5_under_1_3);
		edit_none_select_1_capacity3 = (EditText) findViewById(R.id.edit_none_select_1_capacity3);
		edit_none_select_1_3 = (EditText) findViewById(R.id.edit_none_select_1_3);
		txt_none_select_unit_1_3 = (TextView) findViewById(R.id.txt_none_select_unit_1_3);
		ivUnitChange_3 = (ImageView) findViewById(R.id.ivUnitChange_3);
		edit_none_select_2_3 = (EditText) findViewById(R.id.edit_none_select_2_3);
		txt_none_select_unit_2_3 = (TextView) findViewById(R.id.txt_none_select_unit_2_3);
		layout5_3_1Unit2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Reads the entry at sel_competitor_pos, which is -1 from the reset below until a
				// list item is clicked.
				if (sel_pos == 1 && competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_188"))) {
					PopupUtil.showDialog(MainActivity.this, stringHash.get("string_190"), true);
				}

				// Both heating competitor types show the same dialog.
				if (sel_pos == 1 && competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_189"))) {
					PopupUtil.showDialog(MainActivity.this, stringHash.get("string_190"), true);
				}
			}
		});
		txt_none_select5_3_1_unit_2 = (TextView) findViewById(R.id.txt_none_select5_3_1_unit_2);
		txt_step5_3_1_under_3 = (TextView) findViewById(R.id.txt_step5_3_1_under_3);

		txt_step5_3_1_under_4 = (TextView) findViewById(R.id.txt_step5_3_1_under_4);
		txt_step5_3_1_under_4.setText(stringHash.get("string_118"));
		edit_none_select5_3_2 = (EditText) findViewById(R.id.edit_none_select5_3_2);
		txt_none_select_unit5_3_2 = (TextView) findViewById(R.id.txt_none_select_unit5_3_2);


		/** 경쟁 제품 리스트 DATA */
		competitorTypeList = new ArrayList<String>();
		// Parallel to competitorTypeList, index for index, holding a fixed type code per entry (0,
		// 1 or 2); codes keep their value when earlier entries are left out, so with cooling
		// checked and heating unchecked the lists are [string_188, string_189] and [1, 2].
		ArrayList<Integer> competitorTypeList_radio = new ArrayList<Integer>();	/** radio SET/GONE */

		// Entries are only added when sel_pos is 1, so for any other sel_pos the list stays empty.
		if (sel_pos == 1 && (cb_cooling.isChecked() == false)) {/** Cooling Only 선택안되었을때 추가 */
			competitorTypeList.add(stringHash.get("string_149"));
			competitorTypeList_radio.add(0);
		}
		if (sel_pos == 1 && (cb_heating.isChecked() == false)) {
			competitorTypeList.add(stringHash.get("string_188"));
			competitorTypeList.add(stringHash.get("string_189"));
			competitorTypeList_radio.add(1);
			competitorTypeList_radio.add(2);
		}

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layer_step5_2.getLayoutParams();
		// Row height is the system display density times 48, truncated to whole pixels, times the
		// entry count; for example a density of 2.0 with three entries gives 96 * 3 = 288 px, and
		// an empty list gives a height of 0.
		int temp_step5_2_size = (int) (Resources.getSystem().getDisplayMetrics().density * 48.0f) * competitorTypeList.size();
		params.height = temp_step5_2_size;
		layer_step5_2.setLayoutParams(params);

		step5_2listview = (ListView) findViewById(R.id.step5_2listview);

		step5_2Adapter = new Step5_2Adapter(MainActivity.this, competitorTypeList, competitorTypeList_radio, stringHash.get("string_149"), stringHash.get("string_193") + " : ", cb_cooling.isChecked(), cb_heating.isChecked());/** cb_cooling 값 가져오기 */
		step5_2Adapter.notifyDataSetChanged();
		step5_2listview.setAdapter(step5_2Adapter);
		showCompetitorList(step5_2listview, competitorTypeList, competitorTypeList_radio, stringHash.get("string_149"), stringHash.get("string_193") + " : ");

		// -1 means no competitor chosen; it is reset every time this method runs.
		sel_competitor_pos = -1;
		((RelativeLayout) findViewById(R.id.layer_cooling_input)).setVisibility(View.VISIBLE);
		((LinearLayout) findViewById(R.id.layer_cooling_switch)).setVisibility(View.VISIBLE);
		((RelativeLayout) findViewById(R.id.layer_cooling_price)).setVisibility(View.VISIBLE);
		// The "IN" nation code uses the separate step5_indo layout and hides steps 5.1 and 5.2.
		if (strNationCode.equals("IN")) {
			step5_indo.setVisibility(View.VISIBLE);
			layer_step_5_1.setVisibility(View.GONE);
			layer_step_5_2_line.setVisibility(View.GONE);

			// The unit count is taken from the displayed step 3 text, so the comparisons below
			// depend on that exact wording.
			String unit_is = layer_step_3_content.getText().toString();
			Log.d("MainActivity", "unit_is : " + unit_is);

			// Any other text leaves the three unit rows with whatever visibility they already had.
			if (unit_is.equals("Multi (1 Unit)")) {
				layer_step_5_1_1.setVisibility(View.VISIBLE);
				layer_step_5_1_2.setVisibility(View.GONE);
				layer_step_5_1_3.setVisibility(View.GONE);
			} else if (unit_is.equals("Multi (2 Unit)")) {
				layer_step_5_1_1.setVisibility(View.VISIBLE);
				layer_step_5_1_2.setVisibility(View.VISIBLE);
				layer_step_5_1_3.setVisibility(View.GONE);
			} else if (unit_is.equals("Multi (3 Unit)")) {
				layer_step_5_1_1.setVisibility(View.VISIBLE);
				layer_step_5_1_2.setVisibility(View.VISIBLE);
				layer_step_5_1_3.setVisibility(View.VISIBLE);
			}

		} else {
			layer_step_5_1.setVisibility(View.VISIBLE);
			step5_indo.setVisibility(View.GONE);

			// Only sel_pos 0 and 1 are handled; any other value keeps the visibility set above.
			if (sel_pos == 0) {
				layer_step_5_2_line.setVisibility(View.GONE);// STEP5.2
				layer_step5_2.setVisibility(View.GONE); // STEP5.2 리스트 가리기
				layer_step_5_1.setVisibility(View.VISIBLE); // STEP5.1 보여주기
				txt_step5_under_1.setVisibility(View.VISIBLE);

				txt_step5_3_1_under_1.setVisibility(View.GONE);
				txt_step5_3_1_under_2.setVisibility(View.GONE);
				txt_step5_3_1_under_4.setVisibility(View.GONE);
				rl_none_select5_3_1_2.setVisibility(View.GONE);
				rl_none_select5_3_2.setVisibility(View.GONE);
				txt_step5_3_1_under_3.setVisibility(View.GONE);
				txt_cooling_title.setVisibility(View.GONE);
				txt_Heating_title.setVisibility(View.GONE);
			} else if (sel_pos == 1) {
				layer_step_5_2_line.setVisibility(View.VISIBLE);// STEP5.2
				layer_step5_2.setVisibility(View.VISIBLE); // STEP5.2 리스트 보여주기
				layer_step_5_1.setVisibility(View.GONE); // STEP5.1 가리기
				txt_step5_under_1.setVisibility(View.VISIBLE);
				txt_step5_3_1_under_1.setVisibility(View.VISIBLE);
				txt_step5_3_1_under_2.setVisibility(View.VISIBLE);
				txt_step5_3_1_under_4.setVisibility(View.VISIBLE);
				rl_none_select5_3_1_2.setVisibility(View.VISIBLE);
				txt_step5_3_1_under_3.setVisibility(View.VISIBLE);
				txt_step5_under_2.setVisibility(View.VISIBLE);
				txt_cooling_title.setVisibility(View.GONE);
				txt_Heating_title.setVisibility(View.GONE);
			}
		}

		step5_2listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				step5_2Adapter.setSelectedIndex(position);
				step5_2Adapter.notifyDataSetChanged();
				markCompetitor(position);

				layer_step_5_2_image.setBackgroundResource(R.drawable.ico_comp);
				layer_step_5_2_image.setVisibility(View.VISIBLE);
				isStep5_2 = true;
				sel_competitor_pos = position;
				layer_step_5_2_content.setText(competitorTypeList.get(position));
				txt_step5_under_1.setVisibility(View.GONE);
				txt_cooling_title.setVisibility(View.GONE);
				txt_Heating_title.setVisibility(View.GONE);
				// Accepts digits with a decimal point; the text is cleared in each branch below.
				edit_none_select5_3_1_2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				// Entries are matched by their display text from stringHash, so the list must be
				// built from the same strings.
				if (competitorTypeList.get(position).equals(stringHash.get("string_149"))) {
					txt_step5_under_2.setVisibility(View.GONE);
					layer_step_5_1.setVisibility(View.VISIBLE);
					rl_none_select5_3_2.setVisibility(View.GONE);
					txt_step5_3_1_under_3.setVisibility(View.VISIBLE);
					txt_none_select5_3_1_unit_2.setText("COP (W/W)");
					iv_heating_question.setVisibility(View.INVISIBLE);
					edit_none_select5_3_1_2.setText("");

					// With heating checked, the cooling-only choice needs no second input row, so
					// it is hidden.
					if (sel_pos == 1 && (cb_heating.isChecked() == true)) {
						txt_step5_3_1_under_2.setVisibility(View.GONE);
						rl_none_select5_3_1_2.setVisibility(View.GONE);
						txt_step5_3_1_under_3.setVisibility(View.GONE);
					}

					// The result appears only once every required input is flagged; when heating
					// is checked, bHeatingInput is not required.
					if (sel_pos == 1 && (cb_cooling.isChecked() == false) && (cb_heating.isChecked() == false)) {
						if (bInv && bCoolingInput && bCoolingPrice && bHeatingInput) {
							txt_result.setVisibility(View.VISIBLE);
							txt_result.requestFocus();
						} else {
							txt_result.setVisibility(View.GONE);
						}
					} else if (sel_pos == 1 && (cb_cooling.isChecked() == false) && (cb_heating.isChecked() == true)) {
						if (bInv && bCoolingInput && bCoolingPrice) {
							txt_result.setVisibility(View.VISIBLE);
							txt_result.requestFocus();
						} else {
							txt_result.setVisibility(View.GONE);
						}
					}
				}
				else if (competitorTypeList.get(position).equals(stringHash.get("string_188"))) {
					txt_step5_under_2.setVisibility(View.VISIBLE);
					layer_step_5_1.setVisibility(View.VISIBLE);
					rl_none_select5_3_2.setVisibility(View.VISIBLE);
					txt_step5_3_1_under_3.setVisibility(View.GONE);
					txt_none_select5_3_1_unit_2.setText("kW (Power Input)");
					iv_heating_question.setVisibility(View.VISIBLE);
					txt_cooling_title.setVisibility(View.VISIBLE);
					txt_Heating_title.setVisibility(View.VISIBLE);
					edit_none_select5_3_1_2.setText("");
					// With cooling checked, the cooling input, switch and price rows are hidden;
					// they are shown again only when step5_2 runs again.
					if (cb_cooling.isChecked()) {
						txt_step5_3_1_under_1.setVisibility(View.GONE);
						txt_step5_under_2.setVisibility(View.GONE);

						((RelativeLayout) findViewById(R.id.layer_cooling_input)).setVisibility(View.GONE);
						((LinearLayout) findViewById(R.id.layer_cooling_switch)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.layer_cooling_price)).setVisibility(View.GONE);

					}

				}
				else if (competitorTypeList.get(position).equals(stringHash.get("string_189"))) {
					txt_step5_under_2.setVisibility(View.VISIBLE);
					layer_step_5_1.setVisibility(View.VISIBLE);
					rl_none_select5_3_2.setVisibility(View.VISIBLE);
					txt_step5_3_1_under_3.setVisibility(View.GONE);
					txt_none_select5_3_1_unit_2.setText("kW (Power Input)");
					iv_heating_question.setVisibility(View.VISIBLE);
					edit_none_select5_3_1_2.setText("");
					txt_cooling_title.setVisibility(View.VISIBLE);
					txt_Heating_title.setVisibility(View.VISIBLE);
					if (cb_cooling.isChecked()) {
						txt_step5_3_1_under_1.setVisibility(View.GONE);
						txt_step5_under_2.setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.layer_cooling_input)).setVisibility(View.GONE);
						((LinearLayout) findViewById(R.id.layer_cooling_switch)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.layer_cooling_price)).setVisibility(View.GONE);
					}

				}

				//냉난방 경쟁제품이 하나라도 있을 경우 입력을 위해 추가
				if (sel_pos == 1 && !competitorTypeList.get(position).equals(stringHash.get("string_149"))) {
					// Any heating competitor adds an input, so edit_none_select_2 moves focus
					// onward instead of finishing.
					edit_none_select_2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				}

				// The list collapses after every choice.
				layer_step5_2.setVisibility(View.GONE);
			}
		});
		
	}


	/** Hook: CacMainActivity shows the competitor list with its own adapter. */
	void showCompetitorList(ListView list, ArrayList<String> types, ArrayList<Integer> typeCodes, String content, String title) {
	}

	/** Hook: CacMainActivity marks the chosen competitor in its own adapter. */
	void markCompetitor(int position) {
	}

    /**
     * Binds the input layer, clears every field, then attaches the focus and text listeners. Last,
     * it snaps strBtu to a listed capacity. The listeners are attached with add/set calls each
     * time this runs.
     */
    private void step3(){

        selectProductUi();

        // 3.Layer //
        edit_none_select_1 = (EditText) findViewById(R.id.edit_none_select_1);
        edit_none_select_2 = (EditText) findViewById(R.id.edit_none_select_2);
        txt_step5_under_1 = (TextView) findViewById(R.id.txt_step5_under_1);
        txt_step5_under_2 = (TextView) findViewById(R.id.txt_step5_under_2);
        txt_cooling_title = (TextView) findViewById(R.id.txt_cooling_title);
        txt_cooling_title.setVisibility(View.GONE);
        txt_Heating_title = (TextView) findViewById(R.id.txt_Heating_title);
        txt_Heating_title.setVisibility(View.GONE);

        txt_cooling_title.setText(stringHash.get("string_193"));
        txt_Heating_title.setText(stringHash.get("string_194"));

        txt_none_select_unit_1 = (TextView) findViewById(R.id.txt_none_select_unit_1);
        layoutUnit = (LinearLayout) findViewById(R.id.layoutUnit);

        txt_none_select_unit_2 = (TextView) findViewById(R.id.txt_none_select_unit_2);

        ivUnitChange = (ImageView) findViewById(R.id.ivUnitChange);
        TextView tv_unitChange_right= (TextView) findViewById(R.id.tv_unitChange_right);
        // Capacities under 65000 label the seasonal rating SEER, and 65000 or more label it IEER.
        // The same threshold is repeated in every unit label below.
        tv_unitChange_right.setText(Integer.parseInt(strBtu) < 65000 ? "SEER" : "IEER");

        //multi
        step5_2();

        // txt_step5_under_1_1..3, ivUnitChange_1..3, txt_none_select_unit_1_1..3 and the other
        // multi-unit fields are not looked up in this method. They must already be bound by this
        // point, or the calls below throw NullPointerException.
        txt_step5_under_1.setText(stringHash.get("string_149"));
		txt_step5_under_1_1.setText(stringHash.get("string_149")+" #1");
		txt_step5_under_1_2.setText(stringHash.get("string_149")+" #2");
		txt_step5_under_1_3.setText(stringHash.get("string_149")+" #3");
        // For these nation codes, the first label is replaced by fixed text. The LANG_SETTING
        // preference chooses between the Spanish and English wording, and the default "local"
        // gives Spanish.
        if(strNationCode.equals("CR") ||  strNationCode.equals("DO") ||  strNationCode.equals("EC") ||
                strNationCode.equals("SV") ||  strNationCode.equals("GT") ||  strNationCode.equals("HN") ||
                strNationCode.equals("JM") ||  strNationCode.equals("NI") ||  strNationCode.equals("PA") ||  strNationCode.equals("PR")){

            txt_step5_under_1.setText("Conventional On/Off");
            if(prefs.getString("LANG_SETTING", "local").equals("local")){
                txt_step5_under_1.setText("Constante Otras Marcas");
            } else {
                txt_step5_under_1.setText("Constant Other Brands");
            }

        }
        // The KEY_IS_BTU_UNIT preference picks the ratio unit, and its default false gives
        // "(W/W)". Note the spacing: the EER form reads "EER (W/W)", while the seasonal form has
        // no space, e.g. "SEER(W/W)".
        String strCommonBtuUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false) ? "(Btu/h-W)" : "(W/W)";
        // Each unit label starts in EER mode. The else branch matches the text the click handler
        // shows after the icon is toggled off.
        ivUnitChange.setSelected(true);
        if(ivUnitChange.isSelected()){
            txt_none_select_unit_1.setText("EER "+strCommonBtuUnit);
        } else {
            txt_none_select_unit_1.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
        }

        //multi
        ivUnitChange_1.setSelected(true);
        // The three multi-unit icons start selected together. Their click handlers rely on all
        // three sharing one state.
        if(ivUnitChange_1.isSelected()){
            txt_none_select_unit_1_1.setText("EER "+strCommonBtuUnit);
        } else {
            txt_none_select_unit_1_1.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
        }

        //multi
        ivUnitChange_2.setSelected(true);
        if(ivUnitChange_2.isSelected()){
            txt_none_select_unit_1_2.setText("EER "+strCommonBtuUnit);
        } else {
            txt_none_select_unit_1_2.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
        }

        //multi
        ivUnitChange_3.setSelected(true);
        if(ivUnitChange_3.isSelected()){
            txt_none_select_unit_1_3.setText("EER "+strCommonBtuUnit);
        } else {
            txt_none_select_unit_1_3.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
        }

        // English fallback for when the string table has no string_151 entry.
        if(stringHash.get("string_151")==null){
            txt_step5_under_2.setText("* Input EER value by 0.01");
            txt_step5_3_1_under_3.setText("* Input EER value by 0.01");

        } else{
            txt_step5_under_2.setText("* "+stringHash.get("string_151"));
            txt_step5_3_1_under_3.setText("* "+stringHash.get("string_151"));

        }

        txt_none_select_unit_2.setText(strNationMoney);
        //multi
        txt_none_select_unit_2_1.setText(strNationMoney);
        txt_none_select_unit_2_2.setText(strNationMoney);
        txt_none_select_unit_2_3.setText(strNationMoney);
        txt_none_select_unit5_3_2.setText(strNationMoney);

        // The fields are cleared before any text watcher below is attached, so these resets do not
        // touch the input flags.
        edit_none_select_1.setText("");
        edit_none_select_2.setText("");
        edit_none_select5_3_2.setText("");
        if("BR".equals(strNationCode)){
            // Brazil starts with a prefilled value. It is set before the watcher exists, so
            // bCoolingInput is not set by it. Only a later edit of this field changes that flag.
            edit_none_select_1.setText("3.14");
        }
        edit_none_select_1_capacity1.setText("");
        edit_none_select_1_capacity2.setText("");
        edit_none_select_1_capacity3.setText("");
        edit_none_select_1_1.setText("");
        edit_none_select_1_2.setText("");
        edit_none_select_1_3.setText("");
        edit_none_select_2_1.setText("");
        edit_none_select_2_2.setText("");
        edit_none_select_2_3.setText("");
        // This toggles only the single-unit label. The preference is re-read on each click, so a
        // changed unit setting shows on the next toggle.
        ivUnitChange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ivUnitChange.setSelected(!ivUnitChange.isSelected());

                String strCommonBtuUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false) ? "(Btu/h-W)" : "(W/W)";

                if(ivUnitChange.isSelected()){
                    txt_none_select_unit_1.setText("EER "+strCommonBtuUnit);
                } else {
                    txt_none_select_unit_1.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                }
            }
        });

		// Each click sets all three multi-unit icons to the opposite of the clicked icon's state,
		// then relabels all three. This keeps the three units in one rating mode. The handlers for
		// icons 2 and 3 follow the same rule.
		ivUnitChange_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                if(ivUnitChange_1.isSelected()){
                    ivUnitChange_1.setSelected(false);
                    ivUnitChange_2.setSelected(false);
                    ivUnitChange_3.setSelected(false);
                    Log.d("MainActivity", "SEER로 변경");
                } else {
                    ivUnitChange_1.setSelected(true);
                    ivUnitChange_2.setSelected(true);
                    ivUnitChange_3.setSelected(true);
                    Log.d("MainActivity", "EER로 변경");
                }

				String strCommonBtuUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false) ? "(Btu/h-W)" : "(W/W)";

				if(ivUnitChange_1.isSelected()){
                    txt_none_select_unit_1_1.setText("EER "+strCommonBtuUnit);
                    txt_none_select_unit_1_2.setText("EER "+strCommonBtuUnit);
                    txt_none_select_unit_1_3.setText("EER "+strCommonBtuUnit);
				} else {
                    txt_none_select_unit_1_1.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                    txt_none_select_unit_1_2.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                    txt_none_select_unit_1_3.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
				}
			}
		});

        ivUnitChange_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(ivUnitChange_2.isSelected()){
                    Log.d("MainActivity", "EER로 변경");
                    ivUnitChange_1.setSelected(false);
                    ivUnitChange_2.setSelected(false);
                    ivUnitChange_3.setSelected(false);
                } else {
                    Log.d("MainActivity", "SEER로 변경");
                    ivUnitChange_1.setSelected(true);
                    ivUnitChange_2.setSelected(true);
                    ivUnitChange_3.setSelected(true);
                }

                String strCommonBtuUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false) ? "(Btu/h-W)" : "(W/W)";

                if(ivUnitChange_2.isSelected()){
                    txt_none_select_unit_1_1.setText("EER "+strCommonBtuUnit);
                    txt_none_select_unit_1_2.setText("EER "+strCommonBtuUnit);
                    txt_none_select_unit_1_3.setText("EER "+strCommonBtuUnit);
                } else {
                    txt_none_select_unit_1_1.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                    txt_none_select_unit_1_2.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                    txt_none_select_unit_1_3.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                }
            }
        });

        ivUnitChange_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(ivUnitChange_3.isSelected()){
                    Log.d("MainActivity", "EER로 변경");
                    ivUnitChange_1.setSelected(false);
                    ivUnitChange_2.setSelected(false);
                    ivUnitChange_3.setSelected(false);
                } else {
                    Log.d("MainActivity", "SEER로 변경");
                    ivUnitChange_1.setSelected(true);
                    ivUnitChange_2.setSelected(true);
                    ivUnitChange_3.setSelected(true);
                }

                String strCommonBtuUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false) ? "(Btu/h-W)" : "(W/W)";

                if(ivUnitChange_3.isSelected()){
                    txt_none_select_unit_1_1.setText("EER "+strCommonBtuUnit);
                    txt_none_select_unit_1_2.setText("EER "+strCommonBtuUnit);
                    txt_none_select_unit_1_3.setText("EER "+strCommonBtuUnit);
                } else {
                    txt_none_select_unit_1_1.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                    txt_none_select_unit_1_2.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                    txt_none_select_unit_1_3.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                }
            }
        });

        // Tapping the unit row opens a popup with the string_158 text for the current nation code.
        layoutUnit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopupUtil.showDialog(MainActivity.this, stringHash.get("string_158"), strNationCode);
            }
        });

        // =====================================
        //      Cooling Input Event 			//
        // =====================================
        edit_none_select_1.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true below consumes every editor action. Focus moves only where this
                // code sends it, and the keyboard's default "next" behaviour never runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    // In competitor mode with neither checkbox checked, "next" skips the cooling
                    // price and goes to the heating input. In every other case it goes to the
                    // cooling price.
                    if(sel_pos == 1){

                        edit_none_select_1.clearFocus();

                        if(cb_cooling.isChecked() || cb_heating.isChecked()){
                            edit_none_select_2.requestFocus();
                        } else {
                            edit_none_select5_3_1_2.requestFocus();
                        }
                    } else {
                        edit_none_select_1.clearFocus();

                        edit_none_select_2.requestFocus();
                    }
                }
                return true;
            }
        });

        edit_none_select5_3_1_2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    edit_none_select5_3_1_2.clearFocus();

                    // After the heating input, focus goes to the heating price when cb_cooling is
                    // checked, and otherwise to the cooling price.
                    if (cb_cooling.isChecked()) {
                         edit_none_select5_3_2.requestFocus();
                    } else {
                        edit_none_select_2.requestFocus();
                    }
                }
                return true;
            }
        });

        edit_none_select_2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // When sel_pos is 1, sel_competitor_pos must be a valid index into
                    // competitorTypeList. For any competitor type other than string_149, done and
                    // next both continue to the heating price. Otherwise the keyboard is hidden.
                    if (sel_pos == 1 && !competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))) {

                        edit_none_select_2.clearFocus();
                        edit_none_select5_3_2.requestFocus();

                    } else {
                        hideKeyboard();
                    }

                } else if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    if (sel_pos == 1 && !competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))) {

                        edit_none_select_2.clearFocus();

                        edit_none_select5_3_2.requestFocus();

                    } else {
                        hideKeyboard();
                    }
                }

                return true;
            }
        });
        edit_none_select5_3_2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The last field in the chain, so only "done" does anything, and that is to hide
                // the keyboard.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                }
                return true;
            }
        });
        // =====================================
        //			Cooling Text Change			//
        // =====================================
        edit_none_select_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // All single-unit watchers follow one pattern. A non-empty field sets its flag and
                // may show txt_result if the mode's other flags are set. An empty field clears the
                // flag and hides txt_result with INVISIBLE, which keeps its layout space. Only
                // emptiness is checked, not whether the text is a number.
                if(s.toString().length() > 0){

                    bCoolingInput = true;

                    // Gates for this field are as follows. With sel_pos not 1, it needs the
                    // cooling input and price. With sel_pos 1 and only cb_heating checked, it
                    // needs the same pair. With only cb_cooling checked, this field never shows
                    // the button. With neither checked, the rule depends on the competitor type.
                    if(sel_pos == 1){
                        if(cb_cooling.isChecked() || cb_heating.isChecked()){
                            if (!cb_cooling.isChecked() && cb_heating.isChecked()) {
                                if (bCoolingInput && bCoolingPrice) {
                                    txt_result.setVisibility(View.VISIBLE);
                                    txt_result.requestFocus();
                                }
                            }
                        } else {
                            // Competitor types are matched by equality against localized strings
                            // from stringHash. The entries in competitorTypeList must equal those
                            // strings exactly. string_149 needs the inverter price, cooling price
                            // and heating input. string_188 or string_189 also need the heating
                            // price. Any other type shows nothing.
                            if(sel_competitor_pos != -1){
                                if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))){
                                    // Other Brand
                                    if (bInv && bCoolingPrice && bHeatingInput) {
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                } else if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_188")) ||
                                        competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_189"))) {
                                    if (bInv && bHeatingInput && bCoolingPrice && bHeatingPrice) {
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                }
                            }
                        }
                    } else {
                        if(bCoolingInput && bCoolingPrice){
                            txt_result.setVisibility(View.VISIBLE);
                            txt_result.requestFocus();
                        }
                    }
                } else {
                    bCoolingInput = false;
                    txt_result.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_1_capacity1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Multi-unit gate, shared by all nine capacity, input and price watchers. The unit
                // count is read from the exact text of layer_step_3_content. "Multi (N Unit)"
                // requires bInv plus the capacity, input and price flags of units 1 to N. Any
                // other text never shows the button.
                if(s.toString().length() > 0){
                    capacity1 = true;

                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            // Multi mode uses txt_result_indo. txt_result is set to GONE so only
                            // one result button is visible.
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    capacity1 = false;
                    // An emptied field hides the multi-unit result button whatever the unit count.
                    // Refilling a field re-runs the gate.
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }


            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_1_capacity2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    capacity2 = true;
                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    capacity2 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });


        edit_none_select_1_capacity3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    capacity3 = true;
                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    capacity3 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_1_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bCoolingInput1 = true;
                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    bCoolingInput1 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_1_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bCoolingInput2 = true;
                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }

                } else {
                    bCoolingInput2 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_1_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bCoolingInput3 = true;
                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }

                } else {
                    bCoolingInput3 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_2_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bCoolingPrice1 = true;
                    String strUnit = layer_step_3_content.getText().toString();
                    Log.d("MainActivity", "bInv!" + bInv);
                    Log.d("MainActivity", "capacity1!" + capacity1);
                    Log.d("MainActivity", "bCoolingInput1!" + bCoolingInput1);
                    Log.d("MainActivity", "bCoolingPrice1!" + bCoolingPrice1);
                    Log.d("MainActivity", "unit_is!" + strUnit);
                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            Log.d("MainActivity", "호출!");
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }

                } else {
                    bCoolingPrice1 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_2_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bCoolingPrice2 = true;
                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }

                } else {
                    bCoolingPrice2 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_2_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bCoolingPrice3 = true;
                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }

                } else {
                    bCoolingPrice3 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // =====================================
        //      Heating Input Event 			//
        // =====================================
        edit_none_select5_3_1_2.addTextChangedListener(new TextWatcher() {
            // Heating input watcher. The only-cb_cooling mode mirrors the cooling watcher's
            // only-cb_heating mode: the heating input and price alone are enough there.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){

                    bHeatingInput = true;
                    if(sel_pos == 1){

                        if(cb_cooling.isChecked() || cb_heating.isChecked()){
                            if (cb_cooling.isChecked() && !cb_heating.isChecked()) {
                                if (bHeatingInput && bHeatingPrice) {
                                    txt_result.setVisibility(View.VISIBLE);
                                    txt_result.requestFocus();
                                }
                            }
                        } else {
                            if(sel_competitor_pos != -1){
                                if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))){
                                    // Other Brand
                                    if (bInv && bCoolingInput && bCoolingPrice) {
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                } else if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_188")) ||
                                        competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_189"))) {

                                    // Competitor types string_188 and string_189 need all four
                                    // single-unit fields plus the inverter price.
                                    if (bInv && bCoolingInput && bCoolingPrice && bHeatingPrice) {
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                }
                            }
                        }
                    } else {
                        if (bCoolingInput && bCoolingPrice) {
                            txt_result.setVisibility(View.VISIBLE);
                            txt_result.requestFocus();
                        }
                    }
                } else {
                    bHeatingInput = false;
                    txt_result.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        // =====================================
        //			Cooling Price Text Change			//
        // =====================================
        edit_none_select_2.addTextChangedListener(new TextWatcher() {
            // Cooling price watcher. Its gates match the cooling input watcher, with this field's
            // own flag required in place of the other's.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bCoolingPrice = true;
                    if(sel_pos == 1){

                        if(cb_cooling.isChecked() || cb_heating.isChecked()){
                            if (!cb_cooling.isChecked() && cb_heating.isChecked()) {
                                if (bInv && bCoolingInput && bCoolingPrice) {
                                    txt_result.setVisibility(View.VISIBLE);
                                    txt_result.requestFocus();
                                }
                            }
                        } else {
                            if(sel_competitor_pos != -1){
                                if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))){
                                    // Other Brand
                                    if (bInv && bCoolingInput && bHeatingInput) {
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                } else if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_188")) ||
                                        competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_189"))) {
                                    if (bInv && bCoolingInput && bHeatingInput && bHeatingPrice) {
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                }
                            }
                        }
                    } else {
                        if (bCoolingInput && bCoolingPrice) {
                            txt_result.setVisibility(View.VISIBLE);
                            txt_result.requestFocus();
                        }
                    }
                } else {
                    bCoolingPrice = false;
                    txt_result.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });


        edit_none_select5_3_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bHeatingPrice = true;
                    // The heating price can show the result only in competitor mode. With sel_pos
                    // not 1, filling it changes only bHeatingPrice.
                    if(sel_pos == 1){
                        if(cb_cooling.isChecked() || cb_heating.isChecked()){
                            if (cb_cooling.isChecked() && !cb_heating.isChecked()) {
                                if (bInv && bHeatingInput && bHeatingPrice) {
                                    txt_result.setVisibility(View.VISIBLE);
                                    txt_result.requestFocus();
                                }
                            }
                        } else {
                            // With neither checkbox checked, any chosen competitor type is
                            // accepted here. This differs from the other watchers, which branch on
                            // string_149 versus string_188 and string_189.
                            if(sel_competitor_pos != -1 && bInv && bCoolingInput && bCoolingPrice && bHeatingInput){
                                txt_result.setVisibility(View.VISIBLE);
                                txt_result.requestFocus();
                            }
                        }
                    }
                } else {
                    bHeatingPrice = false;
                    txt_result.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // txt_result is bound after the watchers that use it. This works because those watchers
        // run only on later edits, not when they are registered.
        txt_result = (TextView) findViewById(R.id.txt_result);
        txt_result.setText(stringHash.get("string_36"));
        txt_result.setOnClickListener(buttonListener);

        // Result button for the multi-unit mode. It shares the click listener and label with
        // txt_result.
        txt_result_indo = (TextView) findViewById(R.id.txt_result_indo);
        txt_result_indo.setText(stringHash.get("string_36"));
        txt_result_indo.setOnClickListener(buttonListener);


        // ************************* 〓〓〓 인버터 제품 Layer 관련 〓〓〓 ************************* //
        btn_inv_left = (LinearLayout) findViewById(R.id.btn_inv_left);
        btn_inv_left.setOnClickListener(buttonListener);

        btn_inv_right = (LinearLayout) findViewById(R.id.btn_inv_right);
        btn_inv_right.setOnClickListener(buttonListener);

        btn_std_left = (LinearLayout) findViewById(R.id.btn_std_left);
        btn_std_left.setOnClickListener(buttonListener);

        btn_std_right = (LinearLayout) findViewById(R.id.btn_std_right);
        btn_std_right.setOnClickListener(buttonListener);

        invproducthorizontalview = (KHScrollView) findViewById(R.id.invproducthorizontalview);

        stdproducthorizontalview = (HorizontalScrollView) findViewById(R.id.stdproducthorizontalview);
        // When a fling ends, the product under the scroll position is selected. Nothing is
        // selected while the view is still moving.
        invproducthorizontalview.setOnFlingListener(new KHScrollView.OnFlingListener() {
            @Override
            public void onFlingStarted() {
                Log.e("MainActivity", "움직인다아아아아 : " + invproducthorizontalview.getScrollX());
            }

            @Override
            public void onFlingStopped() {
                Log.e("MainActivity", "멈춘다아아아 : " + invproducthorizontalview.getScrollX());
                // Width of one product's scroll segment; selects the product under the current scroll position
                int intOneValue = (int) Math.ceil((invproducthorizontalview.getChildAt(0).getMeasuredWidth() - getResources().getDisplayMetrics().widthPixels) / (float) invProductList.size());
                // Worked example: child width 3000, screen 1080 and 4 products give ceil(1920 / 4)
                // = 480 per product. A scrollX of 1000 then selects index 2, since 960 <= 1000 <=
                // 1440. At an exact boundary such as 480, both ranges match and the loop breaks on
                // the first, index 0. With an empty list the loop never runs.
                int intCurrentX = invproducthorizontalview.getScrollX();
                for (int i = 0, iNum = (0 * intOneValue); i < invProductList.size(); i++, iNum = (i * intOneValue)) {
                    if ((iNum <= intCurrentX) && (((i + 1) * intOneValue) >= intCurrentX)) {
                        invProductInit(i);
                        break;
                    }
                }
            }
        });

        // 해상도에 따른 여백 60 추가
        intScrollMargin = (int) (((float) 60 * Resources.getSystem().getDisplayMetrics().density));
        IMLog.d("MainActivity", "intScrollMargin:" + intScrollMargin);
        IMLog.d("MainActivity", "width:" + (int) (((float) 150 * Resources.getSystem().getDisplayMetrics().density)));


        // Jumps the page to the bottom so the product and input layers are in view.
        main_scroll.fullScroll(ScrollView.FOCUS_DOWN);

        invproduct_layout = (LinearLayout) findViewById(R.id.invproduct_layout);
        rl_layout = (RelativeLayout) findViewById(R.id.rl_layout);
        stdproduct_layout = (LinearLayout) findViewById(R.id.stdproduct_layout);
        stdproduct_layout_left = (LinearLayout) findViewById(R.id.stdproduct_layout_left);
        stdproduct_layout_right = (LinearLayout) findViewById(R.id.stdproduct_layout_right);

        // Input Inv

        input_inv = (EditText) findViewById(R.id.input_inv);
        // Cleared before its watcher is attached, so this reset does not change bInv.
        input_inv.setText("");

        title_inv = (TextView) findViewById(R.id.title_inv);
        title_inv.setText(stringHash.get("string_155"));
        
        txt_inv_money = (TextView) findViewById(R.id.txt_inv_money);
        txt_inv_money.setText(strNationMoney);

        title_std = (TextView) findViewById(R.id.title_std);
        title_std.setText(stringHash.get("string_60"));

        txt_std_money = (TextView) findViewById(R.id.txt_std_money);
        txt_std_money.setText(strNationMoney);


        // Keypad "next" on the inverter price moves focus to the next input field
        input_inv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // India uses the multi-unit fields. "Next" goes to the first capacity only
                    // once a price is entered, and otherwise the action is consumed and focus
                    // stays.
                    if(strNationCode.equals("IN")){
                        // 제품의 금액이 입력되어있을때
                        if (bInv) {
                            input_inv.clearFocus();
                            edit_none_select_1_capacity1.requestFocus();
                        }
                    } else {
                        // In competitor mode without a chosen competitor, there is no next field,
                        // so the keyboard is hidden instead.
                        if(sel_pos == 1){
                            if(sel_competitor_pos != -1){
                                input_inv.clearFocus();

                                if(!cb_cooling.isChecked()){
                                    edit_none_select_1.requestFocus();
                                } else {
                                    rl_none_select5_3_1_2.requestFocus();
                                }
                            } else {
                                hideKeyboard();
                            }
                        } else {
                            input_inv.clearFocus();

                            edit_none_select_1.requestFocus();
                        }
                    }
                }

                return true;

            }
        });

        // Shows the result button once all required inputs are filled in
        input_inv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bInv = true;
                    // This repeats the gates of the other single-unit watchers with bInv just set
                    // true. Filling the price last therefore shows the button once the mode's
                    // other flags are already set.
                    if(sel_pos == 1){
                        if(cb_cooling.isChecked() || cb_heating.isChecked()){
                            if(!cb_cooling.isChecked() && cb_heating.isChecked()){
                                if(bCoolingInput && bCoolingPrice){
                                    txt_result.setVisibility(View.VISIBLE);
                                    txt_result.requestFocus();
                                }
                            } else if(cb_cooling.isChecked() && !cb_heating.isChecked()){
                                if(bHeatingInput && bHeatingPrice){
                                    txt_result.setVisibility(View.VISIBLE);
                                    txt_result.requestFocus();
                                }
                            }
                        } else {
                            if(sel_competitor_pos != -1){
                                if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))){
                                    if(bCoolingInput && bCoolingPrice && bHeatingInput){
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                } else if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_188")) ||
                                        competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_189"))){
                                    if(bCoolingInput && bCoolingPrice && bHeatingInput && bHeatingPrice){
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                }
                            }
                        }
                    } else {
                        if(bCoolingInput && bCoolingPrice){
                            txt_result.setVisibility(View.VISIBLE);
                            txt_result.requestFocus();
                        }
                    }
                } else {
                    bInv = false;
                    txt_result.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The inverter price is the first field filled, so it takes the initial focus.
        input_inv.requestFocus();

        // 저장된 용량 번호에 따라서 달라짐.
        boolean isExist =false;
        // Snaps strBtu to capacityList (Integer.valueOf throws on non-numeric text). An exact
        // match keeps the value and only relabels for PH and MM. Otherwise the value is rounded up
        // to the first listed capacity at or above it. Example: with [9000, 12000, 18000], 5000
        // becomes 9000 and 10000 becomes 12000. 20000 matches no range, so strBtu and the labels
        // stay unchanged.
        int intBtu= Integer.valueOf(strBtu);
        for(int i=0; i<capacityList.size();i++){
            if (intBtu== capacityList.get(i)) {
                isExist=true;
                break;
            }
        }
        if(isExist){
            // PH and MM show the label from getRACPHUnit instead of a formatted number, whether or
            // not the value was rounded.
            if(strNationCode.equals("PH") || strNationCode.equals("MM")){
                txt__capacity.setText(getRACPHUnit());
                layer_step_4_content.setText(getRACPHUnit());
            }
        }else{
            if(capacityList.size() > 0) {
                for (int i = 0; i < capacityList.size(); i++) {
                    int intCurrent = capacityList.get(i);
                    if (i == 0) {
                        if (intBtu < intCurrent) {
                            strBtu = String.valueOf(intCurrent);
                            if(strNationCode.equals("PH") || strNationCode.equals("MM")){
                                txt__capacity.setText(getRACPHUnit());
                                layer_step_4_content.setText(getRACPHUnit());
                            } else {
                                // The label is the formatted capacity followed by the first unit
                                // string, so strBtuStringArray needs at least one element. Both
                                // capacity labels always get the same text.
                                txt__capacity.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);
                                layer_step_4_content.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);
                            }
                            // Stops at the first matching range so strBtu is rounded only once.
                            return;
                        }
                    } else {
                        int intCurrent_before = capacityList.get(i - 1);
                        if (intCurrent_before < intBtu && intBtu <= intCurrent) {
                            strBtu = String.valueOf(intCurrent);
                            if(strNationCode.equals("PH") || strNationCode.equals("MM")){
                                txt__capacity.setText(getRACPHUnit());
                                layer_step_4_content.setText(getRACPHUnit());
                            } else {
                                txt__capacity.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);
                                layer_step_4_content.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);
                            }
                            return;
                        }
                    }
                }
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        if (layer_step5.getVisibility() == View.VISIBLE) {
            // Returning here also skips the step5_indo labels below.
            if (ivUnitChange == null) {
                return;
            }
            // The Btu/h-W suffix is used only when the stored flag is true. A missing key gives
            // W/W.
            String strUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false) ? "(Btu/h-W)" : "(W/W)";
            if (ivUnitChange.isSelected()) {
                txt_none_select_unit_1.setText("EER " + strUnit);
            } else {
                // Capacities below 65000 are labelled SEER and larger ones IEER. The default "0"
                // gives SEER, and a non-integer strBtu throws NumberFormatException.
                txt_none_select_unit_1.setText((Integer.parseInt(strBtu) < 65000 ? "SEER" : "IEER") + strUnit);
            }
        }
        if ((step5_indo != null) && step5_indo.getVisibility() == View.VISIBLE) {
            if (ivUnitChange_1 == null) {
                return;
            }
            String strUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false) ? "(Btu/h-W)" : "(W/W)";
            if (ivUnitChange_1.isSelected()) {
                txt_none_select_unit_1_1.setText("EER " + strUnit);
            } else {
                txt_none_select_unit_1_1.setText((Integer.parseInt(strBtu) < 65000 ? "SEER" : "IEER") + strUnit);
            }

            // A missing selector leaves this label and every later one unchanged.
            if (ivUnitChange_2 == null) {
                return;
            }
            if (ivUnitChange_2.isSelected()) {
                txt_none_select_unit_1_2.setText("EER " + strUnit);
            } else {
                txt_none_select_unit_1_2.setText((Integer.parseInt(strBtu) < 65000 ? "SEER" : "IEER") + strUnit);
            }

            if (ivUnitChange_3 == null) {
                return;
            }
            if (ivUnitChange_3.isSelected()) {
                txt_none_select_unit_1_3.setText("EER " + strUnit);
            } else {
                txt_none_select_unit_1_3.setText((Integer.parseInt(strBtu) < 65000 ? "SEER" : "IEER") + strUnit);
            }
        }
    }

    /**
     * Checks the first input against the range for the current mode and unit, shows a toast and
     * returns focus to that field when it is out of range, and returns true when it passes or no
     * range applies.
     */
    private Boolean makeToast152() {

        String string = edit_none_select_1.getText().toString();
        String message = "";
        // Empty text becomes 0, which is below every range, so it always gives a message.
        // Non-numeric text throws NumberFormatException.
        Float value_1 = Float.parseFloat(string == null || string.equals("") ? "0" : string);

        boolean mIsBtuUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false);

        boolean mIsTueCooling = ivUnitChange.isSelected();
        ivUnitChange_1.isSelected();
        ivUnitChange_2.isSelected();
        ivUnitChange_3.isSelected();

        if (mIsTueCooling && mIsBtuUnit) {
            if (!(6.82 <= value_1 && value_1 <= (17.06))) {
                message = "Input EER(Btu/h-W) Value between 6.82 to 17.06";
            }
        } else if (!mIsTueCooling && !mIsBtuUnit) {
            if (!(2.67 <= value_1 && value_1 <= (4.19))) {
                message = "Input SEER(W/W) Value between 2.67 to 4.19";
            }
        } else if (!mIsTueCooling && mIsBtuUnit) {
            if (!(9.11 <= value_1 && value_1 <= (14.29))) {
                message = "Input SEER(Btu/h-W) Value between 9.11 to 14.29";
            }
        } else if (!cb_cooling.isChecked()) {
            if (!(2.00 <= value_1 && value_1 <= (5.00))) {
                message = "Input EER(W/W) Value between 2.00 to 5.00";
            }
        }

        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            edit_none_select_1.requestFocus();
            edit_none_select_2.clearFocus();
        }

        return TextUtils.isEmpty(message);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }


	/**
	 * 4단계 셋팅
	 */

	/**
	 * Rebuilds the step 4 screen and can be called again, so views resolved by an earlier call are
	 * hidden before the language-specific ones are looked up again. The electricity rate is read
	 * from the input field at entry.
	 */
	private void step4() {
		strElectronicRate = ed_input_electronic_rate.getText().toString();
		selectTempUi();
		isFirstStep4 = false;

		info_txt_standard = (TextView) findViewById(R.id.info_txt_standard);
		info_automode = (TextView) findViewById(R.id.info_automode);
		info_automode.setText(stringHash.get("string_157"));
		// Arabic language codes take the separate string_71_1 text for the standard temperature.
		if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
			info_txt_standard.setText(stringHash.get("string_71_1"));			// 기준온도
		} else {
			info_txt_standard.setText(stringHash.get("string_71"));			// 기준온도
		}
		title_temp_step4_2 = (TextView) findViewById(R.id.title_temp_step4_2);
		title_temp_step4_2.setText(stringHash.get("string_74"));
		title_temp_step4_2.setVisibility(View.GONE);
		// On the first call this is still null; on later calls it hides the title found last time,
		// which may belong to the other language layout.
		if(title_temp_step4_3 != null){
			title_temp_step4_3.setVisibility(View.GONE);
		}
		//단가 입력
		rl_step_2_base = (RelativeLayout) findViewById(R.id.rl_step_2_base);
		rl_step_2_arep = (RelativeLayout) findViewById(R.id.rl_step_2_arep);
		rl_step_2_base_heating = (RelativeLayout) findViewById(R.id.rl_step_2_base_heating);
		rl_step_2_arep_heating = (RelativeLayout) findViewById(R.id.rl_step_2_arep_heating);
		text_AM_arep = (TextView) findViewById(R.id.text_AM_arep);
		text_PM_arep = (TextView) findViewById(R.id.text_PM_arep);
		text_AM_base = (TextView) findViewById(R.id.text_AM_base);
		text_PM_base = (TextView) findViewById(R.id.text_PM_base);

		text_AM_arep_heating = (TextView) findViewById(R.id.text_AM_arep_heating);
		text_PM_arep_heating = (TextView) findViewById(R.id.text_PM_arep_heating);
		text_AM_base_heating = (TextView) findViewById(R.id.text_AM_base_heating);
		text_PM_base_heating = (TextView) findViewById(R.id.text_PM_base_heating);
		// Hides the month controls of the previous call before the fields are reassigned below.
		// tabMonth_title_2 is assumed non-null whenever btn_month_all is, because both are set
		// together in either branch.
		if(btn_month_all != null){
			btn_month_all.setVisibility(View.GONE);
			tabMonth_title_2.setVisibility(View.GONE);
		}
		if(btn_month_all_heating != null){
			btn_month_all_heating.setVisibility(View.GONE);
		}
		if(tabMonth_title_2_heating != null){
			tabMonth_title_2_heating.setVisibility(View.GONE);
		}
		// The codes "ar", "areg" and "arb" select the _arep views and hide the base ones; any
		// other code, including the empty default, selects the base views.
		if(strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")){				// 아랍어
			this.title_temp_step4_3 = (TextView) findViewById(R.id.title_temp_step4_3_arep);
			tabTime_title_2 = (TextView) findViewById(R.id.tabTime_title_2_arep);
			tabTime_title_2_heating = (TextView) findViewById(R.id.tabTime_title_2_arep_heating);
			btn_time_all  = (Button) findViewById(R.id.btn_time_all_arep);
			btn_time_all_heating  = (Button) findViewById(R.id.btn_time_all_arep_heating);
			btn_month_all = (Button) findViewById(R.id.btn_month_all_arep);
			btn_month_all_heating = (Button) findViewById(R.id.btn_month_all_arep_heating);

			tabMonth_title_2 = (TextView) findViewById(R.id.tabMonth_title_2_arep);
			tabMonth_title_2_heating = (TextView) findViewById(R.id.tabMonth_title_2_arep_heating);


			rl_step_2_arep.setVisibility(View.VISIBLE);
			rl_step_2_base.setVisibility(View.GONE);

			text_AM_arep.setVisibility(View.VISIBLE);
			text_PM_arep.setVisibility(View.VISIBLE);

			text_AM_base.setVisibility(View.GONE);
			text_PM_base.setVisibility(View.GONE);

			//히터 활성 상태
			rl_step_2_arep_heating.setVisibility(View.VISIBLE);
			rl_step_2_base_heating.setVisibility(View.GONE);
			text_AM_arep_heating.setVisibility(View.VISIBLE);
			text_PM_arep_heating.setVisibility(View.VISIBLE);
			text_AM_base_heating.setVisibility(View.GONE);
			text_PM_base_heating.setVisibility(View.GONE);
		}else{
			this.title_temp_step4_3 = (TextView) findViewById(R.id.title_temp_step4_3_base);
			tabTime_title_2 = (TextView) findViewById(R.id.tabTime_title_2);
			tabTime_title_2_heating = (TextView) findViewById(R.id.tabTime_title_2_heating);
			btn_time_all  = (Button) findViewById(R.id.btn_time_all);
			btn_time_all_heating  = (Button) findViewById(R.id.btn_time_all_heating);
			btn_month_all = (Button) findViewById(R.id.btn_month_all);
			btn_month_all_heating = (Button) findViewById(R.id.btn_month_all_heating);
			tabMonth_title_2 = (TextView) findViewById(R.id.tabMonth_title_2);
			tabMonth_title_2_heating = (TextView) findViewById(R.id.tabMonth_title_2_heating);


			rl_step_2_base.setVisibility(View.VISIBLE);
			rl_step_2_arep.setVisibility(View.GONE);

			text_AM_base.setVisibility(View.VISIBLE);
			text_PM_base.setVisibility(View.VISIBLE);

			text_AM_arep.setVisibility(View.GONE);
			text_PM_arep.setVisibility(View.GONE);

			//히터 활성 상태
			rl_step_2_base_heating.setVisibility(View.VISIBLE);
			rl_step_2_arep_heating.setVisibility(View.GONE);
			text_AM_base_heating.setVisibility(View.VISIBLE);
			text_PM_base_heating.setVisibility(View.VISIBLE);
			text_AM_arep_heating.setVisibility(View.GONE);
			text_PM_arep_heating.setVisibility(View.GONE);
		}
		// Only the views just resolved are shown again, so exactly one of the base and _arep
		// variants stays visible.
		btn_month_all.setVisibility(View.VISIBLE);
		btn_month_all_heating.setVisibility(View.VISIBLE);
		tabMonth_title_2.setVisibility(View.VISIBLE);
		tabMonth_title_2_heating.setVisibility(View.VISIBLE);
		this.title_temp_step4_3.setVisibility(View.VISIBLE);
		tabTime_title_1 = (TextView) findViewById(R.id.tabTime_title_1);
		tabTime_title_1.setText(stringHash.get("string_75"));
		tabTime_title_1_heating = (TextView) findViewById(R.id.tabTime_title_1_heating);
		tabTime_title_1_heating.setText(stringHash.get("string_75"));
		tabTime_title_2.setText(stringHash.get("string_78"));
		tabTime_title_2_heating.setText(stringHash.get("string_78"));
		tabMonth_title_2.setText(stringHash.get("string_79"));
		tabMonth_title_2_heating.setText(stringHash.get("string_79"));

		/////////////////냉방///////////////////

		//2단계 온도
		text_temp = (TextView) findViewById(R.id.text_temp);
		seek_temp_start = (TextView) findViewById(R.id.seek_temp_start);
		seek_temp_middle = (TextView) findViewById(R.id.seek_temp_middle);
		seek_temp_end = (TextView) findViewById(R.id.seek_temp_end);

		layer_seek_temp_cooling = (LinearLayout)findViewById(R.id.layer_seek_temp_cooling);
		layer_seek_temp_heating = (LinearLayout)findViewById(R.id.layer_seek_temp_heating);
		text_temp_heating = (TextView) findViewById(R.id.text_temp_heating);
		seek_temp_heating_start = (TextView) findViewById(R.id.seek_temp_heating_start);
		seek_temp_heating_middle = (TextView) findViewById(R.id.seek_temp_heating_middle);
		seek_temp_heating_end = (TextView) findViewById(R.id.seek_temp_heating_end);

		seek_temp_title = (TextView)findViewById(R.id.seek_temp_title);
		seek_temp_heating_title = (TextView)findViewById(R.id.seek_temp_heating_title);

		seek_temp_title.setText(stringHash.get("string_193"));
		seek_temp_heating_title.setText(stringHash.get("string_194"));

		IMLog.d("MainActivity", "DstrTemp:"+strTemp);
		// Only the exact value "C" selects Celsius; anything else, including an empty strTemp,
		// falls through to Fahrenheit labels and ranges.
		if ("C".equals(strTemp)) {
			seek_temp_start.setText("18");
			seek_temp_middle.setText("24");
			seek_temp_end.setText("30");

			// Celsius heating runs from 16 to 28 while cooling runs from 18 to 30 (the Fahrenheit
			// heating labels are set where its bar is bound).
			seek_temp_heating_start.setText("16");
			seek_temp_heating_middle.setText("22");
			seek_temp_heating_end.setText("28");

			strTmpSymbol = "℃";

		} else {
			seek_temp_start.setText("64");
			seek_temp_middle.setText("75");
			seek_temp_end.setText("86");

			strTmpSymbol = "℉";
		}
		// Appends the unit symbol picked above, for example " (℃) ".
		title_temp_step4_3.setText((String) stringHash.get("string_77") + " (" + strTmpSymbol + ") ");

		// INT_TEMP_HEIGHT is static and is overwritten here on every call. It is the initial seek
		// bar progress and the offset from the range start. For example, Celsius is 4 + 18 = 22
		// and Fahrenheit is 8 + 64 = 72.
		if ("C".equals(strTemp)) {
			//CONVERSION
			INT_TEMP_HEIGHT = 4;
			strTempInput = String.valueOf(INT_TEMP_HEIGHT + 18);
		} else {
			//CONVERSION
			INT_TEMP_HEIGHT = 8;
			strTempInput = String.valueOf(INT_TEMP_HEIGHT + 64);
		}
		text_temp.setText(strTempInput);
		if ("C".equals(strTemp)) {
			// The listener is attached before setProgress, so a change callback raised by
			// setProgress reaches it. The heating seek bar is bound here with the same progress
			// value (and in the Fahrenheit branch below).
			seek_temp = (SeekBar) findViewById(R.id.seek_temp);
			seek_temp.setOnSeekBarChangeListener(mOnSeekBarTempChangeListener);
			seek_temp.setProgress(INT_TEMP_HEIGHT);

			//heating seek
			seek_temp_heating = (SeekBar) findViewById(R.id.seek_temp_heating);
			seek_temp_heating.setMax(12); // the Fahrenheit branch below sets 21
			seek_temp_heating.setOnSeekBarChangeListener(mOnSeekBarHeatingTempChangeListener);
			seek_temp_heating.setProgress(INT_TEMP_HEIGHT);
			seek_temp.setVisibility(View.VISIBLE);

			seek_temp_f = (SeekBar) findViewById(R.id.seek_temp_f);
			seek_temp_f.setVisibility(View.GONE);
			// Places the temperature label horizontally from the same progress that was just set,
			// using seekterm for Celsius and seektermf for Fahrenheit.
			text_temp.setX(seekterm(INT_TEMP_HEIGHT));
		} else {
			seek_temp_f = (SeekBar) findViewById(R.id.seek_temp_f);
			seek_temp_f.setOnSeekBarChangeListener(mOnSeekBarTempFChangeListener);
			seek_temp_f.setProgress(INT_TEMP_HEIGHT);
			seek_temp = (SeekBar) findViewById(R.id.seek_temp);
			seek_temp.setVisibility(View.GONE);
			seek_temp_f.setVisibility(View.VISIBLE);
			text_temp.setX(seektermf(INT_TEMP_HEIGHT));

			// The heating bar too, in Fahrenheit; unbound, strTempInput_Heating stayed "" and the heating calculation threw.
			seek_temp_heating = (SeekBar) findViewById(R.id.seek_temp_heating);
			seek_temp_heating.setMax(21);
			seek_temp_heating.setOnSeekBarChangeListener(mOnSeekBarTempFChangeListener);
			seek_temp_heating.setProgress(INT_TEMP_HEIGHT);
			seek_temp_heating_start.setText("61");
			seek_temp_heating_middle.setText("72");
			seek_temp_heating_end.setText("82");
		}

		info_layer = (LinearLayout)findViewById(R.id.info_layer);

		layer__temp_choice = (LinearLayout)findViewById(R.id.layer__temp_choice);
		layer__time_choice  = (LinearLayout)findViewById(R.id.layer__time_choice);
		layer__month_choice = (LinearLayout)findViewById(R.id.layer__month_choice);
		layer__time_choice_heating  = (LinearLayout)findViewById(R.id.layer__time_choice_heating);
		layer__month_choice_heating = (LinearLayout)findViewById(R.id.layer__month_choice_heating);


		// Step 4 opens on the temperature choice, with the time and month panels of both modes
		// hidden.
		layer__temp_choice.setVisibility(View.VISIBLE);
		layer__time_choice.setVisibility(View.GONE);
		layer__month_choice.setVisibility(View.GONE);

		layer__time_choice_heating.setVisibility(View.GONE);
		layer__month_choice_heating.setVisibility(View.GONE);

		btn_time_all.setText(stringHash.get("string_80_1")); 		// 전체
		btn_time_all.setBackgroundResource(R.drawable.selbtn);
		btn_time_all.setTextColor(Color.parseColor("#5d5c5c"));
		btn_time_all.setOnClickListener(buttonListener);

		btn_time_all_heating.setText(stringHash.get("string_80_1")); 		// 전체
		btn_time_all_heating.setBackgroundResource(R.drawable.selbtn);
		btn_time_all_heating.setTextColor(Color.parseColor("#5d5c5c"));
		btn_time_all_heating.setOnClickListener(buttonListener);



		String  sBtnTime= null;
		// Builds zero-padded ids: i = 0 gives bt_time_01, i = 8 gives bt_time_09 and i = 9 gives
		// bt_time_10, up to bt_time_24. Heating ids add "_heating". Every name must exist in the
		// layout, because the looked-up button is dereferenced at once. bt_time_array and
		// bt_time_heating_array must hold at least 24 entries.
		for(int i = 0; i < 24; i++){
			if(i < 9){
				sBtnTime = "bt_time_0";
			}else{
				sBtnTime = "bt_time_";
			}
			int btnSelectedControl = this.getResources().getIdentifier(sBtnTime+(i+1), "id", this.getPackageName());
			bt_time_array[i] = (Button) findViewById(btnSelectedControl);
			bt_time_array[i].setOnClickListener(buttonListener);

			int btnSelectedControlheating = this.getResources().getIdentifier(sBtnTime+(i+1)+"_heating", "id", this.getPackageName());
			bt_time_heating_array[i] = (Button) findViewById(btnSelectedControlheating);
			bt_time_heating_array[i].setOnClickListener(buttonListener);
		}

		btn_month_all.setText(stringHash.get("string_80_1")); 		// 전체
		btn_month_all.setBackgroundResource(R.drawable.selbtn);
		btn_month_all.setTextColor(Color.parseColor("#5d5c5c"));
		btn_month_all.setOnClickListener(buttonListener);

		btn_month_all_heating.setText(stringHash.get("string_80_1")); 		// 전체
		btn_month_all_heating.setBackgroundResource(R.drawable.selbtn);
		btn_month_all_heating.setTextColor(Color.parseColor("#5d5c5c"));
		btn_month_all_heating.setOnClickListener(buttonListener);

		String sBtnMonth = null;
		// Uses the same padding scheme for bt_month_01 to bt_month_12. Both month arrays must hold
		// at least 12 entries.
		for(int i = 0; i < 12; i++){
			if(i < 9){
				sBtnMonth = "bt_month_0";
			}else{
				sBtnMonth = "bt_month_";
			}
			int btnSelectedControl = this.getResources().getIdentifier(sBtnMonth+(i+1), "id", this.getPackageName());
			bt_month_array[i] = (Button) findViewById(btnSelectedControl);
			bt_month_array[i].setOnClickListener(buttonListener);

			int btnSelectedControlheating = this.getResources().getIdentifier(sBtnMonth+(i+1)+"_heating", "id", this.getPackageName());
			bt_month_heating_array[i] = (Button) findViewById(btnSelectedControlheating);
			bt_month_heating_array[i].setOnClickListener(buttonListener);
		}

		// Arabic month names come from string_141_1 to string_141_12. Other languages take
		// monthNameArray, which must have at least 12 names.
		if(strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")){				// 아랍어
			for(int i = 0; i < 12; i++){
				bt_month_array[i].setText(stringHash.get("string_141_"+(i+1)));
				bt_month_heating_array[i].setText(stringHash.get("string_141_"+(i+1)));
			}
		}else{
			for(int i = 0; i < 12; i++){
				bt_month_array[i].setText(monthNameArray[i]);
				bt_month_heating_array[i].setText(monthNameArray[i]);
			}
		}

		layer__time_choice.setVisibility(View.GONE);
		layer__month_choice.setVisibility(View.GONE);
		layer__time_choice_heating.setVisibility(View.GONE);
		layer__month_choice_heating.setVisibility(View.GONE);


		//tablet规格 btn重新设置
		if (isHdpi) {
			setHdpiButtons();
		}
		// Each call resets both modes to standard, which shows the switch on its left background
		// with the standard label dark and the user-input label grey.
		isStandard = true;
		isStandard_heating = true;
		layer_switch_mode = (LinearLayout) findViewById(R.id.layer_switch_mode);
		layer_switch_mode_heating = (LinearLayout) findViewById(R.id.layer_switch_mode_heating);
		tx_choice_switch_mode = (TextView) findViewById(R.id.tx_choice_switch_mode);
		tx_choice_switch_mode.setBackgroundResource(R.drawable.switch_left);
		tx_choice_switch_mode.setOnClickListener(buttonListener);
		tx_standard_switch_mode = (TextView) findViewById(R.id.tx_standard_switch_mode);
		tx_standard_switch_mode.setText(stringHash.get("string_68"));
		tx_standard_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));
		tx_userinput_switch_mode = (TextView) findViewById(R.id.tx_userinput_switch_mode);
		tx_userinput_switch_mode.setText(stringHash.get("string_69"));
		tx_userinput_switch_mode.setTextColor(Color.parseColor("#999999"));
		tx_switch_title = (TextView) findViewById(R.id.tx_switch_title);
		tx_switch_title.setText(stringHash.get("string_193"));
//heating
		tx_switch_title_heating = (TextView) findViewById(R.id.tx_switch_title_heating);
		tx_switch_title_heating.setText(stringHash.get("string_194"));

		tx_choice_switch_mode_heating = (TextView) findViewById(R.id.tx_choice_switch_mode_heating);
		tx_choice_switch_mode_heating.setBackgroundResource(R.drawable.switch_left);
		tx_choice_switch_mode_heating.setOnClickListener(buttonListener);
		tx_standard_switch_mode_heating = (TextView) findViewById(R.id.tx_standard_switch_mode_heating);
		tx_standard_switch_mode_heating.setText(stringHash.get("string_68"));
		tx_standard_switch_mode_heating.setTextColor(Color.parseColor("#5d5c5c"));
		tx_userinput_switch_mode_heating = (TextView) findViewById(R.id.tx_userinput_switch_mode_heating);
		tx_userinput_switch_mode_heating.setText(stringHash.get("string_69"));
		tx_userinput_switch_mode_heating.setTextColor(Color.parseColor("#999999"));


		cb_cooling = (CheckBox) findViewById(R.id.cb_cooling);
		cb_heating = (CheckBox) findViewById(R.id.cb_heating);
		TextView tv_cooling = (TextView) findViewById(R.id.tv_cooling_checkbox);
		TextView tv_heating = (TextView) findViewById(R.id.tv_heating_checkbox);
		// 0 hides the heating controls, 1 shows both cooling and heating
		if(sel_pos == 0){
			cb_cooling.setVisibility(View.GONE);
			cb_heating.setVisibility(View.GONE);
			tv_cooling.setVisibility(View.GONE);
			tv_heating.setVisibility(View.GONE);
			layer_seek_temp_heating.setVisibility(View.GONE);
			layer_switch_mode_heating.setVisibility(View.GONE);

			this.findViewById(R.id.tv_cooling_checkbox).setVisibility(View.GONE);
			this.findViewById(R.id.tv_heating_checkbox).setVisibility(View.GONE);
		}else if(sel_pos == 1){
			cb_cooling.setVisibility(View.VISIBLE);
			cb_heating.setVisibility(View.VISIBLE);
			tv_cooling.setVisibility(View.VISIBLE);
			tv_heating.setVisibility(View.VISIBLE);

			tv_cooling.setText(stringHash.get("string_198"));
			tv_heating.setText(stringHash.get("string_198"));

			layer_seek_temp_heating.setVisibility(View.VISIBLE);
			layer_switch_mode_heating.setVisibility(View.VISIBLE);

		}

		layer_switch_mode.setVisibility(View.VISIBLE);

		// Started last, after all views above are bound. A new task is created each call because
		// an AsyncTask instance can execute only once.
		AsyncTaskgetMaxMinTemp atask = new AsyncTaskgetMaxMinTemp();
		atask.execute();
	};





	/**
	 * Cooling and heating cannot both be checked. Clicking one while the other is checked unticks
	 * it again, and checking one hides its temperature seek bar and choice layers and greys out
	 * its mode switch.
	 */
	public void onCheckboxClicked(View view) {
		// Is the view now checked?
		boolean checked = ((CheckBox) view).isChecked();

		// Check which checkbox was clicked
		switch(view.getId()) {
			case R.id.cb_cooling:
				if (checked) {
					// Reverts the tick just made, so heating stays the only checked box.
					if (cb_heating.isChecked()) {
						cb_cooling.setChecked(false);
						((TextView) findViewById(R.id.tv_cooling_checkbox)).setTextColor(Color.parseColor("#999999"));
					} else {
						layer_seek_temp_cooling.setVisibility(View.GONE);
						info_automode.setVisibility(View.GONE);
						layer__time_choice.setVisibility(View.GONE);
						layer__month_choice.setVisibility(View.GONE);
						tx_choice_switch_mode.setEnabled(false);
						tx_standard_switch_mode.setTextColor(Color.parseColor("#999999"));
						tx_userinput_switch_mode.setTextColor(Color.parseColor("#999999"));
						((TextView) findViewById(R.id.tv_cooling_checkbox)).setTextColor(Color.parseColor("#5d5c5c"));
					}
				} else {
					layer_seek_temp_cooling.setVisibility(View.VISIBLE);
					tx_choice_switch_mode.setEnabled(true);
					// Standard mode shows no time or month choices. User Input mode brings them
					// back, and on the cooling side also info_automode, so restoring the layers
					// depends on the remembered mode.
					if(isStandard) {
						tx_standard_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));
						tx_userinput_switch_mode.setTextColor(Color.parseColor("#999999"));
					} else {
						info_automode.setVisibility(View.VISIBLE);
						layer__time_choice.setVisibility(View.VISIBLE);
						layer__month_choice.setVisibility(View.VISIBLE);
						tx_standard_switch_mode.setTextColor(Color.parseColor("#999999"));
						tx_userinput_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));
					}
					((TextView) findViewById(R.id.tv_cooling_checkbox)).setTextColor(Color.parseColor("#999999"));
				}
				break;
			// Heating menu checkbox
			case R.id.cb_heating:
				if (checked) {
					// Reverts the tick just made, so cooling stays the only checked box.
					if (cb_cooling.isChecked()) {
						cb_heating.setChecked(false);
						((TextView) findViewById(R.id.tv_heating_checkbox)).setTextColor(Color.parseColor("#999999"));
					} else {
						layer_seek_temp_heating.setVisibility(View.GONE);
						layer__time_choice_heating.setVisibility(View.GONE);
						layer__month_choice_heating.setVisibility(View.GONE);
						tx_choice_switch_mode_heating.setEnabled(false);
						tx_standard_switch_mode_heating.setTextColor(Color.parseColor("#999999"));
						tx_userinput_switch_mode_heating.setTextColor(Color.parseColor("#999999"));
						((TextView) findViewById(R.id.tv_heating_checkbox)).setTextColor(Color.parseColor("#5d5c5c"));
					}
				} else {
					//Heating menu checkbox off
					((TextView) findViewById(R.id.tv_heating_checkbox)).setTextColor(Color.parseColor("#999999"));
					layer_seek_temp_heating.setVisibility(View.VISIBLE);
					tx_choice_switch_mode_heating.setEnabled(true);
					if(isStandard_heating) {
						tx_standard_switch_mode_heating.setTextColor(Color.parseColor("#5d5c5c"));
						tx_userinput_switch_mode_heating.setTextColor(Color.parseColor("#999999"));
					} else {
						layer__time_choice_heating.setVisibility(View.VISIBLE);
						layer__month_choice_heating.setVisibility(View.VISIBLE);
						tx_standard_switch_mode_heating.setTextColor(Color.parseColor("#999999"));
						tx_userinput_switch_mode_heating.setTextColor(Color.parseColor("#5d5c5c"));
					}
				}
				break;
		}
	}

	/**
	 * Truncates toward zero and uses the system density, not this activity's resources. At density
	 * 1.5, 15 dp gives 22 px, not 22.5.
	 */
	private int dpTopx(int dp){
		float density = Resources.getSystem().getDisplayMetrics().density;
		return (int)(dp * density);
	}

	private void setHdpiLayers(){

		LinearLayout.LayoutParams hdpi_layout_margin_hdpi = new 	LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// At density 2.0 this is a 30 px margin on each side.
		hdpi_layout_margin_hdpi.setMargins(dpTopx(15), 0, dpTopx(15), 0); // left, top, right, bottom
		layer__infomation.setLayoutParams(hdpi_layout_margin_hdpi);


		LinearLayout.LayoutParams hdpi_layout_margin = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				dpTopx(84));
		hdpi_layout_margin.setMargins(dpTopx(15), 0, dpTopx(15), 0); // left, top, right, bottom
		// The same params instance is passed to every layer here, so changing it later changes all
		// of them.
		layer__result_image.setLayoutParams(hdpi_layout_margin_hdpi);
		layout_youcansave.setLayoutParams(hdpi_layout_margin_hdpi);
		layer__result_animation_txt.setLayoutParams(hdpi_layout_margin_hdpi);
		layer_result_infomation.setLayoutParams(hdpi_layout_margin_hdpi);
	}

	private void setHdpiButtons(){
		// Time-Selection Button size for hdpi displays
		int layerWidth = (int)(44 * Resources.getSystem().getDisplayMetrics().density);
		int layerHeight = (int)(26 * Resources.getSystem().getDisplayMetrics().density);
		LinearLayout.LayoutParams hdpi_button_layout_width_for_time =
				new LinearLayout.LayoutParams(layerWidth, layerHeight);
		// Month-Selection Button size for hdpi displays
		layerWidth = (int)(48 * Resources.getSystem().getDisplayMetrics().density);
		layerHeight = (int)(26 * Resources.getSystem().getDisplayMetrics().density);

		LinearLayout.LayoutParams hdpi_button_layout_width_for_month =
				new LinearLayout.LayoutParams(layerWidth, layerHeight);
		// All 24 time buttons of both menus share one params object, and all 12 month buttons
		// share the other.
		for (int i= 0; i< 24; i++) {
			bt_time_array[i].setLayoutParams(hdpi_button_layout_width_for_time);
			bt_time_heating_array[i].setLayoutParams(hdpi_button_layout_width_for_time);
		}
		for (int i = 0; i < 12; i++) {
			bt_month_array[i].setLayoutParams(hdpi_button_layout_width_for_month);
			bt_month_heating_array[i].setLayoutParams(hdpi_button_layout_width_for_month);
		}
	}

	private void setHdpiSeeks() {
		// At density 1.5 the bars are 255 px wide, and all three share one params object.
		int layerWidth = (int)(170 * Resources.getSystem().getDisplayMetrics().density);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				layerWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		seek_width.setLayoutParams(layoutParams);
		seek_length.setLayoutParams(layoutParams);
		seek_height.setLayoutParams(layoutParams);
	}

	// Refreshes the time and month buttons from their selection states.
	private void showStep4(){
		// A selected button gets the selbtn_s background with white text. An unselected one gets
		// selbtn with grey text. Call this after changing any selection flag, because the buttons
		// are not updated otherwise.
		for (int i = 0; i < 24; i++) {
			if (timeArray[i]){
				bt_time_array[i].setBackgroundResource(R.drawable.selbtn_s);
				bt_time_array[i].setTextColor(Color.parseColor("#ffffff"));
			} else {
				bt_time_array[i].setBackgroundResource(R.drawable.selbtn);
				bt_time_array[i].setTextColor(Color.parseColor("#5d5c5c"));
			}
			if (timeArray_heating[i]){
				bt_time_heating_array[i].setBackgroundResource(R.drawable.selbtn_s);
				bt_time_heating_array[i].setTextColor(Color.parseColor("#ffffff"));
			} else {
				bt_time_heating_array[i].setBackgroundResource(R.drawable.selbtn);
				bt_time_heating_array[i].setTextColor(Color.parseColor("#5d5c5c"));
			}
		}

		for (int i = 0; i < 12; i++) {
			if (monthArray[i]) {
				bt_month_array[i].setBackgroundResource(R.drawable.selbtn_s);
				bt_month_array[i].setTextColor(Color.parseColor("#ffffff"));
			} else {
				bt_month_array[i].setBackgroundResource(R.drawable.selbtn);
				bt_month_array[i].setTextColor(Color.parseColor("#5d5c5c"));
			}
			if (monthArray_heating[i]){
				bt_month_heating_array[i].setBackgroundResource(R.drawable.selbtn_s);
				bt_month_heating_array[i].setTextColor(Color.parseColor("#ffffff"));
			} else {
				bt_month_heating_array[i].setBackgroundResource(R.drawable.selbtn);
				bt_month_heating_array[i].setTextColor(Color.parseColor("#5d5c5c"));
			}
		}
	}


    /**
     * Builds the result screen from the stored selections, then starts the payback calculation. It
     * expects stringHash, strLangCode, the selection arrays and the view fields bound elsewhere
     * (btn_home, li_two_ani, cb_cooling, cb_heating, layer_black) to be set already.
     */
    private void step5() {
        main_scroll2.setVisibility(View.VISIBLE);

        IMLog.d("MainActivity", isStandard + "");
        IMLog.d("MainActivity", strCityName + "");
        IMLog.d("MainActivity", strMaxTemp + "");
        IMLog.d("MainActivity", strElectronicRate + " " + strNationMoney);

        // The animation is reloaded on every call, replacing any previous instance.
        animImageScale = AnimationUtils.loadAnimation(this, R.anim.anim_image_scale);

        txt_share = (TextView) findViewById(R.id.txt_share);
        txt_share.setText(stringHash.get("string_126"));
        // The share button is wired up here but starts invisible. It is not shown anywhere in this
        // method.
        txt_share.setVisibility(View.INVISIBLE);
        txt_share.setOnClickListener(buttonListener);

        btn_home.setVisibility(View.VISIBLE);

        showResultUi();
        txt_inverter = (TextView) findViewById(R.id.txt_inverter);
        // The gravity is changed on this params object, but it is only applied at the
        // setLayoutParams call further down. That call must stay before params is reassigned for
        // li_first_ani, or txt_inverter would receive the wrong params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txt_inverter.getLayoutParams();
        // These Arabic language codes bind the same fields to the alternate "_arep"/"_areg" view
        // ids and a mirrored arrow. Every field used later must be assigned in both branches, or
        // it stays null.
        if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
            params.gravity = Gravity.RIGHT;
            layer__result_image = (LinearLayout) findViewById(R.id.layer__result_image_arep);
            layer__result_icon = (ImageView) findViewById(R.id.layer__result_icon_arep);
            layer__result_title = (TextView) findViewById(R.id.layer__result_title_arep);
            txt_year_before = (TextView) findViewById(R.id.txt_year_before_arep);
            txt_year_after = (TextView) findViewById(R.id.txt_year_after_areg);
            txt_year_title = (TextView) findViewById(R.id.txt_year_title_arep);
            txt_result_first_right_1 = (TextView) findViewById(R.id.txt_result_first_right_1);
            txt_result_first_right_2 = (TextView) findViewById(R.id.txt_result_first_right_2);
            txt_result_first_right_3 = (TextView) findViewById(R.id.txt_result_first_right_3);
            txt_result_first_right_4 = (TextView) findViewById(R.id.txt_result_first_right_4);
            txt_result_first_title = (TextView) findViewById(R.id.txt_result_first_title);
            txt_result_first_percent = (TextView) findViewById(R.id.txt_result_first_percent);

            txt_year_value = (TextView) findViewById(R.id.txt_year_value_arep);
            txt_year_value_month = (TextView) findViewById(R.id.txt_year_value_month_areg);

            txt_year_title_month = (TextView) findViewById(R.id.txt_year_title_month_areg);
            layer__result_image_innner = (LinearLayout) findViewById(R.id.layer__result_image_innner_arep);

            li_two_ani.setBackgroundResource(R.drawable.rtl_result_arrow);
            layer__result_animation = (LinearLayout) findViewById(R.id.layer__result_animation_arep);

            img_result_year1 = (ImageView) findViewById(R.id.img_result_year1_arep);
            img_result_year2 = (ImageView) findViewById(R.id.img_result_year2_arep);
            img_result_year3 = (ImageView) findViewById(R.id.img_result_year3_arep);
            txt_result_year_value_1 = (TextView) findViewById(R.id.txt_result_year_value_1_arep);
            txt_result_year_value_2 = (TextView) findViewById(R.id.txt_result_year_value_2_arep);
            txt_result_year_value_3 = (TextView) findViewById(R.id.txt_result_year_value_3_arep);
            txt_result_money1 = (TextView) findViewById(R.id.txt_result_money1_arep);
            txt_result_money2 = (TextView) findViewById(R.id.txt_result_money2_arep);
            txt_result_money3 = (TextView) findViewById(R.id.txt_result_money3_arep);

            txt_result_year1 = (TextView) findViewById(R.id.txt_result_year1_arep);
            txt_result_year2 = (TextView) findViewById(R.id.txt_result_year2_arep);
            txt_result_year3 = (TextView) findViewById(R.id.txt_result_year3_arep);

            li_result_first_txt = (LinearLayout) findViewById(R.id.li_result_first_txt_arep);
            li_result_three_txt = (LinearLayout) findViewById(R.id.li_result_three_txt_arep);
            layer__result_animation_txt = (LinearLayout) findViewById(R.id.layer__result_animation_txt_arep);
        } else {
            params.gravity = Gravity.LEFT;
            layer__result_image = (LinearLayout) findViewById(R.id.layer__result_image);
            layer__result_icon = (ImageView) findViewById(R.id.layer__result_icon);
            layer__result_title = (TextView) findViewById(R.id.layer__result_title);
            txt_year_before = (TextView) findViewById(R.id.txt_year_before);
            txt_year_after = (TextView) findViewById(R.id.txt_year_after);
            txt_year_title = (TextView) findViewById(R.id.txt_year_title);
            txt_result_first_right_1 = (TextView) findViewById(R.id.txt_result_first_right_1);
            txt_result_first_right_2 = (TextView) findViewById(R.id.txt_result_first_right_2);
            txt_result_first_right_3 = (TextView) findViewById(R.id.txt_result_first_right_3);
            txt_result_first_right_4 = (TextView) findViewById(R.id.txt_result_first_right_4);
            txt_result_first_title = (TextView) findViewById(R.id.txt_result_first_title);
            txt_result_first_percent = (TextView) findViewById(R.id.txt_result_first_percent);

            txt_year_value = (TextView) findViewById(R.id.txt_year_value);
            txt_year_value_month = (TextView) findViewById(R.id.txt_year_value_month);

            txt_year_title_month = (TextView) findViewById(R.id.txt_year_title_month);
            layer__result_image_innner = (LinearLayout) findViewById(R.id.layer__result_image_innner);

            li_two_ani.setBackgroundResource(R.drawable.result_arrow);
            layer__result_animation = (LinearLayout) findViewById(R.id.layer__result_animation);


            img_result_year1 = (ImageView) findViewById(R.id.img_result_year1);
            img_result_year2 = (ImageView) findViewById(R.id.img_result_year2);
            img_result_year3 = (ImageView) findViewById(R.id.img_result_year3);
            txt_result_year_value_1 = (TextView) findViewById(R.id.txt_result_year_value_1);
            txt_result_year_value_2 = (TextView) findViewById(R.id.txt_result_year_value_2);
            txt_result_year_value_3 = (TextView) findViewById(R.id.txt_result_year_value_3);
            txt_result_money1 = (TextView) findViewById(R.id.txt_result_money1);
            txt_result_money2 = (TextView) findViewById(R.id.txt_result_money2);
            txt_result_money3 = (TextView) findViewById(R.id.txt_result_money3);

            txt_result_year1 = (TextView) findViewById(R.id.txt_result_year1);
            txt_result_year2 = (TextView) findViewById(R.id.txt_result_year2);
            txt_result_year3 = (TextView) findViewById(R.id.txt_result_year3);

            li_result_first_txt = (LinearLayout) findViewById(R.id.li_result_first_txt);
            li_result_three_txt = (LinearLayout) findViewById(R.id.li_result_three_txt);
            layer__result_animation_txt = (LinearLayout) findViewById(R.id.layer__result_animation_txt);
        }

        layer__result_animation_txt.setVisibility(View.GONE);

        li_result_first_txt.setVisibility(View.INVISIBLE);
        li_result_three_txt.setVisibility(View.INVISIBLE);
        li_result_first = (RelativeLayout) findViewById(R.id.li_result_first);
        layout_initial_cost = (LinearLayout) findViewById(R.id.layout_initial_cost);
        li_result_first2 = (RelativeLayout) findViewById(R.id.li_result_first2);
        result_Initial_cost = (TextView) findViewById(R.id.result_Initial_cost);
        result_Initial_cost.setText(stringHash.get("string_196"));
        li_result_first.setVisibility(View.INVISIBLE);
        layout_initial_cost.setVisibility(View.INVISIBLE);
        li_result_first2.setVisibility(View.INVISIBLE);

        txt_inverter.setLayoutParams(params);

        layer__infomation = (LinearLayout) findViewById(R.id.layer__infomation);
        layer__infomation.setVisibility(View.VISIBLE);
        layout_youcansave = (LinearLayout) findViewById(R.id.layout_youcansave);
        layout_youcansave.setVisibility(View.GONE);
        layer_result_infomation = (LinearLayout) findViewById(R.id.layer_result_infomation);
        layer_result_infomation.setVisibility(View.GONE);

        title_city_step5 = (TextView) findViewById(R.id.title_city_step5);
        title_city_step5.setText(stringHash.get("string_65"));

        title_temp_step5 = (TextView) findViewById(R.id.title_temp_step5);
        title_temp_step5.setText(stringHash.get("string_136"));

        title_product_type_step5 = (TextView) findViewById(R.id.title_product_type_step5);
        title_product_type_step5.setText(context.getString(R.string.string_156));

        title_electricity_price_step5 = (TextView) findViewById(R.id.title_electricity_price_step5);
        title_electricity_price_step5.setText(stringHash.get("string_67"));

        if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
            txt_year_before.setText(stringHash.get("string_85_5"));
            txt_year_after.setText(stringHash.get("string_85_6"));
        }

        // All three year captions use the same string_86 text.
        txt_result_year1.setText(stringHash.get("string_86"));
        txt_result_year2.setText(stringHash.get("string_86"));
        txt_result_year3.setText(stringHash.get("string_86"));

        // 선택결과
        content_city_step5 = (TextView) findViewById(R.id.content_city_step5);
        // For the Arabic language codes, this city name is replaced by a fixed Arabic-script
        // label instead of strCityName.
        if (strCityName.equals("Saudi Arabia") && (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb"))) {
            content_city_step5.setText("السعودية");
        } else {
            content_city_step5.setText(strCityName);
        }

        content_temp_step5 = (TextView) findViewById(R.id.content_temp_step5);

        // sel_pos 0 shows a single temperature. sel_pos 1 depends on the checkboxes: both
        // unchecked shows both values; only heating checked shows string_193 with strTempInput;
        // only cooling checked shows string_194 with strTempInput_Heating. With both checked, or
        // any other sel_pos, the text is left unchanged.
        if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
            if (sel_pos == 0) {
                content_temp_step5.setText("درجة " + strTempInput);
            } else if (sel_pos == 1) {
                if (!cb_cooling.isChecked() && !cb_heating.isChecked()) {
                    content_temp_step5.setText(stringHash.get("string_193") + "درجة " + strTempInput + " / " +
                            stringHash.get("string_194") + "درجة " + strTempInput_Heating);
                } else if (!cb_cooling.isChecked() && cb_heating.isChecked()) {
                    content_temp_step5.setText(stringHash.get("string_193") + "درجة " + strTempInput);
                } else if (cb_cooling.isChecked() && !cb_heating.isChecked()) {
                    content_temp_step5.setText(stringHash.get("string_194") + "درجة " + strTempInput_Heating);
                }
            }
        } else {
            if (sel_pos == 0) {
                content_temp_step5.setText(strTempInput + " " + strTmpSymbol);
            } else if (sel_pos == 1) {
                if (!cb_cooling.isChecked() && !cb_heating.isChecked()) {
                    content_temp_step5.setText(stringHash.get("string_193") + " " + strTempInput + " " + strTmpSymbol + " / " +
                            stringHash.get("string_194") + " " + strTempInput_Heating + " " + strTmpSymbol);
                } else if (!cb_cooling.isChecked() && cb_heating.isChecked()) {
                    content_temp_step5.setText(stringHash.get("string_193") + " " + strTempInput + " " + strTmpSymbol);
                } else if (cb_cooling.isChecked() && !cb_heating.isChecked()) {
                    content_temp_step5.setText(stringHash.get("string_194") + " " + strTempInput_Heating + " " + strTmpSymbol);
                }
            }
        }

        content_product_type_step5 = (TextView) findViewById(R.id.content_product_type_step5);
        content_product_type_step5.setText(strProductTypeName);

        // For "Wall mounted" in these nation codes, only the displayed label changes.
        // strProductTypeName itself keeps its value.
        if (strProductTypeName.equals("Wall mounted") && (strNationCode.equals("CR") || strNationCode.equals("DO") || strNationCode.equals("EC") || strNationCode.equals("SV") || strNationCode.equals("GT") || strNationCode.equals("HN") || strNationCode.equals("JM") || strNationCode.equals("NI") || strNationCode.equals("PA") || strNationCode.equals("PR"))) {
            content_product_type_step5.setText("Split Inverter");
        }
        content_electricity_price_step5 = (TextView) findViewById(R.id.content_electricity_price_step5);
        // The price is shown as the rate, then the currency, then "/kWh". Both values are used as
        // given, with no formatting.
        content_electricity_price_step5.setText(strElectronicRate + " " + strNationMoney + "/kWh");

        txt_inverter.setText(strInvSale_model);

        ////////////////////////////////////////////////////// Output /////////////////////////////////////////////////////////////////////

        txt_result_infomation = (TextView) findViewById(R.id.txt_result_infomation);
        txt_result_infomation.setText(stringHash.get("string_88"));

        layer__result_title.setText(stringHash.get("string_85"));

        // COMPLEX_UNIT_PX expects pixels, so the 13dp size is converted with dpTopx first.
        if (strNationCode.equals("MM"))
            layer__result_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTopx(13));

        txt_result_condition_title = (TextView) findViewById(R.id.txt_result_condition_title);
        txt_result_condition_title.setText(stringHash.get("string_133"));

        txt_youcansave = (TextView) findViewById(R.id.txt_youcansave);
        txt_youcansave.setText(stringHash.get("string_87"));

        txt_result_condition_content = (TextView) findViewById(R.id.txt_result_condition_content);
        // The string_91 text is parsed as HTML, then the view is hidden immediately.
        txt_result_condition_content.setText(Html.fromHtml(stringHash.get("string_91")));
        txt_result_condition_content.setVisibility(View.GONE);

        {
            // The heights are given in dp and converted to pixels, so they scale with screen
            // density: 84dp for li_first_ani and 700dp for layer_step6.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpTopx(84));
            params.height = dpTopx(84);
            li_first_ani.setLayoutParams(params);

            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpTopx(700));
            layer_step6.setLayoutParams(params);

            txt_year_before.setVisibility(View.GONE);
            txt_year_after.setVisibility(View.GONE);

            // setHdpiLayers runs after the default sizes are set here, so any sizes it sets are
            // not overwritten by this block.
            if (isHdpi)
                setHdpiLayers();
        }

        // The output fields are reset on each call so that a repeated step5 does not append to the
        // previous run's lists.
        timeString = "";
        timeStringHeating = "";
        monthString = "";
        monthStringHeating = "";
        String strTmpTime = "";
        String strTmpTime_Heating = "";
        String strTmpMonth = "";
        String strTmpMonth_Heating = "";

        if (!isStandard) {
            IMLog.d("MainActivity", "not isStandard");
            // CheckTime
            for (int nTmpIndex = 0; nTmpIndex < timeArray.length; nTmpIndex++) {
                // Time text works differently from month text: every slot, including the last, is
                // followed by a comma. For example, {true,false,true} with names X,Y,Z gives
                // timeString "X,,Z," and strTmpTime "1,3,". Indices are reported 1-based.
                if (timeArray[nTmpIndex]) {
                    strTmpTime += String.valueOf(nTmpIndex + 1) + ",";
                    timeString += timeStringArray[nTmpIndex] + ",";
                } else {
                    timeString += ",";
                }
            }
            for (int nTmpIndex = 0; nTmpIndex < timeArray_heating.length; nTmpIndex++) {
                if (timeArray_heating[nTmpIndex]) {
                    strTmpTime_Heating += String.valueOf(nTmpIndex + 1) + ",";
                    timeStringHeating += timeStringArray_heating[nTmpIndex] + ",";
                } else {
                    timeStringHeating += ",";
                }
            }

            // Checkmonth
            for (int nTmpIndex = 0; nTmpIndex < monthArray.length; nTmpIndex++) {
                // Month text keeps one slot per month, and empty slots mark unselected months.
                // Only the last month gets no trailing comma, so there are always length-1
                // separators. With names A,B,C: {true,false,true} gives "A,,C" and
                // {true,true,false} gives "A,B,".
                if (monthArray[nTmpIndex]) {
                    strTmpMonth += String.valueOf(nTmpIndex + 1) + ",";
                    if (nTmpIndex == monthArray.length - 1) {
                        monthString += monthStringArray[nTmpIndex];
                    } else {
                        monthString += monthStringArray[nTmpIndex] + ",";
                    }
                } else {
                    if (nTmpIndex != monthArray.length - 1)
                        monthString += ",";
                }
            }

            for (int nTmpIndex = 0; nTmpIndex < monthArray_heating.length; nTmpIndex++) {
                if (monthArray_heating[nTmpIndex]) {
                    strTmpMonth_Heating += String.valueOf(nTmpIndex + 1) + ",";
                    if (nTmpIndex == monthArray_heating.length - 1) {
                        monthStringHeating += monthStringArray_heating[nTmpIndex];
                    } else {
                        monthStringHeating += monthStringArray_heating[nTmpIndex] + ",";
                    }

                } else {
                    if (nTmpIndex != monthArray_heating.length - 1)
                        monthStringHeating += ",";
                }
            }
        } else {
            IMLog.d("MainActivity", "isStandard");
            // In standard mode the selection arrays are ignored. Every index counts as selected,
            // so strSelTime becomes "1,2,...,n" and every name appears.
            for (int nTmpIndex = 0; nTmpIndex < timeArray.length; nTmpIndex++) {
                strTmpTime += String.valueOf(nTmpIndex + 1) + ",";
                timeString += timeStringArray[nTmpIndex] + ",";
            }

            for (int nTmpIndex = 0; nTmpIndex < timeArray_heating.length; nTmpIndex++) {
                strTmpTime_Heating += String.valueOf(nTmpIndex + 1) + ",";
                timeStringHeating += timeStringArray_heating[nTmpIndex] + ",";
            }

            for (int nTmpIndex = 0; nTmpIndex < monthArray.length; nTmpIndex++) {
                strTmpMonth += String.valueOf(nTmpIndex + 1) + ",";
                if (nTmpIndex == monthArray.length - 1) {
                    monthString += monthStringArray[nTmpIndex];
                } else {
                    monthString += monthStringArray[nTmpIndex] + ",";
                }
            }

            for (int nTmpIndex = 0; nTmpIndex < monthArray_heating.length; nTmpIndex++) {
                strTmpMonth_Heating += String.valueOf(nTmpIndex + 1) + ",";
                if (nTmpIndex == monthArray_heating.length - 1) {
                    monthStringHeating += monthStringArray_heating[nTmpIndex];
                } else {
                    monthStringHeating += monthStringArray_heating[nTmpIndex] + ",";
                }
            }
        }
        // Each collected list ends with a comma, which this cuts off, so "1,3," becomes "1,3". If
        // no entry was selected, or an array is empty, the list is "" and substring(0, -1) throws
        // StringIndexOutOfBoundsException. In the non-standard branch, at least one time and one
        // month must therefore be selected for both cooling and heating before this runs.
        strSelTime = strTmpTime.substring(0, strTmpTime.length() - 1);
        strSelTimeHeating = strTmpTime_Heating.substring(0, strTmpTime_Heating.length() - 1);
        strSelMonth = strTmpMonth.substring(0, strTmpMonth.length() - 1);
        strSelMonthHeating = strTmpMonth_Heating.substring(0, strTmpMonth_Heating.length() - 1);

        IMLog.d("MainActivity", strSelTime);
        IMLog.d("MainActivity", strSelTimeHeating);
        IMLog.d("MainActivity", strSelMonth);
        IMLog.d("MainActivity", strSelMonthHeating);

        // Result views are hidden before the calculation starts, so nothing partial shows while
        // the task runs. layer_black is shown for the duration of the calculation.
        layer__result_image.setVisibility(View.INVISIBLE);
        layer__result_image_innner.setVisibility(View.INVISIBLE);
        txt_youcansave.setVisibility(View.INVISIBLE);
        li_two_ani.setVisibility(View.GONE);
        img_result_year1.setVisibility(View.INVISIBLE);
        txt_result_year_value_2.setVisibility(View.INVISIBLE);
        txt_result_year2.setVisibility(View.INVISIBLE);
        txt_result_money2.setVisibility(View.INVISIBLE);
        img_result_year2.setVisibility(View.INVISIBLE);
        img_result_year3.setVisibility(View.INVISIBLE);

        layer_black.setVisibility(View.VISIBLE);

        // The selection strings above are computed before execute, so they are in place when the
        // task starts. A task instance can only be executed once, so a new one is created for each
        // call.
        new AsyncTaskPayback().execute();
    }




    /**
     * Binds the main screen's views and listeners, then starts the string-hash load. context and
     * prefs must already be set, and setLanguage must have run; otherwise strLangCode keeps its
     * empty initial value and the non-Arabic title bar is always chosen.
     */
    private void initnew() {
        layer_main = (RelativeLayout) findViewById(R.id.layer_main);
        this.main_scroll = (ScrollView) this.findViewById(R.id.main_scroll);
        this.main_scroll2 = (ScrollView) this.findViewById(R.id.main_scroll2);

        Display d = getWindowManager().getDefaultDisplay();
        Point pointLogDisp = new Point();
        d.getSize(pointLogDisp);

        widthPix = pointLogDisp.x;
        IMLog.d("MainActivity", "px" + widthPix);

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Converts physical pixels to density-independent pixels, e.g. 1080 px at 480 dpi gives
        // 1080 / 3 = 360 dp.
        float dp = widthPix / (metrics.densityDpi / 160f);
        IMLog.d("MainActivity", "dp:" + dp);

        layer_step1 = (LinearLayout) findViewById(R.id.layer_step1);
        layer_step1_2 = (LinearLayout) findViewById(R.id.layer_step1_2);
        layer_city_switch_mode = (LinearLayout) findViewById(R.id.layer_city_switch_mode);

        layer_step2 = (LinearLayout) findViewById(R.id.layer_step2);
        layer_step3 = (LinearLayout) findViewById(R.id.layer_step3);
        layer_step4 = (LinearLayout) findViewById(R.id.layer_step4);
        layer_step5 = (LinearLayout) findViewById(R.id.layer_step5);
        layer_step6 = (LinearLayout) findViewById(R.id.layer_step6);

        layer_step5.setOnClickListener(buttonListener);

        txt_result_condition_layout = (LinearLayout) findViewById(R.id.txt_result_condition_layout);
        txt_result_condition_layout.setOnClickListener(buttonListener);
        title_bg = (LinearLayout) findViewById(R.id.title_bg);

        layer_step_1_line = (LinearLayout) findViewById(R.id.layer_step_1_line);
        layer_step_1_title = (TextView) findViewById(R.id.layer_step_1_title);
        layer_step_1_content = (TextView) findViewById(R.id.layer_step_1_content);
        layer_step_1_image = (TextView) findViewById(R.id.layer_step_1_image);
        // Every step row shares one listener, but only the step 2 row starts clickable; the others
        // stay inert until setClickable(true) is called on them.
        layer_step_1_line.setOnClickListener(buttonListener);
        layer_step_1_line.setClickable(false);

        layer_step_1_2_line = (LinearLayout) findViewById(R.id.layer_step_1_2_line);
        layer_step_1_2_title = (TextView) findViewById(R.id.layer_step_1_2_title);

        layer_step_1_2_title = (TextView) findViewById(R.id.layer_step_1_2_title);
        layer_step_1_2_content = (TextView) findViewById(R.id.layer_step_1_2_content);
        layer_step_1_2_image = (TextView) findViewById(R.id.layer_step_1_2_image);
        layer_step_1_2_line.setOnClickListener(buttonListener);
        layer_step_1_2_line.setClickable(false);

        layer_step_2_line = (LinearLayout) findViewById(R.id.layer_step_2_line);
        layer_step_2_title = (TextView) findViewById(R.id.layer_step_2_title);
        layer_step_2_content = (TextView) findViewById(R.id.layer_step_2_content);
        layer_step_2_image = (TextView) findViewById(R.id.layer_step_2_image);
        layer_step_2_line.setOnClickListener(buttonListener);
        layer_step_2_line.setClickable(true);

        layer_step_4_line = (LinearLayout) findViewById(R.id.layer_step_4_line);
        layer_step_4_title = (TextView) findViewById(R.id.layer_step_4_title);
        layer_step_4_content = (TextView) findViewById(R.id.layer_step_4_content);
        layer_step_4_image = (TextView) findViewById(R.id.layer_step_4_image);
        layer_step_4_line.setOnClickListener(buttonListener);
        layer_step_4_line.setClickable(false);

        layer_step_5_line = (LinearLayout) findViewById(R.id.layer_step_5_line);
        layer_step_5_title = (TextView) findViewById(R.id.layer_step_5_title);
        layer_step_5_content = (TextView) findViewById(R.id.layer_step_5_content);
        layer_step_5_image = (TextView) findViewById(R.id.layer_step_5_image);
        layer_step_5_line.setOnClickListener(buttonListener);
        layer_step_5_line.setClickable(false);

        layer_step_6_line = (LinearLayout) findViewById(R.id.layer_step_6_line);
        layer_step_6_title = (TextView) findViewById(R.id.layer_step_6_title);
        layer_step_6_content = (TextView) findViewById(R.id.layer_step_6_content);

        layer_step_3_line = (LinearLayout) findViewById(R.id.layer_step_3_line);
        layer_step_3_title = (TextView) findViewById(R.id.layer_step_3_title);
        layer_step_3_content = (TextView) findViewById(R.id.layer_step_3_content);
        layer_step_3_image = (TextView) findViewById(R.id.layer_step_3_image);
        layer_step3 = (LinearLayout) findViewById(R.id.layer_step3);
        layer_step_3_line.setOnClickListener(buttonListener);
        layer_step_3_line.setClickable(false);

        li_first_ani = (LinearLayout) findViewById(R.id.li_first_ani);
        li_two_ani = (LinearLayout) findViewById(R.id.li_two_ani);

        // Must run before the title bar choice below, which reads strNationCode.
        setCountrySet();

        title_base = (RelativeLayout) findViewById(R.id.title_base);
        title_arep = (RelativeLayout) findViewById(R.id.title_arep);
        // The three Arabic language codes switch to the mirrored title bar. The setting and home
        // buttons are looked up inside whichever bar is visible, so the listeners below attach to
        // the buttons the user actually sees.
        if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
            title_arep.setVisibility(View.VISIBLE);
            title_base.setVisibility(View.GONE);
            btn_setting = (ImageButton) findViewById(R.id.btn_arep_setting);
            btn_home = (ImageButton) findViewById(R.id.btn_arep_home);
        } else {
            if(strNationCode.equals("PH")){
                title_bg.setBackgroundResource(R.drawable.tbar_bg4);
            }else {
                title_bg.setBackgroundResource(R.drawable.tbar_dual);
            }
            title_base.setVisibility(View.VISIBLE);
            title_arep.setVisibility(View.GONE);
            btn_setting = (ImageButton) findViewById(R.id.btn_setting);
            btn_home = (ImageButton) findViewById(R.id.btn_home);
        }

        btn_setting.setOnClickListener(buttonListener);
        btn_home.setOnClickListener(buttonListener);
        // Home stays hidden on this screen even though its listener is attached.
        btn_home.setVisibility(View.INVISIBLE);
        // Started last so that every view and listener above is bound before onPostExecute moves
        // on to selectCity or backSetup.
        AsyncTaskStringHash asyncTaskStringHash = new AsyncTaskStringHash();
        asyncTaskStringHash.execute();
    }
    /**
     * Falls back to fixed defaults for any key that is missing from prefs.
     */
    private void setCountrySet() {
        this.strNationCode = this.prefs.getString("NATION_CODE", "MEXICO");
        this.strNationEn = this.prefs.getString("NATION_EN", "en");
        this.strNationName = this.prefs.getString("NATION_NAME", "MEXICO");
        this.strNationFlag = this.prefs.getString("NATION_FLAG", "mx_flag");
    }

    private void setLanguage() {
        this.strLangCode = this.prefs.getString("LANG_CODE", "en");
    }

    /**
     * Must run before setMaxMinTemp, which reads the max and min fields this fills.
     */
    private void getMaxMinTemp(){
        // If several rows match, the loop keeps the last SEQ. If none match, citySeq stays empty.
        sqlString = "SELECT SEQ FROM CITY_INFO WHERE CODE ='" + strCityCode + "'";
        cursor = db.rawQuery(sqlString, null);
        IMLog.d("MainActivity",sqlString);
        citySeq ="";
        while (cursor.moveToNext()) {
            citySeq = cursor.getString(0);
        }

        // The weather table is chosen by nation code and the column by city sequence, e.g. nation
        // "MX" and SEQ "3" read VALUE_3 from MX_weather. If no row comes back, max and min keep
        // their previous values.
        sqlString = "SELECT ROUND(MAX(VALUE_"+citySeq+"),1) AS MAX, ROUND(MIN(VALUE_"+citySeq+"),1) AS MIN FROM "+strNationCode+"_weather";
        cursor = db.rawQuery(sqlString, null);
        IMLog.d("MainActivity",sqlString);
        while (cursor.moveToNext()) {
            max = cursor.getDouble(0);
            min = cursor.getDouble(1);
        }
    }
    /**
     * Turns the raw max/min into display strings relative to strNationBtp, then shows step 4.
     */
    private void setMaxMinTemp(){
        // strNationBtp must hold a number here; Double.parseDouble throws NumberFormatException on
        // its empty initial value. Example: max 35.4 with btp "18" gives 17.4.
        double maxTemp = max-Double.parseDouble(strNationBtp);
        double minTemp = min-Double.parseDouble(strNationBtp);

        if(strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")){
            // String.valueOf ignores the locale and always yields ASCII digits and '.', unlike
            // DecimalFormat, which uses the default locale's symbols.
            strMaxTemp = String.valueOf(maxTemp);
            strMinTemp = String.valueOf(minTemp);

            // keep one digit after the decimal point
            int maxlen = strMaxTemp.indexOf(".");
            if (maxlen+2  <= strTemp.length()){
                strMaxTemp = strMaxTemp.substring(0, maxlen+2);
            }
            int minlen =strMinTemp.indexOf(".");
            if (minlen+2  <= strTemp.length()){
                strMinTemp = strMinTemp.substring(0, minlen+2);
            }
        }else{
            // ".#" has no integer digit and at most one decimal, rounding half-even: 23.46 gives
            // "23.5", 23.0 gives "23", and 0.4 gives ".4".
            DecimalFormat numFormat = new DecimalFormat(".#");
            strMaxTemp = numFormat.format(maxTemp);
            strMinTemp = numFormat.format(minTemp);
        }

        IMLog.d("MainActivity", "MAX:" + strMaxTemp);
        IMLog.d("MainActivity", ",MIN:" + strMinTemp);
        // Runs only after both strings are formatted, since step 4 is shown next.
        showStep4();
    }

    /**
     * 표준 인버터기에 대한 리스트를 DB에서 찾아 stdProductList에 저장
     */
    private void getStdProducts() {

        String strBtuQuery = "";
        // Maps the chosen capacity to a range whose upper end is included, e.g. "9000" selects
        // 7000 < btu <= 9000. Any value not listed, including the initial "0", falls through to
        // btu > 240000.
        if (String.valueOf(5000).equals(strBtu)) {
            strBtuQuery = "btu <=5000";
        } else if (String.valueOf(7000).equals(strBtu)) {
            strBtuQuery = "btu > 5000 and btu <=7000";
        } else if (String.valueOf(9000).equals(strBtu)) {
            strBtuQuery = "btu > 7000 and btu <=9000";
        } else if (String.valueOf(12000).equals(strBtu)) {
            strBtuQuery = "btu > 9000 and btu <=12000";
        } else if (String.valueOf(15000).equals(strBtu)) {
            strBtuQuery = "btu > 12000 and btu <=15000";
        } else if (String.valueOf(18000).equals(strBtu)) {
            strBtuQuery = "btu > 15000 and btu <=18000";
        } else if (String.valueOf(22000).equals(strBtu)) {
            strBtuQuery = "btu > 18000 and btu <=22000";
        } else if (String.valueOf(24000).equals(strBtu)) {
            strBtuQuery = "btu > 22000 and btu <=24000";
        } else if (String.valueOf(28000).equals(strBtu)) {
            strBtuQuery = "btu > 24000 and btu <=28000";
        } else if (String.valueOf(30000).equals(strBtu)) {
            strBtuQuery = "btu > 28000 and btu <=30000";
        } else if (String.valueOf(33000).equals(strBtu)) {
            strBtuQuery = "btu > 30000 and btu <=33000";
        } else if (String.valueOf(36000).equals(strBtu)) {
            strBtuQuery = "btu > 33000 and btu <=36000";
        } else if (String.valueOf(42000).equals(strBtu)) {
            strBtuQuery = "btu > 36000 and btu <=42000";
        } else if (String.valueOf(48000).equals(strBtu)) {
            strBtuQuery = "btu > 42000 and btu <=48000";
        } else if (String.valueOf(54000).equals(strBtu)) {
            strBtuQuery = "btu > 48000 and btu <=54000";
        } else if (String.valueOf(60000).equals(strBtu)) {
            strBtuQuery = "btu > 54000 and btu <=60000";
        } else if (String.valueOf(66000).equals(strBtu)) {
            strBtuQuery = "btu > 60000 and btu <=66000";
        } else if (String.valueOf(70000).equals(strBtu)) {
            strBtuQuery = "btu > 66000 and btu <=70000";
        } else if (String.valueOf(78000).equals(strBtu)) {
            strBtuQuery = "btu > 70000 and btu <=78000";
        } else if (String.valueOf(85000).equals(strBtu)) {
            strBtuQuery = "btu > 78000 and btu <=85000";
        } else if (String.valueOf(90000).equals(strBtu)) {
            strBtuQuery = "btu > 85000 and btu <=90000";
        } else if (String.valueOf(97000).equals(strBtu)) {
            strBtuQuery = "btu > 90000 and btu <=97000";
        } else if (String.valueOf(100000).equals(strBtu)) {
            strBtuQuery = "btu > 97000 and btu <=100000";
        } else if (String.valueOf(102000).equals(strBtu)) {
            strBtuQuery = "btu > 100000 and btu <=102000";
        } else if (String.valueOf(120000).equals(strBtu)) {
            strBtuQuery = "btu > 102000 and btu <=120000";
        } else if (String.valueOf(136000).equals(strBtu)) {
            strBtuQuery = "btu > 120000 and btu <=136000";
        } else if (String.valueOf(150000).equals(strBtu)) {
            strBtuQuery = "btu > 136000 and btu <=150000";
        } else if (String.valueOf(180000).equals(strBtu)) {
            strBtuQuery = "btu > 150000 and btu <=180000";
        } else if (String.valueOf(200000).equals(strBtu)) {
            strBtuQuery = "btu > 180000 and btu <=200000";
        } else if (String.valueOf(240000).equals(strBtu)) {
            strBtuQuery = "btu > 200000 and btu <=240000";
        } else {
            strBtuQuery = "btu >240000";
        }

        // An empty strInvMatch drops the sale_model filter and returns every STD model in the
        // range.
        if ("".equals(strInvMatch)) {
            sqlString = "SELECT nation_code,product_type,factory_model,sale_model,type,btu,rating_w,consum_w,a,b,c,d,price," +
                    "iseeep,seer,rating_w_heating,consum_w_heating,a_heating,b_heating,c_heating,d_heating,COP_heating " +
                    "FROM " + product_table_name + " " +
                    "WHERE nation_code = '" + strNationCode + "' and type = 'STD' and " + strBtuQuery;
        } else {
            sqlString = "SELECT nation_code,product_type,factory_model,sale_model,type,btu,rating_w,consum_w,a,b,c,d,price," +
                    "iseeep,seer,rating_w_heating,consum_w_heating,a_heating,b_heating,c_heating,d_heating,COP_heating " +
                    "FROM " + product_table_name + " " +
                    "WHERE nation_code = '" + strNationCode + "' " +
                            " AND type = 'STD' " +
                    "AND sale_model = '" + strInvMatch + "' " +
                    "AND " + strBtuQuery;
        }
        cursor = db.rawQuery(sqlString, null);
        IMLog.d("MainActivity", sqlString);

        ProductInfo productInfo = new ProductInfo();
        // The list is rebuilt on every call, so earlier results never accumulate.
        stdProductList = new ArrayList<ProductInfo>();

        // Column indices follow the SELECT order: 13 is iseeep and 14 is seer.
        while (cursor.moveToNext()) {
            productInfo = new ProductInfo();
            productInfo.nation_code = cursor.getString(0);
            productInfo.product_type = cursor.getString(1);
            productInfo.factory_model = cursor.getString(2);
            productInfo.sale_model = cursor.getString(3);
            productInfo.type = cursor.getString(4);
            productInfo.btu = String.valueOf(cursor.getInt(5));
            productInfo.rating_w = cursor.getString(6);
            productInfo.consum_w = cursor.getString(7);
            productInfo.a = cursor.getString(8);
            productInfo.b = cursor.getString(9);
            productInfo.c = cursor.getString(10);
            productInfo.d = cursor.getString(11);
            // A null price, seer or iseeep becomes "0"; the other columns are copied as read and
            // may be null.
            if (cursor.isNull(12)) {
                productInfo.price = "0";
            } else {
                productInfo.price = cursor.getString(12);
            }

            if (cursor.isNull(14)) {
                productInfo.seer = "0";
            } else {
                productInfo.seer = cursor.getString(14);
            }

            if (cursor.isNull(13)) {
                productInfo.iseeep = "0";
            } else {
                productInfo.iseeep = cursor.getString(13);
            }
            productInfo.rating_w_heating = cursor.getString(15);
            productInfo.consum_w_heating = cursor.getString(16);
            productInfo.a_heating = cursor.getString(17);
            productInfo.b_heating = cursor.getString(18);
            productInfo.c_heating = cursor.getString(19);
            productInfo.d_heating = cursor.getString(20);
            productInfo.COP_heating = cursor.getString(21);
            Log.e("MainActivity","stdProductList running : "+productInfo.sale_model);
            stdProductList.add(productInfo);
        }

        Log.e("MainActivity","11stdProductList size :  "+stdProductList.size());
    }


    /**
     * Reads the distinct capacities for the current nation and product type in ascending order,
     * refills capacityList, and builds the step 4 list from a separate copy.
     */
    private void getProductsRACCnt(){
        ArrayList<Integer> capacilityIndoList = new ArrayList<Integer>();

        String query = "SELECT DISTINCT btu from "+product_table_name +" WHERE nation_code = '" + strNationCode + "' and product_type = '" + strProductTypeCode + "' ORDER BY btu ASC";
        cursor = db.rawQuery(query, null);

        // The loop below runs getCount times from the first row, so an empty result adds nothing
        // and leaves the lists empty.
        cursor.moveToFirst();

        // Indoor info requires APPLICATION_TYPE "1", a single-package product under either of its
        // two names, and one of the listed nations. All three must hold.
        boolean hasIndoorInfo = prefs.getString("APPLICATION_TYPE","").equals("1");
        boolean isSinglepack = (strProductTypeCode.equals("Single Package") || strProductTypeCode.equals("Unidad Paquete"))? true : false;

        hasIndoorInfo =  hasIndoorInfo && isSinglepack && (strNationCode.equals("CL") || strNationCode.equals("MX")
                || strNationCode.equals("PE") || strNationCode.equals("SV") || strNationCode.equals("CR")
                || strNationCode.equals("GT") || strNationCode.equals("DO") || strNationCode.equals("HN")
                || strNationCode.equals("NI") || strNationCode.equals("PR") || strNationCode.equals("EC")
                || strNationCode.equals("JM") || strNationCode.equals("AR") || strNationCode.equals("UY")
                || strNationCode.equals("PY") || strNationCode.equals("BO") || strNationCode.equals("CO")
                || strNationCode.equals("PA"));
        // Cleared before refilling so repeated calls don't stack capacities from earlier queries.
        capacityList.clear();

        for (int i = 0; i < cursor.getCount(); i++) {
            Log.d("MainActivity", String.valueOf(cursor.getCount()));
            Log.d("MainActivity", String.valueOf(cursor.getInt(0)));
            int tempCapacity = cursor.getInt(0);

            capacityList.add(tempCapacity);
            capacilityIndoList.add(tempCapacity);
            cursor.moveToNext();
        }
        // insert step4 Adapter layout
        recyclerViewAdapter = new Step4_Cell(activity, mContext, capacilityIndoList, strNationCode, hasIndoorInfo, indoMode, new Step4_Cell.TestDialogListener() {
            @Override
            public void clickBtn(String btu, int position) { //btu == capacity
                dSelectedCapacityVal = Double.parseDouble(btu);
                // strBtu drives the capacity range that getStdProducts queries.
                strBtu = btu;
                capacityList.add(Integer.valueOf(btu));
                step2();
                AsyncTaskInvProducts2 asyncTaskInvProducts = new AsyncTaskInvProducts2(strBtu, position);
                asyncTaskInvProducts.execute();
            }
        });

    }

	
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
			strInvMatch = info.match;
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

	private void setInvProducts () {
		// No inverter products: the BTU selection is reset to "0", a message is shown, and the
		// flow goes back to step2. Otherwise the first product is selected.
		if (invProductList.size() == 0) {
			strBtu = "0";
			String msg = stringHash.get("string_131");
			Toast.makeText(MainActivity.this,msg,Toast.LENGTH_LONG).show();
			IMLog.d("MainActivity","msg:" + msg);
			step2 ();
		} else {
			invProductInit (0);
		}
		IMLog.d("MainActivity","invProductList : " + invProductList.size());
	}

	private void backSetup() {
		Toast.makeText(MainActivity.this,stringHash.get("string_135"),Toast.LENGTH_LONG).show();
		Intent intentSetup = new Intent(MainActivity.this,SettingActivity.class);
		// Request code 2 is shared with the empty-city path in setCityList.
		startActivityForResult(intentSetup, 2);
		callRightTransition();
	}
	// =========================================================================
	// Select Language Info
	// =========================================================================

	private void getStringHash() {
		/////////////////////////////////////////////////
		// 0.Prepare
		/////////////////////////////////////////////////
		sqlString = "SELECT name,value FROM string_info WHERE code = ?";
		// Binds the current language code; if it has no rows in string_info, the block below
		// retries with "en".
		cursor = db.rawQuery(sqlString, new String[] { String.valueOf(strLangCode) });
		IMLog.d("MainActivity",sqlString);

		/////////////////////////////////////////////////
		// 1.Get String Hsah
		/////////////////////////////////////////////////
		stringHash = new HashMap<String, String>();
		while (cursor.moveToNext()) {
			stringHash.put(cursor.getString(0), cursor.getString(1));
		}
		IMLog.d("MainActivity",strLangCode);
		IMLog.d("MainActivity","string_30:" + stringHash.get("string_30"));

		/////////////////////////////////////////////////
		// 1-1.Get String Hsah(Lang Defualt En)
		/////////////////////////////////////////////////
		if (stringHash.size() <= 0) {
			strLangCode = "en";

			sqlString = "SELECT name,value FROM string_info WHERE code = ?";
			cursor = db.rawQuery(sqlString, new String[] { strLangCode });
			IMLog.d("MainActivity",sqlString);

			stringHash = new HashMap<String, String>();
			while (cursor.moveToNext()) {
				stringHash.put(cursor.getString(0), cursor.getString(1));
			}
		}

		/////////////////////////////////////////////////
		// 2.Get Nation Info
		/////////////////////////////////////////////////
		sqlString = "select "
				+ "money,"
				+ "temp_out,"
				+ "temp_set,"
				+ "btp,"
				+ "max,"
				+ "nation_temperature,"
				+ "nation_length"
		+ " from nation_info "
		+ " where code = ?";

		cursor = db.rawQuery(sqlString, new String[] { String.valueOf(strNationCode) });
		String money = "";
		int temp_set = 0;
		int temp_out = 0;
		int btp = 0;
		int max = 0;
		String temp = "";
		String length = "";
		// If several rows match the nation code, the last row wins. If none match, the defaults
		// ("" and 0) are what gets stored and cached below.
		while (cursor.moveToNext()) {
			money = cursor.getString(0);
			temp_out = cursor.getInt(1);
			temp_set = cursor.getInt(2);
			btp = cursor.getInt(3);
			max = cursor.getInt(4);
			temp = cursor.getString(5);
			length = cursor.getString(6);
		}

		// Store the select country information by SharedPreferences
		SharedPreferences.Editor prefs_tmp = prefs.edit();
		prefs_tmp.putString("NATION_MONEY", money);
		prefs_tmp.putString("NATION_TEMP_OUT", String.valueOf(temp_out));
		prefs_tmp.putString("NATION_TEMP_SET", String.valueOf(temp_set));
		prefs_tmp.putString("NATION_BTP", String.valueOf(btp));
		prefs_tmp.putString("NATION_MAX", String.valueOf(max));
		prefs_tmp.putString("NATION_TEMP", temp);
		prefs_tmp.putString("NATION_LENGTH", length);
		prefs_tmp.commit();

		strNationMoney = money;
		strNationTempOut = String.valueOf(temp_out);
		strNationTempSet = String.valueOf(temp_set);
		strNationBtp = String.valueOf(btp);
		strNationMax = String.valueOf(max);
		strTemp = temp;
		strLength = length;
		IMLog.d("MainActivity","strTemp:" + strTemp);
		IMLog.d("MainActivity","strLength:" + strLength);
	}
	// =========================================================================
	// (0.3) Setp 1 City List
	// =========================================================================
	private void getCityList() {
		// city_info
		sqlString = "SELECT city_info.code,city_info.name,city_info.electronic_rate,city_info.region_industry_electric_charge FROM city_info WHERE city_info.nation_code = ?";
		cursor = db.rawQuery(sqlString, new String[] { String.valueOf(strNationCode) });
		IMLog.d("MainActivity",sqlString);

		CityInfo cityInfo = new CityInfo();
		cityList = new ArrayList();

		String electricityPrice = prefs.getString("ELECTRICITY_PRICE", "0");
		while (cursor.moveToNext()) {
			cityInfo = new CityInfo();
			cityInfo.region_code = cursor.getString(0);
			cityInfo.region_name = cursor.getString(1);
			cityInfo.region_electric_charge = cursor.getString(2);
			cityInfo.region_industry_electric_charge = cursor.getString(3);
			cityList.add(cityInfo);
		}
	}
	// (0.4) Setp 1-0 Product Type List
	private void getProductTypeList() {
		// The table name is concatenated because SQL placeholders can only bind values, not
		// identifiers. DISTINCT makes each product type appear once.
		sqlString = "SELECT DISTINCT product_type FROM "+ product_table_name + " WHERE nation_code = ? and type = 'INV'";
		cursor = db.rawQuery(sqlString, new String[] { String.valueOf(strNationCode) });
		IMLog.d("MainActivity",sqlString);

		ProductTypeInfo productTypeInfo = new ProductTypeInfo();
		productTypeList = new ArrayList();

		while (cursor.moveToNext()) {
			boolean isRemove = false;
			// Types whose name equals one of the localized strings string_144 to string_147_1 are
			// left out of the list.
			if(stringHash.get("string_144").equals(cursor.getString(0))) isRemove = true;
			if(stringHash.get("string_145").equals(cursor.getString(0))) isRemove = true;
			if(stringHash.get("string_146").equals(cursor.getString(0))) isRemove = true;
			if(stringHash.get("string_147").equals(cursor.getString(0))) isRemove = true;
			if(stringHash.get("string_147_1").equals(cursor.getString(0))) isRemove = true;
			if (!isRemove) {
				productTypeInfo = new ProductTypeInfo();
				productTypeInfo.product_type_name = cursor.getString(0);
				productTypeInfo.product_type_name_lang = cursor.getString(0);
				productTypeList.add(productTypeInfo);
			}
		}
	}
	private void setCityList() {
		// With no cities for this nation, the user is sent to SettingActivity with request code 2,
		// the same code backSetup uses.
		if (cityList.size() == 0) {
			Toast.makeText(MainActivity.this,stringHash.get("string_134"),Toast.LENGTH_LONG).show();
			Intent intentSetup = new Intent(MainActivity.this,SettingActivity.class);
			startActivityForResult(intentSetup, 2);
			callRightTransition();
		} else {
			LinearLayout.LayoutParams layerParams = (LinearLayout.LayoutParams) layer_step1.getLayoutParams();
			// The list is sized to show every row with no inner scrolling: 48dp per row times the
			// row count. The int cast comes before the multiply, so each row is truncated on its
			// own. At density 1.5 that is 72 px per row, so 5 cities give 360 px.
			layerParams.height = (int) (48 * Resources.getSystem().getDisplayMetrics().density) * cityList.size();
			layer_step1.setLayoutParams(layerParams);

			cityListAdapter = new CityListAdapter(MainActivity.this, cityList, strLangCode);
			cityListAdapter.notifyDataSetChanged();
			cityListView.setAdapter(cityListAdapter);

			/////////////////////////////////////////////////
			// ElectronicRate
			/////////////////////////////////////////////////
			CityInfo cityInfo = new CityInfo();
			// The first city's rates are the defaults before any click. strCityCode and
			// strCityName stay unset until a row is tapped.
			cityInfo = cityList.get(0);
			strElectronicRate = cityInfo.region_electric_charge;
			strElectronicRateOri = cityInfo.region_electric_charge;
			strIndustryElectronicRate = cityInfo.region_industry_electric_charge;
			tx_residential_switch_mode.setText(stringHash.get("string_174")+"\n"+strElectronicRate + " " + strNationMoney + "/kWh");
			tx_commercial_switch_mode.setText(stringHash.get("string_175")+"\n"+strIndustryElectronicRate + " " + strNationMoney + "/kWh");

			/////////////////////////////////////////////////
			// OnClickListener
			/////////////////////////////////////////////////
			cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					CityInfo cityInfo = new CityInfo();
					cityInfo = cityList.get(position);
					strCityCode = cityInfo.region_code;
					strCityName = cityInfo.region_name;
					strElectronicRate = cityInfo.region_electric_charge;
					// strElectronicRateOri keeps the residential rate even when the switch below
					// replaces strElectronicRate.
					strElectronicRateOri = cityInfo.region_electric_charge;
					strIndustryElectronicRate = cityInfo.region_industry_electric_charge;
					tx_residential_switch_mode.setText(stringHash.get("string_174")+"\n"+strElectronicRate + " " + strNationMoney + "/kWh");
					tx_commercial_switch_mode.setText(stringHash.get("string_175")+"\n"+strIndustryElectronicRate + " " + strNationMoney + "/kWh");
					
					/////////////////////////////////////////////////
					// btnCitySwitch
					/////////////////////////////////////////////////
					if (isbtnCitySwitchOn) {
						strElectronicRate = cityInfo.region_industry_electric_charge;
					}
					
					ed_input_electronic_rate.setText(strElectronicRate);
					
					cityListAdapter.setSelectedIndex(position);
					cityListAdapter.notifyDataSetChanged();

					// A city named "Saudi Arabia" shows a fixed Arabic label in the Arabic
					// languages.
					if(strCityName.equals("Saudi Arabia") && (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb"))) {
						layer_step_1_content.setText("السعودية");
					} else {
						layer_step_1_content.setText(strCityName);
					}

					layer_step_1_image.setBackgroundResource(R.drawable.ico_comp);

					IMLog.d("MainActivity","명칭:"+strCityName+",코드:"+strCityCode+",전기요율:"+strElectronicRate);

					// The temperature range is reloaded only while isFirstStep4 is false.
					// getMaxMinTemp runs off the UI thread, and setMaxMinTemp runs on it after
					// that.
					if(!isFirstStep4) {
						(new AsyncTaskgetMaxMinTemp()).execute();
					}

					/////////////////////////////////////////////////
					step1_2();
					/////////////////////////////////////////////////

					main_scroll.scrollTo(0, 10);
					// The scroll is nudged to 10 and then sent to the top, so the view always ends
					// at the first step.
					main_scroll.fullScroll(View.FOCUS_UP);
				}
			});

			IMLog.d("MainActivity",cityList.size()+"");
		}
	}


    /**
     * 선택된 인버터/기준 제품과 날씨 데이터로 소비전력량과 비용을 계산
     */
    private void getRACPayback_new() {

        // invPosition must be a valid index into invProductList. Every field is a string that is
        // parsed further down.
        strInvFactory_model  = invProductList.get(invPosition).factory_model;
        strInvSale_model     = invProductList.get(invPosition).sale_model;
        strInvRatingW        = invProductList.get(invPosition).rating_w;
        strInvConsumW        = invProductList.get(invPosition).consum_w;
        strInvA              = invProductList.get(invPosition).a;
        strInvB              = invProductList.get(invPosition).b;
        strInvC              = invProductList.get(invPosition).c;
        strInvD              = invProductList.get(invPosition).d;
        // With no standard list, the inverter model and fixed coefficients stand in. strStdConsumW
        // is not set here, because both branches below always assign it.
        if(stdProductList != null && stdProductList.size() > 0) {
            strStdFactory_model  = stdProductList.get(stdPosition).factory_model;
            strStdSale_model     = stdProductList.get(stdPosition).sale_model;
            strStdRatingW        = invProductList.get(invPosition).rating_w;
            strStdConsumW        = stdProductList.get(stdPosition).consum_w;
            strStdA             = stdProductList.get(stdPosition).a;
            strStdB             = stdProductList.get(stdPosition).b;
            strStdC             = stdProductList.get(stdPosition).c;
            strStdD             = stdProductList.get(stdPosition).d;
        }else{
            strStdFactory_model  = invProductList.get(invPosition).factory_model;
            strStdSale_model     = invProductList.get(invPosition).sale_model;
            strStdRatingW        = invProductList.get(invPosition).rating_w;
            strStdA             = "0.000628571";
            strStdB             = "0.705904762";
            strStdC             = "0.507428571";
            strStdD             = "-0.213333333";
        }

        IMLog.d("MainActivity", "strMaxTemp:" + strMaxTemp);
        IMLog.d("MainActivity", "strMinTemp:" + strMinTemp);
        // Only strMaxTemp is tested for a comma, but both limits are rewritten with dots so that
        // Double.valueOf can parse them further down.
        if(strMaxTemp.contains(",")){
            IMLog.d("MainActivity","yes");
            strMinTemp = strMinTemp.replaceAll(",",".");
            strMaxTemp= strMaxTemp.replaceAll(",",".");
        }else{
            IMLog.d("MainActivity","no");
        }

        IMLog.d("MainActivity", "strMaxTemp:" + strMaxTemp);
        IMLog.d("MainActivity", "strMinTemp:" + strMinTemp);


        double flStdRatingW = 0;

        /** 인버터로 선택된 제품정보를 이용하여 기준제품의 소비전력  */
        double flUnit = 1;
        // Cooling with sel_pos 1 takes the divisor straight from the field, with no unit handling.
        // Example: rating 3500 / 3.2 = 1093.750.
        if(sel_pos == 1 && cb_cooling.isChecked()){
            flUnit = Double.valueOf(edit_none_select5_3_1_2.getText().toString());
            if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
                strStdConsumW = getFormatArab(Double.valueOf(strStdRatingW)/flUnit);
            } else {
                strStdConsumW = String.format("%.3f",Double.valueOf(strStdRatingW)/flUnit);
            }
        }else{
            double edit_capacity = 0;
            double edit_capacity1 = 0;
            double edit_capacity2 = 0;
            double edit_capacity3 = 0;

            boolean isBtu = prefs.getBoolean("KEY_IS_BTU_UNIT", false);
            boolean isBtuTmp = ivUnitChange.isSelected();
            boolean isBtuTmp2 = ivUnitChange_1.isSelected();

            String string = layer_step_3_content.getText().toString();
           // For IN, the layer text decides how many unit fields are read. Text that matches none
           // of the three leaves every capacity at 0. Other nations read the single field.
           if(strNationCode.equals("IN")){
               if(string.equals("Multi (1 Unit)")){
                   edit_capacity1 = Double.valueOf(edit_none_select_1_1.getText().toString());
               }else if(string.equals("Multi (2 Unit)")){
                   edit_capacity1 = Double.valueOf(edit_none_select_1_1.getText().toString());
                   edit_capacity2 = Double.valueOf(edit_none_select_1_2.getText().toString());
               }else if(string.equals("Multi (3 Unit)")){
                   edit_capacity1 = Double.valueOf(edit_none_select_1_1.getText().toString());
                   edit_capacity2 = Double.valueOf(edit_none_select_1_2.getText().toString());
                   edit_capacity3 = Double.valueOf(edit_none_select_1_3.getText().toString());
               }
           }else{
                edit_capacity = Double.valueOf(edit_none_select_1.getText().toString());
           }

            /** 입력받은 값을 단위에 따라 Wh 로 바꿔준다 */
            if(strNationCode.equals("IN")){
                if(isBtuTmp2 && isBtu) {
                    if(string.equals("Multi (1 Unit)")){
                        edit_capacity1 = edit_capacity1 / 3.412;
                    }else if(string.equals("Multi (2 Unit)")){
                        edit_capacity1 = edit_capacity1 / 3.412;
                        edit_capacity2 = edit_capacity2 / 3.412;
                    }else if(string.equals("Multi (3 Unit)")){
                        edit_capacity1 = edit_capacity1 / 3.412;
                        edit_capacity2 = edit_capacity2 / 3.412;
                        edit_capacity3 = edit_capacity3 / 3.412;
                    }
                }else if(!isBtuTmp2 && !isBtu) {
                    if(string.equals("Multi (1 Unit)")){
                        edit_capacity1 = edit_capacity1 * 3.412;
                        edit_capacity1 = Math.pow(edit_capacity1, 2) * -0.02 + edit_capacity1 * 1.12;
                        edit_capacity1 = edit_capacity1 / 3.412;
                    }else if(string.equals("Multi (2 Unit)")){
                        edit_capacity1 = edit_capacity1 * 3.412;
                        edit_capacity1 = Math.pow(edit_capacity1, 2) * -0.02 + edit_capacity1 * 1.12;
                        edit_capacity1 = edit_capacity1 / 3.412;

                        edit_capacity2 = edit_capacity2 * 3.412;
                        edit_capacity2 = Math.pow(edit_capacity2, 2) * -0.02 + edit_capacity2 * 1.12;
                        edit_capacity2 = edit_capacity2 / 3.412;
                    }else if(string.equals("Multi (3 Unit)")){
                        edit_capacity1 = edit_capacity1 * 3.412;
                        edit_capacity1 = Math.pow(edit_capacity1, 2) * -0.02 + edit_capacity1 * 1.12;
                        edit_capacity1 = edit_capacity1 / 3.412;

                        edit_capacity2 = edit_capacity2 * 3.412;
                        edit_capacity2 = Math.pow(edit_capacity2, 2) * -0.02 + edit_capacity2 * 1.12;
                        edit_capacity2 = edit_capacity2 / 3.412;

                        edit_capacity3 = edit_capacity3 * 3.412;
                        edit_capacity3 = Math.pow(edit_capacity3, 2) * -0.02 + edit_capacity3 * 1.12;
                        edit_capacity3 = edit_capacity3 / 3.412;
                    }
                }else if(!isBtuTmp2 && isBtu) {
                    if(string.equals("Multi (1 Unit)")){
                        edit_capacity1 = Math.pow(edit_capacity1, 2) * -0.02 + edit_capacity1 * 1.12;
                        edit_capacity1 = edit_capacity1 / 3.412;
                    }else if(string.equals("Multi (2 Unit)")){
                        edit_capacity1 = Math.pow(edit_capacity1, 2) * -0.02 + edit_capacity1 * 1.12;
                        edit_capacity1 = edit_capacity1 / 3.412;

                        edit_capacity2 = Math.pow(edit_capacity2, 2) * -0.02 + edit_capacity2 * 1.12;
                        edit_capacity2 = edit_capacity2 / 3.412;
                    }else if(string.equals("Multi (3 Unit)")){
                        edit_capacity1 = Math.pow(edit_capacity1, 2) * -0.02 + edit_capacity1 * 1.12;
                        edit_capacity1 = edit_capacity1 / 3.412;

                        edit_capacity2 = Math.pow(edit_capacity2, 2) * -0.02 + edit_capacity2 * 1.12;
                        edit_capacity2 = edit_capacity2 / 3.412;

                        edit_capacity3 = Math.pow(edit_capacity3, 2) * -0.02 + edit_capacity3 * 1.12;
                        edit_capacity3 = edit_capacity3 / 3.412;
                    }
                }
                edit_capacity = edit_capacity1 + edit_capacity2 + edit_capacity3;
            }else if(isBtuTmp && isBtu) {
                // For the fourth combination, isBtuTmp set and isBtu clear, the entered value is
                // kept unchanged. The same holds for the IN branch.
                edit_capacity = edit_capacity / 3.412;
            }else if(!isBtuTmp && !isBtu) {
                // The value is scaled up, bent by the quadratic, then scaled back. Example: 3.0
                // becomes 10.236, then 9.369, then 2.746.
                edit_capacity = edit_capacity * 3.412;
                edit_capacity = Math.pow(edit_capacity, 2) * -0.02 + edit_capacity * 1.12;
                edit_capacity = edit_capacity / 3.412;
            }else if(!isBtuTmp && isBtu) {
                // Here the quadratic is applied to the raw input before dividing. Example: 10.0
                // becomes 9.2, then 2.696.
                edit_capacity = Math.pow(edit_capacity, 2) * -0.02 + edit_capacity * 1.12;
                edit_capacity = edit_capacity / 3.412;
            }

            /**
             * 기준 소비전력 소수점 계산
             */
            if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
                strStdConsumW = getFormatArab(Double.valueOf(strStdRatingW)/edit_capacity  );
            } else {
                // For IN, the standard consumption is summed per unit from fixed ratings keyed by
                // the unit field text, not from strStdRatingW. Any text other than 12000, 18000 or
                // 24000 leaves that rating at 0.
                if(strNationCode.equals("IN")) {
                    String strunit1 = edit_none_select_1_capacity1.getText().toString();
                    String strunit2 = edit_none_select_1_capacity2.getText().toString();
                    String strunit3 = edit_none_select_1_capacity3.getText().toString();
                    Double edit_std_capacity = 0.0;
                    Double edit_std_capacity1 = 0.0;
                    Double edit_std_capacity2 = 0.0;
                    Double edit_std_capacity3 = 0.0;
                    Double consum_unit1 = 0.0;
                    Double consum_unit2 = 0.0;
                    Double consum_unit3 = 0.0;
                    if(strunit1.equals("12000"))
                        edit_std_capacity1 = 3500.0;
                    else if(strunit1.equals("18000"))
                        edit_std_capacity1 = 5200.0;
                    else if(strunit1.equals("24000"))
                        edit_std_capacity1 = 7000.0;
                    if(strunit2.equals("12000"))
                        edit_std_capacity2 = 3500.0;
                    else if(strunit2.equals("18000"))
                        edit_std_capacity2 = 5200.0;
                    else if(strunit2.equals("24000"))
                        edit_std_capacity2 = 7000.0;
                    if(strunit3.equals("12000"))
                        edit_std_capacity3 = 3500.0;
                    else if(strunit3.equals("18000"))
                        edit_std_capacity3 = 5200.0;
                    else if(strunit3.equals("24000"))
                        edit_std_capacity3 = 7000.0;
                    // Units beyond the selected count are never divided and add 0. Example: 3500 /
                    // 3517.0 is about 0.995.
                    if(string.equals("Multi (1 Unit)")){
                        consum_unit1 = edit_std_capacity1/edit_capacity1;
                    }else if(string.equals("Multi (2 Unit)")){
                        consum_unit1 = edit_std_capacity1/edit_capacity1;
                        consum_unit2 = edit_std_capacity2/edit_capacity2;
                    }else if(string.equals("Multi (3 Unit)")){
                        consum_unit1 = edit_std_capacity1/edit_capacity1;
                        consum_unit2 = edit_std_capacity2/edit_capacity2;
                        consum_unit3 = edit_std_capacity3/edit_capacity3;
                    }
                    Log.d("MainActivity", "unit1 : "+consum_unit1);
                    Log.d("MainActivity", "unit2 : "+consum_unit2);
                    Log.d("MainActivity", "unit3 : "+consum_unit3);

                    edit_std_capacity = consum_unit1 + consum_unit2 + consum_unit3;
                    strStdConsumW = String.format("%.3f",edit_std_capacity);
                    Log.d("MainActivity", "strStdConsumW : "+strStdConsumW);
                }else
                    strStdConsumW = String.format("%.3f",Double.valueOf(strStdRatingW)/edit_capacity  );
            }
        }

        // String.format uses the default locale and may write a comma decimal separator.
        // Double.valueOf only accepts a dot.
        if(strStdConsumW.contains(",")){
            strStdConsumW = strStdConsumW.replaceAll(",",".");
        }
        /**
         * 인버터 관련 변수들을 Kw 단위로 바꿔준다.
         */
        double flInvConsumW = 0.0f;
        double flStdConsumW = 0.0f;
        double flInvRatingW = 0.0f;
        double flStdRatingW1 = 0.0f;
        if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
            flInvConsumW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strInvConsumW)/1000)));
            flStdConsumW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strStdConsumW)/1000)));
            flInvRatingW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strInvRatingW)/1000)));
            flStdRatingW1 = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strStdRatingW)/1000)));
            // Example: max 120 with inverter and standard both at 3.5 kW gives 1.2. The result is
            // rounded to three places.
            flStdRatingW = Integer.valueOf(strNationMax)*flInvRatingW/100/flStdRatingW1;
            flStdRatingW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(flStdRatingW)));
        } else {
            // Each watt value is divided by 1000 and rounded to three places before use. Example:
            // 1150 becomes 1.150.
            flInvConsumW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(strInvConsumW)/1000 )));
            flStdConsumW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(strStdConsumW)/1000 )));
            flInvRatingW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(strInvRatingW)/1000 )));
            flStdRatingW1 = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(strStdRatingW)/1000 )));
            flStdRatingW = Integer.valueOf(strNationMax)*flInvRatingW/100/flStdRatingW1;
            flStdRatingW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f", flStdRatingW )));
        }

        // This scales the selected capacity against the inverter rating in kW. Example: 12000 *
        // 0.000293071 * 0.8 = 2.8135, and divided by 3.5 gives 0.804.
        double capcacity = dSelectedCapacityVal*0.000293071*0.8 / flInvRatingW;

        /**
         * 입력 온도와 외부온도의 차이를 기준 온도차에 대한 비율로 계산
         */
        double ratio = 0.0f;
        int temp = 0;
        int mNationTempOut = 0;
        int tmpTemp;
        if("C".equals(strTemp)) {
            tmpTemp = Integer.valueOf(strTempInput);
            temp = Integer.valueOf(strNationTempOut) - tmpTemp;
        }else {
            // The Fahrenheit input is converted to Celsius, and the int cast truncates toward
            // zero. Example: 75 becomes 43 / 1.8 = 23.89, which becomes 23.
            tmpTemp = (int) ((Integer.valueOf(strTempInput)-32)/1.8);
            mNationTempOut = Integer.valueOf(strNationTempOut);
            IMLog.d("MainActivity", "섭씨:"+tmpTemp);
            temp = mNationTempOut - tmpTemp;
        }
        // The ratio compares the user's temperature gap with the nation's reference gap. Example:
        // out 35 and set 27 give 8, and an input of 24 gives 11 / 8 = 1.375. Because this is
        // double division, a zero gap gives Infinity or NaN rather than an exception.
        int standardTempVal = Integer.valueOf(strNationTempOut)-Integer.valueOf(strNationTempSet);
        ratio = (double)temp/standardTempVal;

        IMLog.d("MainActivity","SQL START");
        IMLog.d("MainActivity","flInvConsumW"+flInvConsumW);
        IMLog.d("MainActivity","flStdConsumW"+flStdConsumW);
        IMLog.d("MainActivity","flInvRatingW:"+flInvRatingW);
        IMLog.d("MainActivity","flStdRatingW:"+flStdRatingW1);
        IMLog.d("MainActivity",""+capcacity);
        IMLog.d("MainActivity",""+temp);
        IMLog.d("MainActivity",""+standardTempVal);
        IMLog.d("MainActivity",""+ratio);
        IMLog.d("MainActivity","SQL END");

        // strSelMonth and strSelTime are spliced into IN (...) and must already be comma-separated
        // lists. citySeq picks the VALUE_ column, and the nation code picks the table.
        sqlString = new StringBuffer()
                .append("SELECT mm,dd,tt,VALUE_" + citySeq)
                .append(" FROM "+strNationCode+"_weather")
                .append(" WHERE mm in (" + strSelMonth + ") AND tt in ("+strSelTime+")")
                .append(" ORDER BY mm,dd,tt")
                .toString();
        IMLog.d("MainActivity",sqlString);
        cursor = db.rawQuery(sqlString, null);

        double sumStdKW = 0.0f;
        double sumInvKW = 0.0f;

        // The lists are rebuilt on every call, so values from earlier runs are dropped.
        stdList = new ArrayList<Double>();
        invList = new ArrayList<Double>();
        while(cursor.moveToNext()) {
            int m = cursor.getInt(0);
            int d = cursor.getInt(1);
            int st = cursor.getInt(2);
            double temperature = cursor.getDouble(3);
            // Rows below 16 degrees use a factor of 1 and the rest use the temperature ratio. A
            // row at exactly 16 takes the ratio here but falls into the lower branch of the load
            // formula below.
            double t = temperature<16?1:ratio;
            double v = 0;

            if(temperature>16) {
                // Load is measured from the balance temperature, scaled by the max temperature
                // above 16 and by the min temperature at or below it. The sign is flipped below so
                // that readings under the balance temperature give a positive load. Example:
                // balance 24, max 11, reading 35 gives 1.0.
                v = (temperature-Double.valueOf(strNationBtp))/Double.valueOf(strMaxTemp);
            } else {
                v = -(temperature- Double.valueOf(strNationBtp))/Double.valueOf(strMinTemp);
            }

            // 인버터 부하율
            double invLoad = 0;
            if(v>0) {
                // Load is a percentage of strNationMax and is capped at 1. Example: t 1, v 0.5,
                // max 120 gives 0.6. A load that is not positive stays 0, so that row adds
                // nothing.
                invLoad = t*v*Double.valueOf(strNationMax)/100;
                if(invLoad>1) invLoad = 1;
            } else {
                invLoad = 0;
            }

            double invKWh = 0.0f;
            if(invLoad>0) {
                // The cubic uses the product's a to d coefficients. The result is multiplied by
                // consumption in kW and summed once per cursor row.
                invKWh = Double.valueOf(strInvA) + Double.valueOf(strInvB)*invLoad + Double.valueOf(strInvC)*invLoad*invLoad + Double.valueOf(strInvD)*invLoad*invLoad*invLoad;
            }
            invKWh = invKWh*flInvConsumW;
            sumInvKW = sumInvKW + invKWh;

            double stdKWh = 0.0f;

            // 기준제품 부하율
            v = t*v;
            if(v>0) {
                v = v*capcacity;
                if(v>1) v = 1;
            } else {
                v = 0;
            }

            if(v>0) {
                stdKWh = Double.valueOf(strStdA) + Double.valueOf(strStdB)*v + Double.valueOf(strStdC)*v*v + Double.valueOf(strStdD)*v*v*v;
            }
            stdKWh = stdKWh*flStdConsumW;
            sumStdKW = sumStdKW + stdKWh;
        }
        cursor.close();
        dConventionalOnOffkWh = sumStdKW;
        dLGInverterkWh = sumInvKW;
        // Inverter energy is shown as a percent of conventional energy. A zero conventional sum
        // gives Infinity or NaN.
        dCLGPecent = (sumInvKW / sumStdKW) * 100;
        if(strNationCode.equals("IN")){
            // IN starts its cost line at 0.0 instead of a purchase price. Every unit's term adds
            // the same total conventional energy cost.
            stdList.add(Double.valueOf("0.0"));
            String string = layer_step_3_content.getText().toString();
            if(string.equals("Multi (1 Unit)")){
                a = Double.valueOf(strPriceStd1) + Double.valueOf(strElectronicRate) * dConventionalOnOffkWh;
            }else if(string.equals("Multi (2 Unit)")){
                a = Double.valueOf(strPriceStd1) + Double.valueOf(strElectronicRate) * dConventionalOnOffkWh;
                b = Double.valueOf(strPriceStd2) + Double.valueOf(strElectronicRate) * dConventionalOnOffkWh;
            }else if(string.equals("Multi (3 Unit)")){
                a = Double.valueOf(strPriceStd1) + Double.valueOf(strElectronicRate) * dConventionalOnOffkWh;
                b = Double.valueOf(strPriceStd2) + Double.valueOf(strElectronicRate) * dConventionalOnOffkWh;
                c = Double.valueOf(strPriceStd3) + Double.valueOf(strElectronicRate) * dConventionalOnOffkWh;
            }

            stdList.add(a+b+c);
        }else{
            stdList.add(Double.valueOf(strPriceStd));
            stdList.add(Double.valueOf(strPriceStd)+Double.valueOf(strElectronicRate)* dConventionalOnOffkWh);
        }
        // Each list holds two points, the purchase price and then the price plus energy cost.
        // Example: 500 + 0.2 * 1000 = 700.
        invList.add(Double.valueOf(strPriceInv));
        invList.add(Double.valueOf(strPriceInv)+Double.valueOf(strElectronicRate)* dLGInverterkWh);

        // The heating calculation runs after this one only for sel_pos 1 with heating unchecked.
        // No heating energy unless it is calculated below (setPayback adds it whenever sel_pos is 1),
        // rather than the previous run's.
        dConventionalOnOffkWh_Heating = 0;
        dLGInverterkWh_Heating = 0;
        if(sel_pos == 1 && !cb_heating.isChecked()){
            getRACPayback_Heating_new();
        }

    }


    private void getRACPayback_Heating_new()
    {

        // Reads the inverter model at invPosition. The index must be inside invProductList, or get
        // throws before any field is set.
        ProductInfo invData = invProductList.get(invPosition);
        strInvFactory_model = invData.factory_model;
        strInvSale_model = invData.sale_model;
        strInvRating_WHeating = invData.rating_w_heating;

        strInvConsumW_Heating = invData.consum_w_heating;
        strInvA_Heating = invData.a_heating;
        strInvB_Heating = invData.b_heating;
        strInvC_Heating = invData.c_heating;
        strInvD_Heating = invData.d_heating;

        // With no conventional list, the conventional model names fall back to the inverter's. The
        // conventional consumption is always recomputed below from the efficiency entry.
        if(stdProductList!=null && stdProductList.size()>0) {
            ProductInfo stdData = stdProductList.get(stdPosition);
            strStdFactory_model = stdData.factory_model;
            strStdSale_model = stdData.sale_model;
            strStdRatingW = stdData.rating_w_heating;
            strStdConsumW = stdData.consum_w;
            strStdA = stdData.a_heating;
            strStdB = stdData.b_heating;
            strStdC = stdData.c_heating;
            strStdD = stdData.d_heating;
        }else
        {
            strStdFactory_model = invData.factory_model;
            strStdSale_model = invData.sale_model;
            strStdRatingW = invData.rating_w_heating;
        }


        // Whichever branch ran, the conventional rating ends up equal to the inverter heating
        // rating, so flStdRatingW equals flInvRatingW further down.
        strStdRatingW = invData.rating_w_heating;

        IMLog.d("MainActivity","strMaxTemp:"+strMaxTemp);
        IMLog.d("MainActivity","strMinTemp:"+strMinTemp);


        // Only strMaxTemp is checked, but both values get their decimal comma swapped for a dot.
        // Double.valueOf does not accept a comma, and strMinTemp is parsed as a divisor in the
        // loop.
        if(strMaxTemp.contains(",")){
            IMLog.d("MainActivity","yes");
            strMinTemp = strMinTemp.replaceAll(",",".");
            strMaxTemp = strMaxTemp.replaceAll(",",".");
        }else
        {
            IMLog.d("MainActivity","no");

        }
        IMLog.d("MainActivity","strMaxTemp:"+strMaxTemp);
        IMLog.d("MainActivity","strMinTemp:"+strMinTemp);

        // fixed part-load coefficients of the conventional unit
        strStdA = "0.000628571428571423";
        strStdB = "0.705904761904762";
        strStdC = "0.507428571428571";
        strStdD = "-0.213333333333333";

        //스펙 외기온도
        strNationTemoOut_Heating = "-10";


        // With -10 outdoor and 20 set point, iTempDiff is always -30.
        strNationTempSet_Heating = "20";


        // In this case the entered value is taken as a COP as it stands. The other branch converts
        // an EER according to the selected units.
        if(sel_pos ==1 && cb_cooling.isChecked())
        {
            double dSpecCOP = Double.valueOf(edit_none_select5_3_1_2.getText().toString());



            // Arabic locale codes go through getFormatArab. Elsewhere String.format uses the
            // default locale, which may print a decimal comma that the check below removes.
            if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
                strStdConsumW = getFormatArab((Double.valueOf(strStdRatingW) / dSpecCOP));
            } else {
                strStdConsumW = String.format("%.3f",Double.valueOf(Double.valueOf(strStdRatingW) / dSpecCOP));
            }
        }else {
            /**inverter EER 가져오기**/
            double dSpecEER = Double.valueOf(edit_none_select_1.getText().toString());


            boolean isBTU = prefs.getBoolean("KEY_IS_BTU_UNIT",false);
            boolean isTONG = ivUnitChange.isSelected();
            boolean isTONA = ivUnitChange_1.isSelected();
            boolean isChill = ivUnitChange_2.isSelected();
            boolean isJeong = ivUnitChange_3.isSelected();

            // convert the entered efficiency depending on the selected unit
            if(isTONG && isBTU)
            {
                dSpecEER = ((dSpecEER/3.412));
            }else if(!isTONG && !isBTU)
            {

                dSpecEER = (dSpecEER*3.412);

                double p = 2.00;
                double dd = Math.pow(dSpecEER,p);

                dSpecEER = ((1.12*dSpecEER + (-0.02*dd))/3.412);
            }else if(!isTONG && isBTU)
            {
                double p = 2.00;
                double dd = Math.pow(dSpecEER,p);

                dSpecEER = ((1.12*dSpecEER + (-0.02*dd))/3.412);

            }

            IMLog.d("MainActivity","dEER !!:"+dSpecEER);

            // For the competitor type equal to string_149, strCOP_Heating replaces the converted
            // value, so the unit conversion has no effect.
            if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149")))
            {
                dSpecEER = Double.valueOf(strCOP_Heating);
            }

            if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
                strStdConsumW = getFormatArab((Double.valueOf(strStdRatingW) / dSpecEER));
            } else {
                strStdConsumW = String.format("%.3f",Double.valueOf(Double.valueOf(strStdRatingW) / dSpecEER));
            }
        }

        if(strStdConsumW.contains(",")){
            strStdConsumW = strStdConsumW.replaceAll(",",".");
        }


        double flInvConsumW, flStdConsumW, flInvRatingW;
        double flStdRatingW;
        double dPerfomRate;
        double dSelectedCapacity;



        // Each value is converted to kW and rounded to three decimals by a string round trip.
        // ChangeComma keeps the result parseable when the formatter emits a comma.
        if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
            flInvConsumW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strInvConsumW_Heating)/1000)));
            flStdConsumW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strStdConsumW)/1000)));
            flInvRatingW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strInvRating_WHeating)/1000)));
            flStdRatingW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strStdRatingW)/1000)));

            dPerfomRate = Double.valueOf(StringHelper.ChangeComma(getFormatArab((flInvRatingW *Integer.valueOf(strNationMax))/100/flStdRatingW))).doubleValue();

            if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))) {
                dSelectedCapacity = (flInvRatingW);
            }
            else
            {
                // Other competitor types take 95% of the entered heating input power as their
                // capacity.
                dSelectedCapacity = Double.valueOf(strHeatingPowerInput) * 0.95;
            }
        } else {
            flInvConsumW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(Double.valueOf(strInvConsumW_Heating) / 1000))));
            flStdConsumW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(Double.valueOf(strStdConsumW) / 1000))));
            flInvRatingW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(Double.valueOf(strInvRating_WHeating) / 1000))));
            flStdRatingW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(Double.valueOf(strStdRatingW) / 1000))));

            dPerfomRate = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",flInvRatingW*Integer.valueOf(strNationMax)/100/flStdRatingW))).doubleValue();

            if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))) {
                dSelectedCapacity = (flInvRatingW);
            }
            else
            {
                dSelectedCapacity = Double.valueOf(strHeatingPowerInput) * 0.95;
            }
        }


        /**required heating capacity relative to the conventional unit's capacity**/
        double dStdLoadRate = dSelectedCapacityVal * 252.0 / 860.0 * 0.66 / 1000.0 / (dSelectedCapacity * 0.66);


        int iMaxTemp;
        // A Fahrenheit input is converted to Celsius and truncated toward zero. For example, 50
        // becomes 10, so iMaxTemp = -10 - 10 = -20 and dLoadRatio = -20 / -30 = 0.667.
        if("C".equals(strTemp))
        {
            iMaxTemp = (Integer.valueOf(strNationTemoOut_Heating) - Integer.valueOf(strTempInput_Heating));
        }
        else
        {
            double dTempC = (Integer.valueOf(strTempInput_Heating) - 32) / 1.8;

            iMaxTemp = (Integer.valueOf(strNationTemoOut_Heating) - (int)dTempC);

            IMLog.d("MainActivity","섭씨:"+(int)dTempC);

        }

        int iTempDiff = (Integer.valueOf(strNationTemoOut_Heating) - Integer.valueOf(strNationTempSet_Heating));

        double dLoadRatio = (iMaxTemp / (double)iTempDiff);

        // The month and time strings are pasted in as the contents of the IN lists, and citySeq
        // picks the VALUE column. The result rows come back in month, day, hour order.
        sqlString = "SELECT mm,dd,tt,VALUE_"+citySeq
                +" FROM "+strNationCode+"_weather"
                +" WHERE mm in ("+strSelMonthHeating+")"
                +" AND tt in ("+strSelTimeHeating+")"
                +" ORDER BY mm,dd,tt";
        IMLog.d("MainActivity","SQL START");
        IMLog.d("MainActivity","flInvConsumW"+flInvConsumW);
        IMLog.d("MainActivity","flStdConsumW"+flStdConsumW);
        IMLog.d("MainActivity","flInvRatingW:"+flInvRatingW);
        IMLog.d("MainActivity","flStdRatingW:"+flStdRatingW);

        IMLog.d("MainActivity",""+dStdLoadRate);
        IMLog.d("MainActivity",""+iMaxTemp);
        IMLog.d("MainActivity",""+iTempDiff);

        IMLog.d("MainActivity",""+dLoadRatio);
        IMLog.d("MainActivity","SQL END");
        IMLog.d("MainActivity",sqlString);
        cursor = db.rawQuery(sqlString, null);

        double dInvPart, dTaePart;


        stdListHeating = new ArrayList<Double>();
        invListHeating = new ArrayList<Double>();


        double dCapacity;
        double dPower;
        double dStdCapacity;

        double dLofLT16;               // '1시간의부하율
        double dLofME16;            //'해당급기온도 부하비율

        double dTaePart_1;
        double dInvPartElec_fix = 0.0;
        double dTaePart_2;

        double dSepcTotalElec = 0;

        while (cursor.moveToNext()) {

            int mm =  cursor.getInt(0);
            int dd =  cursor.getInt(1);
            int tt =  cursor.getInt(2);
            double temp = cursor.getDouble(3);



            // Above 16 degrees the hourly ratio is 1.0; at or below it, dLoadRatio applies.
            dLofLT16 = (double)temp > 16.0 ? 1.0 : dLoadRatio;
            //16도 이하의 외기 부하 비율

            dLofME16 =(double)temp < 16.0 ? (((double)temp -Double.valueOf(strNationBtp))/Double.valueOf(strMinTemp)): 0.0;


            /**********STD 용량계산*********/
            dStdCapacity = (dLofME16) > 0.0 ? dSelectedCapacityVal * dLofME16 * 0.000293071 * 0.66 : 0.0;

            /*************Inverter*******************/
            if (dLofME16 > 0.0) {
                dCapacity = dLofLT16 * dLofME16 * (dSelectedCapacityVal * 252.0 / 860.0 * 0.66 / 1000.0) / (flInvRatingW * 0.66);
                dCapacity = (dCapacity > 1.0) ? 1.0 : dCapacity;

            } else {
                dCapacity = 0.0;
            }

            /******Inverter 1시간 사용량*******/
            dTaePart_1 = (dCapacity > 0.0 ? Double.valueOf(strInvA_Heating) + Double.valueOf(strInvB_Heating) * dCapacity
                    + Double.valueOf(strInvC_Heating) * dCapacity * dCapacity
                    + Double.valueOf(strInvD_Heating) * dCapacity * dCapacity * dCapacity : 0.0) * (double)flInvConsumW;

            // Sum over every returned hour of the curve value times consumption in kW.
            dInvPartElec_fix = dInvPartElec_fix + dTaePart_1;

            /*************Conventional (ON/OFF)************************/
            dInvPart = dLofLT16 * dLofME16;

            if (dInvPart > 0.0) {
                dTaePart = dInvPart * dStdLoadRate;
                dTaePart = (dTaePart > 1.0) ? 1.0 : dTaePart;

            } else {
                dTaePart = 0.0;
            }

            dTaePart_2 = dTaePart > 0.0 ? Double.valueOf(strStdA) + Double.valueOf(strStdB) * dTaePart
                    + Double.valueOf(strStdC) * dTaePart * dTaePart
                    + Double.valueOf(strStdD) * dTaePart * dTaePart * dTaePart : 0.0;

            // For string_149, the fixed conventional curve is scaled by the computed consumption.
            // Other types add either the full entered power or dTaePart of it.
            if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))){
                dPower = dTaePart_2 * (double)(flStdConsumW);
                dSepcTotalElec = dSepcTotalElec + dPower;
            }else {
                dPower = Double.valueOf(strHeatingPowerInput);

                // full input power only when the load exceeds 95% of it, otherwise the part-load share
                if (0.95 * dPower < dStdCapacity)
                    dSepcTotalElec = dSepcTotalElec + dPower;
                else
                    dSepcTotalElec = dSepcTotalElec + dTaePart * dPower;
            }
        }
        cursor.close();


        dConventionalOnOffkWh_Heating = dSepcTotalElec;
        dLGInverterkWh_Heating = (double)(dInvPartElec_fix);
        // If the query returns no rows, both totals stay 0 and this evaluates 0/0 to NaN.
        dCLGPecent_Heating = (100 * (dLGInverterkWh_Heating / dConventionalOnOffkWh_Heating));

        // Index 0 holds the purchase price, and index 1 holds the price plus the electricity rate
        // times the season's consumption.
        stdListHeating.add(Double.valueOf(strPriceStd));
        stdListHeating.add(Double.valueOf(strPriceStd)+Double.valueOf(strElectronicRate)*dConventionalOnOffkWh_Heating);
        invListHeating.add(Double.valueOf(strPriceInv));
        invListHeating.add(Double.valueOf(strPriceInv)+Double.valueOf(strElectronicRate)*dLGInverterkWh_Heating);
    }


	/**
	 * Fills the result screen with yearly kWh, saving percent and payback time, logs the run to
	 * CSV and draws the chart. It then shows either the confirmation screen or the animation.
	 */
	private void setPayback() {

		IMLog.d("MainActivity", "정속데이타");

		for (int i = 0; i < stdList.size(); i++) {
			IMLog.d("MainActivity", String.valueOf(stdList.get(i)));
		}

		IMLog.d("MainActivity", "인버터 데이타");

		String tempInvList="";
		for (int i = 0; i < invList.size(); i++) {
			IMLog.d("MainActivity", String.valueOf(invList.get(i)));
			tempInvList += Math.round(invList.get(i))+",";
		}

		iConventionalOnOffkWh = (int) Math.round(dConventionalOnOffkWh);
		iLGInverterkWh = (int) Math.round(dLGInverterkWh);
		// dCLGPecent is inverter use as a percent of the conventional unit, so the shown figure is
		// the saving: 62.4 rounds to 62 and shows 38.
		iCLGPecent = 100 - (int) Math.round(dCLGPecent);

		boolean bool = true;

		/* AC 모델 기능 */
		if (sel_pos == 1) {

			// With cb_cooling checked, the heating figures replace the cooling ones; unchecked,
			// both are summed. The percentage below is recomputed from the same choice.
			if (!cb_cooling.isChecked()) {
				bool = false;
			}

			if (bool) {

				iConventionalOnOffkWh = (int) Math.round(dConventionalOnOffkWh_Heating);
				iLGInverterkWh = (int) Math.round(dLGInverterkWh_Heating);

				dCLGPecent = (dLGInverterkWh_Heating / dConventionalOnOffkWh_Heating) * 100;

			}
			else {

				iConventionalOnOffkWh += (int) Math.round(dConventionalOnOffkWh_Heating);
				iLGInverterkWh += (int) Math.round(dLGInverterkWh_Heating);

				dCLGPecent = ((dLGInverterkWh + dLGInverterkWh_Heating)
						/ (dConventionalOnOffkWh + dConventionalOnOffkWh_Heating)) * 100;

			}

			iCLGPecent = 100 - (int) Math.round(dCLGPecent);
		}

		if ((sel_pos == 1)
				&& (!competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149")))) {
			if (competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_188"))) {
				txt_result_first_right_1.setText(stringHash.get("string_188"));

			} else if (competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_189"))) {
				txt_result_first_right_1.setText(stringHash.get("string_189"));
			}
		} else {

			txt_result_first_right_1.setText(stringHash.get("string_60"));

			// These nation codes get a fixed label, in Spanish when LANG_SETTING is "local" or
			// unset, otherwise in English.
			if (strNationCode.equals("CR") || strNationCode.equals("DO") || strNationCode.equals("EC")
					|| strNationCode.equals("SV") || strNationCode.equals("GT") || strNationCode.equals("HN")
					|| strNationCode.equals("JM") || strNationCode.equals("NI") || strNationCode.equals("PA")
					|| strNationCode.equals("PR")) {
				if (prefs.getString("LANG_SETTING", "local").equals("local")) {
					txt_result_first_right_1.setText("Constante Otras Marcas");
				} else {
					txt_result_first_right_1.setText("Constant Other Brands");
				}
			} else {
				txt_result_first_right_1.setText(stringHash.get("string_149"));
			}

		}

		txt_result_first_right_3.setText(stringHash.get("string_155"));

		txt_result_first_right_2.setText(
				StringHelper.getMoneyFormat(String.valueOf(iConventionalOnOffkWh)) + " kWh/year");
		txt_result_first_right_4
				.setText(StringHelper.getMoneyFormat(String.valueOf(iLGInverterkWh)) + " kWh/year");

		if (strNationCode.equals("ID") || strNationCode.equals("VN")) { // 인도네시아 및 베트남 처리
			txt_result_first_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTopx(11));

		}

		if (strNationCode.equals("MM")) {

			txt_result_first_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTopx(14));
		}

		txt_result_first_title.setText(stringHash.get("string_154"));

		txt_result_first_percent.setText(String.valueOf(iCLGPecent));

		double dStdPowerCost = 0;
		double dInvPowerCost = 0;
		// For Arabic language codes the values are cut with getFormatArab instead of
		// String.format, which depends on the default locale.
		if ((strLangCode.equals("ar")) || strLangCode.equals("areg") || strLangCode.equals("arb")) {
			// Index 0 of each list is the purchase price, since invProductPrice is read from it.
			// Index 1 minus index 0 is therefore one year of power cost, and each list needs at
			// least two entries.
			dStdPowerCost = Double.valueOf(StringHelper.ChangeComma(getFormatArab(stdList.get(1))))
					- Double.valueOf(StringHelper.ChangeComma(getFormatArab(stdList.get(0))));
			dInvPowerCost = Double.valueOf(StringHelper.ChangeComma(getFormatArab(invList.get(1))))
					- Double.valueOf(StringHelper.ChangeComma(getFormatArab(invList.get(0))));
			stdProductPrice = Double.valueOf(strPriceStd);
			invProductPrice = Double.valueOf(StringHelper.ChangeComma(getFormatArab(invList.get(0))));

			// 난방 사용 시 전력 비용 및 가격 처리
			if (sel_pos == 1) {

				// Heating costs enter only while cb_heating is unchecked. cb_cooling then decides
				// between replacing and adding, as for the kWh figures above.
				if (!cb_heating.isChecked()) {
					double dInvPowerCostHeating = Double.valueOf(StringHelper.ChangeComma(getFormatArab(invListHeating.get(1))))
							- Double.valueOf(StringHelper.ChangeComma(getFormatArab(invListHeating.get(0))));
					double dStdPowerCostHeating = Double.valueOf(StringHelper.ChangeComma(getFormatArab(stdListHeating.get(1))))
							- Double.valueOf(StringHelper.ChangeComma(getFormatArab(stdListHeating.get(0))));
					if (cb_cooling.isChecked()) {
						dInvPowerCost = dInvPowerCostHeating;
						dStdPowerCost = dStdPowerCostHeating;
					} else {
						dInvPowerCost += dInvPowerCostHeating;
						dStdPowerCost += dStdPowerCostHeating;
					}
				}

				// The competitor heating price is used only when the chosen competitor type
				// differs from string_149. strPriceStd_Heating must parse as a number.
				if (!(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149")))) {
					stdProductPriceHeating = Double.valueOf(strPriceStd_Heating);
					if (cb_cooling.isChecked()) {
						stdProductPrice = stdProductPriceHeating;
					} else {
						stdProductPrice += stdProductPriceHeating;
					}
				}
			}

		} else {
			if (strNationCode.equals("IN")) {
				// For IN the conventional yearly cost is the sum of three per-unit differences: a
				// minus strPriceStd1, b minus strPriceStd2 and c minus strPriceStd3.
				dStdPowerCost = (double) Double.valueOf(a)
						- (double) Double.valueOf(strPriceStd1)
						+ ((double) Double.valueOf(b)
								- (double) Double.valueOf(strPriceStd2))
						+ ((double) Double.valueOf(c)
								- (double) Double.valueOf(strPriceStd3));

				dInvPowerCost = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f", invList.get(1))))
						- Double.valueOf(StringHelper.ChangeComma(String.format("%.3f", invList.get(0))));

				// 정속 모델 가격은 선택한 멀티 유닛 수만큼 입력 값을 합산
				String layerText = layer_step_3_content.getText().toString();

				int oneUnitPrice = 0;
				int twoUnitPrice = 0;
				int threeUnitPrice = 0;

				// The label must match exactly; any other text leaves all three prices at 0. Each
				// field that is read must hold an integer, or parseInt throws.
				if (layerText.equals("Multi (1 Unit)")) {
					oneUnitPrice = Integer.parseInt(edit_none_select_2_1.getText().toString());
				} else if (layerText.equals("Multi (2 Unit)")) {
					oneUnitPrice = Integer.parseInt(edit_none_select_2_1.getText().toString());
					twoUnitPrice = Integer.parseInt(edit_none_select_2_2.getText().toString());
				} else if (layerText.equals("Multi (3 Unit)")) {
					oneUnitPrice = Integer.parseInt(edit_none_select_2_1.getText().toString());
					twoUnitPrice = Integer.parseInt(edit_none_select_2_2.getText().toString());
					threeUnitPrice = Integer.parseInt(edit_none_select_2_3.getText().toString());
				}

				stdProductPrice = Double.valueOf(oneUnitPrice)
						+ Double.valueOf(twoUnitPrice)
						+ Double.valueOf(threeUnitPrice);
				invProductPrice = Double
						.valueOf(StringHelper.ChangeComma(String.format("%.3f", invList.get(0))));
			} else {
				dStdPowerCost = Double.valueOf(
						StringHelper.ChangeComma(String.format("%.3f", stdList.get(1)))) - Double
								.valueOf(StringHelper.ChangeComma(String.format("%.3f", stdList.get(0))));
				dInvPowerCost = Double.valueOf(
						StringHelper.ChangeComma(String.format("%.3f", invList.get(1)))) - Double
								.valueOf(StringHelper.ChangeComma(String.format("%.3f", invList.get(0))));

				stdProductPrice = Double.valueOf(strPriceStd);
				invProductPrice = Double
						.valueOf(StringHelper.ChangeComma(String.format("%.3f", invList.get(0))));
			}

			// 난방 사용 시 전력 비용 및 가격 처리
			if (sel_pos == 1 && !cb_heating.isChecked()) {
				double dInvPowerCostHeating = Double.valueOf(
						StringHelper.ChangeComma(String.format("%.3f", invListHeating.get(1))))
						- Double.valueOf(StringHelper
								.ChangeComma(String.format("%.3f", invListHeating.get(0))));
				double dStdPowerCostHeating = Double.valueOf(
						StringHelper.ChangeComma(String.format("%.3f", stdListHeating.get(1))))
						- Double.valueOf(StringHelper
								.ChangeComma(String.format("%.3f", stdListHeating.get(0))));
				if (cb_cooling.isChecked()) {
					dInvPowerCost = dInvPowerCostHeating;
					dStdPowerCost = dStdPowerCostHeating;
				} else {
					dInvPowerCost += dInvPowerCostHeating;
					dStdPowerCost += dStdPowerCostHeating;
				}

				if (!(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149")))) {
					stdProductPriceHeating = Double.valueOf(strPriceStd_Heating);
					if (cb_cooling.isChecked()) {
						stdProductPrice = stdProductPriceHeating;
					} else {
						stdProductPrice += stdProductPriceHeating;
					}
				}
			}
		}

		// 회수 년 수 판별 부분
		int comparing = -1; // 0 이면 년 단위, 1 이면 1년 미만(개월 단위)
		double temp = -1.0;
		int resultYear = -1;
		int whatYear = -1;

		// Payback applies only when the inverter costs more, and is the extra price divided by the
		// yearly saving. 600 extra and 400 saved per year gives 1.5 years.
		if (stdProductPrice < invProductPrice) {
			// 회수년 = (인버터 추가 비용) / (정속 년 전기료 - 인버터 년 전기료)
			temp = (invProductPrice - stdProductPrice) / (dStdPowerCost - dInvPowerCost);

			if (temp < 1.0) {
				comparing = 1;

				txt_year_value_month.setVisibility(View.GONE);
				txt_year_title_month.setVisibility(View.GONE);

				// Under a year the result is shown in months, rounded up, so 0.25 years becomes 3.
				temp = temp * 12;
				temp = Math.ceil(temp);
				resultYear = (int) Math.ceil(temp);

				txt_year_value.setText(resultYear + "");

				txt_year_title.setText(stringHash.get("string_141"));
			}

			else {
				comparing = 0;
				txt_year_value_month.setVisibility(View.VISIBLE);
				txt_year_title_month.setVisibility(View.VISIBLE);

				resultYear = (int) Math.floor(temp);
				txt_year_value.setText(resultYear + "");

				// The fraction of a year becomes months, rounded up, so 2.1 shows 2 years and 2
				// months. A fraction above 11/12 shows 12 months.
				double tmp = temp - (int) Math.floor(temp);
				tmp = tmp * 12;
				tmp = Math.ceil(tmp);
				txt_year_value_month.setText((int) tmp + "");

				if (Integer.valueOf((int) tmp + "") > 1) {
					txt_year_title.setText(stringHash.get("string_86"));
				} else {
					txt_year_title.setText(stringHash.get("string_86_1"));
				}

				txt_year_title_month.setText(stringHash.get("string_141"));
			}

			// String.format follows the default locale and may write a comma as the decimal
			// separator, which parseDouble rejects, so it is swapped back to a dot. The value is
			// rounded to two places before the ceiling, so 2.004 gives 2 while 2.1 gives 3. In the
			// month branch temp already holds months, and whatYear is then not shown.
			String errorCheck = String.format("%.2f", temp);

			if (errorCheck.contains(",")) {
				errorCheck = errorCheck.replace(",", ".");
			}

			errorCheck = (int) Math.ceil(Double.parseDouble(errorCheck)) + "";

			whatYear = Integer.parseInt(errorCheck);
		} else {
			// 인버터 가격이 더 비싸지 않으면 회수 기간은 0
			comparing = 0;
			temp = 0.0;
			whatYear = 0;

			txt_year_value_month.setVisibility(View.GONE);
			txt_year_title_month.setVisibility(View.GONE);
			txt_year_value.setText(0 + "");

			if (0 > 1) {
				txt_year_title.setText(stringHash.get("string_86"));

			} else {

				txt_year_title.setText(stringHash.get("string_86_1"));

			}
		}

		// Year mode labels the next three years starting from whatYear; month mode always labels
		// 1, 2 and 3.
		if (comparing == 0) {

			txt_result_year_value_1.setText(whatYear + "");
			txt_result_year_value_2.setText((whatYear + 1) + "");
			txt_result_year_value_3.setText((whatYear + 2) + "");

			if (whatYear > 1) {
				txt_result_year1.setText(stringHash.get("string_86"));
			} else {
				txt_result_year1.setText(stringHash.get("string_86_1"));
			}

			if ((whatYear + 1) > 1) {
				txt_result_year2.setText(stringHash.get("string_86"));
			} else {
				txt_result_year2.setText(stringHash.get("string_86_1"));
			}
			txt_result_year3.setText(stringHash.get("string_86"));

		} else {

			txt_result_year_value_1.setText("1");
			txt_result_year_value_2.setText("2");
			txt_result_year_value_3.setText("3");

			txt_result_year1.setText(stringHash.get("string_86_1"));
			txt_result_year2.setText(stringHash.get("string_86"));
			txt_result_year3.setText(stringHash.get("string_86"));
		}

		// All three money fields always show 0.
		txt_result_money1.setText(
				StringHelper.getMoneyFormat(String.valueOf((double) 0)) + "\n" + strNationMoney);
		txt_result_money2.setText(
				StringHelper.getMoneyFormat(String.valueOf((double) 0)) + "\n" + strNationMoney);
		txt_result_money3.setText(
				StringHelper.getMoneyFormat(String.valueOf((double) 0)) + "\n" + strNationMoney);

		writeLog();
		chart();

		boolean b;

		// A payback of five years or more in year mode shows the overlay and the confirmation
		// screen instead of the result animation.
		if ((temp >= 5.0) && comparing == 0) {
			layer_black.setVisibility(View.VISIBLE);

			b = true;
		} else {
			layer_black.setVisibility(View.GONE);

			b = false;
		}

		if (b) {
			showConFirmPopUp();

		} else {

			new AsyncTaskAnimationOneStep().execute();
		}
	}

	/**
	 * Truncates rather than rounds to three decimals, using the locale-independent String.valueOf,
	 * so 12.34567 gives "12.345". A shorter value such as 12.5 is returned whole.
	 */
	private String getFormatArab(double value) {
		String temp = String.valueOf(value);
		int idx = temp.indexOf(".") + 4;
		if (idx <= temp.length()) {
			return temp.substring(0, idx);
		}

		return temp;
	}

	private void showConFirmPopUp() {
		Intent intent = new Intent(MainActivity.this, ConfirmActivity.class);
		intent.putExtra("TITLE", stringHash.get("string_02"));
		intent.putExtra("INFOMATION", stringHash.get("string_140"));
		intent.putExtra("TITLE_OK", stringHash.get("string_04"));

		// Request code 3 identifies this screen's reply.
		startActivityForResult(intent, 3);
	}

	private void writeLog() {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", getResources().getConfiguration().locale);
		String currentTime = formatter.format(new Date());

		SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMM", getResources().getConfiguration().locale);
		String currentTime2 = formatter2.format(new Date());

		// One CSV per month, named by yyyyMM, so all runs of the same month append to it.
		String fileName = currentTime2 + "_a.csv";

		IMLog.d("MainActivity", "yyyyMMddHHmmss:" + currentTime);
		IMLog.d("MainActivity", "fileName:" + fileName);

		StringBuffer sb = new StringBuffer();
		sb.append(currentTime + ",");
		sb.append(strNationName + ",");
		sb.append(strCityName + ",");
		sb.append(strBtu + ",");
		sb.append(strInvSale_model + ",");
		sb.append(invProductPrice + ",");
		sb.append(strStdSale_model + ",");
		sb.append(stdProductPrice + ",");
		sb.append(strTempInput + ",");
		// The last field joins timeString and monthString with no separator between them. The
		// order of fields must follow the header below.
		sb.append(timeString + monthString);

		IMLog.d("MainActivity", "StringBuffer:" + sb);

		/* 해당 경로에 csv 파일이 존재하는지 확인하고,없으면 신규파일,있으면 마지막행에 추가 */
		File f = new File(sdcard, fileName);

		// 파일이 없으면 맨 앞에 쓸 헤더
		StringBuffer sb1 = new StringBuffer();
		sb1.append("yyyyMMddHHmmss,");
		sb1.append("Nation Name,");
		sb1.append("City Name,");
		sb1.append("BTU,");
		sb1.append("inverter Sale model,");
		sb1.append("inverter Product Pric,");
		sb1.append("non inverter Sale_model,");
		sb1.append("non inverterProductPrice,");
		sb1.append("Temperature,");
		sb1.append("0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,");
		sb1.append("Jan,Feb,Mar,Apr,May,June,July,Aug,Sep,Oct,Nov,Dec");

		try {
			boolean flag = false;
			// The header is written only when the file does not yet exist. Every record starts
			// with a newline, so the file never ends with one.
			if (!f.isFile()) {
				flag = true;

				f = new File(sdcard + "/" + fileName);
			}

			// 추가 모드로 연다
			FileWriter writer = new FileWriter(f, true);
			// 맨처음 파일 생성시

			if (flag) {
				writer.write(sb1.toString());
				writer.write("\n" + sb);
			}
			// 마지막라인 끝,
			else {
				writer.write("\n" + sb);
			}

			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.getStackTrace();
		}

	};


	/**
	 * 결과에 값을 넣어준다.
	 */
	private void indo_result(String spCode) {

		String strInv = input_inv.getText().toString();
		String strS1 = "0";
		String strS2 = "0";
		String strS3 = "0";
		String S_Heating = "";
		Log.d("MainActivity", "strBtu : " + strBtu);
		// Any code other than "1", "2" or "3" leaves the standard prices at "0" and heating empty.
		if(spCode.equals("1")){
			strS1 = edit_none_select_1_1.getText().toString();
			S_Heating = edit_none_select_2_1.getText().toString();
		} else if(spCode.equals("2")){
			strS1 = edit_none_select_1_1.getText().toString();
			strS2 = edit_none_select_1_2.getText().toString();
			// Integer.valueOf throws NumberFormatException on empty or decimal text, so both
			// heating fields must hold whole numbers.
			S_Heating = String.valueOf(Integer.valueOf(edit_none_select_2_1.getText().toString()) + Integer.valueOf(edit_none_select_2_2.getText().toString()));
		} else if(spCode.equals("3")){
			strS1 = edit_none_select_1_1.getText().toString();
			strS2 = edit_none_select_1_2.getText().toString();
			strS3 = edit_none_select_1_3.getText().toString();
			S_Heating = String.valueOf(Integer.valueOf(edit_none_select_2_1.getText().toString()) + Integer.valueOf(edit_none_select_2_2.getText().toString()) + Integer.valueOf(edit_none_select_2_2.getText().toString()));
		}

		// The price must be non-empty, because substring(0, 1) throws on an empty string. A
		// leading "0" or "." is rejected, so "0.5" is refused too.
		if ("0".equals(strInv.substring(0, 1))) {
			warringByToast(stringHash.get("string_118"));
		} else if (".".equals(strInv.substring(0, 1))) {
			warringByToast(stringHash.get("string_118"));
		} else {

			double int_inv = Double.valueOf(strInv);
			double int_s1 = Double.valueOf(strS1);
			double int_s2 = Double.valueOf(strS2);
			double int_s3 = Double.valueOf(strS3);

			if (int_inv <= 0) {
				warringByToast(stringHash.get("string_118"));
			} else {

				strPriceInv = strInv;
				strPriceStd1 = strS1;
				strPriceStd2 = strS2;
				strPriceStd3 = strS3;
				strPriceStd_Heating = S_Heating;

				// Hides the previous result before step5 recalculates, so stale values are not
				// shown.
				if (layer__result_animation_txt != null) {
					layer__result_image.setVisibility(View.GONE);
					layer__result_animation.setVisibility(View.GONE);
					layer__result_animation_txt.setVisibility(View.GONE);
				}

				step5();

			}
		}

	}

	private void warringByToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	private void setOffAllMonth() {
		Arrays.fill(monthArray, false);
		for (Button bt_month : bt_month_array) {
			bt_month.setBackgroundResource(R.drawable.selbtn);
			bt_month.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}

	private void setOffAllMonthHeating() {
		Arrays.fill(monthArray_heating, false);
		for (Button bt_month : bt_month_heating_array) {
			bt_month.setBackgroundResource(R.drawable.selbtn);
			bt_month.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}

	private void step3Process() {

		// Clears the capacity before the product count is fetched, so step2 starts from "0".
		strBtu = "0";
		int timeSelectCnt = 0;
		for (boolean choice : timeArray) {
			if (choice) {
				timeSelectCnt++;
			}
		}
		int monthSelectCnt = 0;
		for (boolean choice : monthArray) {
			if (choice) {
				monthSelectCnt++;
			}
		}

		// Standard mode skips the selection checks. Otherwise at least 4 time slots and 1 month
		// are required, and only the cooling selections are counted.
		if (isStandard) {
			new AsyncTaskProductsCnt().execute();
		} else {
			if (timeSelectCnt < 4) {
				warringByToast(stringHash.get("string_125"));
			} else if (monthSelectCnt < 1) {
				warringByToast(stringHash.get("string_132"));
			} else {
				new AsyncTaskProductsCnt().execute();
			}
		}

	}

	private void setAllMonth() {
		Arrays.fill(monthArray, true);
		for (Button bt_month : bt_month_array) {
			bt_month.setBackgroundResource(R.drawable.selbtn_s);
			bt_month.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	private void setAllMonthHeating() {
		Arrays.fill(monthArray_heating, true);
		for (Button bt_month : bt_month_heating_array) {
			bt_month.setBackgroundResource(R.drawable.selbtn_s);
			bt_month.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	/**
	 * Toggles one month and keeps the button look in step with the flag. poi must be a valid index
	 * into monthArray.
	 */
	private void setMonth(Button bt, int poi) {
		monthArray[poi] = !monthArray[poi];
		if (monthArray[poi]) {
			bt.setBackgroundResource(R.drawable.selbtn_s);
			bt.setTextColor(Color.parseColor("#ffffff"));
		} else {
			bt.setBackgroundResource(R.drawable.selbtn);
			bt.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}

	private void setMonthHeating(Button bt, int poi) {
		monthArray_heating[poi] = !monthArray_heating[poi];
		if (monthArray_heating[poi]) {
			bt.setBackgroundResource(R.drawable.selbtn_s);
			bt.setTextColor(Color.parseColor("#ffffff"));
		} else {
			bt.setBackgroundResource(R.drawable.selbtn);
			bt.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}

	private void setTime(Button bt, int poi) {
		timeArray[poi] = !timeArray[poi];
		if (timeArray[poi]) {
			bt.setBackgroundResource(R.drawable.selbtn_s);
			bt.setTextColor(Color.parseColor("#ffffff"));
		} else {
			bt.setBackgroundResource(R.drawable.selbtn);
			bt.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}

	private void setTimeHeating(Button bt, int poi) {
		timeArray_heating[poi] = !timeArray_heating[poi];
		if (timeArray_heating[poi]) {
			bt.setBackgroundResource(R.drawable.selbtn_s);
			bt.setTextColor(Color.parseColor("#ffffff"));
		} else {
			bt.setBackgroundResource(R.drawable.selbtn);
			bt.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}


	private void setOffAllTime() {
		Arrays.fill(timeArray, false);
		for (Button bt_time : bt_time_array) {
			bt_time.setBackgroundResource(R.drawable.selbtn);
			bt_time.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}

	private void setOffAllTimeHeating() {
		Arrays.fill(timeArray_heating, false);
		for (Button bt_time : bt_time_heating_array) {
			bt_time.setBackgroundResource(R.drawable.selbtn);
			bt_time.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}

	private void setAllTime() {
		Arrays.fill(timeArray, true);
		for (Button bt_time : bt_time_array) {
			bt_time.setBackgroundResource(R.drawable.selbtn_s);
			bt_time.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	private void setAllTimeHeating() {
		Arrays.fill(timeArray_heating, true);
		for (Button bt_time : bt_time_heating_array) {
			bt_time.setBackgroundResource(R.drawable.selbtn_s);
			bt_time.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	private float seekterm(int i) {
		// Density is read from the system display metrics, not from this activity's resources.
		Resources r = Resources.getSystem();
		int padding_in_dp = 120;
		final float scale = r.getDisplayMetrics().density;
		int padding_in_px = (int) (padding_in_dp * scale);

		// The division is integer, so the step is truncated before widening to float. Example:
		// width 1080 at density 3 leaves 1080 − 360 = 720, which gives a step of 60, so i = 5
		// returns 300.
		float r1 = (widthPix - padding_in_px) / 12;
		IMLog.d("MainActivity", "term:" + r1);
		IMLog.d("MainActivity", "progress:" + i);
		return r1 * i;
	}

	private float seektermf(int i) {
		Resources r = Resources.getSystem();
		int padding_in_dp = 120;
		final float scale = r.getDisplayMetrics().density;
		int padding_in_px = (int) (padding_in_dp * scale);

		// Same layout as seekterm but with 22 steps. With 720 usable pixels the step truncates to
		// 32.
		float r1 = (widthPix - padding_in_px) / 22;
		IMLog.d("MainActivity", "term:" + r1);
		IMLog.d("MainActivity", "progress:" + i);
		return r1 * i;
	}

	/**
	 * Room load is width × length × 785, scaled by ceiling height relative to 3.2 (each extra 3.2
	 * adds 40%). Example: 4 × 5 at height 3.2 gives 4 × 5 × 785 × 1 = 15700, which rounds up to
	 * 18000.
	 */
	private void calBtu() {
		double arrR = 785;
		double vol = BtuWidth * BtuLength * arrR
				* ((((BtuHeight / 3.2) - 1) * 0.4) + 1);
		IMLog.d("MainActivity", "calBtu:" + vol);

		// Rounds up to the next listed capacity. Zero or negative volume gives 5000, and anything
		// above 240000 gives 300000, so strBtu is never "0" after this chain.
		if (vol <= 5000) {
			strBtu = String.valueOf(5000);
		} else if (vol > 5000 && vol <= 7000) {
			strBtu = String.valueOf(7000);
		} else if (vol > 7000 && vol <= 9000) {
			strBtu = String.valueOf(9000);
		} else if (vol > 9000 && vol <= 12000) {
			strBtu = String.valueOf(12000);
		} else if (vol > 12000 && vol <= 15000) {
			strBtu = String.valueOf(15000);
		} else if (vol > 12000 && vol <= 18000) {
			strBtu = String.valueOf(18000);
		} else if (vol > 18000 && vol <= 22000) {
			strBtu = String.valueOf(22000);
		} else if (vol > 22000 && vol <= 24000) {
			strBtu = String.valueOf(24000);
		} else if (vol > 24000 && vol <= 28000) {
			strBtu = String.valueOf(28000);
		} else if (vol > 28000 && vol <= 30000) {
			strBtu = String.valueOf(30000);
		} else if (vol > 30000 && vol <= 33000) {
			strBtu = String.valueOf(33000);
		} else if (vol > 33000 && vol <= 36000) {
			strBtu = String.valueOf(36000);
		} else if (vol > 36000 && vol <= 42000) {
			strBtu = String.valueOf(42000);
		} else if (vol > 42000 && vol <= 48000) {
			strBtu = String.valueOf(48000);
		} else if (vol > 48000 && vol <= 54000) {
			strBtu = String.valueOf(54000);
		} else if (vol > 54000 && vol <= 60000) {
			strBtu = String.valueOf(60000);
		} else if (vol > 60000 && vol <= 66000) {
			strBtu = String.valueOf(66000);
		} else if (vol > 66000 && vol <= 70000) {
			strBtu = String.valueOf(70000);
		} else if (vol > 70000 && vol <= 78000) {
			strBtu = String.valueOf(78000);
		} else if (vol > 78000 && vol <= 85000) {
			strBtu = String.valueOf(85000);
		} else if (vol > 85000 && vol <= 90000) {
			strBtu = String.valueOf(90000);
		} else if (vol > 90000 && vol <= 97000) {
			strBtu = String.valueOf(97000);
		}else if (vol > 97000 && vol <= 100000) {
			strBtu = String.valueOf(100000);
		}else if (vol > 100000 && vol <= 102000) {
			strBtu = String.valueOf(102000);
		}else if (vol > 102000 && vol <= 120000) {
			strBtu = String.valueOf(120000);
		}else if (vol > 120000 && vol <= 136000) {
			strBtu = String.valueOf(136000);
		}else if (vol > 136000 && vol <= 150000) {
			strBtu = String.valueOf(150000);
		}else if (vol > 150000 && vol <= 180000) {
			strBtu = String.valueOf(180000);
		}else if (vol > 180000 && vol <= 200000) {
			strBtu = String.valueOf(200000);
		}else if (vol > 200000 && vol <= 240000) {
			strBtu = String.valueOf(240000);
		}else {
			strBtu = String.valueOf(300000);
		}


		if (!"0".equals(strBtu)) {
			isFistInput = false;
		}

		// This runs after rounding, so a 22000 result is stored as 24000 for these nations. The
		// label shown is the horsepower text, not the BTU figure.
		if(strNationCode.equals("PH") || strNationCode.equals("MM")){
			if(strBtu.equals(String.valueOf(22000))){
				strBtu = String.valueOf(24000);
			}

			txt__capacity.setText(getRACPHUnit());
		}else{
			txt__capacity.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);
		}
	}

	/**
	 * The thresholds match the capacity buckets in calBtu, so each rounded capacity maps to
	 * exactly one label. strBtu must parse as an int; "0" maps to "0.5 HP".
	 */
	private String getRACPHUnit() {
		int mStrBtu = Integer.parseInt(strBtu);
		String strUnit = "";

		if (mStrBtu <= 5000) {
			strUnit = "0.5 HP";
		} else if (mStrBtu <= 7000) {
			strUnit = "0.8 HP";
		} else if (mStrBtu <= 9000) {
			strUnit = "1.0 HP";
		} else if (mStrBtu <= 12000) {
			strUnit = "1.5 HP";
		} else if (mStrBtu <= 15000) {
			strUnit = "1.8 HP";
		} else if (mStrBtu <= 18000) {
			strUnit = "2.0 HP";
		} else if (mStrBtu <= 24000) {
			strUnit = "2.5 HP";
		}else if (mStrBtu <= 30000) {
			strUnit = "3.0 HP";
		}else if (mStrBtu <= 33000) {
			strUnit = "3.5 HP";
		}else if (mStrBtu <= 36000) {
			strUnit = "4.0 HP";
		}else if (mStrBtu <= 42000) {
			strUnit = "4.5 HP";
		}else if (mStrBtu <= 48000) {
			strUnit = "5.0 HP";
		}else if (mStrBtu <= 54000) {
			strUnit = "5.5 HP";
		}else if (mStrBtu <= 60000) {
			strUnit = "6.5 HP";
		}else if (mStrBtu <= 66000) {
			strUnit = "7 HP";
		}else if (mStrBtu <= 70000) {
			strUnit = "7.5 HP";
		}else if (mStrBtu <= 78000) {
			strUnit = "8.5 HP";
		}else if (mStrBtu <= 85000) {
			strUnit = "9.0 HP";
		}else if (mStrBtu <= 90000) {
			strUnit = "9.5 HP";
		}else if (mStrBtu <= 97000) {
			strUnit = "10.0 HP";
		}else if (mStrBtu <= 100000) {
			strUnit = "10.5 HP";
		}else if (mStrBtu <= 102000) {
			strUnit = "11.0 HP";
		}else if (mStrBtu <= 120000) {
			strUnit = "12.5 HP";
		}else if (mStrBtu <= 136000) {
			strUnit = "14.5 HP";
		}else if (mStrBtu <= 150000) {
			strUnit = "16.0 HP";
		}else if (mStrBtu <= 180000) {
			strUnit = "19.0 HP";
		}else if (mStrBtu <= 200000) {
			strUnit = "21.0 HP";
		}else if (mStrBtu <= 240000) {
			strUnit = "25.0 HP";
		}else {
			strUnit = "31.0 HP";
		}

		return strUnit;
	}

	private void popUpBtu() {
		Intent intent = new Intent(this, BtuInputActivity.class);
		// Request code 1 identifies the BTU input result when it returns to this activity.
		startActivityForResult(intent, 1);
	}

	/**
	 * Goes back one step by clicking the previous step's line ("1_2" and "2" both go to the city step). A step
	 * of "1" or any other value does nothing.
	 */
	private void processPre() {
		// Back on the use-condition step returns to the city step.
		if ("1_2".equals(strStep)) {
			layer_step_1_line.performClick();
		}
		if ("2".equals(strStep)) {
			layer_step_1_line.performClick();
		}
		if ("3".equals(strStep)) {
			layer_step_2_line.performClick();
		}
		if ("4".equals(strStep)) {
			layer_step_3_line.performClick();
		}
		if ("5".equals(strStep)) {
			layer_step_4_line.performClick();
		}
	}

	/**
	 * 이미지를 공유한다.
	 */
	private void share() {
		// capture must already be set by doCapure. The file at sdcard/capture.jpeg is overwritten
		// on each share.
		try {

			FileOutputStream out = new FileOutputStream(sdcard
					+ "/capture.jpeg");
			capture.compress(Bitmap.CompressFormat.JPEG, 100, out);
			File f = new File(sdcard, "capture.jpeg");
			Uri uri;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", f);
			} else {
				uri = Uri.fromFile(f);
			}
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpg");
			share.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(share, stringHash.get("string_139")));

			// The cache built in doCapure is released only after the chooser has been started.
			rootView.destroyDrawingCache();
		} catch (FileNotFoundException e) {
			IMLog.d("FileNotFoundException:", e.getMessage());
		}
	}

	/**
	 * 이미지를 캡쳐한다.
	 */
	private void doCapure() {
		rootView = findViewById(R.id.main_scroll2);
		rootView.buildDrawingCache();

		capture = loadBitmapFromView(rootView);
	}

	private Bitmap loadBitmapFromView(View view) {
		Bitmap returnedBitmap;
		// The bitmap is made taller than the view's current height so content below the visible
		// area is included. These language codes get a larger margin.
		int addtionHeight = 900;
		if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
			addtionHeight = 1700;
		}
		returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight()+addtionHeight,
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(returnedBitmap);
		// The view is laid out again at its size plus the margin before drawing, so the drawing
		// covers the extended height (not at its layout params: match_parent, -1, drew nothing).
		view.layout(0, 0, view.getWidth(), view.getHeight()+addtionHeight);
		view.draw(canvas);
		return returnedBitmap;
	}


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


    /**
     * One listener serves every clickable view. Its checks are separate ifs rather than else-ifs,
     * and a return inside a branch, as in layer_step_3_line, ends the whole handler.
     */
    private class ButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            // Tapping the step 5 area only hides the keyboard; it does not change the step.
            if (view == layer_step5) {
                IMLog.d("MainActivity", "hello");
                hideKeyboard();
            }


            if (view == btn_setting) {
                processSetting();

            }

            // reset() runs first; then the home button and the second scroll view are hidden and
            // city selection reopens.
            if (view == btn_home) {
                reset();

                btn_home.setVisibility(View.GONE);
                main_scroll2.setVisibility(View.GONE);
                selectCity();


            }

            if (view == txt_width || view == txt_length || view == txt_height) {
                popUpBtu();
            }



            // The flag holds the state before the tap. When true it is cleared, the label switches
            // to string_80 and setOffAllTime() turns every hour off; otherwise every hour is
            // turned on. The heating and month toggles below follow the same pattern.
            if (view == btn_time_all) {
                if (bln_time_all) {
                    bln_time_all = false;
                    btn_time_all.setText(stringHash.get("string_80"));
                    btn_time_all.setBackgroundResource(R.drawable.selbtn_s);
                    btn_time_all.setTextColor(Color.parseColor("#ffffff"));
                    setOffAllTime();
                } else {
                    bln_time_all = true;
                    btn_time_all.setText(stringHash.get("string_80_1"));
                    btn_time_all.setBackgroundResource(R.drawable.selbtn);
                    btn_time_all.setTextColor(Color.parseColor("#5d5c5c"));
                    setAllTime();
                }
            }
            if (view == btn_time_all_heating) {
                if (bln_time_all_heating) {
                    bln_time_all_heating = false;
                    btn_time_all_heating.setText(stringHash.get("string_80"));
                    btn_time_all_heating.setBackgroundResource(R.drawable.selbtn_s);
                    btn_time_all_heating.setTextColor(Color.parseColor("#ffffff"));
                    setOffAllTimeHeating();
                } else {
                    bln_time_all_heating = true;
                    btn_time_all_heating.setText(stringHash.get("string_80_1"));
                    btn_time_all_heating.setBackgroundResource(R.drawable.selbtn);
                    btn_time_all_heating.setTextColor(Color.parseColor("#5d5c5c"));
                    setAllTimeHeating();
                }
            }

            if (view != null) {
                switch (view.getId()) {
                    case R.id.bt_time_01:
                    case R.id.bt_time_02:
                    case R.id.bt_time_03:
                    case R.id.bt_time_04:
                    case R.id.bt_time_05:
                    case R.id.bt_time_06:
                    case R.id.bt_time_07:
                    case R.id.bt_time_08:
                    case R.id.bt_time_09:
                    case R.id.bt_time_10:
                    case R.id.bt_time_11:
                    case R.id.bt_time_12:
                    case R.id.bt_time_13:
                    case R.id.bt_time_14:
                    case R.id.bt_time_15:
                    case R.id.bt_time_16:
                    case R.id.bt_time_17:
                    case R.id.bt_time_18:
                    case R.id.bt_time_19:
                    case R.id.bt_time_20:
                    case R.id.bt_time_21:
                    case R.id.bt_time_22:
                    case R.id.bt_time_23:
                    case R.id.bt_time_24: {
                        // The button's hour is taken from the digits of its resource name
                        int timeIndex = Integer.parseInt(getResources().getResourceEntryName(view.getId())
                                .replaceAll("[^0-9]", "")) - 1;
                        // Example: "bt_time_07" gives the digits "07", so timeIndex is 6. This
                        // only works while the entry names carry no other digits. bt_time_array
                        // must hold the 24 buttons in hour order, indexes 0 to 23.
                        setTime(bt_time_array[timeIndex], timeIndex);
                    }
                    break;
                    case R.id.bt_time_01_heating:
                    case R.id.bt_time_02_heating:
                    case R.id.bt_time_03_heating:
                    case R.id.bt_time_04_heating:
                    case R.id.bt_time_05_heating:
                    case R.id.bt_time_06_heating:
                    case R.id.bt_time_07_heating:
                    case R.id.bt_time_08_heating:
                    case R.id.bt_time_09_heating:
                    case R.id.bt_time_10_heating:
                    case R.id.bt_time_11_heating:
                    case R.id.bt_time_12_heating:
                    case R.id.bt_time_13_heating:
                    case R.id.bt_time_14_heating:
                    case R.id.bt_time_15_heating:
                    case R.id.bt_time_16_heating:
                    case R.id.bt_time_17_heating:
                    case R.id.bt_time_18_heating:
                    case R.id.bt_time_19_heating:
                    case R.id.bt_time_20_heating:
                    case R.id.bt_time_21_heating:
                    case R.id.bt_time_22_heating:
                    case R.id.bt_time_23_heating:
                    case R.id.bt_time_24_heating: {
                        int timeIndex = Integer.parseInt(getResources().getResourceEntryName(view.getId())
                                .replaceAll("[^0-9]", "")) - 1;
                        // The "_heating" suffix adds no digits, so "bt_time_24_heating" yields 24
                        // and index 23 in bt_time_heating_array.
                        setTimeHeating(bt_time_heating_array[timeIndex], timeIndex);
                    }
                    break;
                    default:
                        break;
                }
            }
            if (view == btn_month_all) {
                if (bln_month_all) {
                    bln_month_all = false;
                    btn_month_all.setText(stringHash.get("string_80"));
                    btn_month_all.setBackgroundResource(R.drawable.selbtn_s);
                    btn_month_all.setTextColor(Color.parseColor("#ffffff"));
                    setOffAllMonth();
                } else {
                    bln_month_all = true;
                    btn_month_all.setText(stringHash.get("string_80_1"));
                    btn_month_all.setBackgroundResource(R.drawable.selbtn);
                    btn_month_all.setTextColor(Color.parseColor("#5d5c5c"));
                    setAllMonth();
                }
            }

            if (view == btn_month_all_heating) {
                if (bln_month_all_heating) {
                    bln_month_all_heating = false;
                    btn_month_all_heating.setText(stringHash.get("string_80"));
                    btn_month_all_heating.setBackgroundResource(R.drawable.selbtn_s);
                    btn_month_all_heating.setTextColor(Color.parseColor("#ffffff"));
                    setOffAllMonthHeating();
                } else {
                    bln_month_all_heating = true;
                    btn_month_all_heating.setText(stringHash.get("string_80_1"));
                    btn_month_all_heating.setBackgroundResource(R.drawable.selbtn);
                    btn_month_all_heating.setTextColor(Color.parseColor("#5d5c5c"));
                    setAllMonthHeating();
                }
            }

            if (view != null) {
                switch (view.getId()) {
                    case R.id.bt_month_01:
                    case R.id.bt_month_02:
                    case R.id.bt_month_03:
                    case R.id.bt_month_04:
                    case R.id.bt_month_05:
                    case R.id.bt_month_06:
                    case R.id.bt_month_07:
                    case R.id.bt_month_08:
                    case R.id.bt_month_09:
                    case R.id.bt_month_10:
                    case R.id.bt_month_11:
                    case R.id.bt_month_12: {
                        int monthIndex = Integer.parseInt(getResources().getResourceEntryName(view.getId())
                                .replaceAll("[^0-9]", "")) - 1;
                        // Months map the same way: "bt_month_12" gives index 11, so the array must
                        // hold the twelve buttons in calendar order.
                        setMonth(bt_month_array[monthIndex], monthIndex);
                    }
                    break;
                    case R.id.bt_month_01_heating:
                    case R.id.bt_month_02_heating:
                    case R.id.bt_month_03_heating:
                    case R.id.bt_month_04_heating:
                    case R.id.bt_month_05_heating:
                    case R.id.bt_month_06_heating:
                    case R.id.bt_month_07_heating:
                    case R.id.bt_month_08_heating:
                    case R.id.bt_month_09_heating:
                    case R.id.bt_month_10_heating:
                    case R.id.bt_month_11_heating:
                    case R.id.bt_month_12_heating: {
                        int monthIndex = Integer.parseInt(getResources().getResourceEntryName(view.getId())
                                .replaceAll("[^0-9]", "")) - 1;
                        // The heating month buttons parse the same way, from 0 for "_01_heating"
                        // to 11 for "_12_heating".
                        setMonthHeating(bt_month_heating_array[monthIndex], monthIndex);
                    }
                    break;
                    default:
                        break;
                }
            }

            if (view == btn_inv_left) {
                IMLog.d("MainActivity", "btn_inv_left");
                IMLog.d("MainActivity", "btn_inv_left" + invPosition);
                // Left stops at index 0 and right at the last index, which keeps invPosition
                // inside invProductList. Fields are cleared before invProductInit so the new
                // product starts blank, and the "BR" default is written afterwards.
                if (invPosition != 0) {

                    // input_inv is cleared only when the inverter product changes; the
                    // standard-product buttons below leave it alone.
                    input_inv.setText("");
                    edit_none_select_1.setText("");
                    edit_none_select_2.setText("");
                    edit_none_select5_3_1_2.setText("");
                    edit_none_select5_3_2.setText("");

                    invPosition--;
                    invProductInit(invPosition);


                    if ("BR".equals(strNationCode)) {
                        edit_none_select_1.setText("3.14");
                    }
                }
            }

            if (view == btn_inv_right) {

                IMLog.d("MainActivity", "btn_inv_right");
                IMLog.d("MainActivity", "btn_inv_right" + invPosition);

                // The upper bound mirrors the left button: the position never moves past
                // invProductList.size() - 1.
                if (invPosition != invProductList.size() - 1) {

                    input_inv.setText("");
                    edit_none_select_1.setText("");
                    edit_none_select_2.setText("");
                    edit_none_select5_3_1_2.setText("");
                    edit_none_select5_3_2.setText("");

                    invPosition++;
                    invProductInit(invPosition);


                    if ("BR".equals(strNationCode)) {
                        edit_none_select_1.setText("3.14");
                    }
                }
            }

            if (view == btn_std_left) {

                IMLog.d("MainActivity", "btn_std_left");
                IMLog.d("MainActivity", "btn_std_left" + stdPosition);
                if (stdPosition != 0) {

                    edit_none_select_1.setText("");
                    edit_none_select_2.setText("");
                    edit_none_select5_3_1_2.setText("");
                    edit_none_select5_3_2.setText("");

                    // For standard products the "BR" default is written before stdProductInit, the
                    // reverse of the order used by the inverter buttons.
                    if ("BR".equals(strNationCode)) {
                        edit_none_select_1.setText("3.14");
                    }

                    stdPosition--;
                    stdProductInit(stdPosition);
                }
            }

            if (view == btn_std_right) {

                IMLog.d("MainActivity", "btn_std_right");
                IMLog.d("MainActivity", "btn_std_right" + stdPosition);

                // stdPosition is kept within 0 and stdProductList.size() - 1 in the same way.
                if (stdPosition != stdProductList.size() - 1) {

                    edit_none_select_1.setText("");
                    edit_none_select_2.setText("");
                    edit_none_select5_3_1_2.setText("");
                    edit_none_select5_3_2.setText("");

                    if ("BR".equals(strNationCode)) {
                        edit_none_select_1.setText("3.14");
                    }

                    stdPosition++;
                    stdProductInit(stdPosition);
                }
            }

            if (view == layer_step_1_line) {
                layer_step1.setVisibility(View.VISIBLE);
                layer_city_switch_mode.setVisibility(View.VISIBLE);

                layer_step1_2.setVisibility(View.GONE);
                layer_step2.setVisibility(View.GONE);
                layer_step4.setVisibility(View.GONE);
                layer_step5.setVisibility(View.GONE);
                layer_step6.setVisibility(View.GONE);
                selectCityUi();
            }

            if (view == layer_step_1_2_line) {
                // An empty strCityCode means no city is picked, so the step does not change and
                // the string_116 warning shows.
                if ("".equals(strCityCode)) {
                    String strNoSelect = stringHash.get("string_116");
                    warringByToast(strNoSelect);
                } else {
                    // The fixed Arabic-script label replaces strCityName only when the name is
                    // exactly "Saudi Arabia" and the language code is an Arabic one.
                    if(strCityName.equals("Saudi Arabia") && (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb"))) {
                        layer_step_1_content.setText("السعودية");
                    }else {
                        layer_step_1_content.setText(strCityName);
                    }
                    layer_step_1_image.setBackgroundResource(R.drawable.ico_comp);

                    IMLog.d("MainActivity", "명칭:" + strCityName + ",코드:" + strCityCode + ",전기요율:" + strElectronicRate);
                    layer_step1.setVisibility(View.GONE);
                    layer_city_switch_mode.setVisibility(View.GONE);

                    layer_step1_2.setVisibility(View.VISIBLE);
                    layer_step2.setVisibility(View.GONE);
                    layer_step4.setVisibility(View.GONE);
                    layer_step5.setVisibility(View.GONE);
                    layer_step6.setVisibility(View.GONE);
                    selectConditionUi();
                }
            }

            if (view == layer_step_2_line) {

                // strBtu is reset to "0" before any check, so even a rejected tap here makes
                // layer_step_5_line refuse until a capacity is chosen again.
                strBtu = "0";
                // A sel_pos of -1 blocks the move with the string_195 warning.
                if (sel_pos == -1) {

                    String strNoSelect = stringHash.get("string_195");
                    warringByToast(strNoSelect);

                } else {
                    // The rate is read from the field before the city check, so a hand-edited rate
                    // is kept even when the city warning appears.
                    strElectronicRate = ed_input_electronic_rate.getText().toString();

                    if ("".equals(strCityCode)) {
                        String strNoSelect = stringHash.get("string_116");
                        warringByToast(strNoSelect);
                    } else {
                        if(strCityName.equals("Saudi Arabia") && (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb"))) {
                            layer_step_1_content.setText("السعودية");
                        }else {
                            layer_step_1_content.setText(strCityName);
                        }

                        layer_step_1_image.setBackgroundResource(R.drawable.ico_comp);
                        IMLog.d("MainActivity", "명칭:" + strCityName + ",코드:" + strCityCode + ",전기요율:" + strElectronicRate);

                        layer_step1.setVisibility(View.GONE);
                        layer_city_switch_mode.setVisibility(View.GONE);
                        layer_step2.setVisibility(View.VISIBLE);
                        layer_step4.setVisibility(View.GONE);
                        layer_step5.setVisibility(View.GONE);
                        layer_step6.setVisibility(View.GONE);

                        selectTempUi();
                    }
                }
            }
            if (view == layer_step_3_line) {

                int timeSize = 0, monthSize = 0;
                for (boolean enableTime : timeArray) {
                    if (enableTime)
                        timeSize++;
                }
                for (boolean enableMonth : monthArray) {
                    if (enableMonth)
                        monthSize++;
                }
                // The hour and month minimums apply only when isStandard is false. At least 4
                // timeArray entries and at least 1 monthArray entry must be on. isStandard_heating
                // plays no part in this check.
                if (!isStandard) {
                    if (timeSize < 4) {
                        String strNoTimeSelect = stringHash.get("string_125");
                        warringByToast(strNoTimeSelect);
                        return;
                    }
                    if (monthSize < 1) {
                        String strNoMonthSelect = stringHash.get("string_132");
                        warringByToast(strNoMonthSelect);
                        return;
                    }

                }

                // Only the three Arabic language codes get this wording and order; every other
                // code uses strTmpSymbol.
                if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
                    if (sel_pos == 0) {
                        String strTempUnity = stringHash.get("string_193");
                        layer_step_2_content.setText(strTempUnity + "درجة " + strTempInput);
                    } else if (sel_pos == 1) {
                        // This uses the same exclusion logic as the branch below. Here a fixed
                        // Arabic word goes before each temperature instead of strTmpSymbol after
                        // it.
                        if (!cb_cooling.isChecked() && !cb_heating.isChecked()) {
                            String strCooling = stringHash.get("string_193");
                            String strHeating = stringHash.get("string_194");
                            layer_step_2_content.setText(strCooling + "درجة " + strTempInput + " / " + strHeating + "درجة " + strTempInput_Heating);
                        } else if (!cb_cooling.isChecked() && cb_heating.isChecked()) {
                            String strCooling = stringHash.get("string_193");

                            layer_step_2_content.setText(strCooling + "درجة " + strTempInput);
                        } else if (cb_cooling.isChecked() && !cb_heating.isChecked()) {
                            String strHeating = stringHash.get("string_194");

                            layer_step_2_content.setText(strHeating + "درجة " + strTempInput_Heating);
                        }
                    }
                } else {
                    if (sel_pos == 0) {
                        String strTempUnity = stringHash.get("string_193");

                        layer_step_2_content.setText(strTempUnity + " " + strTempInput + " " + strTmpSymbol);
                    } else if (sel_pos == 1) {
                        // With sel_pos 1 the checkboxes work as exclusions. Both unchecked shows
                        // the cooling and heating temperatures. A checked heating box leaves only
                        // the cooling text, and a checked cooling box leaves only the heating
                        // text. With both checked no branch runs, and the previous text stays.
                        if(!cb_cooling.isChecked() && !cb_heating.isChecked()) {
                            String strCooling = stringHash.get("string_193");
                            String strHeating = stringHash.get("string_194");
                            layer_step_2_content.setText(strCooling + " " + strTempInput + " " + strTmpSymbol + " / " + strHeating + " " + strTempInput_Heating + " " + strTmpSymbol);
                        } else if(!cb_cooling.isChecked() && cb_heating.isChecked()) {
                            String strCooling = stringHash.get("string_193");
                            layer_step_2_content.setText(strCooling + " " + strTempInput + " " + strTmpSymbol);
                        } else if(cb_cooling.isChecked() && !cb_heating.isChecked()) {
                            String strHeating = stringHash.get("string_194");
                            layer_step_2_content.setText(strHeating + " " + strTempInput_Heating + " " + strTmpSymbol);
                        }


                    }
                }
                layer_step_2_image.setBackgroundResource(R.drawable.ico_comp);
                step6Ui();

                main_scroll.scrollTo(0, 10);
                main_scroll.fullScroll(ScrollView.FOCUS_UP);
            }


            if (view == layer_step_4_line) {
                    // step3Process runs only once isStep3 is set; before that the string_117
                    // warning shows.
                    if (isStep3) {
                        step3Process();
                    } else {
                        String strNoSelect = stringHash.get("string_117");
                        warringByToast(strNoSelect);
                    }
                }


            if (view == layer_step_5_line) {
                IMLog.d("MainActivity", "BTU:" + strBtu);
                // "0" in strBtu means no capacity is chosen yet. Within this listener, the only
                // non-"0" value set is the 5000 seed in the capacity switch.
                if ("0".equals(strBtu)) {
                    String strNoSelect = stringHash.get("string_117");
                    warringByToast(strNoSelect);
                } else {
                    // The room-size path sets only strBtu; the energy calculation reads the capacity here.
                    dSelectedCapacityVal = Double.parseDouble(strBtu);
                    // Products load on a background task, and nothing after this call waits for
                    // it.
                    new AsyncTaskInvProducts().execute();

                }
            }

            // Opening the competitor section clears its four fields but keeps input_inv.
            if (view == layer_step_5_2_line) {
                IMLog.d("MainActivity", ": Competitor");
                edit_none_select_1.setText("");
                edit_none_select_2.setText("");
                edit_none_select5_3_1_2.setText("");
                edit_none_select5_3_2.setText("");

                if ("BR".equals(strNationCode)) {
                    edit_none_select_1.setText("3.14");
                }


                layer_step5_2.setVisibility(View.VISIBLE);
            }


            if (view == txt_result) {

                // When heating is not excluded, the single value in edit_none_select5_3_1_2 is
                // stored as heating efficiency, power input and COP alike.
                if (sel_pos == 1 && !cb_heating.isChecked()) {
                    strHeatingEfficiency = edit_none_select5_3_1_2.getText().toString();
                    strHeatingPowerInput = strHeatingEfficiency;
                    strCOP_Heating = strHeatingPowerInput;
                }
                // A checked cooling box means only heating is costed. No competitor cooling price
                // is asked for, strPriceStd is forced to "0", and only the inverter price has to
                // be above zero.
                if (sel_pos == 1 && cb_cooling.isChecked()) {
                    if (!input_inv.getText().toString().isEmpty() && !"".equals(input_inv.getText().toString()) &&
                            !edit_none_select5_3_1_2.getText().toString().isEmpty() && !"".equals(edit_none_select5_3_1_2.getText().toString()) &&
                            !edit_none_select5_3_2.getText().toString().isEmpty() && !"".equals(edit_none_select5_3_2.getText().toString())) {
                        String strPriceInv_String = input_inv.getText().toString();
                        String strPriceStd_Heating_String = edit_none_select5_3_2.getText().toString();

                        // The emptiness check above keeps substring(0, 1) in range. A leading "0"
                        // or "." is rejected before any parsing, so "0.8", ".8" and "05" all get
                        // the string_118 warning.
                        if ("0".equals(strPriceInv_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        }
                        else if (".".equals(strPriceInv_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        } else {
                            double inv = Double.valueOf(strPriceInv_String);
                            double std = Double.valueOf("0");

                            if (inv <= 0) {
                                String strNoSelect = stringHash.get("string_118");
                                warringByToast(strNoSelect);
                            } else {

                                strPriceInv = strPriceInv_String;
                                strPriceStd = "0";
                                strPriceStd_Heating = strPriceStd_Heating_String;

                                IMLog.d("MainActivity", "START");

                                IMLog.d("MainActivity", strStdFactory_model);
                                IMLog.d("MainActivity", strStdSale_model);
                                IMLog.d("MainActivity", strStdRatingW);
                                IMLog.d("MainActivity", strStdConsumW);
                                IMLog.d("MainActivity", strStdA);
                                IMLog.d("MainActivity", strStdB);
                                IMLog.d("MainActivity", strStdC);
                                IMLog.d("MainActivity", strStdD);
                                IMLog.d("MainActivity", strInvFactory_model);
                                IMLog.d("MainActivity", strInvSale_model);
                                IMLog.d("MainActivity", strInvRatingW);
                                IMLog.d("MainActivity", strInvConsumW);
                                IMLog.d("MainActivity", strInvA);
                                IMLog.d("MainActivity", strInvB);
                                IMLog.d("MainActivity", strInvC);
                                IMLog.d("MainActivity", strInvD);

                                // Only layer__result_animation_txt is null-checked. The image and
                                // animation views are hidden on the expectation that they exist
                                // whenever it does.
                                if(layer__result_animation_txt != null) {
                                    layer__result_image.setVisibility(View.GONE);
                                    layer__result_animation.setVisibility(View.GONE);
                                    layer__result_animation_txt.setVisibility(View.GONE);
                                }

                                IMLog.d("MainActivity", "END");
                                step5();
                            }
                        }
                    } else {
                        String strNoSelect = stringHash.get("string_118");
                        warringByToast(strNoSelect);
                    }
                } else {
                    // Both prices and edit_none_select_1 must be filled in, although
                    // edit_none_select_1 is only checked here, not read. strPriceStd_Heating is
                    // taken from edit_none_select5_3_2 even when that field is empty.
                    if (!input_inv.getText().toString().isEmpty() && !"".equals(input_inv.getText().toString()) &&
                            !edit_none_select_1.getText().toString().isEmpty() && !"".equals(edit_none_select_1.getText().toString()) &&
                            !edit_none_select_2.getText().toString().isEmpty() && !"".equals(edit_none_select_2.getText().toString())) {
                        String strPriceInv_String = input_inv.getText().toString();
                        String strPriceStd_String = edit_none_select_2.getText().toString();
                        String strPriceStd_Heating_String = edit_none_select5_3_2.getText().toString();

                        if ("0".equals(strPriceInv_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        }
                        else if (".".equals(strPriceInv_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        } else if ("0".equals(strPriceStd_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        } else if (".".equals(strPriceStd_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        } else {
                            double inv = Double.valueOf(strPriceInv_String);
                            double std = Double.valueOf(strPriceStd_String);

                            // The price fields are written only once both values parse above zero,
                            // so a rejected tap leaves the previous strPriceInv and strPriceStd in
                            // place.
                            if (inv <= 0 || std <= 0) {
                                String strNoSelect = stringHash.get("string_118");
                                warringByToast(strNoSelect);
                            } else {

                                strPriceInv = strPriceInv_String;
                                strPriceStd = strPriceStd_String;
                                strPriceStd_Heating = strPriceStd_Heating_String;

                                IMLog.d("MainActivity", "START");

                                IMLog.d("MainActivity", strStdFactory_model);
                                IMLog.d("MainActivity", strStdSale_model);
                                IMLog.d("MainActivity", strStdRatingW);
                                IMLog.d("MainActivity", strStdConsumW);
                                IMLog.d("MainActivity", strStdA);
                                IMLog.d("MainActivity", strStdB);
                                IMLog.d("MainActivity", strStdC);
                                IMLog.d("MainActivity", strStdD);
                                IMLog.d("MainActivity", strInvFactory_model);
                                IMLog.d("MainActivity", strInvSale_model);
                                IMLog.d("MainActivity", strInvRatingW);
                                IMLog.d("MainActivity", strInvConsumW);
                                IMLog.d("MainActivity", strInvA);
                                IMLog.d("MainActivity", strInvB);
                                IMLog.d("MainActivity", strInvC);
                                IMLog.d("MainActivity", strInvD);

                                if(layer__result_animation_txt != null) {
                                    layer__result_image.setVisibility(View.GONE);
                                    layer__result_animation.setVisibility(View.GONE);
                                    layer__result_animation_txt.setVisibility(View.GONE);
                                }

                                IMLog.d("MainActivity", "END");
                                step5();
                            }
                        }
                    } else {
                        String strNoSelect = stringHash.get("string_118");
                        warringByToast(strNoSelect);
                    }
                }
            }

            if (view == txt_result_indo) {
                if (sel_pos == 1 && !cb_heating.isChecked()) {
                    strHeatingEfficiency = edit_none_select5_3_1_2.getText().toString();
                    strHeatingPowerInput = strHeatingEfficiency;
                    strCOP_Heating = strHeatingPowerInput;
                }
                if (sel_pos == 1 && cb_cooling.isChecked()) {
                    if (!input_inv.getText().toString().isEmpty() && !"".equals(input_inv.getText().toString()) &&
                            !edit_none_select5_3_1_2.getText().toString().isEmpty() && !"".equals(edit_none_select5_3_1_2.getText().toString()) &&
                            !edit_none_select5_3_2.getText().toString().isEmpty() && !"".equals(edit_none_select5_3_2.getText().toString())) {
                        String strPriceInv_String = input_inv.getText().toString();
                        String strPriceStd_Heating_String = edit_none_select5_3_2.getText().toString();

                        if ("0".equals(strPriceInv_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        }
                        else if (".".equals(strPriceInv_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        } else {
                            double inv = Double.valueOf(strPriceInv_String);
                            double std = Double.valueOf("0");

                            if (inv <= 0) {
                                String strNoSelect = stringHash.get("string_118");
                                warringByToast(strNoSelect);
                            } else {

                                strPriceInv = strPriceInv_String;
                                strPriceStd = "0";
                                strPriceStd_Heating = strPriceStd_Heating_String;

                                if(layer__result_animation_txt != null) {
                                    layer__result_image.setVisibility(View.GONE);
                                    layer__result_animation.setVisibility(View.GONE);
                                    layer__result_animation_txt.setVisibility(View.GONE);
                                }

                                step5();
                            }
                        }
                    } else {
                        String strNoSelect = stringHash.get("string_118");
                        warringByToast(strNoSelect);
                    }
                } else {
                    String sel = layer_step_3_content.getText().toString();
                    int first = 0;
                    int scnd = 0;
                    int thrd = 0;

                    // The unit count comes from the displayed text of layer_step_3_content, so the
                    // labels must match these English literals exactly. Any other text leaves all
                    // three capacities at 0.
                    if (sel.equals("Multi (1 Unit)")) {
                        first = Integer.parseInt(edit_none_select_1_capacity1.getText().toString());
                    } else if (sel.equals("Multi (2 Unit)")) {
                        first = Integer.parseInt(edit_none_select_1_capacity1.getText().toString());
                        scnd = Integer.parseInt(edit_none_select_1_capacity2.getText().toString());
                    } else if (sel.equals("Multi (3 Unit)")) {
                        first = Integer.parseInt(edit_none_select_1_capacity1.getText().toString());
                        scnd = Integer.parseInt(edit_none_select_1_capacity2.getText().toString());
                        thrd = Integer.parseInt(edit_none_select_1_capacity3.getText().toString());
                    }

                    // The unit capacities must add up to the selected BTU
                    if (Integer.parseInt(strBtu) == (first + scnd + thrd)) {

                        // If no label matched, the sum is 0. A strBtu of "0" then passes the check
                        // above, but none of these branches runs, so no result and no warning
                        // appear.
                        if (sel.equals("Multi (1 Unit)")) {

                            // Each unit must be 12000, 18000 or 24000, and the units must add up
                            // to strBtu. For example, a strBtu of 36000 on two units is accepted
                            // as 12000 + 24000 or as 18000 + 18000. The string passed to
                            // indo_result is the unit count.
                            if (first == 12000 || first == 18000 || first == 24000) {
                                if (bInv) {
                                    // Besides the capacity checks, bInv must be set, and so must
                                    // capacityN, bCoolingInputN and bCoolingPriceN for every unit
                                    // in use.
                                    if (capacity1 && bCoolingInput1 && bCoolingPrice1) {
                                        indo_result("1");

                                    } else {
                                        warringByToast("insert info");
                                    }
                                } else {
                                    warringByToast("insert info");
                                }
                            } else {
                                warringByToast("Please check the capacity of the Conventional On/Off");
                            }

                        } else if (sel.equals("Multi (2 Unit)")) {
                            if (first == 12000 || first == 18000 || first == 24000) {
                                if (scnd == 12000 || scnd == 18000 || scnd == 24000) {
                                    if (bInv) {
                                        if (capacity1 && bCoolingInput1 && bCoolingPrice1
                                                && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                                            indo_result("2");

                                        } else {
                                            warringByToast("insert info");
                                        }

                                    } else {
                                        warringByToast("insert info");
                                    }
                                } else {
                                    warringByToast("Please check the capacity of the Conventional On/Off");
                                }
                            } else {
                                warringByToast("Please check the capacity of the Conventional On/Off");
                            }
                        } else if (sel.equals("Multi (3 Unit)")) {
                            if (first == 12000 || first == 18000 || first == 24000) {
                                if (scnd == 12000 || scnd == 18000 || scnd == 24000) {
                                    if (thrd == 12000 || thrd == 18000 || thrd == 24000) {
                                        if (bInv) {
                                            if (capacity1 && bCoolingInput1 && bCoolingPrice1
                                                    && capacity2 && bCoolingInput2 && bCoolingPrice2
                                                    && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                                                indo_result("3");
                                            } else {
                                                warringByToast("insert info");
                                            }

                                        } else {
                                            warringByToast("insert info");
                                        }
                                    } else {
                                        warringByToast("Please check the capacity of the Conventional On/Off");
                                    }
                                } else {
                                    warringByToast("Please check the capacity of the Conventional On/Off");
                                }
                            } else {
                                warringByToast("Please check the capacity of the Conventional On/Off");
                            }
                        }

                    } else {
                        warringByToast("Please check the capacity of the Conventional On/Off");
                    }

                }

            }

            // The share event is sent to analytics before the screen capture starts on a
            // background task.
            if (view == txt_share) {

                FirebseAnalyticsUtil.sendEvent("share", null);
                new AsyncTaskCapture().execute();

            }

            if (view == tx_city_choice_switch_mode) {

                // A true isbtnCitySwitchOn selects strIndustryElectronicRate, and false restores
                // strElectronicRateOri. Writing the rate back into ed_input_electronic_rate
                // replaces whatever was typed there.
                isbtnCitySwitchOn = !isbtnCitySwitchOn;

                if (isbtnCitySwitchOn) {
                    tx_city_choice_switch_mode.setBackgroundResource(R.drawable.switch_right);
                    strElectronicRate = strIndustryElectronicRate;

                } else {
                    tx_city_choice_switch_mode.setBackgroundResource(R.drawable.switch_left);
                    strElectronicRate = strElectronicRateOri;

                }

                ed_input_electronic_rate.setText(strElectronicRate);

            }

            if (view == tx_choice_switch_mode) {

                // When isStandard is true the hour and month pickers are hidden, so the minimum
                // counts in layer_step_3_line are skipped. The temperature picker stays visible in
                // both modes.
                isStandard = !isStandard;

                if (isStandard) {
                    layer__time_choice.setVisibility(View.GONE);
                    layer__month_choice.setVisibility(View.GONE);
                    layer__temp_choice.setVisibility(View.VISIBLE);

                    info_layer.setVisibility(View.VISIBLE);
                    tx_choice_switch_mode.setBackgroundResource(R.drawable.switch_left);
                    tx_standard_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));
                    tx_userinput_switch_mode.setTextColor(Color.parseColor("#999999"));

                    title_temp_step4_2.setVisibility(View.GONE);

                } else {
                    layer__time_choice.setVisibility(View.VISIBLE);
                    layer__month_choice.setVisibility(View.VISIBLE);
                    layer__temp_choice.setVisibility(View.VISIBLE);

                    info_layer.setVisibility(View.GONE);
                    tx_choice_switch_mode.setBackgroundResource(R.drawable.switch_right);
                    tx_standard_switch_mode.setTextColor(Color.parseColor("#999999"));
                    tx_userinput_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));

                    title_temp_step4_2.setVisibility(View.GONE);
                    tabTime_title_1.setVisibility(View.GONE);

                }

            }

            if (view == tx_choice_switch_mode_heating) {
                layer__temp_choice.setVisibility(View.VISIBLE);
                title_temp_step4_2.setVisibility(View.GONE);
                tabTime_title_1_heating.setVisibility(View.GONE);

                isStandard_heating = !isStandard_heating;
                if (isStandard_heating) {
                    layer__time_choice_heating.setVisibility(View.GONE);
                    layer__month_choice_heating.setVisibility(View.GONE);


                    // info_layer is shared with the cooling switch, so its visibility follows
                    // whichever switch was toggled last.
                    info_layer.setVisibility(View.VISIBLE);
                    tx_choice_switch_mode_heating.setBackgroundResource(R.drawable.switch_left);
                    tx_standard_switch_mode_heating.setTextColor(Color.parseColor("#5d5c5c"));
                    tx_userinput_switch_mode_heating.setTextColor(Color.parseColor("#999999"));
                } else {
                    layer__time_choice_heating.setVisibility(View.VISIBLE);
                    layer__month_choice_heating.setVisibility(View.VISIBLE);

                    info_layer.setVisibility(View.GONE);
                    tx_choice_switch_mode_heating.setBackgroundResource(R.drawable.switch_right);
                    tx_standard_switch_mode_heating.setTextColor(Color.parseColor("#999999"));
                    tx_userinput_switch_mode_heating.setTextColor(Color.parseColor("#5d5c5c"));


                }


            }

            if (view == tx_cap_choice_switch_mode) {
                // A true blnCap hides the capacity display and the input layer; false shows the
                // capacity display.
                blnCap = !blnCap;

                if (blnCap) {

                    layer__show_capacity.setVisibility(View.GONE);
                    layer__input.setVisibility(View.GONE);

                    txt_step2_bottom_infomation.setVisibility(View.GONE);
                    tx_cap_choice_switch_mode.setBackgroundResource(R.drawable.switch_left);
                    tx_direct_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));
                    tx_input_switch_mode.setTextColor(Color.parseColor("#CACACA"));

                } else {


                    // Only the "M" length unit shows layer__input. layer__direct is hidden in both
                    // cases.
                    if ("M".equals(strLength)) {
                        layer__show_capacity.setVisibility(View.VISIBLE);
                        layer__direct.setVisibility(View.GONE);
                        layer__input.setVisibility(View.VISIBLE);

                        txt_step2_bottom_infomation.setVisibility(View.VISIBLE);
                    } else {
                        layer__show_capacity.setVisibility(View.VISIBLE);
                        layer__direct.setVisibility(View.GONE);
                        layer__input.setVisibility(View.GONE);
                        txt_step2_bottom_infomation.setVisibility(View.VISIBLE);
                        // Feet nations enter the room size in feet (handled as request 13).
                        startActivityForResult(new Intent(MainActivity.this, BtuInputFitActivity.class), 13);
                    }


                    tx_cap_choice_switch_mode.setBackgroundResource(R.drawable.switch_right);
                    tx_direct_switch_mode.setTextColor(Color.parseColor("#CACACA"));
                    tx_input_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));

                    // The first-input seed sets strBtu to 5000, which is enough to pass the "0"
                    // check on layer_step_5_line. For "PH" and "MM" the formatted label is then
                    // replaced by a fixed HP text.
                    if (isFistInput) {
                        strBtu = String.valueOf(5000);

                        txt__capacity.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);

                        if (strNationCode.equals("PH") || strNationCode.equals("MM")) {
                            txt__capacity.setText("0.5 HP");
                        }

                    }
                }
            }


            if (view == txt_result_condition_layout) {

                // isShown() is false when this view or any ancestor is not visible, so a hidden
                // parent makes the next tap expand rather than collapse.
                if (txt_result_condition_content.isShown()) {
                    txt_result_condition_layout.setBackgroundResource(R.drawable.condition_up);
                    txt_result_condition_content.setVisibility(View.GONE);
                    // Sizes go through dpTopx and are then set in pixels, so the density scaling
                    // is applied once. The collapsed title is 38 dp high, with a 7 dp top margin
                    // and 12 dp text.
                    LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpTopx(38));
                    lay.setMargins(0, dpTopx(7), 0, 0);
                    txt_result_condition_title.setLayoutParams(lay);
                    txt_result_condition_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTopx(12));
                    txt_result_condition_title.setTypeface(Typeface.DEFAULT);
                } else {
                    txt_result_condition_layout.setBackgroundResource(R.drawable.condition_down);
                    txt_result_condition_content.setVisibility(View.VISIBLE);
                    // The expanded title wraps its content, with a 20 dp top margin and 16 dp bold
                    // text.
                    LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lay.setMargins(0, dpTopx(20), 0, 0);
                    txt_result_condition_title.setLayoutParams(lay);
                    txt_result_condition_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTopx(16));
                    txt_result_condition_title.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        }
    }


	// Background Function
	// Msg Info

	/**
	 * Loads the string table off the UI thread. onPostExecute runs on the UI thread, so selectCity
	 * can touch views there. An empty table goes back to setup instead of showing steps with no
	 * text.
	 * Loads the string hash on a background thread; onPostExecute then runs on the UI thread, so
	 * the follow-up screen logic never runs off the main thread.
	 */
	private class AsyncTaskStringHash extends AsyncTask<Void, Integer, Void>
	{
		/**
		 * Runs on the UI thread. An empty hash sends the user back to setup instead of city
		 * selection.
		 */
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			// An empty hash after loading routes to backSetup instead of city selection.
			if(stringHash.size() > 0)
			{
				selectCity();
			}
			else
			{
				backSetup();
			}

		}
		@Override
		protected Void doInBackground(Void... params)
		{
			getStringHash();

			return null;
		}
	}
	/**
	 * The city list is read in the background and bound to the list view only once it is back on
	 * the UI thread.
	 */
	private class AsyncTaskCitiList extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			setCityList();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			getCityList();

			return null;
		}
	}
	/**
	 * getMaxMinTemp runs in the background; setMaxMinTemp applies the result later on the UI
	 * thread.
	 * Runs getMaxMinTemp off the UI thread, then setMaxMinTemp on the UI thread in onPostExecute.
	 */
	private class AsyncTaskgetMaxMinTemp extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			setMaxMinTemp();

		}
		@Override
		protected Void doInBackground(Void... params)
		{

			getMaxMinTemp();

			return null;
		}
	}
	/**
	 * getRACPayback_new runs on a background thread. setPayback runs afterwards in onPostExecute,
	 * on the UI thread, so it is the place where views may be touched with the results.
	 */
	private class AsyncTaskPayback extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			setPayback();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			getRACPayback_new();

			return null;
		}
	}

	// Background Function
	// Products Info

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
		protected Void doInBackground(Void... params)
		{

			getStdProducts();

			return null;
		}
	}

	/**
	 * getProductsRACCnt runs off the UI thread. step2 runs in onPostExecute on the UI thread, so
	 * it may touch views.
	 */
	private class AsyncTaskProductsCnt extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			// Views are touched on the UI thread only: getProductsRACCnt runs in doInBackground.
			step4_recycler.setAdapter(recyclerViewAdapter);
			step2();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			getProductsRACCnt();

			return null;
		}
	}

	private class AsyncTaskInvProducts extends AsyncTask<Void, Integer, Void>
	{

		/**
		 * Used only when blnCap is true, to replay the button press. The no-arg constructor leaves
		 * these at 0.
		 */
		double capacity;
		int index;

		public AsyncTaskInvProducts(){
		}

		public AsyncTaskInvProducts(double capacity, int index){
			this.capacity = capacity;
			this.index = index;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			// With no inverter products, the step layers stay as they are, but setInvProducts
			// still runs.
			if(invProductList.size() > 0)
			{
				if(blnCap == false)
				{

					// PH and MM show their own capacity unit text. Other nations show the
					// formatted strBtu followed by the first suffix in strBtuStringArray.
					if(!strNationCode.equals("PH") && !strNationCode.equals("MM"))
					{
						layer_step_4_content.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);
						layer_step_4_image.setBackgroundResource(R.drawable.ico_comp);
					}
					else
					{
						txt__capacity.setText(getRACPHUnit());
						layer_step_4_content.setText(getRACPHUnit());
					}

					layer_step1.setVisibility(View.GONE);

					layer_city_switch_mode.setVisibility(View.GONE);

					layer_step2.setVisibility(View.GONE);

					layer_step4.setVisibility(View.GONE);

					layer_step5.setVisibility(View.VISIBLE);

					if(strNationCode.equals("IN"))
					{
						layer_step6.setVisibility(View.GONE);
					}
					else
					{
						layer_step6.setVisibility(View.GONE);
					}
				}
				else
				{
					// Replays the capacity selection with the values passed in the constructor.
					// Step changes then follow the same path as the branch above.
					btn_click(capacity, index);
				}


				step3();
			}

			setInvProducts();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			getInvRACProducts();

			return null;
		}
	}

	private class AsyncTaskInvProducts2 extends AsyncTask<Void, Integer, Void>
	{

		/**
		 * Same role as in AsyncTaskInvProducts, but passed on as a string to btn_click2.
		 */
		String capacity;
		int index;

		public AsyncTaskInvProducts2(){
		}

		public AsyncTaskInvProducts2(String capacity, int index){
			this.capacity = capacity;
			this.index = index;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			if(invProductList.size() > 0)
			{
				if(blnCap == false)
				{

					if(!strNationCode.equals("PH") && !strNationCode.equals("MM"))
					{
						layer_step_4_content.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);
						layer_step_4_image.setBackgroundResource(R.drawable.ico_comp);
					}
					else
					{
						txt__capacity.setText(getRACPHUnit());
						layer_step_4_content.setText(getRACPHUnit());
					}

					layer_step1.setVisibility(View.GONE);

					layer_city_switch_mode.setVisibility(View.GONE);

					layer_step2.setVisibility(View.GONE);

					layer_step4.setVisibility(View.GONE);

					layer_step5.setVisibility(View.VISIBLE);

					layer_step6.setVisibility(View.GONE);
				}
				else
				{

					btn_click2(capacity, index );
				}

				step3();
			}

			setInvProducts();

		}
		@Override
		protected Void doInBackground(Void... params)
		{

			getInvRACProducts();

			return null;
		}
	}

	private class AsyncTaskCapture extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected Void doInBackground(Void... params)
		{

			// Posts the capture to the UI thread without waiting for it. Both this runnable and
			// onPostExecute go through the main looper queue, and this one is queued first, so
			// doCapure runs before share().
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					doCapure();
				}
			});

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			share();

		}
	}

	//----------------------------------------------------------------------------------------\\
	//-------------------------------- Animation ----------------------------------------------\\
	//----------------------------------------------------------------------------------------\\

	/**
	 * Waits half a second off the UI thread. onPostExecute then runs on the UI thread, reveals the
	 * result and starts the second step.
	 */
	private class AsyncTaskAnimationOneStep extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			li_first_ani.setVisibility(View.VISIBLE);
			layer__result_image.setVisibility(View.VISIBLE);

			// The icon animation starts together with the first reveal. Later steps only change
			// visibility.
			layer__result_icon.startAnimation(animImageScale);

			// With execute(), each step is queued on the default executor, so other tasks started
			// with execute() can wait behind this chain.
			new AsyncTaskAnimationTwoStep().execute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			try {
				// An interrupted sleep is only logged, and the chain still continues to the next
				// step.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
	private class AsyncTaskAnimationTwoStep extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			layer__result_image_innner.setVisibility(View.VISIBLE);
			new AsyncTaskAnimationThreeStep().execute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
	private class AsyncTaskAnimationThreeStep extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			li_result_first.setVisibility(View.VISIBLE);
			new AsyncTaskAnimationFourStep().execute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
	private class AsyncTaskAnimationFourStep extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			layout_initial_cost.setVisibility(View.VISIBLE);
			new AsyncTaskAnimationFiveStep().execute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
	private class AsyncTaskAnimationFiveStep extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			li_result_first2.setVisibility(View.VISIBLE);
			new AsyncTaskAnimationSixStep_2().execute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}
	}

	/**
	 * Last step of the chain. Sharing is shown only after all result views are visible.
	 */
	private class AsyncTaskAnimationSixStep_2 extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			li_result_three_txt.setVisibility(View.VISIBLE);
			txt_share.setVisibility(View.VISIBLE);
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
}
