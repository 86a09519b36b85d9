/*
 * Shows the third step of the calculation as a form of six temperature fields (OA, RA and Off,
 * each for cooling and heating) and a line chart of cooling and heating load over those
 * temperatures. onCreateView seeds the OA fields from the city's weather extremes in the database,
 * seeds RA and Off from unit-specific string resources, and reads the loads and operation mode
 * from the step 2 model. Edits to the OA and Off fields redraw the chart through drawGraph. Each
 * prev, step or next click copies all six fields into a new LccStep3Data and publishes it to the
 * step 3 model.
 */
package com.lg.smartinverterpayback.lcc.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.lcc.data.LccStep1Data;
import com.lg.smartinverterpayback.lcc.data.LccStep2Data;
import com.lg.smartinverterpayback.lcc.data.LccStep3Data;
import com.lg.smartinverterpayback.lcc.model.LccStep1Model;
import com.lg.smartinverterpayback.lcc.model.LccStep2Model;
import com.lg.smartinverterpayback.lcc.model.LccStep3Model;
import com.lg.smartinverterpayback.lcc.sqlite.LccDBManager;
import com.lg.smartinverterpayback.lcc.util.LccUnit;

import java.util.ArrayList;
import java.util.List;

public class Step3Fragment extends StepFragment {

    private static final String TAG = "Step3Fragment";

    /**
     * Shared between drawGraph, which fills it, and the x-axis formatter, which reads it; label i
     * belongs to chart entry x = i in both data sets.
     */
    private ArrayList<String> mXAxisLabel = new ArrayList<>();

    /**
     * Each navigation click snapshots the form into the step 3 model before the step changes, so
     * the typed values reach the shared model only through these callbacks.
     */
    protected onNextBtnListener mOnNextBtnListener = new onNextBtnListener() {
        @Override
        public void onPrevClick(int currentStep) {
            setLiveData();
        }
        @Override
        public void onStepClick(int currentStep) {
            setLiveData();
        }
        @Override
        public void onNextClick(int currentStep) {
            setLiveData();
        }
    };


    private LineChart mLineChart;

    private Context mContext;

    /**
     * Unit suffix from LccUnit.C, appended to every x-axis label and shown beside each input; it
     * is re-read in onResume.
     */
    private String mUnit;
    /**
     * Loads parsed from step 2; drawGraph zeroes one of them according to mOperationMode, and that
     * zero stays in the field for later redraws.
     */
    private float mCoolLoad;
    private float mHeatLoad;
    /**
     * Mode 1 zeroes the cooling load and mode 0 zeroes the heating load in drawGraph; it stays 0
     * when step 2 has no data.
     */
    private int mOperationMode;

    private LccDBManager mLccDBManager;
    private LccStep1Data mLccStep1Data;
    private LccStep2Data mLccStep2Data;
    private LccStep3Data mLccStep3Data;

    private LccStep1Model mLccStep1Model;
    private LccStep2Model mLccStep2Model;
    private LccStep3Model mLccStep3Model;

    private String mCityCode;

    /**
     * Index 0 seeds OA heating and index 1 seeds OA cooling; converted in place when the unit
     * check in onCreateView matches.
     */
    private double[] mMinMaxTemp;

    private View mOACooling;
    private View mOAHeating;
    private View mRACooling;
    private View mRAHeating;
    private View mOffCooling;
    private View mOffHeating;

    private EditText mEditOACooling;
    private EditText mEditOAHeating;
    private EditText mEditRACooling;
    private EditText mEditRAHeating;
    private EditText mEditOffCooling;
    private EditText mEditOffHeating;

    private String mDefaultRACooling;
    private String mDefaultRAHeating;

    private String mDefaultOffCooling;
    private String mDefaultOffHeating;

    private TextWatcherListener mTextWatcherListener;

    private Switch mSwitch;
    private LinearLayout mDetailSettingLayout;

    //Line Graph Color
    private final int[] PAYBACK_LINE_GRAPH_COLORS = new int[]{Color.BLUE, Color.RED};

