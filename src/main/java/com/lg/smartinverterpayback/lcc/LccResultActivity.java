/*
 * Shows the result of a life-cycle-cost comparison between a proposed system and up to three
 * baselines, and can turn the same screen into a five-page A4 PDF. onCreate reads Intent extras
 * and saved Config values into fields, fills the summary views, draws MPAndroidChart bar and line
 * charts, then fills the report-only tables, in that order, because each later step reads fields
 * set by an earlier one. Per-system text views are chosen by comparing map keys with the
 * sp_step5_* string resources, while charts use each key's position in mKeySet. The share button
 * is enabled only after a background font load and the chart animation delay have both reported
 * through mHandler. Its dialog then calls makePDFReport, which snapshots report layouts to JPEG
 * files and places them on PDFBox pages.
 */
package com.lg.smartinverterpayback.lcc;

import static com.github.mikephil.charting.utils.ColorTemplate.MATERIAL_COLORS;
import static com.github.mikephil.charting.utils.ColorTemplate.rgb;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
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
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.dualfuel.util.ApplicationLinkage;
import com.lg.smartinverterpayback.lcc.data.LccCostData;
import com.lg.smartinverterpayback.lcc.data.LccEnergyData;
import com.lg.smartinverterpayback.lcc.data.LccExpendData;
import com.lg.smartinverterpayback.lcc.data.LccPeriodData;
import com.lg.smartinverterpayback.lcc.dialog.LccReportDialog;
import com.lg.smartinverterpayback.lcc.setting.dialog.LccBaseDialog;
import com.lg.smartinverterpayback.lcc.util.LccUnit;
import com.lg.smartinverterpayback.lcc.util.LccUtil;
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
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnChartValueSelectedListener only so initChart can register the activity on every bar
 * chart; both callbacks are empty, and initChart also turns touch off on those charts, so no
 * selection reaches them.
 */
public class LccResultActivity extends AppCompatActivity implements OnChartValueSelectedListener {
    private static final String TAG = "LccResultActivity";
    /**
     * When true, getResultData writes every parsed input and each system's energy, cost and
     * payback figures to Logcat right after deserialising them.
     */
    private static final boolean DEBUG = true;

    /**
     * Message codes for mHandler: END_ANIMATION is posted by setPDFShare with a delay equal to the
     * chart animation time, SET_FONT by the font-loading thread once mFont is assigned. The share
     * button needs both.
     */
    private static final int END_ANIMATION = 1;
    private static final int SET_FONT = 2;

    /**
     * System code that turns on the balance-point output; the proposed system's
     * systemTypeData.systemCode is compared with it in setBasicInfo, setTablesForReport and
     * makePDFReport.
     */
    private static final String A_COIL = "SYSTEM_11";

    /**
     * Row count of every per-system value array in drawGraph and drawGraphOnlyPdf. Rows past
     * mKeySet.size() stay zero and are not read by setData or setGroupData; the arrays, the four
     * fixed line labels and the four-entry palettes hold at most four systems.
     */
    private static final int SYSTEM_SIZE = 4;
    /**
     * Milliseconds for every chart's Y animation and also the delay before END_ANIMATION, so the
     * share button cannot be pressed before the animations have had their full duration.
     */
    private static final int ANIMATION_DURATION = 2500;

    /**
     * Cell texts for the report's month, day and hour schedule tables; OFF also replaces a
     * temperature, load or outdoor value on the side that the operation mode excludes.
     */
    private static final String ON = "ON";
    private static final String OFF = "-";

    /**
     * Set to this at the start of onCreate's own work, before getResultData; the helpers below all
     * read it, so none may run before that assignment.
     */
    private Context mContext;
    /**
     * Used only by the balance-point info image to open the description PDF.
     */
    private ApplicationLinkage mLink;

    /**
     * Built in onCreate with mReportDialogClickListener; the share button shows it, and confirming
     * it builds and opens the PDF report.
     */
    private LccReportDialog mLccReportDialog;
    private TextView mCountryCityView;
    private TextView mDesignOutdoorTempView;
    private TextView mOperatingTempView;
    private TextView mElectPriceView;
    private TextView mGasLngPriceView;
    private TextView mGasLpgPriceView;
    private TextView mOilPriceView;

    private LinearLayout mProposedLayout;
    private LinearLayout mAlt1Layout;
    private LinearLayout mAlt2Layout;
    private LinearLayout mAlt3Layout;

    private TextView mProposedSystemView;
    private TextView mAlt1SystemView;
    private TextView mAlt2SystemView;
    private TextView mAlt3SystemView;

    private LinearLayout mBalancePointLayout;
    private TextView mEconomicBalancePointView;
    private TextView mThermalBalancePointView;
    private ImageView mBalancePointImg;

    private LinearLayout mEnergySavingsLayout;
    private LinearLayout mAlt1SavingLayout;
    private LinearLayout mAlt2SavingLayout;
    private LinearLayout mAlt3SavingLayout;

    private TextView mAlt1SavingView;
    private TextView mAlt2SavingView;
    private TextView mAlt3SavingView;

    /**
     * Chart fields are assigned in drawGraph and drawGraphOnlyPdf just before setData is called;
     * getColors picks a palette by comparing the chart argument against these references, so a
     * chart must be stored in its field before its data is set.
     */
    private HorizontalBarChart mAnnualEnergyChart;
    private HorizontalBarChart mAnnualCostChart;
    private HorizontalBarChart mInitialCostChart;
    private HorizontalBarChart mLccComparisonChart;
    private BarChart mMonthlyEnergyChart;
    private BarChart mAnnualCO2Chart;
    private LineChart mTempLoadLineChart;
    private LineChart mLccLineChart;

    /* PDF Report */
    private Button mShareBtn;
    /**
     * Both flags start false and are only ever set to true, by mHandler on the main thread. The
     * share button becomes usable when the second of the two messages arrives, whichever that is.
     */
    private boolean mEndAnimation;
    private boolean mSetFont;
    private PDFont[] mFont;
    /**
     * Created while the activity object is being constructed on the main thread, so this Handler
     * posts to the main looper and may touch mShareBtn. Each branch enables the button only if the
     * other flag is already set, so arrival order does not matter: if fonts are ready at 800 ms,
     * SET_FONT only sets its flag, and END_ANIMATION at 2500 ms then enables the button and
     * restores its background.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case END_ANIMATION:
                    mEndAnimation = true;
                    if (mSetFont) {
                        mShareBtn.setEnabled(true);
                        mShareBtn.setBackground(mContext.getResources().getDrawable(R.drawable.result_btn));
                    }
                    break;
                case SET_FONT:
                    mSetFont = true;
                    if (mEndAnimation) {
                        mShareBtn.setEnabled(true);
                        mShareBtn.setBackground(mContext.getResources().getDrawable(R.drawable.result_btn));
                    }
                    break;
                default:
                    break;
            }

            // Runs after the switch so the label changes from the preparing text to the share text
            // in the same message that completes the pair; earlier messages leave the preparing
            // text in place.
            if (mEndAnimation && mSetFont) {
                mShareBtn.setText(getText(R.string.sp_file_share));
            }
        }
    };

    /**
     * Country comes from Config, unlike the city and zone, which come from the Intent. Where it is
     * shown, a value equal to Turkey in any letter case is replaced with a fixed spelling,
     * different in the summary and on PDF page 2.
     */
    private String mCountryName;
    private String mCityName;
    /**
     * Climate zone from the Intent, 0 when the extra is absent. Zero suppresses both zone images
     * on PDF page 2; 1 to 8 select the zone texts in setTablesForReport, and
     * lcc_zone_resource_list is indexed with mZone - 1.
     */
    private int mZone;
    private String mBuildingType;
    /**
     * Read from Config: 1 means heating only, 0 cooling only, and any other value both.
     * setBasicInfo, drawGraphOnlyPdf and setTablesForReport each blank or zero the excluded side
     * from this value.
     */
    private int mOperationMode;
    private double mOACoolTemp;
    private double mOAHeatTemp;
    private double mRACoolTemp;
    private double mRAHeatTemp;
    private double mOffCoolTemp;
    private double mOffHeatTemp;
    /**
     * Built in setBasicInfo as the stored price, or "-" when empty, followed by currency and unit;
     * setTablesForReport copies these into the report's energy-cost table, so setBasicInfo has to
     * run first.
     */
    private String mElectCost;
    private String mGasLngCost;
    private String mGasLpgCost;
    private String mOilCost;
    /**
     * Emission factors parsed in drawGraph, 0.0 when the Config value is empty; setTablesForReport
     * prints them in the energy-cost table, so drawGraph has to run before it.
     */
    private double mCO2Elect;
    private double mCO2Gas;
    /**
     * Period objects are only logged in getResultData; the report tables read the boolean lists
     * below instead.
     */
    private LccPeriodData mCoolingPeriodData;
    private LccPeriodData mHeatingPeriodData;
    /**
     * Each list holds three boolean arrays as read by setTablesForReport: index 0 has 12 months
     * from January, index 1 has 7 days from Monday, index 2 has 24 hours.
     */
    private ArrayList<boolean[]> mCoolingPeriodList;
    private ArrayList<boolean[]> mHeatingPeriodList;
    /**
     * The four maps are looked up with the same keys. mExpandableListDetail decides which systems
     * exist and their order; a key missing from the energy, cost or payback map is not filled in
     * anywhere.
     */
    private LinkedHashMap<String, LccExpendData> mExpandableListDetail;
    private HashMap<String, LccEnergyData> mEnergyDataHashMap;
    private HashMap<String, LccCostData> mCostDataHashMap;
    private HashMap<String, Double> mPaybackDataHashMap;
    /**
     * Keys of mExpandableListDetail in parsed order; Gson fills a LinkedHashMap in JSON order, so
     * index 0 is the first system in the extra. Charts index their value rows by this order or its
     * reverse.
     */
    private ArrayList<String> mKeySet;

