package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.data.CityInfo;
import com.lg.smartinverterpayback.inverter.data.ProductInfo;
import com.lg.smartinverterpayback.inverter.data.ProductTypeInfo;
import com.lg.smartinverterpayback.inverter.util.IMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity {
    private Activity activity;
    private Context context;
    private String sdcard;
    private String product_table_name;

    private Context mContext;
    private RecyclerView step4_recycler;
    private RecyclerView.LayoutManager layoutManager;
    private LinearLayout layer_black;

    private SharedPreferences prefs;
    private String strBtu = "0";

    private String strLangCode = "";
    private Button txt_width;
    private Button txt_length;
    private Button txt_height;

    private TextView text_temp_heating;
    private TextView text_temp;

    private SeekBar seek_width;
    private SeekBar seek_length;
    private SeekBar seek_height;
    private SeekBar seek_temp;
    private SeekBar seek_temp_heating;
    private SeekBar seek_temp_f;

    private double stdProductPrice = 0d, stdProductPriceHeating = 0d, invProductPrice = 0d;
    private final double invProductPriceHeating = 0d;
    private String strPriceInv = "";
    private final String strEER = "";
    private String strCOP_Heating = "", strHeatingEfficiency = "", strHeatingPowerInput = "";
    private String strPriceStd = "", strPriceStd1 = "", strPriceStd2 = "", strPriceStd3 = "", strPriceStd_Heating = "";
    private String strTempInput = "", strTempInput_Heating = "";
    private String strMaxTemp = "", strMinTemp = "";
    private double max = 0.0, min = 0.0;

    Double a = 0d, b = 0d, c = 0d;

    private ArrayList<CityInfo> cityList = new ArrayList<>();
    private ArrayList<ProductTypeInfo> productTypeList = new ArrayList<>();
    private ArrayList<ProductInfo> invProductList = new ArrayList<>();
    private ArrayList<ProductInfo> stdProductList = new ArrayList<>();

    private ArrayList<Double> stdList = new ArrayList<>();
    private ArrayList<Double> stdListHeating = new ArrayList<>();
    private ArrayList<Double> invList = new ArrayList<>();
    private ArrayList<Double> invListHeating = new ArrayList<>();

    private int invPosition = 1;
    private int stdPosition = 1;

    private int intScrollMargin = 0;
    private String strStep = "";

    private boolean blnCap = true;
    private boolean isFistInput = true;

    private final int btuViewCount = 31;
    private final String[] strBtuStringArray = new String[btuViewCount + 1];
    private final RadioButton[] rb_btu_array = new RadioButton[btuViewCount];
    private final RelativeLayout[] layout_btu_array = new RelativeLayout[btuViewCount];
    /**
     * One horsepower label per BTU slot, 31 entries to match btuViewCount; some neighbouring slots
     * share the same label.
     */
    private final String[] btuPHMMArray = new String[]{
            "0.5 HP", "0.8 HP", "1.0 HP", "1.5 HP", "1.8 HP", "2.0 HP", "2.5 HP", "2.5 HP", "3.0 HP", "3.0 HP",
            "3.5 HP", "4.0 HP", "4.5 HP", "5.0 HP", "5.5 HP", "6.5 HP", "7 HP", "7.5 HP", "8.5 HP", "9.0 HP",
            "9.5 HP", "10.0 HP", "10.5 HP", "11.0 HP", "12.5 HP", "14.5 HP", "16.0 HP", "19.0 HP", "21.0 HP", "25.0 HP", "31.0 HP"
    };

    private boolean blnBackPress = false;
    private double BtuWidth = 0d;
    private double BtuLength = 0d;
    private double BtuHeight = 0d;

    private boolean isStandard = true;
    private boolean isStandard_heating = true;

    private String strTmpSymbol = "℃";

    private boolean bln_time_all = true;
    private boolean bln_time_all_heating = true;
    private final int btTimeCount = 24;
    private final Button[] bt_time_array = new Button[btTimeCount];
    private final Button[] bt_time_heating_array = new Button[btTimeCount];

    private boolean bln_month_all = true;
    private boolean bln_month_all_heating = true;
    private final int btMonthCount = 12;
    private final Button[] bt_month_array = new Button[btMonthCount];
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

    /**
     * All 24 hours start selected, consistent with bln_time_all being true. The index is the hour
     * 0 to 23, as in timeStringArray.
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
    final private ArrayList<Integer> capacityList = new ArrayList<Integer>();

    private String timeString = "";
    private String monthString = "";
    private String timeStringHeating = "";
    private String monthStringHeating = "";
    private HashMap<String, String> stringHash = new HashMap<String, String>();

    private int widthPix = 0;
    private long beforeTime = 0;
    private Bitmap capture = null;

    private String citySeq = "";

    private Animation animImageScale = null;

    private final String titleColorPresent = "#9a9a9a";
    private final int titleColorDone = R.color.selector_step_title_02;
    private final String titleColorDisable = "#CACACA";

    private final String contentColorPresent = "#5d5c5c";
    private final int contentColorDone = R.color.selector_step_content_02;
    private final String contentColorDisable = "#ABABAB";

    private final String switchAbleColor = "#5d5c5c";
    private final String switchDisableColor = "#999999";

    private final int intMargin = 120;

    private boolean bInv = false;

    private boolean bCoolingInput = false;
    private boolean bCoolingInput1 = false;
    private boolean bCoolingInput2 = false;
    private boolean bCoolingInput3 = false;
    private boolean capacity1 = false;
    private boolean capacity2 = false;
    private boolean capacity3 = false;
    private boolean bHeatingInput = false;

    private boolean bCoolingPrice = false;
    private boolean bCoolingPrice1 = false;
    private boolean bCoolingPrice2 = false;
    private boolean bCoolingPrice3 = false;
    private boolean bHeatingPrice = false;

    private boolean isHdpi = false;
    private boolean isFirstStep4 = true;

    private int sel_pos = -1;
    private int sel_competitor_pos = -1;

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

        sdcard = "/data/data/com.lg.smartinverterpayback/LGSMARTPAYBACK";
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
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


}