    public static Step3Fragment newInstance() {
        Bundle args = new Bundle();
        Step3Fragment fragment = new Step3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A fresh LccStep3Data is built on every call, so the model always receives a new object.
     * getText writes "0" back into any field left empty or holding only "-", "." or ",".
     */
    private void setLiveData() {
        mLccStep3Data = new LccStep3Data();
        mLccStep3Data.setOaCooling(getText(mEditOACooling));
        mLccStep3Data.setOaHeating(getText(mEditOAHeating));
        mLccStep3Data.setRaCooling(getText(mEditRACooling));
        mLccStep3Data.setRaHeating(getText(mEditRAHeating));
        mLccStep3Data.setOffCooling(getText(mEditOffCooling));
        mLccStep3Data.setOffHeating(getText(mEditOffHeating));

        mLccStep3Model.setLiveData(mLccStep3Data);
    }

    @Override
    public void addNextBtnListener(List<onNextBtnListener> onNextBtnListeners) {
        // The same listener instance is reused, so the contains check keeps repeated calls from
        // registering it twice.
        if(!onNextBtnListeners.contains(mOnNextBtnListener)) {
            onNextBtnListeners.add(mOnNextBtnListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //Display temperature unit
        mUnit = LccUnit.C(mContext);
        ((TextView)mOACooling.findViewById(R.id.common_unit)).setText(mUnit);
        ((TextView)mOAHeating.findViewById(R.id.common_unit)).setText(mUnit);
        ((TextView)mRACooling.findViewById(R.id.common_unit)).setText(mUnit);
        ((TextView)mRAHeating.findViewById(R.id.common_unit)).setText(mUnit);
        ((TextView)mOffCooling.findViewById(R.id.common_unit)).setText(mUnit);
        ((TextView)mOffHeating.findViewById(R.id.common_unit)).setText(mUnit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_step_3, container, false);
        mContext = getContext();

        // The database is opened here because the weather lookup below needs it before any field
        // is filled.
        mLccDBManager = new LccDBManager(mContext);
        mLccDBManager.openDB();

        // Providers scoped to the activity return the same model instances to every fragment of
        // that activity, which is how this step reads step 1 and step 2 data.
        mLccStep1Model = new ViewModelProvider(requireActivity()).get(LccStep1Model.class);
        mLccStep2Model = new ViewModelProvider(requireActivity()).get(LccStep2Model.class);
        mLccStep3Model = new ViewModelProvider(requireActivity()).get(LccStep3Model.class);

        //Line Graph
        mLineChart = v.findViewById(R.id.lcc_line_graph);
        // Shown whenever drawGraph clears the chart, for example when the entered temperatures
        // fail validation.
        mLineChart.setNoDataText(getString(R.string.msg_graph_warning));
        mLineChart.setNoDataTextColor(Color.RED);

        mTextWatcherListener = new TextWatcherListener();

        mSwitch = (Switch) v.findViewById(R.id.setting_switch);
        mSwitch.setOnCheckedChangeListener(new SwitchListener());

        mDetailSettingLayout = (LinearLayout) v.findViewById(R.id.oa_off_temp_layout);

        mUnit = LccUnit.C(mContext);

        //Get City Code for add OA Tempeartures
        mLccStep1Data = (LccStep1Data) mLccStep1Model.getLiveData().getValue();
        // Without step 1 data mCityCode keeps its previous value, null on first creation, and that
        // value goes to the weather lookup unchanged.
        if(mLccStep1Data != null) {
            mCityCode = mLccStep1Data.getCityCode();
        }

        mMinMaxTemp = mLccDBManager.getMinMaxWeatherDataByCityCode(mCityCode);
        //Convert outdoor temperatures to Fahrenheit
        if(LccUnit.C(mContext).equals(getString(R.string.title_unit_temp_sub2))) {
            for (int i = 0; i < mMinMaxTemp.length; i++) {
                mMinMaxTemp[i] = LccUnit.convertCtoF(mMinMaxTemp[i]);
            }
        }

        // This only runs when a snapshot already exists from an earlier setLiveData call; the
        // field is null on first creation. String.valueOf on a double gives text such as "35.0".
        if(mLccStep3Data != null) {
            mLccStep3Data.setOaCooling(String.valueOf(mMinMaxTemp[1]));
            mLccStep3Data.setOaHeating(String.valueOf(mMinMaxTemp[0]));
        }

        //Set default Text for RA/OFF Heat/Cool Temperature
        if(LccUnit.C(mContext).equals(getString(R.string.title_unit_temp_sub2))){
            mDefaultRACooling = getString(R.string.default_ra_cool_fahrenheit);
            mDefaultRAHeating = getString(R.string.default_ra_heat_fahrenheit);

            mDefaultOffCooling = getString(R.string.default_off_cool_fahrenheit);
            mDefaultOffHeating = getString(R.string.default_off_heat_fahrenheit);

        }else {
            mDefaultRACooling = getString(R.string.default_ra_cool_celsius);
            mDefaultRAHeating = getString(R.string.default_ra_heat_celsius);

            mDefaultOffCooling = getString(R.string.default_off_cool_celsius);
            mDefaultOffHeating = getString(R.string.default_off_heat_celsius);
        }

        //OA Cooling & temperature with Layout
        mOACooling = v.findViewById(R.id.oa_cooling);
        ((TextView)mOACooling.findViewById(R.id.common_title)).setText(R.string.period_cool_title);
        // Each included row layout has its own common_edit2, so the lookup is made inside that
        // row's view.
        mEditOACooling = mOACooling.findViewById(R.id.common_edit2);
        // Text is set before the watcher is attached, so filling the field here does not trigger a
        // redraw; the single initial draw is the drawGraph(true) call at the end of onCreateView.
        mEditOACooling.setText(String.valueOf(mMinMaxTemp[1]));
        // Signed decimal input lets the field briefly hold only "-" or ".", which the watcher and
        // getText treat as empty.
        mEditOACooling.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        mEditOACooling.addTextChangedListener(mTextWatcherListener);//Add Graph Draw Listener
        //OA Heating with Layout
        mOAHeating = v.findViewById(R.id.oa_heating);
        ((TextView)mOAHeating.findViewById(R.id.common_title)).setText(R.string.period_heat_title);
        mEditOAHeating = mOAHeating.findViewById(R.id.common_edit2);
        mEditOAHeating.setText(String.valueOf(mMinMaxTemp[0]));
        mEditOAHeating.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        mEditOAHeating.addTextChangedListener(mTextWatcherListener);//Add Graph Draw Listener

        //RA Cooling with Layout
        mRACooling = v.findViewById(R.id.ra_cooling);
        ((TextView)mRACooling.findViewById(R.id.common_title)).setText(R.string.period_cool_title);
        // The RA fields get no text watcher because drawGraph reads only the OA and Off values.
        mEditRACooling = mRACooling.findViewById(R.id.common_edit2);
        mEditRACooling.setText(mDefaultRACooling);
        mEditRACooling.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

        //RA Heating with Layout
        mRAHeating = v.findViewById(R.id.ra_heating);
        ((TextView)mRAHeating.findViewById(R.id.common_title)).setText(R.string.period_heat_title);
        mEditRAHeating = mRAHeating.findViewById(R.id.common_edit2);
        mEditRAHeating.setText(mDefaultRAHeating);
        mEditRAHeating.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

        //OFF Cooling with Layout
        mOffCooling = v.findViewById(R.id.off_cooling);
        ((TextView)mOffCooling.findViewById(R.id.common_title)).setText(R.string.period_cool_title);
        mEditOffCooling = mOffCooling.findViewById(R.id.common_edit2);
        mEditOffCooling.setText(mDefaultOffCooling);
        mEditOffCooling.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        mEditOffCooling.addTextChangedListener(mTextWatcherListener);//Add Graph Draw Listener

        //OFF Heating with Layout
        mOffHeating = v.findViewById(R.id.off_heating);
        ((TextView)mOffHeating.findViewById(R.id.common_title)).setText(R.string.period_heat_title);
        mEditOffHeating = mOffHeating.findViewById(R.id.common_edit2);
        mEditOffHeating.setText(mDefaultOffHeating);
        mEditOffHeating.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        mEditOffHeating.addTextChangedListener(mTextWatcherListener);//Add Graph Draw Listener

        mLccStep2Data = (LccStep2Data) mLccStep2Model.getLiveData().getValue();
        if(mLccStep2Data != null) {
            mOperationMode = mLccStep2Data.getOperationMode();
            // An empty load string leaves the field unchanged (0 on first creation) rather than
            // being parsed.
            if(!mLccStep2Data.getCoolLoad().equals("")) {
                mCoolLoad = Float.parseFloat(mLccStep2Data.getCoolLoad());
            }

            if(!mLccStep2Data.getHeatLoad().equals("")) {
                mHeatLoad = Float.parseFloat(mLccStep2Data.getHeatLoad());
            }
        }

        // The observer copies model values into the fields only after this fragment has built its
        // own snapshot. Each setText on a watched field fires afterTextChanged and therefore
        // another redraw.
        mLccStep3Model.getLiveData().observe(getViewLifecycleOwner(), liveData -> {
            if(mLccStep3Data != null) {
                mLccStep3Data = (LccStep3Data) liveData;
                mEditOACooling.setText(mLccStep3Data.getOaCooling());
                mEditOAHeating.setText(mLccStep3Data.getOaHeating());
                mEditRACooling.setText(mLccStep3Data.getRaCooling());
                mEditRAHeating.setText(mLccStep3Data.getRaHeating());
                mEditOffCooling.setText(mLccStep3Data.getOffCooling());
                mEditOffHeating.setText(mLccStep3Data.getOffHeating());
            }
        });
        // Drawn once after all fields and loads are in place, so the chart matches the seeded
        // values.
        drawGraph(true);
        // Reports step number 3 to the listener inherited from StepFragment.
        onCreateViewListener.onSuccess(3);
        return v;
    }

    private String getText(EditText editText) {
        String editVal = editText.getText().toString();
        // Example: a field holding "-" is rewritten to "0", and "0" is returned. On a watched
        // field that setText also redraws the chart.
        if(editVal.length() == 0 || editVal.equals("-") || editVal.equals(".") || editVal.equals(",")){
            editText.setText("0");
            editVal = "0";
        }
        return editVal;
    }

    /**
     * Passing false, or failing parsing or validation, clears the chart. Otherwise the chart gets
     * two data sets plotted on evenly spaced x indices, not on temperatures, and each index is
     * labelled by mXAxisLabel.
     */
    private void drawGraph(boolean isDataChanged) {

        if (isDataChanged) {

            // This mutates the shared load fields, so after one redraw in mode 1 the cooling load
            // stays 0 until onCreateView parses it again.
            if(mOperationMode == 1) {
                mCoolLoad = 0;
            } else if(mOperationMode == 0) {
                mHeatLoad = 0;
            }

            float OA_COOL, OA_HEAT, OFF_COOL, OFF_HEAT;
            // Any field that is not a valid float, such as "1-2", clears the chart and returns
            // before validation.
            try {
                OA_COOL = Float.parseFloat(mEditOACooling.getText().toString());
                OA_HEAT = Float.parseFloat(mEditOAHeating.getText().toString());

                OFF_COOL = Float.parseFloat(mEditOffCooling.getText().toString());
                OFF_HEAT = Float.parseFloat(mEditOffHeating.getText().toString());
            } catch (NumberFormatException e) {
                mLineChart.clear();
                mLineChart.invalidate(); //refresh
                return;
            }


            // Valid input needs OA cooling above OA heating and both Off temperatures strictly
            // between them. Example: OA heat -10, Off heat 15, Off cool 20, OA cool 35 passes; Off
            // cool 35 fails because it is not below OA cool.
            boolean isValidOA = (OA_COOL > OA_HEAT) ? true : false;
            boolean isValidOff = (OFF_COOL > OA_HEAT) && (OFF_COOL < OA_COOL) && (OFF_HEAT > OA_HEAT) && (OFF_HEAT< OA_COOL) ? true : false;

            if(isValidOA && isValidOff) {
                mXAxisLabel.clear();
                float[][] yValue;
                // Equal Off temperatures give three points: heating load falls from mHeatLoad at
                // OA heat to 0 at the shared Off value, and cooling load rises from 0 there to
                // mCoolLoad at OA cool.
                if (OFF_COOL == OFF_HEAT) {
                    yValue = new float[2][3];
                    mXAxisLabel.add(String.valueOf(OA_HEAT));
                    mXAxisLabel.add(String.valueOf(OFF_HEAT));
                    mXAxisLabel.add(String.valueOf(OA_COOL));

                    yValue[0][0] = 0.0f;
                    yValue[0][1] = 0.0f;
                    yValue[0][2] = mCoolLoad;

                    yValue[1][0] = mHeatLoad;
                    yValue[1][1] = 0.0f;
                    yValue[1][2] = 0.0f;

                } else if (OFF_COOL > OFF_HEAT) {
                    yValue = new float[2][4];

                    mXAxisLabel.add(String.valueOf(OA_HEAT));
                    mXAxisLabel.add(String.valueOf(OFF_HEAT));
                    mXAxisLabel.add(String.valueOf(OFF_COOL));
                    mXAxisLabel.add(String.valueOf(OA_COOL));

                    yValue[0][0] = 0.0f;
                    yValue[0][1] = 0.0f;
                    yValue[0][2] = 0.0f;
                    yValue[0][3] = mCoolLoad;

                    yValue[1][0] = mHeatLoad;
                    yValue[1][1] = 0.0f;
                    yValue[1][2] = 0.0f;
                    yValue[1][3] = 0.0f;

                } else {
                    yValue = new float[2][4];
                    mXAxisLabel.add(String.valueOf(OA_HEAT));
                    mXAxisLabel.add(String.valueOf(OFF_COOL));
                    mXAxisLabel.add(String.valueOf(OFF_HEAT));
                    mXAxisLabel.add(String.valueOf(OA_COOL));

                    yValue[0][0] = 0.0f;
                    yValue[0][1] = 0.0f;
                    yValue[0][2] = (float) (mCoolLoad / 2);
                    yValue[0][3] = mCoolLoad;

                    yValue[1][0] = mHeatLoad;
                    yValue[1][1] = (float) (mHeatLoad / 2);
                    yValue[1][2] = 0.0f;
                    yValue[1][3] = 0.0f;

                }

                String[] label = {"Cooling Load", "Heating Load"};

                XAxis xAxis = mLineChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setTextColor(getResources().getColor(R.color.main_title_color));
                xAxis.setDrawLabels(true);
                // Granularity 1 keeps labels on whole indices, so each one maps to an entry of
                // mXAxisLabel.
                xAxis.setGranularity(1f);
                xAxis.setTextSize(12f);
                xAxis.setLabelCount(10);
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        // The cast truncates the axis value to an index; any index past the label
                        // list prints "0" instead of throwing.
                        int convertVal = (int)value;
                        if(convertVal < mXAxisLabel.size()) {
                            return mXAxisLabel.get(convertVal) + mUnit;
                        }
                        return "0";
                    }
                });

                YAxis leftAxis = mLineChart.getAxisLeft();
                leftAxis.setTextColor(getResources().getColor(R.color.main_title_color));
                leftAxis.setDrawGridLines(false);
                // Fixing the minimum at 0 keeps the zero segments of both lines on the bottom
                // edge.
                leftAxis.setAxisMinimum(0f);

                YAxis rightAxis = mLineChart.getAxisRight();
                rightAxis.setDrawLabels(false);
                rightAxis.setDrawAxisLine(false);
                rightAxis.setDrawGridLines(false);

                Description description = new Description();
                description.setText("");

                Legend legend = mLineChart.getLegend();
                legend.setDrawInside(false);
                legend.setFormSize(10f);
                legend.setXEntrySpace(6f);
                legend.setTextSize(11f);
                legend.setFormLineWidth(5f);
                legend.setEnabled(true);

                // Drawables are ordered like PAYBACK_LINE_GRAPH_COLORS: blue fill for cooling and
                // red for heating.
                Drawable[] gradientDrawables = {ContextCompat.getDrawable(getActivity(), R.drawable.fade_blue),
                        ContextCompat.getDrawable(getActivity(), R.drawable.fade_red)};

                ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
                for (int row = 0; row < 2; row++) {
                    ArrayList<Entry> entries = new ArrayList<>();
                    // x is the column index, so the entries line up with the labels added above
                    // for the same case.
                    for (int col = 0; col < yValue[row].length; col++) {
                        entries.add(new Entry(col, yValue[row][col]));
                    }

                    LineDataSet lineDataSet = new LineDataSet(entries, label[row]);
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawCircleHole(false);
                    lineDataSet.setDrawValues(false);
                    lineDataSet.setValueTextSize(12f);
                    lineDataSet.setFormLineWidth(12f);
                    lineDataSet.setColor(PAYBACK_LINE_GRAPH_COLORS[row]);
                    lineDataSet.setCircleColor(PAYBACK_LINE_GRAPH_COLORS[row]);
                    lineDataSet.setFillDrawable(gradientDrawables[row]);
                    lineDataSet.setDrawFilled(true);

                    lineDataSets.add(lineDataSet);
                }
                LineData lineChartData = new LineData(lineDataSets);
                lineChartData.setValueTextSize(12f);
                mLineChart.setExtraOffsets(10f, 0f,20f,0);
                // Touch is disabled, so the chart is display-only and cannot be panned or zoomed.
                mLineChart.setTouchEnabled(false);
                mLineChart.setDoubleTapToZoomEnabled(false);
                mLineChart.setDrawGridBackground(false);
                mLineChart.setDescription(description);
                // The animation restarts on every successful redraw, which includes each keystroke
                // in a watched field.
                mLineChart.animateY(2500);
                mLineChart.setData(lineChartData);
            } else {
                mLineChart.clear();
            }
        } else {
            mLineChart.clear();
        }
        mLineChart.invalidate(); //refresh
    }

    public class TextWatcherListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same partial-input test as getText, but it only clears the chart and leaves the text
            // alone, so typing can continue from "-" or ".".
            if(s.toString().length() == 0 || s.toString().equals("-") || s.toString().equals(".") || s.toString().equals(",")){
                drawGraph(false);
            }else{
                drawGraph(true);
            }
        }
    }

    /**
     * Only shows or hides the OA/Off layout; hidden fields keep their values and still feed
     * drawGraph and setLiveData.
     */
    public class SwitchListener implements CompoundButton.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if(isChecked) {
                mDetailSettingLayout.setVisibility(View.VISIBLE);
            } else {
                mDetailSettingLayout.setVisibility(View.GONE);
            }
        }
    }
}