    /**
     * Only the OK path does anything: it calls makePDFReport directly from the dialog callback.
     * Cancel has no action here.
     */
    private LccBaseDialog.DialogClickListener mReportDialogClickListener
            = new LccBaseDialog.DialogClickListener() {
        @Override
        public void onOk() {
            makePDFReport();
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Palettes chosen per chart by getColors; the count copied equals that chart's number of stack
     * labels, e.g. three of the four ENERGY_COLORS for Cooling, Heating and Ventilation.
     * ENERGY_COLORS also colours the N-year LCC lines, one per system index.
     */
    private int[] ENERGY_COLORS = new int[]{
            rgb("#64b5f6"),
            rgb("#e57373"),
            rgb("#81c784"),
            rgb("#f1c40f")};
    private int[] ANNUAL_COST_COLORS = new int[]{
            rgb("#f1c40f"),
            rgb("#2ecc71")};
    private int[] INITIAL_COST_COLORS = new int[]{
            rgb("#fb8c00"),
            rgb("#c0ca33")};
    private int[] LCC_COLORS = new int[]{
            rgb("#f4511e"),
            rgb("#f1c40f"),
            rgb("#2ecc71")};
    /**
     * The CO2 chart has one value per bar, so its four stack labels and colours are applied per
     * bar; the first bar, for the first key in unreversed order, takes the first entry, and the
     * other three entries are the same string.
     */
    private int[] CO2_COLORS = new int[]{
            rgb("#AE1948"),
            rgb("#acacac"),
            rgb("#acacac"),
            rgb("#acacac")};
    /**
     * Line colours for the temperature-load chart: index 0 for the cooling line and 1 for the
     * heating line, matching tempLoadTitle and the fade_blue and fade_red fill drawables.
     */
    private final int[] PAYBACK_LINE_GRAPH_COLORS = {
            Color.BLUE,
            Color.RED };

    /**
     * The call order is a dependency chain: getResultData fills the maps and mKeySet that every
     * later step reads, setBasicInfo builds the price strings and drawGraph the CO2 factors that
     * setTablesForReport prints. setPDFShare starts the two flag messages only after the charts
     * have begun animating.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcc_result);

        setActionBar();

        mContext = this;
        mLink = new ApplicationLinkage(mContext);
        mLccReportDialog = new LccReportDialog(mContext, mReportDialogClickListener);

        getResultData();
        setBasicInfo();
        drawGraph();
        drawGraphOnlyPdf();

        setPDFShare();
        setTablesForReport();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Reads scalar extras directly, with 0 or 0.0 when absent, and deserialises the JSON extras
     * with Gson into typed maps, period objects and boolean lists. mKeySet is taken from the
     * system map, so that extra must be present for anything below to work.
     */
    private void getResultData() {
        Intent intent = getIntent();

        String systemDataJson;
        String energyDataJson;
        String costDataJson;
        String paybackDataJson;
        String coolingPeriodDataJson;
        String heatingPeriodDataJson;
        String coolingPeriodListJson;
        String heatingPeriodListJson;

        mCountryName = Config.get("LCC_COUNTRY_NAME", mContext);
        mCityName = intent.getStringExtra("LCC_CITY_NAME");
        mZone = intent.getIntExtra("LCC_ZONE", 0);
        mBuildingType = intent.getStringExtra("LCC_BUILDING_TYPE");
        mOperationMode = Config.getInt("LCC_OPERATION_MODE", mContext);
        mOACoolTemp = intent.getDoubleExtra("LCC_OA_COOLING", 0.0);
        mOAHeatTemp = intent.getDoubleExtra("LCC_OA_HEATING", 0.0);
        mRACoolTemp = intent.getDoubleExtra("LCC_RA_COOLING", 0.0);
        mRAHeatTemp = intent.getDoubleExtra("LCC_RA_HEATING", 0.0);
        mOffCoolTemp = intent.getDoubleExtra("LCC_OFF_COOLING", 0.0);
        mOffHeatTemp = intent.getDoubleExtra("LCC_OFF_HEATING", 0.0);
        systemDataJson = intent.getStringExtra("LCC_SYSTEM_DATA");
        energyDataJson = intent.getStringExtra("LCC_ENERGY_DATA");
        costDataJson = intent.getStringExtra("LCC_COST_DATA");
        paybackDataJson = intent.getStringExtra("LCC_PAYBACK_DATA");
        coolingPeriodDataJson = intent.getStringExtra("LCC_COOLING_PERIOD_DATA");
        heatingPeriodDataJson = intent.getStringExtra("LCC_HEATING_PERIOD_DATA");
        coolingPeriodListJson = intent.getStringExtra("LCC_COOLING_PERIOD_ARRAY");
        heatingPeriodListJson = intent.getStringExtra("LCC_HEATING_PERIOD_ARRAY");

        // Anonymous TypeToken subclasses keep the generic parameters at runtime, so Gson builds
        // LinkedHashMaps with LccExpendData, LccEnergyData, LccCostData or Double values, and
        // lists of boolean arrays, rather than untyped maps.
        Gson gson = new Gson();
        Type systemDataType = new TypeToken<LinkedHashMap<String, LccExpendData>>(){}.getType();
        Type energyDataType = new TypeToken<LinkedHashMap<String, LccEnergyData>>(){}.getType();
        Type costDataType = new TypeToken<LinkedHashMap<String, LccCostData>>(){}.getType();
        Type paybackDataType = new TypeToken<LinkedHashMap<String, Double>>(){}.getType();
        Type periodDataType = new TypeToken<LccPeriodData>(){}.getType();
        Type periodListType = new TypeToken<ArrayList<boolean[]>>(){}.getType();
        mExpandableListDetail = gson.fromJson(systemDataJson, systemDataType);
        mEnergyDataHashMap = gson.fromJson(energyDataJson, energyDataType);
        mCostDataHashMap = gson.fromJson(costDataJson, costDataType);
        mPaybackDataHashMap = gson.fromJson(paybackDataJson, paybackDataType);
        mCoolingPeriodData = gson.fromJson(coolingPeriodDataJson, periodDataType);
        mHeatingPeriodData = gson.fromJson(heatingPeriodDataJson, periodDataType);
        mCoolingPeriodList = gson.fromJson(coolingPeriodListJson, periodListType);
        mHeatingPeriodList = gson.fromJson(heatingPeriodListJson, periodListType);

        // Copied into a list so drawing code can address systems by position, e.g.
        // mKeySet.get(size - 1 - index) for reversed horizontal charts.
        mKeySet = new ArrayList<>(mExpandableListDetail.keySet());

        if (DEBUG) {
            Log.d(TAG, "Country / City / Zone : " + mCountryName + " / " + mCityName + " / " + mZone);
            Log.d(TAG, "OA Temp : " + mOACoolTemp + " / " + mOAHeatTemp);
            Log.d(TAG, "RA Temp : " + mRACoolTemp + " / " + mRAHeatTemp);
            Log.d(TAG, "OFF Temp : " + mOffCoolTemp + " / " + mOffHeatTemp);
            Log.d(TAG, "Cool Month: " + mCoolingPeriodData.getMonth());
            Log.d(TAG, "Cool Week: " + mCoolingPeriodData.getWeek());
            Log.d(TAG, "Cool Time: " + mCoolingPeriodData.getTime());
            Log.d(TAG, "Heat Month: " + mHeatingPeriodData.getMonth());
            Log.d(TAG, "Heat Week: " + mHeatingPeriodData.getWeek());
            Log.d(TAG, "Heat Time: " + mHeatingPeriodData.getTime());
            Log.d(TAG, "====================================================================");

            for (String key : mKeySet) {
                Log.d(TAG, key);

                LccExpendData systemData = mExpandableListDetail.get(key);
                LccEnergyData energyData = mEnergyDataHashMap.get(key);
                LccCostData costData = mCostDataHashMap.get(key);
                Double payback = mPaybackDataHashMap.get(key);

                Log.d(TAG, "====================================================================");
                Log.d(TAG, key + ": " + systemData.systemTypeData.systemName);
                // A system without a selected model has getSelectModel() null, so the model name
                // is logged only when present; the report table applies the same check.
                if (systemData.getSelectModel() != null) {
                    Log.d(TAG, "Model name: " + systemData.getSelectModel().modelName);
                }

                Log.d(TAG, "Balance point (EBP/TBP): " + energyData.getEconomicBalancePoint() + " / " + energyData.getThermalBalancePoint());
                Log.d(TAG, "Annual Energy Consumption (Cool): " + energyData.getCoolingPISum());
                Log.d(TAG, "Annual Energy Consumption (Heat-Elect,Gas): " + energyData.getHeatingPISum() + " / " + energyData.getHeatingBoilerSum());
                Log.d(TAG, "Annual Energy Consumption (Vent-Elect,Gas): " + energyData.getVentilationElectSum() + " / " + energyData.getVentilationGasSum());
                Log.d(TAG, "Annual Energy Consumption (Total-Elect,Gas): " + energyData.getTotalElect()+ " / " +energyData.getTotalGas());
                Log.d(TAG, "Monthly Energy Consumption: " + Arrays.toString(energyData.getTotalMonthlySum()));

                Log.d(TAG, "Equipment Cost: " + costData.getEquipment());
                Log.d(TAG, "Installation Cost: " + costData.getInstallation());
                Log.d(TAG, "Initial Cost: " + costData.getInitialCost());
                Log.d(TAG, "Operation Cost: " + costData.getOperation());
                Log.d(TAG, "Maintenance Cost: " + costData.getMaintenance());
                // Same annual operation-plus-maintenance sum that setBasicInfo uses for cost
                // savings and setTablesForReport prints as the O&M total.
                Log.d(TAG, "Total(Operation+Maintenance) Cost: " + (costData.getOperation()+costData.getMaintenance()));
                Log.d(TAG, "N Years Cost: " + Arrays.toString(costData.getnYearsCost()));
                Log.d(TAG, "N Years Operation Cost: " + costData.getnYearsOperationCost());
                Log.d(TAG, "N Years Maintenance Cost: " + costData.getnYearsMaintenanceCost());

                Log.d(TAG, "Payback Year: " + payback);
            }
            Log.d(TAG, "====================================================================");
        }
    }

    /**
     * Binds the summary views and fills them from the parsed fields and Config. Besides filling
     * views, it stores the four formatted price strings in fields that setTablesForReport reuses.
     */
    private void setBasicInfo() {
        mCountryCityView = (TextView)findViewById(R.id.country_city_text);
        mDesignOutdoorTempView = (TextView)findViewById(R.id.outdoor_temp_text);
        mOperatingTempView = (TextView)findViewById(R.id.operating_temp_text);
        mElectPriceView = (TextView) findViewById(R.id.elect_cost_text);
        mGasLngPriceView = (TextView) findViewById(R.id.gas_lng_cost_text);
        mGasLpgPriceView = (TextView) findViewById(R.id.gas_lpg_cost_text);
        mOilPriceView = (TextView) findViewById(R.id.oil_cost_text);

        mProposedLayout = (LinearLayout)findViewById(R.id.proposed_system_layout);
        mAlt1Layout = (LinearLayout)findViewById(R.id.alt1_system_layout);
        mAlt2Layout = (LinearLayout)findViewById(R.id.alt2_system_layout);
        mAlt3Layout = (LinearLayout)findViewById(R.id.alt3_system_layout);

        mProposedSystemView = (TextView)findViewById(R.id.proposed_system_text);
        mAlt1SystemView = (TextView)findViewById(R.id.alt1_system_text);
        mAlt2SystemView = (TextView)findViewById(R.id.alt2_system_text);
        mAlt3SystemView = (TextView)findViewById(R.id.alt3_system_text);

        mBalancePointLayout = (LinearLayout)findViewById(R.id.balance_point_layout);
        mEconomicBalancePointView = (TextView)findViewById(R.id.result_economic_balance_point);
        mThermalBalancePointView = (TextView)findViewById(R.id.result_thermal_balance_point);
        mBalancePointImg = (ImageView)findViewById(R.id.img_balance_point);
        // Tapping the info image asks LccUtil.createAssetsFile for Balance_point_description.pdf,
        // then opens it through ApplicationLinkage only if a file now exists at that path in the
        // app's data directory; otherwise the tap does nothing visible.
        mBalancePointImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LccUtil.createAssetsFile(mContext, "Balance_point_description.pdf");

                File pdf = new File(getApplicationInfo().dataDir + "/Balance_point_description.pdf");

                if(pdf.exists()){
                    mLink.startActivity(pdf.getPath());
                }
            }
        });

        // Display-only substitution on a local copy; mCountryName itself stays unchanged, and PDF
        // page 2 applies its own mixed-case spelling.
        String countryName = mCountryName;

        if (countryName.equalsIgnoreCase("Turkey")) {
            countryName = "TÜRKİYE";
        }

        String countryCity = countryName + " / " + mCityName;
        mCountryCityView.setText(countryCity);

        // Outdoor and operating texts read "cooling / heating"; the mode replaces the excluded
        // side with OFF. Example: mode 0 with mOACoolTemp 35.0 gives "35.0<unit> / -<unit>", where
        // <unit> is whatever LccUnit.C returns.
        String outdoorTempText = "";
        String operatingTempText = "";
        if(mOperationMode == 1){
            outdoorTempText = OFF + LccUnit.C(mContext) + " / " + mOAHeatTemp + LccUnit.C(mContext);
            operatingTempText = OFF + LccUnit.C(mContext) + " / " + mOffHeatTemp + LccUnit.C(mContext);
        }
        else if(mOperationMode == 0){
            outdoorTempText = mOACoolTemp + LccUnit.C(mContext) + " / " + OFF + LccUnit.C(mContext);
            operatingTempText = mOffCoolTemp + LccUnit.C(mContext) + " / " + OFF + LccUnit.C(mContext);
        }
        else{
            outdoorTempText = mOACoolTemp + LccUnit.C(mContext) + " / " + mOAHeatTemp + LccUnit.C(mContext);
            operatingTempText = mOffCoolTemp + LccUnit.C(mContext) + " / " + mOffHeatTemp + LccUnit.C(mContext);
        }
        mDesignOutdoorTempView.setText(outdoorTempText);
        mOperatingTempView.setText(operatingTempText);

        // Each price is read from Config twice; an empty value becomes "-", and the currency and
        // unit suffix is still appended, so a missing electricity price shows "- <currency>/<kwh
        // resource>".
        mElectCost = Config.get("LCC_PRICE_ELECTRIC", mContext).equals("") ? "-" : Config.get("LCC_PRICE_ELECTRIC", mContext);
        mGasLngCost = Config.get("LCC_PRICE_GAS_LNG", mContext).equals("") ? "-" : Config.get("LCC_PRICE_GAS_LNG", mContext);
        mGasLpgCost = Config.get("LCC_PRICE_GAS_LPG", mContext).equals("") ? "-" : Config.get("LCC_PRICE_GAS_LPG", mContext);
        mOilCost = Config.get("LCC_PRICE_OIL", mContext).equals("") ? "-" : Config.get("LCC_PRICE_OIL", mContext);
        mElectCost += " " + LccUnit.LccCurrency(mContext) + "/" + getString(R.string.kwh);
        mGasLngCost += " " + LccUnit.LccCurrency(mContext) + "/" + LccUnit.unitGasLng(mContext);
        mGasLpgCost += " " + LccUnit.LccCurrency(mContext) + "/" + LccUnit.unitGasLpg(mContext);
        mOilCost += " " + LccUnit.LccCurrency(mContext) + "/" + LccUnit.unitOil(mContext);
        mElectPriceView.setText(mElectCost);
        mGasLngPriceView.setText(mGasLngCost);
        mGasLpgPriceView.setText(mGasLpgCost);
        mOilPriceView.setText(mOilCost);

        // Shows the summary row for each present system; any key other than the proposed, base1 or
        // base2 resource falls into the third alternative row.
        for (String key : mKeySet) {
            LccExpendData expand = mExpandableListDetail.get(key);
            if (key.equals(getString(R.string.sp_step5_proposed))) {
                mProposedLayout.setVisibility(View.VISIBLE);
                mProposedSystemView.setText(expand.systemTypeData.systemName);
            } else if (key.equals(getString(R.string.sp_step5_base1))) {
                mAlt1Layout.setVisibility(View.VISIBLE);
                mAlt1SystemView.setText(expand.systemTypeData.systemName);
            } else if (key.equals(getString(R.string.sp_step5_base2))) {
                mAlt2Layout.setVisibility(View.VISIBLE);
                mAlt2SystemView.setText(expand.systemTypeData.systemName);
            } else {
                mAlt3Layout.setVisibility(View.VISIBLE);
                mAlt3SystemView.setText(expand.systemTypeData.systemName);
            }
        }

        // ebp and tbp stay empty, and the balance-point layout keeps its XML visibility, unless
        // the proposed system's code equals A_COIL. The proposed key must be present in both maps
        // because its entries are dereferenced directly.
        String ebp = "";
        String tbp = "";
        LccExpendData systemData = mExpandableListDetail.get(getString(R.string.sp_step5_proposed));
        LccEnergyData energyData = mEnergyDataHashMap.get(getString(R.string.sp_step5_proposed));
        if(systemData.systemTypeData.systemCode.equals(A_COIL)){
            mBalancePointLayout.setVisibility(View.VISIBLE);

            // When LccUnit.C returns the same text as the title_unit_temp_sub2 resource, the
            // stored balance points go through LccUnit.convertCtoF before formatting; otherwise
            // they are shown as stored.
            if(LccUnit.C(mContext).equals(getString(R.string.title_unit_temp_sub2))){
                ebp = LccUnit.convertCtoF(energyData.getEconomicBalancePoint()) + " " + LccUnit.C(mContext);
                tbp = LccUnit.convertCtoF(energyData.getThermalBalancePoint()) + " " + LccUnit.C(mContext);
            }else{
                ebp = energyData.getEconomicBalancePoint() + " " + LccUnit.C(mContext);
                tbp = energyData.getThermalBalancePoint() + " " + LccUnit.C(mContext);
            }
        }
        mEconomicBalancePointView.setText(ebp);
        mThermalBalancePointView.setText(tbp);

        mEnergySavingsLayout = (LinearLayout)findViewById(R.id.energy_saving_layout);
        mAlt1SavingLayout = (LinearLayout)findViewById(R.id.saving_alt1_layout);
        mAlt2SavingLayout = (LinearLayout)findViewById(R.id.saving_alt2_layout);
        mAlt3SavingLayout = (LinearLayout)findViewById(R.id.saving_alt3_layout);

        mAlt1SavingView = (TextView)findViewById(R.id.saving_alt1_text);
        mAlt2SavingView = (TextView)findViewById(R.id.saving_alt2_text);
        mAlt3SavingView = (TextView)findViewById(R.id.saving_alt3_text);

        // Savings are measured against the proposed system: energy is electricity plus gas, and
        // cost is annual operation plus maintenance.
        LccCostData proposedCostData = mCostDataHashMap.get(getString(R.string.sp_step5_proposed));
        LccEnergyData compareEnergyData = mEnergyDataHashMap.get(getString(R.string.sp_step5_proposed));

        double totalEnergy = compareEnergyData.getTotalElect() + compareEnergyData.getTotalGas();
        // The savings section appears only when at least one alternative exists; with just the
        // proposed system no row is shown.
        if (mKeySet.size() > 1) {
            mEnergySavingsLayout.setVisibility(View.VISIBLE);
        }

