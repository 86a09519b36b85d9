/*
 * Runs the last step of a life-cycle cost wizard. It reads the inputs that earlier steps posted to
 * activity-scoped view models, lets the user edit per-system costs in an expandable list, and on
 * the calculate button simulates energy and cost for every system in the step-5 list, then hands
 * the results to LccResultActivity. onCreateView loads fuel prices, seeds default costs and builds
 * the list. LccCalculateTask then reads and normalises the inputs in onPreExecute, runs calculate
 * in the background, and in onPostExecute serialises the result maps with Gson and starts the
 * result screen. calculate bins weather hours by temperature, calls calculateEnergy and
 * calculateCost for each system, and derives payback years against the proposed system, all
 * through shared fields.
 */
package com.lg.smartinverterpayback.lcc.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.lcc.LccResultActivity;
import com.lg.smartinverterpayback.lcc.data.LccCostData;
import com.lg.smartinverterpayback.lcc.data.LccCurveData;
import com.lg.smartinverterpayback.lcc.data.LccEnergyData;
import com.lg.smartinverterpayback.lcc.data.LccExpendData;
import com.lg.smartinverterpayback.lcc.data.LccPeriodData;
import com.lg.smartinverterpayback.lcc.data.LccStep1Data;
import com.lg.smartinverterpayback.lcc.data.LccStep2Data;
import com.lg.smartinverterpayback.lcc.data.LccStep3Data;
import com.lg.smartinverterpayback.lcc.data.LccStep4Data;
import com.lg.smartinverterpayback.lcc.data.LccStep5Data;
import com.lg.smartinverterpayback.lcc.data.LccStep6Data;
import com.lg.smartinverterpayback.lcc.data.LccSystemCostData;
import com.lg.smartinverterpayback.lcc.data.LccWeatherData;
import com.lg.smartinverterpayback.lcc.fragment.adapter.CostExpandableListAdapter;
import com.lg.smartinverterpayback.lcc.model.LccStep1Model;
import com.lg.smartinverterpayback.lcc.model.LccStep2Model;
import com.lg.smartinverterpayback.lcc.model.LccStep3Model;
import com.lg.smartinverterpayback.lcc.model.LccStep4Model;
import com.lg.smartinverterpayback.lcc.model.LccStep5Model;
import com.lg.smartinverterpayback.lcc.model.LccStep6Model;
import com.lg.smartinverterpayback.lcc.sqlite.LccDBManager;
import com.lg.smartinverterpayback.lcc.util.LccUnit;
import com.lg.smartinverterpayback.lcc.util.LccUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds every intermediate result in fields rather than returning it, so the order onPreExecute,
 * then calculate, then setCoolingHours and setHeatingHours, then calculateEnergy and calculateCost
 * per system must be kept. Calling the later methods first would read zero hour tables or loads
 * that have not been converted.
 */
public class Step6Fragment extends StepFragment {
    private static final String TAG = "Step6Fragment";
    private static final boolean DEBUG = true;

    /**
     * Compared against a system type's water_cool flag; a flag equal to this string selects the
     * cooling curve that includes the outdoor-temperature factor.
     */
    private static final String ZERO = "0";

    /**
     * System codes matched against systemTypeData.systemCode or heatingData.systemCode to choose
     * COP formulas, heating branches and which fuel price applies.
     */
    private static final String A_COIL = "SYSTEM_11"; // A-Coil
    private static final String GAS_FURNACE = "SYSTEM_40";
    private static final String GAS_BOILER_LPG = "SYSTEM_41"; // 가스보일러(LPG)
    private static final String GAS_BOILER_LNG = "SYSTEM_42"; // 가스보일러(LNG)
    private static final String OIL_BOILER = "SYSTEM_43"; // 기름보일러
    private static final String HALOGEN_HEATER = "SYSTEM_44"; // 할로겐히터
    private static final String ELECTRIC_HEATER = "SYSTEM_45"; // 전열기
    private static final String SINGLE_PACKAGE_CO = "SYSTEM_08"; // 단일형시스템에어컨(냉방전용)
    private static final String SINGLE_PACKAGE_HP = "SYSTEM_09"; // 단일형시스템에어컨(히트펌프)
    private static final String ROOFTOP = "SYSTEM_20";
    private static final String HEAT_PUMP = "SYSTEM_39"; // 히트펌프

    private Context mContext;
    private LccDBManager mLccDBManager;
    private LccStep1Model mLccStep1Model;
    private LccStep2Model mLccStep2Model;
    private LccStep3Model mLccStep3Model;
    private LccStep4Model mLccStep4Model;
    private LccStep5Model mLccStep5Model;
    private LccStep6Model mLccStep6Model;
    private LccStep1Data mLccStep1Data;
    private LccStep2Data mLccStep2Data;
    private LccStep3Data mLccStep3Data;
    private LccStep4Data mLccStep4Data;
    private LccStep5Data mLccStep5Data;
    private LccStep6Data mLccStep6Data;
    private CostExpandableListAdapter mCostExpandableListAdapter;
    private ExpandableListView mExpandableListView;
    private Button mCalculateBtn;
    private ProgressDialog mProgressDialog;

    /**
     * Step-5 system list keyed by title. Being a LinkedHashMap, its keys are copied into mKeySet
     * in insertion order, which also fixes the order of the cost list and of the calculation loop.
     */
    private LinkedHashMap<String, LccExpendData> mExpandableListDetail;
    /**
     * Per-title editable costs shared with CostExpandableListAdapter, so edits in the list are
     * read by calculate and wrapped by setLiveData without copying.
     */
    private HashMap<String, LccSystemCostData> mSystemCostDataHashMap = new HashMap<>();
    private ArrayList<String> mKeySet;

    /**
     * Results of the latest calculation per title; entries are overwritten by put on each run
     * rather than cleared first.
     */
    private HashMap<String, LccEnergyData> mEnergyDataHashMap = new HashMap<>();
    private HashMap<String, LccCostData> mCostDataHashMap = new HashMap<>();
    /**
     * Payback years per title, 0.0 for the proposed system itself and wherever the division in
     * calculate gives an infinite or NaN result.
     */
    private HashMap<String, Double> mPaybackDataHashMap = new HashMap<>();

    private LccPeriodData mCoolingPeriodData;
    private LccPeriodData mHeatingPeriodData;
    /**
     * Three boolean arrays from step 4: index 0 is read by month − 1, index 1 by weekday − 1 from
     * getDayOfWeek, and index 2 by hour tt − 1. A weather row counts only when all three are true.
     */
    private ArrayList<boolean[]> mCoolingPeriodList;
    private ArrayList<boolean[]> mHeatingPeriodList;

    private ArrayList<LccWeatherData> mWeatherData;

    /**
     * Read from step 2. Mode 0 skips all heating energy and costs cooling only, mode 1 skips
     * cooling and costs heating only, and any other value includes both.
     */
    private int mOperationMode;
    /**
     * Loads are parsed in onPreExecute and converted in place by calculate, so their unit differs
     * before and after calculate runs.
     */
    private double mCoolLoad;
    private double mHeatLoad;
    /**
     * These temperatures are in Celsius during the calculation; onPostExecute re-parses them in
     * the entered unit before passing them on.
     */
    private double mOACoolTemp;
    private double mOAHeatTemp;
    private double mRACoolTemp;
    private double mRAHeatTemp;
    private double mOffCoolTemp;
    private double mOffHeatTemp;

    private String mCityCode;
    private String mCityName;
    private int mZone;
    private String mBuildingType;

    /**
     * Eleven boundaries for ten temperature bins. Cooling boundaries rise from the off temperature
     * to the outdoor design temperature, while heating boundaries fall.
     */
    private double[] mCoolingRangeTemp = new double[11];
    private double[] mHeatingRangeTemp = new double[11];
    /**
     * Hour counts indexed [month][bin], 12 by 10, rebuilt on every run by setCoolingHours and
     * setHeatingHours.
     */
    private int[][] mCoolingHours;
    private int[][] mHeatingHours;
    /**
     * Per-bin totals of the monthly counts. They scale hourly power up to yearly energy and turn
     * yearly figures back into per-hour rates in the monthly split.
     */
    private int[] mCoolingTotalHours;
    private int[] mHeatingTotalHours;

    /**
     * Fuel prices after the unit division in onCreateView, which the cost debug log labels per kW;
     * the electric price is used as entered.
     */
    private double mGasLngPrice;
    private double mGasLpgPrice;
    private double mOilPrice;
    private double mElectPrice;

