/*
 * Manages the heating and cooling period controls. A switch chooses between default periods and
 * manual entry, and in manual mode two buttons open PeriodDialog instances for heating and
 * cooling. Both dialogs share one click listener, and the PeriodData they return is exposed
 * through getHeatPeriod and getCoolPeriod. The buttons' enabled state follows the OPERATION_MODE
 * value in Config, read each time the switch changes, and in mode 2 the switch change is refused.
 * initView must run before the other methods, because it creates the views, dialogs and period
 * data they use.
 */
package com.lg.smartinverterpayback.awhp.home.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.PeriodData;
import com.lg.smartinverterpayback.awhp.home.dialog.PeriodDialog;
import com.lg.smartinverterpayback.awhp.settings.dialog.AwhpBaseDialog;
import com.lg.smartinverterpayback.awhp.util.Config;

public class AwhpPeriodView {
    private static final String TAG = "AwhpPeriodView";

    private Context mContext;

    private TextView mPeriodTitleView;

    private LinearLayout mPeriodButtonLayout;
    private Button mHeatingBtn, mCoolingBtn;

    private Switch mPeriodSwitch;
    private LinearLayout mSwitchModeLayout;
    private TextView mDefaultTextView, mManualTextView;

    private PeriodDialog mHeatingPeriodDialog;
    private PeriodDialog mCoolingPeriodDialog;
    private PeriodData mHeatingPeriodData, mCoolingPeriodData;

    /**
     * Tracks the switch by flipping on each accepted change instead of reading the switch state,
     * so it starts true to match an unchecked switch.
     */
    private boolean mIsDefaultMode = true;
    private int switchAbleColor = R.color.default_text_color;
    private int switchDisableColor = R.color.dim_text_color;


    public AwhpPeriodView(Context context) {
        mContext = context;
    }

