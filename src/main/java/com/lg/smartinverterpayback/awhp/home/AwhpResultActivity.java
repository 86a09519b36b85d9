/*
 * Shows the result of a heating-system comparison received through Intent extras. Simple mode sets
 * the first system against one alternative; advanced mode sets it against up to four alternatives
 * and adds lifecycle and payback figures. onCreate fills the condition rows from Config and the
 * extras. Each chart is then configured by initChart and filled by setData, and mSelectSystemArr
 * decides which value-array rows become bars or lines. In advanced mode a share button unlocks
 * once a background font load and the animation delay have both reported to mHandler. Confirming
 * the report dialog then renders on-screen panels to images, assembles an A4 PDF with PDFBox and
 * shares it.
 */
package com.lg.smartinverterpayback.awhp.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.AwhpResultData;
import com.lg.smartinverterpayback.awhp.data.AwhpSimpleResultData;
import com.lg.smartinverterpayback.awhp.data.AwhpSystemData;
import com.lg.smartinverterpayback.awhp.home.dialog.ReportDialog;
import com.lg.smartinverterpayback.awhp.settings.dialog.AwhpBaseDialog;
import com.lg.smartinverterpayback.awhp.sqlite.AwhpDBManager;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Unit;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AwhpResultActivity extends AppCompatActivity implements OnChartValueSelectedListener {

    private final static String TAG = "AwhpResultActivity";
    /**
     * What codes for mHandler. END_ANIMATION is posted after the chart animation delay, and
     * SET_FONT after the background thread has loaded mFont.
     */
    private static final int END_ANIMATION = 1;
    private static final int SET_FONT = 2;
    /**
     * Each message sets one of these flags: END_ANIMATION sets mSetFont and SET_FONT sets
     * mEndAnimation. Only their conjunction is ever tested, so the naming swap has no effect on
     * when the share button unlocks.
     */
    private boolean mEndAnimation, mSetFont;

    /**
     * Milliseconds, used both for every chart's animateY and as the delay before END_ANIMATION, so
     * the share button cannot unlock before the charts finish animating.
     */
    private static final int ANIMATION_DURATION = 2500;

    private HorizontalBarChart mInitialCostChart;
    private HorizontalBarChart mAnnualEnergyChart;
    private HorizontalBarChart mAnnualCostChart;
    private BarChart mAnnualCO2Chart;

    private BarChart mChartLCC_10Y, mChartLCC_15Y;
    private LineChart mLineChartLCC;
    private BarChart mPaybackCart;

    /**
     * Slot 0 holds the highlight colour and slots 1..4 share one grey, so on single-value bar
     * charts the first system stands out. This class field hides the library's
     * ColorTemplate.COLORFUL_COLORS, which PAYBACK_LINE_GRAPH_COLORS reads by its qualified name
     * instead.
     */
    private static final int COLORFUL_COLORS[] = {
            Color.rgb(193, 37, 82),
            Color.rgb(185, 185, 185),
            Color.rgb(185, 185, 185),
            Color.rgb(185, 185, 185),
            Color.rgb(185, 185, 185)
    };

    /**
     * Number of systems compared in advanced mode. Rows of the advanced value arrays are indexed 0
     * first system, 1 gas, 2 oil, 3 electric, 4 pellet; simple mode uses SYSTEM_SIZE - 1 slots
     * indexed by its own selectSystem code instead.
     */
    private static final int SYSTEM_SIZE = 5;

    /**
     * Indexed by system index, not by position on the chart, so a system keeps the same colour in
     * the payback bars and LCC lines whichever other systems are selected.
     */
    private final int[] PAYBACK_LINE_GRAPH_COLORS = {
            ColorTemplate.COLORFUL_COLORS[0],
            ColorTemplate.COLORFUL_COLORS[1],
            ColorTemplate.COLORFUL_COLORS[2],
            ColorTemplate.COLORFUL_COLORS[3],
            ColorTemplate.COLORFUL_COLORS[4],
    };
    /**
     * Per-system colours for the non-payback, non-stacked bar charts; read by system index in
     * setData.
     */
    private final int[] COMPARE_COLORS = {
            COLORFUL_COLORS[0],
            COLORFUL_COLORS[1],
            COLORFUL_COLORS[2],
            COLORFUL_COLORS[3],
            COLORFUL_COLORS[4]
    };

    private Context mContext;
    /**
     * Opened in onCreate and queried during PDF generation for the selected model's product image
     * and dimension drawable names.
     */
    private AwhpDBManager mAwhpDBManager;

    /**
     * Assigned only in setPDFShare, which runs only in advanced mode; mHandler dereferences it,
     * and only setPDFShare posts messages to mHandler.
     */
    private Button mShareBtn;

    /**
     * Filled from the SIMPLE_RESULT and ADVANCED_RESULT extras in setBasicInfo. Simple-mode code
     * reads only the first and advanced-mode code only the second.
     */
    private AwhpSimpleResultData mAwhpSimpleResultData;
    private AwhpResultData mAwhpResultData;

    private ReportDialog mReportDialog;

    private TextView mConditionCity;
    private TextView mLWT;
    private TextView mEnergyPrice;
    private TextView mSelectModel;
    private TextView mOperationHour;

    private View mBasicInfoView;
    private View mDesignConditionView;

    /**
     * Per-system inputs for advanced mode only. The energy and cost methods below read
     * isSelected() on the four alternatives, so they must run after initAdvancedModeResult assigns
     * these.
     */
    private AwhpSystemData mLGSystem, mGasSystem, mOilSystem, mElectricSystem, mPelletSystem;
    /**
     * Parsed from Config in setBasicInfoEnergyPrice, which onCreate runs before
     * initAdvancedModeResult multiplies them by consumption. Arithmetic on them auto-unboxes.
     */
    private Double mGasPrice, mOilPrice, mElectricPrice, mPelletPrice;
    private boolean mSimpleMode;

    /**
     * One flag per system index, with index 0 always true. It stays null in simple mode, which is
     * why setData must not take its non-stacked branch there; simple mode only ever passes stack =
     * true.
     */
    private boolean[] mSelectSystemArr;

    /**
     * Set on a worker thread in setPDFShare. generatePDFResult draws every text line with it, and
     * the share button that leads there is enabled only after SET_FONT confirms the load finished.
     */
    private PDFont mFont;

    /**
     * OK on the report dialog builds and shares the PDF synchronously on the UI thread; Cancel
     * does nothing.
     */
    private AwhpBaseDialog.DialogClickListener mReportDialogClickListener = new AwhpBaseDialog.DialogClickListener() {
        @Override
        public void onOk() {
            generatePDFResult();
        }

        @Override
        public void onCancel() {
        }
    };
    /**
     * The no-argument Handler binds to the Looper of the thread constructing the activity, so
     * handleMessage runs on the main thread. That is why the font thread posts SET_FONT instead of
     * touching the button itself.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case END_ANIMATION:
                    // Example: if the font loads in 4 s, END_ANIMATION at 2.5 s sets mSetFont but
                    // enables nothing. SET_FONT at 4 s then finds mSetFont true and enables the
                    // button. In the opposite order the roles swap, so whichever message arrives
                    // second unlocks it.
                    mSetFont = true;

                    if (mEndAnimation) {
                        mShareBtn.setEnabled(true);
                        mShareBtn.setBackground(mContext.getResources().getDrawable(R.drawable.result_btn));
                    }

                    break;
                case SET_FONT:
                    mEndAnimation = true;

                    if (mSetFont) {
                        mShareBtn.setEnabled(true);
                        mShareBtn.setBackground(mContext.getResources().getDrawable(R.drawable.result_btn));
                    }

                    break;
            }

            // The label changes from the preparing text to the share text only once both messages
            // have arrived, at the same moment the button becomes enabled.
            if (mSetFont && mEndAnimation) {
                mShareBtn.setText(getText(R.string.sp_file_share));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awhp_result);
        mContext = this;

        setActionBar();

        // The database is opened once here and is used later only when the PDF is generated.
        mAwhpDBManager = new AwhpDBManager(mContext);
        mAwhpDBManager.openDB();

        mSimpleMode = getIntent().getBooleanExtra("SIMPLE_MODE", false);

        mReportDialog = new ReportDialog(mContext, mReportDialogClickListener);

        // Loads the result extras and the four prices that both init*ModeResult methods depend on,
        // so it must run first.
        setBasicInfo();

        if (mSimpleMode) {
            initSimpleModeResult();
        } else {
            initAdvancedModeResult();
            setPDFShare();
        }

    }

    private void setBasicInfo() {
        mBasicInfoView = findViewById(R.id.basic_info);
        mDesignConditionView = findViewById(R.id.design_condition);

        // getSerializableExtra returns Object; the casts succeed for null and fail with
        // ClassCastException only if the caller stored a different type under the key.
        mAwhpResultData = (AwhpResultData) getIntent().getSerializableExtra("ADVANCED_RESULT");

        mAwhpSimpleResultData = (AwhpSimpleResultData) getIntent().getSerializableExtra("SIMPLE_RESULT");

        // Location, prices and hours are filled in both modes; design conditions only in advanced
        // mode, whose result object carries the water temperatures.
        setBasicInfoLocation();
        setBasicInfoEnergyPrice();
        setBasicInfoOperationHour();
        if(!mSimpleMode) {
            setDesignCondition();
        }
    }

    /**
     * Fills the header row with ": country / city" from Config and, in advanced mode, the separate
     * country and city cells of the report panel.
     */
    private void setBasicInfoLocation() {

        View countryCity = findViewById(R.id.condition_1);
        String country = Config.get("COUNTRY_NAME", mContext);
        String city = Config.get("CITY_NAME", mContext);

        // The display name for one country is replaced case-insensitively before either the header
        // or the report panel uses it.
        if(country.equalsIgnoreCase("Turkey")) {
            country = "Türkiye";
        }

        String place = ": " + country + " / " + city;

        mConditionCity = countryCity.findViewById(R.id.condition_content);
        mConditionCity.setText(place);

        if(!mSimpleMode){
            // set country, city
            ((TextView) mBasicInfoView.findViewById(R.id.country)).setText(country);
            ((TextView) mBasicInfoView.findViewById(R.id.city)).setText(city);
        }
    }

    /**
     * A GAS_TYPE of 1 selects the LPG price key and any other value the LNG key. All four parsed
     * prices are kept in fields for the cost calculation in advanced mode.
     */
    private void setBasicInfoEnergyPrice() {

        int gasType = Config.getInt("GAS_TYPE", mContext);

        String gasPrice = null;

        if (gasType == 1) {
            gasPrice = Config.get("PRICE_GAS_LPG",mContext);
        } else {
            gasPrice = Config.get("PRICE_GAS_LNG",mContext);
        }

        mGasPrice = Util.convertStringToDouble(gasPrice);
        mOilPrice = Util.convertStringToDouble(Config.get("PRICE_OIL", mContext));
        mElectricPrice = Util.convertStringToDouble(Config.get("PRICE_ELECTRIC",mContext));
        mPelletPrice = Util.convertStringToDouble(Config.get("PRICE_PELLET",mContext));

        View energyPrice = findViewById(R.id.condition_4);

        String title = mContext.getString(R.string.condition_price);
        TextView priceTitle = energyPrice.findViewById(R.id.condition_title);
        priceTitle.setText(title);

        // Builds "(<unit>/kWh, <elec>/<gas>/<oil>/<pellet>) : " followed by a line break and the
        // four prices in the same order. For example, 0.25, 0.08, 0.1 and 0.06 give
        // "0.25/0.08/0.1/0.06".
        StringBuffer string = new StringBuffer();
        string.append("(");
        string.append(Unit.EURO(this)).append("/kWh");
        string.append(", ");
        string.append(mContext.getString(R.string.dlg_title_elect)).append("/");
        string.append(mContext.getString(R.string.dlg_title_gas)).append("/");
        string.append(mContext.getString(R.string.dlg_title_oil)).append("/");
        string.append(mContext.getString(R.string.dlg_title_pellet));

        // Prices are appended through Double.toString, so a price below 0.001 shows in scientific
        // form, for example 1.0E-4.
        string.append(") : \n")
                .append(mElectricPrice).append("/")
                .append(mGasPrice).append("/")
                .append(mOilPrice).append("/")
                .append(mPelletPrice);

        String priceContent = string.toString();
        mEnergyPrice = (TextView) energyPrice.findViewById(R.id.condition_content);
        mEnergyPrice.setText(priceContent);

        if(!mSimpleMode) {
            // set energy price
            String unit = " " + Unit.EURO(this) + "/kWh";
            // The report panel gets each price with a " <unit>/kWh" suffix, formatted the same way
            // as in the header.
            String electric = mElectricPrice + unit;
            String oil = mOilPrice + unit;
            String gas = mGasPrice + unit;
            String pellet = mPelletPrice + unit;

            ((TextView) mBasicInfoView.findViewById(R.id.electricity)).setText(electric);
            ((TextView) mBasicInfoView.findViewById(R.id.gas)).setText(gas);
            ((TextView) mBasicInfoView.findViewById(R.id.oil)).setText(oil);
            ((TextView) mBasicInfoView.findViewById(R.id.pellet)).setText(pellet);
        }
    }

    /**
     * Simple mode shows a single operating-hours figure; advanced mode shows separate cooling and
     * heating hours in both the header and the report panel.
     */
    private void setBasicInfoOperationHour() {
        String coolHour, heatHour, operationTime;

        View operationHour = findViewById(R.id.condition_2);
        String title = mContext.getString(R.string.condition_hours);
        TextView operationHourTitle = operationHour.findViewById(R.id.condition_title);
        operationHourTitle.setText(title);
        mOperationHour = operationHour.findViewById(R.id.condition_content);

        if (mSimpleMode) {
            // The cast truncates, so 1850.7 operating hours shows as ": 1850h".
            int tempOperationHour = (int) mAwhpSimpleResultData.getOperatingHours();

            operationTime = ": " + tempOperationHour + "h";
        } else {
            // The header concatenates the raw hour values, while the report panel below formats
            // them with Util.numberFormat and a localised unit.
            operationTime = ": Cooling " + mAwhpResultData.getCoolHours() + "h , Heating " + mAwhpResultData.getHeatHours() + "h";

            String cool = Util.numberFormat(mAwhpResultData.getCoolHours()) + " " + getString(R.string.title_unit_hours);
            String heat = Util.numberFormat(mAwhpResultData.getHeatHours()) + " " + getString(R.string.title_unit_hours);

            // set hours
            ((TextView) mBasicInfoView.findViewById(R.id.cooling)).setText(cool);
            ((TextView) mBasicInfoView.findViewById(R.id.heating)).setText(heat);
        }

        mOperationHour.setText(operationTime);
    }

    /**
     * The header lists heating, cooling and DHW leaving-water temperatures in that H/C/D order.
     * The report panel gets seven design temperatures, each suffixed with the temperature unit.
     */
    private void setDesignCondition() {
        View designCondition = findViewById(R.id.condition_3);
        String title = mContext.getString(R.string.condition_lwt);
        TextView designConditionTitle = designCondition.findViewById(R.id.condition_title);
        designConditionTitle.setText(title);

        String lwt = ": (℃ , H/C/D) " + mAwhpResultData.getHeatLWT() + " / " + mAwhpResultData.getCoolLWT() + " / " + mAwhpResultData.getDhwLWT();

        mLWT = designCondition.findViewById(R.id.condition_content);
        mLWT.setText(lwt);

        String unit = " " + Unit.C(AwhpResultActivity.this);
        String coolOTemp = mAwhpResultData.getCoolOutdoorTemp() + unit;
        String coolNoCoolingTemp = mAwhpResultData.getCoolNoCoolingTemp() + unit;
        String coolLeavingWaterTemp = mAwhpResultData.getCoolLWT() + unit;
        String heatOTemp = mAwhpResultData.getHeatOutdoorTemp() + unit;
        String heatNoHeatingTemp = mAwhpResultData.getHeatNoHeatingTemp() + unit;
        String heatLeavingWaterTemp = mAwhpResultData.getHeatLWT() + unit;
        String dhwLeavingWaterTemp = mAwhpResultData.getDhwLWT() + unit;

        ((TextView) mDesignConditionView.findViewById(R.id.cooling_design_o_temp)).setText(coolOTemp);
        ((TextView) mDesignConditionView.findViewById(R.id.cooling_no_cooling_temp)).setText(coolNoCoolingTemp);
        ((TextView) mDesignConditionView.findViewById(R.id.cooling_leaving_water_temp)).setText(coolLeavingWaterTemp);
        ((TextView) mDesignConditionView.findViewById(R.id.heating_design_o_temp)).setText(heatOTemp);
        ((TextView) mDesignConditionView.findViewById(R.id.heating_no_heating_temp)).setText(heatNoHeatingTemp);
        ((TextView) mDesignConditionView.findViewById(R.id.heating_leaving_water_temp)).setText(heatLeavingWaterTemp);
        ((TextView) mDesignConditionView.findViewById(R.id.domestic_leaving_water_temp)).setText(dhwLeavingWaterTemp);
    }

    /**
     * Prepares the share button in a locked state and starts two independent signals, the font
     * load and a timed END_ANIMATION. mHandler unlocks the button only after both have arrived.
     */
    private void setPDFShare() {
        View linearLayout = findViewById(R.id.bottom_button_layout);
        mShareBtn = (Button) linearLayout.findViewById(R.id.command_share);
        mShareBtn.setVisibility(View.VISIBLE);
        mShareBtn.setEnabled(false); //Disable share button when loading report file
        mShareBtn.setText(getText(R.string.pdf_preparing_guide_text));
        // Tapping only opens the confirmation dialog; the PDF is built from its onOk.
        mShareBtn.setOnClickListener(v -> mReportDialog.show());
        // The font is fetched off the main thread, and the result crosses back only through the
        // handler message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mFont = Util.getFont();
                mHandler.sendEmptyMessage(SET_FONT);
            }
        }).start();
        // Timed to match the charts' animateY duration.
        mHandler.sendEmptyMessageDelayed(END_ANIMATION, ANIMATION_DURATION);
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Hides the design-condition, initial-cost, LCC, payback and line-graph sections. It builds
     * three stacked two-bar charts (energy, cost, CO2), with bar 0 for the first system and bar 1
     * for the selected alternative, each bar split into heating and DHW.
     */
    private void initSimpleModeResult() {

        findViewById(R.id.condition_3).setVisibility(View.GONE);
        View selectModel = findViewById(R.id.condition_5);
        String title = mContext.getString(R.string.condition_model);
        TextView selectModelTitle = selectModel.findViewById(R.id.condition_title);
        selectModelTitle.setText(title);
        mSelectModel = selectModel.findViewById(R.id.condition_content);

        String selectedModel = ": " + mContext.getString(R.string.system_lg_awhp);

        mSelectModel.setText(selectedModel);

        ArrayList<String> systems = new ArrayList<>();

        //set selected system
        int selectSystem = mAwhpSimpleResultData.getSelectSystem();

        // The first axis label is fixed. The second comes from selectSystem: 0 gas, 1 oil, 2
        // electric, 3 pellet.
        String selectedSystem = "LG Therma V";

        systems.add(selectedSystem);

        // selectSystem must lie in 0..3. Any other value leaves an empty label here and throws
        // ArrayIndexOutOfBoundsException where the arrays below are indexed by it.
        if (selectSystem == 0) {
            selectedSystem = mContext.getString(R.string.dlg_title_gas);
        } else if (selectSystem == 1) {
            selectedSystem = mContext.getString(R.string.dlg_title_oil);
        } else if (selectSystem == 2) {
            selectedSystem = mContext.getString(R.string.sp_title_electric);
        } else if (selectSystem == 3) {
            selectedSystem = mContext.getString(R.string.dlg_title_pellet);
        } else {
            selectedSystem = "";
        }

        systems.add(selectedSystem);
        // Four slots indexed by the simple-mode code above. Only the selected slot is filled; the
        // others stay 0.
        float[] heatLoadArr = new float[SYSTEM_SIZE - 1];
        float[] dhwLoadArr = new float[SYSTEM_SIZE - 1];
        float[] heatCostArr = new float[SYSTEM_SIZE - 1];
        float[] dhwCostArr = new float[SYSTEM_SIZE - 1];
        float[] heatCO2Arr = new float[SYSTEM_SIZE - 1];
        float[] dhwCO2iArr = new float[SYSTEM_SIZE - 1];

        // The body does not use i, so each of the four passes writes the same slot chosen by
        // selectSystem.
        for (int i = 0; i < SYSTEM_SIZE - 1; i++) {

            if (selectSystem == 0) {
                heatLoadArr[0] = (float) mAwhpSimpleResultData.getHeatLoadGas();
                dhwLoadArr[0] = (float) mAwhpSimpleResultData.getDhwLoadGas();
                heatCostArr[0] = (float) mAwhpSimpleResultData.getHeatCostGas();
                dhwCostArr[0] = (float) mAwhpSimpleResultData.getDhwCostGas();
                heatCO2Arr[0] = (float) mAwhpSimpleResultData.getHeatC02Gas();
                dhwCO2iArr[0] = (float) mAwhpSimpleResultData.getDhwC02Gas();

            } else if (selectSystem == 1) {
                heatLoadArr[1] = (float) mAwhpSimpleResultData.getHeatLoadOil();
                dhwLoadArr[1] = (float) mAwhpSimpleResultData.getDhwLoadOil();
                heatCostArr[1] = (float) mAwhpSimpleResultData.getHeatCostOil();
                dhwCostArr[1] = (float) mAwhpSimpleResultData.getDhwCostOil();
                heatCO2Arr[1] = (float) mAwhpSimpleResultData.getHeatC02Oil();
                dhwCO2iArr[1] = (float) mAwhpSimpleResultData.getDhwC02Oil();

            } else if (selectSystem == 2) {
                heatLoadArr[2] = (float) mAwhpSimpleResultData.getHeatLoadElect();
                dhwLoadArr[2] = (float) mAwhpSimpleResultData.getDhwLoadElect();
                heatCostArr[2] = (float) mAwhpSimpleResultData.getHeatCostElect();
                dhwCostArr[2] = (float) mAwhpSimpleResultData.getDhwCostElect();
                heatCO2Arr[2] = (float) mAwhpSimpleResultData.getHeatC02Elect();
                dhwCO2iArr[2] = (float) mAwhpSimpleResultData.getDhwC02Elect();

            } else if (selectSystem == 3) {
                heatLoadArr[3] = (float) mAwhpSimpleResultData.getHeatLoadPellet();
                dhwLoadArr[3] = (float) mAwhpSimpleResultData.getDhwLoadPellet();
                heatCostArr[3] = (float) mAwhpSimpleResultData.getHeatCostPellet();
                dhwCostArr[3] = (float) mAwhpSimpleResultData.getDhwCostPellet();
                heatCO2Arr[3] = (float) mAwhpSimpleResultData.getHeatC02Pellet();
                dhwCO2iArr[3] = (float) mAwhpSimpleResultData.getDhwC02Pellet();
            }
        }

        //init Initial cost
        findViewById(R.id.result_Initial_cost).setVisibility(View.GONE);
        findViewById(R.id.chart1).setVisibility(View.GONE);

        mAnnualEnergyChart = findViewById(R.id.chart_energy);

        initChart(mAnnualEnergyChart, systems, true, true);

        // Row = bar (0 first system, 1 alternative), column = stack segment, matching energyTitles
        // order (heating, DHW).
        float[][] energyValues = new float[2][2];

        energyValues[0][0] = (float) mAwhpSimpleResultData.getHeatLoadLG();
        // Adding Float.MIN_VALUE changes a float only when it is zero: 1200f + MIN_VALUE rounds
        // back to 1200f, while 0f becomes the smallest positive float. So the top segment is never
        // exactly zero. StackedValueFormatter with drawWholeStack false labels only the top
        // segment, with the bar total.
        energyValues[0][1] = (float) mAwhpSimpleResultData.getDhwLoadLG() + Float.MIN_VALUE;

        energyValues[1][0] = heatLoadArr[selectSystem];
        energyValues[1][1] = dhwLoadArr[selectSystem] + Float.MIN_VALUE;

        String[] energyTitles = new String[]{
                mContext.getString(R.string.period_heat_title),
                mContext.getString(R.string.chart_dhw)
        };

        setData(energyValues, mAnnualEnergyChart, energyTitles, true);

        View energyConsumptionArea = findViewById(R.id.energy_consumption_area);
        String simpleHeatUnitArea = Config.get("SIMPLE_HEAT_UNIT_AREA",
                mContext);
        // The area is truncated to int, and 0 shows "-" rather than dividing. Example: heating
        // 9000 + DHW 3000 = 12000 kWh, area 120 → 100 per unit area. The int division truncates,
        // so 12050/120 also gives 100.
        int simpleUnitArea = (int) Util.convertStringToDouble(simpleHeatUnitArea);

        ((TextView) energyConsumptionArea.findViewById(R.id.lg_thermav)).setText(simpleUnitArea != 0 ?
                Util.numberFormat((int) (mAwhpSimpleResultData.getHeatLoadLG()
                        + mAwhpSimpleResultData.getDhwLoadLG() + Float.MIN_VALUE) / simpleUnitArea) : "-");

        // The gas row of the table is reused for whichever alternative was selected; its title is
        // overwritten with that system's name.
        energyConsumptionArea.findViewById(R.id.table_gas).setVisibility(View.VISIBLE);
        ((TextView) energyConsumptionArea.findViewById(R.id.natural_gas_title)).setText(selectedSystem);
        ((TextView) energyConsumptionArea.findViewById(R.id.natural_gas)).setText(simpleUnitArea != 0
                ? Util.numberFormat((int) (heatLoadArr[selectSystem] + dhwLoadArr[selectSystem] + Float.MIN_VALUE) / simpleUnitArea) : "-");

        //init annual cost
        mAnnualCostChart = findViewById(R.id.chart_cost);
        initChart(mAnnualCostChart, systems, true, true);

        // Same bar/segment layout as energyValues, with heating and DHW costs.
        float[][] costValues = new float[2][2];

        costValues[0][0] = (float) mAwhpSimpleResultData.getHeatCostLG();
        costValues[0][1] = (float) mAwhpSimpleResultData.getDhwCostLG() + Float.MIN_VALUE;

        costValues[1][0] = heatCostArr[selectSystem];
        costValues[1][1] = dhwCostArr[selectSystem] + Float.MIN_VALUE;

        String[] costTitles = new String[]{
                mContext.getString(R.string.period_heat_title),
                mContext.getString(R.string.chart_dhw)
        };

        setData(costValues, mAnnualCostChart, costTitles, true);

        //init annual CO2 emission
        mAnnualCO2Chart = findViewById(R.id.chart_co2);
        initChart(mAnnualCO2Chart, systems, true, true);

        // Same layout again, with heating and DHW CO2.
        float[][] co2Values = new float[2][2];

        co2Values[0][0] = (float) mAwhpSimpleResultData.getHeatC02LG();
        co2Values[0][1] = (float) mAwhpSimpleResultData.getDhwC02LG() + Float.MIN_VALUE;

        co2Values[1][0] = heatCO2Arr[selectSystem];
        co2Values[1][1] = dhwCO2iArr[selectSystem] + Float.MIN_VALUE;

        String[] co2Titles = new String[]{
                mContext.getString(R.string.period_heat_title),
                mContext.getString(R.string.chart_dhw)
        };

        setData(co2Values, mAnnualCO2Chart, co2Titles, true);

        findViewById(R.id.result_lcc_10).setVisibility(View.GONE);
        findViewById(R.id.chart_lcc_10).setVisibility(View.GONE);

        findViewById(R.id.result_lcc_15).setVisibility(View.GONE);
        findViewById(R.id.chart_lcc_15).setVisibility(View.GONE);

        findViewById(R.id.result_payback).setVisibility(View.GONE);
        findViewById(R.id.chart_payback).setVisibility(View.GONE);

        findViewById(R.id.lcc_graph_title).setVisibility(View.GONE);
        findViewById(R.id.lcc_line_graph).setVisibility(View.GONE);
    }

    /**
     * Builds every advanced chart and table from the five system objects. Values are computed for
     * all five systems, and setData and the report methods use mSelectSystemArr or isSelected() to
     * drop unselected ones. Energy feeds cost, cost feeds LCC and payback, and LCC feeds the
     * savings percentages, so the section order matters.
     */
    private void initAdvancedModeResult() {
        mGasSystem = mAwhpResultData.getSystemGas();
        mOilSystem = mAwhpResultData.getSystemOil();
        mElectricSystem = mAwhpResultData.getSystemElectric();
        mPelletSystem = mAwhpResultData.getSystemPellet();
        mLGSystem = mAwhpResultData.getSystemLG();


        // Writes the same leaving-water header that setDesignCondition already set during
        // setBasicInfo.
        View designCondition = findViewById(R.id.condition_3);
        String title = mContext.getString(R.string.condition_lwt);
        TextView designConditionTitle = designCondition.findViewById(R.id.condition_title);
        designConditionTitle.setText(title);

        String lwt = ": (℃ , H/C/D) " + mAwhpResultData.getHeatLWT() + " / " + mAwhpResultData.getCoolLWT() + " / " + mAwhpResultData.getDhwLWT();

        mLWT = designCondition.findViewById(R.id.condition_content);
        mLWT.setText(lwt);

        View selectModel = findViewById(R.id.condition_5);
        title = mContext.getString(R.string.condition_model);
        TextView selectModelTitle = selectModel.findViewById(R.id.condition_title);
        selectModelTitle.setText(title);
        mSelectModel = selectModel.findViewById(R.id.condition_content);

        String selectedModel = ": " + mAwhpResultData.getSelectModel();

        mSelectModel.setText(selectedModel);

        ArrayList<String> systems = new ArrayList<>();
        // Full names by system index 0..4. The line graph labels its lines from this array, while
        // the bar charts use the filtered systems list.
        final String links[] = {"LG Therma V",
                mContext.getString(R.string.title_gas_boiler),
                mContext.getString(R.string.title_oil_boiler),
                mContext.getString(R.string.title_electric_boiler),
                mContext.getString(R.string.dlg_title_pellet),};
        // Example: with gas and pellet selected, systems = [first, gas, pellet] and the flags are
        // [T, T, F, F, T]. setData then places rows 0, 1 and 4 at x = 0, 1, 2, matching those
        // three labels.
        mSelectSystemArr = new boolean[SYSTEM_SIZE];
        systems.add(links[0]);
        mSelectSystemArr[0] = true;

        if (mGasSystem.isSelected()) {
            systems.add(mContext.getString(R.string.dlg_title_gas));
            mSelectSystemArr[1] = true;
        }
        if (mOilSystem.isSelected()) {
            systems.add(mContext.getString(R.string.dlg_title_oil));
            mSelectSystemArr[2] = true;
        }
        if (mElectricSystem.isSelected()) {
            systems.add(mContext.getString(R.string.sp_title_electric));
            mSelectSystemArr[3] = true;
        }
        if (mPelletSystem.isSelected()) {
            systems.add(mContext.getString(R.string.dlg_title_pellet));
            mSelectSystemArr[4] = true;
        }

        // Rows are system indices and columns are stack segments; the counts 3 and 4 match
        // energyTitle and costTitle2.
        float[][] initialCostValues = new float[SYSTEM_SIZE][1];

        float[][] energyValues = new float[SYSTEM_SIZE][3];

        float[][] costValues = new float[SYSTEM_SIZE][4];

        float[][] co2Values = new float[SYSTEM_SIZE][1];

        //init Initial cost

        mInitialCostChart = findViewById(R.id.chart1);

        ((TextView) findViewById(R.id.result_Initial_cost)).setText(getText(R.string.graph_title_initial_cost) + "(" + Unit.EURO(this) + ")");

        // horizontal = true gives a bottom-left legend, and stack = false then disables it again,
        // so this chart shows no legend.
        initChart(mInitialCostChart, systems, true, false);

        // Initial cost = install + material - incentive. Example: 8000 + 2000 - 1500 = 8500.
        initialCostValues[0][0] = (float) (mLGSystem.getInstallCost() + mLGSystem.getMaterialCost() - mLGSystem.getIncentiveCost());
        initialCostValues[1][0] = (float) (mGasSystem.getInstallCost() + mGasSystem.getMaterialCost() - mGasSystem.getIncentiveCost());
        initialCostValues[2][0] = (float) (mOilSystem.getInstallCost() + mOilSystem.getMaterialCost() - mOilSystem.getIncentiveCost());
        initialCostValues[3][0] = (float) (mElectricSystem.getInstallCost() + mElectricSystem.getMaterialCost() - mElectricSystem.getIncentiveCost());
        initialCostValues[4][0] = (float) (mPelletSystem.getInstallCost() + mPelletSystem.getMaterialCost() - mPelletSystem.getIncentiveCost());

        // The single title has no legend effect on a non-stacked chart. setData compares title[0]
        // against "Payback Chart" to pick the payback formatting, so other titles must not use
        // that text.
        String[] costTitle = new String[]{
                "Initial Cost = Material Cost + Installation Cost - Incentive",
        };

        setData(initialCostValues, mInitialCostChart, costTitle, false);

        //init energy consumption
        mAnnualEnergyChart = findViewById(R.id.chart_energy);
        initChart(mAnnualEnergyChart, systems, true, true);

        // sum is reused below, first as an array length and later as a write cursor for the CO2
        // array.
        int sum = SYSTEM_SIZE;

        float[] dhwLoad, coolingLoad, heatingLoad;

        // Each getSumMonth call adds up a per-period amount array; a null array counts as 0.
        float LGDHWRoom = (float) getSumMonth(mLGSystem.getDhwSumAmount());
        float LGCoolingRoom = (float) getSumMonth(mLGSystem.getCoolSumAmount());
        float LGHeatingRoom = (float) getSumMonth(mLGSystem.getHeatSumAmount());

        float GasDHWRoom = (float) getSumMonth(mGasSystem.getDhwSumAmount());
        float GasHeatingRoom = (float) getSumMonth(mGasSystem.getHeatSumAmount());
        float GasCoolingRoom = (float) getSumMonth(mGasSystem.getCoolSumAmount());

        float OilDHWRoom = (float) getSumMonth(mOilSystem.getDhwSumAmount());
        float OilHeatingRoom = (float) getSumMonth(mOilSystem.getHeatSumAmount());
        float OilCoolingRoom = (float) getSumMonth(mOilSystem.getCoolSumAmount());

        float ElectricDHWRoom = (float) getSumMonth(mElectricSystem.getDhwSumAmount());
        float ElectricHeatingRoom = (float) getSumMonth(mElectricSystem.getHeatSumAmount());
        float ElectricCoolingRoom = (float) getSumMonth(mElectricSystem.getCoolSumAmount());

        float PelletDHWRoom = (float) getSumMonth(mPelletSystem.getDhwSumAmount());
        float PelletHeatingRoom = (float) getSumMonth(mPelletSystem.getHeatSumAmount());
        float PelletCoolingRoom = (float) getSumMonth(mPelletSystem.getCoolSumAmount());

        //Set annual energy consumption
        View energyConsumptionArea = findViewById(R.id.energy_consumption_area);

        // Totals are truncated to int. Total3 is pellet and Total4 electric, matching the lg, gas,
        // oil, pellet, electric parameter order of the two table methods.
        int Total0 = (int) (LGDHWRoom + LGCoolingRoom + LGHeatingRoom);
        int Total1 = (int) (GasDHWRoom + GasCoolingRoom + GasHeatingRoom);
        int Total2 = (int) (OilDHWRoom + OilCoolingRoom + OilHeatingRoom);
        int Total3 = (int) (PelletDHWRoom + PelletCoolingRoom + PelletHeatingRoom);
        int Total4 = (int) (ElectricDHWRoom + ElectricCoolingRoom + ElectricHeatingRoom);

        setAnnualEnergyConsumptionArea(energyConsumptionArea, Total0, Total1, Total2, Total3, Total4);

        //set annual energy consumption table
        View energyConsumption = findViewById(R.id.energy_consumption);

        // area = true also fills the per-unit-area rows, using LOAD_AREA.
        setAnnualEnergyConsumptionReport(energyConsumption, getString(R.string.energy_consumption), "kWh", Total0, Total1, Total2, Total3, Total4, true);
        //set annual energy consumption graph
        dhwLoad = new float[sum];
        // Stack order is DHW, cooling, heating, matching energyTitle; heating is the top segment,
        // so it gets the Float.MIN_VALUE offset.
        coolingLoad = new float[sum];
        heatingLoad = new float[sum];

        dhwLoad[0] = LGDHWRoom;
        dhwLoad[1] = GasDHWRoom;
        dhwLoad[2] = OilDHWRoom;
        dhwLoad[3] = ElectricDHWRoom;
        dhwLoad[4] = PelletDHWRoom;

        coolingLoad[0] = LGCoolingRoom;
        coolingLoad[1] = GasCoolingRoom;
        coolingLoad[2] = OilCoolingRoom;
        coolingLoad[3] = ElectricCoolingRoom;
        coolingLoad[4] = PelletCoolingRoom;

        heatingLoad[0] = LGHeatingRoom + Float.MIN_VALUE;
        heatingLoad[1] = GasHeatingRoom + Float.MIN_VALUE;
        heatingLoad[2] = OilHeatingRoom + Float.MIN_VALUE;
        heatingLoad[3] = ElectricHeatingRoom + Float.MIN_VALUE;
        heatingLoad[4] = PelletHeatingRoom + Float.MIN_VALUE;

        for (int system = 0; system < SYSTEM_SIZE; system++) {

            energyValues[system][0] = dhwLoad[system];
            energyValues[system][1] = coolingLoad[system];
            energyValues[system][2] = heatingLoad[system];
        }

        String[] energyTitle = new String[]{
                mContext.getString(R.string.chart_dhw),
                mContext.getString(R.string.period_cool_title),
                mContext.getString(R.string.period_heat_title),
        };

        setData(energyValues, mAnnualEnergyChart, energyTitle, true);

        //init annual cost
        mAnnualCostChart = findViewById(R.id.chart_cost);
        ((TextView) findViewById(R.id.result_cost)).setText(getText(R.string.graph_title_annual_coot) + "(" + Unit.EURO(this) + "/" + getString(R.string.sp_year) + ")");
        // The cost chart is stacked with four segments: DHW, cooling, heating and maintenance.
        initChart(mAnnualCostChart, systems, true, true);

        sum = SYSTEM_SIZE;

        dhwLoad = new float[sum];
        coolingLoad = new float[sum];
        heatingLoad = new float[sum];
        float[] maintenanceCost = new float[sum];

        // Cost = kWh × price. Cooling is priced at electricity for all five systems, while heating
        // and DHW use each system's own fuel price. The first and electric systems run entirely on
        // electricity. Example: gas heating 10000 kWh × 0.08 = 800.
        dhwLoad[0] = (float) (LGDHWRoom * mElectricPrice);
        coolingLoad[0] = (float) (LGCoolingRoom * mElectricPrice);
        heatingLoad[0] = (float) (LGHeatingRoom * mElectricPrice);
        // Maintenance is the top segment, so it carries the Float.MIN_VALUE offset used for the
        // stacked total label.
        maintenanceCost[0] = (float) mLGSystem.getMaintenanceCost() + Float.MIN_VALUE;

        dhwLoad[1] = (float) (GasDHWRoom * mGasPrice);
        coolingLoad[1] = (float) (GasCoolingRoom * mElectricPrice);
        heatingLoad[1] = (float) (GasHeatingRoom * mGasPrice);
        maintenanceCost[1] = (float) mGasSystem.getMaintenanceCost() + Float.MIN_VALUE;

        dhwLoad[2] = (float) (OilDHWRoom * mOilPrice);
        coolingLoad[2] = (float) (OilCoolingRoom * mElectricPrice);
        heatingLoad[2] = (float) (OilHeatingRoom * mOilPrice);
        maintenanceCost[2] = (float) mOilSystem.getMaintenanceCost() + Float.MIN_VALUE;

        dhwLoad[3] = (float) (ElectricDHWRoom * mElectricPrice);
        coolingLoad[3] = (float) (ElectricCoolingRoom * mElectricPrice);
        heatingLoad[3] = (float) (ElectricHeatingRoom * mElectricPrice);
        maintenanceCost[3] = (float) mElectricSystem.getMaintenanceCost() + Float.MIN_VALUE;

        dhwLoad[4] = (float) (PelletDHWRoom * mPelletPrice);
        coolingLoad[4] = (float) (PelletCoolingRoom * mElectricPrice);
        heatingLoad[4] = (float) (PelletHeatingRoom * mPelletPrice);
        maintenanceCost[4] = (float) mPelletSystem.getMaintenanceCost() + Float.MIN_VALUE;

        for (int system = 0; system < SYSTEM_SIZE; system++) {

            costValues[system][0] = dhwLoad[system];
            costValues[system][1] = coolingLoad[system];
            costValues[system][2] = heatingLoad[system];
            costValues[system][3] = maintenanceCost[system];
        }

        String[] costTitle2 = new String[]{
                mContext.getString(R.string.chart_dhw),
                mContext.getString(R.string.period_cool_title),
                mContext.getString(R.string.period_heat_title),
                mContext.getString(R.string.system_maintenance),
        };

        setData(costValues, mAnnualCostChart, costTitle2, true);

        //init annual CO2 emission
        mAnnualCO2Chart = findViewById(R.id.chart_co2);

        // A single-value bar per system with no legend; COMPARE_COLORS highlights the first
        // system.
        initChart(mAnnualCO2Chart, systems, true, false);
        // GAS_TYPE 1 picks the LPG emission factor and any other value the LNG factor, matching
        // the price choice in setBasicInfoEnergyPrice.
        int gasType = Config.getInt("GAS_TYPE", mContext);
        double gasCO2 = Util.convertStringToDouble(Config.get((gasType == 1 ? "CO2_GAS_LPG" : "CO2_GAS_LNG"), mContext));
        double oilCO2 = Util.convertStringToDouble(Config.get("CO2_OIL", mContext));
        double electricCO2 = Util.convertStringToDouble(Config.get("CO2_ELECTRIC", mContext));
        double pelletCO2 = Util.convertStringToDouble(Config.get("CO2_PELLET", mContext));

        // sum now acts as a write cursor from 0 to 4, so the five lines must stay in system-index
        // order.
        sum = 0;
        float[] co2 = new float[SYSTEM_SIZE];
        // Emissions = kWh × factor. Cooling always uses the electric factor, and
        // Math.round(double) returns a long that is widened back to float. Example: (3000 + 0 +
        // 9000) kWh × 0.233 = 2796.
        co2[sum++] = Math.round((LGDHWRoom + LGCoolingRoom + LGHeatingRoom) * electricCO2);
        co2[sum++] = Math.round((GasHeatingRoom + GasDHWRoom) * gasCO2 + GasCoolingRoom * electricCO2);
        co2[sum++] = Math.round((OilHeatingRoom + OilDHWRoom) * oilCO2 + OilCoolingRoom * electricCO2);
        co2[sum++] = Math.round((ElectricDHWRoom + ElectricCoolingRoom + ElectricHeatingRoom) * electricCO2);
        co2[sum++] = Math.round((PelletHeatingRoom + PelletDHWRoom) * pelletCO2 + PelletCoolingRoom * electricCO2);

        for (int system = 0; system < SYSTEM_SIZE; system++) {

            co2Values[system][0] = co2[system];

        }

        String[] co2Title = new String[]{
                "CO2 Emission",
        };

        setData(co2Values, mAnnualCO2Chart, co2Title, false);

        //set annual CO2 emission table
        View co2Emision = findViewById(R.id.co2_emission);
        // Rows 4 and 3 are passed in that order so that pellet and electric land in their matching
        // parameters. The unit argument is unused for this title, because the method substitutes
        // "kgCO2" when the title equals the co2_emission string.
        setAnnualEnergyConsumptionReport(co2Emision, getString(R.string.co2_emission), Unit.EURO(this), (int) co2Values[0][0], (int) co2Values[1][0], (int) co2Values[2][0], (int) co2Values[4][0], (int) co2Values[3][0], false);

        //init LCC analysis
        mChartLCC_10Y = findViewById(R.id.chart_lcc_10);
        // The 10- and 15-year lifecycle charts are single-value bars, computed in the loop below
        // from the initial cost plus discounted annual cost.
        mChartLCC_15Y = findViewById(R.id.chart_lcc_15);

        ((TextView) findViewById(R.id.result_lcc_10)).setText(getText(R.string.graph_title_10_year) + "(" + Unit.EURO(this) + ")");
        ((TextView) findViewById(R.id.result_lcc_15)).setText(getText(R.string.graph_title_15_year) + "(" + Unit.EURO(this) + ")");


        float[][] values15 = new float[SYSTEM_SIZE][1];

        float[][] values10 = new float[SYSTEM_SIZE][1];
        float[][] lineValues = new float[SYSTEM_SIZE][15];

        String interestRate = Config.get("INTEREST_RATE",
                mContext);
        // Converts a percentage to a growth factor, for example "3" → 1.03. An empty or unparsable
        // rate depends on Util.convertStringToDouble.
        double interest = Util.convertStringToDouble(interestRate) / 100 + 1;

        // Year 1 = initial + annual. Each later year k adds annual × interest^k, giving 15
        // cumulative points; the 10-year figure stops after k = 9. Example: initial 8500, annual
        // 1000, interest 1.03 → 9500, 10530, 11590.9, and so on.
        for (int system = 0; system < SYSTEM_SIZE; system++) {

            float annual = costValues[system][0] + costValues[system][1] + costValues[system][2] + costValues[system][3];

            float total = initialCostValues[system][0] + annual;
            float total10 = total;

            lineValues[system][0] = total;
            for (int year = 0; year < 14; year++) {
                total += (float) Math.pow(interest, year + 1) * annual;
                lineValues[system][year + 1] = total;
            }
            for (int year = 0; year < 9; year++) {
                total10 += (float) Math.pow(interest, year + 1) * annual;
            }

            values10[system][0] = Math.round(total10);
            values15[system][0] = Math.round(total);
        }

        // Both LCC charts share the same axis labels and show no legend, because stack is false.
        initChart(mChartLCC_10Y, systems, true, false);
        initChart(mChartLCC_15Y, systems, true, false);

        String[] inCost = new String[]{
                "10-year LCC analysis",
        };

        setData(values10, mChartLCC_10Y, inCost, false);

        String[] lccCost = new String[]{
                "15-year LCC analysis",
        };

        setData(values15, mChartLCC_15Y, lccCost, false);


        //init Payback chart
        mPaybackCart = findViewById(R.id.chart_payback);

        // Payback compares each alternative with the first system, so the first label is dropped.
        // setData skips index 0 for "Payback Chart" as well, keeping x positions aligned with the
        // shortened list.
        systems.remove(0);
        // horizontal = false disables the legend and hides the left-axis labels, leaving only the
        // formatted values above the bars.
        initChart(mPaybackCart, systems, false, false);

        // Row 0 stays 0 and is never drawn.
        float[][] values = new float[SYSTEM_SIZE][1];

        float initial1 = initialCostValues[0][0];

        float temp1 = costValues[0][0] + costValues[0][1] + costValues[0][2] + costValues[0][3];

        for (int system = 1; system < SYSTEM_SIZE; system++) {
            // Payback years = (first initial - alternative initial) / (alternative annual - first
            // annual), rounded to one decimal. Example: (12000 - 6000) / (1800 - 800) = 6.0. Equal
            // annual costs make the float division Infinity or NaN, which Math.round turns into
            // Integer.MAX_VALUE or 0 before the division by 10.
            values[system][0] = Math.round(10.0f * (
                    (float) (initial1 - initialCostValues[system][0])
                            / (float) (costValues[system][0] + costValues[system][1] + costValues[system][2] + costValues[system][3] - temp1)
            )) / 10.0f;
        }

        String[] costPayback = new String[]{
                "Payback Chart",
        };

        setData(values, mPaybackCart, costPayback, false);

        // Savings % = (alternative 15-year LCC - first LCC) / alternative LCC × 100, truncated.
        // Example: (60000 - 45000) / 60000 → 25.
        float lcc = values15[0][0];

        int gasLCC = (int) ((values15[1][0] - lcc) / values15[1][0] * 100.0f);
        int oilLCC = (int) ((values15[2][0] - lcc) / values15[2][0] * 100.0f);
        int electricLCC = (int) ((values15[3][0] - lcc) / values15[3][0] * 100.0f);
        int pelletLCC = (int) ((values15[4][0] - lcc) / values15[4][0] * 100.0f);

        Log.d(TAG, "gasSaving : " + gasLCC);
        Log.d(TAG, "oilSaving : " + oilLCC);
        Log.d(TAG, "electricSaving : " + electricLCC);
        Log.d(TAG, "pelletSaving : " + pelletLCC);

        View LCCAnalysis = findViewById(R.id.lcc_analysis);
        // Arguments follow setLccReport's gas, oil, pellet, electric order.
        setLccReport(LCCAnalysis, gasLCC, oilLCC, pelletLCC, electricLCC);

        //init lcc line graph
        mLineChartLCC = findViewById(R.id.lcc_line_graph);
        // Receives all five names and all fifteen-year rows; initLineGraph selects the lines
        // through mSelectSystemArr.
        initLineGraph(mLineChartLCC, links, lineValues);
    }
    /**
     * Draws one cumulative-cost line per selected system over 15 x positions. The x labels read
     * "1".."15", the right axis is hidden, the chart is not touchable, and lines animate for
     * ANIMATION_DURATION.
     */
    private void initLineGraph (LineChart mChart,final String[] links, float[][] lineValues){

        XAxis xAxis;
        {
            xAxis = mChart.getXAxis();

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(getResources().getColor(R.color.main_title_color));
            xAxis.setDrawLabels(true);
            xAxis.setGranularity(1f);
            xAxis.setTextSize(12f);
            // Fourteen requested labels across x = 0..14; the label count also depends on axis
            // spacing.
            xAxis.setLabelCount(14);

            final String years[] = {
                    "1",
                    "2",
                    "3",
                    "4",
                    "5",
                    "6",
                    "7",
                    "8",
                    "9",
                    "10",
                    "11",
                    "12",
                    "13",
                    "14",
                    "15",
            };

            // Entries sit at x = 0..14, so axis value 0 maps to "1" and 14 to "15". The lookup
            // assumes the axis never asks for a value outside that range.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return years[(int) value];
                }
            });
        }
        YAxis leftAxis;
        {   // // Y-Axis Style // //
            leftAxis = mChart.getAxisLeft();
            leftAxis.setTextColor(getResources().getColor(R.color.main_title_color));

            leftAxis.setDrawGridLines(false);
        }

        YAxis rightAxis;
        {   // // Y-Axis Style // //
            rightAxis = mChart.getAxisRight();

            // disable dual axis (only use LEFT axis)
            rightAxis.setDrawLabels(false);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawGridLines(false);
        }

        Description description = new Description();
        {
            // Empty text, so the chart shows no description.
            description.setText("");
        }

        Legend legend = mChart.getLegend();
        {

            legend.setDrawInside(false);
            legend.setFormSize(10);
            legend.setXEntrySpace(6f);
            legend.setTextSize(11f);
            legend.setFormLineWidth(5f);
            legend.setEnabled(true);
        }

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();

        // The loop only reads the per-year values, because lineValues is already cumulative; sum
        // just holds the current point.
        for (int i = 0; i < mSelectSystemArr.length; i++) {
            if (mSelectSystemArr[i]) {
                ArrayList<Entry> entries = new ArrayList<>();
                float sum = 0;
                for (int j = 0; j < lineValues[i].length; j++) {
                    sum = lineValues[i][j];
                    entries.add(new Entry(j, sum));
                }
                LineDataSet dataSet = new LineDataSet(entries, links[i]);
                dataSet.setDrawCircles(false);
                dataSet.setDrawCircleHole(false);
                dataSet.setDrawValues(false);
                dataSet.setValueTextSize(12f);

                dataSet.setFormLineWidth(12f);
                // Colours are indexed by system index, matching the payback bars.
                dataSet.setColor(PAYBACK_LINE_GRAPH_COLORS[i]);
                dataSet.setCircleColor(PAYBACK_LINE_GRAPH_COLORS[i]);
                lineDataSets.add(dataSet);
            }
        }

        LineData data = new LineData(lineDataSets);
        data.setValueTextSize(12f);

        // set data
        mChart.setTouchEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDescription(description);
        mChart.animateY(ANIMATION_DURATION);
        mChart.setData(data);

        // Invalidates the field rather than the parameter; in the only call shown they are the
        // same chart.
        mLineChartLCC.invalidate();
    }


    /**
     * Returns the plain sum of the array, 0 for null or empty input.
     */
    public double getSumMonth(double[] value) {

        double room = 0;

        if (value != null) {
            for (int i = 0; i < value.length; i++) {
                room += value[i];
            }
        }

        return room;
    }

    /**
     * Shared bar-chart setup. The x labels come from systems by index, so setData must place bars
     * at x = 0, 1, 2… in the same order as the list. horizontal only picks the legend layout; it
     * does not change bar direction.
     */
    private void initChart(BarChart chart, ArrayList<String> systems, boolean horizontal, boolean stack) {

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(systems));
        xAxis.setTextColor(getResources().getColor(R.color.main_title_color));

        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setDrawAxisLine(true);
        rightYAxis.setDrawGridLines(false);
        // The right axis starts at 0 and draws a line but no labels; the left axis shows its
        // labels inside the plot.
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightYAxis.setDrawLabels(false);

        YAxis leftYAxis = chart.getAxisLeft();
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftYAxis.setDrawGridLines(true);
        chart.setDrawGridBackground(false);

        chart.isAutoScaleMinMaxEnabled();
        // A listener is registered even though touch is disabled below.
        chart.setOnChartValueSelectedListener(this);

        Description description = chart.getDescription();
        description.setEnabled(false);

        chart.setTouchEnabled(false);
        // The library draws value labels only while fewer entries than this are visible, so labels
        // always show for these five-bar charts.
        chart.setMaxVisibleValueCount(40);

        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setDrawBarShadow(false);

        chart.setDrawValueAboveBar(true);
        chart.setHighlightFullBarEnabled(false);
        chart.animateY(ANIMATION_DURATION);

        Legend legend = chart.getLegend();
        // Legends end up shown only for charts that are both horizontal and stacked, that is the
        // energy and cost charts, plus the simple-mode CO2 chart.
        legend.setOrientation(horizontal ? Legend.LegendOrientation.HORIZONTAL : Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setFormSize(10);
        legend.setXEntrySpace(5f);
        legend.setTextSize(13f);
        legend.setFormLineWidth(5f);

        if (horizontal) {
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        } else {
            legend.setEnabled(false);
            leftYAxis.setDrawLabels(false);
        }

        if (!stack) {
            legend.setEnabled(false);
        }
    }

    /**
     * Fills a chart prepared by initChart from rows of values indexed by system. With stack, one
     * data set holds a stacked entry per bar coloured per segment. Without stack, each selected
     * system gets its own data set, so each bar can take that system's colour.
     */
    private void setData(float[][] values, BarChart chart, String[] title, boolean stack) {
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();

        if (stack) {
            ArrayList<BarEntry> entries = new ArrayList<>();
            int temp = 1;
            // Row 0 always becomes the first bar, at x = 0.
            entries.add(new BarEntry(0, values[0]));

            if (!mSimpleMode) {
                // Selected rows get consecutive x positions, skipping unselected systems, so the
                // positions line up with the labels built in initAdvancedModeResult.
                for (int i = 1; i < mSelectSystemArr.length; i++) {
                    if (mSelectSystemArr[i]) {
                        entries.add(new BarEntry(temp++, values[i]));
                    }
                }
            } else {
                // Simple mode always has exactly two rows and two labels.
                entries.add(new BarEntry(1, values[1]));
            }

            BarDataSet set = new BarDataSet(entries, "");

            set.setDrawIcons(false);

            // One colour per segment; getColors supports at most four titles.
            set.setColors(getColors(title.length));
            // The stack labels become the legend entries for each segment colour.
            set.setStackLabels(title);
            set.setFormLineWidth(12f);


            dataSets.add(set);
        } else {
            // temp counts only the bars actually drawn, so x stays contiguous when systems are
            // unselected or skipped.
            int temp = 0;
            for (int i = 0; i < mSelectSystemArr.length; i++) {
                // The payback chart omits index 0, which is the baseline its values were computed
                // against.
                if (title[0].equals("Payback Chart")) {
                    if (i == 0) {
                        continue;
                    }
                }
                if (mSelectSystemArr[i]) {
                    ArrayList<BarEntry> entries = new ArrayList<>();
                    entries.add(new BarEntry(temp++, values[i]));
                    BarDataSet set = new BarDataSet(entries, "");
                    set.setDrawIcons(false);
                    if (title[0].equals("Payback Chart")) {
                        set.setColor(PAYBACK_LINE_GRAPH_COLORS[i]);
                    } else {
                        set.setColor(COMPARE_COLORS[i]);
                    }

                    set.setFormLineWidth(12f);
                    dataSets.add(set);
                }
            }
        }

        BarData data = new BarData(dataSets);
        data.setValueTextSize(12f);
        // setFitBars pads the x range by half this width so the outer bars are not clipped.
        data.setBarWidth(0.4f);

        if (stack) {
            // Shows the bar total on the top segment only, with no suffix and 0 decimals.
            data.setValueFormatter(new StackedValueFormatter(false, "", 0));
        } else {
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Splits fractional years into years and months, truncating both. Example: 6.4
                    // → 6 and 0.4000001 × 12 = 4.8 → "6year 4month". 0.5 → "6month", and 0 → ""
                    // (no label). A negative value such as -2.5 gives "-2year -6month".
                    if (title[0].equals("Payback Chart")) {
                        String result = "";

                        int year = (int) value;
                        value -= (float) year;
                        int month = (int) (value * 12.0f);

                        if (year != 0) {
                            result += year + "year";
                            if (month != 0) {
                                result += " " + month + "month";
                            }
                        } else if (month != 0) {
                            result += month + "month";
                        }

                        return result;
                    } else {
                        // The cast truncates toward zero, so 2796.6 shows as "2796".
                        return String.valueOf((int) value);
                    }
                }
            });
        }
        data.setValueTextColor(getResources().getColor(R.color.main_title_color));
        chart.setData(data);
        chart.setFitBars(true);
        chart.invalidate();
    }

    /**
     * Uses the layout's toolbar as the action bar, so setSupportActionBar must come before
     * getSupportActionBar, which would otherwise return null. The title is shown in the toolbar's
     * own TextView and the built-in title is hidden.
     */
    private void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText(R.string.sp_result);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setActionBarColor(Toolbar toolbar) {
        // getColor(int) and the light-status-bar flag need API 23. Older devices keep the theme
        // colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //change color of actionBar
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            //change icon color
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Reused for every selection callback so that no RectF is allocated per call.
     */
    private final RectF mOnValueSelectedRectF = new RectF();

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }
        RectF bounds = mOnValueSelectedRectF;
        mInitialCostChart.getBarBounds((BarEntry) e, bounds);

        MPPointF position = mInitialCostChart.getPosition(e, ((BarData) mInitialCostChart.getData()).getDataSetByIndex(h.getDataSetIndex()).getAxisDependency());

        Log.d(TAG, "bounds : " + bounds.toString());
        Log.d(TAG, "position : " + position.toString());

        MPPointF.recycleInstance(position);

        Log.d(TAG, "Selected: " + e.toString() + ", dataSet: " + h.getDataSetIndex());
    }

    /**
     * Segment colours in advanced mode, where heating is segment 2 and DHW segment 0.
     */
    private int[] MATERIAL_COLORS = {
            ColorTemplate.rgb("#2ecc71"),
            ColorTemplate.rgb("#3498db"),
            ColorTemplate.rgb("#e74c3c"),
            ColorTemplate.rgb("#f1c40f")
    };

    /**
     * The same colours reordered for simple mode, where heating is segment 0 and DHW segment 1.
     * Heating therefore takes entry 2 of MATERIAL_COLORS in advanced mode and the equal entry 0
     * here, and DHW matches the same way, so each load type keeps its colour in both modes.
     */
    private int[] MATERIAL_COLORS_SIMPLE = {
            ColorTemplate.rgb("#e74c3c"),
            ColorTemplate.rgb("#2ecc71"),
            ColorTemplate.rgb("#3498db"),
            ColorTemplate.rgb("#f1c40f")
    };

    /**
     * Returns the first size colours for the current mode. A size above 4 makes System.arraycopy
     * throw IndexOutOfBoundsException.
     */
    private int[] getColors(int size) {
        int[] arr = new int[size];
        if (mSimpleMode) {
            System.arraycopy(MATERIAL_COLORS_SIMPLE, 0, arr, 0, size);
        } else {
            System.arraycopy(MATERIAL_COLORS, 0, arr, 0, size);
        }
        return arr;
    }

    /**
     * Per-unit-area rows: each total is divided by an int area, truncating, for example 12000 /
     * 150 = 80, and "-" is shown when the area is 0. Rows of unselected systems are hidden,
     * although their text is still set. Parameter order is lg, gas, oil, pellet, electric.
     */
    private void setAnnualEnergyConsumptionArea(View view, int lgValue, int gasValue, int oilValue, int pelletValue, int electricValue) {
        int unitArea = (int) Util.convertStringToDouble(
                Config.get(mSimpleMode ? "SIMPLE_HEAT_UNIT_AREA" : "LOAD_AREA", mContext));

        ((TextView) view.findViewById(R.id.lg_thermav)).setText(unitArea != 0 ? Util.numberFormat(lgValue / unitArea) : "-");

        // Reads the system objects, so this is valid only after initAdvancedModeResult has
        // assigned them.
        view.findViewById(R.id.table_gas).setVisibility(mGasSystem.isSelected() ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.natural_gas)).setText(unitArea != 0 ? Util.numberFormat(gasValue / unitArea) : "-");

        view.findViewById(R.id.table_oil).setVisibility(mOilSystem.isSelected() ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.oil)).setText(unitArea != 0 ? Util.numberFormat(oilValue / unitArea) : "-");

        view.findViewById(R.id.table_pellet).setVisibility(mPelletSystem.isSelected() ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.pellet)).setText(unitArea != 0 ? Util.numberFormat(pelletValue / unitArea) : "-");

        view.findViewById(R.id.table_electric).setVisibility(mElectricSystem.isSelected() ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.electric_heater)).setText(unitArea != 0 ? Util.numberFormat(electricValue / unitArea) : "-");
    }

    /**
     * Fills a five-column summary table. Unselected systems show "  -". The subtitle unit becomes
     * "kgCO2" when the title matches the co2_emission string, and otherwise uses the unit passed
     * in. Parameter order is lg, gas, oil, pellet, electric.
     */
    private void setAnnualEnergyConsumptionReport(View view, String title, String unit, int lgValue, int gasValue, int oilValue, int pelletValue, int electricValue, boolean area) {
        Log.d(TAG, "title: " + title + " => LG: " + lgValue + ", GAS: " + gasValue
                + ", OIL: " + oilValue + ", pellet: " + pelletValue + ", electric: "
                + electricValue);
        // The check compares against the localised string, so it holds only when callers pass
        // exactly getString(R.string.co2_emission).
        String subTitle = title.equals(getString(R.string.co2_emission)) ? title + "(kgCO2/" + getString(R.string.sp_year) + ")" : title + "(" + unit + "/" + getString(R.string.sp_year) + ")";
        ((TextView) view.findViewById(R.id.sub_title)).setText(subTitle);

        ((TextView) view.findViewById(R.id.lg_thermav)).setText(Util.numberFormat(lgValue));
        ((TextView) view.findViewById(R.id.natural_gas)).setText(mGasSystem.isSelected() ? Util.numberFormat(gasValue) : "  -");
        ((TextView) view.findViewById(R.id.oil)).setText(mOilSystem.isSelected() ? Util.numberFormat(oilValue) : "  -");
        ((TextView) view.findViewById(R.id.pellet)).setText(mPelletSystem.isSelected() ? Util.numberFormat(pelletValue) : "  -");
        ((TextView) view.findViewById(R.id.electric_heater)).setText(mElectricSystem.isSelected() ? Util.numberFormat(electricValue) : "  -");

        // Adds the per-area sub-table. LOAD_AREA is truncated to int, a zero area shows " -" for
        // every column, and the quotients truncate like setAnnualEnergyConsumptionArea.
        if (area) {
            View annualEnergy = (View) view.findViewById(R.id.annual_energy_area);
            annualEnergy.setVisibility(View.VISIBLE);

            String loadAreaStr = Config.get("LOAD_AREA", mContext);
            boolean isNotZero = (int) Util.convertStringToDouble(loadAreaStr) != 0 ? true : false;
            int loadArea = (int) Util.convertStringToDouble(loadAreaStr);

            ((TextView) annualEnergy.findViewById(R.id.lg_thermav)).setText(isNotZero ? Util.numberFormat(lgValue / loadArea) : " -");
            ((TextView) annualEnergy.findViewById(R.id.natural_gas)).setText(mGasSystem.isSelected() && isNotZero ? Util.numberFormat(gasValue / loadArea) : " -");
            ((TextView) annualEnergy.findViewById(R.id.oil)).setText(mOilSystem.isSelected() && isNotZero ? Util.numberFormat(oilValue / loadArea) : " -");
            ((TextView) annualEnergy.findViewById(R.id.pellet)).setText(mPelletSystem.isSelected() && isNotZero ? Util.numberFormat(pelletValue / loadArea) : " -");
            ((TextView) annualEnergy.findViewById(R.id.electric_heater)).setText(mElectricSystem.isSelected() && isNotZero ? Util.numberFormat(electricValue / loadArea) : " -");
        }
    }

    /**
     * Writes each savings percentage with its localised suffix, or "  -" for unselected systems.
     * Parameter order is gas, oil, pellet, electric.
     */
    private void setLccReport(View view, int gasValue, int oilValue, int pelletValue, int electricValue) {
        Log.d(TAG, " GAS: " + gasValue + ", OIL: " + oilValue + ", pellet: " + pelletValue + ", electric: "
                + electricValue);

        ((TextView) view.findViewById(R.id.natural_gas)).setText(mGasSystem.isSelected() ? gasValue + getString(R.string.title_percentage) : "  -");
        ((TextView) view.findViewById(R.id.oil)).setText(mOilSystem.isSelected() ? oilValue + getString(R.string.title_percentage) : "  -");
        ((TextView) view.findViewById(R.id.pellet)).setText(mPelletSystem.isSelected() ? pelletValue + getString(R.string.title_percentage) : "  -");
        ((TextView) view.findViewById(R.id.electric_heater)).setText(mElectricSystem.isSelected() ? electricValue + getString(R.string.title_percentage) : "  -");
    }

    /**
     * Snapshots thirteen on-screen panels as JPEG files, lays them out with text and drawables on
     * four or five A4 pages, saves report.pdf in internal storage and opens a share chooser. Each
     * page is drawn in its own try block, so a failing page is logged and left partly drawn while
     * the rest continue.
     */
    private void generatePDFResult() {
        File mReportPDF = new File(mContext.getFilesDir(),"report.pdf"); // File path
        if (mReportPDF.exists()) {
            mReportPDF.delete(); // Remove existing PDF
        }
        PDDocument mPDFDocument = new PDDocument();
        // The page code picks snapshots by index in this order: 0..7 charts, 8 energy table, 9 CO2
        // table, 10 basic info, 11 design conditions, 12 LCC table. Reordering this array changes
        // which image lands where.
        LinearLayout pdfLayout[] = new LinearLayout[]{
                (LinearLayout) findViewById(R.id.layout_energy_consumption),
                (LinearLayout) findViewById(R.id.layout_co2_emission),
                (LinearLayout) findViewById(R.id.layout_initial_cost),
                (LinearLayout) findViewById(R.id.layout_annual_cost),
                (LinearLayout) findViewById(R.id.layout_lcc_10),
                (LinearLayout) findViewById(R.id.layout_lcc_15),
                (LinearLayout) findViewById(R.id.layout_payback),
                (LinearLayout) findViewById(R.id.layout_lcc_graph),
                (LinearLayout) findViewById(R.id.energy_consumption),
                (LinearLayout) findViewById(R.id.co2_emission),
                (LinearLayout) findViewById(R.id.basic_info),
                (LinearLayout) findViewById(R.id.design_condition),
                (LinearLayout) findViewById(R.id.lcc_analysis),
        };
        File pdfLayoutJPG[] = new File[pdfLayout.length];
        for (int i = 0; i < pdfLayout.length; i++) {
            // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so
            // every listed view must be laid out and visible when this runs.
            Bitmap img = Bitmap.createBitmap(pdfLayout[i].getWidth(),
                    pdfLayout[i].getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(img);
            // Draw background to canvas
            Drawable bgDrawable = pdfLayout[i].getBackground();
            if (bgDrawable != null) {
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(cv);
            } else {
                //does not have background drawable, then draw white background on the canvas
                cv.drawColor(Color.WHITE);
            }
            // The view is drawn after its background so that its content sits on top.
            pdfLayout[i].draw(cv); // draw to canvas
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            img.compress(Bitmap.CompressFormat.JPEG, 100, stream); // save file on stream
            // Files are named by index, so each run overwrites the previous run's snapshots.
            pdfLayoutJPG[i] = new File(mContext.getFilesDir(), i + ".jpg"); // Create temporally image file
            // A failed write is only logged; the page that later loads that file fails in its own
            // catch.
            try {
                pdfLayoutJPG[i].createNewFile();
                try (FileOutputStream output = new FileOutputStream(pdfLayoutJPG[i])) {
                    output.write(stream.toByteArray()); // create temporally image file
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Separated page 1
        PDPage __1stPage = new PDPage(PDRectangle.A4);
        // PDF coordinates start at the bottom-left, and A4 is about 595 × 842 points, so larger y
        // values are higher on the page.
        mPDFDocument.addPage(__1stPage);
        // Each content stream is closed by try-with-resources before the next page is started and
        // before save; PDFBox needs streams closed before the document is written.
        try (PDPageContentStream cont1 = new PDPageContentStream(mPDFDocument, __1stPage)) {

            String proj_name = Config.get("PROJECT_NAME", mContext);
            String addrs1 = Config.get("PROJECT_INFO_1", mContext);
            String addrs2 = Config.get("PROJECT_INFO_2", mContext);

            // An empty project name falls back to "Report".
            proj_name = (proj_name.isEmpty()) ? "Report" : proj_name;

            cont1.beginText();
            cont1.setFont(mFont,27);
            cont1.setLeading(16.5f);
            cont1.newLineAtOffset(40, 480);
            cont1.showText(proj_name);
            cont1.endText();

            if(!addrs1.isEmpty()) {
                cont1.beginText();
                cont1.setFont(mFont,15);
                // The non-stroking colour is part of the graphics state and is not reset by
                // endText. When the first info line is drawn, the second line is grey as well;
                // when it is empty, the second line keeps the default black.
                cont1.setNonStrokingColor(119,119,119);
                cont1.setLeading(16.5f);
                cont1.newLineAtOffset(40, 452);
                cont1.showText(addrs1);
                cont1.endText();
            }

            if(!addrs2.isEmpty()) {
                cont1.beginText();
                cont1.setFont(mFont,15);
                cont1.setLeading(16.5f);
                cont1.newLineAtOffset(40, 430);
                cont1.showText(addrs2);
                cont1.endText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Separate page 2
        PDPage __2ndPage = new PDPage(PDRectangle.A4);
        // Page 2 holds a header, the site-information section with the basic-info and
        // design-condition snapshots, and the product section with model images.
        mPDFDocument.addPage(__2ndPage);
        { // //  Second Page  // //
            try (PDPageContentStream contentStream2 = new PDPageContentStream(mPDFDocument, __2ndPage)) {

                // Drawables are resolved by name at runtime; getIdentifier returns 0 when none
                // exists, and that image is then skipped.
                int resID_intro_lg = getResources().getIdentifier("intro_lg", "drawable", getPackageName());
                if (resID_intro_lg != 0) {
                    contentStream2.drawImage(LosslessFactory.createFromImage(mPDFDocument, BitmapFactory.decodeResource(getResources(), resID_intro_lg)), 10, 813, 40, 18);
                }
                int resID_lg_therma_v_logo = getResources().getIdentifier("lg_therma_v_logo", "drawable", getPackageName());
                if (resID_lg_therma_v_logo != 0) {
                    contentStream2.drawImage(LosslessFactory.createFromImage(mPDFDocument, BitmapFactory.decodeResource(getResources(), resID_lg_therma_v_logo)), 480, 815, 100, 12);
                }

                String title2 = getString(R.string.report_title);
                float textSize = 15;
                int imageWidth = 223;
                int imageHeight = 193;
                int imageHeight1 = 186;
                // getStringWidth returns glyph units per 1000 of the font size, so dividing by
                // 1000 and multiplying by 15 gives points. title2TextHeight holds that width, and
                // x = (A4 width - width) / 2 centres the title.
                float title2TextHeight = mFont.getStringWidth(title2) / 1000 * textSize;
                contentStream2.beginText();
                contentStream2.setFont(mFont, textSize);
                contentStream2.newLineAtOffset((PDRectangle.A4.getWidth() - title2TextHeight) / 2, 816);
                contentStream2.showText(title2);
                contentStream2.endText();

                // A full-width rule under the header, which is repeated on every page.
                contentStream2.moveTo(0, 801);
                contentStream2.lineTo(595, 801);
                contentStream2.stroke();

                float textSize2 = 13;
                contentStream2.beginText();
                contentStream2.setFont(mFont, textSize2);
                contentStream2.setLeading(16.5f);
                contentStream2.newLineAtOffset(10, 780);
                contentStream2.showText(getString(R.string.report_site));
                contentStream2.newLine();
                contentStream2.showText(getString(R.string.report_information));
                contentStream2.endText();

                // Snapshots 10 and 11 are the basic-info and design-condition panels.
                PDImageXObject pdImage = PDImageXObject.createFromFile(pdfLayoutJPG[10].getPath(), mPDFDocument);
                PDImageXObject pdImage1 = PDImageXObject.createFromFile(pdfLayoutJPG[11].getPath(), mPDFDocument);
                contentStream2.drawImage(pdImage, 130, 602, imageWidth, imageHeight);
                contentStream2.drawImage(pdImage1, 363, 609, imageWidth, imageHeight1);

                contentStream2.setLineWidth(0.5f);
                contentStream2.moveTo(0, 572);
                contentStream2.lineTo(595, 572);
                contentStream2.stroke();

                float textSize3 = 13;
                contentStream2.beginText();
                contentStream2.setFont(mFont, textSize3);
                contentStream2.setLeading(16.5f);
                contentStream2.newLineAtOffset(10, 552);
                contentStream2.showText(getString(R.string.report_lg_thermav));
                contentStream2.newLine();
                contentStream2.showText(getString(R.string.report_product));
                contentStream2.newLine();
                contentStream2.showText(getString(R.string.report_specification));
                contentStream2.endText();

                // The database maps the selected model name to a drawable name for its product
                // picture.
                String productSelectedModel = mAwhpDBManager.getProductImage(mAwhpResultData.getSelectModel());

                int resImage = getResources().getIdentifier(productSelectedModel, "drawable", getPackageName());
                if (resImage != 0) {
                    contentStream2.drawImage(LosslessFactory.createFromImage(mPDFDocument, BitmapFactory.decodeResource(getResources(), resImage)), 15, 410, 100, 100);
                }

                // Builds a second drawable name from the model. Example: "Model 9+B" → "model 9+b"
                // → "model_9_b".
                String selectedModel = mAwhpResultData.getSelectModel().toLowerCase();
                if (selectedModel.contains("+")) {
                    selectedModel = selectedModel.replace("+", "_");
                }

                if (selectedModel.contains(" ")) {
                    selectedModel = selectedModel.replace(" ", "_");
                }
                int resImage1 = getResources().getIdentifier(selectedModel, "drawable", getPackageName());
                if (resImage1 != 0) {
                    contentStream2.drawImage(LosslessFactory.createFromImage(mPDFDocument, BitmapFactory.decodeResource(getResources(), resImage1)), 125, 5, 455, 562);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Separate page 3
        PDPage __3rdPage = new PDPage(PDRectangle.A4);
        // Page 3 holds the energy and CO2 tables with their charts, then the lifecycle-cost
        // section with the initial cost, annual cost, LCC, payback, LCC table and line-graph
        // snapshots.
        mPDFDocument.addPage(__3rdPage);
        {
            try (PDPageContentStream contentStream2 = new PDPageContentStream(mPDFDocument, __3rdPage)) {

                int resID_intro_lg = getResources().getIdentifier("intro_lg", "drawable", getPackageName());
                if (resID_intro_lg != 0) {
                    contentStream2.drawImage(LosslessFactory.createFromImage(mPDFDocument, BitmapFactory.decodeResource(getResources(), resID_intro_lg)), 10, 813, 40, 18);
                }
                int resID_lg_therma_v_logo = getResources().getIdentifier("lg_therma_v_logo", "drawable", getPackageName());
                if (resID_lg_therma_v_logo != 0) {
                    contentStream2.drawImage(LosslessFactory.createFromImage(mPDFDocument, BitmapFactory.decodeResource(getResources(), resID_lg_therma_v_logo)), 480, 815, 100, 12);
                }

                String title2 = getString(R.string.report_title);
                float textSize = 15;
                float title2TextHeight = mFont.getStringWidth(title2) / 1000 * textSize;
                contentStream2.beginText();
                contentStream2.setFont(mFont, textSize);
                contentStream2.newLineAtOffset((PDRectangle.A4.getWidth() - title2TextHeight) / 2, 816);
                contentStream2.showText(title2);
                contentStream2.endText();

                contentStream2.moveTo(0, 801);
                contentStream2.lineTo(595, 801);
                contentStream2.stroke();

                float textSize2 = 13;
                contentStream2.beginText();
                contentStream2.setFont(mFont, textSize2);
                contentStream2.setLeading(16.5f);
                contentStream2.newLineAtOffset(10, 780);
                contentStream2.showText(getString(R.string.report_annual));
                contentStream2.newLine();
                contentStream2.showText(getString(R.string.report_energy));
                contentStream2.newLine();
                contentStream2.showText(getString(R.string.report_consumption));
                contentStream2.endText();

                int imageHeight = 91;
                int imageWidth = 240;
                int gapWidth = 168;
                int gapHeight = 147;

                // Snapshots 8 and 9 are the energy and CO2 tables, and 0 and 1 are their charts;
                // each table sits above its chart.
                PDImageXObject pdImage = PDImageXObject.createFromFile(pdfLayoutJPG[8].getPath(), mPDFDocument);
                PDImageXObject pdImage1 = PDImageXObject.createFromFile(pdfLayoutJPG[9].getPath(), mPDFDocument);
                PDImageXObject pdImage2 = PDImageXObject.createFromFile(pdfLayoutJPG[0].getPath(), mPDFDocument);
                PDImageXObject pdImage3 = PDImageXObject.createFromFile(pdfLayoutJPG[1].getPath(), mPDFDocument);

                contentStream2.drawImage(pdImage, 150, 704, imageWidth, imageHeight);
                contentStream2.drawImage(pdImage2, 130, 557, gapWidth, gapHeight);
                contentStream2.drawImage(pdImage1, 405, 704, imageWidth, imageHeight);
                contentStream2.drawImage(pdImage3, 380, 557, gapWidth, gapHeight);

                contentStream2.setLineWidth(0.5f);
                contentStream2.moveTo(0, 552);
                contentStream2.lineTo(595, 552);
                contentStream2.stroke();

                float textSize3 = 13;
                contentStream2.beginText();
                contentStream2.setFont(mFont, textSize3);
                contentStream2.setLeading(16.5f);
                contentStream2.newLineAtOffset(10, 532);
                contentStream2.showText(getString(R.string.report_lifecycle));
                contentStream2.newLine();
                contentStream2.showText(getString(R.string.report_cost));
                contentStream2.endText();

                PDImageXObject pdImage4 = PDImageXObject.createFromFile(pdfLayoutJPG[2].getPath(), mPDFDocument);
                PDImageXObject pdImage5 = PDImageXObject.createFromFile(pdfLayoutJPG[3].getPath(), mPDFDocument);
                PDImageXObject pdImage6 = PDImageXObject.createFromFile(pdfLayoutJPG[4].getPath(), mPDFDocument);
                PDImageXObject pdImage7 = PDImageXObject.createFromFile(pdfLayoutJPG[5].getPath(), mPDFDocument);
                PDImageXObject pdImage8 = PDImageXObject.createFromFile(pdfLayoutJPG[6].getPath(), mPDFDocument);
                PDImageXObject pdImage9 = PDImageXObject.createFromFile(pdfLayoutJPG[7].getPath(), mPDFDocument);
                PDImageXObject pdImage10 = PDImageXObject.createFromFile(pdfLayoutJPG[12].getPath(), mPDFDocument);

                // The left column holds initial cost, 10-year LCC, the LCC table and payback; the
                // right column holds annual cost, 15-year LCC and the LCC line graph.
                contentStream2.drawImage(pdImage4, 130, 400, gapWidth, gapHeight);
                contentStream2.drawImage(pdImage6, 130, 248, gapWidth, gapHeight);
                contentStream2.drawImage(pdImage10, 135, 152, gapWidth, 91);
                contentStream2.drawImage(pdImage8, 130, 5, gapWidth, gapHeight);
                contentStream2.drawImage(pdImage5, 380, 400, gapWidth, gapHeight);
                contentStream2.drawImage(pdImage7, 380, 248, gapWidth, gapHeight);
                contentStream2.drawImage(pdImage9, 380, 96, gapWidth, gapHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Both dimension drawable names are looked up before page 4. A null second name means
        // there is no page 5.
        String productDimension1 = mAwhpDBManager.getProductDimensionFirst(mAwhpResultData.getSelectModel());
        String productDimension2 = mAwhpDBManager.getProductDimensionSecond(mAwhpResultData.getSelectModel());

        // Separate page 4
        PDPage __4thPage = new PDPage(PDRectangle.A4);
        mPDFDocument.addPage(__4thPage);
        {
            try (PDPageContentStream contentStream2 = new PDPageContentStream(mPDFDocument, __4thPage)) {

                int resID_intro_lg = getResources().getIdentifier("intro_lg", "drawable", getPackageName());
                if (resID_intro_lg != 0) {
                    contentStream2.drawImage(LosslessFactory.createFromImage(mPDFDocument, BitmapFactory.decodeResource(getResources(), resID_intro_lg)), 10, 813, 40, 18);
                }
                int resID_lg_therma_v_logo = getResources().getIdentifier("lg_therma_v_logo", "drawable", getPackageName());
                if (resID_lg_therma_v_logo != 0) {
                    contentStream2.drawImage(LosslessFactory.createFromImage(mPDFDocument, BitmapFactory.decodeResource(getResources(), resID_lg_therma_v_logo)), 480, 815, 100, 12);
                }

                String title2 = getString(R.string.report_title);
                float textSize = 15;
                float title2TextHeight = mFont.getStringWidth(title2) / 1000 * textSize;
                contentStream2.beginText();
                contentStream2.setFont(mFont, textSize);
                contentStream2.newLineAtOffset((PDRectangle.A4.getWidth() - title2TextHeight) / 2, 816);
                contentStream2.showText(title2);
                contentStream2.endText();

                contentStream2.moveTo(0, 801);
                contentStream2.lineTo(595, 801);
                contentStream2.stroke();

                // The dimension drawable fills almost the whole page below the header rule.
                int resImage = getResources().getIdentifier(productDimension1, "drawable", getPackageName());
                if (resImage != 0 ) {
                    contentStream2.drawImage(LosslessFactory.createFromImage(mPDFDocument, BitmapFactory.decodeResource(getResources(), resImage)), 14, 0, 566, 800);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // the second dimension image may not exist
        if(productDimension2 != null) {
            // Separate page 5
            PDPage __5thPage = new PDPage(PDRectangle.A4);
            // Page 5 repeats the page-4 layout with the second dimension drawable.
            mPDFDocument.addPage(__5thPage);
            {
                try (PDPageContentStream contentStream2 = new PDPageContentStream(mPDFDocument, __5thPage)) {

                    int resID_intro_lg = getResources().getIdentifier("intro_lg", "drawable", getPackageName());
                    if (resID_intro_lg != 0) {
                        contentStream2.drawImage(LosslessFactory.createFromImage(mPDFDocument, BitmapFactory.decodeResource(getResources(), resID_intro_lg)), 10, 813, 40, 18);
                    }
                    int resID_lg_therma_v_logo = getResources().getIdentifier("lg_therma_v_logo", "drawable", getPackageName());
                    if (resID_lg_therma_v_logo != 0) {
                        contentStream2.drawImage(LosslessFactory.createFromImage(mPDFDocument, BitmapFactory.decodeResource(getResources(), resID_lg_therma_v_logo)), 480, 815, 100, 12);
                    }

                    String title2 = getString(R.string.report_title);
                    float textSize = 15;
                    float title2TextHeight = mFont.getStringWidth(title2) / 1000 * textSize;
                    contentStream2.beginText();
                    contentStream2.setFont(mFont, textSize);
                    contentStream2.newLineAtOffset((PDRectangle.A4.getWidth() - title2TextHeight) / 2, 816);
                    contentStream2.showText(title2);
                    contentStream2.endText();

                    contentStream2.moveTo(0, 801);
                    contentStream2.lineTo(595, 801);
                    contentStream2.stroke();

                    int resImage = getResources().getIdentifier(productDimension2, "drawable", getPackageName());
                    if (resImage != 0) {
                        contentStream2.drawImage(LosslessFactory.createFromImage(mPDFDocument, BitmapFactory.decodeResource(getResources(), resImage)), 14, 0, 566, 800);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Temporary JPEGs are deleted only after a successful save. On failure the document is
        // closed, the method returns without sharing, and the snapshots stay in the files
        // directory.
        try {
            mPDFDocument.save(mReportPDF); // Save PDF
            mPDFDocument.close(); // Close PDF
            for (int i = 0; i < pdfLayoutJPG.length; i++) {
                pdfLayoutJPG[i].delete(); // Remove temporally image files (*.jpg)
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            try {
                mPDFDocument.close();
            } catch (java.lang.Exception ignored) {
            }
            return;
        }

        // Shares the PDF through a chooser; the URI form depends on the API level, as handled in
        // getUri.
        Intent I = new Intent();
        I.setAction(Intent.ACTION_SEND);
        I.setType("application/pdf");
        // getUri receives the bare SEND intent so that it can find the activities able to handle
        // it before the chooser wraps it.
        Uri uri = getUri(I, mReportPDF);
        I.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(I,"Share"));
    }

    /**
     * Returns a URI another app can open for the report file, granting read and write permission
     * to each activity that can handle the given intent.
     */
    private Uri getUri(Intent I, File mReportPDF) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must equal the one of a FileProvider configured for this package and
            // able to reach the files directory; otherwise getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(
                    mContext,
                    mContext.getApplicationContext()
                            .getPackageName() + ".fileprovider",
                    mReportPDF);
            List<ResolveInfo> resInfoList = mContext
                    .getPackageManager()
                    .queryIntentActivities( I,
                            PackageManager.MATCH_DEFAULT_ONLY);
            // The chooser's target is not yet known here, so permission is granted to every
            // candidate activity package.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                mContext.grantUriPermission(packageName, uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            uri = Uri.fromFile(mReportPDF);
        }
        return uri;
    }
}
