/*
 * Collects the second step of a life-cycle-cost wizard: the operation mode (cool only, heat only
 * or both) and the cooling and heating loads, typed either directly or worked out as area times
 * unit load. The two radio groups set mOperationMode and mInputLoadMode and decide which load rows
 * are shown. Text watchers on the area fields recompute the load fields. Every wizard navigation
 * callback calls setLiveData, which packs the current state into a new LccStep2Data and pushes it
 * into the activity-scoped LccStep2Model. An observer on that model writes saved values back into
 * the widgets.
 */
package com.lg.smartinverterpayback.lcc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.lcc.data.LccStep1Data;
import com.lg.smartinverterpayback.lcc.data.LccStep2Data;
import com.lg.smartinverterpayback.lcc.model.LccStep1Model;
import com.lg.smartinverterpayback.lcc.model.LccStep2Model;
import com.lg.smartinverterpayback.lcc.util.LccUnit;

import java.util.List;

/**
 * The fragment reads the Step 1 view model and owns the Step 2 view model, both scoped to the
 * hosting activity so the other wizard steps share the same instances.
 */
public class Step2Fragment extends StepFragment {

    private static final String TAG = "Step2Fragment";

    private View mModeRadioView;

    private RadioGroup mLoadRadioGroup;
    private RadioButton mLoadType1, mLoadType2;
    private View mLoadRadioView;

    private RadioGroup mModeRadioGroup;
    private RadioButton mModeType1, mModeType2, mModeType3;
    /**
     * Operation mode code: 0 is cool only, 1 is heat only and 2 is cool and heat, matching the
     * checks in mModeChangeListener.
     */
    private int mOperationMode;
    /**
     * Load input code: 0 means loads are typed directly, 1 means they are derived from area times
     * unit load.
     */
    private int mInputLoadMode;

    private View mCoolLoadView, mHeatLoadView;
    private View mUnitLoadView, mByAreaSub1, mByAreaSub2, mByAreaSub3;
    /**
     * Both flags start false and are set only by mModeChangeListener; setLoadViewVisible reads
     * them to show the cooling and heating rows.
     */
    private boolean mHeatVisible, mCoolVisible;

    private EditText mCoolLoadEdit, mHeatLoadEdit;
    private EditText mEditArea, mEditAreaCool, mEditAreaHeat;

    private LccStep1Data mLccStep1Data;
    private LccStep2Data mLccStep2Data;
    private LccStep1Model mLccStep1Model;
    private LccStep2Model mLccStep2Model;

    /**
     * One watcher instance is shared by the three area fields, so an edit to any of them triggers
     * the same recalculation.
     */
    private LoadTextWatcherListener mLoadTextWatcherListener;

