/*
 * Estimates a year of heating and hot-water running cost and CO2 for a heat pump against gas, oil,
 * pellet and electric heating, then opens AwhpResultActivity with the figures. The inputs come
 * from four panels: city, operation mode, load (typed in, or derived from floor area and building
 * type and from number of people), and energy prices read from Config. Shared fields carry state
 * between the radio and spinner listeners and calculatePayback, mainly mOperationMode, mLoadInput,
 * mBuildingType, mCompareSystemType and the heating design temperature. onCreate builds the panels
 * in a fixed order, and onResume reloads the country and prices so changes made on the settings
 * screens show up on return.
 */
package com.lg.smartinverterpayback.awhp.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.AwhpSimpleResultData;
import com.lg.smartinverterpayback.awhp.data.CityData;
import com.lg.smartinverterpayback.awhp.data.CityMaxMinData;
import com.lg.smartinverterpayback.awhp.data.PerformanceData;
import com.lg.smartinverterpayback.awhp.settings.EnergyPriceSettingActivity;
import com.lg.smartinverterpayback.awhp.settings.SettingsMainActivity;
import com.lg.smartinverterpayback.awhp.sqlite.AwhpDBManager;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Unit;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.inverter.util.FirebseAnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the item-selected listener for all three spinners and the click listener for
 * both read-only price fields, so onItemSelected and onClick tell the sources apart by view
 * identity.
 */
