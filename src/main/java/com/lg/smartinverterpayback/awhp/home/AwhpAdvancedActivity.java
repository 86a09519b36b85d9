/*
 * Drives the advanced payback screen. The user picks a city, operation mode, load input method,
 * running periods, candidate models and design temperatures; the activity sizes the loads and
 * picks the first candidate whose interpolated capacity covers them. It then computes monthly
 * energy for that model and for gas, oil, electric and pellet systems. Inputs and derived loads
 * are mirrored into Config as they change. suitableSelectModel must run before PaybackTask,
 * because it fills the outdoor temperature tables, LWT columns, loads and chosen model that the
 * background calculation reads. Results travel to AwhpResultActivity in one AwhpResultData.
 */
package com.lg.smartinverterpayback.awhp.home;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.AwhpModeChangedListener;
import com.lg.smartinverterpayback.awhp.data.AwhpResultData;
import com.lg.smartinverterpayback.awhp.data.AwhpSystemData;
import com.lg.smartinverterpayback.awhp.data.CityData;
import com.lg.smartinverterpayback.awhp.data.CityMaxMinData;
import com.lg.smartinverterpayback.awhp.data.ConvertedLoad;
import com.lg.smartinverterpayback.awhp.data.ModelPriceData;
import com.lg.smartinverterpayback.awhp.data.PerformanceData;
import com.lg.smartinverterpayback.awhp.data.PeriodData;
import com.lg.smartinverterpayback.awhp.data.ProductInfoData;
import com.lg.smartinverterpayback.awhp.home.views.AwhpDesignView;
import com.lg.smartinverterpayback.awhp.home.views.AwhpModelSelectionView;
import com.lg.smartinverterpayback.awhp.home.views.AwhpPeriodView;
import com.lg.smartinverterpayback.awhp.home.views.AwhpSelectPricesView;
import com.lg.smartinverterpayback.awhp.home.views.AwhpSystemCompareView;
import com.lg.smartinverterpayback.awhp.home.views.ConsumptionCostToLoad;
import com.lg.smartinverterpayback.awhp.settings.SettingsMainActivity;
import com.lg.smartinverterpayback.awhp.settings.dialog.DailyWaterUsageDialog;
import com.lg.smartinverterpayback.awhp.settings.dialog.HeatUnitLoadDialog;
import com.lg.smartinverterpayback.awhp.sqlite.AwhpDBManager;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Unit;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.inverter.util.FirebseAnalyticsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Also serves as the item-selected listener for all three spinners (city, load input, boiler).
 * onItemSelected tells them apart by the spinner's view id, so a new spinner wired to this
 * activity needs its own id branch there.
 */