    /**
     * The arguments bundle is empty; the fragment takes all of its state from the shared view
     * models instead.
     */
    public static Step2Fragment newInstance() {
        Bundle args = new Bundle();
        Step2Fragment fragment = new Step2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    public Step2Fragment() {
        // Required empty public constructor
    }

    /**
     * All three navigation events (next, step jump and previous) save the current inputs in the
     * same way, so leaving the step in any direction keeps what the user entered.
     */
    protected onNextBtnListener mOnNextBtnListener = new onNextBtnListener() {
        @Override
        public void onNextClick(int i) {
            Log.d(TAG, "Step2Fragment onNextClick " + i + " click");
            setLiveData();
        }

        @Override
        public void onStepClick(int i) {
            Log.d(TAG, "Step2Fragment " + i + " onStepClick");
            setLiveData();
        }

        @Override
        public void onPrevClick(int i) {
            Log.d(TAG, "Step2Fragment onPrevClick " + i + " click");
            setLiveData();
        }
    };

    /**
     * A new data object is built on each call rather than changing the observed one. The load and
     * unit fields are stored as raw text, so an empty field is saved as an empty string and not as
     * zero.
     */
    private void setLiveData() {
        mLccStep2Data = new LccStep2Data();
        mLccStep2Data.setOperationMode(mOperationMode);
        mLccStep2Data.setInputLoadType(mInputLoadMode);
        mLccStep2Data.setCoolLoad(mCoolLoadEdit.getText().toString());
        mLccStep2Data.setHeatLoad(mHeatLoadEdit.getText().toString());
        mLccStep2Data.setArea(mEditArea.getText().toString());
        mLccStep2Data.setCoolUnit(mEditAreaCool.getText().toString());
        mLccStep2Data.setHeatUnit(mEditAreaHeat.getText().toString());
        mLccStep2Model.setLiveData(mLccStep2Data);
    }

    @Override
    public void addNextBtnListener(List<onNextBtnListener> list) {
        // The contains check keeps the listener from being registered twice when the view is
        // created again, which would otherwise save the data twice per click.
        if(!list.contains(mOnNextBtnListener)) list.add(mOnNextBtnListener);
    }

    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(TAG, "onCreateView2");

        View view = inflater.inflate(R.layout.fragment_step_2, container, false);
        // Step 1 data must already be published in the shared model, because its country code is
        // read below to decide whether the load-type radio is shown.
        mLccStep1Model = new ViewModelProvider(requireActivity()).get(LccStep1Model.class);
        mLccStep1Data = (LccStep1Data) mLccStep1Model.getLiveData().getValue();
        mLccStep2Model = new ViewModelProvider(requireActivity()).get(LccStep2Model.class);

        // ====select mode====
        View titleStep = view.findViewById(R.id.step_2_title);
        ((TextView) titleStep.findViewById(R.id.title)).setText(R.string.title_step_2);

        mModeRadioView = view.findViewById(R.id.step_02_mode_radio);
        mModeRadioGroup = mModeRadioView.findViewById(R.id.modeRadioGroup);
        mModeType1 = mModeRadioView.findViewById(R.id.cool_only);
        mModeType2 = mModeRadioView.findViewById(R.id.heat_only);
        mModeType3 = mModeRadioView.findViewById(R.id.cool_heat);
        mModeType1.setText(R.string.lcc_title_mode_1);
        mModeType2.setText(R.string.lcc_title_mode_2);
        mModeType3.setText(R.string.lcc_title_mode_3);
        // The listener is attached before the default radio button is checked, so that check fires
        // it and sets mCoolVisible and mHeatVisible; with the order reversed, both flags would
        // stay false and no load rows would appear.
        mModeRadioGroup.setOnCheckedChangeListener(mModeChangeListener);

        // mLccStep2Data is set only by setLiveData or by the observer, so on a fresh view it is
        // null and mode 2 (cool and heat) is chosen as the default.
        if (mLccStep2Data == null) {
            mOperationMode = 2;
            mModeType1.setChecked(mOperationMode == 0);
            mModeType2.setChecked(mOperationMode == 1);
            mModeType3.setChecked(mOperationMode == 2);
        }

        mLoadRadioView = view.findViewById(R.id.step_02_load_radio);
        // The group is hidden when LccUnit.isStateCountry is true for the Step 1 country, but it
        // still receives its default check below, so mInputLoadMode stays 0 (direct entry) in that
        // case.
        mLoadRadioView.setVisibility(LccUnit.isStateCountry(mLccStep1Data.getCountryCode()) ? View.GONE : View.VISIBLE);
        ((TextView) mLoadRadioView.findViewById(R.id.title_radio)).setText(R.string.title_load_type);
        mLoadRadioGroup = mLoadRadioView.findViewById(R.id.radioGroup);
        mLoadType1 = mLoadRadioView.findViewById(R.id.direct);
        mLoadType2 = mLoadRadioView.findViewById(R.id.unit);
        mLoadType1.setText(R.string.title_yes);
        mLoadType2.setText(R.string.title_no);

        // As with the mode group, the listener is attached before setChecked so the default choice
        // runs the enable and visibility logic in mInputLoadListener.
        mLoadRadioGroup.setOnCheckedChangeListener(mInputLoadListener);
        if (mLccStep2Data == null) {
            mInputLoadMode = 0;
            mLoadType1.setChecked(mInputLoadMode == 0);
            mLoadType2.setChecked(mInputLoadMode == 1);
        }

        // ====load layout====
        mCoolLoadView = view.findViewById(R.id.cool_load);
        mHeatLoadView = view.findViewById(R.id.heat_load);

        mUnitLoadView = view.findViewById(R.id.unit_load_area);
        mByAreaSub1 = mUnitLoadView.findViewById(R.id.area_edit1);
        mByAreaSub2 = mUnitLoadView.findViewById(R.id.area_edit2);
        mByAreaSub3 = mUnitLoadView.findViewById(R.id.area_edit3);
        // The shared area layout has six rows; only the first three (area, cooling unit load,
        // heating unit load) are used here.
        mUnitLoadView.findViewById(R.id.area_edit4).setVisibility(View.GONE);
        mUnitLoadView.findViewById(R.id.area_edit5).setVisibility(View.GONE);
        mUnitLoadView.findViewById(R.id.area_edit6).setVisibility(View.GONE);
        TextView mAreaTitle = mUnitLoadView.findViewById(R.id.area_title);

        mAreaTitle.setText(R.string.title_area_main);
        ((TextView) mByAreaSub1.findViewById(R.id.common_title)).setText(R.string.title_area);
        ((TextView) mByAreaSub2.findViewById(R.id.common_title)).setText(R.string.title_area_cool_load);
        ((TextView) mByAreaSub3.findViewById(R.id.common_title)).setText(R.string.title_area_heat_load);


        ((TextView) mByAreaSub1.findViewById(R.id.common_unit)).setText(LccUnit.unitArea(getActivity()));
        ((TextView) mByAreaSub2.findViewById(R.id.common_unit)).setText(LccUnit.coolUnitLoad(getActivity()));
        ((TextView) mByAreaSub3.findViewById(R.id.common_unit)).setText(LccUnit.heatUnitLoad(getActivity()));
        mEditArea = ((EditText) mByAreaSub1.findViewById(R.id.common_edit2));
        mEditAreaCool = ((EditText) mByAreaSub2.findViewById(R.id.common_edit2));
        mEditAreaHeat = ((EditText) mByAreaSub3.findViewById(R.id.common_edit2));

        ((TextView) mCoolLoadView.findViewById(R.id.common_title)).setText(R.string.title_cool_load);
        ((TextView) mHeatLoadView.findViewById(R.id.common_title)).setText(R.string.title_heat_load);

        ((TextView) mCoolLoadView.findViewById(R.id.common_unit)).setText(LccUnit.coolLoad(getActivity()));
        ((TextView) mHeatLoadView.findViewById(R.id.common_unit)).setText(LccUnit.heatLoad(getActivity()));

        mCoolLoadEdit = ((EditText) mCoolLoadView.findViewById(R.id.common_edit2));
        mHeatLoadEdit = ((EditText) mHeatLoadView.findViewById(R.id.common_edit2));


        // Only the area and unit-load fields get the watcher. The two load fields are written by
        // calculateLoadWithArea, so their setText calls do not start another recalculation.
        mLoadTextWatcherListener = new LoadTextWatcherListener(getActivity());
        mEditArea.addTextChangedListener(mLoadTextWatcherListener);
        mEditAreaCool.addTextChangedListener(mLoadTextWatcherListener);
        mEditAreaHeat.addTextChangedListener(mLoadTextWatcherListener);

        // The by-area block is shown only when the load input mode is 1.
        Util.showVisible(mUnitLoadView, mInputLoadMode == 1);
        // mCoolVisible and mHeatVisible have already been set by the mode listener firing during
        // the default check above.
        setLoadViewVisible();

        // Values are copied into the widgets only when mLccStep2Data is already non-null, that is,
        // after this fragment instance has saved data itself. Setting the area texts fires the
        // watcher, which recomputes the loads when in by-area mode.
        mLccStep2Model.getLiveData().observe(getViewLifecycleOwner(), values -> {
            if (mLccStep2Data != null) {
                mLccStep2Data = (LccStep2Data) values;
                mOperationMode = mLccStep2Data.getOperationMode();
                mModeType1.setChecked(mOperationMode == 0);
                mModeType2.setChecked(mOperationMode == 1);
                mModeType3.setChecked(mOperationMode == 2);

                mInputLoadMode = mLccStep2Data.getInputLoadType();
                mLoadType1.setChecked(mInputLoadMode == 0);
                mLoadType2.setChecked(mInputLoadMode == 1);

                mCoolLoadEdit.setText(mLccStep2Data.getCoolLoad());
                mHeatLoadEdit.setText(mLccStep2Data.getHeatLoad());
                mEditArea.setText(mLccStep2Data.getArea());
                mEditAreaCool.setText(mLccStep2Data.getCoolUnit());
                mEditAreaHeat.setText(mLccStep2Data.getHeatUnit());
            }
        });
        // Reports to the host that step 2 has finished building its view.
        onCreateViewListener.onSuccess(2);

        return view;
    }