public class AwhpSimpleModeActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private static final String TAG = "AwhpSimpleModeActivity";

    /**
     * Efficiency divisors: a heat load divided by one of these gives the energy that system draws,
     * so a ratio above 1 (the heat pump) needs less input than the load and a ratio below 1 needs
     * more.
     */
    private static final double LG_HEAT_EFFICIENCY = 2.7;
    private static final double LG_DHW_EFFICIENCY = 2.7;
    private static final double GAS_EFFICIENCY = 0.85;
    private static final double OIL_EFFICIENCY = 0.87;
    private static final double ELECTRIC_EFFICIENCY = 0.95;
    private static final double PELLET_EFFICIENCY = 0.85;
    /**
     * Balance temperature: only records colder than this count as heating hours, and the heating
     * load falls to zero at this outdoor temperature.
     */
    private static final double HEAT_MIN_TEMP = 16.0;
    /**
     * Multiplied by the number of people to give the hot-water load shown in the DHW load field.
     */
    private static final double DHW_LOAD_VALUE = 0.87;
    /**
     * Fixed hour count applied to the hot-water load, so the yearly hot-water energy is that load
     * times 730.
     */
    private static final double DHW_OPERATION_TIME = 730.0;

    /**
     * Multiplied by the energy drawn by each system to give its CO2 figure; the heat pump is
     * charged at the electric factor because it runs on electricity.
     */
    private static final double GAS_C02_FACTOR = 0.202;
    private static final double OIL_C02_FACTOR = 0.2686;
    private static final double PELLET_C02_FACTOR = 0.0249;
    private static final double ELECTRIC_C02_FACTOR = 0.354;

    private Context mContext;

    private TextView mActionBarCountryTitle;
    private String mCountryName;
    private String mCountryCode;

    /**
     * 0 is heating only, 1 is heating plus hot water, 2 is hot water only; set by the mode radio
     * group and read by calculatePayback and the load radio listener.
     */
    private int mOperationMode;
    /**
     * 0 means the loads are typed in directly, 1 means they are derived from area, building type
     * and number of people.
     */
    private int mLoadInput;
    private View mHeatLoadView;
    private int mCompareSystemType;
    private MenuItem mSettingMenu;
    private String mCityCode;
    /**
     * Defaults used until a city is selected; onItemSelected and refreshCountryBySetting overwrite
     * both from the city's maximum and minimum temperatures in the database.
     */
    private double mCoolDesignOA = 37.6;
    private double mHeatDesignOA = -3.4;

    /**
     * Snapshot of the heat load field taken when the result button is pressed.
     */
    private double mHeatLoad;

    private EditText mHeatLoadEdit;

    private double mDWTLoad;
    /**
     * Visibility flags for the two load fields; both start false and are set only by the operation
     * mode listener.
     */
    private boolean mHeatVisible;
    private boolean mDHWVisible;

    private int mBuildingType;
    /**
     * Per-building values in the same order as the building_list labels, indexed by mBuildingType.
     */
    private int[] mBuildingValue;

    private ArrayList<CityData> mCityDataList;
    private SimpleTextWatcherListener mAreaTextWatcherListener;
    private EditText mEditNumPeople;
    private EditText mEditArea;

    private Spinner mCitySpinner;
    private Spinner mBuildingSpinner;
    private Spinner mSystemSpinner;


    private ArrayAdapter<String> mCitySpinnerAdapter;


    private View mMenuView1;
    private View mMenuView2;
    private View mMenuView3;
    private View mMenuView4;
    private View mMenuRadioLayout;


    private View mSystemSpinnerView;
    private View mLoadInputRadioView;
    private View mCitySpinnerView;

    private View mAreaView;
    private View mByAreaHeatView, mByAreaSub1, mByAreaSub2;
    private View mByAreaDHWView, mByAreaDHWSub1;

    private RadioButton mModeType1, mModeType2, mModeType3;
    private RadioGroup mModeRadioGroup;
    private RadioGroup mInputRadioGroup;
    private RadioButton mDirectType, mAreaType;
    private SimpleTextWatcherListener mDWHTextWatcherListener;

    private EditText mDHWLoadEdit;
    private EditText mEditElectricity;
    private EditText mEditSystem;


    private TextView mTvLGUnit;
    private TextView mTvCompareUnit;

    private View mDHWLoadView;

    private String mCityName;
    private int mCityPosition;
    private TextView mSystemTitle;
    /**
     * Prices in slot order gas, oil, electric, pellet, indexed by the comparison system spinner
     * position, so system_list must list the systems in this order.
     */
    private double[] mPriceArr = new double[4];
    private String[] mSystemStringArr;

    private AwhpDBManager mAwhpDBManager;
    private Button mResultBtn;

    @Override
    protected void onResume() {
        // Runs after onCreate too, and again on return from the settings screens, so a country or
        // price change made there reaches this screen.
        super.onResume();
        refreshCountryBySetting();
        //가격
        setRefreshUnit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: the database must be open before initMenuCity queries cities, the
        // country fields must be read before setActionBar and initMenuCity use them, and
        // initSelectSystemPrice must run before onResume calls setRefreshUnit on its unit views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awhp_simple_mode);
        mContext = this;
        mAwhpDBManager = new AwhpDBManager(mContext);
        mAwhpDBManager.openDB();

        mCountryName = Config.get("COUNTRY_NAME", mContext);
        mCountryCode = Config.get("COUNTRY_CODE", mContext);
        setActionBar();
        initMenuCity();
        initMenuMode();
        initMenuLoad();
        initSelectSystemPrice();

        mResultBtn = findViewById(R.id.btn_result);
        mResultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculatePayback();
            }
        });
    }

    private void calculatePayback() {
        // Asks for all twelve months and all twenty-four hours, so the loop below sees the whole
        // year of temperature records for the selected city.
        ArrayList<PerformanceData> mPeriodList = mAwhpDBManager.getAllPeriodList(mCountryCode, mCityCode
                , "1,2,3,4,5,6,7,8,9,10,11,12", "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24");

        // The load fields are read as text here, whether typed in or filled in by
        // setHeatingUnitLoad and setDHWLoadByArea.
        mHeatLoad = Util.convertStringToDouble(mHeatLoadEdit.getText().toString());
        mDWTLoad = Util.convertStringToDouble(mDHWLoadEdit.getText().toString());

        // These saved values are what initMenuCity and initMenuLoad put back into the fields the
        // next time the screen is built.
        Config.set("SIMPLE_HEAT_LOAD", String.valueOf(mHeatLoad), AwhpSimpleModeActivity.this);
        Config.set("SIMPLE_DHW_LOAD", String.valueOf(mDWTLoad), AwhpSimpleModeActivity.this);
        Config.set("SIMPLE_HEAT_UNIT_AREA", mEditArea.getText().toString(), AwhpSimpleModeActivity.this);
        Config.set("SIMPLE_DHW_PEOPLE", mEditNumPeople.getText().toString(), AwhpSimpleModeActivity.this);

        int operatingHoursNum = 0;
        double loadLG = 0.0;
        double loadGas = 0.0;
        double loadOil = 0.0;
        double loadPellet = 0.0;
        double loadElect = 0.0;
        double sumLoad = 0.0;

        // Each record colder than 16 degrees counts as one operating hour and adds load in
        // proportion to how far it is below 16. Example with design temperature -4 and heat load
        // 10: a 6-degree record adds (6-16)/(-4-16)*10 = 5, a -4-degree record adds the full 10,
        // and a record below -4 adds more than 10.
        for (PerformanceData periodData : mPeriodList) {
            if (Double.compare(periodData.oduTemp, HEAT_MIN_TEMP) < 0) {
                operatingHoursNum++;
                //부하 계산식 ((외기 값 - 16) / (난방 설계외기 - 16)) * 입력한 부하값
                sumLoad += ((periodData.oduTemp - HEAT_MIN_TEMP) / (mHeatDesignOA - HEAT_MIN_TEMP)) * mHeatLoad;
            }
        }

        Log.d(TAG, "operationHours : " + operatingHoursNum);

        // Math.round gives a whole number. Example for a sum of 1000: the heat pump 1000/2.7 =
        // 370.37 gives 370, gas 1000/0.85 = 1176.47 gives 1176.
        loadLG = Math.round(sumLoad / LG_HEAT_EFFICIENCY);
        loadGas = Math.round(sumLoad / GAS_EFFICIENCY);
        loadOil = Math.round(sumLoad / OIL_EFFICIENCY);
        loadPellet = Math.round(sumLoad / GAS_EFFICIENCY);
        loadElect = Math.round(sumLoad / ELECTRIC_EFFICIENCY);

        Log.d(TAG, "sumLoad : " + sumLoad);
        Log.d(TAG, "loadLG : " + loadLG);
        Log.d(TAG, "loadGas : " + loadGas);
        Log.d(TAG, "loadOil : " + loadOil);
        Log.d(TAG, "loadPellet : " + loadPellet);
        Log.d(TAG, "loadElect : " + loadElect);

        // Hot-water energy does not depend on the weather. Example for 4 people: load 0.87*4 =
        // 3.48, times 730 gives 2540.4, and divided by 2.7 that rounds to 941 for the heat pump.
        double loadDHWSum = mDWTLoad * DHW_OPERATION_TIME;
        double loadDHWLG = Math.round(loadDHWSum / LG_HEAT_EFFICIENCY);
        double loadDHWGas = Math.round(loadDHWSum / GAS_EFFICIENCY);
        double loadDHWOil = Math.round(loadDHWSum / OIL_EFFICIENCY);
        double loadDHWPellet = Math.round(loadDHWSum / GAS_EFFICIENCY);
        double loadDHWElect = Math.round(loadDHWSum / ELECTRIC_EFFICIENCY);

        Log.d(TAG, "loadDHWSum : " + loadDHWSum);
        Log.d(TAG, "loadDHWLG : " + loadDHWLG);
        Log.d(TAG, "loadDHWGas : " + loadDHWGas);
        Log.d(TAG, "loadDHWOil : " + loadDHWOil);
        Log.d(TAG, "loadDHWPellet : " + loadDHWPellet);
        Log.d(TAG, "loadDHWElect : " + loadDHWElect);

        // The comparison system index travels with the result so the result screen knows which of
        // the five figures to set against the heat pump.
        AwhpSimpleResultData resultData = new AwhpSimpleResultData();
        resultData.setOperatingHours(operatingHoursNum);
        resultData.setSelectSystem(mCompareSystemType);

        // 0 : 난방, 1 : 난방 + 급탕, 그 외 : 급탕
        if (mOperationMode == 0) {
            // Heating only: the hot-water locals are zeroed afterwards so the cost and CO2 lines
            // below come out as 0 for hot water even though the hot-water load setters are not
            // called.
            resultData.setHeatLoadLG(loadLG);
            resultData.setHeatLoadGas(loadGas);
            resultData.setHeatLoadOil(loadOil);
            resultData.setHeatLoadPellet(loadPellet);
            resultData.setHeatLoadElect(loadElect);

            loadDHWLG = loadDHWGas = loadDHWOil = loadDHWPellet = loadDHWElect = 0.0;

        } else if (mOperationMode == 1) {

            resultData.setHeatLoadLG(loadLG);
            resultData.setHeatLoadGas(loadGas);
            resultData.setHeatLoadOil(loadOil);
            resultData.setHeatLoadPellet(loadPellet);
            resultData.setHeatLoadElect(loadElect);
            resultData.setDhwLoadLG(loadDHWLG);
            resultData.setDhwLoadGas(loadDHWGas);
            resultData.setDhwLoadOil(loadDHWOil);
            resultData.setDhwLoadPellet(loadDHWPellet);
            resultData.setDhwLoadElect(loadDHWElect);

        } else {

            resultData.setDhwLoadLG(loadDHWLG);
            resultData.setDhwLoadGas(loadDHWGas);
            resultData.setDhwLoadOil(loadDHWOil);
            resultData.setDhwLoadPellet(loadDHWPellet);
            resultData.setDhwLoadElect(loadDHWElect);

            // Hot water only: the heating locals are zeroed so heating cost and CO2 come out as 0
            // below.
            loadLG = loadGas = loadOil = loadPellet = loadElect = 0.0;
        }
        // GAS_TYPE 1 selects the LPG price key; any other value, including an unset one, falls
        // back to the LNG key. setRefreshUnit makes the same choice.
        int isLpg = Config.getInt("GAS_TYPE", mContext);

        String gasPricePath = null;
        if (isLpg == 1) {
            gasPricePath = "PRICE_GAS_LPG";
        } else {
            gasPricePath = "PRICE_GAS_LNG";
        }
        double gasPrice = Util.convertStringToDouble(Config.get(gasPricePath, mContext));

        double oilPrice = Util.convertStringToDouble(Config.get("PRICE_OIL", mContext));
        double electPrice = Util.convertStringToDouble(Config.get("PRICE_ELECTRIC", mContext));
        double pelletPrice = Util.convertStringToDouble(Config.get("PRICE_PELLET", mContext));

        // The heat pump's electricity price is taken from the read-only field that setRefreshUnit
        // fills from PRICE_ELECTRIC, not read from Config again.
        double LGPrice = Util.convertStringToDouble(mEditElectricity.getText().toString());

        // Cost is energy drawn times unit price for each system, with prices per kWh as the unit
        // labels show.
        resultData.setHeatCostLG(loadLG * LGPrice);
        resultData.setHeatCostGas(loadGas * gasPrice);
        resultData.setHeatCostOil(loadOil * oilPrice);
        resultData.setHeatCostPellet(loadPellet * pelletPrice);
        resultData.setHeatCostElect(loadElect * electPrice);

        resultData.setDhwCostLG(loadDHWLG * LGPrice);
        resultData.setDhwCostGas(loadDHWGas * gasPrice);
        resultData.setDhwCostOil(loadDHWOil * oilPrice);
        resultData.setDhwCostPellet(loadDHWPellet * pelletPrice);
        resultData.setDhwCostElect(loadDHWElect * electPrice);

        // CO2 uses the same energy figures as the costs, so a zeroed service gives zero CO2 as
        // well.
        resultData.setHeatC02LG(loadLG * ELECTRIC_C02_FACTOR);
        resultData.setHeatC02Gas(loadGas * GAS_C02_FACTOR);
        resultData.setHeatC02Oil(loadOil * OIL_C02_FACTOR);
        resultData.setHeatC02Pellet(loadPellet * PELLET_C02_FACTOR);
        resultData.setHeatC02Elect(loadElect * ELECTRIC_C02_FACTOR);

        resultData.setDhwC02LG(loadDHWLG * ELECTRIC_C02_FACTOR);
        resultData.setDhwC02Gas(loadDHWGas * GAS_C02_FACTOR);
        resultData.setDhwC02Oil(loadDHWOil * OIL_C02_FACTOR);
        resultData.setDhwC02Pellet(loadDHWPellet * PELLET_C02_FACTOR);
        resultData.setDhwC02Elect(loadDHWElect * ELECTRIC_C02_FACTOR);

        // The result object is passed as an extra, which compiles only because its type is
        // Serializable or Parcelable; SIMPLE_MODE tells the result screen which mode produced it.
        Intent intent = new Intent(mContext, AwhpResultActivity.class);
        intent.putExtra("SIMPLE_MODE", true);
        intent.putExtra("SIMPLE_RESULT", resultData);
        startActivity(intent);

        // Logs an analytics event after the result screen has been started.
        Bundle params = new Bundle();
        params.putString("ACTIVITY_LOG", "Therma V > Quick > Result");
        FirebseAnalyticsUtil.sendEvent(params);
    }


    //Select Country
    private void initMenuCity() {

        /********** 국가, 도시 선택 *****************/
        mMenuView1 = findViewById(R.id.main_menu_1);
        // Builds the city panel: the floor-area field restored from SIMPLE_HEAT_UNIT_AREA, and a
        // city spinner filled from the database for the current country code.
        TextView title1 = mMenuView1.findViewById(R.id.title);
        title1.setText(R.string.title_main_1);

        mAreaView = findViewById(R.id.building_area_edit);
        TextView heatEditTitle = mAreaView.findViewById(R.id.common_title);
        heatEditTitle.setText(R.string.title_area);
        TextView unit = mAreaView.findViewById(R.id.common_unit);
        unit.setText(R.string.title_unit_area_sub1);
        mEditArea = mAreaView.findViewById(R.id.common_edit2);
        mEditArea.setText(Config.get("SIMPLE_HEAT_UNIT_AREA", mContext));
        // The watcher recomputes the heat load from area when the load input is by area, and
        // otherwise only stores the area.
        mAreaTextWatcherListener = new SimpleTextWatcherListener(mEditArea, mContext);
        mEditArea.addTextChangedListener(mAreaTextWatcherListener);
        Util.checkEmptyValue(mEditArea);
        /************************* Spinner *************************/
        mCityDataList = mAwhpDBManager.getCityList(mCountryCode);

        // The spinner is found from the activity root, not inside mCitySpinnerView, so it is
        // whichever common_spinner the layout yields first.
        mCitySpinnerView = findViewById(R.id.common_spinner_city);
        TextView title2 = mCitySpinnerView.findViewById(R.id.common_title);
        title2.setText(R.string.title_settings_city);
        mCitySpinner = findViewById(R.id.common_spinner);
        List<String> spinnerLabels = new ArrayList<>();
        for (CityData city : mCityDataList) {
            spinnerLabels.add(city.city_name);
        }

        // Labels are in the same order as mCityDataList, so a spinner position indexes the list
        // directly in onItemSelected and refreshCountryBySetting.
        mCitySpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerLabels) {
            public View getView(int position, View convertView, ViewGroup parent) {
                // 스피너의 아이템뷰에 텍스트뷰 Center Gravity 설정
                return setCentered(super.getView(position, convertView, parent));
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // 스피너 드롭다운 아이템뷰의 텍스트뷰 Center Gravity 설정
                return setCentered(super.getDropDownView(position, convertView, parent));
            }

            // Centres the label, applies the spinner text size in pixels and the default text
            // colour to each item view, for both the closed spinner and its drop-down rows.
            private View setCentered(View view) {
                TextView item = ((TextView) view.findViewById(android.R.id.text1));
                item.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.spinner_text_size));
                item.setTextColor(mContext.getResources().getColor(R.color.default_text_color));
                return view;
            }
        };
        mCitySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting the adapter makes the spinner report its first item through onItemSelected,
        // which is what loads the first city's code and design temperatures on start.
        mCitySpinner.setOnItemSelectedListener(this);
        mCitySpinner.setAdapter(mCitySpinnerAdapter);
    }


    //Select Mode
    private void initMenuMode() {

        //default 연산 Mode

        Config.setInt("OPERATION_MODE_SIMPLE", 0, mContext);

        // Builds the operation mode panel from a shared five-button radio layout, of which only
        // the first three are used.
        mMenuView2 = findViewById(R.id.main_menu_2);
        TextView title1 = mMenuView2.findViewById(R.id.title);
        title1.setText(R.string.title_main_2);
        mMenuRadioLayout = findViewById(R.id.main_menu_2_radio);
        mModeRadioGroup = mMenuRadioLayout.findViewById(R.id.radioGroup);
        // The listener is attached before the buttons are checked below, so the checks fire it and
        // set mOperationMode and the visibility flags.
        mModeRadioGroup.setOnCheckedChangeListener(mOperationModeRadioChangeListener);

        mModeType1 = mMenuRadioLayout.findViewById(R.id.first);
        mModeType2 = mMenuRadioLayout.findViewById(R.id.second);
        mModeType3 = mMenuRadioLayout.findViewById(R.id.third);

        // The shared layout has five buttons; the last two are hidden because there are only three
        // modes.
        mMenuRadioLayout.findViewById(R.id.fourth).setVisibility(View.GONE);
        mMenuRadioLayout.findViewById(R.id.fifth).setVisibility(View.GONE);

        mModeType1.setText(R.string.title_mode_1);
        mModeType2.setText(R.string.title_mode_2);
        mModeType3.setText(R.string.title_mode_3);

        // The key was written as 0 just above, so the screen is expected to open in heating-only
        // mode.
        mOperationMode = Config.getInt("OPERATION_MODE_SIMPLE", AwhpSimpleModeActivity.this);
        mModeType1.setChecked(mOperationMode == 0);
        mModeType2.setChecked(mOperationMode == 1);
        mModeType3.setChecked(mOperationMode == 2);
    }

    //난방부하 선택
    private void initMenuLoad() {
        // Builds the load panel: the direct or by-area radio, the heat and hot-water load fields,
        // the building-type spinner for area-based heating load and the people-count field for
        // area-based hot-water load.
        mMenuView3 = findViewById(R.id.main_menu_3);
        TextView main3Title = mMenuView3.findViewById(R.id.title);
        main3Title.setText(R.string.title_main_3);

        mLoadInputRadioView = findViewById(R.id.main_menu_3_radio);
        TextView inputTitle = mLoadInputRadioView.findViewById(R.id.title_radio);
        inputTitle.setText(R.string.title_load_type);
        mInputRadioGroup = mLoadInputRadioView.findViewById(R.id.radioGroup);
        // As with the mode group, the listener is attached before the buttons are checked, so the
        // check below fires it.
        mInputRadioGroup.setOnCheckedChangeListener(mLoadModeRadioChangeListener);
        mDirectType = mLoadInputRadioView.findViewById(R.id.first);
        mAreaType = mLoadInputRadioView.findViewById(R.id.second);
        mDirectType.setText(R.string.title_yes);
        mAreaType.setText(R.string.title_no);
        // mLoadInput is still its default 0 here, so the direct-input button is the one checked.
        mDirectType.setChecked(mLoadInput == 0);
        mAreaType.setChecked(mLoadInput == 1);

        mHeatLoadView = findViewById(R.id.main_heat_load);
        mDHWLoadView = findViewById(R.id.main_dhw_load);

        mHeatLoadEdit = mHeatLoadView.findViewById(R.id.common_edit2);
        mDHWLoadEdit = mDHWLoadView.findViewById(R.id.common_edit2);
        // Restores the loads from the last calculation.
        mHeatLoadEdit.setText(Config.get("SIMPLE_HEAT_LOAD", mContext));
        mDHWLoadEdit.setText(Config.get("SIMPLE_DHW_LOAD", mContext));
        Util.setEditTextSelectionEnd(mHeatLoadEdit);
        Util.setEditTextSelectionEnd(mDHWLoadEdit);


        ((TextView) mHeatLoadView.findViewById(R.id.common_title)).setText(R.string.title_heat_load);
        ((TextView) mDHWLoadView.findViewById(R.id.common_title)).setText(R.string.title_dhw_load);
        ((TextView) mHeatLoadView.findViewById(R.id.common_unit)).setText(R.string.title_unit_capacity_sub1);
        ((TextView) mDHWLoadView.findViewById(R.id.common_unit)).setText(R.string.title_unit_capacity_sub1);
        // Applies the visibility flags set by the mode listener now that the two load views exist.
        setLoadViewVisible();
        /************************* 난방부하 단위면적부하 *************************/
        mByAreaHeatView = findViewById(R.id.main_menu_3_area);
        TextView heatTitle = mByAreaHeatView.findViewById(R.id.area_title);
        heatTitle.setText(R.string.title_area_heat_load);
        mByAreaSub1 = mByAreaHeatView.findViewById(R.id.area_edit);
        mByAreaSub2 = mByAreaHeatView.findViewById(R.id.area_spinner);
        // The heat panel uses only its spinner row; the free-text row is hidden.
        mByAreaSub1.setVisibility(View.GONE);

        TextView heatAreaSpinnerTitle = mByAreaSub2.findViewById(R.id.common_title);
        heatAreaSpinnerTitle.setText(R.string.title_area_building);
        mBuildingSpinner = mByAreaSub2.findViewById(R.id.common_spinner);
        mBuildingSpinner.setOnItemSelectedListener(this);

        // Labels come from building_list; the matching numbers come from building_list_value
        // further down, and both are indexed by mBuildingType.
        String[] strBuilding = getResources().getStringArray(R.array.building_list);
        List<String> spinnerLabels = new ArrayList<>();
        for (String building : strBuilding) {
            spinnerLabels.add(building);
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerLabels) {
            public View getView(int position, View convertView, ViewGroup parent) {
                // 스피너의 아이템뷰에 텍스트뷰 Center Gravity 설정
                return setCentered(super.getView(position, convertView, parent));
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // 스피너 드롭다운 아이템뷰의 텍스트뷰 Center Gravity 설정
                return setCentered(super.getDropDownView(position, convertView, parent));
            }

            private View setCentered(View view) {
                TextView item = ((TextView) view.findViewById(android.R.id.text1));
                item.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.spinner_text_size));
                item.setTextColor(mContext.getResources().getColor(R.color.default_text_color));
                return view;
            }
        };
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBuildingSpinner.setOnItemSelectedListener(this);
        mBuildingSpinner.setAdapter(spinnerAdapter);
        /************************* 급탕부하 *************************/
        mByAreaDHWView = findViewById(R.id.main_menu_3_area_dhw);
        TextView dhwTitle = mByAreaDHWView.findViewById(R.id.area_title);
        dhwTitle.setText(R.string.title_area_dhw_load);
        mByAreaDHWSub1 = mByAreaDHWView.findViewById(R.id.area_edit);
        // The hot-water panel uses only its edit row; the spinner row is hidden.
        mByAreaDHWView.findViewById(R.id.area_spinner).setVisibility(View.GONE);

        mBuildingValue = getResources().getIntArray(R.array.building_list_value);

        TextView dhwEditTitle = mByAreaDHWSub1.findViewById(R.id.common_title);
        dhwEditTitle.setText(R.string.title_area_dhw_people);
        TextView dhwLoadUnit = mByAreaDHWSub1.findViewById(R.id.common_unit);
        dhwLoadUnit.setVisibility(View.INVISIBLE);

        mEditNumPeople = mByAreaDHWSub1.findViewById(R.id.common_edit2);
        mEditNumPeople.setText(Config.get("SIMPLE_DHW_PEOPLE", mContext));
        // An empty people field shows 0 as a hint, and setDHWLoadByArea converts the empty text to
        // a number.
        mEditNumPeople.setHint("0");


        // Whole numbers only for a head count.
        mEditNumPeople.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Attached after setText above, so restoring the saved count does not trigger a
        // recalculation.
        mDWHTextWatcherListener = new SimpleTextWatcherListener(mEditNumPeople, mContext);
        mEditNumPeople.addTextChangedListener(mDWHTextWatcherListener);
        Util.setEditTextSelectionEnd(mEditNumPeople);
    }

    /**
     * Builds the comparison panel: a spinner choosing the system to compare against, and two
     * read-only price fields, one for the heat pump's electricity and one for the chosen system.
     */
    private void initSelectSystemPrice() {

        // Title
        mMenuView4 = findViewById(R.id.main_menu_4);
        TextView title4 = mMenuView4.findViewById(R.id.title);
        title4.setText(R.string.title_main_4_simple);

        View selectSystemView = findViewById(R.id.main_select_system);
        mSystemSpinnerView = selectSystemView.findViewById(R.id.system_spinner);
        TextView dhwAreaSpinnerTitle = mSystemSpinnerView.findViewById(R.id.common_title);
        dhwAreaSpinnerTitle.setText(R.string.sub_main_4_simple);
        mSystemSpinner = mSystemSpinnerView.findViewById(R.id.common_spinner);


        mSystemStringArr = getResources().getStringArray(R.array.system_list);
        List<String> spinnerLabels = new ArrayList<>();
        for (String br : mSystemStringArr) {
            spinnerLabels.add(br);
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerLabels) {
            public View getView(int position, View convertView, ViewGroup parent) {
                // 스피너의 아이템뷰에 텍스트뷰 Center Gravity 설정
                return setCentered(super.getView(position, convertView, parent));
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // 스피너 드롭다운 아이템뷰의 텍스트뷰 Center Gravity 설정
                return setCentered(super.getDropDownView(position, convertView, parent));
            }

            private View setCentered(View view) {
                TextView item = ((TextView) view.findViewById(android.R.id.text1));
                item.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.spinner_text_size));
                item.setTextColor(mContext.getResources().getColor(R.color.default_text_color));
                return view;
            }
        };
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSystemSpinner.setOnItemSelectedListener(this);
        mSystemSpinner.setAdapter(spinnerAdapter);

        TextView compareTitle = selectSystemView.findViewById(R.id.select_title);
        compareTitle.setText(R.string.condition_price);
        View compareLGView = selectSystemView.findViewById(R.id.compare_edit1);

        TextView LGElect = compareLGView.findViewById(R.id.common_title);
        LGElect.setText(R.string.title_electricity_for_tv);
        mTvLGUnit = compareLGView.findViewById(R.id.common_unit);
        mEditElectricity = compareLGView.findViewById(R.id.common_edit2);
        // The price fields are clickable but not focusable, so tapping them goes to onClick and
        // its snackbar instead of opening the keyboard.
        mEditElectricity.setClickable(true);
        mEditElectricity.setCursorVisible(false);
        mEditElectricity.setFocusable(false);
        mEditElectricity.setTextColor(mContext.getResources().getColor(R.color.dim_text_color));
        mEditElectricity.setOnClickListener(this);

        View compareSystemView = selectSystemView.findViewById(R.id.compare_edit2);
        mSystemTitle = compareSystemView.findViewById(R.id.common_title);
        // Starts on the first system, matching mCompareSystemType's default of 0.
        mSystemTitle.setText(mSystemStringArr[0]);
        mTvCompareUnit = compareSystemView.findViewById(R.id.common_unit);
        mEditSystem = compareSystemView.findViewById(R.id.common_edit2);
        mEditSystem.setClickable(true);
        mEditSystem.setCursorVisible(false);
        mEditSystem.setFocusable(false);
        mEditSystem.setTextColor(mContext.getResources().getColor(R.color.dim_text_color));
        mEditSystem.setOnClickListener(this);

        // Fills the price fields and units now; onResume calls it again once the screen is shown.
        setRefreshUnit();
    }

    /**
     * Reloads all four comparison prices from Config and writes them into the two price fields, so
     * prices changed on the price settings screen appear here.
     */
    private void setRefreshUnit() {
        String eur = Unit.EURO(this);
        eur += "/kWh";

        // Both fields get the same per-kWh unit, with a leading space to separate it from the
        // value.
        eur = " " + eur;
        mTvLGUnit.setText(eur);
        mTvCompareUnit.setText(eur);

        int isLpg = Config.getInt("GAS_TYPE", mContext);

        String gasPircePath = null;
        if (isLpg == 1) {
            gasPircePath = "PRICE_GAS_LPG";
        } else {
            gasPircePath = "PRICE_GAS_LNG";
        }

        // Slot order must match system_list: 0 gas (LPG or LNG by GAS_TYPE), 1 oil, 2 electric, 3
        // pellet.
        mPriceArr[0] = Util.convertStringToDouble(Config.get(gasPircePath, mContext));
        mPriceArr[1] = Util.convertStringToDouble(Config.get("PRICE_OIL", mContext));
        mPriceArr[2] = Util.convertStringToDouble(Config.get("PRICE_ELECTRIC", mContext));
        mPriceArr[3] = Util.convertStringToDouble(Config.get("PRICE_PELLET", mContext));

        // The raw Config text is shown here, whereas the comparison field below shows the parsed
        // double.
        mEditElectricity.setText(Config.get("PRICE_ELECTRIC", mContext));
        Util.setEditTextSelectionEnd(mEditElectricity);

        // Keeps the comparison field in step with the spinner's current choice after prices
        // reload.
        mEditSystem.setText(String.valueOf(mPriceArr[mCompareSystemType]));
        Util.setEditTextSelectionEnd(mEditSystem);
    }

    /**
     * Derives the hot-water load from the people count. Example: 3 people gives 0.87*3 = 2.61 in
     * the DHW load field.
     */
    private void setDHWLoadByArea() {
        Log.d(TAG, "Dhw afterTextChanged");
        double numPeopleValue = Util.convertStringToDouble(mEditNumPeople.getText().toString());
        double dhwLoad = DHW_LOAD_VALUE * numPeopleValue;// people num * DHW_LOAD_VALUE
        // Writing the field does not recalculate anything; the value is read when the result
        // button is pressed.
        mDHWLoadEdit.setText(String.valueOf(dhwLoad));
        Util.checkEmptyValue(mDHWLoadEdit);

    }

    /**
     * Derives the heat load from floor area and the building's per-area value. Example: area 120
     * with value 50 gives 120*50/1000 = 6.0 in the heat load field.
     */
    private void setHeatingUnitLoad(int unitPrice) {
        Log.d(TAG, "Area afterTextChanged");

        double area = Util.convertStringToDouble(mEditArea.getText().toString());
        // Stores the parsed area, so text that does not parse is saved as whatever
        // convertStringToDouble returns for it.
        Config.set("SIMPLE_HEAT_UNIT_AREA", String.valueOf(area), mContext);
        double areaValue = unitPrice;

        Log.d(TAG, "area :" + area);
        Log.d(TAG, "mBuildingValue :" + areaValue);

        double heatLoad = (double) (area * areaValue / 1000.0);

        Log.d(TAG, "heatLoad :" + heatLoad);
        mHeatLoadEdit.setText(String.valueOf(heatLoad));

    }

    /**
     * Shows or hides the load fields for the current mode and moves the load input back to direct
     * entry. The null checks matter because the mode listener runs from initMenuMode before
     * initMenuLoad has looked these views up; initMenuLoad calls this again once they exist.
     */
    private void setLoadViewVisible() {
        if (mHeatLoadView != null) mHeatLoadView.setVisibility(mHeatVisible ? View.VISIBLE : View.GONE);
        if (mDHWLoadView != null) mDHWLoadView.setVisibility(mDHWVisible ? View.VISIBLE : View.GONE);
        // Checking the direct button fires the load listener, which hides the by-area panels and
        // enables the load fields, so any change of mode drops out of by-area entry.
        if (mDirectType != null && !mDirectType.isChecked()) {
            mDirectType.setChecked(true);
        }
    }


    /**
     * Switches between direct load entry and area-based entry.
     */
    RadioGroup.OnCheckedChangeListener mLoadModeRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.first) {
                mLoadInput = 0;

                Util.showVisible(mByAreaHeatView, false);
                Util.showVisible(mByAreaDHWView, false);
                Util.setEnable(mContext, mHeatLoadEdit, true);
                Util.setEnable(mContext, mDHWLoadEdit, true);
            } else if (checkedId == R.id.second) {
                mLoadInput = 1;

                // The area-based heat panel is hidden for hot water only, and the people panel is
                // hidden for heating only.
                Util.showVisible(mByAreaHeatView, mOperationMode != 2);
                Util.showVisible(mByAreaDHWView, mOperationMode != 0);
                // In area mode the load fields are disabled because their values come from
                // setHeatingUnitLoad and setDHWLoadByArea.
                Util.setEnable(mContext, mHeatLoadEdit, false);
                Util.setEnable(mContext, mDHWLoadEdit, false);
                // Recomputes the heat load at once from the current area and building type; the
                // hot-water load is only refreshed when the people count changes.
                setHeatingUnitLoad(mBuildingValue[mBuildingType]);

            }
            Log.d(TAG, "Load Input Mode :  " + mLoadInput);

        }
    };

    /**
     * Sets the mode and the matching load-field visibility, saves the mode, and resets the load
     * input through setLoadViewVisible.
     */
    private RadioGroup.OnCheckedChangeListener mOperationModeRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.first) {
                mOperationMode = 0;
                mHeatVisible = true;
                mDHWVisible = false;

            } else if (checkedId == R.id.second) {

                mOperationMode = 1;
                mHeatVisible = mDHWVisible = true;

            } else if (checkedId == R.id.third) {
                mOperationMode = 2;
                mHeatVisible = false;
                mDHWVisible = true;
            }
            Log.d(TAG, "Operation Mode :  " + mOperationMode);

            // Saving here only lasts until the next onCreate, which writes 0 back into this key.
            Config.setInt("OPERATION_MODE_SIMPLE", mOperationMode, mContext);
            setLoadViewVisible();
        }
    };

    /**
     * Handles the city, building and comparison spinners, which all share the common_spinner id,
     * so the view reference decides which one fired.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.common_spinner) {
            if (mCitySpinner == spinner) {
                mCityPosition = position;

                // The country code is also taken from the selected city, keeping the city and
                // country codes of the temperature query consistent.
                mCityCode = mCityDataList.get(mCityPosition).city_code;
                mCountryCode = mCityDataList.get(mCityPosition).country_code;

                mCityName = mCityDataList.get(mCityPosition).city_name;
                Config.set("CITY_NAME", mCityName, mContext);
                Log.d(TAG, "cityName :  " + mCityName);
                Log.d(TAG, "cityCode : " + mCityCode);
                Log.d(TAG, "countryCode :  " + mCountryCode);

                // The city's minimum temperature becomes the heating design temperature in
                // calculatePayback's load formula.
                CityMaxMinData cityMaxMinData = mAwhpDBManager.getCityMaxMinTemp(mCountryCode, mCityCode);
                mCoolDesignOA = cityMaxMinData.maxTemp;
                mHeatDesignOA = cityMaxMinData.minTemp;

                // Saves the city's temperatures under two pairs of keys with the same values.
                Config.set("CITY_MAX_TEMP_SIMPLE", String.valueOf(mCoolDesignOA), mContext);
                Config.set("CITY_MIN_TEMP_SIMPLE", String.valueOf(mHeatDesignOA), mContext);

                Config.set("OA_MAX_TEMP_SIMPLE", String.valueOf(mCoolDesignOA), mContext);
                Config.set("OA_MIN_TEMP_SIMPLE", String.valueOf(mHeatDesignOA), mContext);

                Log.d(TAG, "mCoolDesignOA : " + mCoolDesignOA);
                Log.d(TAG, "mHeatDesignOA : " + mHeatDesignOA);
            } else if (mBuildingSpinner == spinner) {
                mBuildingType = position;

                // Changing the building type recalculates the heat load right away in area mode.
                // In direct-input mode the heat load field is left as it is.
                if (mLoadInput == 1) setHeatingUnitLoad(mBuildingValue[mBuildingType]);
            } else if (mSystemSpinner == spinner) {
                // Both null checks cover the case where the listener fires before
                // initSelectSystemPrice has finished assigning these views.
                if (mSystemTitle != null) mSystemTitle.setText(mSystemStringArr[position]);
                if (mEditSystem != null) {
                    mEditSystem.setText(String.valueOf(mPriceArr[position]));
                    Util.checkEmptyValue(mEditSystem);
                }
                // Stored after the field update; calculatePayback passes it to the result and
                // setRefreshUnit uses it to pick the price slot.
                mCompareSystemType = position;

            }
        }
    }


    /**
     * Reloads the city list when the country saved in Config differs from the one this screen was
     * built with; nothing happens on the first onResume because onCreate read the same key.
     */
    private void refreshCountryBySetting() {
        String countryCode = Config.get("COUNTRY_CODE", mContext);

        if (!countryCode.equals(mCountryCode)) {
            // The adapter's labels are replaced in place, so the spinner keeps the same adapter
            // and centring rules.
            mCitySpinnerAdapter.clear();
            mCityDataList = mAwhpDBManager.getCityList(countryCode);
            List<String> spinnerLabels = new ArrayList<>();
            for (CityData city : mCityDataList) {
                spinnerLabels.add(city.city_name);
            }
            mCitySpinnerAdapter.addAll(spinnerLabels);
            mCitySpinnerAdapter.notifyDataSetChanged();
            mCitySpinner.setSelection(0);
            // The new country must have at least one city here, since the first entry is read
            // directly.
            mCityCode = mCityDataList.get(0).city_code;
            Config.set("CITY_NAME", spinnerLabels.get(0), mContext);

            mCountryCode = countryCode;
            mCountryName = Config.get("COUNTRY_NAME", mContext);
            // Turkey is shown as Türkiye in the toolbar title; setActionBar applies the same
            // mapping.
            String tempName = (mCountryName.equalsIgnoreCase("Turkey")) ? "Türkiye" : mCountryName;
            mActionBarCountryTitle.setText(getString(R.string.title_settings_country) + " : " + tempName);

            // The design temperatures are set from the first city right away. setSelection(0)
            // reports a selection through onItemSelected only when the position changes, so the
            // first city's values are written here as well.
            CityMaxMinData cityMaxMinData = mAwhpDBManager.getCityMaxMinTemp(mCountryCode, mCityDataList.get(0).city_code);
            mCoolDesignOA = cityMaxMinData.maxTemp;
            mHeatDesignOA = cityMaxMinData.minTemp;

            Config.set("CITY_MAX_TEMP_SIMPLE", String.valueOf(mCoolDesignOA), mContext);
            Config.set("CITY_MIN_TEMP_SIMPLE", String.valueOf(mHeatDesignOA), mContext);

            Config.set("OA_MAX_TEMP_SIMPLE", String.valueOf(mCoolDesignOA), mContext);
            Config.set("OA_MIN_TEMP_SIMPLE", String.valueOf(mHeatDesignOA), mContext);

            Log.d(TAG, "refreshCountry mCoolDesignOA : " + mCoolDesignOA);
            Log.d(TAG, "refreshCountry mHeatDesignOA : " + mHeatDesignOA);
        }
    }

    /**
     * No selection is a no-op, so the previous city, building and system choices stay in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * One watcher class serves both the area field and the people field; each instance remembers
     * its field, and afterTextChanged compares that field with the activity's fields to choose the
     * update.
     */
    public class SimpleTextWatcherListener implements TextWatcher {
        private final Context context;
        private View view;

        private SimpleTextWatcherListener(EditText editText, Context context) {
            this.context = context;
            this.view = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Runs on every edit, so the derived load fields follow each keystroke.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (view == mEditNumPeople) {
                setDHWLoadByArea();
            }
            if (view == mEditArea) {
                // In direct mode only the area is stored; in area mode the heat load is recomputed
                // with the current building type.
                if (mLoadInput == 0) {
                    Config.set("SIMPLE_HEAT_UNIT_AREA", String.valueOf(Util.convertStringToDouble(mEditArea.getText().toString())), mContext);
                } else {
                    setHeatingUnitLoad(mBuildingValue[mBuildingType]);
                }
            }
        }
    }


    /**
     * Replaces the default action bar with the layout's toolbar, shows the country in its own
     * title view instead of the action bar title, and makes the home view close this screen.
     */
    private void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);

        mActionBarCountryTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

        String tempName = (mCountryName.equalsIgnoreCase("Turkey")) ? "Türkiye" : mCountryName;
        mActionBarCountryTitle.setText(getString(R.string.title_settings_country) + " : " + tempName);
        // The built-in title is turned off so it does not appear beside the custom country title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Home
        View home = toolbar.findViewById(R.id.toolbar_home);
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * On API 23 and later, sets a white toolbar and status bar with dark status icons; older
     * versions keep the theme colours.
     */
    private void setActionBarColor(Toolbar toolbar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Shows the settings item from the shared action menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        mSettingMenu = menu.findItem(R.id.menu_setting);
        mSettingMenu.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The settings item opens the settings screen with SIMPLE_MODE set; on return onResume picks
     * up any country or price change.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_setting:
                Intent settingsIntent = new Intent(this, SettingsMainActivity.class);
                settingsIntent.putExtra("SIMPLE_MODE", true);
                startActivity(settingsIntent);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both read-only price fields send their taps here, and they share the common_edit2 id, so one
     * check covers both; the snackbar offers a shortcut to the price settings screen instead of
     * inline editing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_edit2) {
            Snackbar snack = Snackbar.make(mMenuView4, mContext.getString(R.string.compare_price_toast_msg), Snackbar.LENGTH_LONG);
            // The new price is loaded by onResume through setRefreshUnit when the user comes back
            // from that screen.
            snack.setAction("setting", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent settingsIntent = new Intent(mContext, EnergyPriceSettingActivity.class);
                    mContext.startActivity(settingsIntent);
                }
            });

            snack.show();
        }
    }
}
