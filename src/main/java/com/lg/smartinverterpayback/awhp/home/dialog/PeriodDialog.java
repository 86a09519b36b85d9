/*
 * Builds a modal AlertDialog in which the user toggles 24 hour buttons and 12 month buttons, then
 * hands the choice out as a PeriodData. The selection lives in two boolean arrays that start all
 * true. onCreateDialog inflates and binds the buttons through InitDlg, picks heating or cooling
 * drawables from mType, and repaints every button from the arrays. Clicks reach onClick, which
 * either flips one array slot through setTime or setMonth or, for the two all buttons, fills a
 * whole array and repaints that group. The OK button only calls the listener's onOk; the result is
 * read separately through getPeriod, which turns the arrays into comma-separated 1-based lists.
 */
package com.lg.smartinverterpayback.awhp.home.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.PeriodData;
import com.lg.smartinverterpayback.awhp.settings.dialog.AwhpBaseDialog;

import java.util.Arrays;

/**
 * Acts as the click listener for all 38 buttons it binds (24 hours, 12 months and two all
 * buttons), so a single onClick dispatches on the view id. All state is per instance except the
 * static resource ids below.
 */
public class PeriodDialog extends AwhpBaseDialog implements View.OnClickListener {
    /**
     * Used only by the two debug log calls in getPeriod.
     */
    private static final String TAG = "PeriodDialog";
    /**
     * Holds the dialog built by the most recent onCreateDialog; it is written there and not read
     * anywhere else in this class.
     */
    private Dialog mDialog;
    /**
     * Needed for inflating the layout, reading strings and resolving every text color, so it must
     * be set before onCreateDialog runs; the constructor sets it.
     */
    private Context mContext;
    /**
     * 0 selects the heating title and drawables, and any other value selects cooling. The
     * constructor overwrites the initial 0x00, and getPeriod copies the value into the PeriodData
     * unchanged.
     */
    private int mType = 0x00;

    /**
     * These resource ids are static and not final. onCreateDialog rewrites the select-all
     * drawable, both ON drawables and the ON text color from mType, so the values are shared by
     * every PeriodDialog in the process and hold whatever the last instance to create its dialog
     * wrote. The initializers are the heating variants.
     */
    private static int ALL_SELECT_BUTTON = R.drawable.btn_select_all_heat;
    /**
     * The clear drawable, both OFF drawables and the OFF text color are never reassigned, so they
     * are the same for heating and cooling; InitDlg relies on that because it runs before the
     * type-dependent ids are set.
     */
    private static int ALL_CLEAR_BUTTON = R.drawable.btn_clear_all;
    private static int ON_MONTH_COLOR = R.drawable.btn_month_s_heat_round;
    private static int OFF_MONTH_COLOR = R.drawable.btn_month_n;
    private static int ON_TIME_COLOR = R.drawable.btn_time_s_heat_round;
    private static int OFF_TIME_COLOR = R.drawable.btn_time_n;
    private static int ON_COLOR_TXT = R.color.heating_color;
    private static int OFF_COLOR_TXT = R.color.default_text_color;

    /**
     * True means every hour counts as selected and the all button shows the clear label, so the
     * next press turns all hours off. Only the all button changes this flag; toggling single hours
     * leaves it as it was.
     */
    private boolean mAllTimeFlag = true;
    /**
     * Same rule as mAllTimeFlag for the twelve month buttons and mMonthArray.
     */
    private boolean mAllMonthFlag = true;

    //시간 선택 데이터를 저장.
    private boolean[] mTimeArray = {true, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true, true, true, true, true,
            true, true, true, true, true};

    //월 선택 데이터를 저장. 1월~12월
    private boolean[] mMonthArray = {true, true, true, true, true, true, true, true,
            true, true, true, true};

    /**
     * Filled by getSelectedTimeMonth with ascending 1-based hours, for example "1,2,6". It stays
     * empty until getPeriod runs, and is empty again if no hour is selected at that time.
     */
    private String mStrSelTime = "";
    /**
     * Month counterpart of mStrSelTime, for example "1,7,12", built from mMonthArray by the same
     * rule.
     */
    private String mStrSelMonth = "";

