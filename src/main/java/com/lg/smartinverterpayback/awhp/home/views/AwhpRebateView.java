/*
 * Drives a rebate switch that toggles between a default mode and a manual mode. In default mode
 * the rebate is fixed at zero and the input field is disabled and hidden. In manual mode the field
 * is enabled and shown, and getRebate parses its text. initView must run before the switch
 * listener, getRebate or setRebateView touch any of the views.
 */
package com.lg.smartinverterpayback.awhp.home.views;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.settings.dialog.AwhpBaseDialog;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;

public class AwhpRebateView {
    private Context mContext;
    private Switch mRebateSwitch;

    private TextView mRebateTitleView;

    private EditText mRebateEditView;

    private LinearLayout mSwitchModeLayout;
    private LinearLayout layer_main_rebate;

    private double mRebate;
    /**
     * Starts true to match an unchecked switch. The listener flips it on every checked change
     * instead of reading isChecked, so it stays correct only while the two start in step.
     */
    private boolean mIsDefaultMode = true;

    private TextView mDefaultTextView;
    private TextView mManualTextView;

    private final int switchAbleColor = R.color.default_text_color;
    private final int switchDisableColor = R.color.dim_text_color;

    private static final String TAG = "AwhpRebateView";

    public AwhpRebateView(Context mContext) {
        // Zero until manual mode is entered, and reset to zero by every getRebate call made in
        // default mode.
        mRebate = 0f;
        this.mContext = mContext;
    }

    public void initView(View view) {
        mRebateTitleView = view.findViewById(R.id.rebate_title);
        // The title label is removed from the layout for as long as this view exists.
        mRebateTitleView.setVisibility(View.GONE);

        mRebateSwitch = view.findViewById(R.id.rebatedSwitch);
        mRebateSwitch.setOnCheckedChangeListener(new RebateSwitchListener());

        mSwitchModeLayout = view.findViewById(R.id.layer_switch_mode);
        layer_main_rebate = view.findViewById(R.id.layer_main_rebate);

        mDefaultTextView = view.findViewById(R.id.tx_standard_switch_mode);
        // The two mode labels start in the default-mode colours, the same pair the listener
        // applies when mIsDefaultMode becomes true.
        mDefaultTextView.setTextColor(mContext.getResources().getColor(switchAbleColor));

        mManualTextView = view.findViewById(R.id.tx_userinput_switch_mode);
        mManualTextView.setTextColor(mContext.getResources().getColor(switchDisableColor));

        // The default-mode label shows the not-available string and the manual label the available
        // string.
        mDefaultTextView.setText(mContext.getString(R.string.title_not_available));
        mManualTextView.setText(mContext.getString(R.string.title_available));

        mRebateEditView = view.findViewById(R.id.common_edit2);
        // Disabled at start because mIsDefaultMode begins true. Only the listener enables it.
        mRebateEditView.setEnabled(false);
    }

    /**
     * Returns 0 in default mode; otherwise re-parses the edit text on every call. The
     * cached mRebate is overwritten each time.
     */
    public double getRebate() {
        if (mIsDefaultMode) {
            mRebate = 0f;
            return mRebate;
        }
        String input = mRebateEditView.getText().toString();
        mRebate = Util.convertStringToDouble(input);
        return mRebate;
    }

    private AwhpBaseDialog.DialogClickListener mDialogClickListener = new AwhpBaseDialog.DialogClickListener() {
        @Override
        public void onOk() {
        }

        @Override
        public void onCancel() {
        }
    };

    private void setButtonStatus() {
        Config.getInt("OPERATION_MODE", mContext);
    }

    /* Toggles between the default mode and manual rebate input */
    class RebateSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Config.getInt("OPERATION_MODE", mContext);

            // Each checked change flips the mode exactly once, so checking then unchecking the
            // switch returns to default mode.
            mIsDefaultMode = !mIsDefaultMode;

            if (mIsDefaultMode) {
                mDefaultTextView.setTextColor(mContext.getResources().getColor(switchAbleColor));
                mManualTextView.setTextColor(mContext.getResources().getColor(switchDisableColor));
                mRebateEditView.setEnabled(false);
                // Hiding the rebate container keeps the field out of view. getRebate already
                // returns zero in this mode whatever text the field still holds.
                layer_main_rebate.setVisibility(View.GONE);
            } else {
                mDefaultTextView.setTextColor(mContext.getResources().getColor(switchDisableColor));
                mManualTextView.setTextColor(mContext.getResources().getColor(switchAbleColor));
                mRebateEditView.setEnabled(true);
                layer_main_rebate.setVisibility(View.VISIBLE);
            }
            setButtonStatus();
        }
    }


    public void setRebateView() {
        // Android notifies the listener only when the checked state actually changes. This call
        // therefore reverts to default mode only if the switch was checked, and does nothing if it
        // is already unchecked.
        mRebateSwitch.setChecked(false);
    }
}