    ///////////////////////////////////////////////////////////////////////////
    // set load
    ///////////////////////////////////////////////////////////////////////////

    private void setLoadViewVisible() {
        // The cooling load row and the cooling unit-load row follow the same flag, as do the two
        // heating rows. In cool-only mode (0), for example, both heating rows are hidden.
        Util.showVisible(mCoolLoadView, mCoolVisible);
        Util.showVisible(mHeatLoadView, mHeatVisible);
        Util.showVisible(mByAreaSub2, mCoolVisible);
        Util.showVisible(mByAreaSub3, mHeatVisible);
    }

    private void calculateLoadWithArea() {
        double area = Util.convertStringToDouble(mEditArea.getText().toString());
        // In direct mode (0) the typed loads are left untouched; only in by-area mode (1) are they
        // overwritten.
        if (mInputLoadMode == 0) return;
        double heatUnitLoad = Util.convertStringToDouble(mEditAreaHeat.getText().toString());
        double coolUnitLoad = Util.convertStringToDouble(mEditAreaCool.getText().toString());

        Log.d(TAG, "area :" + area);
        Log.d(TAG, "heatUnit :" + heatUnitLoad);
        Log.d(TAG, "coolUnit :" + coolUnitLoad);

        // Each load is the area times its unit load. For example, area 100 with a cooling unit
        // load of 0.15 gives a cooling load of 15.0; an unparsed field gives whatever
        // Util.convertStringToDouble returns.
        double heatLoad = area * heatUnitLoad;
        double coolLoad = area * coolUnitLoad;

        Log.d(TAG, "heatLoad :" + heatLoad);
        Log.d(TAG, "coolLoad :" + coolLoad);

        // String.valueOf on a double always includes a decimal part, so 15 is shown as "15.0".
        mHeatLoadEdit.setText(String.valueOf(heatLoad));
        mCoolLoadEdit.setText(String.valueOf(coolLoad));

    }