    /**
     * Creates the fragment with an empty arguments bundle; every input comes from the
     * activity-scoped view models instead.
     */
    public static Step6Fragment newInstance() {
        Bundle args = new Bundle();
        Step6Fragment fragment = new Step6Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wraps the current cost map in a new LccStep6Data on any navigation and posts it to the view
     * model, so edits made in the adapter are carried.
     */
    private void setLiveData() {
        mLccStep6Data = new LccStep6Data();
        mLccStep6Data.setSystemCostDataHashMap(mSystemCostDataHashMap);
        mLccStep6Model.setLiveData(mLccStep6Data);
    }

    /**
     * Posts the cost map whichever way the user leaves the step, so going back, going forward or
     * jumping to another step all preserve the edits.
     */
    protected onNextBtnListener mOnNextBtnListener = new onNextBtnListener() {
        @Override
        public void onPrevClick(int curPage) {
            setLiveData();
        }

        @Override
        public void onNextClick(int curPage) {
            setLiveData();
        }

        @Override
        public void onStepClick(int curPage) {
            setLiveData();
        }
    };

    @Override
    public void addNextBtnListener(List<onNextBtnListener> listeners) {
        // The contains check keeps the same listener from being registered twice when the host
        // calls this more than once.
        if (!listeners.contains(mOnNextBtnListener)) listeners.add(mOnNextBtnListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_6, container, false);

        // Kept in a field because the background task, Config lookups and the database manager use
        // the context after view creation.
        mContext = getActivity();

        mLccDBManager = new LccDBManager(mContext);
        mLccDBManager.openDB();

        // All six models are scoped to the activity, so they are the same instances the earlier
        // steps wrote to.
        mLccStep1Model = new ViewModelProvider(requireActivity()).get(LccStep1Model.class);
        mLccStep2Model = new ViewModelProvider(requireActivity()).get(LccStep2Model.class);
        mLccStep3Model = new ViewModelProvider(requireActivity()).get(LccStep3Model.class);
        mLccStep4Model = new ViewModelProvider(requireActivity()).get(LccStep4Model.class);
        mLccStep5Model = new ViewModelProvider(requireActivity()).get(LccStep5Model.class);
        mLccStep6Model = new ViewModelProvider(requireActivity()).get(LccStep6Model.class);

        // References to the step 1 to 5 data are taken once here and are not refreshed by any
        // observer in this fragment.
        mLccStep1Data = mLccStep1Model.getLiveData().getValue();
        mLccStep2Data = mLccStep2Model.getLiveData().getValue();
        mLccStep3Data = mLccStep3Model.getLiveData().getValue();
        mLccStep4Data = mLccStep4Model.getLiveData().getValue();
        mLccStep5Data = mLccStep5Model.getLiveData().getValue();

        // When step 6 already holds stored data, its cost map replaces the field, so earlier edits
        // come back instead of defaults.
        mLccStep6Model.getLiveData()
                .observe(getViewLifecycleOwner(), lccStep6Data -> {
                    if (lccStep6Data != null) {
                        mLccStep6Data = lccStep6Data;
                        mSystemCostDataHashMap = mLccStep6Data.getSystemCostDataHashMap();
                    }
                });

        // Missing or empty settings fall back to "0" before parsing, so an unset price yields 0.0.
        // A non-numeric setting still throws from parseDouble.
        String gasLngPrice = Config.get("LCC_PRICE_GAS_LNG", mContext);
        String gasLpgPrice = Config.get("LCC_PRICE_GAS_LPG", mContext);
        String oilPrice = Config.get("LCC_PRICE_OIL", mContext);
        String electPrice = Config.get("LCC_PRICE_ELECTRIC", mContext);

        mGasLngPrice = Double.parseDouble(TextUtils.isEmpty(gasLngPrice) ? "0" : gasLngPrice);
        mGasLpgPrice = Double.parseDouble(TextUtils.isEmpty(gasLpgPrice) ? "0" : gasLpgPrice);
        mOilPrice = Double.parseDouble(TextUtils.isEmpty(oilPrice) ? "0" : oilPrice);
        mElectPrice = Double.parseDouble(TextUtils.isEmpty(electPrice) ? "0" : electPrice);

        // Each fuel price is divided by a fixed factor picked by the unit currently chosen for
        // that fuel. The last option in each chain covers any unit not matched earlier. Example:
        // an LPG price of 100 in the first LPG unit becomes 100 / 25.78 ≈ 3.88.
        if (LccUnit.unitGasLng(mContext).equals(
                getString(R.string.title_lcc_unit_gas_lng_sub1)))
            mGasLngPrice = mGasLngPrice / 29.302325581395348;
        else if (LccUnit.unitGasLng(mContext).equals(
                getString(R.string.title_lcc_unit_gas_lng_sub2)))
            mGasLngPrice = mGasLngPrice / 9.916666666666668;
        else
            mGasLngPrice = mGasLngPrice / 303.86511627906975;

        if (LccUnit.unitGasLpg(mContext).equals(
                getString(R.string.title_lcc_unit_gas_lpg_sub1)))
            mGasLpgPrice = mGasLpgPrice / 25.781971153846154;
        else
            mGasLpgPrice = mGasLpgPrice / 6.810897435897436;

        if (LccUnit.unitOil(mContext).equals(
                getString(R.string.title_lcc_unit_oil_sub1)))
            mOilPrice = mOilPrice / 38.22005119453925;
        else
            mOilPrice = mOilPrice / 10.0967007963595;

        // mKeySet is built from step 5's list, so only the systems chosen there take part in the
        // calculation and appear in the cost list.
        mExpandableListDetail = mLccStep5Data.getExpandableListDetail();
        mKeySet = new ArrayList<>(mExpandableListDetail.keySet());

        // Gives any system without stored costs a default entry, so calculate finds cost data for
        // every key. Existing entries are left untouched so earlier edits survive.
        for (String key: mKeySet) {
            if (!mSystemCostDataHashMap.containsKey(key)) {
                LccSystemCostData costData = new LccSystemCostData();
                costData.setDefault();

                mSystemCostDataHashMap.put(key, costData);
            }
        }

        // The adapter receives the map instance held in the field at this moment, so edits it
        // makes change that map directly.
        mCostExpandableListAdapter = new CostExpandableListAdapter(mContext, mKeySet, mSystemCostDataHashMap);
        mExpandableListView = view.findViewById(R.id.costExpandableListView);
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setDivider(null);
        mExpandableListView.setAdapter(mCostExpandableListAdapter);

        // Debug dump of the first three period arrays, the month, weekday and hour selectors that
        // setCoolingHours and setHeatingHours read.
        if (mLccStep4Data != null) {
            Log.d(TAG, "====================================================================");
            for (int i = 0; i < 3; i++) {
                Log.d(TAG, "cool period: " + Arrays.toString(mLccStep4Data.getCoolingPeriodArrayList().get(i)));
            }
            Log.d(TAG, "====================================================================");
            for (int i = 0; i < 3; i++) {
                Log.d(TAG, "heat period: " + Arrays.toString(mLccStep4Data.getHeatingPeriodArrayList().get(i)));
            }
            Log.d(TAG, "====================================================================");
        }

        LinkedHashMap<String, LccExpendData> expandableListDetail = mLccStep5Data.getExpandableListDetail();
        ArrayList<String> expandableListTitle = new ArrayList<>(expandableListDetail.keySet());

        // Debug output only: logs the load and efficiency inputs of each step-5 system.
        for (String title : expandableListTitle) {
            Log.d(TAG, "title : " + title);
            LccExpendData expendData = expandableListDetail.get(title);
            Log.d(TAG, "data cool load  : " + expendData.coolLoad);
            Log.d(TAG, "data heat load  : " + expendData.heatLoad);
            Log.d(TAG, "data cool eer  : " + expendData.coolEER);
            Log.d(TAG, "data heat cop  : " + expendData.heatingCOP);

        }

        mCalculateBtn = view.findViewById(R.id.command_ok);
        mCalculateBtn.setText(getString(R.string.button_calculate_result));
        mCalculateBtn.setVisibility(View.VISIBLE);
        // Each press starts a new task. The task disables this button in onPreExecute, so a second
        // run cannot start until the first one finishes.
        mCalculateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LccCalculateTask().execute();
            }
        });

        // Tells the listener inherited from StepFragment that step 6 has built its view.
        onCreateViewListener.onSuccess(6);
        return view;
    }


    /**
     * Converts the loads into the working unit, fills both hour tables, then runs the energy and
     * cost model for each system. It then derives payback years against the proposed system, whose
     * localized title must be among the keys.
     */
    private void calculate() {
        // A cooling unit other than the three listed leaves the load unchanged. Example: 1000
        // entered in the second unit becomes 1000 × 252 / 860 ≈ 293.0. This mutates the field,
        // which is repeatable only because onPreExecute re-parses the load before every run.
        if (LccUnit.coolLoad(mContext).equals(
                getString(R.string.title_lcc_unit_cool_capacity_sub2))) {
            mCoolLoad = mCoolLoad * 252 / 860;
        } else if (LccUnit.coolLoad(mContext).equals(
                getString(R.string.title_lcc_unit_cool_capacity_sub3))) {
            mCoolLoad = mCoolLoad * 3024 / 860;
        } else if (LccUnit.coolLoad(mContext).equals(
                getString(R.string.title_lcc_unit_cool_capacity_sub4))) {
            mCoolLoad = mCoolLoad / 860;
        }

        // Converts the heating load the same way, except that the third unit multiplies by 2.8
        // instead of using the cooling factor.
        if (LccUnit.heatLoad(mContext).equals(
                getString(R.string.title_lcc_unit_heat_capacity_sub2))) {
            mHeatLoad = mHeatLoad * 252 / 860;
        } else if (LccUnit.heatLoad(mContext).equals(
                getString(R.string.title_lcc_unit_heat_capacity_sub3))) {
            mHeatLoad = mHeatLoad * 2.8;
        } else if (LccUnit.heatLoad(mContext).equals(
                getString(R.string.title_lcc_unit_heat_capacity_sub4))) {
            mHeatLoad = mHeatLoad / 860;
        }

        Log.d(TAG, "====================================================================");
        Log.d(TAG, "calculated load (cool / heat): " + mCoolLoad + " / " + mHeatLoad);
        Log.d(TAG, "====================================================================");

        // Both hour tables must exist before calculateEnergy, which reads the range temperatures,
        // the monthly hours and the per-bin totals.
        setCoolingHours();
        setHeatingHours();

        for (String title : mKeySet) {
            Log.d(TAG, "title : " + title);
            LccExpendData expandData = mExpandableListDetail.get(title);

            LccEnergyData energyData = calculateEnergy(expandData);
            mEnergyDataHashMap.put(title, energyData);

            LccSystemCostData costData = mSystemCostDataHashMap.get(title);
            LccCostData lccCostData = calculateCost(title, expandData, energyData,
                    costData.equipment, costData.installation,
                    costData.maintenance, costData.rebate);

            mCostDataHashMap.put(title, lccCostData);
        }

        // The proposed system is the reference for every payback, and its cost entry is looked up
        // by the localized title string.
        double proposedInitialCost = mCostDataHashMap.get(getString(R.string.sp_step5_proposed)).getInitialCost();
        double proposedOperationCost = mCostDataHashMap.get(getString(R.string.sp_step5_proposed)).getOperation();

        // Payback = (proposed initial − alternative initial) / (alternative yearly operation −
        // proposed yearly operation). Example: proposed 12000 initial and 1500 per year against
        // 10000 and 2000 gives 2000 / 500 = 4 years. Equal operation costs divide by zero, and the
        // infinite or NaN result is stored as 0.0.
        for (String title : mKeySet) {
            if (!title.equals(getString(R.string.sp_step5_proposed))) {
                double diffInitialCost = proposedInitialCost - mCostDataHashMap.get(title).getInitialCost();
                double diffOperationCost = mCostDataHashMap.get(title).getOperation() - proposedOperationCost;

                double paybackValue = diffInitialCost / diffOperationCost;
                if (Double.isInfinite(paybackValue) || Double.isNaN(paybackValue)) {
                    paybackValue = 0.0;
                }

                mPaybackDataHashMap.put(title, paybackValue);

                Log.d(TAG, "====================================================================");
                Log.d(TAG, title + " Payback Year : " + paybackValue);
                Log.d(TAG, "====================================================================");
            } else {
                mPaybackDataHashMap.put(title, 0.0);
            }
        }
    }

    /**
     * Splits the span from the cooling off temperature up to the outdoor design temperature into
     * ten equal bins. For each month it counts the weather hours that fall in each bin and lie in
     * the selected months, weekdays and hours. If the outdoor temperature is not above the off
     * temperature, both tables stay zero, and so does all cooling energy.
     */
    private void setCoolingHours() {
        mCoolingHours = new int[12][10];
        mCoolingTotalHours = new int[10];

        if (mOACoolTemp > mOffCoolTemp) {
            mCoolingRangeTemp[0] = mOffCoolTemp;
            mCoolingRangeTemp[10] = mOACoolTemp;

            // BigDecimal stops binary rounding from building up over the nine additions of one
            // tenth of the span. Example: off 20 and outdoor 30 give a step of 1.0 and boundaries
            // 20, 21, … 29, 30. The last boundary is set directly rather than accumulated.
            BigDecimal cbstTemp = BigDecimal.valueOf(this.mOACoolTemp).subtract(BigDecimal.valueOf(this.mOffCoolTemp)).multiply(BigDecimal.valueOf(0.1));

            for (int i = 1; i < 10; i++) {
                mCoolingRangeTemp[i] = BigDecimal.valueOf(mCoolingRangeTemp[i - 1]).add(cbstTemp).doubleValue();
            }

            for (LccWeatherData weatherData : mWeatherData) {
                double tempDB = weatherData.tempDB;

                // The period arrays start at zero, so month, weekday and hour values that start at
                // one are shifted down. getDayOfWeek supplies 1 for Monday through 7 for Sunday.
                boolean month = mCoolingPeriodList.get(0)[weatherData.mm - 1];
                boolean day = mCoolingPeriodList.get(1)[getDayOfWeek(weatherData.mm, weatherData.dd) - 1];
                boolean time = mCoolingPeriodList.get(2)[weatherData.tt - 1];

                if (month && day && time) {
                    for (int i = 0; i < 10; i++) {
                        // Cooling bins include their lower boundary and exclude the upper one. An
                        // hour at or above the outdoor design temperature, or below the off
                        // temperature, falls in no bin and is ignored; the break stops at the
                        // first match.
                        if (tempDB >= mCoolingRangeTemp[i] && tempDB < mCoolingRangeTemp[i + 1]) {
                            mCoolingHours[weatherData.mm - 1][i] += 1;
                            break;
                        }
                    }
                }
            }

            // Sums each bin across the twelve months.
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 12; j++) {
                    mCoolingTotalHours[i] += mCoolingHours[j][i];
                }
            }

        }

        if (DEBUG) {
            Log.d(TAG, "====================================================================");
            Log.d(TAG, "cooling range: " + Arrays.toString(mCoolingRangeTemp));
            for (int i = 0; i < 12; i++)
                Log.d(TAG, (i + 1) + "month: " + Arrays.toString(mCoolingHours[i]));
            Log.d(TAG, "cooling hours: " + Arrays.toString(mCoolingTotalHours));
            Log.d(TAG, "====================================================================");
        }
    }

    /**
     * Mirrors setCoolingHours for heating: bins run downward from the off temperature to the
     * outdoor design temperature, and the tables fill only when the outdoor temperature is below
     * the off temperature. Example: off 15 and outdoor −5 give a step of −2.0 and boundaries 15,
     * 13, … −3, −5.
     */
    private void setHeatingHours() {
        mHeatingHours = new int[12][10];
        mHeatingTotalHours = new int[10];

        if (mOAHeatTemp < mOffHeatTemp) {
            mHeatingRangeTemp[0] = mOffHeatTemp;
            mHeatingRangeTemp[10] = mOAHeatTemp;

            BigDecimal cbstTemp = BigDecimal.valueOf(this.mOAHeatTemp).subtract(BigDecimal.valueOf(this.mOffHeatTemp)).multiply(BigDecimal.valueOf(0.1));

            for (int i = 1; i < 10; i++) {
                mHeatingRangeTemp[i] = BigDecimal.valueOf(mHeatingRangeTemp[i - 1]).add(cbstTemp).doubleValue();
            }

            for (LccWeatherData weatherData : mWeatherData) {
                double tempDB = weatherData.tempDB;

                boolean month = mHeatingPeriodList.get(0)[weatherData.mm - 1];
                boolean day = mHeatingPeriodList.get(1)[getDayOfWeek(weatherData.mm, weatherData.dd) - 1];
                boolean time = mHeatingPeriodList.get(2)[weatherData.tt - 1];


                if (month && day && time) {
                    for (int i = 0; i < 10; i++) {
                        // Heating bins include the warmer boundary and exclude the colder one.
                        // With boundaries from 15 to −5, a reading of exactly 15 counts in the
                        // first bin and a reading of exactly −5 counts in none.
                        if (tempDB <= mHeatingRangeTemp[i] && tempDB > mHeatingRangeTemp[i + 1]) {
                            mHeatingHours[weatherData.mm - 1][i] += 1;
                            break;
                        }
                    }
                }
            }

            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 12; j++) {
                    mHeatingTotalHours[i] += mHeatingHours[j][i];
                }
            }

        }

        if (DEBUG) {
            Log.d(TAG, "====================================================================");
            Log.d(TAG, "heating range: " + Arrays.toString(mHeatingRangeTemp));
            for (int i = 0; i < 12; i++)
                Log.d(TAG, (i + 1) + "month: " + Arrays.toString(mHeatingHours[i]));
            Log.d(TAG, "heating hours: " + Arrays.toString(mHeatingTotalHours));
            Log.d(TAG, "====================================================================");
        }
    }

    /**
     * Maps a month and day to a weekday number, Monday 1 through Sunday 7, using a fixed year
     * written into the parsed string. On a parse failure it prints the stack trace and returns 0.
     */
    private int getDayOfWeek(int month, int date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date newDate = format.parse("2018-" + month + "-" + date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(newDate);

            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            // Calendar numbers Sunday 1 through Saturday 7. Sunday becomes 7 and every other day
            // drops by one, so Monday's 2 becomes 1.
            dayOfWeek = dayOfWeek == Calendar.SUNDAY ? 7
                    : dayOfWeek - Calendar.SUNDAY;

            return dayOfWeek;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Builds one system's energy profile across ten load bins: power per bin for each component,
     * yearly energy, totals of electricity and gas, and a twelve-month split. For A-Coil it first
     * derives a unit quantity, capacity and COP tables and two balance points, and that COP table
     * later replaces the heating curve. It relies on the loads, temperatures, prices, mode and
     * hour tables that calculate prepared.
     */
    private LccEnergyData calculateEnergy(LccExpendData expendData) {
        LccEnergyData energyValueData = new LccEnergyData();
        double modUnitPP = 0.0;

        ArrayList<Integer> economicBalanceJudgeList;
        int thermalBalanceIndex = 0;
        int economicBalanceIndex = 0;
        double thermalBalancePoint;
        double economicBalancePoint;

        ArrayList<Double> copVegaList = new ArrayList<>();
        ArrayList<Double> copList;

        int quantity = 0;
        ArrayList<Double> hpUnitCostList;
        ArrayList<Double> gfUnitCostList;
        LccCurveData curveData_COP_VEGA;
        LccCurveData curveData_CAP;

        ArrayList<Double> oaList;
        double mBtuLoad;
        double mModelHeatCapacity;
        double judgeQuantity;
        ArrayList<Double> btuUnitLoadList;
        ArrayList<Double> capList;
        ArrayList<Double> capListPlr;
        ArrayList<Integer> judgeList;
        double mCapWOverlap;
        double judgeOverlap;
        double lognHpUnitCost;
        double lognGfUnitCost;

        // A-Coil sizing: picks a unit count for the heating load and evaluates capacity and COP
        // over outdoor temperatures. It then finds where heat-pump heating stops covering the load
        // (thermal balance) and where it stops being cheaper than gas (economic balance).
        if (expendData.systemTypeData.systemCode.equals(A_COIL)) {

            mModelHeatCapacity = expendData.getSelectModel() == null ? 0.0
                    : expendData.getSelectModel().heatCapacity / 1000.0;
            mBtuLoad = (mHeatLoad * 860) / 252;

            // Rounds the load-to-capacity ratio up, then checks how far that count oversizes the
            // load. Example: load 50 and capacity 12 give ceil(4.17) = 5 and 60 / 50 = 1.2, inside
            // 0.9 to 1.3, so 5 units. With capacity 40, ceil(1.25) = 2 gives 1.6, above 1.3, so
            // one unit is removed. A zero load gives quantity 0.
            if (mBtuLoad != 0) {
                judgeQuantity = (Math.ceil(mBtuLoad / mModelHeatCapacity)
                        * mModelHeatCapacity) / mBtuLoad;
                if (judgeQuantity < 0.9) {
                    quantity = (int) Math.ceil((mBtuLoad / mModelHeatCapacity));
                    quantity += 1;
                } else if (judgeQuantity > 1.3) {
                    quantity = (int) Math.ceil((mBtuLoad / mModelHeatCapacity));
                    quantity -= 1;
                } else {
                    quantity = (int) Math.ceil((mBtuLoad / mModelHeatCapacity));
                }
            } else {
                quantity = 0;
            }

            hpUnitCostList = new ArrayList<>();
            gfUnitCostList = new ArrayList<>();
            oaList = new ArrayList<>();

            // The first ten temperatures are midpoints of the heating bins, so they line up with
            // the heating hour table.
            for (int i = 0; i < 10; i++) {
                oaList.add((mHeatingRangeTemp[i] + mHeatingRangeTemp[i + 1]) / 2);
            }

            // Extends the list in steps of 2.5 until the last temperature is at or below −25.
            // Example: bins ending at −5 have a last midpoint of −4, and nine more steps reach
            // −26.5, giving 19 temperatures.
            while (oaList.get(oaList.size() - 1) > -25) {
                oaList.add(oaList.get(oaList.size() - 1) - 2.5);
            }

            btuUnitLoadList = new ArrayList<>();

            // The first ten loads are 10 % to 100 % of the Btu load. Colder temperatures scale the
            // 100 % value linearly by (off − oa) / (off − outdoor design). Example: off 15, design
            // −5 and oa −6.5 give 21.5 / 20 = 1.075 times the full load.
            for (int i = 0; i < oaList.size(); i++) {
                if (i < 10) {
                    btuUnitLoadList.add(((double) (i + 1) / 10.0) * mBtuLoad);
                } else {
                    btuUnitLoadList.add((btuUnitLoadList.get(9) * (mOffHeatTemp - oaList.get(i))) / (mOffHeatTemp - mOAHeatTemp));
                }
            }

            // Curve coefficients are looked up by system code. The COP curve's coefficient groups
            // are reused for two different surfaces below.
            curveData_COP_VEGA = mLccDBManager.getCurveData(expendData.systemTypeData.systemCode, "COP");
            curveData_CAP = mLccDBManager.getCurveData(expendData.systemTypeData.systemCode, "CAP");

            capList = new ArrayList<>();
            capListPlr = new ArrayList<>();
            judgeList = new ArrayList<>();
            copList = new ArrayList<>();
            economicBalanceJudgeList = new ArrayList<>();

            // At each temperature, capList holds the first capacity surface and capListPlr a cubic
            // in temperature, both scaled by model capacity and quantity. judgeList marks 1 where
            // the second capacity falls short of the load.
            for (int i = 0; i < oaList.size(); i++) {
                mCapWOverlap = (curveData_CAP.iaA + (curveData_CAP.iaB * oaList.get(i)) + (curveData_CAP.iaC * Math.pow(oaList.get(i), 2.0))
                        + (curveData_CAP.iaD * mModelHeatCapacity) + (curveData_CAP.oaA * Math.pow(mModelHeatCapacity, 2.0)) + (curveData_CAP.oaB * oaList.get(i) * mModelHeatCapacity))
                        * mModelHeatCapacity;

                mCapWOverlap = mCapWOverlap * (double) quantity;
                capList.add(mCapWOverlap);

                mCapWOverlap = (curveData_CAP.plrA + (curveData_CAP.plrB * oaList.get(i)) + (curveData_CAP.plrC * Math.pow(oaList.get(i), 2.0))
                        + (curveData_CAP.plrD * Math.pow(oaList.get(i), 3.0)))
                        * mModelHeatCapacity * (double) quantity;
                capListPlr.add(mCapWOverlap);

                judgeList.add(mCapWOverlap < btuUnitLoadList.get(i) ? 1 : 0);

                // Keeps the index just before the latest 0-to-1 change in judgeList, which is the
                // last temperature at which capacity still covered the load. With no change it
                // stays 0.
                if (i > 0) {
                    thermalBalanceIndex = judgeList.get(i) > judgeList.get(i - 1) ? i - 1 : thermalBalanceIndex;
                }

                // Modified COP from the selected model's capacity and power, after removing the
                // indoor units' share per outdoor unit. The value is the same on every pass, and
                // heatingCOP is used when no model is selected.
                modUnitPP = expendData.getSelectModel() == null ? expendData.heatingCOP
                        : (expendData.getSelectModel().heatCapacity / 3.412)
                        / (expendData.getSelectModel().heatPI - (expendData.iduTotalPI / (double) quantity * 1000));

                // Below the minimum capacity the COP comes from the min curve, below the maximum from the max curve
                if (btuUnitLoadList.get(i) < capList.get(i)) {
                    judgeOverlap = (curveData_COP_VEGA.iaA + (curveData_COP_VEGA.iaB * oaList.get(i))
                            + (curveData_COP_VEGA.iaC * Math.pow(oaList.get(i), 2.0)) + (curveData_COP_VEGA.iaD * mModelHeatCapacity)
                            + (curveData_COP_VEGA.oaA * Math.pow(mModelHeatCapacity, 2.0))
                            + (curveData_COP_VEGA.oaB * oaList.get(i) * mModelHeatCapacity))
                            * modUnitPP;
                } else if (btuUnitLoadList.get(i) < mCapWOverlap) {
                    // At this point mCapWOverlap holds the capListPlr value, so this branch covers
                    // loads between the two capacities. Loads above it get COP 0.0, which the
                    // A-Coil fuel branches later treat as heat supplied by burning fuel.
                    judgeOverlap = (curveData_COP_VEGA.oaC + (curveData_COP_VEGA.oaD * oaList.get(i))
                            + (curveData_COP_VEGA.plrA * Math.pow(oaList.get(i), 2.0)) + (curveData_COP_VEGA.plrB * mModelHeatCapacity)
                            + (curveData_COP_VEGA.plrC * Math.pow(mModelHeatCapacity, 2.0))
                            + (curveData_COP_VEGA.plrD * oaList.get(i) * mModelHeatCapacity))
                            * modUnitPP;
                } else {
                    judgeOverlap = 0.0;
                }

                copList.add(judgeOverlap);

                // Heat-pump cost per unit of heat is the electric price divided by COP, or 0.0
                // when COP is 0.0. The gas cost is the LNG price times 1.25 at every temperature.
                lognHpUnitCost = (judgeOverlap == 0.0 ? 0.0 : ((1.0 / judgeOverlap) * mElectPrice));
                hpUnitCostList.add(lognHpUnitCost);

                lognGfUnitCost = mGasLngPrice * 1.25;
                gfUnitCostList.add(lognGfUnitCost);

                // Marks 1 where gas is cheaper or the heat pump gives no heat.
                // economicBalanceIndex is then found the same way as the thermal index.
                economicBalanceJudgeList.add((lognGfUnitCost < lognHpUnitCost || lognHpUnitCost == 0.0) ? 1 : 0);

                if (i > 0) {
                    economicBalanceIndex = economicBalanceJudgeList.get(i) > economicBalanceJudgeList.get(i - 1) ? i - 1 : economicBalanceIndex;
                }
            }

            // Rounds temperature t by mapping it to t × 1.8 + 32, rounding that to the nearest
            // multiple of 5, mapping back and keeping one decimal. Example: −4 gives 24.8, rounded
            // to 25, back to −3.888…, stored as −3.9.
            thermalBalancePoint = Math.round((Math.round((oaList.get(thermalBalanceIndex) * 1.8 + 32.0) * 2.0 * 0.1) / 0.1 / 2.0 - 32.0) / 1.8 * 10.0) / 10.0;
            energyValueData.setThermalBalancePoint(thermalBalancePoint);

            // An index of 0 means no switch to gas was found after the first temperature, so the
            // off temperature is rounded the same way and used instead.
            if (economicBalanceIndex == 0) {
                economicBalancePoint = Math.round((Math.round((mOffHeatTemp * 1.8 + 32.0) * 2.0 * 0.1) / 0.1 / 2.0 - 32.0) / 1.8 * 10.0) / 10.0;
                energyValueData.setEconomicBalancePoint(economicBalancePoint);
            } else {
                economicBalancePoint = Math.round((Math.round((oaList.get(economicBalanceIndex) * 1.8 + 32.0) * 2.0 * 0.1) / 0.1 / 2.0 - 32.0) / 1.8 * 10.0) / 10.0;
                energyValueData.setEconomicBalancePoint(economicBalancePoint);
            }

            // Temperatures colder than either balance point get COP 0.0, which hands those bins to
            // the fuel side. Only the first ten entries are used later, matching the heating bins.
            for (int i = 0; i < oaList.size(); i++) {
                if (oaList.get(i) < thermalBalancePoint || oaList.get(i) < economicBalancePoint) {
                    copVegaList.add(0.0);
                } else {
                    copVegaList.add(copList.get(i));
                }
            }

            if (DEBUG) {
                Log.d(TAG, "A-Coil Modified COP: " + modUnitPP);
                Log.d(TAG, "A-Coil Btu load: " + mBtuLoad);
                Log.d(TAG, "A-Coil Model Heat Capacity: " + mModelHeatCapacity);
                Log.d(TAG, "A-Coil Quantity: " + quantity);
                Log.d(TAG, "A-Coil OA: " + oaList);
                Log.d(TAG, "A-Coil Btu Unit Load: " + btuUnitLoadList);
                Log.d(TAG, "A-Coil(Table) Capacity(Min): " + capList);
                Log.d(TAG, "A-Coil(Table) Capacity(Max): " + capListPlr);
                Log.d(TAG, "A-Coil(Table) T.B. Judge: " + judgeList);
                Log.d(TAG, "A-Coil(Table) COP: " + copList);
                Log.d(TAG, "A-Coil(Table) HP Unit Cost: " + hpUnitCostList);
                Log.d(TAG, "A-Coil(Table) GF Unit Cost: " + gfUnitCostList);
                Log.d(TAG, "A-Coil(Table) E.B. Judge: " + economicBalanceJudgeList);
                Log.d(TAG, "A-Coil T.B.(index), E.B.(index): " + thermalBalanceIndex + " , " + economicBalanceIndex);
                Log.d(TAG, "A-Coil T.B.: " + thermalBalancePoint);
                Log.d(TAG, "A-Coil E.B.: " + economicBalancePoint);
                Log.d(TAG, "A-Coil(Table) COP/GF: " + copVegaList);
            }
        }

        // Bin i carries (i + 1) / 10 of the cooling load, so bins run from 10 % to 100 %.
        double[] coolingSumLoad = new double[10];

        for (int i = 0; i < 10; i++) {
            coolingSumLoad[i] = mCoolLoad * ((double) (i + 1) / 10.0);
        }

        energyValueData.setCoolingSumLoad(coolingSumLoad);

        double[] coolingOduCOP = new double[10];
        double modCoolingCOP;

        LccCurveData curveData_Cool = mLccDBManager.getCurveData(expendData.systemTypeData.systemCode, "COOL");
        String waterCooledVRV = expendData.systemTypeData.water_cool;

        // 냉방 COP 선정
        if (expendData.systemTypeData.systemCode.equals(SINGLE_PACKAGE_HP)
                || expendData.systemTypeData.systemCode.equals(SINGLE_PACKAGE_CO)
                || expendData.systemTypeData.systemCode.equals(ROOFTOP)) {
            // Packaged and rooftop systems adjust the rated EER by taking indoor unit power out of
            // the input. Example: load 10, EER 3.3 and indoor power 0.3 give 10 / (3.03 − 0.3) ≈
            // 3.66.
            modCoolingCOP = (mCoolLoad / ((mCoolLoad / expendData.coolEER) - expendData.iduTotalPI));
        } else if (expendData.systemTypeData.systemCode.equals(A_COIL)) {
            // A-Coil cooling COP uses the selected model's cool capacity and power the same way
            // modUnitPP does, falling back to coolEER. quantity comes from the heating sizing
            // above and stays 0 for other systems.
            modCoolingCOP = expendData.getSelectModel() == null ? expendData.coolEER
                    :(expendData.getSelectModel().coolCapacity  / 3.412)
                    / (expendData.getSelectModel().coolPI - ((expendData.iduTotalPI / (double) quantity) * 1000));
        } else {
            modCoolingCOP = expendData.coolEER;
        }

        // Air-cooled systems multiply three cubic factors: the outdoor bin midpoint, the part-load
        // ratio (i + 1) / 10, and the indoor cooling temperature. The water-cooled branch drops
        // the outdoor factor, and both branches scale the modified COP.
        if (waterCooledVRV.equals(ZERO)) {
            for (int i = 0; i < 10; i++) {
                coolingOduCOP[i] = (curveData_Cool.oaA
                        + (curveData_Cool.oaB * ((mCoolingRangeTemp[i] + mCoolingRangeTemp[i + 1]) / 2.0))
                        + (curveData_Cool.oaC * Math.pow(((mCoolingRangeTemp[i] + mCoolingRangeTemp[i + 1]) / 2.0), 2.0))
                        + (curveData_Cool.oaD * Math.pow(((mCoolingRangeTemp[i] + mCoolingRangeTemp[i + 1]) / 2.0), 3.0)))
                        * (curveData_Cool.plrA
                        + (curveData_Cool.plrB * ((double) (i + 1) / 10.0))
                        + (curveData_Cool.plrC * Math.pow(((double) (i + 1) / 10.0), 2.0))
                        + (curveData_Cool.plrD * Math.pow(((double) (i + 1) / 10.0), 3.0)))
                        * (curveData_Cool.iaA
                        + (curveData_Cool.iaB * mRACoolTemp)
                        + (curveData_Cool.iaC * Math.pow(mRACoolTemp, 2.0))
                        + (curveData_Cool.iaD * Math.pow(mRACoolTemp, 3.0)))
                        * modCoolingCOP;
            }
        } else {
            for (int i = 0; i < 10; i++) {
                coolingOduCOP[i] = (curveData_Cool.plrA
                        + (curveData_Cool.plrB * ((double) (i + 1) / 10.0))
                        + (curveData_Cool.plrC * Math.pow(((double) (i + 1) / 10.0), 2.0))
                        + (curveData_Cool.plrD * Math.pow(((double) (i + 1) / 10.0), 3.0)))
                        * (curveData_Cool.iaA
                        + (curveData_Cool.iaB * mRACoolTemp)
                        + (curveData_Cool.iaC * Math.pow(mRACoolTemp, 2.0))
                        + (curveData_Cool.iaD * Math.pow(mRACoolTemp, 3.0)))
                        * modCoolingCOP;
            }
        }

        energyValueData.setCoolingOduCOP(coolingOduCOP);

        double[] coolingOduPI = new double[10];

        // 1 when the system has ventilation power. In that case 15 % of each load is removed from
        // the outdoor unit and charged to ventilation instead.
        int isVentilationHeatExchanger = expendData.venTotalPI != 0.0 ? 1 : 0;

        // A zero COP leaves the bin at 0.0 rather than dividing. Example: load 10 with ventilation
        // and COP 4 gives 10 × 0.85 / 4 = 2.125.
        for (int i = 0; i < 10; i++) {
            if (coolingOduCOP[i] != 0.0) {
                coolingOduPI[i] = (coolingSumLoad[i] * (1 - (0.15 * isVentilationHeatExchanger))) / coolingOduCOP[i];
            }
        }

        energyValueData.setCoolingOduPI(coolingOduPI);

        double[] coolingIduPI = new double[10];

        // Indoor unit power is the same in every bin.
        for (int i = 0; i < 10; i++) {
            coolingIduPI[i] = expendData.iduTotalPI;
        }

        energyValueData.setCoolingIduPI(coolingIduPI);

        double[] coolingCT = new double[10];
        String ctCW = String.valueOf(expendData.systemTypeData.ctCW);
        String pumpCW = String.valueOf(expendData.systemTypeData.pumpCW);
        String pumpCHW = String.valueOf(expendData.systemTypeData.pumpCHW);

        // Cooling-tower power has one part driven by each bin's outdoor power and another part
        // scaled by the bin's load fraction. It stays zero unless ctCW is 1.
        if (ctCW.equals("1")) {
            double coolLoad2 = (mCoolLoad * 860) / 3024 * 3 / 38.2 * 0.7457;
            for (int i = 0; i < 10; i++) {
                coolingCT[i] = (coolingOduPI[i] * 860) / 3024 * 3 / 38.2 * 0.7457
                        + (coolLoad2 * ((double) (i + 1) / 10));
            }
        }

        energyValueData.setCoolingCT(coolingCT);

        double[] coolingPump = new double[10];
        double coolingLoad2 = 0.0;
        double pumpHeatLoad = 0.0;

        // The condenser-water pump term is constant across bins, while the chilled-water term
        // scales with the load fraction. Each stays zero unless its flag is 1.
        if (pumpCW.equals("1")) {
            coolingLoad2 = (mCoolLoad * 860) / 3024 * 3 * 0.019;
        }

        if (pumpCHW.equals("1")) {
            pumpHeatLoad = (mCoolLoad * 860) / 3024 * 2.4 * 0.022;
        }

        for (int i = 0; i < 10; i++) {
            coolingPump[i] = coolingLoad2 + pumpHeatLoad * ((double) (i + 1) / 10);
        }

        energyValueData.setCoolingPump(coolingPump);

        double[] coolingVentilation = new double[10];

        // Skipped in heating-only mode. These values are already yearly, because each is
        // multiplied by its bin's total hours.
        if (mOperationMode != 1) {
            for (int i = 0; i < 10; i++) {
                if (coolingOduCOP[i] != 0.0) {
                    coolingVentilation[i] = (expendData.venTotalPI + ((coolingSumLoad[i] * 0.15 * isVentilationHeatExchanger) / coolingOduCOP[i])) * mCoolingTotalHours[i];
                }
            }
        }

        energyValueData.setCoolingVentilation(coolingVentilation);

        double[] coolingTotalPI = new double[10];

        // Yearly cooling energy per bin, rounded up and left zero in heating-only mode.
        // Ventilation is kept separate and only added in the totals.
        if (mOperationMode != 1) {
            for (int i = 0; i < 10; i++) {
                coolingTotalPI[i] = Math.ceil((coolingOduPI[i] + coolingIduPI[i]
                        + coolingCT[i] + coolingPump[i]) * mCoolingTotalHours[i]);
            }
        }

        energyValueData.setCoolingTotalPI(coolingTotalPI);

        double coolingTotalPISum = 0.0;

        for (int i = 0; i < 10; i++) {
            coolingTotalPISum += coolingTotalPI[i];
        }

        energyValueData.setCoolingPISum(coolingTotalPISum);

        if (DEBUG) {
            Log.d(TAG, "====================================================================");
            Log.d(TAG, "cooling value(EER): " + modCoolingCOP);
            Log.d(TAG, "1.cool sum load: " + Arrays.toString(coolingSumLoad));
            Log.d(TAG, "2.cool odu cop: " + Arrays.toString(coolingOduCOP));
            Log.d(TAG, "3.cool odu pi: " + Arrays.toString(coolingOduPI));
            Log.d(TAG, "4.cool idu pi: " + Arrays.toString(coolingIduPI));
            Log.d(TAG, "5.cool c/t: " + Arrays.toString(coolingCT));
            Log.d(TAG, "6.cool pump: " + Arrays.toString(coolingPump));
            Log.d(TAG, "7.cool ventilation: " + Arrays.toString(coolingVentilation));
            Log.d(TAG, "8.cool total pi: " + Arrays.toString(coolingTotalPI));
            Log.d(TAG, "9.cool total pi sum: " + coolingTotalPISum);
            Log.d(TAG, "====================================================================");
        }

        // Heating load per bin is (i + 1) / 10 of the heating load, as for cooling.
        double[] heatingSumLoad = new double[10];

        for (int i = 0; i < 10; i++) {
            heatingSumLoad[i] = mHeatLoad * ((double) (i + 1) / 10.0);
        }

        energyValueData.setHeatingSumLoad(heatingSumLoad);

        double[] heatingOduCOP = new double[10];
        double modHeatingCOP;

        LccCurveData curveData_Heat = mLccDBManager.getCurveData(expendData.systemTypeData.systemCode, "HEAT");
        String heatingValue = expendData.heatingData.systemCode;

        // 난방 COP 선정
        if (heatingValue.equals(HEAT_PUMP)) {
            if (expendData.systemTypeData.systemCode.equals(SINGLE_PACKAGE_HP)
                    || expendData.systemTypeData.systemCode.equals(SINGLE_PACKAGE_CO)
                    || expendData.systemTypeData.systemCode.equals(ROOFTOP)) {
                // Heat pumps on packaged or rooftop systems adjust heatingCOP the way the cooling
                // EER is adjusted. For heating other than heat pumps, the efficiency is used
                // instead; later branches treat it as a percentage, with NaN taken as 0.0.
                modHeatingCOP = (mHeatLoad / ((mHeatLoad / expendData.heatingCOP) - expendData.iduTotalPI));
            } else {
                modHeatingCOP = expendData.heatingCOP;
            }
        } else {
            modHeatingCOP = Double.isNaN(expendData.efficiency) ? 0.0
                    : expendData.efficiency;
        }

        // A-Coil takes its per-bin COP from the first ten entries of copVegaList, where zeros mark
        // bins below a balance point.
        if (expendData.systemTypeData.systemCode.equals(A_COIL)) {
            for (int i = 0; i < 10; i++) {
                heatingOduCOP[i] = copVegaList.get(i);
            }
        } else if (heatingValue.equals(HEAT_PUMP) || heatingValue.equals(GAS_FURNACE)
                || heatingValue.equals(GAS_BOILER_LPG) || heatingValue.equals(GAS_BOILER_LNG)
                || heatingValue.equals(OIL_BOILER)) {
            String waterHeated = expendData.systemTypeData.water_heat;

            // water_heat selects the curve: "0" uses all three factors with the indoor heating
            // temperature, "1" uses a constant 1.98 / 2.0 = 0.99, and "2" drops the outdoor
            // factor. Any other value leaves COP at zero.
            switch (waterHeated) {
                case "0":
                    for (int i = 0; i < 10; i++) {
                        heatingOduCOP[i] = (curveData_Heat.oaA
                                + (curveData_Heat.oaB * ((mHeatingRangeTemp[i] + mHeatingRangeTemp[i + 1]) / 2.0))
                                + (curveData_Heat.oaC * Math.pow(((mHeatingRangeTemp[i] + mHeatingRangeTemp[i + 1]) / 2.0), 2.0))
                                + (curveData_Heat.oaD * Math.pow(((mHeatingRangeTemp[i] + mHeatingRangeTemp[i + 1]) / 2.0), 3.0)))
                                * (curveData_Heat.plrA
                                + (curveData_Heat.plrB * ((double) (i + 1) / 10.0))
                                + (curveData_Heat.plrC * Math.pow(((double) (i + 1) / 10.0), 2.0))
                                + (curveData_Heat.plrD * Math.pow(((double) (i + 1) / 10.0), 3.0)))
                                * (curveData_Heat.iaA
                                + (curveData_Heat.iaB * mRAHeatTemp)
                                + (curveData_Heat.iaC * Math.pow(mRAHeatTemp, 2.0))
                                + (curveData_Heat.iaD * Math.pow(mRAHeatTemp, 3.0)))
                                * modHeatingCOP;
                    }
                    break;
                case "1":
                    for (int i = 0; i < 10; i++) {
                        heatingOduCOP[i] = 1.98 / 2.0;
                    }
                    break;
                case "2":
                    for (int i = 0; i < 10; i++) {
                        heatingOduCOP[i] = (curveData_Heat.plrA
                                + (curveData_Heat.plrB * ((double) (i + 1) / 10.0))
                                + (curveData_Heat.plrC * Math.pow(((double) (i + 1) / 10.0), 2.0))
                                + (curveData_Heat.plrD * Math.pow(((double) (i + 1) / 10.0), 3.0)))
                                * (curveData_Heat.iaA
                                + (curveData_Heat.iaB * mRAHeatTemp)
                                + (curveData_Heat.iaC * Math.pow(mRAHeatTemp, 2.0))
                                + (curveData_Heat.iaD * Math.pow(mRAHeatTemp, 3.0)))
                                * modHeatingCOP;
                    }
                    break;
                default:
                    for (int i = 0; i < 10; i++) {
                        heatingOduCOP[i] = 0.0;
                    }
                    break;
            }
        } else if (heatingValue.equals(HALOGEN_HEATER) || heatingValue.equals(ELECTRIC_HEATER)) {
            // Halogen and electric heaters use efficiency as a percentage, so 95 becomes 0.95.
            // Heating codes that match no branch keep COP 0.0 and therefore get no outdoor power.
            for (int i = 0; i < 10; i++) {
                heatingOduCOP[i] = Double.isNaN(expendData.efficiency) ? 0.0
                        : expendData.efficiency / 100.0;
            }
        }

        energyValueData.setHeatingOduCOP(heatingOduCOP);

        double[] heatingOduPI = new double[10];

        // When odu_pi_heat is not "0", only 30 % of the outdoor share of the load is charged as
        // electric power. Example: load 10, no ventilation and COP 3 give 10 × 0.3 / 3 = 1.0
        // instead of 3.33.
        if (expendData.systemTypeData.odu_pi_heat.equals("0")) {
            for (int i = 0; i < 10; i++) {
                if (heatingOduCOP[i] != 0.0) {
                    heatingOduPI[i] = (heatingSumLoad[i] * (1 - (0.15 * isVentilationHeatExchanger))) / heatingOduCOP[i];
                }
            }
        } else {
            for (int i = 0; i < 10; i++) {
                if (heatingOduCOP[i] != 0.0) {
                    heatingOduPI[i] = ((heatingSumLoad[i] * (1 - (0.15 * isVentilationHeatExchanger))) * 0.3) / heatingOduCOP[i];
                }
            }
        }

        energyValueData.setHeatingOduPI(heatingOduPI);

        double[] heatingIduPI = new double[10];

        for (int i = 0; i < 10; i++) {
            heatingIduPI[i] = expendData.iduTotalPI;
        }

        energyValueData.setHeatingIduPI(heatingIduPI);

        double[] heatingBoiler = new double[10];
        boolean isGasOrOil = heatingValue.equals(GAS_FURNACE) || heatingValue.equals(GAS_BOILER_LPG)
                || heatingValue.equals(GAS_BOILER_LNG) || heatingValue.equals(OIL_BOILER);

        // Fuel use for heating is computed only outside cooling-only mode, and every result here
        // is yearly.
        if (mOperationMode != 0) {
            String boilerHeat = expendData.systemTypeData.boiler_heat;

            // boiler_heat "1" charges 70 % of the load plus the outdoor power through a 0.8
            // divisor; "2" charges the whole load through 0.8. Example for "2": load 10, no
            // ventilation and 100 hours give 10 / 0.8 × 100 = 1250.
            if (boilerHeat.equals("1")) {
                for (int i = 0; i < 10; i++) {
                    heatingBoiler[i] = (((heatingSumLoad[i] * (1 - (0.15 * isVentilationHeatExchanger))) * 0.7) + heatingOduPI[i])
                            / 0.8 * mHeatingTotalHours[i];
                }
            } else if (boilerHeat.equals("2")) {
                for (int i = 0; i < 10; i++) {
                    heatingBoiler[i] = (heatingSumLoad[i] * (1 - (0.15 * isVentilationHeatExchanger))) / 0.8
                            * mHeatingTotalHours[i];
                }
            } else if (expendData.systemTypeData.systemCode.equals(A_COIL)) {
                // A-Coil burns fuel only in bins where its COP is zero, dividing by the entered
                // efficiency as a percentage. A zero or NaN efficiency leaves those bins at 0.0.
                for (int i = 0; i < 10; i++) {
                    if (heatingOduCOP[i] == 0.0) {
                        if (expendData.efficiency != 0.0 && !Double.isNaN(expendData.efficiency))
                            heatingBoiler[i] = (heatingSumLoad[i] * (1 - (0.15 * isVentilationHeatExchanger)))
                                    / (expendData.efficiency / 100.0) * mHeatingTotalHours[i];
                    } else {
                        heatingBoiler[i] = 0.0;
                    }
                }
            } else if (isGasOrOil) {
                // Gas and oil heating divide the load by the efficiency percentage. Example: load
                // 10 at efficiency 80 gives 12.5 per hour before the hours are applied.
                for (int i = 0; i < 10; i++) {
                    if (modHeatingCOP != 0.0)
                        heatingBoiler[i] = (heatingSumLoad[i] * (1 - (0.15 * isVentilationHeatExchanger))) / (modHeatingCOP / 100.0)
                                * mHeatingTotalHours[i];
                    else
                        heatingBoiler[i] = 0.0;
                }
            }
        }

        energyValueData.setHeatingBoiler(heatingBoiler);

        double[] heatingPump = new double[10];
        String pumpHeated = String.valueOf(expendData.systemTypeData.pumpHot);
        boolean isBoilerHeating = heatingValue.equals(GAS_BOILER_LPG)
                || heatingValue.equals(GAS_BOILER_LNG) || heatingValue.equals(OIL_BOILER);

        // Hot-water pump power is the same in every bin, and boiler heating gets it even without
        // the pump flag.
        if (pumpHeated.equals("1") || isBoilerHeating) {
            for (int i = 0; i < 10; i++) {
                heatingPump[i] = (mHeatLoad * 860) / 3024 * 3 * 0.019;
            }
        }

        energyValueData.setHeatingPump(heatingPump);

        double[] heatingTotalPI = new double[10];

        // Yearly heating electricity per bin, rounded up; boiler fuel and ventilation are tracked
        // separately.
        if (mOperationMode != 0) {
            for (int i = 0; i < 10; i++) {
                heatingTotalPI[i] = Math.ceil((heatingOduPI[i] + heatingIduPI[i]
                        + heatingPump[i]) * mHeatingTotalHours[i]);
            }
        }

        energyValueData.setHeatingTotalPI(heatingTotalPI);

        double[] heatingVentilationElect = new double[10];

        // Heating ventilation electricity is the fixed ventilation power plus the ventilation's 15
        // % share of the load divided by COP. Only 30 % of that share counts when vent_elect_heat
        // is not "0", and with COP 0 only the fixed power counts.
        if (mOperationMode != 0) {
            if (expendData.systemTypeData.vent_elect_heat.equals("0")) {
                for (int i = 0; i < 10; i++) {
                    if (heatingOduCOP[i] != 0.0)
                        heatingVentilationElect[i] = (expendData.venTotalPI + ((heatingSumLoad[i] * 0.15 * isVentilationHeatExchanger) / heatingOduCOP[i])) * mHeatingTotalHours[i];
                    else
                        heatingVentilationElect[i] = expendData.venTotalPI * mHeatingTotalHours[i];
                }
            } else {
                for (int i = 0; i < 10; i++) {
                    if (heatingOduCOP[i] != 0.0)
                        heatingVentilationElect[i] = (expendData.venTotalPI + (((heatingSumLoad[i] * 0.15 * isVentilationHeatExchanger) * 0.3) / heatingOduCOP[i])) * mHeatingTotalHours[i];
                    else
                        heatingVentilationElect[i] = expendData.venTotalPI * mHeatingTotalHours[i];
                }
            }
        }
        energyValueData.setHeatingVentilationElect(heatingVentilationElect);

        double[] heatingVentilationGas = new double[10];

        if (mOperationMode != 0) {
            String ventilationGasHeat = expendData.systemTypeData.vent_gas_heat;

            // Ventilation fuel: "1" burns 70 % of the ventilation share plus the electric
            // remainder through 0.8, and "2" burns the whole share through 0.8. A-Coil and gas or
            // oil systems divide by their efficiency percentage, as in the boiler step.
            if (ventilationGasHeat.equals("1")) {
                for (int i = 0; i < 10; i++) {
                    heatingVentilationGas[i] = (((heatingSumLoad[i] * 0.15 * isVentilationHeatExchanger * 0.7) + (heatingOduCOP[i] != 0.0 ? (heatingSumLoad[i] * 0.15 * isVentilationHeatExchanger * 0.3) / heatingOduCOP[i] : 0.0)) / 0.8)
                            * mHeatingTotalHours[i];
                }
            } else if (ventilationGasHeat.equals("2")) {
                for (int i = 0; i < 10; i++) {
                    heatingVentilationGas[i] = ((heatingSumLoad[i] * 0.15 * isVentilationHeatExchanger) / 0.8) * mHeatingTotalHours[i];
                }
            } else if (expendData.systemTypeData.systemCode.equals(A_COIL)) {
                for (int i = 0; i < 10; i++) {
                    if (heatingOduCOP[i] == 0.0) {
                        if (expendData.efficiency != 0.0 && !Double.isNaN(expendData.efficiency))
                            heatingVentilationGas[i] = ((heatingSumLoad[i] * 0.15 * isVentilationHeatExchanger) / (expendData.efficiency / 100.0))
                                    * mHeatingTotalHours[i];
                    } else {
                        heatingVentilationGas[i] = 0.0;
                    }
                }
            } else if (isGasOrOil) {
                for (int i = 0; i < 10; i++) {
                    if (modHeatingCOP != 0.0)
                        heatingVentilationGas[i] = ((heatingSumLoad[i] * 0.15 * isVentilationHeatExchanger) / (modHeatingCOP / 100.0))
                                * mHeatingTotalHours[i];
                }
            }
        }

        energyValueData.setHeatingVentilationGas(heatingVentilationGas);

        double heatingTotalPISum = 0.0;

        for (int i = 0; i < 10; i++) {
            heatingTotalPISum += heatingTotalPI[i];
        }

        energyValueData.setHeatingPISum(heatingTotalPISum);

        double heatingBoilerSum = 0.0;

        for (int i = 0; i < 10; i++) {
            heatingBoilerSum += heatingBoiler[i];
        }

        // Each yearly sum is rounded up once, after the bins are added.
        heatingBoilerSum = Math.ceil(heatingBoilerSum);
        energyValueData.setHeatingBoilerSum(heatingBoilerSum);

        double ventilationElectSum = 0.0;
        double ventilationGasSum = 0.0;
        double ventilationGasSum2 = 0.0;

        // ventilationGasSum here collects heating ventilation electricity. The cooling and heating
        // ventilation sums are each rounded up before they are added.
        for (int i = 0; i < 10; i++) {
            ventilationElectSum += coolingVentilation[i];
            ventilationGasSum += heatingVentilationElect[i];
        }

        ventilationElectSum = Math.ceil(ventilationElectSum) + Math.ceil(ventilationGasSum);
        energyValueData.setVentilationElectSum(ventilationElectSum);

        for (int i = 0; i < 10; i++) {
            ventilationGasSum2 += heatingVentilationGas[i];
        }

        ventilationGasSum2 = Math.ceil(ventilationGasSum2);
        energyValueData.setVentilationGasSum(ventilationGasSum2);

        // Total electricity is cooling and heating power plus all ventilation electricity. Total
        // gas is boiler fuel plus ventilation fuel, whichever fuel the system burns.
        double totalElect = coolingTotalPISum + heatingTotalPISum + ventilationElectSum;
        double totalGas = heatingBoilerSum + ventilationGasSum2;

        energyValueData.setTotalElect(totalElect);
        energyValueData.setTotalGas(totalGas);

        if (DEBUG) {
            Log.d(TAG, "====================================================================");
            Log.d(TAG, "heating value(COP or Efficiency): " + modHeatingCOP);
            Log.d(TAG, "1.heat sum load: " + Arrays.toString(heatingSumLoad));
            Log.d(TAG, "2.heat odu cop: " + Arrays.toString(heatingOduCOP));
            Log.d(TAG, "3.heat odu pi: " + Arrays.toString(heatingOduPI));
            Log.d(TAG, "4.heat idu pi: " + Arrays.toString(heatingIduPI));
            Log.d(TAG, "5.heat boiler: " + Arrays.toString(heatingBoiler));
            Log.d(TAG, "6.heat pump: " + Arrays.toString(heatingPump));
            Log.d(TAG, "7.heat total pi: " + Arrays.toString(heatingTotalPI));
            Log.d(TAG, "8.heat ventilation elect: " + Arrays.toString(heatingVentilationElect));
            Log.d(TAG, "9.heat ventilation gas: " + Arrays.toString(heatingVentilationGas));
            Log.d(TAG, "10.Heating Total PI Sum: " + heatingTotalPISum);
            Log.d(TAG, "11.Heating Boiler Sum: " + heatingBoilerSum);
            Log.d(TAG, "====================================================================");
            Log.d(TAG, "Ventilation Elect Sum: " + ventilationElectSum);
            Log.d(TAG, "Ventilation Gas Sum: " + ventilationGasSum2);
            Log.d(TAG, "Total (Elect, Gas): " + totalElect + ", " + totalGas);
            Log.d(TAG, "====================================================================");
        }

        double[][] coolingMonthly = new double[12][10];

        // Monthly cooling energy multiplies each bin's per-hour rate by that month's hours.
        // Ventilation is yearly, so it is first divided back by the bin's total hours, and bins
        // with no hours are skipped to avoid dividing by zero.
        if (mOperationMode != 1) {
            for (int i = 0; i < 12; i++) {
                for (int j = 0; j < 10; j++) {
                    if (mCoolingTotalHours[j] != 0)
                        coolingMonthly[i][j] = (coolingOduPI[j] + coolingIduPI[j] + coolingCT[j]
                                + coolingPump[j] + (coolingVentilation[j] / mCoolingTotalHours[j])) * mCoolingHours[i][j];
                }
            }
        }

        energyValueData.setCoolingMonthly(coolingMonthly);

        if (DEBUG) {
            Log.d(TAG, "====================================================================");
            for (int i = 0; i < 12; i++) {
                Log.d(TAG, "Cool Energy: " + (i + 1) + "month: " + Arrays.toString(coolingMonthly[i]));
            }
            Log.d(TAG, "====================================================================");
        }

        double[][] heatingMonthly = new double[12][10];

        // Heating works the same way, turning yearly boiler and ventilation figures back into
        // per-hour rates; electricity and fuel are summed together here.
        if (mOperationMode != 0) {
            for (int i = 0; i < 12; i++) {
                for (int j = 0; j < 10; j++) {
                    if (mHeatingTotalHours[j] != 0)
                        heatingMonthly[i][j] = (heatingOduPI[j] + heatingIduPI[j] + heatingPump[j]
                                + ((heatingBoiler[j] + heatingVentilationElect[j]
                                + heatingVentilationGas[j]) / mHeatingTotalHours[j])) * mHeatingHours[i][j];
                }
            }
        }

        energyValueData.setHeatingMonthly(heatingMonthly);

        if (DEBUG) {
            Log.d(TAG, "====================================================================");
            for (int i = 0; i < 12; i++) {
                Log.d(TAG, "Heat Energy: " + (i + 1) + "month: " + Arrays.toString(heatingMonthly[i]));
            }
            Log.d(TAG, "====================================================================");
        }

        double[] totalMonthlySum = new double[12];

        // Each month's figure is the sum over all bins of cooling and heating energy, rounded to
        // the nearest whole number.
        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < 10; j++) {
                totalMonthlySum[i] += (coolingMonthly[i][j] + heatingMonthly[i][j]);
            }

            totalMonthlySum[i] = Math.round(totalMonthlySum[i]);
        }

        energyValueData.setTotalMonthlySum(totalMonthlySum);

        if (DEBUG) {
            Log.d(TAG, "====================================================================");
            for (int i = 0; i < 12; i++) {
                Log.d(TAG, "Total Monthly Sum: " + (i + 1) + "month: " + totalMonthlySum[i]);
            }
            Log.d(TAG, "====================================================================");
        }

        return energyValueData;
    }

    /**
     * Prices one system. The initial cost is discounted equipment plus installation, less rebate.
     * The yearly operation cost comes from the energy arrays and unit prices, chosen by operation
     * mode and heating fuel. It also builds a cumulative cost for each year of the chosen period.
     */
    private LccCostData calculateCost(String title, LccExpendData expendData, LccEnergyData energyData,
                                      double equipment, double installation, double maintenance, double rebate) {


        String discountProposed = Config.get("LCC_DISCOUNT_PROPOSED", mContext);
        String discountBase1 = Config.get("LCC_DISCOUNT_ALT1", mContext);
        String discountBase2 = Config.get("LCC_DISCOUNT_ALT2", mContext);
        String discountBase3 = Config.get("LCC_DISCOUNT_ALT3", mContext);

        double discountProposed_v = Double.parseDouble(TextUtils.isEmpty(discountProposed) ? "0" : discountProposed);
        double discountBase1_v = Double.parseDouble(TextUtils.isEmpty(discountBase1) ? "0" : discountBase1);
        double discountBase2_v = Double.parseDouble(TextUtils.isEmpty(discountBase2) ? "0" : discountBase2);
        double discountBase3_v = Double.parseDouble(TextUtils.isEmpty(discountBase3) ? "0" : discountBase3);

        double convertedDiscount = 0.0;

        // The discount is picked by comparing the title with the localized step-5 titles. Any
        // title other than the proposed, first and second alternatives uses the third
        // alternative's discount.
        if (title.equals(getString(R.string.sp_step5_proposed))) {
            convertedDiscount = discountProposed_v;
        } else if (title.equals(getString(R.string.sp_step5_base1))) {
            convertedDiscount = discountBase1_v;
        } else if (title.equals(getString(R.string.sp_step5_base2))) {
            convertedDiscount = discountBase2_v;
        } else {
            convertedDiscount = discountBase3_v;
        }

        LccCostData costData = new LccCostData();

        // The discount is a percentage. Example: equipment 10000 with discount 5 gives 9500.
        double equipCost = equipment * (1 - (convertedDiscount / 100));

        costData.setEquipment(equipCost);
        costData.setInstallation(installation);
        costData.setMaintenance(maintenance);
        costData.setRebate(rebate);

        // The stored initial cost is net of rebate, but this local value is not. The first year's
        // total subtracts the rebate itself, so it is taken off once.
        double initialCost = equipCost + installation;
        costData.setInitialCost(initialCost - rebate);

        double coolingOpSum = 0.0;
        double heatingBoilerSum = 0.0;
        double heatingOpSum = 0.0;
        double heatingOpSum2 = 0.0;
        double coolingTotalPISum = 0.0;
        double heatingTotalPISum = 0.0;

        // Yearly sums are rebuilt from the arrays, and each fuel and ventilation total is rounded
        // up. The total-power arrays were already rounded per bin.
        for (int i = 0; i < 10; i++) {
            coolingOpSum += energyData.getCoolingVentilation()[i];
            coolingTotalPISum += energyData.getCoolingTotalPI()[i];
            heatingBoilerSum += energyData.getHeatingBoiler()[i];
            heatingTotalPISum += energyData.getHeatingTotalPI()[i];
            heatingOpSum += energyData.getHeatingVentilationElect()[i];
            heatingOpSum2 += energyData.getHeatingVentilationGas()[i];
        }

        coolingOpSum = Math.ceil(coolingOpSum);
        heatingBoilerSum = Math.ceil(heatingBoilerSum);
        heatingOpSum = Math.ceil(heatingOpSum);
        heatingOpSum2 = Math.ceil(heatingOpSum2);

        String heatingValue = expendData.heatingData.systemCode;

        double operationCost;

        // Mode 0 costs cooling electricity only, mode 1 heating only, and other modes both. For
        // the gas portion, heat pump, gas furnace and LNG boiler use the LNG price, the LPG boiler
        // the LPG price and the oil boiler the oil price; any other heating has no fuel cost.
        if (mOperationMode == 0) {
            operationCost = (coolingOpSum + coolingTotalPISum) * mElectPrice;
        } else if (mOperationMode == 1) {
            switch (heatingValue) {
                case HEAT_PUMP:
                case GAS_FURNACE:
                case GAS_BOILER_LNG:
                    operationCost = ((heatingTotalPISum + heatingOpSum) * mElectPrice)
                            + ((heatingBoilerSum + heatingOpSum2) * mGasLngPrice);
                    break;
                case GAS_BOILER_LPG:
                    operationCost = ((heatingTotalPISum + heatingOpSum) * mElectPrice)
                            + ((heatingBoilerSum + heatingOpSum2) * mGasLpgPrice);
                    break;
                case OIL_BOILER:
                    operationCost = ((heatingTotalPISum + heatingOpSum) * mElectPrice)
                            + ((heatingBoilerSum + heatingOpSum2) * mOilPrice);
                    break;
                default:
                    operationCost = (heatingTotalPISum + heatingOpSum) * mElectPrice;
                    break;
            }
        } else {
            switch (heatingValue) {
                case HEAT_PUMP:
                case GAS_FURNACE:
                case GAS_BOILER_LNG:
                    operationCost = ((coolingOpSum + coolingTotalPISum + heatingTotalPISum + heatingOpSum) * mElectPrice)
                            + ((heatingBoilerSum + heatingOpSum2) * mGasLngPrice);
                    break;
                case GAS_BOILER_LPG:
                    operationCost = ((coolingOpSum + coolingTotalPISum + heatingTotalPISum + heatingOpSum) * mElectPrice)
                            + ((heatingBoilerSum + heatingOpSum2) * mGasLpgPrice);
                    break;
                case OIL_BOILER:
                    operationCost = ((coolingOpSum + coolingTotalPISum + heatingTotalPISum + heatingOpSum) * mElectPrice)
                            + ((heatingBoilerSum + heatingOpSum2) * mOilPrice);
                    break;
                default:
                    operationCost = (coolingOpSum + coolingTotalPISum + heatingTotalPISum + heatingOpSum) * mElectPrice;
                    break;
            }
        }

        costData.setOperation(operationCost);

        // LCC_YEAR 0 selects 10 years, 1 selects 15, and any other value selects 20.
        int yearsValue = Config.getInt("LCC_YEAR", mContext);
        int yearsSize;

        if (yearsValue == 0) {
            yearsSize = 10;
        } else if (yearsValue == 1) {
            yearsSize = 15;
        } else {
            yearsSize = 20;
        }

        double[] nYearsCostValue = new double[yearsSize];

        // Running total by year. Example: initial 10000, rebate 1000, operation 2000 and
        // maintenance 100 give 11100, 13200, 15300 and so on.
        for (int i = 0; i < nYearsCostValue.length; i++) {
            if (i == 0) {
                nYearsCostValue[i] = initialCost + operationCost + maintenance
                        - rebate;
            } else {
                nYearsCostValue[i] = nYearsCostValue[i - 1] + operationCost + maintenance;
            }
        }

        costData.setnYearsCost(nYearsCostValue);
        // The period totals are the yearly operation and maintenance costs times the number of
        // years, with no discounting over time.
        costData.setnYearsOperationCost(operationCost * nYearsCostValue.length);
        costData.setnYearsMaintenanceCost(maintenance * nYearsCostValue.length);

        if (DEBUG) {
            Log.d(TAG, "====================================================================");
            Log.d(TAG, "converted cost(kW) : Gas(LNG) / Gas(LPG) / Oil / Elect : " + mGasLngPrice + " / " + mGasLpgPrice + " / " + mOilPrice + " / " + mElectPrice);
            Log.d(TAG, "initial cost: " + (equipCost + " + " + installation + " - " + rebate));
            Log.d(TAG, "operation cost: " + operationCost);
            Log.d(TAG, "nYears cost: " + Arrays.toString(nYearsCostValue));
            Log.d(TAG, "====================================================================");
        }

        return costData;
    }

    /**
     * Runs calculate off the main thread; onPreExecute and onPostExecute run on the main thread,
     * one preparing the inputs and the other opening the result screen.
     */
    private class LccCalculateTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Disabling the button keeps a second run from sharing these fields while this one is
            // running; onPostExecute enables it again.
            mCalculateBtn.setEnabled(false);
            mProgressDialog = LccUtil.showProgressDialog(mContext, getString(R.string.calculate_title));

            mCityName = mLccStep1Data.getCityName();
            mCityCode = mLccStep1Data.getCityCode();
            mZone = mLccStep1Data.getZone();
            mBuildingType = mLccStep1Data.getBuildingType();
            mOperationMode = mLccStep2Data.getOperationMode();
            // An empty load string becomes 0.0. Re-reading the loads here restores the unconverted
            // values that calculate changes in place.
            mCoolLoad = mLccStep2Data.getCoolLoad().isEmpty() ? 0.0 : Double.parseDouble(mLccStep2Data.getCoolLoad());
            mHeatLoad = mLccStep2Data.getHeatLoad().isEmpty() ? 0.0 : Double.parseDouble(mLccStep2Data.getHeatLoad());
            // Temperature strings are parsed without an empty check, so an empty value throws
            // here. Fahrenheit input is converted so that binning and curves always work in
            // Celsius.
            mOACoolTemp = Double.parseDouble(mLccStep3Data.getOaCooling());
            mOAHeatTemp = Double.parseDouble(mLccStep3Data.getOaHeating());
            mRACoolTemp = Double.parseDouble(mLccStep3Data.getRaCooling());
            mRAHeatTemp = Double.parseDouble(mLccStep3Data.getRaHeating());
            mOffCoolTemp = Double.parseDouble(mLccStep3Data.getOffCooling());
            mOffHeatTemp = Double.parseDouble(mLccStep3Data.getOffHeating());
            if (LccUnit.C(mContext).equals(getString(R.string.title_unit_temp_sub2))) {
                mOACoolTemp = LccUnit.convertFtoC(mOACoolTemp);
                mOAHeatTemp = LccUnit.convertFtoC(mOAHeatTemp);
                mRACoolTemp = LccUnit.convertFtoC(mRACoolTemp);
                mRAHeatTemp = LccUnit.convertFtoC(mRAHeatTemp);
                mOffCoolTemp = LccUnit.convertFtoC(mOffCoolTemp);
                mOffHeatTemp = LccUnit.convertFtoC(mOffHeatTemp);
            }
            // The period arrays and weather rows are fetched here, on the main thread, before
            // calculate uses them.
            mCoolingPeriodList = mLccStep4Data.getCoolingPeriodArrayList();
            mHeatingPeriodList = mLccStep4Data.getHeatingPeriodArrayList();
            mCoolingPeriodData = mLccStep4Data.getCoolingPeriodData();
            mHeatingPeriodData = mLccStep4Data.getHeatingPeriodData();
            mWeatherData = mLccDBManager.getWeatherDataByCityCode(mCityCode);
        }

        @Override
        protected String doInBackground(String... strings) {
            calculate();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            Gson gson = new Gson();
            // Each result map and period object is serialised to a JSON string so the result
            // activity receives it as a plain extra.
            String energyValue = gson.toJson(mExpandableListDetail);
            String modelValue2 = gson.toJson(mEnergyDataHashMap);
            String costValue = gson.toJson(mCostDataHashMap);
            String specValue = gson.toJson(mPaybackDataHashMap);
            String periodValue = gson.toJson(mCoolingPeriodData);
            String periodValue2 = gson.toJson(mHeatingPeriodData);
            String periodValue3 = gson.toJson(mCoolingPeriodList);
            String periodValue4 = gson.toJson(mHeatingPeriodList);

            // Temperatures are re-parsed from step 3 so the result screen gets them in the unit
            // the user entered, not the Celsius values used in the calculation.
            if (LccUnit.C(mContext).equals(getString(R.string.title_unit_temp_sub2)))
            {
                mOACoolTemp = Double.parseDouble(mLccStep3Data.getOaCooling());
                mOAHeatTemp = Double.parseDouble(mLccStep3Data.getOaHeating());
                mRACoolTemp = Double.parseDouble(mLccStep3Data.getRaCooling());
                mRAHeatTemp = Double.parseDouble(mLccStep3Data.getRaHeating());
                mOffCoolTemp = Double.parseDouble(mLccStep3Data.getOffCooling());
                mOffHeatTemp = Double.parseDouble(mLccStep3Data.getOffHeating());
            }

            Intent intent = new Intent(mContext, LccResultActivity.class);

            intent.putExtra("LCC_CITY_NAME", mCityName);
            intent.putExtra("LCC_ZONE", mZone);
            intent.putExtra("LCC_BUILDING_TYPE", mBuildingType);
            intent.putExtra("LCC_OA_COOLING", mOACoolTemp);
            intent.putExtra("LCC_OA_HEATING", mOAHeatTemp);
            intent.putExtra("LCC_RA_COOLING", mRACoolTemp);
            intent.putExtra("LCC_RA_HEATING", mRAHeatTemp);
            intent.putExtra("LCC_OFF_COOLING", mOffCoolTemp);
            intent.putExtra("LCC_OFF_HEATING", mOffHeatTemp);
            intent.putExtra("LCC_SYSTEM_DATA", energyValue);
            intent.putExtra("LCC_ENERGY_DATA", modelValue2);
            intent.putExtra("LCC_COST_DATA", costValue);
            intent.putExtra("LCC_PAYBACK_DATA", specValue);
            intent.putExtra("LCC_COOLING_PERIOD_DATA", periodValue);
            intent.putExtra("LCC_HEATING_PERIOD_DATA", periodValue2);
            intent.putExtra("LCC_COOLING_PERIOD_ARRAY", periodValue3);
            intent.putExtra("LCC_HEATING_PERIOD_ARRAY", periodValue4);

            startActivity(intent);

            mProgressDialog.dismiss();
            mCalculateBtn.setEnabled(true);
        }
    }
}