        for (String key : mKeySet) {
            LccEnergyData systemEnergyData = mEnergyDataHashMap.get(key);
            LccCostData systemCostData = mCostDataHashMap.get(key);

            double systemEnergy = systemEnergyData.getTotalElect() + systemEnergyData.getTotalGas();
            // Percent is the energy difference relative to the proposed total. Example: proposed
            // 8000, alternative 10000 gives |8000 - 10000| / 8000 × 100 = 25. costSaving is the
            // alternative's O&M minus the proposed one's, e.g. 1500 - 1200 = 300, displayed as
            // "25.00% (300.00<currency>)" in the default locale's number format.
            double percent = (Math.abs(totalEnergy - systemEnergy) / totalEnergy) * 100;
            double costSaving = (systemCostData.getOperation() + systemCostData.getMaintenance()) - (proposedCostData.getOperation() + proposedCostData.getMaintenance());

            String energySavingText = "";
            // "-" appears when the proposed system uses more energy than this one or costs less to
            // run than... rather, when this system's O&M is below the proposed one's, so a figure
            // is shown only when the proposed system uses no more energy and no more O&M money.
            if ((totalEnergy > systemEnergy) || costSaving < 0) {
                energySavingText = "-";
            }
            else {
                energySavingText = String.format(Locale.getDefault(),"%.2f", percent) +"% ("
                                    + String.format(Locale.getDefault(),"%.2f", costSaving) +
                                    LccUnit.LccCurrency(mContext) + ")";
            }

            // The proposed key itself has no savings row; its comparison to itself (0 % and 0
            // cost) is computed but matched by none of these branches.
            if (key.equals(getString(R.string.sp_step5_base1))) {
                mAlt1SavingLayout.setVisibility(View.VISIBLE);
                mAlt1SavingView.setText(energySavingText);
            } else if (key.equals(getString(R.string.sp_step5_base2))) {
                mAlt2SavingLayout.setVisibility(View.VISIBLE);
                mAlt2SavingView.setText(energySavingText);
            } else if (key.equals(getString(R.string.sp_step5_base3))) {
                mAlt3SavingLayout.setVisibility(View.VISIBLE);
                mAlt3SavingView.setText(energySavingText);
            }
        }
    }

    /**
     * Builds the four stacked horizontal bar charts and the vertical CO2 bar chart. Horizontal
     * charts take labels from reverseSystemList and fill value rows with mKeySet.get(size - 1 -
     * index), so row i and label i describe the same system; e.g. keys [Proposed, Base1, Base2]
     * give row 0 = Base2.
     */
    private void drawGraph() {
        ArrayList<String> systemList = new ArrayList<>(mKeySet);
        ArrayList<String> reverseSystemList = new ArrayList<>(mKeySet);
        Collections.reverse(reverseSystemList);

        mAnnualEnergyChart = (HorizontalBarChart)findViewById(R.id.chart_annual_energy);
        initChart(mAnnualEnergyChart, reverseSystemList, true, true);
        // Each row holds one stacked bar: cooling, heating (heat pump plus boiler) and ventilation
        // (electric plus gas), in the order of the cluster labels below.
        float[][] energyValue = new float[SYSTEM_SIZE][3];

        for (int index = 0; index < mKeySet.size(); index++) {
            LccEnergyData energyData = mEnergyDataHashMap.get(mKeySet.get(mKeySet.size() - 1 - index));
            energyValue[index][0] = (float)energyData.getCoolingPISum();
            energyValue[index][1] = (float)(energyData.getHeatingPISum() + energyData.getHeatingBoilerSum());
            // The smallest positive float is added to the last segment of each stack so that value
            // is never exactly zero; the same is done for the annual cost, initial cost, LCC and
            // CO2 values.
            energyValue[index][2] = (float)(energyData.getVentilationElectSum() + energyData.getVentilationGasSum()) + Float.MIN_VALUE;
        }
        String[] cluster = {"Cooling", "Heating", "Ventilation"};
        setData(energyValue, mAnnualEnergyChart, cluster, 0);

        // Currency is formatted into the title resource; the same pattern is used for the
        // initial-cost and LCC titles.
        String annualCostTitleText = String.format(getString(R.string.result_cost), LccUnit.LccCurrency(mContext));
        ((TextView)findViewById(R.id.annual_cost_title)).setText(annualCostTitleText);
        mAnnualCostChart = (HorizontalBarChart)findViewById(R.id.chart_annual_cost);
        initChart(mAnnualCostChart, reverseSystemList, true, true);
        float[][] costValue = new float[SYSTEM_SIZE][2];

        for (int index = 0; index < mKeySet.size(); index++) {
            LccCostData costData = mCostDataHashMap.get(mKeySet.get(mKeySet.size() - 1 - index));
            costValue[index][0] = (float)costData.getMaintenance();
            costValue[index][1] = (float)costData.getOperation() + Float.MIN_VALUE;
        }

        String[] annualCost = {"Maintenance", "Operation"};
        setData(costValue, mAnnualCostChart, annualCost, 0);

        mAnnualCO2Chart = (BarChart)findViewById(R.id.chart_annual_co2);
        // Vertical chart with labels in forward key order and no reversal, since the value rows
        // below are also filled in forward order; initChart hides its legend and left-axis labels.
        initChart(mAnnualCO2Chart, systemList, false, false);

        // Empty CO2 factors default to "0.0", giving a zero bar; the parsed values are also kept
        // in mCO2Elect and mCO2Gas for the report table.
        String elect = Config.get("LCC_CO2_ELECT", mContext).equals("") ? "0.0" : Config.get("LCC_CO2_ELECT", mContext);
        String gas = Config.get("LCC_CO2_GAS", mContext).equals("") ? "0.0" : Config.get("LCC_CO2_GAS", mContext);

        mCO2Elect = Double.parseDouble(elect);
        mCO2Gas = Double.parseDouble(gas);

        float[][] co2Value = new float[SYSTEM_SIZE][1];
        for (int index = 0; index < mKeySet.size(); index++) {
            LccEnergyData energy = mEnergyDataHashMap.get(mKeySet.get(index));
            // CO2 is rounded to a whole number before the tiny offset is added. Example:
            // electricity 10000 × 0.45 plus gas 500 × 2.0 = 4500 + 1000, so the bar is 5500.
            co2Value[index][0] = (float)Math.round((energy.getTotalElect() * mCO2Elect) +
                    (energy.getTotalGas() * mCO2Gas)) + Float.MIN_VALUE;
        }
        // Four names regardless of how many systems exist; they act as per-bar legend labels and
        // determine how many CO2 colours are copied, and a single stack value means
        // MyAxisFormatter prints each bar's value directly.
        String[] system = {"Proposed", "Baseline 1", "Baseline 2", "Baseline 3"};
        setData(co2Value, mAnnualCO2Chart, system, 0);

        String initialCostTitleText = String.format(getString(R.string.lcc_report_initial_cost_graph_title), LccUnit.LccCurrency(mContext));
        ((TextView)findViewById(R.id.initial_cost_title)).setText(initialCostTitleText);
        mInitialCostChart = (HorizontalBarChart)findViewById(R.id.chart_initial_cost);
        initChart(mInitialCostChart, reverseSystemList, true, true);
        float[][] initialCostValue = new float[SYSTEM_SIZE][2];

        for (int index = 0; index < mKeySet.size(); index++) {
            LccCostData costData = mCostDataHashMap.get(mKeySet.get(mKeySet.size() - 1 - index));
            initialCostValue[index][0] = (float)costData.getEquipment();
            initialCostValue[index][1] = (float)costData.getInstallation() + Float.MIN_VALUE;
        }

        String[] initialCost = {"Equipment", "Installation"};
        setData(initialCostValue, mInitialCostChart, initialCost, 0);

        // The LCC title receives the analysis period from LccUnit.lccYear and the currency; the
        // same period string sizes the line chart in drawGraphOnlyPdf.
        String lccTitleText = String.format(getString(R.string.result_lcc_comparison), LccUnit.lccYear(mContext), LccUnit.LccCurrency(mContext));
        ((TextView)findViewById(R.id.lcc_comparison_text)).setText(lccTitleText);
        mLccComparisonChart = (HorizontalBarChart)findViewById(R.id.chart_lcc_comparison);
        initChart(mLccComparisonChart, reverseSystemList, true, true);
        float[][] lccValue = new float[SYSTEM_SIZE][3];

        for (int index = 0; index < mKeySet.size(); index++) {
            LccCostData costData = mCostDataHashMap.get(mKeySet.get(mKeySet.size() - 1 - index));
            // Stack order is initial cost, N-year maintenance, N-year operation, matching lccCost
            // and the three LCC_COLORS.
            lccValue[index][0] = (float)costData.getInitialCost();
            lccValue[index][1] = (float)costData.getnYearsMaintenanceCost();
            lccValue[index][2] = (float)costData.getnYearsOperationCost() + Float.MIN_VALUE;
        }
        String[] lccCost = {"Initial Cost", "Maintenance Cost", "Operation Cost"};
        setData(lccValue, mLccComparisonChart, lccCost, 0);
    }

    /**
     * Builds the temperature-load line chart, the grouped monthly energy bars and the N-year
     * cumulative LCC line chart. Like drawGraph, it reads mKeySet, so it must run after
     * getResultData.
     */
    private void drawGraphOnlyPdf() {
        mTempLoadLineChart = (LineChart)findViewById(R.id.lcc_temp_load_line_graph);
        mTempLoadLineChart.setNoDataText(getString(R.string.msg_graph_warning));
        mTempLoadLineChart.setNoDataTextColor(Color.RED);

        // Loads come from the first key's system data; an empty string counts as 0.0 before the
        // mode zeroes the excluded side.
        String coolingLoad = mExpandableListDetail.get(mKeySet.get(0)).coolLoad;
        String heatingLoad = mExpandableListDetail.get(mKeySet.get(0)).heatLoad;
        double cool = coolingLoad.equals("") ? 0.0:Double.parseDouble(coolingLoad);
        double heat = heatingLoad.equals("") ? 0.0:Double.parseDouble(heatingLoad);
        // operation mode 1: heating only, 0: cooling only
        if(mOperationMode == 1){
            cool = 0;
        }
        else if(mOperationMode == 0){
            heat = 0;
        }
        // The chart is drawn only when the cooling design temperature exceeds the heating one and
        // both off temperatures lie strictly between them. Example: heating -10, cooling 33,
        // off-cool 15, off-heat 18 passes; off-cool 40 fails and the chart is cleared, showing
        // msg_graph_warning.
        boolean otDBDiff = mOACoolTemp > mOAHeatTemp;
        boolean offDBDiffPatterns = (mOffCoolTemp > mOAHeatTemp) && (mOffCoolTemp < mOACoolTemp) && (mOffHeatTemp > mOAHeatTemp) && (mOffHeatTemp < mOACoolTemp);

        if(otDBDiff && offDBDiffPatterns) {
            final ArrayList<String> xAxisLabel = new ArrayList<>();
            xAxisLabel.clear();
            float[][] tempLoad;
            // X positions are equally spaced indices, not temperatures; labels carry the actual
            // values. Equal off temperatures give three points: heating load at the heating design
            // point, cooling load at the cooling design point, zero at the shared off point.
            if (mOffCoolTemp == mOffHeatTemp) {
                tempLoad = new float[2][3];
                xAxisLabel.add(String.valueOf(mOAHeatTemp));
                xAxisLabel.add(String.valueOf(mOffHeatTemp));
                xAxisLabel.add(String.valueOf(mOACoolTemp));
                tempLoad[0][0] = 0;
                tempLoad[0][1] = 0;
                tempLoad[0][2] = (float) cool;
                tempLoad[1][0] = (float) heat;
                tempLoad[1][1] = 0;
                tempLoad[1][2] = 0;
            } else {
                // With off-cool above off-heat there is a dead band between them, so each line is
                // zero everywhere except at its own design point.
                if (mOffCoolTemp > mOffHeatTemp) {
                    tempLoad = new float[2][4];
                    xAxisLabel.add(String.valueOf(mOAHeatTemp));
                    xAxisLabel.add(String.valueOf(mOffHeatTemp));
                    xAxisLabel.add(String.valueOf(mOffCoolTemp));
                    xAxisLabel.add(String.valueOf(mOACoolTemp));
                    tempLoad[0][0] = 0;
                    tempLoad[0][1] = 0;
                    tempLoad[0][2] = 0;
                    tempLoad[0][3] = (float) cool;
                    tempLoad[1][0] = (float) heat;
                    tempLoad[1][1] = 0;
                    tempLoad[1][2] = 0;
                    tempLoad[1][3] = 0;

                } else {
                    // With off-cool below off-heat the two ranges overlap, so each line reaches
                    // half its load at the inner point. Example: cool 100, heat 80 gives cooling
                    // 0, 0, 50, 100 and heating 80, 40, 0, 0 across heating-design, off-cool,
                    // off-heat, cooling-design.
                    tempLoad = new float[2][4];
                    xAxisLabel.add(String.valueOf(mOAHeatTemp));
                    xAxisLabel.add(String.valueOf(mOffCoolTemp));
                    xAxisLabel.add(String.valueOf(mOffHeatTemp));
                    xAxisLabel.add(String.valueOf(mOACoolTemp));
                    tempLoad[0][0] = 0;
                    tempLoad[0][1] = 0;
                    tempLoad[0][2] = (float) (cool / 2.0);
                    tempLoad[0][3] = (float) cool;
                    tempLoad[1][0] = (float) heat;
                    tempLoad[1][1] = (float) (heat / 2.0);
                    tempLoad[1][2] = 0;
                    tempLoad[1][3] = 0;
                }
            }

            String[] tempLoadTitle = { "Cooling Load", "Heating Load"};

            XAxis tempLoadXAxis = mTempLoadLineChart.getXAxis();
            tempLoadXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            tempLoadXAxis.setTextColor(getResources().getColor(R.color.main_title_color));
            tempLoadXAxis.setDrawLabels(true);
            tempLoadXAxis.setGranularity(1f);
            tempLoadXAxis.setTextSize(16f);
            tempLoadXAxis.setLabelCount(10);
            // Turns an index back into its temperature label plus the unit; an index past the last
            // label, which the ten requested labels can produce, is shown as "0".
            tempLoadXAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    int index = (int)value;

                    if (index < xAxisLabel.size()) {
                        return xAxisLabel.get(index)+LccUnit.C(mContext);
                    }
                    return "0";
                }
            });

            YAxis tempLoadYAxis = mTempLoadLineChart.getAxisLeft();
            tempLoadYAxis.setTextColor(getResources().getColor(R.color.main_title_color));
            tempLoadYAxis.setDrawGridLines(false);
            tempLoadYAxis.setTextSize(16f);
            // Loads are non-negative, so the left axis is pinned at zero rather than scaled to the
            // data minimum.
            tempLoadYAxis.setAxisMinimum(0.0f);

            YAxis rAxis = mTempLoadLineChart.getAxisRight();
            rAxis.setDrawLabels(false);
            rAxis.setDrawAxisLine(false);
            rAxis.setDrawGridLines(false);

            Description description = new Description();
            description.setText("");

            Legend legend = mTempLoadLineChart.getLegend();
            legend.setDrawInside(false);
            legend.setFormSize(10f);
            legend.setXEntrySpace(6f);
            legend.setTextSize(16f);
            legend.setFormLineWidth(5);
            legend.setEnabled(true);

            Drawable[] drawables = new Drawable[2];
            drawables[0] = ContextCompat.getDrawable(this, R.drawable.fade_blue);
            drawables[1] = ContextCompat.getDrawable(this, R.drawable.fade_red);

            ArrayList<ILineDataSet> tempLoadSets = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                ArrayList<Entry> tempLoadEntries = new ArrayList<>();
                for (int j = 0; j < tempLoad[i].length; j++) {
                    float load = tempLoad[i][j];
                    tempLoadEntries.add(new Entry(j, load));
                }

                LineDataSet dataSet = new LineDataSet(tempLoadEntries, tempLoadTitle[i]);

                dataSet.setDrawCircles(false);
                dataSet.setDrawCircleHole(false);
                dataSet.setDrawValues(false);
                dataSet.setValueTextSize(12f);
                dataSet.setFormLineWidth(12f);
                dataSet.setLineWidth(2f);
                dataSet.setColor(PAYBACK_LINE_GRAPH_COLORS[i]);
                dataSet.setCircleColor(PAYBACK_LINE_GRAPH_COLORS[i]);

                dataSet.setFillDrawable(drawables[i]);

                dataSet.setDrawFilled(true);
                tempLoadSets.add(dataSet);
            }

            LineData lineData = new LineData(tempLoadSets);
            lineData.setValueTextSize(15f);

            // Extra right offset leaves room for the last temperature label; touch is off, so the
            // chart is static like the bar charts.
            mTempLoadLineChart.setExtraOffsets(10, 0, 30, 0);
            mTempLoadLineChart.setTouchEnabled(false);
            mTempLoadLineChart.setDoubleTapToZoomEnabled(false);
            mTempLoadLineChart.setDrawGridBackground(false);
            mTempLoadLineChart.setDescription(description);
            mTempLoadLineChart.animateY(ANIMATION_DURATION);
            mTempLoadLineChart.setData(lineData);
        } else {
            mTempLoadLineChart.clear();
        }
        mTempLoadLineChart.invalidate();

        // Monthly bars use 12 fixed month labels; initChart with orientation true but showLegend
        // false ends up with the legend disabled.
        ArrayList<String> monthAxis = new ArrayList<>(Arrays.asList("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"));
        mMonthlyEnergyChart= (BarChart)findViewById(R.id.chart_monthly_energy);
        initChart(mMonthlyEnergyChart, monthAxis, true, false);
        float[][] monthlyValue = new float[SYSTEM_SIZE][12];

        for (int i = 0; i < mKeySet.size(); i++) {
            LccEnergyData energyData = mEnergyDataHashMap.get(mKeySet.get(i));
            double[] values = energyData.getTotalMonthlySum();

            // Each system's getTotalMonthlySum() must have at least 12 entries; exactly the first
            // 12 are charted.
            for (int j = 0; j < 12; j++) {
                monthlyValue[i][j] = (float)values[j];
            }
        }

        String[] system = new String[mKeySet.size()];
        system = mKeySet.toArray(system);
        setGroupData(monthlyValue, mMonthlyEnergyChart, system);

        mLccLineChart = (LineChart)findViewById(R.id.lcc_n_year_graph);

        // Period length comes from LccUnit.lccYear as text and is parsed as an integer; it sets
        // both the row length and the axis labels.
        int lccYear = Integer.parseInt(LccUnit.lccYear(mContext));
        float[][] nYearsLccValue = new float[SYSTEM_SIZE][lccYear];
        ArrayList<String> sAxis = new ArrayList<>();
        // The increment happens inside the body so labels start at 1: for 20 years the labels are
        // "1" to "20", and Entry x = 0 is shown as year 1.
        for (int i = 0; i < lccYear;) {
            int j = ++i;
            sAxis.add(String.valueOf(j));
        }

        XAxis sXAxis = mLccLineChart.getXAxis();
        sXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        sXAxis.setTextColor(getResources().getColor(R.color.main_title_color));
        sXAxis.setDrawLabels(true);
        sXAxis.setGranularity(1f);
        sXAxis.setTextSize(16f);
        // Up to 14 labels are requested; with granularity 1 the library may show fewer for long
        // periods.
        sXAxis.setLabelCount(14);
        sXAxis.setValueFormatter(new IndexAxisValueFormatter(sAxis));

        YAxis lYAxis = mLccLineChart.getAxisLeft();
        lYAxis.setTextColor(getResources().getColor(R.color.main_title_color));
        lYAxis.setDrawGridLines(false);
        lYAxis.setTextSize(16f);

        YAxis lrAxis = mLccLineChart.getAxisRight();
        lrAxis.setDrawLabels(false);
        lrAxis.setDrawAxisLine(false);
        lrAxis.setDrawGridLines(false);

        Description lDescription = new Description();
        lDescription.setText("");

        Legend lLegend = mLccLineChart.getLegend();
        lLegend.setDrawInside(false);
        lLegend.setFormSize(10f);
        lLegend.setXEntrySpace(6f);
        lLegend.setTextSize(16f);
        lLegend.setFormLineWidth(5);
        lLegend.setEnabled(true);

        // Each system's getnYearsCost() must have at least lccYear entries; the value at index j
        // is the cumulative cost shown for year j + 1.
        for (int i = 0; i < mKeySet.size(); i++) {
            LccCostData lccData = mCostDataHashMap.get(mKeySet.get(i));

            for (int j = 0; j < lccYear; j++) {
                nYearsLccValue[i][j] = (float)lccData.getnYearsCost()[j];
            }
        }

        // Line i is labelled with the i-th of these four fixed resources by position, independent
        // of which key sits at position i of mKeySet.
        String[] dataset = new String[SYSTEM_SIZE];
        dataset[0] = getString(R.string.sp_step5_proposed);
        dataset[1] = getString(R.string.sp_step5_base1);
        dataset[2] = getString(R.string.sp_step5_base2);
        dataset[3] = getString(R.string.sp_step5_base3);

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        for (int i = 0; i < mKeySet.size(); i++) {
            ArrayList<Entry> entry = new ArrayList<>();
            for (int j = 0; j < nYearsLccValue[i].length; j++) {
                float energy = nYearsLccValue[i][j];
                entry.add(new Entry(j, energy));
            }

            LineDataSet lineDataSet = new LineDataSet(entry, dataset[i]);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setDrawValues(false);
            lineDataSet.setValueTextSize(12f);
            lineDataSet.setFormLineWidth(12f);
            lineDataSet.setLineWidth(3f);
            lineDataSet.setColor(ENERGY_COLORS[i]);
            lineDataSet.setCircleColor(ENERGY_COLORS[i]);

            lineDataSets.add(lineDataSet);
        }

        LineData lineData = new LineData(lineDataSets);
        lineData.setValueTextSize(12f);

        mLccLineChart.setTouchEnabled(false);
        mLccLineChart.setDoubleTapToZoomEnabled(false);
        mLccLineChart.setDrawGridBackground(false);
        mLccLineChart.setDescription(lDescription);
        mLccLineChart.animateY(ANIMATION_DURATION);
        mLccLineChart.setData(lineData);
        mLccLineChart.invalidate();
    }

    /**
     * Applies shared styling to every bar chart: index labels from axis, right axis from zero
     * without labels, left-axis labels inside the plot, no touch, no zoom, and the shared
     * animation. orientation true gives a horizontal legend at bottom-left; false hides both the
     * legend and the left-axis labels.
     */
    private void initChart(BarChart chart, ArrayList<String> axis, boolean orientation, boolean showLegend) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        // Labels are looked up by integer x, so axis must list names in the same order as the
        // value rows passed later to setData or setGroupData.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(axis));
        xAxis.setTextColor(getResources().getColor(R.color.main_title_color));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawLabels(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        chart.setDrawGridBackground(false);
        chart.isAutoScaleMinMaxEnabled();
        chart.setOnChartValueSelectedListener(this);

        Description description = chart.getDescription();
        description.setEnabled(false);

        chart.setTouchEnabled(false);
        chart.setMaxVisibleValueCount(40);
        chart.setPinchZoom(false);

        chart.setScaleEnabled(false);
        chart.setDrawBarShadow(false);

        chart.setDrawValueAboveBar(true);
        chart.setHighlightFullBarEnabled(false);

        chart.animateY(ANIMATION_DURATION);

        Legend l = chart.getLegend();
        l.setOrientation((orientation ? Legend.LegendOrientation.HORIZONTAL: Legend.LegendOrientation.VERTICAL));
        l.setDrawInside(false);
        l.setFormSize(10f);
        l.setXEntrySpace(5f);
        l.setTextSize(13f);
        l.setFormLineWidth(5);

        if (orientation) {
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        } else {
            l.setEnabled(false);
            leftAxis.setDrawLabels(false);
        }

        // showLegend false overrides the orientation choice, so a horizontal legend is still
        // hidden.
        if (!showLegend) {
            l.setEnabled(false);
        }
    }

    /**
     * Creates one BarDataSet with one stacked BarEntry per system, rows 0 to mKeySet.size() - 1,
     * and uses system as the stack labels. value must have at least that many rows, and its row
     * width sets the stack count passed to MyAxisFormatter.
     */
    private void setData(float[][] value, BarChart chart, String[] system, int digit) {
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < mKeySet.size(); i++) {
            entries.add(new BarEntry(i, value[i]));
        }

        BarDataSet set1 = new BarDataSet(entries, "");
        set1.setDrawIcons(false);
        // Colours are chosen by chart identity, so chart must already be stored in its field; any
        // other chart gets MATERIAL_COLORS.
        set1.setColors(getColors(system.length, chart));
        set1.setStackLabels(system);
        set1.setFormLineWidth(12f);

        dataSets.add(set1);

        // A fresh formatter per chart keeps its running stack total separate; digit 0, as passed
        // by every caller here, prints whole numbers.
        MyAxisFormatter axisFormatter = new MyAxisFormatter(value[0].length, digit);

        BarData chartData = new BarData(dataSets);
        chartData.setValueTextSize(12f);
        chartData.setBarWidth(0.4f);
        set1.setDrawValues(true);
        chartData.setValueFormatter(axisFormatter);
        chartData.setValueTextColor(getResources().getColor(R.color.main_title_color));
        chart.setData(chartData);
        chart.setFitBars(true);
        chart.invalidate();
    }

    /**
     * Draws one BarDataSet per system across the months and, with two or more systems, groups them
     * side by side. entries must have a row per key and the labels in system must be in mKeySet
     * order.
     */
    private void setGroupData(float[][] entries, BarChart chart, String[] system) {
        float width = 0.0f;

        chart.getXAxis().setLabelCount(entries[0].length);
        LinkedHashMap<String, List<BarEntry>> dataMap = new LinkedHashMap<>();

        for (int i = 0; i < mKeySet.size(); i++) {
            List<BarEntry> e = new ArrayList<>();
            for (int j = 0; j < entries[0].length; j++) {
                e.add(new BarEntry(j, entries[i][j]));
            }
            dataMap.put(mKeySet.get(i), e);
        }

        List<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        for (int i = 0; i < mKeySet.size(); i++) {
            dataSets.add(new BarDataSet(dataMap.get(mKeySet.get(i)), system[i]));
            dataSets.get(i).setColor(MATERIAL_COLORS[i]);
        }

        List<IBarDataSet> iBarDataSets = new ArrayList<>(dataSets);
        BarData chartData = new BarData(iBarDataSets);
        chartData.setDrawValues(false);
        chartData.setValueTextSize(10f);
        chartData.setValueTextColor(getResources().getColor(R.color.main_title_color));

        // Bar width and spacing depend on the system count. With the library's grouping, a group
        // spans groupSpace plus n × (barWidth + barSpace): 0.26 + 2 × 0.35 = 0.96, 0.2 + 3 × 0.25
        // = 0.95 and 0.2 + 4 × 0.19 = 0.96 x-units. A single system is not grouped and keeps bars
        // centred on each month index.
        if (mKeySet.size() == 1) {
            width = 0.30f;
            chartData.setBarWidth(width);
            chart.setData(chartData);
        } else if (mKeySet.size() == 2) {
            width = 0.20f;
            chartData.setBarWidth(width);
            chart.setData(chartData);
            chart.groupBars(0.0f, 0.26f, 0.15f);
        } else if (mKeySet.size() == 3) {
            width = 0.20f;
            chartData.setBarWidth(width);
            chart.setData(chartData);
            chart.groupBars(0.0f, 0.2f, 0.05f);
        } else if (mKeySet.size() == 4) {
            width = 0.12f;
            chartData.setBarWidth(width);
            chart.setData(chartData);
            chart.groupBars(0.0f, 0.2f, 0.07f);
        }
        chart.setFitBars(true);
        chart.invalidate();
    }

    /**
     * Copies the first size colours from the palette matching the chart reference; size comes from
     * the stack-label count, so it must not exceed that palette's length.
     */
    private int[] getColors(int size, BarChart chart) {
        int[] cList = new int[size];

        if (chart == mAnnualEnergyChart) {
            System.arraycopy(ENERGY_COLORS, 0, cList, 0, size);

        } else if (chart == mAnnualCostChart) {
            System.arraycopy(ANNUAL_COST_COLORS, 0, cList, 0, size);

        } else if (chart == mInitialCostChart) {
            System.arraycopy(INITIAL_COST_COLORS, 0, cList, 0, size);

        } else if (chart == mLccComparisonChart) {
            System.arraycopy(LCC_COLORS, 0, cList, 0, size);
        } else if (chart == mAnnualCO2Chart) {
            System.arraycopy(CO2_COLORS, 0, cList, 0, size);
        } else {
            System.arraycopy(MATERIAL_COLORS, 0, cList, 0, size);
        }

        return cList;
    }

    /**
     * Value formatter for stacked bars that shows only each stack's total, on its last segment,
     * and leaves the other segments blank. It keeps a running count across calls, so it relies on
     * the chart requesting segment values in order, stack by stack.
     */
    private class MyAxisFormatter extends ValueFormatter {
        private DecimalFormat mFormat;
        int stackCount;
        int toggle = 0;
        float totalVal = 0;

        /**
         * digit sets the decimals: 0 gives "###,###,###,##0", 2 gives "###,###,###,##0.00".
         * Grouping follows the default locale, so 12345.6 with digit 0 prints as "12,346" in an
         * English locale.
         */
        public MyAxisFormatter(int stackCount, int digit) {
            this.stackCount = stackCount;
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < digit; j++) {
                if (j == 0) {
                    sb.append(".");
                }
                sb.append("0");
            }
            mFormat = new DecimalFormat("###,###,###,##0" + sb.toString());
        }

        /**
         * Trace for a three-segment stack a, b, c: toggle 0 resets the total to a and returns "",
         * toggle 1 adds b and returns "", toggle 2 adds c and returns the formatted a + b + c.
         * toggle then reaches 3, which restarts the cycle for the next bar. A single-value stack
         * is formatted directly.
         */
        @Override
        public String getFormattedValue(float value) {
            if (stackCount == 1) {
                totalVal = value;
                return mFormat.format(value);
            } else {
                if (toggle % stackCount == stackCount  - 1) {
                    toggle++;
                    totalVal += value;
                    return mFormat.format(totalVal);

                }else if (toggle % stackCount == 0) {
                    toggle++;
                    totalVal = value;

                    return "";
                } else {
                    toggle++;
                    totalVal += value;

                    return "";
                }
            }
        }
    }

    /**
     * Prepares the share button in a disabled, "preparing" state and starts the two events that
     * mHandler waits for; the click only shows the report dialog, which calls makePDFReport on
     * confirmation.
     */
    private void setPDFShare() {
        mShareBtn = findViewById(R.id.bottom_button_layout).findViewById(R.id.command_share);
        mShareBtn.setVisibility(View.VISIBLE);
        mShareBtn.setEnabled(false);
        mShareBtn.setText(getText(R.string.pdf_preparing_guide_text));
        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLccReportDialog.show();
            }
        });

        // Fonts are loaded off the main thread; the result is handed over through mFont, and
        // SET_FONT is sent afterwards so the handler sees the fonts as ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mFont = LccUtil.getFont();
                mHandler.sendEmptyMessage(SET_FONT);
            }
        }).start();

        // Fires once the chart animation time has elapsed; together with SET_FONT this enables the
        // button.
        mHandler.sendEmptyMessageDelayed(END_ANIMATION, ANIMATION_DURATION);
    }

    /**
     * Fills the report-only views that makePDFReport later snapshots: design conditions and
     * schedules, balance points, building data, prices, system comparison, annual and monthly
     * energy, LCC costs, payback and the climate-zone texts. It reads mElectCost and mCO2Elect, so
     * setBasicInfo and drawGraph must run first.
     */
    private void setTablesForReport() {
        LinearLayout layoutTmp = null;

        // Loads are taken from the first key's system data, as in drawGraphOnlyPdf; empty strings
        // are printed as "0 " before the unit.
        String coolingLoad = mExpandableListDetail.get(mKeySet.get(0)).coolLoad;
        String heatingLoad = mExpandableListDetail.get(mKeySet.get(0)).heatLoad;

        String coolOA = "";
        String heatOA = "";
        String coolRA = "";
        String heatRA = "";
        String coolLoad = "";
        String heatLoad = "";

        // Mode 1 blanks every cooling field with OFF, mode 0 every heating field, and any other
        // mode fills both sides with the value and its unit.
        if (mOperationMode == 1) {
            heatOA = mOAHeatTemp + LccUnit.C(mContext);
            heatRA = mRAHeatTemp + LccUnit.C(mContext);
            heatLoad = (heatingLoad.equals("") ? "0 " : heatingLoad + " ") + LccUnit.heatLoad(mContext);
            coolOA = OFF;
            coolRA = OFF;
            coolLoad = OFF;
        } else if (mOperationMode == 0) {
            coolOA = mOACoolTemp + LccUnit.C(mContext);
            coolRA = mRACoolTemp + LccUnit.C(mContext);
            coolLoad = (coolingLoad.equals("") ? "0 " : coolingLoad + " ") + LccUnit.coolLoad(mContext);
            heatOA = OFF;
            heatRA = OFF;
            heatLoad = OFF;
        } else {
            coolOA = mOACoolTemp + LccUnit.C(mContext);
            heatOA = mOAHeatTemp + LccUnit.C(mContext);
            coolRA = mRACoolTemp + LccUnit.C(mContext);
            heatRA = mRAHeatTemp + LccUnit.C(mContext);
            coolLoad = (coolingLoad.equals("") ? "0 " : coolingLoad + " ") + LccUnit.coolLoad(mContext);
            heatLoad = (heatingLoad.equals("") ? "0 " : heatingLoad + " ") + LccUnit.heatLoad(mContext);
        }

        /* Design Condition */
        layoutTmp = (LinearLayout) findViewById(R.id.cooling_design_condition);
        ((TextView) layoutTmp.findViewById(R.id.report_design_condition_title)).setText(R.string.lcc_report_cooling_design_condition);
        // The cooling schedule block is filled unless the mode is heating only; its title is set
        // in every mode.
        if (mOperationMode != 1) {
            ((TextView) layoutTmp.findViewById(R.id.report_outdoor_air)).setText(coolOA);
            ((TextView) layoutTmp.findViewById(R.id.report_room_air)).setText(coolRA);

            TextView[] monthArray = {
                    ((TextView) layoutTmp.findViewById(R.id.jan)),
                    ((TextView) layoutTmp.findViewById(R.id.feb)),
                    ((TextView) layoutTmp.findViewById(R.id.mar)),
                    ((TextView) layoutTmp.findViewById(R.id.apr)),
                    ((TextView) layoutTmp.findViewById(R.id.may)),
                    ((TextView) layoutTmp.findViewById(R.id.jun)),
                    ((TextView) layoutTmp.findViewById(R.id.jul)),
                    ((TextView) layoutTmp.findViewById(R.id.aug)),
                    ((TextView) layoutTmp.findViewById(R.id.sep)),
                    ((TextView) layoutTmp.findViewById(R.id.oct)),
                    ((TextView) layoutTmp.findViewById(R.id.nov)),
                    ((TextView) layoutTmp.findViewById(R.id.dec)),
            };

            for (int index = 0; index < 12; index++) {
                // Each month, day and hour cell shows ON when its flag is true and OFF otherwise,
                // using list index 0 for months, 1 for days and 2 for hours.
                monthArray[index].setText(mCoolingPeriodList.get(0)[index] ? ON : OFF);
            }

            TextView[] daysArray = {
                    ((TextView) layoutTmp.findViewById(R.id.mon)),
                    ((TextView) layoutTmp.findViewById(R.id.tue)),
                    ((TextView) layoutTmp.findViewById(R.id.wed)),
                    ((TextView) layoutTmp.findViewById(R.id.thu)),
                    ((TextView) layoutTmp.findViewById(R.id.fri)),
                    ((TextView) layoutTmp.findViewById(R.id.sat)),
                    ((TextView) layoutTmp.findViewById(R.id.sun)),
            };

            for (int index = 0; index < 7; index++) {
                daysArray[index].setText(mCoolingPeriodList.get(1)[index] ? ON : OFF);
            }

            TextView[] timeArray = {
                    ((TextView) layoutTmp.findViewById(R.id.hour_1)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_2)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_3)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_4)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_5)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_6)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_7)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_8)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_9)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_10)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_11)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_12)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_13)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_14)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_15)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_16)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_17)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_18)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_19)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_20)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_21)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_22)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_23)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_24)),
            };

            for (int index = 0; index < 24; index++) {
                timeArray[index].setText(mCoolingPeriodList.get(2)[index] ? ON : OFF);
            }
        }

        layoutTmp = (LinearLayout) findViewById(R.id.heating_design_condition);
        ((TextView) layoutTmp.findViewById(R.id.report_design_condition_title)).setText(R.string.lcc_report_heating_design_condition);
        // Mirrors the cooling block for heating and is skipped only in cooling-only mode.
        if (mOperationMode != 0) {
            ((TextView) layoutTmp.findViewById(R.id.report_outdoor_air)).setText(heatOA);
            ((TextView) layoutTmp.findViewById(R.id.report_room_air)).setText(heatRA);

            TextView[] monthArray = {
                    ((TextView) layoutTmp.findViewById(R.id.jan)),
                    ((TextView) layoutTmp.findViewById(R.id.feb)),
                    ((TextView) layoutTmp.findViewById(R.id.mar)),
                    ((TextView) layoutTmp.findViewById(R.id.apr)),
                    ((TextView) layoutTmp.findViewById(R.id.may)),
                    ((TextView) layoutTmp.findViewById(R.id.jun)),
                    ((TextView) layoutTmp.findViewById(R.id.jul)),
                    ((TextView) layoutTmp.findViewById(R.id.aug)),
                    ((TextView) layoutTmp.findViewById(R.id.sep)),
                    ((TextView) layoutTmp.findViewById(R.id.oct)),
                    ((TextView) layoutTmp.findViewById(R.id.nov)),
                    ((TextView) layoutTmp.findViewById(R.id.dec)),
            };

            for (int index = 0; index < 12; index++) {
                monthArray[index].setText(mHeatingPeriodList.get(0)[index] ? ON : OFF);
            }

            TextView[] daysArray = {
                    ((TextView) layoutTmp.findViewById(R.id.mon)),
                    ((TextView) layoutTmp.findViewById(R.id.tue)),
                    ((TextView) layoutTmp.findViewById(R.id.wed)),
                    ((TextView) layoutTmp.findViewById(R.id.thu)),
                    ((TextView) layoutTmp.findViewById(R.id.fri)),
                    ((TextView) layoutTmp.findViewById(R.id.sat)),
                    ((TextView) layoutTmp.findViewById(R.id.sun)),
            };

            for (int index = 0; index < 7; index++) {
                daysArray[index].setText(mHeatingPeriodList.get(1)[index] ? ON : OFF);
            }

            TextView[] timeArray = {
                    ((TextView) layoutTmp.findViewById(R.id.hour_1)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_2)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_3)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_4)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_5)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_6)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_7)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_8)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_9)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_10)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_11)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_12)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_13)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_14)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_15)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_16)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_17)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_18)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_19)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_20)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_21)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_22)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_23)),
                    ((TextView) layoutTmp.findViewById(R.id.hour_24)),
            };

            for (int index = 0; index < 24; index++) {
                timeArray[index].setText(mHeatingPeriodList.get(2)[index] ? ON : OFF);
            }
        }

        /* Balance Point */
        String ebp = "";
        String tbp = "";
        layoutTmp = (LinearLayout) findViewById(R.id.economic_balance_point);
        ((TextView) layoutTmp.findViewById(R.id.report_balance_point_title)).setText(R.string.result_economic_balance_point);
        layoutTmp = (LinearLayout) findViewById(R.id.thermal_balance_point);
        ((TextView) layoutTmp.findViewById(R.id.report_balance_point_title)).setText(R.string.result_thermal_balance_point);

        // Balance-point cells are filled only for the A_COIL proposed system, with the same unit
        // conversion as setBasicInfo; the titles are set in every case.
        LccExpendData systemData = mExpandableListDetail.get(getString(R.string.sp_step5_proposed));
        LccEnergyData energyData = mEnergyDataHashMap.get(getString(R.string.sp_step5_proposed));

        if(systemData.systemTypeData.systemCode.equals(A_COIL)){
            if(LccUnit.C(mContext).equals(getString(R.string.title_unit_temp_sub2))){
                ebp = LccUnit.convertCtoF(energyData.getEconomicBalancePoint()) + " " + LccUnit.C(mContext);
                tbp = LccUnit.convertCtoF(energyData.getThermalBalancePoint()) + " " + LccUnit.C(mContext);
            }else{
                ebp = energyData.getEconomicBalancePoint() + " " + LccUnit.C(mContext);
                tbp = energyData.getThermalBalancePoint() + " " + LccUnit.C(mContext);
            }
            layoutTmp = (LinearLayout) findViewById(R.id.economic_balance_point);
            ((TextView) layoutTmp.findViewById(R.id.report_proposed_bp)).setText(ebp);
            layoutTmp = (LinearLayout) findViewById(R.id.thermal_balance_point);
            ((TextView) layoutTmp.findViewById(R.id.report_proposed_bp)).setText(tbp);
        }

        /* Building Information */
        layoutTmp = (LinearLayout) findViewById(R.id.building_information);
        ((TextView) layoutTmp.findViewById(R.id.report_building_type)).setText(mBuildingType);
        ((TextView) layoutTmp.findViewById(R.id.report_cooling)).setText(coolLoad);
        ((TextView) layoutTmp.findViewById(R.id.report_heating)).setText(heatLoad);

        /* Energy Cost */
        layoutTmp = (LinearLayout) findViewById(R.id.energy_cost);
        ((TextView) layoutTmp.findViewById(R.id.report_elect_cost)).setText(mElectCost);
        ((TextView) layoutTmp.findViewById(R.id.report_gas_lng_cost)).setText(mGasLngCost);
        ((TextView) layoutTmp.findViewById(R.id.report_gas_lpg_cost)).setText(mGasLpgCost);
        ((TextView) layoutTmp.findViewById(R.id.report_oil_cost)).setText(mOilCost);
        ((TextView) layoutTmp.findViewById(R.id.report_elect_co2)).setText(String.valueOf(mCO2Elect));
        ((TextView) layoutTmp.findViewById(R.id.report_gas_co2)).setText(String.valueOf(mCO2Gas));

        // The EER column header is set to LccUnit.unitCoolEff. Each row array holds system type,
        // model name, EER, heat source and COP, in that order.
        layoutTmp = (LinearLayout) findViewById(R.id.system_comparison);
        ((TextView) layoutTmp.findViewById(R.id.cool_eer_unit)).setText(LccUnit.unitCoolEff(mContext));

        TextView[] proposed = {
                ((TextView) layoutTmp.findViewById(R.id.proposed_system_type)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_model_name)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_eer)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_heat_source)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_cop)),
        };

        TextView[] altOne = {
                ((TextView) layoutTmp.findViewById(R.id.alt1_system_type)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_model_name)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_eer)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_heat_source)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_cop)),
        };

        TextView[] altTwo = {
                ((TextView) layoutTmp.findViewById(R.id.alt2_system_type)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_model_name)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_eer)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_heat_source)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_cop)),
        };

        TextView[] altThree = {
                ((TextView) layoutTmp.findViewById(R.id.alt3_system_type)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_model_name)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_eer)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_heat_source)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_cop)),
        };

        for (String key : mKeySet) {
            LccExpendData systemExpendData = mExpandableListDetail.get(key);

            // Rows are matched by key; any key other than proposed, base1 or base2 goes to the
            // third alternative row. A missing model leaves an empty cell rather than a stale
            // value.
            if (key.equals(getString(R.string.sp_step5_proposed))) {
                proposed[0].setText(systemExpendData.systemTypeData.systemName);
                if (systemExpendData.getSelectModel() != null) {
                    proposed[1].setText(systemExpendData.getSelectModel().modelName);
                } else {
                    proposed[1].setText("");
                }
                proposed[2].setText(String.valueOf(systemExpendData.coolEER));
                proposed[3].setText(systemExpendData.heatingData.systemName);
                proposed[4].setText(String.valueOf(systemExpendData.heatingCOP));
            } else if (key.equals(getString(R.string.sp_step5_base1))) {
                altOne[0].setText(systemExpendData.systemTypeData.systemName);
                if (systemExpendData.getSelectModel() != null) {
                    altOne[1].setText(systemExpendData.getSelectModel().modelName);
                } else {
                    altOne[1].setText("");
                }
                altOne[2].setText(String.valueOf(systemExpendData.coolEER));
                altOne[3].setText(systemExpendData.heatingData.systemName);
                altOne[4].setText(String.valueOf(systemExpendData.heatingCOP));
            } else if (key.equals(getString(R.string.sp_step5_base2))) {
                altTwo[0].setText(systemExpendData.systemTypeData.systemName);
                if (systemExpendData.getSelectModel() != null) {
                    altTwo[1].setText(systemExpendData.getSelectModel().modelName);
                } else {
                    altTwo[1].setText("");
                }
                altTwo[2].setText(String.valueOf(systemExpendData.coolEER));
                altTwo[3].setText(systemExpendData.heatingData.systemName);
                altTwo[4].setText(String.valueOf(systemExpendData.heatingCOP));
            } else {
                altThree[0].setText(systemExpendData.systemTypeData.systemName);
                if (systemExpendData.getSelectModel() != null) {
                    altThree[1].setText(systemExpendData.getSelectModel().modelName);
                } else {
                    altThree[1].setText("");
                }
                altThree[2].setText(String.valueOf(systemExpendData.coolEER));
                altThree[3].setText(systemExpendData.heatingData.systemName);
                altThree[4].setText(String.valueOf(systemExpendData.heatingCOP));
            }
        }

        /* Annual Energy Consumption */
        layoutTmp = (LinearLayout) findViewById(R.id.annual_energy_consumption);
        TextView proposedE[] = {
                ((TextView) layoutTmp.findViewById(R.id.proposed_system_type)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_cool_elect)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_heat_elect)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_heat_gas)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_vent_elect)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_vent_gas)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_total_elect)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_total_gas)),
        };

        TextView altOneE[] = {
                ((TextView) layoutTmp.findViewById(R.id.alt1_system_type)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_cool_elect)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_heat_elect)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_heat_gas)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_vent_elect)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_vent_gas)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_total_elect)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_total_gas)),
        };

        TextView altTwoE[] = {
                ((TextView) layoutTmp.findViewById(R.id.alt2_system_type)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_cool_elect)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_heat_elect)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_heat_gas)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_vent_elect)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_vent_gas)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_total_elect)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_total_gas)),
        };

        TextView altThreeE[] = {
                ((TextView) layoutTmp.findViewById(R.id.alt3_system_type)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_cool_elect)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_heat_elect)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_heat_gas)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_vent_elect)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_vent_gas)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_total_elect)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_total_gas)),
        };

        // Each row array holds system type, cooling electricity, heating electricity, heating gas,
        // ventilation electricity, ventilation gas, total electricity and total gas; values are
        // printed unrounded via String.valueOf.
        for (String key : mKeySet) {
            LccExpendData systemExpendData = mExpandableListDetail.get(key);
            LccEnergyData systemEnergyData = mEnergyDataHashMap.get(key);

            if (key.equals(getString(R.string.sp_step5_proposed))) {
                proposedE[0].setText(systemExpendData.systemTypeData.systemName);
                proposedE[1].setText(String.valueOf(systemEnergyData.getCoolingPISum()));
                proposedE[2].setText(String.valueOf(systemEnergyData.getHeatingPISum()));
                proposedE[3].setText(String.valueOf(systemEnergyData.getHeatingBoilerSum()));
                proposedE[4].setText(String.valueOf(systemEnergyData.getVentilationElectSum()));
                proposedE[5].setText(String.valueOf(systemEnergyData.getVentilationGasSum()));
                proposedE[6].setText(String.valueOf(systemEnergyData.getTotalElect()));
                proposedE[7].setText(String.valueOf(systemEnergyData.getTotalGas()));

            } else if (key.equals(getString(R.string.sp_step5_base1))) {
                altOneE[0].setText(systemExpendData.systemTypeData.systemName);
                altOneE[1].setText(String.valueOf(systemEnergyData.getCoolingPISum()));
                altOneE[2].setText(String.valueOf(systemEnergyData.getHeatingPISum()));
                altOneE[3].setText(String.valueOf(systemEnergyData.getHeatingBoilerSum()));
                altOneE[4].setText(String.valueOf(systemEnergyData.getVentilationElectSum()));
                altOneE[5].setText(String.valueOf(systemEnergyData.getVentilationGasSum()));
                altOneE[6].setText(String.valueOf(systemEnergyData.getTotalElect()));
                altOneE[7].setText(String.valueOf(systemEnergyData.getTotalGas()));

            } else if (key.equals(getString(R.string.sp_step5_base2))) {
                altTwoE[0].setText(systemExpendData.systemTypeData.systemName);
                altTwoE[1].setText(String.valueOf(systemEnergyData.getCoolingPISum()));
                altTwoE[2].setText(String.valueOf(systemEnergyData.getHeatingPISum()));
                altTwoE[3].setText(String.valueOf(systemEnergyData.getHeatingBoilerSum()));
                altTwoE[4].setText(String.valueOf(systemEnergyData.getVentilationElectSum()));
                altTwoE[5].setText(String.valueOf(systemEnergyData.getVentilationGasSum()));
                altTwoE[6].setText(String.valueOf(systemEnergyData.getTotalElect()));
                altTwoE[7].setText(String.valueOf(systemEnergyData.getTotalGas()));

            } else {
                altThreeE[0].setText(systemExpendData.systemTypeData.systemName);
                altThreeE[1].setText(String.valueOf(systemEnergyData.getCoolingPISum()));
                altThreeE[2].setText(String.valueOf(systemEnergyData.getHeatingPISum()));
                altThreeE[3].setText(String.valueOf(systemEnergyData.getHeatingBoilerSum()));
                altThreeE[4].setText(String.valueOf(systemEnergyData.getVentilationElectSum()));
                altThreeE[5].setText(String.valueOf(systemEnergyData.getVentilationGasSum()));
                altThreeE[6].setText(String.valueOf(systemEnergyData.getTotalElect()));
                altThreeE[7].setText(String.valueOf(systemEnergyData.getTotalGas()));
            }
        }

        /* Monthly Energy Consumption */
        layoutTmp = (LinearLayout) findViewById(R.id.monthly_energy_consumption_table);
        TextView proposedMonth[] = {
                ((TextView) layoutTmp.findViewById(R.id.proposed_1)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_2)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_3)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_4)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_5)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_6)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_7)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_8)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_9)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_10)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_11)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_12)),
        };

        TextView altOneMonth[] = {
                ((TextView) layoutTmp.findViewById(R.id.alt1_1)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_2)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_3)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_4)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_5)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_6)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_7)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_8)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_9)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_10)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_11)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_12)),
        };

        TextView altTwoMonth[] = {
                ((TextView) layoutTmp.findViewById(R.id.alt2_1)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_2)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_3)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_4)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_5)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_6)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_7)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_8)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_9)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_10)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_11)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_12)),
        };

        TextView altThreeMonth[] = {
                ((TextView) layoutTmp.findViewById(R.id.alt3_1)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_2)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_3)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_4)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_5)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_6)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_7)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_8)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_9)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_10)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_11)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_12)),
        };

        // Writes one cell per month for each system, matched by key as above; the loop runs over
        // the full monthly array, so it must not have more than the 12 cells each row provides.
        for (String key : mKeySet) {
            LccEnergyData systemEnergyData = mEnergyDataHashMap.get(key);
            double[] monthlyValues = systemEnergyData.getTotalMonthlySum();

            for (int i = 0; i < monthlyValues.length; i++) {
                if (key.equals(getString(R.string.sp_step5_proposed))) {
                    proposedMonth[i].setText(String.valueOf(monthlyValues[i]));
                } else if (key.equals(getString(R.string.sp_step5_base1))) {
                    altOneMonth[i].setText(String.valueOf(monthlyValues[i]));
                } else if (key.equals(getString(R.string.sp_step5_base2))) {
                    altTwoMonth[i].setText(String.valueOf(monthlyValues[i]));
                } else {
                    altThreeMonth[i].setText(String.valueOf(monthlyValues[i]));
                }
            }
        }

        /* Life Cycle Cost Analysis */
        layoutTmp = (LinearLayout) findViewById(R.id.life_cycle_cost_analysis);
        String nYearsTitle = String.format(getString(R.string.lcc_report_n_years_lcc), LccUnit.lccYear(mContext));
        ((TextView) layoutTmp.findViewById(R.id.n_years_lcc_title)).setText(nYearsTitle);

        TextView proposedLCC[] = {
                ((TextView) layoutTmp.findViewById(R.id.proposed_system_type)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_equipment)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_installation)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_initial_total)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_operation)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_maintenance)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_op_total)),
                ((TextView) layoutTmp.findViewById(R.id.proposed_n_years_lcc)),
        };

        TextView altOneLCC[] = {
                ((TextView) layoutTmp.findViewById(R.id.alt1_system_type)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_equipment)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_installation)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_initial_total)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_operation)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_maintenance)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_op_total)),
                ((TextView) layoutTmp.findViewById(R.id.alt1_n_years_lcc)),
        };

        TextView altTwoLCC[] = {
                ((TextView) layoutTmp.findViewById(R.id.alt2_system_type)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_equipment)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_installation)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_initial_total)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_operation)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_maintenance)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_op_total)),
                ((TextView) layoutTmp.findViewById(R.id.alt2_n_years_lcc)),
        };

        TextView altThreeLCC[] = {
                ((TextView) layoutTmp.findViewById(R.id.alt3_system_type)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_equipment)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_installation)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_initial_total)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_operation)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_maintenance)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_op_total)),
                ((TextView) layoutTmp.findViewById(R.id.alt3_n_years_lcc)),
        };

        // Each cost is rounded to one decimal with Math.round(x × 10) / 10.0, e.g. 1234.56 →
        // 12345.6 → 12346 → 1234.6.
        for (String key : mKeySet) {
            LccExpendData systemExpendData = mExpandableListDetail.get(key);
            LccCostData systemCostData = mCostDataHashMap.get(key);

            double equipmentCost = systemCostData.getEquipment();
            equipmentCost = Math.round(equipmentCost * 10) / 10.0;
            double installationCost = systemCostData.getInstallation();
            installationCost = Math.round(installationCost * 10) / 10.0;
            double initialTotal = systemCostData.getInitialCost();
            initialTotal = Math.round(initialTotal * 10) / 10.0;
            double operationCost = systemCostData.getOperation();
            operationCost = Math.round(operationCost * 10) / 10.0;
            double maintenanceCost = systemCostData.getMaintenance();
            maintenanceCost = Math.round(maintenanceCost * 10) / 10.0;
            // The O&M total is summed from the raw values before rounding: 100.04 + 200.04 =
            // 300.08 gives 300.1, while adding the rounded parts would give 300.0.
            double operationTotal = systemCostData.getOperation() + systemCostData.getMaintenance();
            operationTotal = Math.round(operationTotal * 10) / 10.0;
            // The N-year LCC cell takes the last cumulative value, index lccYears - 1, the same
            // final point drawn on the N-year line chart.
            int lccYears = Integer.parseInt(LccUnit.lccYear(mContext));
            double lccCost = systemCostData.getnYearsCost()[lccYears - 1];
            lccCost = Math.round(lccCost * 10) / 10.0;

            if (key.equals(getString(R.string.sp_step5_proposed))) {
                proposedLCC[0].setText(systemExpendData.systemTypeData.systemName);
                proposedLCC[1].setText(String.valueOf(equipmentCost));
                proposedLCC[2].setText(String.valueOf(installationCost));
                proposedLCC[3].setText(String.valueOf(initialTotal));
                proposedLCC[4].setText(String.valueOf(operationCost));
                proposedLCC[5].setText(String.valueOf(maintenanceCost));
                proposedLCC[6].setText(String.valueOf(operationTotal));
                proposedLCC[7].setText(String.valueOf(lccCost));

            } else if (key.equals(getString(R.string.sp_step5_base1))) {
                altOneLCC[0].setText(systemExpendData.systemTypeData.systemName);
                altOneLCC[1].setText(String.valueOf(equipmentCost));
                altOneLCC[2].setText(String.valueOf(installationCost));
                altOneLCC[3].setText(String.valueOf(initialTotal));
                altOneLCC[4].setText(String.valueOf(operationCost));
                altOneLCC[5].setText(String.valueOf(maintenanceCost));
                altOneLCC[6].setText(String.valueOf(operationTotal));
                altOneLCC[7].setText(String.valueOf(lccCost));

            } else if (key.equals(getString(R.string.sp_step5_base2))) {
                altTwoLCC[0].setText(systemExpendData.systemTypeData.systemName);
                altTwoLCC[1].setText(String.valueOf(equipmentCost));
                altTwoLCC[2].setText(String.valueOf(installationCost));
                altTwoLCC[3].setText(String.valueOf(initialTotal));
                altTwoLCC[4].setText(String.valueOf(operationCost));
                altTwoLCC[5].setText(String.valueOf(maintenanceCost));
                altTwoLCC[6].setText(String.valueOf(operationTotal));
                altTwoLCC[7].setText(String.valueOf(lccCost));

            } else {
                altThreeLCC[0].setText(systemExpendData.systemTypeData.systemName);
                altThreeLCC[1].setText(String.valueOf(equipmentCost));
                altThreeLCC[2].setText(String.valueOf(installationCost));
                altThreeLCC[3].setText(String.valueOf(initialTotal));
                altThreeLCC[4].setText(String.valueOf(operationCost));
                altThreeLCC[5].setText(String.valueOf(maintenanceCost));
                altThreeLCC[6].setText(String.valueOf(operationTotal));
                altThreeLCC[7].setText(String.valueOf(lccCost));
            }
        }

        /* Payback Year */
        layoutTmp = (LinearLayout) findViewById(R.id.payback_year);
        // Converts a fractional payback into years and months, rounding the months up; each key
        // needs a payback entry because the Double is unboxed.
        for (String key : mKeySet) {
            double paybackYear = mPaybackDataHashMap.get(key);

            int year = (int) Math.floor(paybackYear);
            // Example: 2.5 gives 2 years and ceil(6.0) = 6 months; 3.95 gives 3 years and
            // ceil(11.4) = 12 months, which the next check turns into 4 years 0 months.
            int month = (int) Math.ceil((paybackYear - year) * 12);

            if (month == 12) {
                year += 1;
                month = 0;
            }

            String payback = year + " Years " + month + " Months";
            // A negative payback or one beyond the analysis period prints "-"; a payback equal to
            // the period is still shown.
            if (paybackYear < 0 || (paybackYear > Double.parseDouble(LccUnit.lccYear(mContext)))) {
                payback = "-";
            }

            // Only alternatives have payback cells; the proposed key's entry is computed and then
            // dropped.
            if (key.equals(getString(R.string.sp_step5_base1))) {
                ((TextView)layoutTmp.findViewById(R.id.report_alt1_payback)).setText(payback);

            } else if (key.equals(getString(R.string.sp_step5_base2))) {
                ((TextView)layoutTmp.findViewById(R.id.report_alt2_payback)).setText(payback);

            } else if (key.equals(getString(R.string.sp_step5_base3))) {
                ((TextView)layoutTmp.findViewById(R.id.report_alt3_payback)).setText(payback);
            }
        }

        // The zone number is formatted into the zone_sub2 text even when it is 0.
        layoutTmp = (LinearLayout) findViewById(R.id.climate_zone);
        String zoneDescription = String.format(getString(R.string.lcc_report_zone_sub2), mZone);
        ((TextView)layoutTmp.findViewById(R.id.zone_sub2)).setText(zoneDescription);

        // Zones 1 to 6 set both description lines, zones 7 and 8 set only the first, and any other
        // value leaves both as in the layout.
        switch (mZone) {
            case 1:
                ((TextView)layoutTmp.findViewById(R.id.zone_sub3)).setText(getString(R.string.lcc_report_zone_1_sub3));
                ((TextView)layoutTmp.findViewById(R.id.zone_sub4)).setText(getString(R.string.lcc_report_zone_1_sub4));
                break;
            case 2:
                ((TextView)layoutTmp.findViewById(R.id.zone_sub3)).setText(getString(R.string.lcc_report_zone_2_sub3));
                ((TextView)layoutTmp.findViewById(R.id.zone_sub4)).setText(getString(R.string.lcc_report_zone_2_sub4));
                break;
            case 3:
                ((TextView)layoutTmp.findViewById(R.id.zone_sub3)).setText(getString(R.string.lcc_report_zone_3_sub3));
                ((TextView)layoutTmp.findViewById(R.id.zone_sub4)).setText(getString(R.string.lcc_report_zone_3_sub4));
                break;
            case 4:
                ((TextView)layoutTmp.findViewById(R.id.zone_sub3)).setText(getString(R.string.lcc_report_zone_4_sub3));
                ((TextView)layoutTmp.findViewById(R.id.zone_sub4)).setText(getString(R.string.lcc_report_zone_4_sub4));
                break;
            case 5:
                ((TextView)layoutTmp.findViewById(R.id.zone_sub3)).setText(getString(R.string.lcc_report_zone_5_sub3));
                ((TextView)layoutTmp.findViewById(R.id.zone_sub4)).setText(getString(R.string.lcc_report_zone_5_sub4));
                break;
            case 6:
                ((TextView)layoutTmp.findViewById(R.id.zone_sub3)).setText(getString(R.string.lcc_report_zone_6_sub3));
                ((TextView)layoutTmp.findViewById(R.id.zone_sub4)).setText(getString(R.string.lcc_report_zone_6_sub4));
                break;
            case 7:
                ((TextView)layoutTmp.findViewById(R.id.zone_sub3)).setText(getString(R.string.lcc_report_zone_7_sub3));
                break;
            case 8:
                ((TextView)layoutTmp.findViewById(R.id.zone_sub3)).setText(getString(R.string.lcc_report_zone_8_sub3));
                break;
            default:
                break;
        }
    }

    /**
     * Builds lcc_report.pdf in the app's files directory from snapshots of on-screen report
     * layouts, then opens it with a viewer. The steps are: render each layout to a JPEG file, draw
     * five A4 pages that place those files and text with mFont, save, delete the JPEGs and fire
     * ACTION_VIEW.
     */
    private void makePDFReport() {
        File pdfDir = mContext.getFilesDir();
        File pdf = new File(pdfDir, "lcc_report.pdf");

        // Any earlier report is removed first so the file written below is the only copy at that
        // name.
        if (pdf.exists()) {
            pdf.delete();
        }

        PDDocument doc = new PDDocument();

        // The array position is the image index used on the pages: 0 climate zone, 1–2 cooling and
        // heating design conditions, 3 temperature-load chart, 4–5 balance points, 6 building, 7
        // energy cost, 8 system comparison, 9–10 annual energy table and graph, 11 savings, 12–13
        // monthly graph and table, 14 LCC table, 15 LCC comparison, 16 CO2, 17 LCC line, 18
        // payback, 19 reference.
        LinearLayout[] layouts = {
                ((LinearLayout)findViewById(R.id.climate_zone)),
                ((LinearLayout)findViewById(R.id.cooling_design_condition)),
                ((LinearLayout)findViewById(R.id.heating_design_condition)),
                ((LinearLayout)findViewById(R.id.chart_temp_load)),
                ((LinearLayout)findViewById(R.id.economic_balance_point)),
                ((LinearLayout)findViewById(R.id.thermal_balance_point)),
                ((LinearLayout)findViewById(R.id.building_information)),
                ((LinearLayout)findViewById(R.id.energy_cost)),
                ((LinearLayout)findViewById(R.id.system_comparison)),
                ((LinearLayout)findViewById(R.id.annual_energy_consumption)),
                ((LinearLayout)findViewById(R.id.annual_energy_consumption_graph)),
                ((LinearLayout)findViewById(R.id.energy_savings)),
                ((LinearLayout)findViewById(R.id.monthly_energy_consumption)),
                ((LinearLayout)findViewById(R.id.monthly_energy_consumption_table)),
                ((LinearLayout)findViewById(R.id.life_cycle_cost_analysis)),
                ((LinearLayout)findViewById(R.id.lcc_comparison_graph)),
                ((LinearLayout)findViewById(R.id.annual_co2_graph)),
                ((LinearLayout)findViewById(R.id.chart_lcc_line)),
                ((LinearLayout)findViewById(R.id.payback_year)),
                ((LinearLayout)findViewById(R.id.reference)),
        };

        int imageCount = layouts.length;

        Bitmap bitmap = null;
        Canvas canvas = null;
        File[] image = new File[imageCount];
        for (int index = 0; index < imageCount; index++) {
            // Only laid-out views with a non-zero size are rendered; a view that has never been
            // measured leaves its image entry null.
            if (layouts[index].getWidth() > 0 && layouts[index].getHeight() > 0) {
                bitmap = Bitmap.createBitmap(
                        layouts[index].getWidth(),
                        layouts[index].getHeight(),
                        Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                // The view's own background is drawn first, or white when it has none, so the
                // JPEG, which has no alpha channel, has a defined backdrop behind the view
                // content.
                Drawable background = layouts[index].getBackground();

                if (background != null) {
                    background.draw(canvas);
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                layouts[index].draw(canvas);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG at quality 100 keeps chart text legible when PDFBox scales the image onto
                // the page.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                // Temporary files are named by index, e.g. 3.jpg for the temperature-load chart,
                // in the files directory next to the PDF; they are removed after saving.
                image[index] = new File(mContext.getFilesDir(), index + ".jpg");
                try {
                    image[index].createNewFile();
                    FileOutputStream fos = new FileOutputStream(image[index]);
                    fos.write(stream.toByteArray());
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /* Page#1 - Cover */
        PDPage page1 = new PDPage(PDRectangle.A4);
        doc.addPage(page1);
        // Each page has its own try-with-resources content stream, so the stream is closed even if
        // drawing fails; a failure stops the rest of that page, but the following pages are still
        // attempted.
        try (PDPageContentStream contentStream = new PDPageContentStream(doc, page1)) {

            String LGEimgResName = "intro_lg";
            // The header image is found by resource name; getIdentifier returns 0 when no such
            // drawable exists, and then nothing is drawn. It sits at x 20, y 804 (PDF y grows
            // upward), 40 by 18 points, on every page.
            int resIdLG = getResources().getIdentifier(LGEimgResName, "drawable", getPackageName());
            if (resIdLG != 0) {
                Bitmap bitmapLGE = BitmapFactory.decodeResource(getResources(), resIdLG);
                PDImageXObject pdImageLGE = LosslessFactory.createFromImage(doc, bitmapLGE);
                contentStream.drawImage(pdImageLGE, 20, 804, 40, 18);
            }

            String title = getString(R.string.lcc_report_title);
            // PDFBox measures strings in thousandths of the font size, so width = units / 1000 ×
            // size. Example: 20000 units at 27 pt is 540 pt, placed at (595.28 - 540) / 2 ≈ 27.6
            // from the left of an A4 page to centre it.
            float titleWidth = mFont[0].getStringWidth(title) / 1000 * 27;
            contentStream.beginText();
            contentStream.setFont(mFont[0], 27);
            contentStream.newLineAtOffset((PDRectangle.A4.getWidth() - titleWidth)/2, 750);
            contentStream.showText(title);
            contentStream.endText();

            String subTitle = getString(R.string.lcc_report_subtitle);
            float subTitleWidth = mFont[0].getStringWidth(subTitle) / 1000 * 15;
            contentStream.beginText();
            contentStream.setFont(mFont[0], 15);
            contentStream.newLineAtOffset((PDRectangle.A4.getWidth() - subTitleWidth)/2, 700);
            contentStream.showText(subTitle);
            contentStream.endText();

            String example = getString(R.string.lcc_report_copyright);
            float exampleWidth = mFont[1].getStringWidth(example) / 1000 * 13;
            contentStream.beginText();
            contentStream.setFont(mFont[1], 13);
            contentStream.newLineAtOffset((PDRectangle.A4.getWidth() - exampleWidth)/2, 680);
            contentStream.showText(example);
            contentStream.endText();

            String textSub01 = getString(R.string.report_popup_title);
            float textSub01Width = mFont[0].getStringWidth(textSub01) / 1000 * 15;
            contentStream.beginText();
            contentStream.setFont(mFont[0], 15);

            contentStream.newLineAtOffset((PDRectangle.A4.getWidth() - textSub01Width) / 2, 550);
            contentStream.showText(textSub01);
            contentStream.endText();

            contentStream.moveTo(100, 545);
            contentStream.lineTo(495, 545);
            contentStream.stroke();

            // Empty project fields are printed as "-"; each line is centred separately using its
            // own measured width.
            String projectInfo01 = Config.get("LCC_PROJECT_NAME", mContext);
            String projectInfo02 = Config.get("LCC_INFORMATION_1", mContext);
            String projectInfo03 = Config.get("LCC_INFORMATION_2", mContext);

            if(projectInfo01.isEmpty()) projectInfo01 = "-";
            if(projectInfo02.isEmpty()) projectInfo02 = "-";
            if(projectInfo03.isEmpty()) projectInfo03 = "-";

            // Today's date on the device's clock, formatted as year-month-day, centred 30 points
            // above the project name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date currentTime = new Date();
            String dateString = sdf.format(currentTime);

            float dateStrWidth = mFont[1].getStringWidth(dateString) / 1000 * 13;
            float projectNameWidth = mFont[1].getStringWidth(projectInfo01) / 1000 * 13;
            float information1Width = mFont[1].getStringWidth(projectInfo02) / 1000 * 13;
            float information2Width = mFont[1].getStringWidth(projectInfo03) / 1000 * 13;

            contentStream.beginText();
            contentStream.setFont(mFont[1], 13);
            contentStream.setLeading(16.5f);
            contentStream.newLineAtOffset((PDRectangle.A4.getWidth() - dateStrWidth) / 2, 515);
            contentStream.showText(dateString);
            contentStream.endText();

            contentStream.beginText();
            contentStream.setFont(mFont[1], 13);
            contentStream.setLeading(16.5f);
            contentStream.newLineAtOffset((PDRectangle.A4.getWidth() - projectNameWidth) / 2, 485);
            contentStream.showText(projectInfo01);
            contentStream.endText();

            contentStream.beginText();
            contentStream.setFont(mFont[1], 13);
            contentStream.setLeading(16.5f);
            contentStream.newLineAtOffset((PDRectangle.A4.getWidth() - information1Width) / 2, 455);
            contentStream.showText(projectInfo02);
            contentStream.endText();

            contentStream.beginText();
            contentStream.setFont(mFont[1], 13);
            contentStream.setLeading(16.5f);
            contentStream.newLineAtOffset((PDRectangle.A4.getWidth() - information2Width) / 2, 425);
            contentStream.showText(projectInfo03);
            contentStream.endText();

            contentStream.moveTo(40, 295);
            contentStream.lineTo(555, 295);
            contentStream.stroke();

            String subTitle03 = getString(R.string.lcc_report_legal_notice);
            float subTitle03Width = mFont[0].getStringWidth(subTitle03) / 1000 * 15;
            contentStream.beginText();
            contentStream.setFont(mFont[0], 15);
            contentStream.newLineAtOffset((PDRectangle.A4.getWidth() - subTitle03Width)/2, 280);
            contentStream.showText(subTitle03);
            contentStream.endText();

            contentStream.moveTo(40, 275);
            contentStream.lineTo(555, 275);
            contentStream.stroke();

            // The ten legal-notice lines are set in one text block at 9 pt; newLine moves down by
            // the 16.5-point leading set just before.
            contentStream.beginText();
            contentStream.setFont(mFont[1], 9);
            contentStream.setLeading(16.5f);
            contentStream.newLineAtOffset(40, 255);
            contentStream.showText(getString(R.string.lcc_report_legal_notice_sub1));
            contentStream.newLine();
            contentStream.showText(getString(R.string.lcc_report_legal_notice_sub2));
            contentStream.newLine();
            contentStream.showText(getString(R.string.lcc_report_legal_notice_sub3));
            contentStream.newLine();
            contentStream.showText(getString(R.string.lcc_report_legal_notice_sub4));
            contentStream.newLine();
            contentStream.showText(getString(R.string.lcc_report_legal_notice_sub5));
            contentStream.newLine();
            contentStream.showText(getString(R.string.lcc_report_legal_notice_sub6));
            contentStream.newLine();
            contentStream.showText(getString(R.string.lcc_report_legal_notice_sub7));
            contentStream.newLine();
            contentStream.showText(getString(R.string.lcc_report_legal_notice_sub8));
            contentStream.newLine();
            contentStream.showText(getString(R.string.lcc_report_legal_notice_sub9));
            contentStream.newLine();
            contentStream.showText(getString(R.string.lcc_report_legal_notice_sub10));
            contentStream.endText();

            contentStream.moveTo(40, 95);
            contentStream.lineTo(555, 95);
            contentStream.stroke();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* Page#2 - Climate Condition */
        PDPage page2 = new PDPage(PDRectangle.A4);
        doc.addPage(page2);
        try (PDPageContentStream contentStream = new PDPageContentStream(doc, page2)) {

            String LGEimgResName = "intro_lg";
            int resIdLG = getResources().getIdentifier(LGEimgResName, "drawable", getPackageName());
            if (resIdLG != 0) {
                Bitmap bitmapLGE = BitmapFactory.decodeResource(getResources(), resIdLG);
                PDImageXObject pdImageLGE = LosslessFactory.createFromImage(doc, bitmapLGE);
                contentStream.drawImage(pdImageLGE, 20, 804, 40, 18);
            }

            String brandText = getString(R.string.lcc_report_location_info);
            contentStream.beginText();
            contentStream.setFont(mFont[0], 13);
            contentStream.newLineAtOffset(32, 780);
            contentStream.showText(brandText);
            contentStream.endText();

            // Same country substitution as in setBasicInfo, but with the mixed-case spelling on
            // the PDF.
            String countryName = mCountryName;

            if (countryName.equalsIgnoreCase("Turkey")) {
                countryName = "Türkiye";
            }

            brandText = getString(R.string.lcc_report_info_country) + ":            " + countryName;
            contentStream.beginText();
            contentStream.setFont(mFont[1], 10);
            contentStream.setLeading(16.5f);
            contentStream.newLineAtOffset(32, 760);
            contentStream.showText(brandText);
            contentStream.newLine();
            contentStream.showText(getString(R.string.lcc_report_info_city) + ":                  "
                    + mCityName);
            contentStream.newLine();
            contentStream.showText(getString(R.string.lcc_report_zone) + ":   " + mZone);
            contentStream.endText();

            // A zone of 0 skips both the zone-table snapshot and the zone drawable.
            if (mZone != 0) {
                contentStream.drawImage(
                        PDImageXObject.createFromFile(image[0].getPath(), doc),
                        32, 665, 280, 56);
            }

            if (mZone != 0) {
                // The resource list is indexed from zero, so zone 3 uses entry 2; the named
                // drawable is looked up by name and drawn only when it exists.
                String zoneResource = getResources().getStringArray(R.array.lcc_zone_resource_list)[mZone - 1];
                int resID = getResources().getIdentifier(zoneResource, "drawable", getPackageName());

                if (resID != 0) {
                    bitmap = BitmapFactory.decodeResource(getResources(), resID);
                    PDImageXObject pdImage = LosslessFactory.createFromImage(doc, bitmap);
                    contentStream.drawImage(pdImage, 350, 660, 200, 107);
                }
            }

            brandText = getString(R.string.lcc_report_design_condition);
            contentStream.beginText();
            contentStream.setFont(mFont[0], 13);
            contentStream.newLineAtOffset(32, 640);
            contentStream.showText(brandText);
            contentStream.endText();

            // Cooling and heating design tables sit side by side at the same height, and the
            // temperature-load chart spans the full width below them.
            PDImageXObject pdImageCooling = PDImageXObject.createFromFile(image[1].getPath(), doc);
            PDImageXObject pdImageHeating = PDImageXObject.createFromFile(image[2].getPath(), doc);
            contentStream.drawImage(pdImageCooling, 32, 468, 250, 164);
            contentStream.drawImage(pdImageHeating, 312, 468, 250, 164);

            contentStream.drawImage(
                    PDImageXObject.createFromFile(image[3].getPath(), doc),
                    32, 346, 530, 114);

            LccExpendData systemData = mExpandableListDetail.get(getString(R.string.sp_step5_proposed));

            // Balance-point title and snapshots are placed only for the A_COIL proposed system,
            // matching where the on-screen values are filled.
            if (systemData.systemTypeData.systemCode.equals(A_COIL)) {
                brandText = getString(R.string.result_balance_point);
                contentStream.beginText();
                contentStream.setFont(mFont[0], 13);
                contentStream.newLineAtOffset(32, 333);
                contentStream.showText(brandText);
                contentStream.endText();

                contentStream.drawImage(
                        PDImageXObject.createFromFile(image[4].getPath(), doc),
                        32, 300, 250, 25);
                contentStream.drawImage(
                        PDImageXObject.createFromFile(image[5].getPath(), doc),
                        312, 300, 250, 25);
            }

            brandText = getString(R.string.lcc_report_building_information);
            contentStream.beginText();
            contentStream.setFont(mFont[0], 13);
            contentStream.newLineAtOffset(32, 275);
            contentStream.showText(brandText);
            contentStream.endText();

            contentStream.drawImage(
                    PDImageXObject.createFromFile(image[6].getPath(), doc),
                    32, 155, 250, 112);

            brandText = getString(R.string.lcc_report_energy_cost);
            contentStream.beginText();
            contentStream.setFont(mFont[0], 13);
            contentStream.newLineAtOffset(312, 275);
            contentStream.showText(brandText);
            contentStream.endText();

            contentStream.drawImage(
                    PDImageXObject.createFromFile(image[7].getPath(), doc),
                    312, 155, 250, 112);

            brandText = getString(R.string.sp_step05_actionbar_title);
            contentStream.beginText();
            contentStream.setFont(mFont[0], 13);
            contentStream.newLineAtOffset(32, 142);
            contentStream.showText(brandText);
            contentStream.endText();

            contentStream.drawImage(
                    PDImageXObject.createFromFile(image[8].getPath(), doc),
                    32, 30, 530, 104);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* Page#3 - Energy Consumption */
        PDPage page3 = new PDPage(PDRectangle.A4);
        doc.addPage(page3);
        try (PDPageContentStream contentStream = new PDPageContentStream(doc, page3)) {

            String LGEimgResName = "intro_lg";
            int resIdLG = getResources().getIdentifier(LGEimgResName, "drawable", getPackageName());
            if (resIdLG != 0) {
                Bitmap bitmapLGE = BitmapFactory.decodeResource(getResources(), resIdLG);
                PDImageXObject pdImageLGE = LosslessFactory.createFromImage(doc, bitmapLGE);
                contentStream.drawImage(pdImageLGE, 20, 804, 40, 18);
            }

            String brandText = getString(R.string.result_energy_consumption);
            contentStream.beginText();
            contentStream.setFont(mFont[0], 13);
            contentStream.newLineAtOffset(32, 780);
            contentStream.showText(brandText);
            contentStream.endText();

            contentStream.drawImage(
                    PDImageXObject.createFromFile(image[9].getPath(), doc),
                    32, 628, 530, 144);

            brandText = getString(R.string.result_energy_consumption);
            contentStream.beginText();
            contentStream.setFont(mFont[0], 13);
            contentStream.newLineAtOffset(32, 605);
            contentStream.showText(brandText);
            contentStream.endText();

            contentStream.drawImage(
                    PDImageXObject.createFromFile(image[10].getPath(), doc),
                    32, 365, 300, 230);

            // The savings snapshot is placed only when alternatives exist; its height grows by 20
            // points per alternative, and y is lowered by the same amount so the top edge stays at
            // 597 (577 + 20, 557 + 40, 537 + 60).
            if (mKeySet.size() > 1) {
                brandText = getString(R.string.result_energy_saving);
                contentStream.beginText();
                contentStream.setFont(mFont[0], 13);
                contentStream.newLineAtOffset(358, 605);
                contentStream.showText(brandText);
                contentStream.endText();

                PDImageXObject pdImage = PDImageXObject.createFromFile(image[11].getPath(), doc);
                switch (mKeySet.size()) {
                    case 2:
                        contentStream.drawImage(pdImage, 345, 577, 260, 20);
                        break;
                    case 3:
                        contentStream.drawImage(pdImage, 345, 557, 260, 40);
                        break;
                    case 4:
                        contentStream.drawImage(pdImage, 345, 537, 260, 60);
                        break;
                }
            }

            brandText = getString(R.string.lcc_report_monthly_energy);
            contentStream.beginText();
            contentStream.setFont(mFont[0], 13);
            contentStream.newLineAtOffset(32, 342);
            contentStream.showText(brandText);
            contentStream.endText();

            contentStream.drawImage(
                    PDImageXObject.createFromFile(image[12].getPath(), doc),
                    50, 104, 520, 230);

            contentStream.drawImage(
                    PDImageXObject.createFromFile(image[13].getPath(), doc),
                    32, 60, 530, 35);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* Page#4 - Life Cycle Cost */
        PDPage page4 = new PDPage(PDRectangle.A4);
        doc.addPage(page4);
        try (PDPageContentStream contentStream = new PDPageContentStream(doc, page4)) {

            String LGEimgResName = "intro_lg";
            int resIdLG = getResources().getIdentifier(LGEimgResName, "drawable", getPackageName());
            if (resIdLG != 0) {
                Bitmap bitmapLGE = BitmapFactory.decodeResource(getResources(), resIdLG);
                PDImageXObject pdImageLGE = LosslessFactory.createFromImage(doc, bitmapLGE);
                contentStream.drawImage(pdImageLGE, 20, 804, 40, 18);
            }

            String brandText = getString(R.string.lcc_report_lcc_analysis);
            contentStream.beginText();
            contentStream.setFont(mFont[0], 13);
            contentStream.newLineAtOffset(32, 780);
            contentStream.showText(brandText);
            contentStream.endText();

            brandText = getString(R.string.lcc_report_lcc_analysis_sub);
            contentStream.beginText();
            contentStream.setFont(mFont[1], 10);
            contentStream.newLineAtOffset(32, 763);
            contentStream.showText(brandText);
            contentStream.endText();

            brandText = String.format(getString(R.string.lcc_report_lcc_analysis_unit), LccUnit.LccCurrency(mContext));
            contentStream.beginText();
            contentStream.setFont(mFont[1], 10);
            contentStream.newLineAtOffset(512, 763);
            contentStream.showText(brandText);
            contentStream.endText();

            contentStream.drawImage(
                    PDImageXObject.createFromFile(image[14].getPath(), doc),
                    32, 608, 530, 144);

            // Title receives the analysis period and currency, like the on-screen LCC comparison
            // title.
            brandText = String.format(getString(R.string.lcc_report_n_years_lcc_title), LccUnit.lccYear(mContext), LccUnit.LccCurrency(mContext));
            contentStream.beginText();
            contentStream.setFont(mFont[0], 13);
            contentStream.newLineAtOffset(32, 588);
            contentStream.showText(brandText);
            contentStream.endText();

            contentStream.drawImage(
                    PDImageXObject.createFromFile(image[15].getPath(), doc),
                    32, 380, 250, 192);

            brandText = getString(R.string.lcc_report_co2);
            contentStream.beginText();
            contentStream.setFont(mFont[0], 13);
            contentStream.newLineAtOffset(312, 588);
            contentStream.showText(brandText);
            contentStream.endText();

            contentStream.drawImage(
                    PDImageXObject.createFromFile(image[16].getPath(), doc),
                    312, 380, 250, 192);

            brandText = String.format(getString(R.string.lcc_report_lcc_comparison), LccUnit.LccCurrency(mContext));
            contentStream.beginText();
            contentStream.setFont(mFont[0], 13);
            contentStream.newLineAtOffset(32, 350);
            contentStream.showText(brandText);
            contentStream.endText();

            contentStream.drawImage(
                    PDImageXObject.createFromFile(image[17].getPath(), doc),
                    32, 140, 530, 202);

            brandText = getString(R.string.lcc_report_payback_year);
            contentStream.beginText();
            contentStream.setFont(mFont[0], 13);
            contentStream.newLineAtOffset(32, 110);
            contentStream.showText(brandText);
            contentStream.endText();

            contentStream.drawImage(
                    PDImageXObject.createFromFile(image[18].getPath(), doc),
                    32, 69, 530, 33);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* Page#5 - Reference */
        PDPage page5 = new PDPage(PDRectangle.A4);
        doc.addPage(page5);
        try (PDPageContentStream contentStream = new PDPageContentStream(doc, page5)) {

            String LGEimgResName = "intro_lg";
            int resIdLG = getResources().getIdentifier(LGEimgResName, "drawable", getPackageName());
            if (resIdLG != 0) {
                Bitmap bitmapLGE = BitmapFactory.decodeResource(getResources(), resIdLG);
                PDImageXObject pdImageLGE = LosslessFactory.createFromImage(doc, bitmapLGE);
                contentStream.drawImage(pdImageLGE, 20, 804, 40, 18);
            }

            // The reference section fills most of the last page: 530 by 662 points starting at y
            // 130.
            contentStream.drawImage(
                    PDImageXObject.createFromFile(image[19].getPath(), doc),
                    32, 130, 530, 662);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Saving and closing release the document before the temporary JPEGs are deleted; on
        // failure the document is closed and the method returns without opening a viewer.
        try {
            doc.save(pdf);
            doc.close();
            for (int index = 0; index < imageCount; index++) {
                if (image[index] != null) {
                    image[index].delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                doc.close();
            } catch (Exception ignored) {
            }
            return;
        }

        Intent intent = new Intent();
        // getUri is called before the action and data are set, so any activity matching it
        // resolves against the intent as it is at that moment.
        Uri uri = getUri(intent, pdf);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // Read permission travels with the intent so the receiving viewer can open the content
        // URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    private Uri getUri(Intent intent, File file){
        Uri uri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            String authority = mContext.getApplicationContext().getPackageName() + ".fileprovider";
            uri = FileProvider.getUriForFile(mContext, authority, file);

            List<ResolveInfo> resInfoList =
                    mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            // Each package returned for the intent receives read and write access to the URI
            // explicitly.
            for (ResolveInfo resolveInfo : resInfoList){
                String packageName = resolveInfo.activityInfo.packageName;
                mContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION| Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }else{
            uri = Uri.fromFile(file);
        }

        return uri;
    }

    /**
     * Replaces the default action bar with the layout's toolbar, hides the default title in favour
     * of the toolbar_title text view, and wires the toolbar's home view to the normal back
     * behaviour.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);

        TextView mTitleTextView = toolbar.findViewById(R.id.toolbar_title);
        mTitleTextView.setText(getString(R.string.title_result));

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View backBtn = toolbar.findViewById(R.id.toolbar_home);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LccResultActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Only on API 23 (M) and later: toolbar and status bar become white, and the light-status-bar
     * flag makes status icons dark; earlier versions keep the theme colours.
     */
    private void setActionBarColor(Toolbar toolbar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