    ///////////////////////////////////////////////////////////////////////////
    // set Listeners
    ///////////////////////////////////////////////////////////////////////////

    private RadioGroup.OnCheckedChangeListener mModeChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // The listener is shared only in name; this guard ignores callbacks from any group
            // other than the mode group.
            if (radioGroup != mModeRadioGroup) return;
            if (i == R.id.cool_only) {
                mOperationMode = 0;
                mHeatVisible = false;
                mCoolVisible = true;
            } else if (i == R.id.heat_only) {
                mOperationMode = 1;
                mHeatVisible = true;
                mCoolVisible = false;
            } else if (i == R.id.cool_heat) {
                mOperationMode = 2;
                mHeatVisible = true;
                mCoolVisible = true;
            }
            setLoadViewVisible();
            Log.d(TAG, "Operation Mode :  " + mOperationMode);
            // Besides the in-memory field, the mode is stored through Config under the key
            // "LCC_OPERATION_MODE" each time it changes.
            Config.setInt("LCC_OPERATION_MODE", mOperationMode, getActivity());
        }
    };

    private RadioGroup.OnCheckedChangeListener mInputLoadListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // A checked id matching neither button leaves mInputLoadMode unchanged, but the views
            // and stored value below are still refreshed.
            if (i == R.id.direct) mInputLoadMode = 0;
            else if (i == R.id.unit) mInputLoadMode = 1;

            Util.showVisible(mUnitLoadView, mInputLoadMode == 1);
            // Util.setEnable gets true only in direct mode, so the load fields are editable there;
            // in by-area mode their values come from calculateLoadWithArea.
            Util.setEnable(getActivity(), mCoolLoadEdit, mInputLoadMode == 0);
            Util.setEnable(getActivity(), mHeatLoadEdit, mInputLoadMode == 0);

            setLoadViewVisible();
            Log.d(TAG, "InputLoad Mode :  " + mInputLoadMode);
            Config.setInt("LCC_INPUT_LOAD", mInputLoadMode, getActivity());
        }
    };

    /**
     * The context is kept from construction but is not read by any of the callbacks shown.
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
            // The calculation runs after every character typed in any of the three area fields,
            // using the current text of all three.
            calculateLoadWithArea();
        }
    }

}
