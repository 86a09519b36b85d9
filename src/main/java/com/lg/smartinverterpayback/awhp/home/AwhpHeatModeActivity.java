/*
 * Runs a payback calculator screen that compares a 200 or 270 liter product with an electric
 * heater for a chosen city, electricity rate, rebate and two purchase prices. onCreate builds the
 * form sections in a set order, loads the city spinner from AwhpDBManager and may open a country
 * dialog; onResume re-syncs the country, city list and currency labels from Config each time the
 * screen returns. The result button runs calculatePayback, which stores its figures in fields that
 * step5 then renders. step5 draws the chart through chart, initChart and setData and reveals the
 * result rows through a chain of four delayed AsyncTasks. The isResult flag tells the back key and
 * the toolbar home view whether to return from the result view to the form or to close the
 * activity.
 */
package com.lg.smartinverterpayback.awhp.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.lg.smartinverterpayback.awhp.data.AwhpHeatResultData;
import com.lg.smartinverterpayback.awhp.data.CityData;
import com.lg.smartinverterpayback.awhp.data.CityMaxMinData;
import com.lg.smartinverterpayback.awhp.home.views.AwhpRebateView;
import com.lg.smartinverterpayback.awhp.settings.SettingsMainActivity;
import com.lg.smartinverterpayback.awhp.settings.dialog.AwhpBaseDialog;
import com.lg.smartinverterpayback.awhp.settings.dialog.TwoButtonDialog;
import com.lg.smartinverterpayback.awhp.sqlite.AwhpDBManager;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Unit;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.inverter.util.ClientTableHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the city spinner's selection listener. main_scroll holds the form and main_scroll2 holds
 * the result; step5 and the two back paths toggle them so that one is visible and the other is
 * gone.
 */