    public void initView(View view) {
        mPeriodTitleView = view.findViewById(R.id.period_title);

        mPeriodButtonLayout = view.findViewById(R.id.period_btn_layout);

        mHeatingBtn = view.findViewById(R.id.heating_btn);
        mCoolingBtn = view.findViewById(R.id.cooling_btn);

        // These listeners read the dialog fields at click time, so creating the dialogs a few
        // lines later is enough.
        mHeatingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHeatingPeriodDialog.show();
            }
        });
        mCoolingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCoolingPeriodDialog.show();
            }
        });
        mHeatingPeriodDialog = new PeriodDialog(mContext, mDialogClickListener, 0);
        mCoolingPeriodDialog = new PeriodDialog(mContext, mDialogClickListener, 1);

        // Both periods start at their defaults, so the getters return default data until a dialog
        // is confirmed.
        mHeatingPeriodData = new PeriodData();
        mHeatingPeriodData.setDefault();
        mCoolingPeriodData = new PeriodData();
        mCoolingPeriodData.setDefault();

        mPeriodSwitch = view.findViewById(R.id.periodSwitch);
        mPeriodSwitch.setOnCheckedChangeListener(new PeriodSwitchListener());

        mSwitchModeLayout = view.findViewById(R.id.layer_switch_mode);
        mDefaultTextView = view.findViewById(R.id.tx_standard_switch_mode);
        // The initial colours mark the default label as active and the manual label as dimmed,
        // matching mIsDefaultMode.
        mDefaultTextView.setTextColor(mContext.getResources().getColor(switchAbleColor));
        mManualTextView = view.findViewById(R.id.tx_userinput_switch_mode);
        mManualTextView.setTextColor(mContext.getResources().getColor(switchDisableColor));
    }

    /**
     * Both dialogs share this listener, so OK in either one replaces both stored periods with what
     * each dialog's getPeriod returns, including the dialog that was not opened.
     */
    private AwhpBaseDialog.DialogClickListener mDialogClickListener = new AwhpBaseDialog.DialogClickListener() {
        @Override
        public void onOk() {
            Toast.makeText(mContext, mContext.getString(R.string.period_set_toast), Toast.LENGTH_SHORT).show();
            mHeatingPeriodData = mHeatingPeriodDialog.getPeriod();
            mCoolingPeriodData = mCoolingPeriodDialog.getPeriod();

        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Modes 0 and 1 enable only heating, mode 3 enables only cooling, and every other value
     * enables both. Disabled buttons get the btn_period_d background and the dim text colour; for
     * example, OPERATION_MODE 3 leaves only the cooling button clickable.
     */
    private void setButtonStatus() {
        int operationMode = Config.getInt("OPERATION_MODE", mContext);
        switch (operationMode) {
            case 0:
            case 1:
                mHeatingBtn.setEnabled(true);
                mHeatingBtn.setBackgroundResource(R.drawable.btn_period_n_heat);
                mHeatingBtn.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                mCoolingBtn.setEnabled(false);
                mCoolingBtn.setBackgroundResource(R.drawable.btn_period_d);
                mCoolingBtn.setTextColor(mContext.getResources().getColor(R.color.dim_text_color));
                break;
            case 3:
                mHeatingBtn.setEnabled(false);
                mHeatingBtn.setBackgroundResource(R.drawable.btn_period_d);
                mHeatingBtn.setTextColor(mContext.getResources().getColor(R.color.dim_text_color));
                mCoolingBtn.setEnabled(true);
                mCoolingBtn.setBackgroundResource(R.drawable.btn_period_n_cool);
                mCoolingBtn.setTextColor(mContext.getResources().getColor(R.color.cooling_color));
                break;
            default:
                mHeatingBtn.setEnabled(true);
                mHeatingBtn.setBackgroundResource(R.drawable.btn_period_n_heat);
                mHeatingBtn.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                mCoolingBtn.setEnabled(true);
                mCoolingBtn.setBackgroundResource(R.drawable.btn_period_n_cool);
                mCoolingBtn.setTextColor(mContext.getResources().getColor(R.color.cooling_color));
                break;
        }
    }

    public PeriodData getHeatPeriod() {
        return mHeatingPeriodData;
    }

    public PeriodData getCoolPeriod() {
        return mCoolingPeriodData;
    }

    public void setPeriodView(int runningMode) {
        // If the switch was on, unchecking it runs PeriodSwitchListener, which outside operation
        // mode 2 returns to default mode and resets both periods. If the switch was already off,
        // nothing changes.
        mPeriodSwitch.setChecked(false);
        // Running mode 2 selects the DHW subtitle; every other value uses the general subtitle.
        if(runningMode == 2) {
            if(mPeriodTitleView != null) {
                mPeriodTitleView.setText(mContext.getString(R.string.period_sub_title_dhw));
            }
        } else {
            if(mPeriodTitleView != null) {
                mPeriodTitleView.setText(mContext.getString(R.string.period_sub_title));
            }
        }
    }

    class PeriodSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            int operationMode = Config.getInt("OPERATION_MODE", mContext);
            // In operation mode 2 the change is undone and explained with a toast, so
            // mIsDefaultMode and the buttons stay as they were.
            if(operationMode == 2) {
                // Period cannot be changed in this mode; revert the switch
                mPeriodSwitch.setChecked(!mPeriodSwitch.isChecked());
                Toast.makeText(mContext, mContext.getString(R.string.period_title_dhw), Toast.LENGTH_SHORT).show();
                return;
            }

            mIsDefaultMode = !mIsDefaultMode;
            if (mIsDefaultMode) {
                mPeriodButtonLayout.setVisibility(View.GONE);
                mDefaultTextView.setTextColor(mContext.getResources().getColor(switchAbleColor));
                mManualTextView.setTextColor(mContext.getResources().getColor(switchDisableColor));
                // Returning to default discards any manual periods by resetting both data objects.
                mHeatingPeriodData.setDefault();
                mCoolingPeriodData.setDefault();
            } else {
                mPeriodButtonLayout.setVisibility(View.VISIBLE);
                mDefaultTextView.setTextColor(mContext.getResources().getColor(switchDisableColor));
                mManualTextView.setTextColor(mContext.getResources().getColor(switchAbleColor));
            }
            // Button states are refreshed on each accepted switch change, so they reflect
            // OPERATION_MODE as it is at that moment.
            setButtonStatus();
        }
    }
}