public class AwhpAdvancedActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private static final String TAG = "AwhpAdvancedActivity";
    private static final boolean DEBUG = false;

    /**
     * Value-kind keys passed to getOduTempList, getProductPerformance and getPerformanceDataArray.
     * TC tables give the figure that loads are compared against and divided by to form a run
     * ratio. PI tables give the figure multiplied by that ratio into the monthly sums. Each key is
     * always paired with one of the two operation-type strings below.
     */
    public static final String PI = "PI";
    public static final String TC = "TC";
    public static final String OPERATION_TYPE_HEAT = "Heating";
    public static final String OPERATION_TYPE_COOL = "Cooling";

    /**
     * Water temperature used in calHeatPayback to split the DHW load when the storage target is 60
     * or more. Only the share of the temperature rise up to this value is served through the
     * interpolated tables.
     */
    public static final double DHW_LOAD_MAX_TEMP = 55.d;
    /**
     * COOL_MAX_TMP is the top of the cooling table: hours above it get zero capacity and input,
     * and an interval starting at it has no upper neighbour. The two minimums clamp low cooling
     * temperatures in calCoolPayback, to 10 for model types 1 to 7 and to 20 for the rest.
     */
    public static final double COOL_MAX_TMP = 45.d;
    public static final double COOL_MIN_TMP_20 = 20.d;
    public static final double COOL_MIN_TMP_10 = 10.d;

    private Context mContext;
    private TextView mActionBarCountryTitle;

    private AwhpDBManager mAwhpDBManager;

    private MenuItem mSettingMenu;

    private TextView mSuitableView;
    private ProgressBar mProgressBar;
    private Button mSelectModelBtn;
    private Button mPaybackBtn;

    private View mMenuView1;
    private View mCitySpinnerView;
    private Spinner mCitySpinner;
    private ArrayAdapter<String> mCitySpinnerAdapter;
    private View mAreaView;
    private EditText mEditArea;
    private LoadTextWatcherListener mLoadTextWatcherListener;

    private View mMenuView2;
    private View mMenuRadioLayout;
    private RadioGroup mModeRadioGroup;
    private RadioButton mModeType1;
    private RadioButton mModeType2;
    private RadioButton mModeType3;
    private RadioButton mModeType4;
    private RadioButton mModeType5;

    private View mMenuView3;
    private Spinner mLoadSpinner;
    private ArrayAdapter<String> mLoadSpinnerAdapter;
    private View mLoadInputView;
    private RadioButton mDirectType;
    private ConsumptionCostToLoad mConsumptionCostToLoad;

    private View mAnnualLoadView;
    private View mAnnualEditView;
    private View mAnnualSpinnerView;
    private Spinner mAnnualBoilerSpinner;
    private ArrayAdapter<String> mAnnualSpinnerAdapter;
    private EditText mAnnualEdit;
    private TextView mAnnualTitleTextView;
    private TextView mAnnualBoilerTextView;
    private TextView mAnnualUnitTextView;

    private View mHeatLoadView;
    private View mCoolLoadView;
    private View mDHWLoadView;
    private EditText mHeatLoadEdit;
    private EditText mCoolLoadEdit;
    private EditText mDHWLoadEdit;

    private View mByAreaHeatCoolView;
    private View mByAreaSub1;
    private View mByAreaSub2;
    private View mByAreaSub3;

    private EditText mEditAreaHeat;
    private EditText mEditAreaCool;

    private View mByAreaDHWView;
    private View mByAreaDHWSub1;
    private View mByAreaDHWSub2;
    private View mByAreaDHWSub3;
    private View mByAreaDHWSub4;
    private View mByAreaDHWSub5;
    private View mByAreaDHWSub6;

    private EditText mEditWaterUsage;
    private EditText mEditNumPeople;
    private EditText mEditEnterWater;
    private EditText mEditLeaveWater;
    private EditText mEditPreHeat;
    private EditText mEditPeakHour;

    private View mMenuView4;
    private View mPeriodView;
    private AwhpPeriodView mAwhpPeriodView;

    private View mMenuView5;
    private View mModelView;
    private AwhpModelSelectionView mAwhpModelSelectView;

    private View mMenuView6;
    private View mDesignView;
    private AwhpDesignView mAwhpDesignView;

    private View mMenuView7;
    private AwhpSystemCompareView mAwhpSystemCompareView;

    private View mMenuView8;
    private AwhpSelectPricesView mAwhpSelectPricesView;
    private View mLGModelView;
    private View mCommonViewLG01;
    private View mCommonViewLG02;
    private View mCommonViewLG03;
    private View mCommonViewLG04;
    private EditText mMaterialEdit;
    private EditText mInstallEdit;
    private EditText mMaintainEdit;
    private EditText mIncentiveEdit;

    /**
     * Defaults until a city is chosen. onItemSelected and refreshCountryBySetting replace the
     * outdoor values with the city's max and min temperatures. suitableSelectModel re-reads all
     * four temperatures from the design view and the three LWT values from Config before sizing.
     */
    private double mCoolDesignOA = 37.6d;
    private double mCoolStopTemp = 20.d;
    private int mCoolDesignLWT = 7;
    private double mHeatDesignOA = -3.4d;
    private double mHeatStopTemp = 18.d;
    private int mHeatDesignLWT = 45;
    private int mDHWStorageTemp = 55;
    /**
     * Read from Config key PRODUCT_MODEL_TYPE in suitableSelectModel. Types 1 to 7, 8 to 9 and all
     * others choose different heat LWT maps and different minimum design heating temperatures.
     */
    private int mModelType;

    /**
     * Table temperatures bracketing the design outdoor temperatures, found by suitableSelectModel.
     * A is the last table entry not above the design value and B the next entry after it; at the
     * top of the table B equals A.
     */
    private double mCoolInterA;
    private double mCoolInterB;

    private double mHeatInterA;
    private double mHeatInterB;

    /**
     * Column names taken from Config's LWT maps in suitableSelectModel and handed to PaybackTask
     * when the payback button is pressed. The DHW column is read directly by calHeatPayback.
     */
    private String mCoolLwtColumn;
    private String mHeatLwtColumn;
    private String mDHWLwtColumn;

    /**
     * Outdoor temperature tables for the current model type, loaded by suitableSelectModel and
     * reused for every hour by the payback calculations. The performance arrays from
     * getPerformanceDataArray are indexed with the same positions as these tables.
     */
    private double[] COOL_ODU_TMP;
    private double[] HEAT_ODU_TMP;
    /**
     * Lowest design heating temperature the chosen model type covers; suitableSelectModel sets it
     * to -25 or -20 depending on the type and raises mOverOduCoverageFlag below it.
     */
    private double mHEAT_MIN_TMP = -20.d;

    private ArrayList<ProductInfoData> mProductInfoDataList;
    private ArrayList<CityData> mCityDataList;

    private String mCityName;
    private String mCityCode;
    private String mCountryCode;
    private String mCountryName;

    private int mCityPosition;

    /**
     * Which direct load rows the current mode shows; set only by the mode radio listener and read
     * by setLoadViewVisible and the area branch of onItemSelected.
     */
    private boolean mHeatVisible, mCoolVisible, mDHWVisible;
    /**
     * Raised by suitableSelectModel and cleared by its delayed result runnable once the matching
     * message is shown, so a flag never carries into the next run.
     */
    private boolean mOverLoadFlag = false;
    private boolean mOverOduCoverageFlag;

    /**
     * mOperationMode is 0 to 4, one per radio button; mLoadInputType is the load spinner position
     * and mBoilerType the boiler spinner position.
     */
    private int mOperationMode;
    private int mLoadInputType;
    private int mBoilerType;

    /**
     * Loads fixed by suitableSelectModel and read by the payback calculations; later edits in the
     * load fields have no effect until sizing runs again.
     */
    private double mCoolLoad, mHeatLoad, mDWTLoad;
    private double mGasPrice;
    private double mOilPrice;
    private double mPelletPrice;
    private double mElectricPrice;
    /**
     * Copied from the system compare view and Config in PaybackTask.onPreExecute on the UI thread,
     * before the background step divides by them.
     */
    private double mCoolEfficiency = 3.0;
    private double mGasEfficiency;
    private double mOilEfficiency;
    private double mPelletEfficiency;
    private double mElectricEfficiency;

    private double mGasCO2;
    private double mOilCO2;
    private double mElectricCO2;
    private double mPelletCO2 = 0.d;

    /**
     * TIME is the hour where the DHW pre-heat window ends and the peak window starts;
     * calHeatPayback builds both windows around it.
     */
    public static int TIME = 7;
    public static int DHW_START_TIME = 3;

    /**
     * Created with the activity on the main thread, so the runnable posted by suitableSelectModel
     * runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    private ProgressDialog mProgressDialog;
    /**
     * Shared progress counter. calCoolPayback and calHeatPayback both advance mProgressValue
     * toward mProgressMAX, which calculatePayback sets to the total number of hours the chosen
     * mode walks.
     */
    private int mProgressMAX, mProgressValue;

    private NestedScrollView mNestedScrollView;

    /**
     * Names of the model picked by the result runnable. The factory name keys the performance
     * lookups in the payback step; the buyer name keys the price row, the result label and the DB
     * cost update.
     */
    private String mSelectFactoryModel = "";
    private String mSelectBuyerModel = "";

    /**
     * One result object filled across several steps: design temperatures in suitableSelectModel,
     * system entries in onPreExecute, monthly sums in the calculations and LWTs in onPostExecute.
     */
    private AwhpResultData mAwhpResultData;

    private AwhpModeChangedListener mAwhpModeChangedListener;

    private DWHTextWatcherListener mDWHTextWatcherListener;

    /**
     * Keeps the design view in step with the model selection by refreshing its seek bar status
     * after each model change.
     */
    private AwhpModelSelectionView.onModelChangedListener mOnModelChangedListener =
            new AwhpModelSelectionView.onModelChangedListener() {
                @Override
                public void onModelChange() {
                    if( mAwhpDesignView != null ) {
                        mAwhpDesignView.setRefreshSeekBarStatus();
                    }
                }
            };

    /**
     * Writes the value picked in the heat unit load dialog into the heat-per-area field. That
     * field carries the load watcher, so setText also recalculates and stores the heat and cool
     * loads before the toast confirms the value.
     */
    private HeatUnitLoadDialog.DialogClickListenerWithValue mHeatUnitDialogClickListener =
            new HeatUnitLoadDialog.DialogClickListenerWithValue() {
            @Override
            public void onOk(int value) {
                Log.d(TAG, "HeatUnitDialogClickListener : " + value);

                if (mEditAreaHeat != null) {
                    String data = String.valueOf(value);
                    mEditAreaHeat.setText(data);
                    String msg = mContext.getString(R.string.toast_heat_load_is_set) + " \"" + data + "\" " + mContext.getString(R.string.title_unit_load);
                    Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 100);
                    toast.show();
                }
            }

            @Override
            public void onOk() {

            }

            @Override
            public void onCancel() {

            }
        };

    /**
     * Same pattern for the daily water usage dialog: the field carries the DHW watcher, so setting
     * it recomputes and stores the DHW load.
     */
    private DailyWaterUsageDialog.DialogClickListenerWithValue mDailyWaterDialogClickListener =
            new DailyWaterUsageDialog.DialogClickListenerWithValue() {
                @Override
                public void onOk(int value) {
                    Log.d(TAG, "DailyWaterDialogClickListener : " + value);

                    if (mEditWaterUsage != null) {
                        String data = String.valueOf(value);
                        mEditWaterUsage.setText(data);

                        String msg = mContext.getString(R.string.toast_dhw_daily_is_set) + " \"" + data + "\" " + mContext.getString(R.string.title_unit_temp_sub3);
                        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 100);
                        toast.show();
                    }
                }

                @Override
                public void onOk() {

                }

                @Override
                public void onCancel() {

                }
            };

    /**
     * The init calls run in a fixed order. initMenuDesign sets mAwhpModeChangedListener and
     * mNestedScrollView, and initSystemCompare must come before initSelectPrices, which wires the
     * compare view's system changes into the prices view. The DB is opened first because the city,
     * load, design and model views query it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.awhp_activity_main);

        mContext = this;
        mCountryName = Config.get("COUNTRY_NAME", this);
        mCountryCode = Config.get("COUNTRY_CODE", mContext);

        mAwhpDBManager = new AwhpDBManager(mContext);
        mAwhpDBManager.openDB();

        mAwhpResultData = new AwhpResultData();

        setActionBar();
        initMenuCity();
        // Checking the first radio here can fire the mode listener while the design, period and
        // compare views do not exist yet, which is why that listener tests each for null.
        initMenuMode();
        initMenuLoad();
        initMenuPeriod();
        initSelectModel();
        initMenuDesign();
        initSystemCompare();
        initSelectPrices();
        initLGModelPrices();

        mSuitableView = findViewById(R.id.tv_suitable_model);
        mProgressBar = findViewById(R.id.model_loading);
        mSelectModelBtn = findViewById(R.id.btn_suitable_model);
        // Sizing runs on the UI thread and posts its result after 500 ms; the scroll to the bottom
        // waits 1000 ms so it happens after that result panel has been filled.
        mSelectModelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suitableSelectModel();

                if (mNestedScrollView != null) {
                    mNestedScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mNestedScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 1000);
                }
            }
        });
        mPaybackBtn = findViewById(R.id.btn_cal_payback);
        // Hidden until a suitable model is found and hidden again after each payback run, so
        // sizing always precedes a calculation.
        mPaybackBtn.setVisibility(View.GONE);
        mPaybackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the cool and heat LWT columns set by the last suitableSelectModel run; in
                // mode 2 the heat column is the DHW-based one chosen there.
                new PaybackTask().execute(mCoolLwtColumn, mHeatLwtColumn);
            }
        });
    }

    /**
     * Builds the model cost panel from four reused rows (material, installation, maintenance,
     * incentive) and keeps it hidden until a model is chosen and its price row is loaded.
     */
    private void initLGModelPrices() {
        mLGModelView = findViewById(R.id.model_price_layout);
        mLGModelView.setPadding(0, mLGModelView.getPaddingTop(), 0, mLGModelView.getPaddingBottom());
        mLGModelView.setBackgroundColor(getResources().getColor(R.color.white));
        mLGModelView.setVisibility(View.GONE);
        mLGModelView.findViewById(R.id.model_name).setVisibility(View.GONE);

        mCommonViewLG01 = mLGModelView.findViewById(R.id.material_cost);
        TextView mMaterialView = mCommonViewLG01.findViewById(R.id.common_title);
        mMaterialView.setText(R.string.system_material);
        mMaterialEdit = mCommonViewLG01.findViewById(R.id.common_edit2);

        mCommonViewLG02 = mLGModelView.findViewById(R.id.install_cost);
        TextView mInstallView = mCommonViewLG02.findViewById(R.id.common_title);
        mInstallView.setText(R.string.system_install);
        mInstallEdit = mCommonViewLG02.findViewById(R.id.common_edit2);

        mCommonViewLG03 = mLGModelView.findViewById(R.id.maintain_cost);
        TextView mMaintainView = mCommonViewLG03.findViewById(R.id.common_title);
        mMaintainView.setText(R.string.system_maintenance);
        mMaintainEdit = mCommonViewLG03.findViewById(R.id.common_edit2);

        mCommonViewLG04 = mLGModelView.findViewById(R.id.incentive_cost);
        TextView mIncentiveView = mCommonViewLG04.findViewById(R.id.common_title);
        mIncentiveView.setText(R.string.system_incentive);
        mIncentiveEdit = mCommonViewLG04.findViewById(R.id.common_edit2);

        setLGModelUnit();
    }

    /**
     * Unit labels follow the currency returned by Unit.EURO, so this runs at init and again in
     * onResume after settings may have changed. The maintenance row is a currency per year.
     */
    private void setLGModelUnit() {
        if (mCommonViewLG01 != null && mCommonViewLG02 != null && mCommonViewLG03 != null && mCommonViewLG04 != null) {
            String UNIT = " " + Unit.EURO(mContext);
            String YEAR = mContext.getResources().getString(R.string.sp_year);

            TextView unit01 = mCommonViewLG01.findViewById(R.id.common_unit);
            unit01.setText(UNIT);
            TextView unit02 = mCommonViewLG02.findViewById(R.id.common_unit);
            unit02.setText(UNIT);
            TextView unit03 = mCommonViewLG03.findViewById(R.id.common_unit);
            unit03.setText(UNIT + "/" + YEAR);
            TextView unit04 = mCommonViewLG04.findViewById(R.id.common_unit);
            unit04.setText(UNIT);
        }
    }

    /**
     * Reads mAwhpSystemCompareView, so it must follow initSystemCompare; the compare view then
     * reports system changes straight to the prices view.
     */
    private void initSelectPrices() {
        mMenuView8 = findViewById(R.id.main_menu_8);
        TextView select_title8 = mMenuView8.findViewById(R.id.title);
        select_title8.setText(R.string.title_main_8);
        View selectPricesView = findViewById(R.id.main_select_prices);
        mAwhpSelectPricesView = new AwhpSelectPricesView(mContext);
        mAwhpSelectPricesView.initView(selectPricesView);
        mAwhpSystemCompareView.setSystemChangeListener(mAwhpSelectPricesView.getSystemChangeListener());
    }

    private void initSystemCompare() {
        mMenuView7 = findViewById(R.id.main_menu_7);
        TextView system_title7 = mMenuView7.findViewById(R.id.title);
        system_title7.setText(R.string.title_main_7);
        View systemCompareView = findViewById(R.id.root_layout);
        mAwhpSystemCompareView = new AwhpSystemCompareView(mContext);
        mAwhpSystemCompareView.initView(systemCompareView, false );
    }

    /**
     * The design view receives the DB manager and the scroll view; its listener becomes the target
     * for mode, city and load-mode changes raised by this activity.
     */
    private void initMenuDesign() {
        mNestedScrollView = findViewById(R.id.scrollview);
        mMenuView6 = findViewById(R.id.main_menu_6);
        TextView system_title6 = mMenuView6.findViewById(R.id.title);
        system_title6.setText(R.string.title_main_6);
        mDesignView = findViewById(R.id.main_menu_design);
        View designLayout = mDesignView.findViewById(R.id.design_layout);
        mAwhpDesignView = new AwhpDesignView(mContext, mAwhpDBManager, mNestedScrollView);
        mAwhpDesignView.initView(designLayout);
        mAwhpModeChangedListener = mAwhpDesignView.getOnLoadDesignChangedListener();
    }

    /**
     * Settings may have changed the country, currency or prices while the settings screen was
     * open, so the country is rechecked and the dependent views refresh prices and unit labels.
     */
    @Override
    protected void onResume() {
        super.onResume();

        refreshCountryBySetting();

        if (mAwhpSystemCompareView != null) {
            mAwhpSystemCompareView.setRefreshPrices();
            mAwhpSystemCompareView.setRefreshUnit();
        }

        if (mAwhpSelectPricesView != null) {
            mAwhpSelectPricesView.setRefreshUnit();
        }

        setLGModelUnit();
    }

    /**
     * Acts only when the stored country code differs from the one in use. The city list is
     * refilled and the first city is applied: its max and min temperatures become the cool and
     * heat design outdoor temperatures, stored under both CITY_ and OA_ keys and pushed to the
     * design view.
     */
    private void refreshCountryBySetting() {
        String countryCode = Config.get("COUNTRY_CODE", mContext);
        if(!countryCode.equals(mCountryCode)) {
            mCitySpinnerAdapter.clear();
            mCityDataList = mAwhpDBManager.getCityList(countryCode);
            final List<String> cityList = new ArrayList<>();
            for (CityData data : mCityDataList) {
                cityList.add(data.city_name);
            }
            mCitySpinnerAdapter.addAll(cityList);
            mCitySpinnerAdapter.notifyDataSetChanged();
            // The first city's code and temperatures are applied directly below instead of waiting
            // for a spinner callback.
            mCitySpinner.setSelection(0);

            String firstCity = cityList.get(0);
            Config.set("CITY_NAME", firstCity, mContext);
            mCountryCode = countryCode;
            mCityCode = mCityDataList.get(0).city_code;

            mCountryName = Config.get("COUNTRY_NAME", mContext);
            // The stored name Turkey is shown with its local spelling in the title; setActionBar
            // does the same.
            String countryName = (mCountryName.equalsIgnoreCase("Turkey") ? "T\u00fcrkiye" : mCountryName);
            mActionBarCountryTitle.setText(getString(R.string.title_settings_country) + " : " + countryName);

            CityMaxMinData cityMaxMinData = mAwhpDBManager.getCityMaxMinTemp(mCountryCode, mCityDataList.get(0).city_code);
            mCoolDesignOA = cityMaxMinData.maxTemp;
            mHeatDesignOA = cityMaxMinData.minTemp;
            Config.set("CITY_MAX_TEMP", String.valueOf(mCoolDesignOA), mContext);
            Config.set("CITY_MIN_TEMP", String.valueOf(mHeatDesignOA), mContext);
            Config.set("OA_MAX_TEMP", String.valueOf(mCoolDesignOA), mContext);
            Config.set("OA_MIN_TEMP", String.valueOf(mHeatDesignOA), mContext);
            Log.d(TAG, "refreshCountry mCoolDesignOA : " + mCoolDesignOA);
            Log.d(TAG, "refreshCountry mHeatDesignOA : " + mHeatDesignOA);
            if (mAwhpModeChangedListener != null) {
                mAwhpModeChangedListener.onCityChange(mCoolDesignOA, mHeatDesignOA);
            }
        }
    }

    /**
     * Restores the building area from Config and attaches the load watcher, so editing the area
     * recomputes area-based loads. The city spinner lists cities of the current country; setting
     * its adapter with this activity as listener leads to an onItemSelected call for the first
     * city, which loads its design temperatures.
     */
    private void initMenuCity() {
        mMenuView1 = findViewById(R.id.main_menu_1);
        TextView city_title1 = mMenuView1.findViewById(R.id.title);
        city_title1.setText(R.string.title_main_1);

        mAreaView = findViewById(R.id.building_area_edit);
        TextView title = mAreaView.findViewById(R.id.common_title);
        title.setText(R.string.title_area);
        TextView unit = mAreaView.findViewById(R.id.common_unit);
        unit.setText(R.string.title_unit_area_sub1);

        mEditArea = mAreaView.findViewById(R.id.common_edit2);
        String area = Config.get("LOAD_AREA", mContext);
        mEditArea.setText(area);
        Util.setEditTextSelectionEnd(mEditArea);
        mLoadTextWatcherListener = new LoadTextWatcherListener(mContext);
        mEditArea.addTextChangedListener(mLoadTextWatcherListener);

        mCityDataList = mAwhpDBManager.getCityList(mCountryCode);
        mCitySpinnerView = findViewById(R.id.common_spinner_city);
        TextView spinnerTextView = mCitySpinnerView.findViewById(R.id.common_title);
        spinnerTextView.setText(R.string.title_settings_city);
        mCitySpinner = findViewById(R.id.common_spinner);

        final List<String> cityList = new ArrayList<>();
        for (CityData data : mCityDataList) {
            cityList.add(data.city_name);
        }

        mCitySpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cityList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return setCentered(super.getView(position, convertView, parent));
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return setCentered(super.getDropDownView(position, convertView, parent));
            }

            // Centres the item text and applies the shared spinner size and colour to both the
            // closed view and the drop-down rows; the load and boiler adapters repeat this helper.
            private View setCentered(View view) {
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(R.dimen.spinner_text_size));
                textView.setTextColor(getResources().getColor(R.color.default_text_color));
                return view;
            }
        };
        mCitySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCitySpinner.setOnItemSelectedListener(this);
        mCitySpinner.setAdapter(mCitySpinnerAdapter);
    }

    /**
     * Stores mode 0 before reading it back, so the screen always starts in the first mode with the
     * first radio checked.
     */
    private void initMenuMode() {
        Config.setInt("OPERATION_MODE", 0, mContext);
        mMenuView2 = findViewById(R.id.main_menu_2);
        TextView operation_mode = mMenuView2.findViewById(R.id.title);
        operation_mode.setText(R.string.title_main_2);
        mMenuRadioLayout = findViewById(R.id.main_menu_2_radio);
        mModeRadioGroup = mMenuRadioLayout.findViewById(R.id.radioGroup);
        mModeRadioGroup.setOnCheckedChangeListener(mOperationModeRadioChangeListener);

        mModeType1 = mMenuRadioLayout.findViewById(R.id.first);
        mModeType2 = mMenuRadioLayout.findViewById(R.id.second);
        mModeType3 = mMenuRadioLayout.findViewById(R.id.third);
        mModeType4 = mMenuRadioLayout.findViewById(R.id.fourth);
        mModeType5 = mMenuRadioLayout.findViewById(R.id.fifth);

        mModeType1.setText(R.string.title_mode_1);
        mModeType2.setText(R.string.title_mode_2);
        mModeType3.setText(R.string.title_mode_3);
        mModeType4.setText(R.string.title_mode_4);
        mModeType5.setText(R.string.title_mode_5);

        mOperationMode = Config.getInt("OPERATION_MODE", mContext);
        mModeType1.setChecked(mOperationMode == 0);
        mModeType2.setChecked(mOperationMode == 1);
        mModeType3.setChecked(mOperationMode == 2);
        mModeType4.setChecked(mOperationMode == 3);
        mModeType5.setChecked(mOperationMode == 4);
    }

    /**
     * Refills the load input spinner to match the mode: modes 0 and 1 use list 05, mode 2 list 02,
     * modes 3 and 4 list 03. Position 0 is reselected afterwards. Returns early when the mode
     * listener runs before initMenuLoad has built the adapter.
     */
    private void refreshLoadInputType() {
        if (mLoadSpinnerAdapter == null) {
            return;
        }

        if (!mLoadSpinnerAdapter.isEmpty()) {
            mLoadSpinnerAdapter.clear();
        }

        List<String> loadTypeList = new ArrayList<>();
        if (mOperationMode == 0 || mOperationMode == 1) {
            loadTypeList.addAll(Arrays.asList(getResources().getStringArray(R.array.load_type_list_05)));
        } else if (mOperationMode == 2) {
            loadTypeList.addAll(Arrays.asList(getResources().getStringArray(R.array.load_type_list_02)));
        } else {
            loadTypeList.addAll(Arrays.asList(getResources().getStringArray(R.array.load_type_list_03)));
        }

        mLoadSpinnerAdapter.addAll(loadTypeList);
        mLoadSpinnerAdapter.notifyDataSetChanged();

        if (mLoadSpinner != null) {
            mLoadSpinner.setSelection(0);
        }
    }

    /**
     * Sets up three input paths: direct heat, cool and DHW load fields restored from Config;
     * area-based heat and cool unit rows plus six DHW rows; and an annual or consumption row with
     * a boiler spinner. Area rows 1, 4, 5 and 6 of the heat and cool block are hidden, leaving
     * only the heat and cool unit-load rows, since the area itself is entered in the city section.
     */
    private void initMenuLoad() {
        mMenuView3 = findViewById(R.id.main_menu_3);
        TextView load_title3 = mMenuView3.findViewById(R.id.title);
        load_title3.setText(R.string.title_main_3);

        mConsumptionCostToLoad = new ConsumptionCostToLoad(mContext, mAwhpDBManager);

        mLoadInputView = findViewById(R.id.load_spinner_view);
        TextView load_type_title = mLoadInputView.findViewById(R.id.title_load_type);
        load_type_title.setText(R.string.title_load_input);

        mLoadSpinner = mLoadInputView.findViewById(R.id.load_spinner);
        List<String> loadTypeList = new ArrayList<>();
        loadTypeList.addAll(Arrays.asList(getResources().getStringArray(R.array.load_type_list_05)));
        mLoadSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, loadTypeList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return setCentered(super.getView(position, convertView, parent));
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return setCentered(super.getDropDownView(position, convertView, parent));
            }

            private View setCentered(View view) {
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.spinner_text_size));
                textView.setTextColor(getResources().getColor(R.color.default_text_color));
                return view;
            }
        };
        mLoadSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mLoadSpinner.setOnItemSelectedListener(this);
        mLoadSpinner.setAdapter(mLoadSpinnerAdapter);

        mAnnualLoadView = findViewById(R.id.main_annual_load);
        mAnnualEditView = mAnnualLoadView.findViewById(R.id.edit_layout);
        mAnnualSpinnerView = mAnnualLoadView.findViewById(R.id.spinner_layout);
        mAnnualBoilerTextView = mAnnualLoadView.findViewById(R.id.common_spinner_title);
        mAnnualBoilerSpinner = mAnnualLoadView.findViewById(R.id.boiler_spinner);
        mAnnualEdit = mAnnualLoadView.findViewById(R.id.common_edit2);
        mAnnualTitleTextView = mAnnualLoadView.findViewById(R.id.common_title);
        mAnnualUnitTextView = mAnnualLoadView.findViewById(R.id.common_unit);

        final List<String> boilerTypeList = new ArrayList<>();
        boilerTypeList.addAll(Arrays.asList(getResources().getStringArray(R.array.load_boiler_type_list)));
        mAnnualSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, boilerTypeList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return setCentered(super.getView(position, convertView, parent));
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return setCentered(super.getDropDownView(position, convertView, parent));
            }

            private View setCentered(View view) {
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimension(R.dimen.spinner_text_size));
                textView.setTextColor(getResources().getColor(R.color.default_text_color));
                return view;
            }
        };
        mAnnualSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mAnnualBoilerSpinner.setOnItemSelectedListener(this);
        mAnnualBoilerSpinner.setAdapter(mAnnualSpinnerAdapter);

        mHeatLoadView = findViewById(R.id.main_heat_load);
        mCoolLoadView = findViewById(R.id.main_cool_load);
        mDHWLoadView = findViewById(R.id.main_dhw_load);
        mHeatLoadEdit = mHeatLoadView.findViewById(R.id.common_edit2);
        mCoolLoadEdit = mCoolLoadView.findViewById(R.id.common_edit2);
        mDHWLoadEdit = mDHWLoadView.findViewById(R.id.common_edit2);

        // Restores loads last written by calculateLoadWithArea, setDHWLoadByArea or
        // suitableSelectModel.
        mHeatLoadEdit.setText( Config.get("HEAT_LOAD", mContext) );
        mCoolLoadEdit.setText( Config.get("COOL_LOAD", mContext) );
        mDHWLoadEdit.setText( Config.get("DHW_LOAD", mContext) );

        Util.setEditTextSelectionEnd(mHeatLoadEdit);
        Util.setEditTextSelectionEnd(mCoolLoadEdit);
        Util.setEditTextSelectionEnd(mDHWLoadEdit);

        TextView heat_title = mHeatLoadView.findViewById(R.id.common_title);
        heat_title.setText(R.string.title_heat_load);
        TextView cool_title = mCoolLoadView.findViewById(R.id.common_title);
        cool_title.setText(R.string.title_cool_load);
        TextView dhw_title = mDHWLoadView.findViewById(R.id.common_title);
        dhw_title.setText(R.string.title_dhw_load);

        TextView heat_unit = mHeatLoadView.findViewById(R.id.common_unit);
        heat_unit.setText(R.string.title_unit_capacity_sub1);
        TextView cool_unit = mCoolLoadView.findViewById(R.id.common_unit);
        cool_unit.setText(R.string.title_unit_capacity_sub1);
        TextView dhw_unit = mDHWLoadView.findViewById(R.id.common_unit);
        dhw_unit.setText(R.string.title_unit_capacity_sub1);

        // Applies the visibility flags the mode listener set while initMenuMode ran.
        setLoadViewVisible();

        mByAreaHeatCoolView = findViewById(R.id.main_menu_3_area);
        TextView title = mByAreaHeatCoolView.findViewById(R.id.area_title);
        title.setText(R.string.title_area_main);
        mByAreaSub1 = mByAreaHeatCoolView.findViewById(R.id.area_edit1);
        mByAreaSub2 = mByAreaHeatCoolView.findViewById(R.id.area_edit2);
        mByAreaSub3 = mByAreaHeatCoolView.findViewById(R.id.area_edit3);
        mByAreaHeatCoolView.findViewById(R.id.area_edit1).setVisibility(View.GONE);
        mByAreaHeatCoolView.findViewById(R.id.area_edit4).setVisibility(View.GONE);
        mByAreaHeatCoolView.findViewById(R.id.area_edit5).setVisibility(View.GONE);
        mByAreaHeatCoolView.findViewById(R.id.area_edit6).setVisibility(View.GONE);

        mByAreaSub2.findViewById(R.id.img_reference).setVisibility(View.VISIBLE);
        mByAreaSub2.findViewById(R.id.img_reference).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HeatUnitLoadDialog(mContext, mHeatUnitDialogClickListener).show();
            }
        });

        TextView sub1_title = mByAreaSub1.findViewById(R.id.common_title);
        sub1_title.setText(R.string.title_area);
        TextView sub2_title = mByAreaSub2.findViewById(R.id.common_title);
        sub2_title.setText(R.string.title_area_heat_load);
        TextView sub3_title = mByAreaSub3.findViewById(R.id.common_title);
        sub3_title.setText(R.string.title_area_cool_load);

        TextView sub1_unit = mByAreaSub1.findViewById(R.id.common_unit);
        sub1_unit.setText(R.string.title_unit_area_sub1);
        TextView sub2_unit = mByAreaSub2.findViewById(R.id.common_unit);
        sub2_unit.setText(R.string.title_unit_area_sub3);
        TextView sub3_unit = mByAreaSub3.findViewById(R.id.common_unit);
        sub3_unit.setText(R.string.title_unit_area_sub3);

        // Heat and cool unit loads share the area watcher, so an edit to the area, heat unit or
        // cool unit recomputes both loads.
        mEditAreaHeat = mByAreaSub2.findViewById(R.id.common_edit2);
        String heatArea = Config.get("HEAT_UNIT_LOAD", mContext);
        mEditAreaHeat.setText(heatArea);
        Util.setEditTextSelectionEnd(mEditAreaHeat);
        mEditAreaHeat.addTextChangedListener(mLoadTextWatcherListener);

        mEditAreaCool = mByAreaSub3.findViewById(R.id.common_edit2);
        String coolArea = Config.get("COOL_UNIT_LOAD", mContext);
        mEditAreaCool.setText(coolArea);
        Util.setEditTextSelectionEnd(mEditAreaCool);
        mEditAreaCool.addTextChangedListener(mLoadTextWatcherListener);

        // All six DHW inputs share one watcher, so any of them recomputes the DHW load from the
        // current values of all six.
        mDWHTextWatcherListener = new DWHTextWatcherListener(mContext);
        mByAreaDHWView = findViewById(R.id.main_menu_3_area_dhw);
        TextView dhw_area_title = mByAreaDHWView.findViewById(R.id.area_title);
        dhw_area_title.setText(R.string.title_area_dhw_load);
        mByAreaDHWSub1 = mByAreaDHWView.findViewById(R.id.area_edit1);
        mByAreaDHWSub2 = mByAreaDHWView.findViewById(R.id.area_edit2);
        mByAreaDHWSub3 = mByAreaDHWView.findViewById(R.id.area_edit3);
        mByAreaDHWSub4 = mByAreaDHWView.findViewById(R.id.area_edit4);
        mByAreaDHWSub5 = mByAreaDHWView.findViewById(R.id.area_edit5);
        mByAreaDHWSub6 = mByAreaDHWView.findViewById(R.id.area_edit6);

        TextView dwh_sub1_title = mByAreaDHWSub1.findViewById(R.id.common_title);
        dwh_sub1_title.setText(R.string.title_area_dhw_daily);
        TextView dwh_sub2_title = mByAreaDHWSub2.findViewById(R.id.common_title);
        dwh_sub2_title.setText(R.string.title_area_dhw_people);
        TextView dwh_sub3_title = mByAreaDHWSub3.findViewById(R.id.common_title);
        dwh_sub3_title.setText(R.string.title_area_dhw_enter);
        TextView dwh_sub4_title = mByAreaDHWSub4.findViewById(R.id.common_title);
        dwh_sub4_title.setText(R.string.title_area_dhw_leave);
        TextView dwh_sub5_title = mByAreaDHWSub5.findViewById(R.id.common_title);
        dwh_sub5_title.setText(R.string.title_area_dhw_heat);
        TextView dwh_sub6_title = mByAreaDHWSub6.findViewById(R.id.common_title);
        dwh_sub6_title.setText(R.string.title_area_dhw_peak);

        TextView dwh_sub1_unit = mByAreaDHWSub1.findViewById(R.id.common_unit);
        dwh_sub1_unit.setText(R.string.title_unit_temp_sub3);
        TextView dwh_sub2_unit = mByAreaDHWSub2.findViewById(R.id.common_unit);
        dwh_sub2_unit.setVisibility(View.INVISIBLE);
        TextView dwh_sub3_unit = mByAreaDHWSub3.findViewById(R.id.common_unit);
        dwh_sub3_unit.setText(R.string.title_unit_temp_sub1);
        TextView dwh_sub4_unit = mByAreaDHWSub4.findViewById(R.id.common_unit);
        dwh_sub4_unit.setText(R.string.title_unit_temp_sub1);
        TextView dwh_sub5_unit = mByAreaDHWSub5.findViewById(R.id.common_unit);
        dwh_sub5_unit.setText(R.string.title_unit_hour);
        TextView dwh_sub6_unit = mByAreaDHWSub6.findViewById(R.id.common_unit);
        dwh_sub6_unit.setText(R.string.title_unit_hour);

        mByAreaDHWSub1.findViewById(R.id.img_reference).setVisibility(View.VISIBLE);
        mByAreaDHWSub1.findViewById(R.id.img_reference).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DailyWaterUsageDialog(mContext, mDailyWaterDialogClickListener).show();
            }
        });

        mEditWaterUsage = mByAreaDHWSub1.findViewById(R.id.common_edit2);
        String dailyWaterUsage = Config.get("DHW_LOAD_DAILY_WATER", mContext);
        mEditWaterUsage.setText(dailyWaterUsage);
        Util.setEditTextSelectionEnd(mEditWaterUsage);
        mEditWaterUsage.addTextChangedListener(mDWHTextWatcherListener);

        mEditNumPeople = mByAreaDHWSub2.findViewById(R.id.common_edit2);
        mEditNumPeople.setHint("0");
        // Whole numbers only; setDHWLoadByArea stores the count back as an int.
        mEditNumPeople.setInputType(InputType.TYPE_CLASS_NUMBER);
        String numPeople = Config.get("DHW_LOAD_PEOPLE", mContext);
        mEditNumPeople.setText(numPeople);
        Util.setEditTextSelectionEnd(mEditNumPeople);
        mEditNumPeople.addTextChangedListener(mDWHTextWatcherListener);

        mEditEnterWater = mByAreaDHWSub3.findViewById(R.id.common_edit2);
        String coldWater = Config.get("DHW_LOAD_COLD_WATER", mContext);
        mEditEnterWater.setText(coldWater);
        Util.setEditTextSelectionEnd(mEditEnterWater);
        mEditEnterWater.addTextChangedListener(mDWHTextWatcherListener);

        mEditLeaveWater = mByAreaDHWSub4.findViewById(R.id.common_edit2);
        String hotWater = Config.get("DHW_LOAD_HOT_WATER", mContext);
        mEditLeaveWater.setText(hotWater);
        Util.setEditTextSelectionEnd(mEditLeaveWater);
        mEditLeaveWater.addTextChangedListener(mDWHTextWatcherListener);

        mEditPreHeat = mByAreaDHWSub5.findViewById(R.id.common_edit2);
        String preHeat = Config.get("DHW_LOAD_PRE_HEAT", mContext);
        mEditPreHeat.setText(preHeat);
        Util.setEditTextSelectionEnd(mEditPreHeat);
        mEditPreHeat.addTextChangedListener(mDWHTextWatcherListener);

        mEditPeakHour = mByAreaDHWSub6.findViewById(R.id.common_edit2);
        String peakHour = Config.get("DHW_LOAD_PEAK_HOUR", mContext);
        mEditPeakHour.setText(peakHour);
        Util.setEditTextSelectionEnd(mEditPeakHour);
        mEditPeakHour.addTextChangedListener(mDWHTextWatcherListener);
    }

    private void initMenuPeriod() {
        mMenuView4 = findViewById(R.id.main_menu_4);
        TextView period_title4 = mMenuView4.findViewById(R.id.title);
        period_title4.setText(R.string.title_main_4);
        mPeriodView = findViewById(R.id.main_menu_period);
        View periodLayout = mPeriodView.findViewById(R.id.period_layout);
        mAwhpPeriodView = new AwhpPeriodView(mContext);
        mAwhpPeriodView.initView(periodLayout);
    }

    /**
     * The model selection view supplies the candidate product list read by suitableSelectModel and
     * calls mOnModelChangedListener when the choice changes.
     */
    private void initSelectModel() {
        mMenuView5 = findViewById(R.id.main_menu_5);
        TextView select_title5 = mMenuView5.findViewById(R.id.title);
        select_title5.setText(R.string.title_main_5);
        mModelView = findViewById(R.id.main_menu_model);
        View selectModelLayout = mModelView.findViewById(R.id.spinner_layout);
        mAwhpModelSelectView = new AwhpModelSelectionView(mContext, mAwhpDBManager);
        mAwhpModelSelectView.initView(selectModelLayout);
        mAwhpModelSelectView.addListener(mOnModelChangedListener);
    }

    /**
     * Maps each radio to a mode number and the load rows it shows: 0 heat, 1 heat and DHW, 2 DHW,
     * 3 cool and DHW, 4 all three. The mode goes to the design, compare and period views and to
     * Config, then the load input spinner is refilled, which returns the input method to the first
     * entry.
     */
    private RadioGroup.OnCheckedChangeListener mOperationModeRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            if (checkedId == R.id.first) {
                mOperationMode = 0;
                mHeatVisible = true;
                mCoolVisible = false;
                mDHWVisible = false;

            } else if (checkedId == R.id.second) {
                mOperationMode = 1;
                mHeatVisible = true;
                mCoolVisible = false;
                mDHWVisible = true;

            } else if (checkedId == R.id.third) {
                mOperationMode = 2;
                mHeatVisible = false;
                mCoolVisible = false;
                mDHWVisible = true;

            } else if (checkedId == R.id.fourth) {
                mOperationMode = 3;
                mHeatVisible = false;
                mCoolVisible = true;
                mDHWVisible = true;

            } else if (checkedId == R.id.fifth) {
                mOperationMode = 4;
                mHeatVisible = true;
                mCoolVisible = true;
                mDHWVisible = true;
            }
            Log.d(TAG, "Operation Mode :  " + mOperationMode);

            if (mAwhpModeChangedListener != null) {
                mAwhpModeChangedListener.onModeChange(mOperationMode);
            }

            if (mAwhpSystemCompareView != null) {
                mAwhpSystemCompareView.setCoolingModePriceView(mOperationMode);
            }

            if (mAwhpPeriodView != null) {
                mAwhpPeriodView.setPeriodView(mOperationMode);
            }

            Config.setInt("OPERATION_MODE", mOperationMode, mContext);

            refreshLoadInputType();
            setLoadViewVisible();
        }
    };

    /**
     * Uses the toolbar as action bar with its own title view showing the country; the default
     * title is hidden and the home view finishes the activity.
     */
    private void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);

        mActionBarCountryTitle = toolbar.findViewById(R.id.toolbar_title);
        String countryName = (mCountryName.equalsIgnoreCase("Turkey") ? "T\u00fcrkiye" : mCountryName);
        mActionBarCountryTitle.setText(getString(R.string.title_settings_country) + " : " + countryName);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View homeView = toolbar.findViewById(R.id.toolbar_home);
        homeView.setVisibility(View.VISIBLE);
        homeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * From API 23, white toolbar and status bar with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so status
     * icons stay readable on white; older versions keep the theme colours.
     */
    private void setActionBarColor(Toolbar toolbar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        mSettingMenu = menu.findItem(R.id.menu_setting);
        mSettingMenu.setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.menu_setting) {
            startActivity(new Intent(AwhpAdvancedActivity.this, SettingsMainActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int spinnerId = parent.getId();
        // City: stores the city and country codes from the chosen row, loads that city's max and
        // min temperatures as cool and heat design outdoor temperatures, writes them under both
        // CITY_ and OA_ keys and tells the design view.
        if (spinnerId == R.id.common_spinner) {
            mCityPosition = position;
            mCityCode = mCityDataList.get(mCityPosition).city_code;
            mCountryCode = mCityDataList.get(mCityPosition).country_code;
            mCityName = mCityDataList.get(mCityPosition).city_name;
            Config.set("CITY_NAME", mCityName, mContext);

            Log.d(TAG, "cityName :  " + mCityName);
            Log.d(TAG, "cityCode : " + mCityCode);
            Log.d(TAG, "countryCode :  " + mCountryCode);

            CityMaxMinData cityMaxMinData = mAwhpDBManager.getCityMaxMinTemp(mCountryCode, mCityCode);
            mCoolDesignOA = cityMaxMinData.maxTemp;
            mHeatDesignOA = cityMaxMinData.minTemp;
            Config.set("CITY_MAX_TEMP", String.valueOf(mCoolDesignOA), mContext);
            Config.set("CITY_MIN_TEMP", String.valueOf(mHeatDesignOA), mContext);
            Config.set("OA_MAX_TEMP", String.valueOf(mCoolDesignOA), mContext);
            Config.set("OA_MIN_TEMP", String.valueOf(mHeatDesignOA), mContext);
            Log.d(TAG, "mCoolDesignOA : " + mCoolDesignOA);
            Log.d(TAG, "mHeatDesignOA : " + mHeatDesignOA);

            if (mAwhpModeChangedListener != null) {
                mAwhpModeChangedListener.onCityChange(mCoolDesignOA, mHeatDesignOA);
            }

        } else if (spinnerId == R.id.load_spinner) {
            // Position 0 shows direct load fields and enables them; 1 shows the area blocks and
            // disables the direct fields because they are filled from the area; 2 and above hide
            // the heat and cool rows and show the annual row.
            mLoadInputType = position;

            if (mLoadInputType == 0) {
                setLoadViewVisible();

                Util.showVisible(mByAreaHeatCoolView, false);
                Util.showVisible(mByAreaDHWView, false);

                Util.setEnable(mContext, mHeatLoadEdit, true);
                Util.setEnable(mContext, mCoolLoadEdit, true);
                Util.setEnable(mContext, mDHWLoadEdit, true);

                Util.showVisible(mAnnualLoadView, false);
            } else if (mLoadInputType == 1) {
                setLoadViewVisible();
                // By area: the heat and cool block is hidden only in mode 2 and the DHW block only
                // in mode 0; each unit row then follows the mode's heat and cool flags.
                // Recomputing at once fills the disabled fields from the current area values.
                boolean isAreaHeatCoolVisible = mOperationMode != 2;
                Util.showVisible(mByAreaHeatCoolView, isAreaHeatCoolVisible);
                Util.showVisible(mByAreaDHWView, !(mOperationMode == 0));
                Util.showVisible(mByAreaSub2, mHeatVisible);
                Util.showVisible(mByAreaSub3, mCoolVisible);

                Util.setEnable(mContext, mHeatLoadEdit, false);
                Util.setEnable(mContext, mCoolLoadEdit, false);
                Util.setEnable(mContext, mDHWLoadEdit, false);

                Util.showVisible(mAnnualLoadView, false);

                calculateLoadWithArea();
            } else {
                Util.showVisible(mAnnualLoadView, true);

                Util.showVisible(mByAreaHeatCoolView, false);
                Util.showVisible(mByAreaDHWView, false);

                Util.showVisible(mHeatLoadView, false);
                Util.showVisible(mCoolLoadView, false);

                // Annual or consumption input still shows the DHW load and its area block outside
                // mode 0, because suitableSelectModel passes the DHW field's value to the
                // converter.
                if( mOperationMode == 0 ) {
                    Util.showVisible(mDHWLoadView, false);
                    Util.showVisible(mByAreaDHWView, false);

                } else {
                    Util.showVisible(mDHWLoadView, true);
                    Util.showVisible(mByAreaDHWView, true);
                }

                // Position 2 is a per-area annual figure without a boiler choice; 3 and later show
                // the boiler spinner, reset it and set the unit from the boiler type.
                if (mLoadInputType == 2) {
                    Util.showVisible(mAnnualSpinnerView, false);
                    mAnnualTitleTextView.setText(R.string.load_type03);
                    mAnnualUnitTextView.setText("kWh/\u33a1.a");
                } else if (mLoadInputType == 3) {
                    Util.showVisible(mAnnualSpinnerView, true);
                    mAnnualTitleTextView.setText(R.string.load_type04);
                    updateBoilerType();
                } else {
                    Util.showVisible(mAnnualSpinnerView, true);
                    mAnnualTitleTextView.setText(R.string.load_type05);
                    updateBoilerType();
                }
            }

            if (mAwhpModeChangedListener != null) {
                mAwhpModeChangedListener.onLoadModeChange(mLoadInputType);
            }

            Log.d(TAG, "Load Input Mode :  " + mLoadInputType);

        } else if (spinnerId == R.id.boiler_spinner) {
            // A boiler change updates the unit label and the compare view's system check boxes.
            mBoilerType = position;
            updateBoilerUnit(mBoilerType);

            if( mAwhpSystemCompareView != null ) {
                mAwhpSystemCompareView.updateSystemCheckBox(mBoilerType);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * At load input 3 the unit comes from Unit.BoilerUnit for the boiler type; any other input
     * shows a space followed by the currency.
     */
    private void updateBoilerUnit(int boilerType) {
        String UNIT = " ";
        if (mLoadInputType == 3) {
            UNIT = Unit.BoilerUnit(mContext, boilerType);
        } else {
            UNIT += Unit.EURO(mContext);
        }
        if (mAnnualUnitTextView != null) {
            mAnnualUnitTextView.setText(UNIT);
        }
    }

    /**
     * Refills the boiler list, returns to the first boiler and sets the unit for boiler 0
     * directly.
     */
    private void updateBoilerType() {
        if (mAnnualSpinnerAdapter == null) {
            return;
        }

        mAnnualSpinnerAdapter.clear();
        final List<String> boilerTypeList = new ArrayList<>();
        boilerTypeList.addAll(Arrays.asList(getResources().getStringArray(R.array.load_boiler_type_list)));
        mAnnualSpinnerAdapter.addAll(boilerTypeList);
        mAnnualSpinnerAdapter.notifyDataSetChanged();

        if (mLoadSpinner != null) {
            mAnnualBoilerSpinner.setSelection(0);
        }

        updateBoilerUnit(0);
    }

    /**
     * Shows each direct load row per the mode flags. The null checks let it run from the mode
     * listener before initMenuLoad has found the views.
     */
    private void setLoadViewVisible() {
        if (mHeatLoadView != null) {
            mHeatLoadView.setVisibility(mHeatVisible ? View.VISIBLE : View.GONE);
        }
        if (mCoolLoadView != null) {
            mCoolLoadView.setVisibility(mCoolVisible ? View.VISIBLE : View.GONE);
        }
        if (mDHWLoadView != null) {
            mDHWLoadView.setVisibility(mDHWVisible ? View.VISIBLE : View.GONE);
        }

        if (mDirectType != null && !mDirectType.isChecked()) {
            mDirectType.setChecked(true);
        }
    }

    /**
     * Recomputes area-based loads after every edit to the area, heat unit or cool unit field.
     */
    public class LoadTextWatcherListener implements TextWatcher {
        private final Context context;

        private LoadTextWatcherListener(Context context) {
            this.context = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.d(TAG, "afterTextChanged");
            calculateLoadWithArea();
        }
    }

    /**
     * Recomputes the DHW load after every edit to any of the six DHW fields.
     */
    public class DWHTextWatcherListener implements TextWatcher {
        private final Context context;

        private DWHTextWatcherListener(Context context) {
            this.context = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setDHWLoadByArea();
        }
    }

    /**
     * The area is stored in every input mode, but loads are recomputed only for non-direct input,
     * so typing an area with direct input leaves typed loads alone. Each load is area times unit
     * load divided by 1000: area 120 with heat unit 50 and cool unit 40 gives 6.0 and 4.8. Writing
     * them into the disabled direct fields lets suitableSelectModel read them like direct input.
     */
    private void calculateLoadWithArea() {
        double area = Util.convertStringToDouble(mEditArea.getText().toString());
        Config.set("LOAD_AREA", String.valueOf(area), mContext);
        if (mLoadInputType == 0) {
            return;
        }
        double heatUnit = Util.convertStringToDouble(mEditAreaHeat.getText().toString());
        double coolUnit = Util.convertStringToDouble(mEditAreaCool.getText().toString());
        Log.d(TAG, "area :" + area);
        Log.d(TAG, "heatUnit :" + heatUnit);
        Log.d(TAG, "coolUnit :" + coolUnit);

        double heatLoad = (area * heatUnit) / 1000.d;
        double coolLoad = (area * coolUnit) / 1000.d;
        Log.d(TAG, "heatLoad :" + heatLoad);
        Log.d(TAG, "coolLoad :" + coolLoad);

        Config.set("HEAT_UNIT_LOAD", String.valueOf(heatUnit), mContext);
        Config.set("COOL_UNIT_LOAD", String.valueOf(coolUnit), mContext);
        Config.set("HEAT_LOAD", String.valueOf(heatLoad), mContext);
        Config.set("COOL_LOAD", String.valueOf(coolLoad), mContext);

        mHeatLoadEdit.setText(String.valueOf(heatLoad));
        mCoolLoadEdit.setText(String.valueOf(coolLoad));
    }

    /**
     * Derives the DHW heating power from daily usage per person, people, cold and hot water
     * temperatures, storage temperature and pre-heat and peak hours, then stores every input and
     * the result. dhwTemp is mDHWStorageTemp, which stays 55 until suitableSelectModel reads
     * DHW_DESIGN_LWT.
     */
    private void setDHWLoadByArea() {
        Log.d(TAG, "afterTextChanged");

        // Example with usage 50, 4 people, cold 10, hot 45, storage 55, pre-heat 2 and peak 3:
        // stored water is 50·4·35/45·2/5 ≈ 62.2, then 4.18·62.2·45/2/3600 ≈ 1.63, which rounds up
        // to the next tenth as 1.7.
        double waterUsage = Util.convertStringToDouble(mEditWaterUsage.getText().toString());
        double dhwTemp = mDHWStorageTemp;
        double people = Util.convertStringToDouble(mEditNumPeople.getText().toString());
        double coldTemp = Util.convertStringToDouble(mEditEnterWater.getText().toString());
        double hotTemp = Util.convertStringToDouble(mEditLeaveWater.getText().toString());
        double preTime = Util.convertStringToDouble(mEditPreHeat.getText().toString());
        double peakTime = Util.convertStringToDouble(mEditPeakHour.getText().toString());

        // water volume to be stored at the storage temperature during the pre-heat share of the DHW time
        double storageWater = waterUsage * people * (hotTemp - coldTemp) / (dhwTemp - coldTemp)
                * preTime / (peakTime + preTime);
        // heating power (kW) needed to warm the stored water within the pre-heat time, rounded up to 0.1
        double dhwLoad1 = Math.ceil(4.18d * storageWater * (dhwTemp - coldTemp) / preTime / 3600d * 10d) / 10d;
        Log.d(TAG, "storageWater :" + storageWater);

        Config.set("DHW_LOAD_DAILY_WATER", String.valueOf(waterUsage), mContext);
        // People and hours are stored truncated to whole numbers; usage and temperatures stay as
        // doubles.
        Config.set("DHW_LOAD_PEOPLE", String.valueOf((int) people), mContext);
        Config.set("DHW_LOAD_COLD_WATER", String.valueOf(coldTemp), mContext);
        Config.set("DHW_LOAD_HOT_WATER", String.valueOf(hotTemp), mContext);
        Config.set("DHW_LOAD_PRE_HEAT", String.valueOf((int) preTime), mContext);
        Config.set("DHW_LOAD_PEAK_HOUR", String.valueOf((int) peakTime), mContext);
        Config.set("DHW_LOAD", String.valueOf(dhwLoad1), mContext);

        mDHWLoadEdit.setText(String.valueOf(dhwLoad1));
    }

    private double getMaxTC(double heatLoad, double coolLoad, double dhwLoad) {
        double TC = heatLoad;
        if (coolLoad > TC) {
            TC = coolLoad;
        }
        if (dhwLoad > TC) {
            TC = dhwLoad;
        }
        return TC;
    }

    /**
     * Sizes the loads and marks each candidate as suitable or not for cooling and heating, then
     * posts the on-screen result. The DB lookups run on the UI thread before the 500 ms delayed
     * runnable.
     */
    private void suitableSelectModel() {
        // Design and stop temperatures are taken from the design view, overriding the city values,
        // and copied into the result data.
        mCoolDesignOA = mAwhpDesignView.getCoolDesignTemp();
        mHeatDesignOA = mAwhpDesignView.getHeatDesignTemp();
        mCoolStopTemp = mAwhpDesignView.getCoolStopTemp();
        mHeatStopTemp = mAwhpDesignView.getHeatStopTemp();
        mAwhpResultData.setCoolOutdoorTemp(mCoolDesignOA);
        mAwhpResultData.setCoolNoCoolingTemp(mCoolStopTemp);
        mAwhpResultData.setHeatOutdoorTemp(mHeatDesignOA);
        mAwhpResultData.setHeatNoHeatingTemp(mHeatStopTemp);

        Log.d(TAG, "suitableSelectModel mCoolDesignOA : " + mCoolDesignOA);
        Log.d(TAG, "suitableSelectModel mHeatDesignOA : " + mHeatDesignOA);
        Log.d(TAG, "suitableSelectModel mCoolStopTemp : " + mCoolStopTemp);
        Log.d(TAG, "suitableSelectModel mHeatStopTemp : " + mHeatStopTemp);

        mProgressBar.setVisibility(View.VISIBLE);
        mSuitableView.setVisibility(View.INVISIBLE);

        double heatLoad, coolLoad, dhwLoad;
        // Direct and area input read the three load fields. Other inputs convert the area and
        // annual figure into loads through ConsumptionCostToLoad, which also needs design
        // temperatures, candidates, periods, location, DHW settings and the boiler type.
        if (mLoadInputType == 0 || mLoadInputType == 1) {
            coolLoad = Util.convertStringToDouble(mCoolLoadEdit.getText().toString());
            heatLoad = Util.convertStringToDouble(mHeatLoadEdit.getText().toString());
            dhwLoad = Util.convertStringToDouble(mDHWLoadEdit.getText().toString());
        } else {
            mConsumptionCostToLoad.setValues(mAwhpDesignView.getCoolDesignTemp(),
                    mAwhpDesignView.getHeatDesignTemp(),
                    mAwhpDesignView.getCoolStopTemp(),
                    mAwhpDesignView.getHeatStopTemp(),
                    mAwhpModelSelectView.getSelectedProductList(),
                    mOperationMode,
                    Util.convertStringToDouble(mDHWLoadEdit.getText().toString()),
                    Config.getInt("PRODUCT_MODEL_TYPE", mContext),
                    mAwhpPeriodView.getCoolPeriod(),
                    mAwhpPeriodView.getHeatPeriod(),
                    mCountryCode,
                    mCityCode,
                    Util.convertStringToDouble(mEditEnterWater.getText().toString()),
                    Util.convertStringToDouble(mEditPreHeat.getText().toString()),
                    Util.convertStringToDouble(mEditPeakHour.getText().toString()),
                    mLoadInputType,
                    mBoilerType);
            double area = Util.convertStringToDouble(mEditArea.getText().toString());
            double annualLoadValue = Util.convertStringToDouble(mAnnualEdit.getText().toString());
            ConvertedLoad convertedLoad = mConsumptionCostToLoad.calculateLoad(area, annualLoadValue);
            coolLoad = convertedLoad.convertCoolLoad;
            heatLoad = convertedLoad.convertHeatLoad;
            dhwLoad = convertedLoad.convertDHWLoad;
        }
        mCoolLoad = coolLoad;
        mHeatLoad = heatLoad;
        mDWTLoad = dhwLoad;

        Config.set("HEAT_LOAD", String.valueOf(mHeatLoad), mContext);
        Config.set("COOL_LOAD", String.valueOf(mCoolLoad), mContext);
        Config.set("DHW_LOAD", String.valueOf(mDWTLoad), mContext);
        // maxLoad is what heating capacity must cover: the heat load in mode 0, the DHW load in
        // modes 2 and 3, the larger of heat and DHW in modes 1 and 4. Cooling is checked
        // separately against mCoolLoad. Example: mode 4 with heat 6.0 and DHW 1.7 gives 6.0.
        double maxLoad;
        if (mOperationMode == 0) {
            maxLoad = mHeatLoad;
        } else if (mOperationMode == 2 || mOperationMode == 3) {
            maxLoad = mDWTLoad;
        } else {
            maxLoad = (mHeatLoad > mDWTLoad) ? mHeatLoad : mDWTLoad;
        }

        // These LWTs also feed the payback step and the result data. The DHW column here always
        // comes from the HIGH map; calHeatPayback re-maps it for types 1 to 9.
        mCoolDesignLWT = Config.getInt("COOL_DESIGN_LWT", mContext);
        mHeatDesignLWT = Config.getInt("HEAT_DESIGN_LWT", mContext);
        mDHWStorageTemp = Config.getInt("DHW_DESIGN_LWT", mContext);
        mDHWLwtColumn = Config.HEAT_LWT_MAP_HIGH.get(mDHWStorageTemp);

        mProductInfoDataList = mAwhpModelSelectView.getSelectedProductList();
        mModelType = Config.getInt("PRODUCT_MODEL_TYPE", mContext);
        // Tables are loaded for the model type from Config, while the per-product lookups below
        // pass each product's own modelType.
        COOL_ODU_TMP = mAwhpDBManager.getOduTempList(OPERATION_TYPE_COOL, TC, mModelType);
        HEAT_ODU_TMP = mAwhpDBManager.getOduTempList(OPERATION_TYPE_HEAT, TC, mModelType);

        // Scans from the end for the last entry not above the design cool temperature. With
        // entries 35, 40, 45 and design 37.6, A is 35 and B is 40; at 45 both are 45. If no entry
        // qualifies, the fields keep values from an earlier run.
        for (int i = COOL_ODU_TMP.length - 1; i >= 0; i--) {
            if (mCoolDesignOA >= COOL_ODU_TMP[i]) {
                mCoolInterA = COOL_ODU_TMP[i];
                if (mCoolInterA == COOL_MAX_TMP) {
                    mCoolInterB = mCoolInterA;
                } else {
                    mCoolInterB = COOL_ODU_TMP[i + 1];
                }
                break;
            }
        }

        // Heat column map by model type: 1 to 7 use the R32 map with limit -25, 8 and 9 the R410A
        // map with -20, and all others the HIGH map with -25.
        mCoolLwtColumn = Config.COOL_LWT_MAP.get(mCoolDesignLWT);
        if (mModelType == 1
                || mModelType == 2
                || mModelType == 3
                || mModelType == 4
                || mModelType == 5
                || mModelType == 6
                || mModelType == 7) {
            mHeatLwtColumn = Config.HEAT_LWT_MAP_R32.get(mHeatDesignLWT);
            mHEAT_MIN_TMP = -25;
        } else if (mModelType == 8
                || mModelType == 9) {
            mHeatLwtColumn = Config.HEAT_LWT_MAP_R410A.get(mHeatDesignLWT);
            mHEAT_MIN_TMP = -20;
        } else {
            mHeatLwtColumn = Config.HEAT_LWT_MAP_HIGH.get(mHeatDesignLWT);
            mHEAT_MIN_TMP = -25;
        }

        // Same bracketing for heat, with the top compared against the table's last entry instead
        // of a constant. A design temperature below the type's limit raises mOverOduCoverageFlag,
        // which skips per-product sizing and leads to the message asking for a different design
        // temperature.
        for (int i = HEAT_ODU_TMP.length - 1; i >= 0; i--) {
            if (mHeatDesignOA < mHEAT_MIN_TMP) {
                mOverOduCoverageFlag = true;
            }

            if (mHeatDesignOA >= HEAT_ODU_TMP[i]) {
                mHeatInterA = HEAT_ODU_TMP[i];
                if (mHeatInterA == HEAT_ODU_TMP[HEAT_ODU_TMP.length - 1]) {
                    mHeatInterB = mHeatInterA;
                } else {
                    mHeatInterB = HEAT_ODU_TMP[i + 1];
                }
                break;
            }
        }

        if (!mOverOduCoverageFlag) {
            for (ProductInfoData productInfoData : mProductInfoDataList) {
                double designCoolTcInter1 = mAwhpDBManager.getProductPerformance(
                        mCoolLwtColumn,
                        productInfoData.factoryModelName,
                        OPERATION_TYPE_COOL,
                        TC,
                        productInfoData.modelType,
                        mCoolInterA);

                double designCoolTcInter2 = mAwhpDBManager.getProductPerformance(
                        mCoolLwtColumn,
                        productInfoData.factoryModelName,
                        OPERATION_TYPE_COOL,
                        TC,
                        productInfoData.modelType,
                        mCoolInterB);

                // Linear interpolation between the two table capacities: A 35, B 40, capacity 10
                // at A and 8 at B with design 37.6 gives 8 + (2.4/5)·2 = 8.96.
                double designCoolTc = designCoolTcInter2 + ((mCoolInterB - mCoolDesignOA) / (mCoolInterB - mCoolInterA)) * (designCoolTcInter1 - designCoolTcInter2);

                // In DHW-only mode heat capacity is read at a water temperature derived from
                // storage instead of the heating LWT. Type 10 uses 70 when the design heat
                // temperature is below -15 and storage above 45, else the storage value. Other
                // types use 45 in that cold case, cap at 55, else the storage value; storage 60 at
                // -10 gives 55.
                String dhwLwtTemp = "0";
                if (mOperationMode == 2) {
                    if (mModelType == 10) {
                        if (mHeatDesignOA < (-15) && mDHWStorageTemp > 45) {
                            dhwLwtTemp = String.valueOf(70);
                        } else {
                            dhwLwtTemp = String.valueOf(mDHWStorageTemp);
                        }
                    } else {
                        if (mHeatDesignOA < (-15) && mDHWStorageTemp > 45) {
                            dhwLwtTemp = String.valueOf(45);
                        } else if (mDHWStorageTemp > 55) {
                            dhwLwtTemp = String.valueOf(55);
                        } else {
                            dhwLwtTemp = String.valueOf(mDHWStorageTemp);
                        }
                    }

                    Log.d(TAG, "dhwLwtTemp : " + dhwLwtTemp);

                    // Re-chosen from the same map family as above. This overwrites mHeatLwtColumn,
                    // so in mode 2 the payback task later receives this DHW-based column.
                    if (mModelType == 1
                            || mModelType == 2
                            || mModelType == 3
                            || mModelType == 4
                            || mModelType == 5
                            || mModelType == 6
                            || mModelType == 7) {
                        mHeatLwtColumn = Config.HEAT_LWT_MAP_R32.get(Integer.valueOf(dhwLwtTemp));
                    } else if (mModelType == 8
                            || mModelType == 9) {
                        mHeatLwtColumn = Config.HEAT_LWT_MAP_R410A.get(Integer.valueOf(dhwLwtTemp));
                    } else {
                        mHeatLwtColumn = Config.HEAT_LWT_MAP_HIGH.get(Integer.valueOf(dhwLwtTemp));
                    }
                }

                double designHeatTC5 = mAwhpDBManager.getProductPerformance(
                        mHeatLwtColumn,
                        productInfoData.factoryModelName,
                        OPERATION_TYPE_HEAT,
                        TC,
                        productInfoData.modelType,
                        mHeatInterA);


                double designHeatTC6 = mAwhpDBManager.getProductPerformance(
                        mHeatLwtColumn,
                        productInfoData.factoryModelName,
                        OPERATION_TYPE_HEAT,
                        TC,
                        productInfoData.modelType,
                        mHeatInterB);


                // Same interpolation for heat. The +3 applies only when the DHW water temperature
                // exceeds 55, which the branches above allow only for type 10.
                double designHeatTc = designHeatTC6 + ((mHeatInterB - mHeatDesignOA) / (mHeatInterB - mHeatInterA)) * (designHeatTC5 - designHeatTC6);
                if (mOperationMode == 2) {
                    if (Integer.valueOf(dhwLwtTemp) > 55) {
                        designHeatTc += 3.d;
                    }
                }

                productInfoData.suitableCoolCap = false;
                productInfoData.suitableHeatCap = false;
                // A zero from either lookup zeroes the interpolated value, and a zero value marks
                // the product unsuitable for that duty.
                if (designCoolTcInter1 == 0.d || designCoolTcInter2 == 0.d) {
                    designCoolTc = 0.d;
                }
                if (designHeatTC5 == 0.d || designHeatTC6 == 0.d) {
                    designHeatTc = 0.d;
                }
                productInfoData.designCoolTC = designCoolTc;
                if (designCoolTc == 0.d) {
                    productInfoData.suitableCoolCap = false;
                } else {
                    // Cooling suits when interpolated capacity is at least the cool load; heating
                    // below compares against maxLoad.
                    productInfoData.suitableCoolCap = designCoolTc >= mCoolLoad;
                }

                productInfoData.designHeatTC = designHeatTc;
                if (designHeatTc == 0.d) {
                    productInfoData.suitableHeatCap = false;
                } else {
                    productInfoData.suitableHeatCap = designHeatTc >= maxLoad;
                }
            }
        }
        // Checked regardless of per-product results; the runnable shows the overload message right
        // after the coverage case.
        mOverLoadFlag = mAwhpDBManager.isMaxCapacityOverLoad(mModelType, mOperationMode, maxLoad, mCoolLoad);

        // Outcome order: design temperature outside coverage, then overload, then, when the
        // converter reports a DHW share too large, a DHW message; otherwise the first suitable
        // product in list order. Each message branch clears its flag and the converter's
        // bigger-DHW state so the next run starts fresh.
        Runnable runner = new Runnable() {
            public void run() {
                mProgressBar.setVisibility(View.INVISIBLE);
                mSuitableView.setVisibility(View.VISIBLE);
                mSuitableView.setGravity(Gravity.CENTER_HORIZONTAL);
                mPaybackBtn.setVisibility(View.GONE);

                String strSuitableModel = "-";
                mSuitableView.setText(strSuitableModel);

                if (mOverOduCoverageFlag) {
                    strSuitableModel = mContext.getResources().getString(R.string.change_design_temp);
                    mSuitableView.setText(strSuitableModel);
                    mLGModelView.setVisibility(View.GONE);
                    mOverOduCoverageFlag = false;
                    mConsumptionCostToLoad.setBiggerDHW(false);
                } else if (mOverLoadFlag) {
                    strSuitableModel = mContext.getResources().getString(R.string.change_load);
                    mSuitableView.setText(strSuitableModel);
                    mLGModelView.setVisibility(View.GONE);
                    mOverLoadFlag = false;
                    mConsumptionCostToLoad.setBiggerDHW(false);
                } else if (mConsumptionCostToLoad == null || !mConsumptionCostToLoad.isBiggerDHW()) {
                    boolean findSuitableModel = false;
                    for (ProductInfoData productInfoData : mProductInfoDataList) {
                        mSuitableView.setText(R.string.change_lwt_temp);
                        mLGModelView.setVisibility(View.GONE);

                        // Modes 0 to 2 need only heating capacity; 3 and 4 need both. The message
                        // asking to change the LWT stays when no product qualifies, and an empty
                        // list leaves "-".
                        if (mOperationMode == 0
                                || mOperationMode == 1
                                || mOperationMode == 2) {
                            findSuitableModel = productInfoData.suitableHeatCap;
                        } else {
                            findSuitableModel = productInfoData.suitableCoolCap && productInfoData.suitableHeatCap;
                        }

                        if (findSuitableModel) {
                            mSelectBuyerModel = productInfoData.buyerModelName;
                            mSelectFactoryModel = productInfoData.factoryModelName;
                            // Shows the styled buyer name, reveals the payback button and fills
                            // the cost panel from that model's price row.
                            mSuitableView.setText(getSuitableModelStyleText(mSelectBuyerModel), TextView.BufferType.SPANNABLE);
                            mSuitableView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            mPaybackBtn.setVisibility(View.VISIBLE);

                            setLGModelPrice(mSelectBuyerModel);
                            break;
                        }
                    }
                } else {
                    mSuitableView.setText(R.string.change_load_large_dhw);
                    mLGModelView.setVisibility(View.GONE);
                    mConsumptionCostToLoad.setBiggerDHW(false);
                }
            }
        };
        mHandler.postDelayed(runner, 500);
    }

    /**
     * Title and separator in the title colour, followed by the model name in the primary colour.
     */
    private SpannableStringBuilder getSuitableModelStyleText(String buyerModelName) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String stringPart1 = mContext.getResources().getString(R.string.model_name_title) + " " + "|" + " ";
        SpannableString str1 = new SpannableString(stringPart1);
        str1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_title_color)),
                0, stringPart1.length(), 0);
        builder.append(str1);

        SpannableString str2 = new SpannableString(buyerModelName);
        str2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                0, buyerModelName.length(), 0);
        builder.append(str2);

        return builder;
    }

    /**
     * Costs come from the first price row for the buyer name; the incentive comes from Config as
     * last saved by PaybackTask. Util.checkEmptyValue then runs on each of the four fields.
     */
    private void setLGModelPrice(String modelName) {
        ArrayList<ModelPriceData> mModelPriceDataList = mAwhpDBManager.getModelPriceInfoList("model_name_buyer", modelName);
        mLGModelView.setVisibility(View.VISIBLE);

        mMaterialEdit.setText(String.valueOf(mModelPriceDataList.get(0).materialCost));
        mInstallEdit.setText(String.valueOf(mModelPriceDataList.get(0).installCost));
        mMaintainEdit.setText(String.valueOf(mModelPriceDataList.get(0).maintainCost));
        mIncentiveEdit.setText(Config.get("INCENTIVE_COST_LG", mContext));

        Util.checkEmptyValue(mMaterialEdit);
        Util.checkEmptyValue(mInstallEdit);
        Util.checkEmptyValue(mMaintainEdit);
        Util.checkEmptyValue(mIncentiveEdit);
    }

    /**
     * Runs calculatePayback off the UI thread between a percent progress dialog opened in
     * onPreExecute and result navigation in onPostExecute.
     */
    private class PaybackTask extends AsyncTask<String, Void, Boolean> {
        boolean isProcessing = false;

        @Override
        protected void onPreExecute() {
            Log.v(TAG, "PaybackTask Start");
            isProcessing = true;
            mProgressDialog = Util.showPercentProgress(mContext, getString(R.string.calculate_title));
            mProgressDialog.setMax(100);

            // Prices and efficiencies are captured on the UI thread before the background step
            // divides by them.
            mGasPrice = mAwhpSystemCompareView.getGasPrice();
            mOilPrice = mAwhpSystemCompareView.getOilPrice();
            mPelletPrice = mAwhpSystemCompareView.getPelletPrice();
            mElectricPrice = mAwhpSystemCompareView.getElectricPrice();
            mCoolEfficiency = mAwhpSystemCompareView.getRatedEER();
            mGasEfficiency = Util.convertStringToDouble(Config.get("EFFICIENCY_GAS", mContext));
            mOilEfficiency = Util.convertStringToDouble(Config.get("EFFICIENCY_OIL", mContext));
            mPelletEfficiency = Util.convertStringToDouble(Config.get("EFFICIENCY_PELLET", mContext));
            mElectricEfficiency = Util.convertStringToDouble(Config.get("EFFICIENCY_ELECTRIC", mContext));

            // System entries from the prices view are routed by type: 0 gas, 1 oil, 2 electric, 3
            // pellet, 4 the chosen model, whose costs come from the cost panel. The calculations
            // fetch each entry through its getter, so each type must be present in the list.
            ArrayList<AwhpSystemData> systemDataList = mAwhpSelectPricesView.getInitialAndMaterialCost();
            mAwhpResultData.setAwhpSystemDataList(systemDataList);
            for (AwhpSystemData data : systemDataList) {
                if (data.getSystemType() == 0) {
                    mAwhpResultData.setSystemGas(data);
                } else if (1 == data.getSystemType()) {
                    mAwhpResultData.setSystemOil(data);
                } else if (2 == data.getSystemType()) {
                    mAwhpResultData.setSystemElectric(data);
                } else if (3 == data.getSystemType()) {
                    mAwhpResultData.setSystemPellet(data);
                } else if (4 == data.getSystemType()) {
                    data.setMaterialCost(Util.convertStringToDouble(mMaterialEdit.getText().toString()));
                    data.setInstallCost(Util.convertStringToDouble(mInstallEdit.getText().toString()));
                    data.setMaintenanceCost(Util.convertStringToDouble(mMaintainEdit.getText().toString()));
                    data.setIncentiveCost(Util.convertStringToDouble(mIncentiveEdit.getText().toString()));
                    mAwhpResultData.setSystemLG(data);

                    // Stored so the cost panel restores this incentive the next time a model is
                    // chosen.
                    Config.set("INCENTIVE_COST_LG", mIncentiveEdit.getText().toString(), mContext);
                }
            }
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... str) {
            String coolLwt = str[0];
            String heatLwt = str[1];

            calculatePayback(mModelType, coolLwt, heatLwt);

            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            Log.v(TAG, "PaybackTask End");

            isProcessing = false;
            mProgressDialog.dismiss();

            // The LWTs recorded are those read by the last suitableSelectModel run.
            mAwhpResultData.setSelectModel(mSelectBuyerModel);
            mAwhpResultData.setCoolLWT(mCoolDesignLWT);
            mAwhpResultData.setHeatLWT(mHeatDesignLWT);
            mAwhpResultData.setDhwLWT(mDHWStorageTemp);

            // The gas price goes to the LPG key when GAS_TYPE is 1 and to the LNG key otherwise.
            if (Config.getInt("GAS_TYPE", mContext) == 1) {
                Config.set("PRICE_GAS_LPG", String.valueOf(mAwhpSystemCompareView.getGasPrice()), mContext);
            } else {
                Config.set("PRICE_GAS_LNG", String.valueOf(mAwhpSystemCompareView.getGasPrice()), mContext);
            }
            Config.set("PRICE_OIL", String.valueOf(mAwhpSystemCompareView.getOilPrice()), mContext);
            Config.set("PRICE_PELLET", String.valueOf(mAwhpSystemCompareView.getPelletPrice()), mContext);
            Config.set("PRICE_ELECTRIC", String.valueOf(mAwhpSystemCompareView.getElectricPrice()), mContext);

            // Edited costs are written back to the product_info row of the chosen buyer model, so
            // the cost panel shows them next time.
            String selection = "model_name_buyer" + "=" + "'" + mSelectBuyerModel + "'";
            ContentValues cv = new ContentValues();
            cv.put("material_cost", Util.convertStringToDouble(mMaterialEdit.getText().toString()));
            cv.put("install_cost", Util.convertStringToDouble(mInstallEdit.getText().toString()));
            cv.put("maintain_cost", Util.convertStringToDouble(mMaintainEdit.getText().toString()));

            mAwhpDBManager.updateRow("product_info", selection, null, cv);

            // The result activity receives the filled AwhpResultData as an extra; an analytics
            // event records the screen path.
            Intent intent = new Intent(mContext, AwhpResultActivity.class);
            intent.putExtra("ADVANCED_RESULT", mAwhpResultData);
            AwhpAdvancedActivity.this.startActivity(intent);

            Bundle bundle = new Bundle();
            bundle.putString("ACTIVITY_LOG", "Therma V > Advanced > Result");
            FirebseAnalyticsUtil.sendEvent(bundle);

            mPaybackBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Cool hours come from getSelectedPeriodList and heat hours from getAllPeriodList for the
     * chosen months and times; the heat list also drives DHW. mProgressMAX is the number of hours
     * the chosen mode walks, so progress reaches 100 at the end. Modes: 0 heat, 1 heat and DHW, 2
     * DHW, 3 cool and DHW, 4 all.
     */
    private void calculatePayback(int modelType, String coolLwtStr, String heatLwtStr) {
        AwhpPeriodView awhpPeriodView = mAwhpPeriodView;
        PeriodData mCoolPeriodData = awhpPeriodView.getCoolPeriod();
        PeriodData mHeatPeriodData = awhpPeriodView.getHeatPeriod();
        ArrayList<PerformanceData> awhpCoolTimeList = mAwhpDBManager.getSelectedPeriodList(mCountryCode, mCityCode, mCoolPeriodData.getMonth(), mCoolPeriodData.getTime());
        ArrayList<PerformanceData> awhpHeatTimeList = mAwhpDBManager.getAllPeriodList(mCountryCode, mCityCode, mHeatPeriodData.getMonth(), mHeatPeriodData.getTime());

        // Monthly sums indexed by month minus one; the cool array stays zero and is not stored
        // when cooling is not run.
        double[] gasCostCool = new double[12];
        double[] gasCostHeat = new double[12];
        double[] gasCostDhw = new double[12];

        mProgressValue = 0;
        int allHours = awhpHeatTimeList.size();
        int selectHours = awhpCoolTimeList.size();

        switch (mOperationMode) {
            case 0:
                mProgressMAX = allHours;
                calHeatPayback(modelType, heatLwtStr, awhpHeatTimeList, gasCostHeat, gasCostDhw, true , false );
                break;
            case 1:
                mProgressMAX = allHours;
                calHeatPayback(modelType, heatLwtStr, awhpHeatTimeList, gasCostHeat, gasCostDhw, true , true );
                break;
            case 2:
                mProgressMAX = allHours;
                calHeatPayback(modelType, heatLwtStr, awhpHeatTimeList, gasCostHeat, gasCostDhw, false , true );
                break;
            case 3:
                mProgressMAX = allHours + selectHours;
                calCoolPayback(modelType, coolLwtStr, awhpCoolTimeList, gasCostCool);
                calHeatPayback(modelType, heatLwtStr, awhpHeatTimeList, gasCostHeat, gasCostDhw, false , true );
                break;
            case 4:
                mProgressMAX = allHours + selectHours;
                calCoolPayback(modelType, coolLwtStr, awhpCoolTimeList, gasCostCool);
                calHeatPayback(modelType, heatLwtStr, awhpHeatTimeList, gasCostHeat, gasCostDhw, true , true );
                break;
            default:
                break;
        }
    }

    /**
     * Walks each hour of the heat list, adding to monthly sums the chosen model's heating and DHW
     * energy from interpolated performance tables, and the fuel use of gas, oil, electric and
     * pellet systems. isHeat and isDhw choose which parts run; every hour advances the progress
     * dialog.
     */
    private void calHeatPayback(int modelType, String heatLwtStr,
                                ArrayList<PerformanceData> awhpHeatTimeList,
                                double[] gasCostHeat,
                                double[] gasCostDhw, boolean isHeat, boolean isDhw) {

        // The entering water temperature splits high-temperature DHW loads below.
        double hpEnterWater = Util.convertStringToDouble(mEditEnterWater.getText().toString());
        double hpLeaveWater = Util.convertStringToDouble(mEditLeaveWater.getText().toString());
        double[] gasHeatArr = new double[12];
        double[] oilHeatArr = new double[12];
        double[] pelletHeatArr = new double[12];
        double[] electricHeatArr = new double[12];

        double[] gasDhwArr = new double[12];
        double[] oilDhwArr = new double[12];
        double[] pelletDhwArr = new double[12];
        double[] electricDhwArr = new double[12];

        // Performance arrays for the chosen factory model at the heating column, indexed like
        // HEAT_ODU_TMP.
        double[] performanceDataInterHeatArr = mAwhpDBManager.getPerformanceDataArray(heatLwtStr, mSelectFactoryModel, OPERATION_TYPE_HEAT, TC, modelType);
        double[] performanceDataInterPIHeatArr = mAwhpDBManager.getPerformanceDataArray(heatLwtStr, mSelectFactoryModel, OPERATION_TYPE_HEAT, PI, modelType);

        // DHW column: storage temperature capped at 55 and mapped through the R32 or R410A map for
        // types 1 to 9; other types keep mDHWLwtColumn from the HIGH map at the uncapped storage
        // temperature. Storage 60 with type 3 maps 55.
        String dhwLwtCol = mDHWLwtColumn;
        int dhwStoreTemp = mDHWStorageTemp;
        dhwStoreTemp = (dhwStoreTemp < 55) ? dhwStoreTemp : 55;
        if (mModelType == 1
                || mModelType == 2
                || mModelType == 3
                || mModelType == 4
                || mModelType == 5
                || mModelType == 6
                || mModelType == 7) {
            dhwLwtCol = Config.HEAT_LWT_MAP_R32.get(dhwStoreTemp);
        } else if (mModelType == 8
                || mModelType == 9) {
            dhwLwtCol = Config.HEAT_LWT_MAP_R410A.get(dhwStoreTemp);
        }
        double[] performanceDataInterHeatArrWithDWT = mAwhpDBManager.getPerformanceDataArray(dhwLwtCol, mSelectFactoryModel, OPERATION_TYPE_HEAT, TC, modelType);
        double[] performanceDataInterPIHeatArrWithDWT = mAwhpDBManager.getPerformanceDataArray(dhwLwtCol, mSelectFactoryModel, OPERATION_TYPE_HEAT, PI, modelType);

        // Counted hours end up in the result data as heating hours.
        int heatOperationCount = 0;

        for (PerformanceData model : awhpHeatTimeList) {
            // share of the design heat load needed at this outdoor temperature
            double heatSat;
            if (model.oduTemp > mHeatStopTemp) {
                heatSat = 0.d;
            } else {
                // With stop 18, design -3.4 and an hour at 5: (5−18)/(−3.4−18) ≈ 0.61, so a heat
                // load of 8 needs about 4.86 that hour. The share is not clamped, so hours colder
                // than design give more than 1.
                heatSat = (model.oduTemp - mHeatStopTemp) / (mHeatDesignOA - mHeatStopTemp);
            }

            double designHeatTimeMax;
            if (model.oduTemp < mHeatStopTemp) {
                designHeatTimeMax = mHeatLoad * heatSat;
            } else {
                designHeatTimeMax = 0.d;
            }
            // Counts only hours flagged use 1 with some heating need, also when isHeat is false.
            if (model.use == 1 && designHeatTimeMax > 0.d) {
                heatOperationCount++;
            }

            // find the table temperatures enclosing the outdoor temperature
            int lastIterator = HEAT_ODU_TMP.length - 1;
            // At or above the last table entry, A equals the last entry and B equals A, so
            // isNeedInter is false.
            int heatIterator = 0;
            double interCalA = 0.d;
            for (int i = lastIterator; i >= 0; i--) {
                if (model.oduTemp >= HEAT_ODU_TMP[i]) {
                    heatIterator = i;
                    interCalA = HEAT_ODU_TMP[i];
                    break;
                }
            }
            double interCalB;
            if (interCalA == HEAT_ODU_TMP[lastIterator]) {
                interCalB = HEAT_ODU_TMP[lastIterator];
            } else {
                interCalB = HEAT_ODU_TMP[heatIterator + 1];
            }
            boolean isNeedInter = (interCalA != interCalB);

            double heatHourlyTC;
            double heatHourlyPI;
            // Line through the two neighbouring table points evaluated at the hour's temperature.
            // Capacities 7 at -5 and 9 at 5 give slope 0.2, so 2 yields 7 + 0.2·(2+5) = 8.4; input
            // is interpolated the same way.
            if (isNeedInter) {
                double tcSlope = (performanceDataInterHeatArr[heatIterator] - performanceDataInterHeatArr[heatIterator + 1])
                        / (interCalA - interCalB);
                heatHourlyTC = performanceDataInterHeatArr[heatIterator] - tcSlope * interCalA + tcSlope * model.oduTemp;
                double piSlope = (performanceDataInterPIHeatArr[heatIterator] - performanceDataInterPIHeatArr[heatIterator + 1])
                        / (interCalA - interCalB);
                heatHourlyPI = performanceDataInterPIHeatArr[heatIterator] - piSlope * interCalA + piSlope * model.oduTemp;
            } else {
                heatHourlyTC = 0.d;
                heatHourlyPI = 0.d;
            }

            // Need over available capacity; a need of 4.86 against 8.4 gives about 0.58, which
            // scales the hour's input.
            double heatRunRatio = (heatHourlyTC != 0.d) ? designHeatTimeMax / heatHourlyTC : 0.d;

            // Heating energy is added only for hours in use, below the stop temperature, in modes
            // with heating. Fuel sums use the need times 100 over each efficiency from Config: a
            // need of 4.86 with efficiency 90 adds 5.4.
            if (model.use == 1 && isHeat && model.oduTemp < mHeatStopTemp) {
                gasCostHeat[model.mm - 1] += heatHourlyPI * heatRunRatio;

                double heatLoadPercent = designHeatTimeMax * 100.d;
                gasHeatArr[model.mm - 1] += heatLoadPercent / mGasEfficiency;
                oilHeatArr[model.mm - 1] += heatLoadPercent / mOilEfficiency;
                electricHeatArr[model.mm - 1] += heatLoadPercent / mElectricEfficiency;
                pelletHeatArr[model.mm - 1] += heatLoadPercent / mPelletEfficiency;
            }

            // Pre-heat and peak hours are re-read from their fields for every hour.
            double preTime = Util.convertStringToDouble(mEditPreHeat.getText().toString());
            double peakTime = Util.convertStringToDouble(mEditPeakHour.getText().toString());
            // With TIME 7, pre-heat 2 and peak 3 the windows are hours 5 to 7 and 7 to 10, so
            // hours 5 to 10 each count once.
            boolean isDHWPreTimeND = (((int) (TIME - preTime)) <= model.tt && model.tt <= TIME);
            boolean isDHWPeakND = (TIME <= model.tt && model.tt <= (int) (TIME + peakTime));

            boolean isDHWTime = (isDHWPreTimeND || isDHWPeakND);

            if (isDhw && isDHWTime) {
                double dhwHourlyTC;
                double dhwHourlyPI;
                // Same line form for DHW; at the top of the table the last table values are used
                // directly, unlike space heating, which counts zero there.
                if (isNeedInter) {
                    double tcSlope = (performanceDataInterHeatArrWithDWT[heatIterator] - performanceDataInterHeatArrWithDWT[heatIterator + 1])
                            / (interCalA - interCalB);
                    dhwHourlyTC = performanceDataInterHeatArrWithDWT[heatIterator] - tcSlope * interCalA + tcSlope * model.oduTemp;
                    double piSlope = (performanceDataInterPIHeatArrWithDWT[heatIterator] - performanceDataInterPIHeatArrWithDWT[heatIterator + 1])
                            / (interCalA - interCalB);
                    dhwHourlyPI = piSlope * model.oduTemp + (performanceDataInterPIHeatArrWithDWT[heatIterator] - piSlope * interCalA);
                } else {
                    dhwHourlyTC = performanceDataInterHeatArrWithDWT[heatIterator];
                    dhwHourlyPI = performanceDataInterPIHeatArrWithDWT[heatIterator];
                }

                // storage temperatures of 60 and above: the heat pump covers heating up to 55, the rest is electric
                double hotWaterTempChange = DHW_LOAD_MAX_TEMP - hpEnterWater;
                // Storage 65, entering water 10 and DHW load 2.0: the interpolated share is
                // 45/55·2.0 ≈ 1.64 and the rounded remainder 0.36 is added as 0.36/0.99. Below 60
                // the whole load goes through the interpolated tables and the remainder is 0.
                int dhwStorTemp = mDHWStorageTemp;
                double newDhwLoad = hotWaterTempChange / (dhwStorTemp - hpEnterWater) * mDWTLoad;
                if (dhwStorTemp < 60) {
                    newDhwLoad = mDWTLoad;
                }
                double extraDhwLoad = Math.round((mDWTLoad - newDhwLoad) * 100.d) / 100.d;

                // A zero capacity gives ratio -1, which switches the hour to newDhwLoad / 0.99
                // instead of input times ratio.
                double dhwRunRatio = (dhwHourlyTC == 0.d) ? -1.d : newDhwLoad / dhwHourlyTC;
                double dhwHourlyPower = (dhwRunRatio < 0.d ? newDhwLoad / 0.99d : dhwHourlyPI * dhwRunRatio)
                        + extraDhwLoad / 0.99d;
                gasCostDhw[model.mm - 1] += dhwHourlyPower;

                // Fuel DHW sums add the full DHW load for each DHW hour, without the storage
                // split.
                gasDhwArr[model.mm - 1] += mDWTLoad * 100.d / mGasEfficiency;
                oilDhwArr[model.mm - 1] += mDWTLoad * 100.d / mOilEfficiency;
                electricDhwArr[model.mm - 1] += mDWTLoad * 100.d / mElectricEfficiency;
                pelletDhwArr[model.mm - 1] += mDWTLoad * 100.d / mPelletEfficiency;
            }

            // Integer percent of all hours walked so far, counted across both calculations in
            // modes 3 and 4.
            mProgressDialog.setProgress(++mProgressValue * 100 / mProgressMAX);
        }

        // Sums go onto the system entries routed in onPreExecute; heat and DHW arrays are set even
        // when their part did not run, leaving zeros.
        mAwhpResultData.getSystemLG().setHeatSumAmount(gasCostHeat);
        mAwhpResultData.getSystemLG().setDhwSumAmount(gasCostDhw);

        mAwhpResultData.getSystemGas().setHeatSumAmount(gasHeatArr);
        mAwhpResultData.getSystemGas().setDhwSumAmount(gasDhwArr);
        mAwhpResultData.getSystemOil().setHeatSumAmount(oilHeatArr);
        mAwhpResultData.getSystemOil().setDhwSumAmount(oilDhwArr);
        mAwhpResultData.getSystemElectric().setHeatSumAmount(electricHeatArr);
        mAwhpResultData.getSystemElectric().setDhwSumAmount(electricDhwArr);
        mAwhpResultData.getSystemPellet().setHeatSumAmount(pelletHeatArr);
        mAwhpResultData.getSystemPellet().setDhwSumAmount(pelletDhwArr);

        Log.d(TAG, "Heat operationHour : " + heatOperationCount);
        mAwhpResultData.setHeatHours(heatOperationCount);
    }

    /**
     * Walks each hour of the cool list, adding the chosen model's interpolated cooling energy and
     * a reference cooling energy of need divided by the rated EER, shared by all four comparison
     * systems.
     */
    private void calCoolPayback(int modelType, String coolLwtStr, ArrayList<PerformanceData> awhpCoolTimeList, double[] gasCostCool) {

        double[] gasCoolArr = new double[12];
        double[] performanceDataInterCoolArr = mAwhpDBManager.getPerformanceDataArray(coolLwtStr, mSelectFactoryModel, OPERATION_TYPE_COOL, TC, modelType);
        double[] performanceDataInterPICoolArr = mAwhpDBManager.getPerformanceDataArray(coolLwtStr, mSelectFactoryModel, OPERATION_TYPE_COOL, PI, modelType);

        int coolOperationCount = 0;

        for (PerformanceData model : awhpCoolTimeList) {
            // share of the design cool load needed at this outdoor temperature
            double coolSat;
            // With stop 20, design 37.6 and an hour at 30: (30−20)/17.6 ≈ 0.57, so a cool load of
            // 5 needs about 2.84. Unlike heating, every hour with positive need counts and the use
            // flag is not consulted.
            if (mCoolStopTemp > model.oduTemp) {
                coolSat = 0.d;
            } else {
                coolSat = (model.oduTemp - mCoolStopTemp) / (mCoolDesignOA - mCoolStopTemp);
            }
            double designCoolTimeMax = coolSat * mCoolLoad;
            if (designCoolTimeMax > 0.d) {
                coolOperationCount++;
            }

            // Only hours warmer than the stop temperature add energy.
            if (model.oduTemp > mCoolStopTemp) {
                double coolTEMPORArray = model.oduTemp;
                double interCalCA = COOL_MAX_TMP;
                double interCalCB;
                int coolIterator;
                // Above the table top A and B are both 45, so capacity and input become zero and
                // the hour adds no model energy, though the reference energy is still added.
                if (model.oduTemp > COOL_MAX_TMP) {
                    interCalCB = COOL_MAX_TMP;
                    coolIterator = 0;
                } else {
                    // clamp low temperatures to the lowest rated table temperature of the series
                    if (coolTEMPORArray < COOL_MIN_TMP_20) {
                        // Types 1 to 7 keep temperatures from 10 upward and raise lower ones to
                        // 10; other types raise anything below 20 to 20. An hour at 15 stays 15
                        // for type 2 but becomes 20 for type 9.
                        if (mModelType == 1
                                || mModelType == 2
                                || mModelType == 3
                                || mModelType == 4
                                || mModelType == 5
                                || mModelType == 6
                                || mModelType == 7) {
                            if (coolTEMPORArray < COOL_MIN_TMP_10) {
                                coolTEMPORArray = COOL_MIN_TMP_10;
                            }
                        } else {
                            coolTEMPORArray = COOL_MIN_TMP_20;
                        }
                    }

                    // Same bracket search as in suitableSelectModel on the clamped temperature; an
                    // interval starting at 45 has no upper neighbour.
                    coolIterator = 0;
                    interCalCA = 0.d;
                    for (int i = COOL_ODU_TMP.length - 1; i >= 0; i--) {
                        if (coolTEMPORArray >= COOL_ODU_TMP[i]) {
                            coolIterator = i;
                            interCalCA = COOL_ODU_TMP[i];
                            break;
                        }
                    }
                    if (interCalCA == COOL_MAX_TMP) {
                        interCalCB = interCalCA;
                    } else {
                        interCalCB = COOL_ODU_TMP[coolIterator + 1];
                    }
                }

                double coolHourlyTC;
                double coolHourlyPI;
                if (interCalCA == interCalCB) {
                    coolHourlyPI = 0.d;
                    coolHourlyTC = 0.d;
                } else {
                    double tcA = performanceDataInterCoolArr[coolIterator];
                    double tcB = performanceDataInterCoolArr[coolIterator + 1];
                    // interRatio is the distance from B as a share of the interval: A 25, B 30 and
                    // 27 give 0.6, so capacities 9 at A and 8 at B give 8.6.
                    double interRatio = (interCalCB - coolTEMPORArray) / (interCalCB - interCalCA);
                    coolHourlyTC = (tcA - tcB) * interRatio + tcB;
                    double piA = performanceDataInterPICoolArr[coolIterator];
                    double piB = performanceDataInterPICoolArr[coolIterator + 1];
                    coolHourlyPI = interRatio * (piA - piB) + piB;
                }

                // Input scaled by need over capacity; zero capacity multiplies the zero input by
                // -1, adding nothing.
                double coolPower = coolHourlyPI * (coolHourlyTC == 0.d ? -1.d : designCoolTimeMax / coolHourlyTC);
                double gasCoolHour = designCoolTimeMax / mCoolEfficiency;
                gasCoolArr[model.mm - 1] += gasCoolHour;
                gasCostCool[model.mm - 1] += coolPower;
            }

            mProgressDialog.setProgress(++mProgressValue * 100 / mProgressMAX);
        }
        mAwhpResultData.getSystemLG().setCoolSumAmount(gasCostCool);

        // The same array instance is handed to all four comparison systems.
        mAwhpResultData.getSystemGas().setCoolSumAmount(gasCoolArr);
        mAwhpResultData.getSystemOil().setCoolSumAmount(gasCoolArr);
        mAwhpResultData.getSystemElectric().setCoolSumAmount(gasCoolArr);
        mAwhpResultData.getSystemPellet().setCoolSumAmount(gasCoolArr);

        Log.d(TAG, "Cool operationHour : " + coolOperationCount);
        // Stored as cooling hours alongside the heating hours set by calHeatPayback.
        mAwhpResultData.setCoolHours(coolOperationCount);
    }
}