public class AwhpHeatModeActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private static final String TAG = "AwhpHeatModeActivity";
    /**
     * Length in milliseconds of the Y-axis grow animation that initChart starts on the energy
     * chart.
     */
    private static final int ANIMATION_DURATION = 2500;
    private SQLiteDatabase db;
    private ClientTableHelper helper;
    /*main*/
    private Context mContext;
    private Button mResultBtn;
    private TextView mTvLGUnit;
    private TextView mSystemTitle;
    private TextView mTvCompareUnit;
    private TextView mTvElecRateUnit;

    //rebate
    private View mRebateView;
    private TextView mRebateTitle;
    private TextView mTvRebateUnit;
    private AwhpRebateView mAwhpRebateView;

    private View mMenuView1;
    private View mElecRateView;
    /*Country Param*/
    private double mElectCost;
    private String mCountryName;
    private String mCountryCode;
    private int mCountryTherma;
    private String mCityRigion;
    /**
     * Default design outdoor temperatures. Both onItemSelected and refreshCountryBySetting replace
     * them with the selected city's stored max and min before storing them in Config.
     */
    private double mCoolDesignOA = 37.6;
    private double mHeatDesignOA = -3.4;
    /*City*/
    private String mCityName;
    private String mCityCode;
    private Spinner mCitySpinner;
    private View mCitySpinnerView;
    /**
     * Index of the selected city in both the spinner and mCityDataList.
     */
    private int mCityPosition;
    private ArrayAdapter<String> mCitySpinnerAdapter;
    /**
     * Rows for the current country, in the same order as the spinner adapter's strings, so a
     * spinner position indexes straight into this list.
     */
    private ArrayList<CityData> mCityDataList;
    /*Mode*/
    private View mMenuView2;
    private View mMenuRadioLayout;
    private RadioGroup mModeRadioGroup;
    private RadioButton mModeType1;
    private RadioButton mModeType2;
    private View mMenuView3;
    /**
     * Read back from Config in initMenuMode right after it has been reset to 0, so it is 0
     * whenever the screen is created.
     */
    private int mOperationMode;
    private View mMenuView4;
    /*Setting*/
    private MenuItem mSettingMenu;
    private TwoButtonDialog mNextTwoButtonDialog;
    /*Unit EditText*/
    private EditText mEditElecRate;
    private EditText mEditSystem;
    private EditText mEditElectricity;
    private Cursor cursor = null;
    private String sqlString = "";
    /*Action Bar Title*/
    private TextView mActionBarCountryTitle;
    private SimpleTextWatcherListener mAreaTextWatcherListener;
    /*Simple mode*/
    private final int product_type_200l = 0, product_type_270l = 1;
    private int product_type;
    /**
     * Filled by setRefreshUnit with the gas, oil, electric and pellet prices from Config, in that
     * index order.
     */
    private double mPriceArr[] = new double[4];

    private ScrollView main_scroll, main_scroll2;

    private static final double LG_HEAT_EFFICIENCY = 2.7;

    /* Other Effi

    GAS 0.85,OIL 0.87,Electric 0.95, Pellet 0.85
     */

    private static final double GAS_EFFICIENCY = 0.85;
    private static final double OIL_EFFICIENCY = 0.87;
    private static final double ELECTRIC_EFFICIENCY = 0.95;
    private static final double PELLET_EFFICIENCY = 0.85;

    private static final double PELLET_C02_FACTOR = 0.0249;
    private static final double GAS_C02_FACTOR = 0.202;
    private static final double ELECTRIC_C02_FACTOR = 0.3540;
    private static final double OIL_C02_FACTOR = 0.2686;

    private static final double LG_DHW_EFFICIENCY = 2.7;

    private static final double DHW_OPERATION_TIME = 730;

    /**
     * Inputs that calculatePayback copies from the form. step5 reads elec_rate again for the
     * summary line.
     */
    private double elec_rate = 0, rebate = 0, hpwh_price = 0, elec_heater_price = 0;
    /**
     * Whole-number percent of the electric heater's yearly kWh that the first product saves. The
     * int cast truncates rather than rounds.
     */
    private int reduce_consumption = 0;

    private LinearLayout layer__infomation, layout_youcansave, li_first_ani, layout_initial_cost;
    private RelativeLayout li_result_two, li_result_first2;
    private TextView txt_inverter,
            title_city_step5, content_city_step5, content_product_type_step5, content_electricity_price_step5,
            title_product_type_step5, title_electricity_price_step5, txt_year_value, txt_year_before, txt_year_after,
            txt_year_title, txt_result_first_right_1, txt_result_first_right_2, txt_result_first_right_3,
            txt_result_first_right_4, txt_result_first_percent, txt_result_first_title,
            txt_youcansave, txt_year_value_month, txt_year_title_month;
    private LinearLayout layer_step6;
    private LinearLayout layer__result_animation;
    private LinearLayout layer_step_6_line;
    private TextView layer_step_6_title, layer_step_6_content;
    private Animation animImageScale = null;
    private TextView layer__result_title;
    private ImageView layer__result_icon;
    private LinearLayout layer__result_image;
    private LinearLayout layer__result_image_innner;
    protected SharedPreferences prefs;
    private HorizontalBarChart mAnnualEnergyChart;
    /**
     * Shared results: calculatePayback writes them, and step5, chart and setData read them with no
     * arguments. step5 must therefore run after a complete calculation.
     */
    double hpwh_consumption = 0, elec_heater_consumption = 0;
    double hpwh_charge = 0, elec_charge = 0;
    double investmentReturn = 0;
    String productName = "";
    private boolean isHdpi = false;
    private String timeString = "", monthString = "", strLangCode = "";
    /**
     * True while the result view is shown. step5 sets it, and onBackPressed and the home view
     * clear it.
     */
    private boolean isResult = false;

    @Override
    protected void onResume() {
        // Runs after every return from the settings screen, so a changed country reloads the
        // cities and new currency units appear before the form is used again.
        super.onResume();

        // refreshCountryBySetting must run after onCreate has built the adapter and the action bar
        // title, because it writes to both.
        refreshCountryBySetting();
        setRefreshUnit();
    }

    /**
     * First of four chained tasks. Each one sleeps 500 ms on a background thread, then reveals
     * part of the result on the UI thread and starts the next task, so the parts appear about half
     * a second apart.
     */
    private class AsyncTaskAnimationOneStep extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Shows the top result row. step5 set its height to 84 dp before starting this chain.
            li_first_ani.setVisibility(View.VISIBLE);

            layer__result_image.setVisibility(View.VISIBLE);
            // step5 loads animImageScale before it starts the chain, so the icon's scale animation
            // is set by the time this runs.
            layer__result_icon.startAnimation(animImageScale);

            // A new task instance is needed for each step, because an AsyncTask can only be
            // executed once.
            new AsyncTaskAnimationTwoStep().execute();

        }
    }

    private class AsyncTaskAnimationTwoStep extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The inner image that step5 left invisible appears half a second after the icon
            // animation starts.
            layer__result_image_innner.setVisibility(View.VISIBLE);


            new AsyncTaskAnimationThreeStep().execute();

        }
    }


    private class AsyncTaskAnimationThreeStep extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // li_result_two was made invisible in onCreate, so it held its layout space until now.
            li_result_two.setVisibility(View.VISIBLE);

            new AsyncTaskAnimationFourStep().execute();

        }
    }

    private class AsyncTaskAnimationFourStep extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Final step: the initial-cost block and the second result row appear, and no further
            // task is started.
            layout_initial_cost.setVisibility(View.VISIBLE);


            li_result_first2.setVisibility(View.VISIBLE);

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call in the init methods below.
        setContentView(R.layout.activity_awhp_heat_mode);
        mContext = this;
        // step5 uses this language code to choose the Arabic-layout view ids for ar, areg and arb.
        strLangCode = getResources().getConfiguration().locale.getLanguage();
        // The database is opened before initMenuCity, which reads the city list through it.
        mAwhpDBManager = new AwhpDBManager(mContext);
        mAwhpDBManager.openDB();
        // The country values are read before setActionBar and initMenuCity, which show the name
        // and query cities by the code.
        mCountryName = Config.get("COUNTRY_NAME", mContext);
        mCountryCode = Config.get("COUNTRY_CODE", mContext);
        mCountryTherma = Config.getInt("COUNTRY_THERMA", mContext);
        main_scroll = findViewById(R.id.main_scroll);
        main_scroll2 = findViewById(R.id.main_scroll2);

        // action bar
        setActionBar();
        // The order matters: initMenuCity and initMenuRebate assign the unit TextViews that
        // setRefreshUnit writes to, and setRefreshUnit is called at the end of
        // initSelectSystemPrice, so those two must run first.
        initMenuCity();
        initMenuMode();
        initMenuLoad();
        initMenuRebate();
        initSelectSystemPrice();

        li_result_two = findViewById(R.id.li_result_two);
        layout_initial_cost = findViewById(R.id.layout_initial_cost);
        li_result_first2 = findViewById(R.id.li_result_first2);

        // These rows start invisible rather than gone, which keeps their layout space until the
        // animation tasks reveal them one by one.
        li_result_two.setVisibility(View.INVISIBLE);
        layout_initial_cost.setVisibility(View.INVISIBLE);
        li_result_first2.setVisibility(View.INVISIBLE);


        // step 6
        layer_step_6_line = findViewById(R.id.layer_step_6_line);
        layer_step_6_title = findViewById(R.id.layer_step_6_title);
        layer_step_6_content = findViewById(R.id.layer_step_6_content);

        layer_step_6_line.setVisibility(View.VISIBLE);


        layer_step_6_title.setText(mContext.getString(R.string.result_title));
        layer_step_6_title.setVisibility(View.GONE);
        layer_step_6_content.setText(mContext.getString(R.string.string_84));

        prefs = mContext.getSharedPreferences("PAYBACK", MODE_PRIVATE);

        mResultBtn = findViewById(R.id.btn_result);
        mResultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculatePayback();
            }
        });



        // Any APPLICATION_TYPE other than "0" takes the second branch, including the empty default
        // returned when the key is missing.
        if (prefs.getString("APPLICATION_TYPE", "").equals("0")) {
            databaeInit("0");
        } else {
            databaeInit("1");
        }
        // A COUNTRY_THERMA of 0 opens a two-button dialog. mNextClickListener then either closes
        // this screen or opens the locale screen.
        if (mCountryTherma == 0) {
            popup_therma_counrty();
        }
    }

    private void popup_therma_counrty() {
        Bundle bundleNext = new Bundle();
        bundleNext.putString("POPUP_TITLE", mContext.getString(R.string.report_title));
        bundleNext.putString("POPUP_MSG", mContext.getString(R.string.string_185));
        bundleNext.putString("POPUP_LEFT_BTN", mContext.getString(R.string.string_186));
        bundleNext.putString("POPUP_RIGHT_BTN", mContext.getString(R.string.string_187));

        mNextTwoButtonDialog = new TwoButtonDialog(mContext, bundleNext, mNextClickListener);
        mNextTwoButtonDialog.show();
    }

    /**
     * Checks the rate, then the first price, then the second price, and stops at the first empty
     * field with a toast and focus on that field. It computes only when all three are filled. Only
     * empty text is caught here; any other text goes to Util.convertStringToDouble.
     */
    private void calculatePayback() {
        if (mEditElecRate.getText().toString().equals("")) {
            Toast.makeText(mContext, R.string.input_elec_rate, Toast.LENGTH_SHORT).show();
            mEditElecRate.requestFocus();
        } else if (mEditSystem.getText().toString().equals("")) {
            Toast.makeText(mContext, R.string.title_main_4_heat, Toast.LENGTH_SHORT).show();
            mEditSystem.requestFocus();
        } else if (mEditElectricity.getText().toString().equals("")) {
            Toast.makeText(mContext, R.string.title_main_4_heat, Toast.LENGTH_SHORT).show();
            mEditElectricity.requestFocus();
        } else {
            elec_rate = Util.convertStringToDouble(mEditElecRate.getText().toString());
            // The rebate comes from the rebate view built in initMenuRebate, not from one of the
            // three checked fields.
            rebate = mAwhpRebateView.getRebate();
            hpwh_price = Util.convertStringToDouble(mEditSystem.getText().toString());
            elec_heater_price = Util.convertStringToDouble(mEditElectricity.getText().toString());

            new AwhpHeatResultData();


            // The first product's yearly kWh is chosen from the tank size and the city's region. A
            // region other than Warmer, Average or Colder leaves hpwh_consumption at its previous
            // value, which is 0 before the first run.
            if (product_type == product_type_200l) {
                if (mCityRigion.equals("Warmer")) {
                    hpwh_consumption = 602;
                } else if (mCityRigion.equals("Average")) {
                    hpwh_consumption = 748;

                } else if (mCityRigion.equals("Colder")) {
                    hpwh_consumption = 903;

                }
                productName = "200 liter";
            } else {

                if (mCityRigion.equals("Warmer")) {
                    hpwh_consumption = 569;
                } else if (mCityRigion.equals("Average")) {
                    hpwh_consumption = 708;

                } else if (mCityRigion.equals("Colder")) {
                    hpwh_consumption = 853;

                }
                productName = "270 liter";
            }
            // The electric heater is taken at a fixed 2735 kWh a year, whatever the region or tank
            // size.
            elec_heater_consumption = 2735;

            // For example, 200 liter in Average gives (2735 - 748) * 100 / 2735 = 72.65, which the
            // cast truncates to 72.
            reduce_consumption = (int) ((elec_heater_consumption - hpwh_consumption) * 100 / elec_heater_consumption);

            // Yearly running cost of each option at the entered rate, in the currency per kWh
            // shown by Unit.EURO.
            hpwh_charge = hpwh_consumption * elec_rate;
            elec_charge = elec_heater_consumption * elec_rate;

            // Payback in years is the net extra purchase cost divided by the yearly saving. For
            // example, with rate 0.2 and 200 liter in Average the saving is 547 - 149.6 = 397.4,
            // and prices 2000 and 500 with rebate 300 give 1200 / 397.4 ≈ 3.02 years. A rate of 0
            // makes the divisor 0, so this double division yields infinity or NaN rather than
            // throwing.
            investmentReturn = (hpwh_price - rebate - elec_heater_price) / (elec_charge - hpwh_charge);


            // step5 reads every field set above, so it must come last.
            step5();

        }
    }

    /**
     * Builds the rate field and the city spinner for mCountryCode. mElectCost still holds its
     * default here, so the rate field shows 0.0 until a city selection writes that city's cost.
     */
    private void initMenuCity() {
        final String strUnit = Unit.EURO(this) + "/kWh";
        mMenuView1 = findViewById(R.id.main_menu_1);
        ((TextView) mMenuView1.findViewById(R.id.title)).setText(getString(R.string.title_main_1));
        // City & Basic elec price
        mElecRateView = findViewById(R.id.building_area_edit);
        ((TextView) mElecRateView.findViewById(R.id.common_title)).setText(getString(R.string.title_rate));

        mTvElecRateUnit = (TextView) mElecRateView.findViewById(R.id.common_unit);
        mTvElecRateUnit.setText(" " + strUnit);
        mEditElecRate = (EditText) mElecRateView.findViewById(R.id.common_edit2);
        String strElecRate = mElectCost + "";
        mEditElecRate.setText(strElecRate);
        mAreaTextWatcherListener = new SimpleTextWatcherListener(mEditElecRate, mContext);
        mEditElecRate.addTextChangedListener(mAreaTextWatcherListener);
        Util.checkEmptyValue(mEditElecRate);
        /*City*/
        mCityDataList = mAwhpDBManager.getCityList(mCountryCode);
        mCitySpinnerView = findViewById(R.id.common_spinner_city);
        ((TextView) mCitySpinnerView.findViewById(R.id.common_title)).setText(getString(R.string.title_settings_city));
        mCitySpinner = (Spinner) findViewById(R.id.common_spinner);
        List<String> list = new ArrayList<>();
        for (CityData data : mCityDataList) {
            list.add(data.city_name);
        }
        // The adapter overrides both the closed view and the dropdown rows so every item is
        // centered and uses the app's spinner text size and color.
        mCitySpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                return setCentered(view);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                return setCentered(view);
            }

            private View setCentered(View view) {
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER);

                // getDimension returns pixels, so the size is applied in PX units to avoid scaling
                // it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.spinner_text_size));
                textView.setTextColor(mContext.getResources().getColor(R.color.default_text_color));
                return view;
            }
        };
        mCitySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The listener is attached before the adapter, so the spinner's first selection reaches
        // onItemSelected and fills the city, region and rate fields that calculatePayback needs.
        mCitySpinner.setOnItemSelectedListener(this);
        mCitySpinner.setAdapter(mCitySpinnerAdapter);
    }

    /**
     * Builds the energy chart from the current consumption fields. Row 0 is the first product and
     * row 1 the electric heater, and the second slot of each row stays 0.
     */
    private void chart() {
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(mContext.getResources().getString(R.string.title_hpwh_chart));
        xVals.add(mContext.getResources().getString(R.string.title_heater_chart));
        // Passing true and false asks for a horizontal legend on a non-stacked chart, and for a
        // non-stacked chart initChart ends by disabling the legend.
        initChart(mAnnualEnergyChart = (HorizontalBarChart) findViewById(R.id.chart1), xVals, true, false);
        float[][] y1 = new float[2][2];
        y1[0][0] = (float) hpwh_consumption;
        y1[1][0] = (float) elec_heater_consumption;

        final String[] stackLabels1 = {getString(R.string.title_hpwh), getString(R.string.title_heater)};
        setData(y1, mAnnualEnergyChart, stackLabels1, false);
    }

    /*Mode Menu*/
    private void initMenuMode() {
        // The mode is reset to 0 on each creation, so the line below reads back 0 and the first
        // button starts checked.
        Config.setInt("OPERATION_MODE_SIMPLE", 0, mContext);
        mMenuView2 = findViewById(R.id.main_menu_2);
        ((TextView) mMenuView2.findViewById(R.id.title)).setText(getString(R.string.title_select_product));
        mMenuRadioLayout = findViewById(R.id.main_menu_2_radio);

        mModeRadioGroup = (RadioGroup) (mMenuRadioLayout).findViewById(R.id.radioGroup);
        // The listener is attached before the setChecked calls below, so the initial check passes
        // through it and sets product_type to the 200 liter code.
        mModeRadioGroup.setOnCheckedChangeListener(mOperationModeRadioChangeListener);
        mModeType1 = (RadioButton) (mMenuRadioLayout).findViewById(R.id.first);
        mModeType2 = (RadioButton) (mMenuRadioLayout).findViewById(R.id.second);
        (mMenuRadioLayout).findViewById(R.id.third).setVisibility(View.GONE);
        (mMenuRadioLayout).findViewById(R.id.fourth).setVisibility(View.GONE);
        (mMenuRadioLayout).findViewById(R.id.fifth).setVisibility(View.GONE);

        mModeType1.setText(getString(R.string.title_heat_1));
        mModeType2.setText(getString(R.string.title_heat_2));
        // default apply
        mOperationMode = Config.getInt("OPERATION_MODE_SIMPLE", this.mContext);
        mModeType1.setChecked(mOperationMode == 0);
        mModeType2.setChecked(mOperationMode == 1);
    }

    /**
     * Only the section title for the rebate step is set here; initMenuRebate builds its content.
     */
    private void initMenuLoad() {
        mMenuView3 = findViewById(R.id.main_menu_3);
        ((TextView) mMenuView3.findViewById(R.id.title)).setText(getString(R.string.title_input_rebate));
    }

    /**
     * Wires the two price fields read by calculatePayback: mEditSystem is the first product's
     * price and mEditElectricity the electric heater's price. Their unit labels are set at the
     * end.
     */
    private void initSelectSystemPrice() {
        mMenuView4 = findViewById(R.id.main_menu_4);
        ((TextView) mMenuView4.findViewById(R.id.title)).setText(getString(R.string.title_main_4_heat));
        View mSelectSystemView = findViewById(R.id.main_select_system);
        ((TextView) mSelectSystemView.findViewById(R.id.select_title)).setText(getString(R.string.condition_price));
        //lg
        View system1 = mSelectSystemView.findViewById(R.id.compare_edit1);
        ((TextView) system1.findViewById(R.id.common_title)).setText(getString(R.string.title_hpwh));
        mTvLGUnit = (TextView) system1.findViewById(R.id.common_unit);
        // The text of this field becomes hpwh_price when the result is calculated.
        mEditSystem = (EditText) system1.findViewById(R.id.common_edit2);

        View system2 = mSelectSystemView.findViewById(R.id.compare_edit2);
        mSystemTitle = (TextView) system2.findViewById(R.id.common_title);
        mSystemTitle.setText(getString(R.string.title_heater));
        mTvCompareUnit = (TextView) system2.findViewById(R.id.common_unit);
        // The text of this field becomes elec_heater_price, which is subtracted from the first
        // product's price in the payback formula.
        mEditElectricity = (EditText) system2.findViewById(R.id.common_edit2);
        //Unit
        setRefreshUnit();
    }

    /**
     * This runs on create and on every resume, so the unit labels follow the currency setting and
     * the energy prices are re-read from stored settings; the typed product prices are kept.
     */
    private void setRefreshUnit() {
        final String strUnit = Unit.EURO(this) + "/kWh";
        mTvLGUnit.setText(Unit.EURO(this));
        mTvCompareUnit.setText(Unit.EURO(this));
        mTvElecRateUnit.setText(" " + strUnit);

        mTvRebateUnit.setText(Unit.EURO(this));

        // GAS_TYPE 1 selects the LPG price key, and any other value, including a missing one read
        // as 0, selects the LNG key.
        int gasType = Config.getInt("GAS_TYPE", mContext);
        mPriceArr[0] = Util.convertStringToDouble(Config.get((gasType == 1) ? "PRICE_GAS_LPG" : "PRICE_GAS_LNG", mContext));
        mPriceArr[1] = Util.convertStringToDouble(Config.get("PRICE_OIL", mContext));
        mPriceArr[2] = Util.convertStringToDouble(Config.get("PRICE_ELECTRIC", mContext));
        mPriceArr[3] = Util.convertStringToDouble(Config.get("PRICE_PELLET", mContext));
        Util.setEditTextSelectionEnd(mEditElectricity);
        Util.setEditTextSelectionEnd(mEditSystem);
    }

    private RadioGroup.OnCheckedChangeListener mOperationModeRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkdedId) {
            // Ids other than first and second leave product_type unchanged.
            if (checkdedId == R.id.first) {
                product_type = product_type_200l;
            } else if (checkdedId == R.id.second) {
                product_type = product_type_270l;
            }
        }
    };

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Spinner spinner = (Spinner) adapterView;
        int spinnerId = spinner.getId();
        if (spinnerId == R.id.common_spinner) {
            if (mCitySpinner == spinner) {
                mCityPosition = position;
                mCityCode = mCityDataList.get(position).city_code;
                mCountryCode = mCityDataList.get(mCityPosition).country_code;
                mCityName = mCityDataList.get(mCityPosition).city_name;
                mCityRigion = mCityDataList.get(mCityPosition).region;
                mElectCost = mCityDataList.get(mCityPosition).elect_cost;
                // Picking a city replaces any rate the user typed with the stored cost for that
                // city.
                mEditElecRate.setText(String.valueOf(mElectCost));

                Config.set("CITY_NAME", mCityName, mContext);
                Log.d(TAG, "cityName :  " + mCityName);
                Log.d(TAG, "cityCode : " + mCityCode);
                Log.d(TAG, "countryCode :  " + mCountryCode);
                Log.d(TAG, "mCityRigion :  " + mCityRigion);
                //city Max Temp Min Temp
                CityMaxMinData data = mAwhpDBManager.getCityMaxMinTemp(mCountryCode, mCityCode);
                mCoolDesignOA = data.maxTemp;
                mHeatDesignOA = data.minTemp;
                // The same max and min values are stored under both the CITY_ and the OA_ keys.
                Config.set("CITY_MAX_TEMP_SIMPLE", String.valueOf(mCoolDesignOA), mContext);
                Config.set("CITY_MIN_TEMP_SIMPLE", String.valueOf(mHeatDesignOA), mContext);
                Config.set("OA_MAX_TEMP_SIMPLE", String.valueOf(mCoolDesignOA), mContext);
                Config.set("OA_MIN_TEMP_SIMPLE", String.valueOf(mHeatDesignOA), mContext);
                Log.d(TAG, "mCoolDesignOA : " + mCoolDesignOA);

                Log.d(TAG, "mHeatDesignOA : " + mHeatDesignOA);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Does nothing when the country code in Config matches the one on screen. Otherwise it reloads
     * the spinner and resets every city field from the first row of the new list, so the new list
     * must not be empty.
     */
    private void refreshCountryBySetting() {
        String countryCode = Config.get("COUNTRY_CODE", mContext);
        if (countryCode.equals(mCountryCode)) return;
        // The adapter is cleared and refilled in place, so the spinner keeps the same adapter and
        // listener.
        mCitySpinnerAdapter.clear();
        mCityDataList = mAwhpDBManager.getCityList(countryCode);
        List<String> list = new ArrayList<>();
        for (CityData data : mCityDataList) {
            list.add(data.city_name);
        }
        mCitySpinnerAdapter.addAll(list);
        mCitySpinnerAdapter.notifyDataSetChanged();
        mCitySpinner.setSelection(0);

        // The city fields are set directly here instead of being left to the spinner's selection
        // callback.
        mCityCode = mCityDataList.get(0).city_code;
        mCountryCode = mCityDataList.get(0).country_code;
        mCityName = mCityDataList.get(0).city_name;

        mCityRigion = mCityDataList.get(0).region;
        mElectCost = mCityDataList.get(0).elect_cost;
        // As in onItemSelected, the rate field takes the first city's stored cost and drops
        // whatever was typed.
        mEditElecRate.setText(String.valueOf(mElectCost));

        Config.set("CITY_NAME", list.get(0), mContext);

        // Overwrites the code taken from the row with the code from Config, so the early-return
        // check matches on the next resume.
        mCountryCode = countryCode;
        mCountryName = Config.get("COUNTRY_NAME", mContext);
        // The toolbar title changes to the new country name right away.
        mActionBarCountryTitle.setText(getString(R.string.title_settings_country) + " : " + mCountryName);
        CityMaxMinData data = mAwhpDBManager.getCityMaxMinTemp(mCountryCode, mCityDataList.get(0).city_code);
        mCoolDesignOA = data.maxTemp;
        mHeatDesignOA = data.minTemp;
        Config.set("CITY_MAX_TEMP_SIMPLE", String.valueOf(mCoolDesignOA), mContext);
        Config.set("CITY_MIN_TEMP_SIMPLE", String.valueOf(mHeatDesignOA), mContext);
        Config.set("OA_MAX_TEMP_SIMPLE", String.valueOf(mCoolDesignOA), mContext);
        Config.set("OA_MIN_TEMP_SIMPLE", String.valueOf(mHeatDesignOA), mContext);


        Log.d(TAG, "refreshCountry " + "mCoolDesignOA : " + mCoolDesignOA);

        Log.d(TAG, "refreshCountry " + "mHeatDesignOA : " + mHeatDesignOA);
    }

    /**
     * Puts the toolbar in place of the default action bar and shows the country in a custom title
     * view. The home view does the same as onBackPressed: from the result view it goes back to the
     * form and restores the settings item and the country title, otherwise it closes the activity.
     */
    private void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);
        View mTitleView = toolbar.findViewById(R.id.toolbar_title);
        mActionBarCountryTitle = (TextView) mTitleView;
        mActionBarCountryTitle.setText(getString(R.string.title_settings_country) + " : " + mCountryName);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View homeView = toolbar.findViewById(R.id.toolbar_home);
        homeView.setVisibility(View.VISIBLE);
        homeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isResult) {

                    isResult = false;


                    main_scroll.setVisibility(View.VISIBLE);
                    main_scroll2.setVisibility(View.GONE);

                    // mSettingMenu is assigned in onCreateOptionsMenu, so this path relies on the
                    // menu having been built.
                    mSettingMenu.setVisible(true);
                    mActionBarCountryTitle.setText(getString(R.string.title_settings_country) + " : " + mCountryName);

                } else {
                    finish();
                }
            }
        });
    }

    private void setActionBarColor(Toolbar toolbar) {
        // The white colors and the light status bar flag are applied only on API 23 and above,
        // where getColor(int) and that flag are available; older devices keep the theme colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The item is kept in a field so step5 can hide it on the result view and the back paths
        // can show it again.
        mSettingMenu = menu.findItem(R.id.menu_setting);
        mSettingMenu.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_setting) {
            return super.onOptionsItemSelected(item);
        }
        // Settings opens with HEATMODE_RESULT set. When it returns, onResume picks up any country
        // or currency change.
        Intent intent = new Intent(this, SettingsMainActivity.class);
        intent.putExtra("HEATMODE_RESULT", true);
        startActivity(intent);
        return true;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Keeps the watched field and a context. All three callbacks have empty bodies, so attaching
     * this watcher to the rate field does nothing while the user types.
     */
    public class SimpleTextWatcherListener implements TextWatcher {
        private final Context context;
        private View view;

        private SimpleTextWatcherListener(EditText view, Context context) {
            this.context = context;
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private AwhpDBManager mAwhpDBManager;

    //rebate
    private void initMenuRebate() {
        mRebateView = findViewById(R.id.main_menu_rebate);
        View view = mRebateView.findViewById(R.id.rebate_layout);
        mAwhpRebateView = new AwhpRebateView(mContext);
        // The helper view is bound to the included layout before its title and unit views are
        // looked up.
        mAwhpRebateView.initView(view);
        mAwhpRebateView.setRebateView();
        mRebateTitle = (TextView) view.findViewById(R.id.common_title);
        mRebateTitle.setText(getString(R.string.title_heat_rebate));
        mTvRebateUnit = (TextView) view.findViewById(R.id.common_unit);
        mTvRebateUnit.setText(Unit.EURO(this));
    }


    /**
     * Switches to the result view, fills it from fields set by calculatePayback, draws the chart
     * and starts the reveal chain. View references are looked up again on every call: from the
     * Arabic-layout ids when the language code is ar, areg or arb, and from the default ids
     * otherwise.
     */
    private void step5() {
        isResult = true;


        main_scroll.setVisibility(View.GONE);
        main_scroll2.setVisibility(View.VISIBLE);

        // Settings is hidden while the result is shown, and the toolbar shows the result title in
        // place of the country.
        mSettingMenu.setVisible(false);
        mActionBarCountryTitle.setText(getString(R.string.result_title));


        // Loaded before the animation tasks start, because the first task applies it to
        // layer__result_icon.
        animImageScale = AnimationUtils.loadAnimation(this, R.anim.anim_image_scale);


        txt_inverter = findViewById(R.id.txt_inverter);
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txt_inverter.getLayoutParams();

        if (strLangCode.equals("ar") || (strLangCode.equals("areg")) || strLangCode.equals("arb")) {
            // Arabic languages align txt_inverter to the right; the params object is applied after
            // the payback text is set.
            params.gravity = Gravity.RIGHT;

            layer__result_image = (LinearLayout) findViewById(R.id.layer__result_image_arep);
            layer__result_icon = (ImageView) findViewById(R.id.layer__result_icon_arep);
            layer__result_title = (TextView) findViewById(R.id.layer__result_title_arep);

            txt_year_before = findViewById(R.id.txt_year_before_arep);
            txt_year_after = findViewById(R.id.txt_year_after_areg);
            txt_year_title = findViewById(R.id.txt_year_title_arep);

            txt_result_first_right_1 = findViewById(R.id.txt_result_first_right_1);
            txt_result_first_right_2 = findViewById(R.id.txt_result_first_right_2);
            txt_result_first_right_3 = findViewById(R.id.txt_result_first_right_3);
            txt_result_first_right_4 = findViewById(R.id.txt_result_first_right_4);

            txt_result_first_title = findViewById(R.id.txt_result_first_title);
            txt_result_first_percent = findViewById(R.id.txt_result_first_percent);

            txt_year_value = (TextView) findViewById(R.id.txt_year_value_arep);
            txt_year_value_month = (TextView) findViewById(R.id.txt_year_value_month_areg);
            txt_year_title_month = (TextView) findViewById(R.id.txt_year_title_month_areg);
            layer__result_image_innner = findViewById(R.id.layer__result_image_innner_arep);
            layer__result_animation = findViewById(R.id.layer__result_animation_arep);


        } else {
            params.gravity = Gravity.LEFT;
            layer__result_image = (LinearLayout) findViewById(R.id.layer__result_image);
            layer__result_icon = (ImageView) findViewById(R.id.layer__result_icon);
            layer__result_title = (TextView) findViewById(R.id.layer__result_title);

            txt_year_before = findViewById(R.id.txt_year_before);
            txt_year_after = findViewById(R.id.txt_year_after);
            txt_year_title = findViewById(R.id.txt_year_title);

            txt_result_first_right_1 = findViewById(R.id.txt_result_first_right_1);
            txt_result_first_right_2 = findViewById(R.id.txt_result_first_right_2);
            txt_result_first_right_3 = findViewById(R.id.txt_result_first_right_3);
            txt_result_first_right_4 = findViewById(R.id.txt_result_first_right_4);

            txt_result_first_title = findViewById(R.id.txt_result_first_title);
            txt_result_first_percent = findViewById(R.id.txt_result_first_percent);

            txt_year_value = (TextView) findViewById(R.id.txt_year_value);
            txt_year_value_month = (TextView) findViewById(R.id.txt_year_value_month);
            txt_year_title_month = (TextView) findViewById(R.id.txt_year_title_month);
            layer__result_image_innner = (LinearLayout) findViewById(R.id.layer__result_image_innner);
            layer__result_animation = (LinearLayout) findViewById(R.id.layer__result_animation);
        }


        txt_result_first_right_1.setText(getString(R.string.title_hpwh));
        txt_result_first_right_3.setText(getString(R.string.title_heater));
        // The consumptions are doubles, so they print with a decimal, for example 748.0 kWh per
        // year.
        txt_result_first_right_2.setText(hpwh_consumption + " kWh" + "/" + mContext.getString(R.string.sp_year));
        txt_result_first_right_4.setText(elec_heater_consumption + " kWh" + "/" + mContext.getString(R.string.sp_year));
        layer__result_title.setText(mContext.getString(R.string.string_85));

        txt_result_first_percent.setText(reduce_consumption + "");

        String year_value, year_value_month;

        // a payback period under one year is shown in months
        if (investmentReturn < 1) {
            // For example, 0.4 years becomes round(4.8) = 5 months, and the month-only row is
            // hidden.
            double months = Math.round(investmentReturn * 12);
            txt_year_value_month.setVisibility(View.GONE);
            txt_year_title_month.setVisibility(View.GONE);
            year_value = (int) Math.floor(months) + "";
            txt_year_value.setText(year_value);
            txt_year_title.setText(mContext.getString(R.string.string_141));
        } else {
            txt_year_value_month.setVisibility(View.VISIBLE);
            txt_year_title_month.setVisibility(View.VISIBLE);
            // For example, 3.02 years shows 3 in the year field, and the next line gives ceil(0.02
            // * 12) = ceil(0.24) = 1 month.
            year_value = (int) Math.floor(investmentReturn) + "";
            txt_year_value.setText(year_value);
            // Ceil rounds any fraction of a month up, so even a tiny remainder shows as 1 month.
            year_value_month = (int) Math.ceil((investmentReturn - (int) Math.floor(investmentReturn)) * 12) + "";
            txt_year_value_month.setText(year_value_month);

            // A whole-year count above 1 uses string_86 as the title, and exactly 1 uses sp_year.
            if (Integer.valueOf(year_value) > 1) {
                txt_year_title.setText(mContext.getString(R.string.string_86));

            } else {
                txt_year_title.setText(mContext.getString(R.string.sp_year));

            }
            txt_year_title_month.setText(mContext.getString(R.string.string_141));
        }

        txt_inverter.setLayoutParams(params);


        layer__infomation = (LinearLayout) findViewById(R.id.layer__infomation);
        layout_youcansave = (LinearLayout) findViewById(R.id.layout_youcansave);


        title_city_step5 = (TextView) findViewById(R.id.title_city_step5);
        title_city_step5.setText(mContext.getString(R.string.string_65));

        title_product_type_step5 = (TextView) findViewById(R.id.title_product_type_step5);
        title_product_type_step5.setText(mContext.getString(R.string.string_156));

        title_electricity_price_step5 = (TextView) findViewById(R.id.title_electricity_price_step5);
        title_electricity_price_step5.setText(mContext.getString(R.string.string_67));


        // Only the Arabic layouts get texts for the before and after labels. Both labels are
        // hidden again further down in this method.
        if (strLangCode.equals("ar") || (strLangCode.equals("areg")) || strLangCode.equals("arb")) {

            txt_year_before.setText(mContext.getString(R.string.string_85_3));
            txt_year_after.setText(mContext.getString(R.string.string_85_4));
        }

        content_city_step5 = (TextView) findViewById(R.id.content_city_step5);
        // For the "Saudi Arabia" city name, a fixed localized string is shown in the Arabic
        // languages.
        if (mCityName.equals("Saudi Arabia") && (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")))
            content_city_step5.setText("السعودية");
        else
            content_city_step5.setText(mCityName);

        content_product_type_step5 = (TextView) findViewById(R.id.content_product_type_step5);
        content_product_type_step5.setText(productName);


        String unit = " " + Unit.EURO(this) + "/kWh";
        content_electricity_price_step5 = (TextView) findViewById(R.id.content_electricity_price_step5);
        // The rate shown is the parsed elec_rate, not the raw text from the field.
        content_electricity_price_step5.setText(elec_rate + " " + unit);

        txt_inverter.setText("");


        layer__result_title.setText(mContext.getString(R.string.string_85));
        // Country code MM gets a smaller title size of 13 dp, converted to pixels.
        if (mCountryCode.equals("MM")) {

            layer__result_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTopx(13));

        }
        txt_youcansave = findViewById(R.id.txt_youcansave);
        txt_youcansave.setText(mContext.getString(R.string.string_87));



        li_first_ani = findViewById(R.id.li_first_ani);

        // The top result row gets a fixed 84 dp height before the first animation task makes it
        // visible.
        final LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpTopx(84));

        params0.height = dpTopx(84);
        li_first_ani.setLayoutParams(params0);

        layer_step6 = findViewById(R.id.layer_step6);

        // The chart container is fixed at 700 dp high.
        LinearLayout.LayoutParams chart_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpTopx(700));
        layer_step6.setLayoutParams(chart_lp);

        // chart reads hpwh_consumption and elec_heater_consumption, which calculatePayback set
        // just before step5.
        chart();

        txt_year_before.setVisibility(View.GONE);
        txt_year_after.setVisibility(View.GONE);
        timeString = "";
        monthString = "";

        // The outer image is shown while the inner image stays invisible; the second task reveals
        // the inner image half a second after the icon starts scaling.
        layer__result_image.setVisibility(View.VISIBLE);
        layer__result_image_innner.setVisibility(View.INVISIBLE);
        txt_youcansave.setVisibility(View.GONE);
        // Starts the four-step chain, which reveals the remaining parts at about 500 ms intervals.
        new AsyncTaskAnimationOneStep().execute();
    }

    /**
     * Converts with the system display density rather than the activity's resources. For example,
     * a density of 2.0 turns 84 dp into 168 px, and the int cast truncates any fraction.
     */
    private int dpTopx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Gives the info block, the result image and the save block full width with 15 dp side
     * margins. layer__infomation and layout_youcansave are assigned in step5, so step5 must run
     * before this.
     */
    private void setHdpiLayers() {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        param.setMargins(dpTopx(15), 0, dpTopx(15), 0);
        layer__infomation.setLayoutParams(param);

        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpTopx(84));
        param2.setMargins(dpTopx(15), 0, dpTopx(15), 0);

        layer__result_image.setLayoutParams(param);
        layout_youcansave.setLayoutParams(param);

    }

    /**
     * Builds a ClientTableHelper on inverter_cac.db, asks it to create the database and keeps a
     * readable handle in db. A failed create is only printed, and getReadableDatabase is still
     * called afterwards.
     */
    private void databaeInit(String mApplicationType) {

        if (mApplicationType.equals("0")) {
            helper =
                    new ClientTableHelper(this, "inverter_cac.db", null, 0);

        } else {
            helper =
                    new ClientTableHelper(this, "inverter_cac.db", null, 0);
        }

        try {
            helper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db = helper.getReadableDatabase();

    }

    /**
     * Sets up a bar chart for display only: touch, scaling and pinch zoom are off, the right axis
     * starts at 0 and shows no labels, and the X axis labels come from element by bar index.
     */
    private void initChart(BarChart chart, ArrayList<String> element, boolean isHorizontal, boolean isStack) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        // The index formatter maps x 0 to the first label and x 1 to the second, which matches the
        // x values that setData gives its two bars.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(element));
        xAxis.setTextColor(getResources().getColor(R.color.main_title_color));

        YAxis rightAxis = chart.getAxisRight();

        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(false);
        // Pinning the value axis at 0 makes bar lengths comparable between the two options.
        rightAxis.setAxisMinimum(0f);


        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        rightAxis.setDrawLabels(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawGridLines(true);

        chart.setDrawGridBackground(false);
        chart.isAutoScaleMinMaxEnabled();

        chart.getDescription().setEnabled(false);

        chart.setTouchEnabled(false);

        // if more than 40 entries are displayed in the chart, no values will be
        // drawn
        chart.setMaxVisibleValueCount(40);
        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setScaleEnabled(false);
        chart.setDrawBarShadow(false);

        chart.setDrawValueAboveBar(true);

        chart.setHighlightFullBarEnabled(false);

        // add a nice and smooth animation
        chart.animateY(ANIMATION_DURATION);

        Legend l = chart.getLegend();
        l.setOrientation(isHorizontal ? Legend.LegendOrientation.HORIZONTAL : Legend.LegendOrientation.VERTICAL);

        l.setDrawInside(false);
        l.setFormSize(10f);
        l.setXEntrySpace(5f);
        l.setTextSize(13f);
        l.setFormLineWidth(5f);

        // Horizontal mode places the legend at the bottom left. Vertical mode hides the legend and
        // the left labels. A non-stacked chart then hides the legend in either mode.
        if (isHorizontal) {
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        } else {
            l.setEnabled(false);
            leftAxis.setDrawLabels(false);
        }
        if (!isStack)
            l.setEnabled(false);

    }

    /**
     * Reads only the first two rows of the array and makes one dataset per bar, at x 0 in red and
     * x 1 in grey. Each row is passed as a float array, so every bar is built as a stacked entry.
     */
    private void setData(float[][] selectOptionsAdapter, BarChart chart, final String[] mFTitle, boolean isStacked) {

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();

        ArrayList<BarEntry> values = new ArrayList<>();
        ArrayList<BarEntry> values2 = new ArrayList<>();
        values.add(new BarEntry(0, selectOptionsAdapter[0]));

        values2.add(new BarEntry(1, selectOptionsAdapter[1]));

        BarDataSet set1;

        set1 = new BarDataSet(values, "");
        set1.setDrawIcons(false);

        set1.setColors(new int[]{Color.rgb(192, 0, 0)});

        // Both datasets get the same stack labels, so stack index 0 is labeled with the first
        // title in each.
        set1.setStackLabels(mFTitle);
        set1.setFormLineWidth(12f);

        set1.setColors(new int[]{Color.rgb(192, 0, 0)});
        dataSets.add(set1);

        set1 = new BarDataSet(values2, "");
        set1.setDrawIcons(false);
        set1.setColors(new int[]{Color.rgb(127, 127, 127)});

        set1.setStackLabels(mFTitle);
        set1.setFormLineWidth(12f);

        set1.setColors(new int[]{Color.rgb(127, 127, 127)});
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(12f);
        // Each bar is 0.4 of one x unit wide, which leaves a gap between x 0 and x 1.
        data.setBarWidth(0.4f);

        if (isStacked) {
            data.setValueFormatter(new StackedValueFormatter(false, "", 0));
        } else
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // When the first title equals "Payback Chart", the value prints as years and
                    // months: 2.5 gives year 2 and month 6, and a value under one twelfth gives an
                    // empty string. Any other title prints the truncated integer, so 748.0 shows
                    // as 748.
                    if ("Payback Chart".equals(mFTitle[0])) {
                        String afterConvertTemp = "";
                        int year = (int) value;
                        int month = (int) ((value - year) * 12);

                        if (year != 0) {
                            afterConvertTemp = year + mContext.getString(R.string.sp_year);

                            if (month != 0) {
                                afterConvertTemp = afterConvertTemp + " " + month + mContext.getString(R.string.string_141);
                            }
                        } else {
                            if (month != 0) {
                                afterConvertTemp = month + mContext.getString(R.string.string_141);
                            }
                        }

                        return afterConvertTemp;
                    } else {
                        return String.valueOf((int) value);

                    }
                }
            });

        data.setValueTextColor(getResources().getColor(R.color.main_title_color));

        chart.setData(data);

        // setFitBars must follow setData, because it adjusts the x range to the bars already
        // loaded.
        chart.setFitBars(true); // make the x-axis fit exactly all bars
        chart.invalidate();

    }

    @Override
    public void onBackPressed() {

        if (isResult) {

            isResult = false;


            main_scroll.setVisibility(View.VISIBLE);
            main_scroll2.setVisibility(View.GONE);

            mSettingMenu.setVisible(true);
            mActionBarCountryTitle.setText(getString(R.string.title_settings_country) + " : " + mCountryName);

        } else {
            finish();
        }

    }

    private final static double HEAT_MIN_TEMP = 16.0;

    /**
     * Cancel closes this screen. OK opens AwhpLocaleActivity with the SIMPLE_MODE and
     * HEATMODE_RESULT flags and leaves this activity on the back stack.
     */
    AwhpBaseDialog.DialogClickListener mNextClickListener = new AwhpBaseDialog.DialogClickListener() {

        @Override
        public void onCancel() {
            finish();
        }

        @Override
        public void onOk() {
            Intent intent2 = new Intent(mContext, AwhpLocaleActivity.class);
            intent2.putExtra("SIMPLE_MODE", true);
            intent2.putExtra("HEATMODE_RESULT", true);
            mContext.startActivity(intent2);
        }

    };
}