    /**
     * The listener is handed to the base class, which exposes it as mListener for the OK button;
     * type follows the mType rule. No views exist yet at this point, so no button may be touched
     * here.
     */
    public PeriodDialog(Context context, DialogClickListener listener, int type) {
        super(listener);
        mContext = context;
        mType = type;
    }

    @Override
    protected Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder uses the stored context, not one supplied by the base class, so the dialog
        // is themed by whatever context the caller passed in.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // InitDlg must run first: it assigns every button field that setTimeMonthStatus and the
        // all-button fixes below dereference, and calling those earlier would throw a
        // NullPointerException.
        View dialogView = InitDlg();

        // Type 0 shows the heating title; every other type value shows the cooling title, matching
        // the drawable choice below.
        String strtypeOpmode = mType == 0 ? mContext.getString(R.string.period_heat_dialog_title) : mContext.getString(R.string.period_cool_dialog_title);
        
        builder.setTitle(strtypeOpmode);
        builder.setView(dialogView);
        // OK only notifies the listener and passes no selection, so the caller pulls the result
        // through getPeriod. No negative button is added, so closing without OK is left to the
        // platform's default back handling.
        builder.setPositiveButton(R.string.popup_btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onOk();
                    }
                });

        // The type-dependent ids are set after InitDlg but before setTimeMonthStatus, so the
        // per-button repaint and the all-button fixes below already use the heating or cooling
        // variant. Moving these lines after the repaint would paint a cooling dialog with the
        // previous values.
        ALL_SELECT_BUTTON = mType == 0 ? R.drawable.btn_select_all_heat : R.drawable.btn_select_all_cool;
        ON_TIME_COLOR = mType == 0 ? R.drawable.btn_time_s_heat_round : R.drawable.btn_time_s_cool_round;
        ON_MONTH_COLOR = mType == 0 ? R.drawable.btn_month_s_heat_round : R.drawable.btn_month_s_cool_round;
        ON_COLOR_TXT = mType == 0 ? R.color.heating_color : R.color.cooling_color;
        // The arrays are fields and outlive the views, so a second onCreateDialog on the same
        // instance repaints the earlier choices instead of the layout defaults.
        setTimeMonthStatus(mTimeArray, mMonthArray);
        // InitDlg always leaves the all button in the clear state; if an earlier press set the
        // flag false, the select label and colors are restored here so the button matches the flag
        // again.
        if (!mAllTimeFlag) {
            mAllTimeBtn.setText(R.string.period_select_title);
            // ON_COLOR_TXT already holds the type color because it was assigned a few lines above.
            mAllTimeBtn.setBackgroundResource(ALL_SELECT_BUTTON);
            mAllTimeBtn.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }
        // Same restoration for the month all button, driven by mAllMonthFlag.
        if (!mAllMonthFlag) {
            mAllMonthBtn.setText(R.string.period_select_title);
            mAllMonthBtn.setBackgroundResource(ALL_SELECT_BUTTON);
            mAllMonthBtn.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }

        mDialog = builder.create();
        // Only a touch outside the dialog is blocked from closing it; other cancel paths are not
        // changed here.
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }

    /**
     * Toggle for all hours; its label, background and text color follow mAllTimeFlag in
     * onCreateDialog and onClick.
     */
    private Button mAllTimeBtn;
    /**
     * Toggle for all months; its look follows mAllMonthFlag.
     */
    private Button mAllMonthBtn;

    /**
     * Button n maps to array index n-1, for example mBtnTime13 is index 0x0C, which is 12. That
     * mapping is written out by hand in onClick, setTimeMonthStatus and the bulk setters, so a
     * change to one place must be repeated in the others.
     */
    private Button mBtnTime01, mBtnTime02, mBtnTime03, mBtnTime04, mBtnTime05, mBtnTime06, mBtnTime07, mBtnTime08, mBtnTime09, mBtnTime10, mBtnTime11, mBtnTime12;
    private Button mBtnTime13, mBtnTime14, mBtnTime15, mBtnTime16, mBtnTime17, mBtnTime18, mBtnTime19, mBtnTime20, mBtnTime21, mBtnTime22, mBtnTime23, mBtnTime24;
    /**
     * mBtnMonth01 through mBtnMonth12 map to mMonthArray indexes 0x00 through 0x0B by the same n-1
     * rule.
     */
    private Button mBtnMonth01, mBtnMonth02, mBtnMonth03, mBtnMonth04, mBtnMonth05, mBtnMonth06, mBtnMonth07, mBtnMonth08, mBtnMonth09, mBtnMonth10, mBtnMonth11, mBtnMonth12;

    /**
     * Inflates the layout with a null parent, since the builder's setView supplies the container,
     * then looks up each button and registers this object as its click listener. It paints only
     * the two all buttons; the hour and month buttons keep their layout look until
     * setTimeMonthStatus runs.
     */
    private View InitDlg() {
        View dlgView = LayoutInflater.from(mContext).inflate(R.layout.period_dialog_layout, null);

        //시간 선택
        mAllTimeBtn = (Button) dlgView.findViewById(R.id.btn_time_all);
        // The hour all button starts in its clear state, and onCreateDialog switches it to the
        // select state when the flag is false. The individual hour colors are applied later by
        // setTimeMonthStatus.
        mAllTimeBtn.setText(R.string.period_clear_title);
        mAllTimeBtn.setBackgroundResource(ALL_CLEAR_BUTTON);
        mAllTimeBtn.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mAllTimeBtn.setOnClickListener(this);

        // Each findViewById result is cast and used on the next line, so a layout without one of
        // these ids fails here with a NullPointerException rather than later on click.
        mBtnTime01 = (Button) dlgView.findViewById(R.id.bt_time_01);
        mBtnTime01.setOnClickListener(this);
        mBtnTime02 = (Button) dlgView.findViewById(R.id.bt_time_02);
        mBtnTime02.setOnClickListener(this);
        mBtnTime03 = (Button) dlgView.findViewById(R.id.bt_time_03);
        mBtnTime03.setOnClickListener(this);
        mBtnTime04 = (Button) dlgView.findViewById(R.id.bt_time_04);
        mBtnTime04.setOnClickListener(this);
        mBtnTime05 = (Button) dlgView.findViewById(R.id.bt_time_05);
        mBtnTime05.setOnClickListener(this);
        mBtnTime06 = (Button) dlgView.findViewById(R.id.bt_time_06);
        mBtnTime06.setOnClickListener(this);
        mBtnTime07 = (Button) dlgView.findViewById(R.id.bt_time_07);
        mBtnTime07.setOnClickListener(this);
        mBtnTime08 = (Button) dlgView.findViewById(R.id.bt_time_08);
        mBtnTime08.setOnClickListener(this);
        mBtnTime09 = (Button) dlgView.findViewById(R.id.bt_time_09);
        mBtnTime09.setOnClickListener(this);
        mBtnTime10 = (Button) dlgView.findViewById(R.id.bt_time_10);
        mBtnTime10.setOnClickListener(this);
        mBtnTime11 = (Button) dlgView.findViewById(R.id.bt_time_11);
        mBtnTime11.setOnClickListener(this);
        mBtnTime12 = (Button) dlgView.findViewById(R.id.bt_time_12);
        mBtnTime12.setOnClickListener(this);
        mBtnTime13 = (Button) dlgView.findViewById(R.id.bt_time_13);
        mBtnTime13.setOnClickListener(this);
        mBtnTime14 = (Button) dlgView.findViewById(R.id.bt_time_14);
        mBtnTime14.setOnClickListener(this);
        mBtnTime15 = (Button) dlgView.findViewById(R.id.bt_time_15);
        mBtnTime15.setOnClickListener(this);
        mBtnTime16 = (Button) dlgView.findViewById(R.id.bt_time_16);
        mBtnTime16.setOnClickListener(this);
        mBtnTime17 = (Button) dlgView.findViewById(R.id.bt_time_17);
        mBtnTime17.setOnClickListener(this);
        mBtnTime18 = (Button) dlgView.findViewById(R.id.bt_time_18);
        mBtnTime18.setOnClickListener(this);
        mBtnTime19 = (Button) dlgView.findViewById(R.id.bt_time_19);
        mBtnTime19.setOnClickListener(this);
        mBtnTime20 = (Button) dlgView.findViewById(R.id.bt_time_20);
        mBtnTime20.setOnClickListener(this);
        mBtnTime21 = (Button) dlgView.findViewById(R.id.bt_time_21);
        mBtnTime21.setOnClickListener(this);
        mBtnTime22 = (Button) dlgView.findViewById(R.id.bt_time_22);
        mBtnTime22.setOnClickListener(this);
        mBtnTime23 = (Button) dlgView.findViewById(R.id.bt_time_23);
        mBtnTime23.setOnClickListener(this);
        mBtnTime24 = (Button) dlgView.findViewById(R.id.bt_time_24);
        mBtnTime24.setOnClickListener(this);

        //월 선택
        mAllMonthBtn = (Button) dlgView.findViewById(R.id.btn_month_all);
        mAllMonthBtn.setText(R.string.period_clear_title);
        mAllMonthBtn.setBackgroundResource(ALL_CLEAR_BUTTON);
        mAllMonthBtn.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mAllMonthBtn.setOnClickListener(this);

        // The twelve month buttons are bound in order so each field lines up with its index in
        // mMonthArray.
        mBtnMonth01 = (Button) dlgView.findViewById(R.id.bt_month_01);
        mBtnMonth01.setOnClickListener(this);
        mBtnMonth02 = (Button) dlgView.findViewById(R.id.bt_month_02);
        mBtnMonth02.setOnClickListener(this);
        mBtnMonth03 = (Button) dlgView.findViewById(R.id.bt_month_03);
        mBtnMonth03.setOnClickListener(this);
        mBtnMonth04 = (Button) dlgView.findViewById(R.id.bt_month_04);
        mBtnMonth04.setOnClickListener(this);
        mBtnMonth05 = (Button) dlgView.findViewById(R.id.bt_month_05);
        mBtnMonth05.setOnClickListener(this);
        mBtnMonth06 = (Button) dlgView.findViewById(R.id.bt_month_06);
        mBtnMonth06.setOnClickListener(this);
        mBtnMonth07 = (Button) dlgView.findViewById(R.id.bt_month_07);
        mBtnMonth07.setOnClickListener(this);
        mBtnMonth08 = (Button) dlgView.findViewById(R.id.bt_month_08);
        mBtnMonth08.setOnClickListener(this);
        mBtnMonth09 = (Button) dlgView.findViewById(R.id.bt_month_09);
        mBtnMonth09.setOnClickListener(this);
        mBtnMonth10 = (Button) dlgView.findViewById(R.id.bt_month_10);
        mBtnMonth10.setOnClickListener(this);
        mBtnMonth11 = (Button) dlgView.findViewById(R.id.bt_month_11);
        mBtnMonth11.setOnClickListener(this);
        mBtnMonth12 = (Button) dlgView.findViewById(R.id.bt_month_12);
        mBtnMonth12.setOnClickListener(this);

        return dlgView;
    }

    /**
     * Dispatches on the view id. Single buttons pass their 0-based index, written in hex, to
     * setTime or setMonth, for example 0x17 is 23 for the 24th hour; the two all buttons flip
     * their flag, relabel themselves and bulk-fill their array.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //시간
            case R.id.bt_time_01:
                // Hour button 01 is index 0, which getSelectedTimeMonth later reports as 1.
                setTime(mBtnTime01, 0x00);
                break;
            case R.id.bt_time_02:
                setTime(mBtnTime02, 0x01);
                break;
            case R.id.bt_time_03:
                setTime(mBtnTime03, 0x02);
                break;
            case R.id.bt_time_04:
                setTime(mBtnTime04, 0x03);
                break;
            case R.id.bt_time_05:
                setTime(mBtnTime05, 0x04);
                break;
            case R.id.bt_time_06:
                setTime(mBtnTime06, 0x05);
                break;
            case R.id.bt_time_07:
                setTime(mBtnTime07, 0x06);
                break;
            case R.id.bt_time_08:
                setTime(mBtnTime08, 0x07);
                break;
            case R.id.bt_time_09:
                setTime(mBtnTime09, 0x08);
                break;
            case R.id.bt_time_10:
                setTime(mBtnTime10, 0x09);
                break;
            case R.id.bt_time_11:
                // 0x0A is 10, the 11th button; the series continues up to 0x17 for button 24.
                setTime(mBtnTime11, 0x0A);
                break;
            case R.id.bt_time_12:
                setTime(mBtnTime12, 0x0B);
                break;
            case R.id.bt_time_13:
                setTime(mBtnTime13, 0x0C);
                break;
            case R.id.bt_time_14:
                setTime(mBtnTime14, 0x0D);
                break;
            case R.id.bt_time_15:
                setTime(mBtnTime15, 0x0E);
                break;
            case R.id.bt_time_16:
                setTime(mBtnTime16, 0x0F);
                break;
            case R.id.bt_time_17:
                setTime(mBtnTime17, 0x10);
                break;
            case R.id.bt_time_18:
                setTime(mBtnTime18, 0x11);
                break;
            case R.id.bt_time_19:
                setTime(mBtnTime19, 0x12);
                break;
            case R.id.bt_time_20:
                setTime(mBtnTime20, 0x13);
                break;
            case R.id.bt_time_21:
                setTime(mBtnTime21, 0x14);
                break;
            case R.id.bt_time_22:
                setTime(mBtnTime22, 0x15);
                break;
            case R.id.bt_time_23:
                setTime(mBtnTime23, 0x16);
                break;
            case R.id.bt_time_24:
                setTime(mBtnTime24, 0x17);
                break;
            //시간 전체 선택
            case R.id.btn_time_all:
                //선택 / 선택 해제
                if (mAllTimeFlag) {
                    // Flag was true, meaning all selected with the clear label: switch to the
                    // select label in the type color and turn every hour off.
                    mAllTimeFlag = false;
                    mAllTimeBtn.setText(R.string.period_select_title);
                    mAllTimeBtn.setBackgroundResource(ALL_SELECT_BUTTON);
                    mAllTimeBtn.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
                    // The field itself is passed, so the fill changes mTimeArray in place before
                    // the buttons are repainted.
                    setOffAllTime(mTimeArray);
                } else {
                    // Flag was false: show the clear label again and turn every hour on, whatever
                    // single hours were toggled in between.
                    mAllTimeFlag = true;
                    mAllTimeBtn.setText(R.string.period_clear_title);
                    mAllTimeBtn.setBackgroundResource(ALL_CLEAR_BUTTON);
                    mAllTimeBtn.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
                    setAllTime(mTimeArray);
                }
                break;
            //월
            case R.id.bt_month_01:
                // Month button 01 is index 0 and is reported as month 1 by getSelectedTimeMonth.
                setMonth(mBtnMonth01, 0x00);
                break;
            case R.id.bt_month_02:
                setMonth(mBtnMonth02, 0x01);
                break;
            case R.id.bt_month_03:
                setMonth(mBtnMonth03, 0x02);
                break;
            case R.id.bt_month_04:
                setMonth(mBtnMonth04, 0x03);
                break;
            case R.id.bt_month_05:
                setMonth(mBtnMonth05, 0x04);
                break;
            case R.id.bt_month_06:
                setMonth(mBtnMonth06, 0x05);
                break;
            case R.id.bt_month_07:
                setMonth(mBtnMonth07, 0x06);
                break;
            case R.id.bt_month_08:
                setMonth(mBtnMonth08, 0x07);
                break;
            case R.id.bt_month_09:
                setMonth(mBtnMonth09, 0x08);
                break;
            case R.id.bt_month_10:
                setMonth(mBtnMonth10, 0x09);
                break;
            case R.id.bt_month_11:
                setMonth(mBtnMonth11, 0x0A);
                break;
            case R.id.bt_month_12:
                setMonth(mBtnMonth12, 0x0B);
                break;
            //월 전체 선택
            case R.id.btn_month_all:
                //선택 / 선택 해제
                if (mAllMonthFlag) {
                    // Same as the hour case: a true flag means all months are selected, so this
                    // press turns them all off and shows the select label.
                    mAllMonthFlag = false;
                    mAllMonthBtn.setText(R.string.period_select_title);
                    mAllMonthBtn.setBackgroundResource(ALL_SELECT_BUTTON);
                    mAllMonthBtn.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
                    setOffAllMonth(mMonthArray);
                } else {
                    // A false flag means the select label is showing, so this press turns all
                    // twelve months back on and restores the clear label.
                    mAllMonthFlag = true;
                    mAllMonthBtn.setText(R.string.period_clear_title);
                    mAllMonthBtn.setBackgroundResource(ALL_CLEAR_BUTTON);
                    mAllMonthBtn.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
                    setAllMonth(mMonthArray);
                }
                break;
            // Ids not listed here fall through without changing any state.
            default:
                break;
        }
    }

    /**
     * Clears every slot of the given array, then paints each of the 24 hour buttons with the OFF
     * drawable and default text color. The buttons are painted from the fields, not from bArray,
     * so the array must be mTimeArray for the view and the data to agree; onClick passes exactly
     * that.
     */
    private void setOffAllTime(boolean[] bArray) {
        // Arrays.fill covers the whole array, whatever its length, so the 24 buttons below are
        // repainted without reading it.
        Arrays.fill(bArray, false);
        mBtnTime01.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime01.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime02.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime02.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime03.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime03.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime04.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime04.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime05.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime05.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime06.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime06.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime07.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime07.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime08.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime08.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime09.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime09.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime10.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime10.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime11.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime11.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime12.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime12.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime13.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime13.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime14.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime14.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime15.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime15.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime16.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime16.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime17.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime17.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime18.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime18.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime19.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime19.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime20.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime20.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime21.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime21.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime22.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime22.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime23.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime23.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnTime24.setBackgroundResource(OFF_TIME_COLOR);
        mBtnTime24.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
    }

    /**
     * Mirror of setOffAllTime: sets every slot true and paints each hour button with the type's ON
     * drawable and text color, which onCreateDialog must already have chosen.
     */
    private void setAllTime(boolean[] bArray) {
        Arrays.fill(bArray, true);
        mBtnTime01.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime01.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime02.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime02.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime03.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime03.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime04.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime04.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime05.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime05.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime06.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime06.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime07.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime07.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime08.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime08.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime09.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime09.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime10.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime10.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime11.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime11.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime12.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime12.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime13.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime13.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime14.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime14.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime15.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime15.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime16.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime16.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime17.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime17.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime18.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime18.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime19.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime19.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime20.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime20.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime21.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime21.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime22.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime22.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime23.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime23.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnTime24.setBackgroundResource(ON_TIME_COLOR);
        mBtnTime24.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
    }

    /**
     * Flips one hour and repaints the given button to its new state. Example: index 5 true becomes
     * false, so the button gets the OFF drawable and default text color. The caller must pass the
     * button that matches i, as nothing here checks it, and an i outside 0 to 23 throws
     * ArrayIndexOutOfBoundsException.
     */
    private void setTime(Button button, int i) {
        mTimeArray[i] = !(mTimeArray[i]);
        // The test reads the value after the flip, so the paint always matches what the array now
        // holds.
        if (mTimeArray[i]) {
            button.setBackgroundResource(ON_TIME_COLOR);
            button.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            button.setBackgroundResource(OFF_TIME_COLOR);
            button.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }
    }

    /**
     * Month counterpart of setOffAllTime: clears every slot of the array, then paints each of the
     * 12 month buttons as off; it is called only with mMonthArray.
     */
    private void setOffAllMonth(boolean[] bArray) {
        Arrays.fill(bArray, false);
        mBtnMonth01.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnMonth01.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnMonth02.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnMonth02.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnMonth03.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnMonth03.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnMonth04.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnMonth04.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnMonth05.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnMonth05.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnMonth06.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnMonth06.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnMonth07.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnMonth07.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnMonth08.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnMonth08.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnMonth09.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnMonth09.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnMonth10.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnMonth10.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnMonth11.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnMonth11.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        mBtnMonth12.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnMonth12.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
    }

    /**
     * Sets every month slot true and paints each month button with the type's ON drawable and text
     * color.
     */
    private void setAllMonth(boolean[] bArray) {
        Arrays.fill(bArray, true);
        mBtnMonth01.setBackgroundResource(ON_MONTH_COLOR);
        mBtnMonth01.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnMonth02.setBackgroundResource(ON_MONTH_COLOR);
        mBtnMonth02.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnMonth03.setBackgroundResource(ON_MONTH_COLOR);
        mBtnMonth03.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnMonth04.setBackgroundResource(ON_MONTH_COLOR);
        mBtnMonth04.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnMonth05.setBackgroundResource(ON_MONTH_COLOR);
        mBtnMonth05.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnMonth06.setBackgroundResource(ON_MONTH_COLOR);
        mBtnMonth06.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnMonth07.setBackgroundResource(ON_MONTH_COLOR);
        mBtnMonth07.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnMonth08.setBackgroundResource(ON_MONTH_COLOR);
        mBtnMonth08.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnMonth09.setBackgroundResource(ON_MONTH_COLOR);
        mBtnMonth09.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnMonth10.setBackgroundResource(ON_MONTH_COLOR);
        mBtnMonth10.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnMonth11.setBackgroundResource(ON_MONTH_COLOR);
        mBtnMonth11.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        mBtnMonth12.setBackgroundResource(ON_MONTH_COLOR);
        mBtnMonth12.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
    }

    /**
     * Flips one month slot and repaints the given button. Example: index 0x0B, December, false
     * becomes true and gets the ON drawable. The button must match i, and i outside 0 to 11 throws
     * ArrayIndexOutOfBoundsException.
     */
    private void setMonth(Button button, int i) {
        mMonthArray[i] = !(mMonthArray[i]);
        if (mMonthArray[i]) {
            button.setBackgroundResource(ON_MONTH_COLOR);
            button.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            button.setBackgroundResource(OFF_MONTH_COLOR);
            button.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }
    }

    /**
     * Repaints all 36 hour and month buttons from the two arrays: a true slot gets the ON drawable
     * of its group and the type's text color, a false slot the OFF drawable and default text
     * color. It reads indexes 0x00 to 0x17 and 0x00 to 0x0B directly, so the arrays need at least
     * 24 and 12 entries, and it changes neither array nor either flag.
     */
    private void setTimeMonthStatus(boolean[] bTimeArray, boolean[] bMonthArray) {
        //시간
        if (bTimeArray[0x00]) {
            // Every button field is dereferenced, so this must run after InitDlg has bound them.
            mBtnTime01.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime01.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime01.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime01.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x01]) {
            mBtnTime02.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime02.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime02.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime02.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x02]) {
            mBtnTime03.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime03.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime03.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime03.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x03]) {
            mBtnTime04.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime04.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime04.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime04.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x04]) {
            mBtnTime05.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime05.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime05.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime05.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x05]) {
            mBtnTime06.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime06.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime06.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime06.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x06]) {
            mBtnTime07.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime07.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime07.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime07.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x07]) {
            mBtnTime08.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime08.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime08.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime08.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x08]) {
            mBtnTime09.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime09.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime09.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime09.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x09]) {
            mBtnTime10.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime10.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime10.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime10.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x0A]) {
            mBtnTime11.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime11.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime11.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime11.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x0B]) {
            mBtnTime12.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime12.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime12.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime12.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x0C]) {
            mBtnTime13.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime13.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime13.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime13.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x0D]) {
            mBtnTime14.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime14.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime14.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime14.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x0E]) {
            mBtnTime15.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime15.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime15.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime15.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x0F]) {
            mBtnTime16.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime16.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime16.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime16.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x10]) {
            mBtnTime17.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime17.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime17.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime17.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x11]) {
            mBtnTime18.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime18.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime18.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime18.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x12]) {
            mBtnTime19.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime19.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime19.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime19.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x13]) {
            mBtnTime20.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime20.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime20.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime20.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x14]) {
            mBtnTime21.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime21.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime21.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime21.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x15]) {
            mBtnTime22.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime22.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime22.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime22.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bTimeArray[0x16]) {
            mBtnTime23.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime23.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime23.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime23.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        // The last hour, index 0x17 or 23, maps to the 24th button.
        if (bTimeArray[0x17]) {
            mBtnTime24.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime24.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnTime24.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime24.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        //월
        if (bMonthArray[0x00]) {
            // Months use the month drawables but share ON_COLOR_TXT and OFF_COLOR_TXT with the
            // hours.
            mBtnMonth01.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth01.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnMonth01.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth01.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bMonthArray[0x01]) {
            mBtnMonth02.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth02.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnMonth02.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth02.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bMonthArray[0x02]) {
            mBtnMonth03.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth03.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnMonth03.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth03.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bMonthArray[0x03]) {
            mBtnMonth04.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth04.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnMonth04.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth04.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bMonthArray[0x04]) {
            mBtnMonth05.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth05.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnMonth05.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth05.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bMonthArray[0x05]) {
            mBtnMonth06.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth06.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnMonth06.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth06.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bMonthArray[0x06]) {
            mBtnMonth07.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth07.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnMonth07.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth07.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bMonthArray[0x07]) {
            mBtnMonth08.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth08.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnMonth08.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth08.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bMonthArray[0x08]) {
            mBtnMonth09.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth09.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnMonth09.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth09.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bMonthArray[0x09]) {
            mBtnMonth10.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth10.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnMonth10.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth10.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if (bMonthArray[0x0A]) {
            mBtnMonth11.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth11.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnMonth11.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth11.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        // The last month, index 0x0B or 11, maps to mBtnMonth12.
        if (bMonthArray[0x0B]) {
            mBtnMonth12.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth12.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        } else {
            mBtnMonth12.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth12.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }
    }

    /**
     * Rebuilds both strings from the current arrays and packages them with mType. It reads only
     * the arrays, so it reflects every toggle made so far, and it creates a new PeriodData on each
     * call.
     */
    public PeriodData getPeriod() {
        PeriodData temp;

        // Must come first: it refreshes mStrSelTime and mStrSelMonth, which otherwise hold the
        // previous call's result or their empty initial value.
        getSelectedTimeMonth(mTimeArray, mMonthArray);
        Log.d(TAG, "mSelectedTime : " + mStrSelTime);
        Log.d(TAG, "mSelectedMonth : " + mStrSelMonth);

        temp = new PeriodData();
        // Month and hour strings use the same comma-separated 1-based format; an empty string
        // means nothing was selected in that group.
        temp.setMonth(mStrSelMonth);
        temp.setTime(mStrSelTime);
        // The raw type is copied as given, so any value other than 0 is passed on as it stands.
        temp.setType(mType);

        return temp;
    }

    /**
     * Turns each true slot into its 1-based number followed by a comma, then drops the trailing
     * comma. Example: hours with indexes 0, 1 and 5 selected give "1,2,6," and then "1,2,6"; all
     * months selected give "1,2,3,4,5,6,7,8,9,10,11,12". With nothing selected the result is an
     * empty string.
     */
    private void getSelectedTimeMonth(boolean[] bArr, boolean[] bMonth) {
        // Holds only the most recent number appended; it is not a count of the selected hours.
        int selectedTime = 0x00;
        int selectedMonth = 0x00;

        String dummyTimeStr = "";
        String dummyMonthStr = "";

        // 시간 결과값 추출
        for (int i = 0x00; i < bArr.length; i++) {
            if (bArr[i]) {
                // Converts to 1-based: index 0x00 becomes hour 1 and index 0x17 becomes hour 24.
                selectedTime = i + 0x01;
                // The loop runs by ascending index, so the list is always ascending and holds each
                // number at most once.
                dummyTimeStr = dummyTimeStr + selectedTime + ",";
            }
        }
        // 월 결과값 추출
        for (int i = 0x00; i < bMonth.length; i++) {
            if (bMonth[i]) {
                // Index 0x00 becomes month 1 and index 0x0B becomes month 12.
                selectedMonth = i + 0x01;
                dummyMonthStr = dummyMonthStr + selectedMonth + ",";
            }
        }
        // 맨 마지막 문자 제거
        String selectTime = "";
        String selectedMonthStr = "";

        // The empty check guards the substring: with no selection the string is empty and length()
        // - 1 would be -1, which would throw StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(dummyTimeStr)) {
            // Removes exactly one character, the comma appended after the last number.
            selectTime = dummyTimeStr.substring(0x00, (dummyTimeStr.length() - 0x01));
        } else {
            selectTime = dummyTimeStr;
        }
        // Same guard for months; an empty month selection passes through as an empty string.
        if (!TextUtils.isEmpty(dummyMonthStr)) {
            selectedMonthStr = dummyMonthStr.substring(0x00, (dummyMonthStr.length() - 0x01));
        } else {
            selectedMonthStr = dummyMonthStr;
        }

        // Stored in fields so getPeriod can read them right after this call; each call overwrites
        // both.
        mStrSelTime = selectTime;
        mStrSelMonth = selectedMonthStr;
    }
}
