/*
 * Runs one step of a multi-step flow, where a switch chooses between default cooling and heating
 * periods and custom ones picked in two period dialogs. The chosen period data and per-period
 * boolean arrays live in fields, refreshed from the dialogs when a dialog is confirmed or the
 * switch flips. setLiveData packs them into a new LccStep4Data and pushes it to an activity-scoped
 * view model on next, previous and step clicks and on dialog confirmation. The view model's live
 * data feeds the saved mode back into the switch, and Config decides which period buttons are
 * enabled.
 */
package com.lg.smartinverterpayback.lcc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.lcc.data.LccPeriodData;
import com.lg.smartinverterpayback.lcc.data.LccStep4Data;
import com.lg.smartinverterpayback.lcc.fragment.dialog.LccPeriodDialog;
import com.lg.smartinverterpayback.lcc.model.LccStep4Model;
import com.lg.smartinverterpayback.lcc.setting.dialog.LccBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class Step4Fragment extends StepFragment {
    private static final String TAG = Step4Fragment.class.getSimpleName();

    /**
     * Set in onCreateView and used afterwards for the dialogs, toasts, Config lookups and colour
     * resources.
     */
    private Context mContext;

    private Switch mPeriodSwitch;
    private LinearLayout mPeriodButtonLayout;
    private Button mCoolingBtn;
    private Button mHeatingBtn;

    private LccPeriodDialog mCoolingPeriodDialog;
    private LccPeriodDialog mHeatingPeriodDialog;
    private LccPeriodData mCoolingPeriodData;
    private LccPeriodData mHeatingPeriodData;
    private ArrayList<boolean[]> mCoolingPeriodArrayList;
    private ArrayList<boolean[]> mHeatingPeriodArrayList;

    /**
     * Mirrors the switch: false means default periods, true means the values chosen in the
     * dialogs.
     */
    private boolean mIsManualMode = false;
    /**
     * Null until setLiveData first runs on this instance, so onCreateView and the live-data
     * observer use it to tell first creation from view recreation.
     */
    private LccStep4Data mLccStep4Data;
    private LccStep4Model mLccStep4Model;

    public static Step4Fragment newInstance() {
        Bundle args = new Bundle();
        Step4Fragment fragment = new Step4Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a new LccStep4Data on each call from the current fields rather than editing the
     * previous one, then hands it to the view model.
     */
    private void setLiveData() {
        mLccStep4Data = new LccStep4Data();
        mLccStep4Data.setMode(mIsManualMode);
        mLccStep4Data.setCoolingPeriodData(mCoolingPeriodData);
        mLccStep4Data.setHeatingPeriodData(mHeatingPeriodData);
        mLccStep4Data.setCoolingPeriodArrayList(mCoolingPeriodArrayList);
        mLccStep4Data.setHeatingPeriodArrayList(mHeatingPeriodArrayList);
        mLccStep4Model.setLiveData(mLccStep4Data);
    }

    @Override
    public void addNextBtnListener(List<onNextBtnListener> onNextBtnListenerList) {
        // The contains check keeps a repeated call from registering the same listener twice, which
        // would run setLiveData more than once per click.
        if (!onNextBtnListenerList.contains(mOnNextBtnListener)) {
            onNextBtnListenerList.add(mOnNextBtnListener);
        }
    }

    /**
     * All three callbacks ignore the index and only snapshot the current state, so leaving this
     * step in any direction saves it.
     */
    protected onNextBtnListener mOnNextBtnListener = new onNextBtnListener() {
        @Override
        public void onNextClick(int index) {
            setLiveData();
        }

        @Override
        public void onPrevClick(int index) {
            setLiveData();
        }

        @Override
        public void onStepClick(int index) {
            setLiveData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_step_4, container, false);
        mContext = getContext();

        // Scoping to the activity lets this model outlive the fragment's view and be shared with
        // anything else in the same activity.
        mLccStep4Model = new ViewModelProvider(requireActivity()).get(LccStep4Model.class);

        mPeriodSwitch = v.findViewById(R.id.periodSwitch);
        mPeriodSwitch.setOnCheckedChangeListener(new PeriodSwitchListener());
        mPeriodButtonLayout = v.findViewById(R.id.period_btn_layout);

        mCoolingBtn = v.findViewById(R.id.cooling_btn);
        mHeatingBtn = v.findViewById(R.id.heating_btn);
        // These lambdas read the dialog fields only when clicked, after the dialogs below have
        // been created.
        mCoolingBtn.setOnClickListener(view -> {
            mCoolingPeriodDialog.show();
        });
        mHeatingBtn.setOnClickListener(view -> {
            mHeatingPeriodDialog.show();
        });

        // Both dialogs share one click listener, which is why onOk reads back from both of them.
        mCoolingPeriodDialog = new LccPeriodDialog(mContext, mDialogClickListener, 0);
        mHeatingPeriodDialog = new LccPeriodDialog(mContext, mDialogClickListener, 1);

        mCoolingPeriodData = new LccPeriodData();
        mHeatingPeriodData = new LccPeriodData();

        // On first creation the defaults are used; if the fragment instance already saved a
        // snapshot, its periods and arrays are loaded back into the fields and dialogs.
        if (mLccStep4Data == null) {
            mCoolingPeriodData.setDefault();
            mHeatingPeriodData.setDefault();
            mCoolingPeriodArrayList = mCoolingPeriodDialog.getDefaultPeriodArray();
            mHeatingPeriodArrayList = mHeatingPeriodDialog.getDefaultPeriodArray();
        } else {
            mCoolingPeriodData = mLccStep4Data.getCoolingPeriodData();
            mHeatingPeriodData = mLccStep4Data.getHeatingPeriodData();
            mCoolingPeriodArrayList = mLccStep4Data.getCoolingPeriodArrayList();
            mHeatingPeriodArrayList = mLccStep4Data.getHeatingPeriodArrayList();
            mCoolingPeriodDialog.setPeriodArray(mLccStep4Data.getCoolingPeriodArrayList());
            mHeatingPeriodDialog.setPeriodArray(mLccStep4Data.getHeatingPeriodArrayList());
        }

        // Items are applied only after a snapshot exists. setChecked notifies PeriodSwitchListener
        // only when the checked state actually changes, and that listener then recomputes the
        // period fields.
        mLccStep4Model.getLiveData().observe(getViewLifecycleOwner(), item -> {
            if (mLccStep4Data != null) {
                mLccStep4Data = (LccStep4Data) item;
                mIsManualMode = mLccStep4Data.getMode();
                mPeriodSwitch.setChecked(mIsManualMode);
            }
        });

        // Reports step number 4 to the listener inherited from StepFragment once the view is
        // built.
        onCreateViewListener.onSuccess(4);
        return v;
    }

    private LccBaseDialog.DialogClickListener mDialogClickListener = new LccBaseDialog.DialogClickListener() {
        @Override
        public void onOk() {
            // Either dialog's OK refreshes both period sets, because the listener cannot tell
            // which dialog fired, and the result is published at once instead of waiting for
            // navigation.
            Toast.makeText(mContext, mContext.getString(R.string.period_set_toast), Toast.LENGTH_SHORT).show();
            mCoolingPeriodData = mCoolingPeriodDialog.getPeriod();
            mHeatingPeriodData = mHeatingPeriodDialog.getPeriod();
            mCoolingPeriodArrayList = mCoolingPeriodDialog.getPeriodArray();
            mHeatingPeriodArrayList = mHeatingPeriodDialog.getPeriodArray();
            setLiveData();
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Off resets the existing period objects in place and takes the dialogs' default arrays. On
     * hides nothing and adopts whatever the dialogs currently hold.
     */
    class PeriodSwitchListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            mIsManualMode = b;
            if (!b) {
                mPeriodButtonLayout.setVisibility(View.GONE);
                mCoolingPeriodData.setDefault();
                mHeatingPeriodData.setDefault();
                mCoolingPeriodArrayList = mCoolingPeriodDialog.getDefaultPeriodArray();
                mHeatingPeriodArrayList = mHeatingPeriodDialog.getDefaultPeriodArray();
            } else {
                mPeriodButtonLayout.setVisibility(View.VISIBLE);
                mCoolingPeriodData = mCoolingPeriodDialog.getPeriod();
                mHeatingPeriodData = mHeatingPeriodDialog.getPeriod();
                mCoolingPeriodArrayList = mCoolingPeriodDialog.getPeriodArray();
                mHeatingPeriodArrayList = mHeatingPeriodDialog.getPeriodArray();
            }
            // Runs on every toggle, so the button state follows the current operation mode each
            // time the switch changes.
            setButtonStatus();
        }
    }

    /**
     * Each branch sets enabled state, background and text colour together. For example, mode 0
     * gives a live cooling button with the cool drawable and cooling colour, and a disabled
     * heating button with the dimmed drawable and dim text.
     */
    private void setButtonStatus() {
        // Read on every call, so a mode saved elsewhere takes effect on the next toggle.
        int mode = Config.getInt("LCC_OPERATION_MODE", mContext);

        // Mode 1 enables only the heating button, mode 0 only the cooling button, any other both
        if (mode == 1) {
            mHeatingBtn.setEnabled(true);
            mHeatingBtn.setBackgroundResource(R.drawable.btn_period_n_heat);
            mHeatingBtn.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mCoolingBtn.setEnabled(false);
            mCoolingBtn.setBackgroundResource(R.drawable.btn_period_d);
            mCoolingBtn.setTextColor(mContext.getResources().getColor(R.color.dim_text_color));
        } else if (mode == 0) {
            mHeatingBtn.setEnabled(false);
            mHeatingBtn.setBackgroundResource(R.drawable.btn_period_d);
            mHeatingBtn.setTextColor(mContext.getResources().getColor(R.color.dim_text_color));
            mCoolingBtn.setEnabled(true);
            mCoolingBtn.setBackgroundResource(R.drawable.btn_period_n_cool);
            mCoolingBtn.setTextColor(mContext.getResources().getColor(R.color.cooling_color));
        } else {
            mHeatingBtn.setEnabled(true);
            mHeatingBtn.setBackgroundResource(R.drawable.btn_period_n_heat);
            mHeatingBtn.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mCoolingBtn.setEnabled(true);
            mCoolingBtn.setBackgroundResource(R.drawable.btn_period_n_cool);
            mCoolingBtn.setTextColor(mContext.getResources().getColor(R.color.cooling_color));
        }
    }
}
