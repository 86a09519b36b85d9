/*
 * Shows a dialog of toggle buttons for picking which of 12 months, 7 weekdays and 24 hours are
 * selected, and turns that choice into comma-separated, 1-based number strings. Three boolean
 * arrays hold the selection. onClick flips one entry for a period button, or fills a whole group
 * through that group's select/clear button, and repaints the affected buttons straight away. A
 * caller may load arrays with setPeriodArray before the dialog is built, because onCreateDialog
 * inflates the buttons, picks cooling or heating resources from mType and only then paints every
 * button from the arrays. getPeriod later reads the same arrays and packs the result, with mType,
 * into an LccPeriodData.
 */
package com.lg.smartinverterpayback.lcc.fragment.dialog;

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
import com.lg.smartinverterpayback.lcc.data.LccPeriodData;
import com.lg.smartinverterpayback.lcc.setting.dialog.LccBaseDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Registers itself as the click listener of all 46 buttons: 12 month, 7 week and 24 time buttons,
 * plus one select/clear button per group. Every change to the selection goes through the three
 * arrays first, and button colours are then derived from them. The arrays can be used without the
 * dialog ever being shown, since getPeriod, getPeriodArray and setPeriodArray touch no views.
 */
public class LccPeriodDialog extends LccBaseDialog implements View.OnClickListener {
    private final static String TAG = "LccPeriodDialog";

    /**
     * Background for a selected month button, and for a selected week button too. It is not final
     * because onCreateDialog switches it between the cooling and heating drawables. Being static,
     * it is shared by every instance, so the instance whose onCreateDialog ran last decides what
     * all instances paint with from then on.
     */
    private static int ON_MONTH_COLOR = R.drawable.btn_month_s_heat_round;
    /**
     * Background for an unselected month or week button. It is the same in both modes, so it can
     * stay final.
     */
    private final static int OFF_MONTH_COLOR = R.drawable.btn_month_n;

    /**
     * Background for a selected hour button. Like ON_MONTH_COLOR, it is static and reassigned in
     * onCreateDialog from mType.
     */
    private static int ON_TIME_COLOR = R.drawable.btn_time_s_heat_round;
    private final static int OFF_TIME_COLOR = R.drawable.btn_time_n;

    /**
     * Text colour for a selected button, and for a group's select/clear button while that button
     * offers select. onCreateDialog switches it to the cooling or heating colour, with the same
     * sharing across instances as the drawables.
     */
    private static int ON_COLOR_TXT = R.color.heating_color;
    /**
     * Text colour for unselected buttons, and for a select/clear button while it offers clear.
     * InitDlg sets the same colour resource directly when it first styles those buttons.
     */
    private final static int OFF_COLOR_TXT = R.color.default_text_color;

    /**
     * Background used by a select/clear button after its group has been cleared, that is while the
     * button offers select-all. It follows mType like the other ON_ values.
     */
    private static int ALL_SELECT_BUTTON = R.drawable.btn_select_all_heat;
    /**
     * Background used by a select/clear button while it offers clear. This is the drawable InitDlg
     * applies when the view is first built.
     */
    private final static int ALL_CLEAR_BUTTON = R.drawable.btn_clear_all;

    /**
     * Used to inflate the layout, to read strings and to resolve colours. It must be usable before
     * onCreateDialog runs, because every painting method calls getResources on it.
     */
    private Context mContext;
    /**
     * Holds the dialog built in onCreateDialog. It is only assigned there and is not read anywhere
     * else in this class.
     */
    private Dialog mDialog;

    /**
     * True while the month select/clear button offers clear. It starts true to match the clear
     * label InitDlg sets. Only presses on that button flip it, so toggling single months or
     * calling setPeriodArray leaves it unchanged.
     */
    private boolean mAllMonthFlag = true;
    /**
     * Same meaning as mAllMonthFlag, for the weekday group.
     */
    private boolean mAllWeekFlag = true;
    /**
     * Same meaning as mAllMonthFlag, for the hour group.
     */
    private boolean mAllTimeFlag = true;

    /**
     * Selected months: index 0 to 11 maps to bt_month_01 to bt_month_12, and true means selected.
     * By default all are selected. setPeriodArray replaces this reference, so after that call
     * every toggle writes into the caller's own array.
     */
    private boolean[] mMonthArray = {true,true,true,true,true,true,true,true,true,true,true,true};
    /**
     * Selected weekdays: index 0 to 6 maps to bt_week_01 to bt_week_07. By default all are
     * selected.
     */
    private boolean[] mWeekArray = {true,true,true,true,true,true,true};
    /**
     * Selected hours: index 0 to 23 maps to bt_time_01 to bt_time_24. getSelectedPeriod reports
     * index i as i+1, so the hours come out as 1 to 24, never 0 to 23.
     */
    private boolean[] mTimeArray = {true,true,true,true,true,true,true,true,true,true,true,true,
                                    true,true,true,true,true,true,true,true,true,true,true,true};
    /**
     * 0 selects the cooling title, drawables and colours, and any other value selects heating. The
     * value is also copied into the LccPeriodData that getPeriod returns.
     */
    private int mType = 0;

    //month button
    private Button mAllMonthBtn;

    /**
     * Month buttons. They stay null until InitDlg binds them, so no painting method may run before
     * onCreateDialog.
     */
    private Button mBtnMonth01;
    private Button mBtnMonth02;
    private Button mBtnMonth03;
    private Button mBtnMonth04;
    private Button mBtnMonth05;
    private Button mBtnMonth06;
    private Button mBtnMonth07;
    private Button mBtnMonth08;
    private Button mBtnMonth09;
    private Button mBtnMonth10;
    private Button mBtnMonth11;
    private Button mBtnMonth12;

    //week button
    private Button mAllWeekBtn;

    /**
     * Weekday buttons, bound in InitDlg. onClick maps each one to an index in mWeekArray.
     */
    private Button mBtnWeek01;
    private Button mBtnWeek02;
    private Button mBtnWeek03;
    private Button mBtnWeek04;
    private Button mBtnWeek05;
    private Button mBtnWeek06;
    private Button mBtnWeek07;

    //time button
    private Button mAllTimeBtn;

    /**
     * Hour buttons, bound in InitDlg. Button NN is mTimeArray[NN-1].
     */
    private Button mBtnTime01;
    private Button mBtnTime02;
    private Button mBtnTime03;
    private Button mBtnTime04;
    private Button mBtnTime05;
    private Button mBtnTime06;
    private Button mBtnTime07;
    private Button mBtnTime08;
    private Button mBtnTime09;
    private Button mBtnTime10;
    private Button mBtnTime11;
    private Button mBtnTime12;
    private Button mBtnTime13;
    private Button mBtnTime14;
    private Button mBtnTime15;
    private Button mBtnTime16;
    private Button mBtnTime17;
    private Button mBtnTime18;
    private Button mBtnTime19;
    private Button mBtnTime20;
    private Button mBtnTime21;
    private Button mBtnTime22;
    private Button mBtnTime23;
    private Button mBtnTime24;

    /**
     * Comma-separated 1-based selections, for example "1,2,12". They are filled only by
     * getSelectedPeriod, so they stay empty until getPeriod runs, and they are also empty when
     * nothing in a group is selected.
     */
    private String mStrSelMonth = "";
    private String mStrSelWeek = "";
    private String mStrSelTime = "";
    /**
     * Constructor
     *
     * @param mContext
     * @param clickListener
     * @param type 0 for cooling, otherwise heating
     */
    public LccPeriodDialog(Context mContext, DialogClickListener clickListener,int type) {
        // Passes the listener to the base dialog. The OK handler later calls onOk on the base
        // class's mListener.
        super(clickListener);
        // The constructor only stores values. No view is created here, which is why every button
        // field is still null until onCreateDialog.
        this.mContext = mContext;
        this.mType = type;
    }

    /**
     * The steps run in a fixed order: bind the views, set the title and OK button, choose the mode
     * resources, paint from the arrays, then create. setPeriodStatus has to come after InitDlg,
     * because it needs the buttons. It also has to come after the four mode assignments, or it
     * would paint with whatever colours the previous instance left in the static fields.
     */
    @Override
    protected Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        // Builds and binds every button. This must run before setPeriodStatus, which dereferences
        // them.
        View dialogLayout = InitDlg();

        // mType 0 shows the cooling title. Any other value, such as 1, shows the heating title.
        alertDialog.setTitle(mType == 0 ? mContext.getString(R.string.period_cool_dialog_title) : mContext.getString(R.string.period_heat_dialog_title));
        alertDialog.setView(dialogLayout);
        // This is the only button the dialog gets. AlertDialog dismisses itself after this handler
        // returns. The selection is not read here; it stays in the arrays for getPeriod to read.
        alertDialog.setPositiveButton(R.string.popup_btn_ok, new DialogInterface.OnClickListener() {
            // sumthin receives the id of the pressed dialog button. Since only one button exists,
            // it is ignored.
            public void onClick(DialogInterface dlg, int sumthin) {
                mListener.onOk();
            }
        });

        // Worked through the code: mType 0 gives btn_select_all_cool, btn_time_s_cool_round,
        // btn_month_s_cool_round and cooling_color, while mType 1 or 2 gives the heat variants.
        // These assignments touch static fields, so they affect every instance.
        ALL_SELECT_BUTTON = mType == 0 ? R.drawable.btn_select_all_cool : R.drawable.btn_select_all_heat;
        ON_TIME_COLOR = mType == 0 ? R.drawable.btn_time_s_cool_round : R.drawable.btn_time_s_heat_round;
        ON_MONTH_COLOR = mType == 0 ? R.drawable.btn_month_s_cool_round : R.drawable.btn_month_s_heat_round;
        ON_COLOR_TXT = mType == 0 ? R.color.cooling_color : R.color.heating_color;

        // Passes the fields themselves, so arrays loaded with setPeriodArray before this point
        // show up on the buttons. This is the only place the full set of 43 period buttons is
        // painted from the arrays.
        setPeriodStatus(mMonthArray,mWeekArray,mTimeArray);

        // Creates the dialog and keeps it in mDialog before returning it.
        mDialog = alertDialog.create();
        // A touch outside the dialog does not dismiss it.
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }

    /**
     * Inflates the dialog layout, binds all 46 buttons, registers this object as their click
     * listener and puts each select/clear button into its clear state. Period buttons are not
     * coloured here; setPeriodStatus does that afterwards from the arrays.
     */
    private View InitDlg(){


        // Gets the inflater from the stored context.
        LayoutInflater inflater =
                (LayoutInflater) LayoutInflater.from(this.mContext);

        // Inflated with no parent, because AlertDialog.Builder.setView attaches the view to the
        // dialog later.
        View dialogLayout = inflater.inflate(R.layout.lcc_period_dialog_layout, null);

        //month function button
        mAllMonthBtn = (Button)dialogLayout.findViewById(R.id.btn_month_all);
        // Starts in the clear state, which matches mAllMonthFlag's initial true. btn_clear_all and
        // default_text_color are the same resources as ALL_CLEAR_BUTTON and OFF_COLOR_TXT.
        mAllMonthBtn.setText(R.string.period_clear_title);
        mAllMonthBtn.setBackgroundResource(R.drawable.btn_clear_all);
        mAllMonthBtn.setTextColor(mContext.getResources().getColor(R.color.default_text_color));
        // The press is handled by the btn_month_all case in onClick.
        mAllMonthBtn.setOnClickListener(this);

        //month button
        mBtnMonth01 = (Button)dialogLayout.findViewById(R.id.bt_month_01);
        // Each id bound here must also appear as a case in onClick. If the layout lacked an id,
        // findViewById would return null and this call would throw a NullPointerException.
        mBtnMonth01.setOnClickListener(this);

        mBtnMonth02 = (Button)dialogLayout.findViewById(R.id.bt_month_02);
        mBtnMonth02.setOnClickListener(this);

        mBtnMonth03 = (Button)dialogLayout.findViewById(R.id.bt_month_03);
        mBtnMonth03.setOnClickListener(this);

        mBtnMonth04 = (Button)dialogLayout.findViewById(R.id.bt_month_04);
        mBtnMonth04.setOnClickListener(this);

        mBtnMonth05 = (Button)dialogLayout.findViewById(R.id.bt_month_05);
        mBtnMonth05.setOnClickListener(this);

        mBtnMonth06 = (Button)dialogLayout.findViewById(R.id.bt_month_06);
        mBtnMonth06.setOnClickListener(this);

        mBtnMonth07 = (Button)dialogLayout.findViewById(R.id.bt_month_07);
        mBtnMonth07.setOnClickListener(this);

        mBtnMonth08 = (Button)dialogLayout.findViewById(R.id.bt_month_08);
        mBtnMonth08.setOnClickListener(this);

        mBtnMonth09 = (Button)dialogLayout.findViewById(R.id.bt_month_09);
        mBtnMonth09.setOnClickListener(this);

        mBtnMonth10 = (Button)dialogLayout.findViewById(R.id.bt_month_10);
        mBtnMonth10.setOnClickListener(this);

        mBtnMonth11 = (Button)dialogLayout.findViewById(R.id.bt_month_11);
        mBtnMonth11.setOnClickListener(this);

        mBtnMonth12 = (Button)dialogLayout.findViewById(R.id.bt_month_12);
        mBtnMonth12.setOnClickListener(this);

        //week function button
        mAllWeekBtn = (Button)dialogLayout.findViewById(R.id.btn_week_all);
        // Starts in the clear state, matching mAllWeekFlag's initial true.
        mAllWeekBtn.setText(R.string.period_clear_title);
        mAllWeekBtn.setBackgroundResource(R.drawable.btn_clear_all);
        mAllWeekBtn.setTextColor(mContext.getResources().getColor(R.color.default_text_color));
        mAllWeekBtn.setOnClickListener(this);

        //week button
        mBtnWeek01 = (Button)dialogLayout.findViewById(R.id.bt_week_01);
        mBtnWeek01.setOnClickListener(this);

        mBtnWeek02 = (Button)dialogLayout.findViewById(R.id.bt_week_02);
        mBtnWeek02.setOnClickListener(this);

        mBtnWeek03 = (Button)dialogLayout.findViewById(R.id.bt_week_03);
        mBtnWeek03.setOnClickListener(this);

        mBtnWeek04 = (Button)dialogLayout.findViewById(R.id.bt_week_04);
        mBtnWeek04.setOnClickListener(this);

        mBtnWeek05 = (Button)dialogLayout.findViewById(R.id.bt_week_05);
        mBtnWeek05.setOnClickListener(this);

        mBtnWeek06 = (Button)dialogLayout.findViewById(R.id.bt_week_06);
        mBtnWeek06.setOnClickListener(this);

        mBtnWeek07 = (Button)dialogLayout.findViewById(R.id.bt_week_07);
        mBtnWeek07.setOnClickListener(this);

        //time function button
        mAllTimeBtn = (Button)dialogLayout.findViewById(R.id.btn_time_all);
        // Starts in the clear state, matching mAllTimeFlag's initial true.
        mAllTimeBtn.setText(R.string.period_clear_title);
        mAllTimeBtn.setBackgroundResource(R.drawable.btn_clear_all);
        mAllTimeBtn.setTextColor(mContext.getResources().getColor(R.color.default_text_color));
        mAllTimeBtn.setOnClickListener(this);

        //time
        mBtnTime01 = (Button)dialogLayout.findViewById(R.id.bt_time_01);
        // The 24 hour buttons are bound in order, so bt_time_NN corresponds to mTimeArray[NN-1] in
        // onClick.
        mBtnTime01.setOnClickListener(this);

        mBtnTime02 = (Button)dialogLayout.findViewById(R.id.bt_time_02);
        mBtnTime02.setOnClickListener(this);

        mBtnTime03 = (Button)dialogLayout.findViewById(R.id.bt_time_03);
        mBtnTime03.setOnClickListener(this);

        mBtnTime04 = (Button)dialogLayout.findViewById(R.id.bt_time_04);
        mBtnTime04.setOnClickListener(this);

        mBtnTime05 = (Button)dialogLayout.findViewById(R.id.bt_time_05);
        mBtnTime05.setOnClickListener(this);

        mBtnTime06 = (Button)dialogLayout.findViewById(R.id.bt_time_06);
        mBtnTime06.setOnClickListener(this);

        mBtnTime07 = (Button)dialogLayout.findViewById(R.id.bt_time_07);
        mBtnTime07.setOnClickListener(this);

        mBtnTime08 = (Button)dialogLayout.findViewById(R.id.bt_time_08);
        mBtnTime08.setOnClickListener(this);

        mBtnTime09 = (Button)dialogLayout.findViewById(R.id.bt_time_09);
        mBtnTime09.setOnClickListener(this);

        mBtnTime10 = (Button)dialogLayout.findViewById(R.id.bt_time_10);
        mBtnTime10.setOnClickListener(this);

        mBtnTime11 = (Button)dialogLayout.findViewById(R.id.bt_time_11);
        mBtnTime11.setOnClickListener(this);

        mBtnTime12 = (Button)dialogLayout.findViewById(R.id.bt_time_12);
        mBtnTime12.setOnClickListener(this);

        mBtnTime13 = (Button)dialogLayout.findViewById(R.id.bt_time_13);
        mBtnTime13.setOnClickListener(this);

        mBtnTime14 = (Button)dialogLayout.findViewById(R.id.bt_time_14);
        mBtnTime14.setOnClickListener(this);

        mBtnTime15 = (Button)dialogLayout.findViewById(R.id.bt_time_15);
        mBtnTime15.setOnClickListener(this);

        mBtnTime16 = (Button)dialogLayout.findViewById(R.id.bt_time_16);
        mBtnTime16.setOnClickListener(this);

        mBtnTime17 = (Button)dialogLayout.findViewById(R.id.bt_time_17);
        mBtnTime17.setOnClickListener(this);

        mBtnTime18 = (Button)dialogLayout.findViewById(R.id.bt_time_18);
        mBtnTime18.setOnClickListener(this);

        mBtnTime19 = (Button)dialogLayout.findViewById(R.id.bt_time_19);
        mBtnTime19.setOnClickListener(this);

        mBtnTime20 = (Button)dialogLayout.findViewById(R.id.bt_time_20);
        mBtnTime20.setOnClickListener(this);

        mBtnTime21 = (Button)dialogLayout.findViewById(R.id.bt_time_21);
        mBtnTime21.setOnClickListener(this);

        mBtnTime22 = (Button)dialogLayout.findViewById(R.id.bt_time_22);
        mBtnTime22.setOnClickListener(this);

        mBtnTime23 = (Button)dialogLayout.findViewById(R.id.bt_time_23);
        mBtnTime23.setOnClickListener(this);

        mBtnTime24 = (Button)dialogLayout.findViewById(R.id.bt_time_24);
        mBtnTime24.setOnClickListener(this);

        // The view is not yet attached to anything; onCreateDialog hands it to the builder.
        return dialogLayout;
    }

    /**
     * Dispatches on the clicked view's id. A period button goes to its group's toggle method with
     * index NN-1, and a select/clear button flips its whole group. Ids not listed fall through the
     * switch and change nothing.
     */
    @Override
    public void onClick(View v) {
        // The clicked Button is passed along with its index, so the toggle methods repaint only
        // that one button instead of the whole group.
        switch (v.getId()) {
            // For example, bt_month_01 maps to index 0 and bt_month_12 maps to index 11.
            case R.id.bt_month_01:
                setMonth(mBtnMonth01,0);
                break;
            case R.id.bt_month_02:
                setMonth(mBtnMonth02,1);
                break;
            case R.id.bt_month_03:
                setMonth(mBtnMonth03,2);
                break;
            case R.id.bt_month_04:
                setMonth(mBtnMonth04,3);
                break;
            case R.id.bt_month_05:
                setMonth(mBtnMonth05,4);
                break;
            case R.id.bt_month_06:
                setMonth(mBtnMonth06,5);
                break;
            case R.id.bt_month_07:
                setMonth(mBtnMonth07,6);
                break;
            case R.id.bt_month_08:
                setMonth(mBtnMonth08,7);
                break;
            case R.id.bt_month_09:
                setMonth(mBtnMonth09,8);
                break;
            case R.id.bt_month_10:
                setMonth(mBtnMonth10,9);
                break;
            case R.id.bt_month_11:
                setMonth(mBtnMonth11,10);
                break;
            case R.id.bt_month_12:
                setMonth(mBtnMonth12,11);
                break;

            // Weekday ids 01 to 07 map to indexes 0 to 6 of mWeekArray.
            case R.id.bt_week_01:
                setWeek(mBtnWeek01,0);
                break;
            case R.id.bt_week_02:
                setWeek(mBtnWeek02,1);
                break;
            case R.id.bt_week_03:
                setWeek(mBtnWeek03,2);
                break;
            case R.id.bt_week_04:
                setWeek(mBtnWeek04,3);
                break;
            case R.id.bt_week_05:
                setWeek(mBtnWeek05,4);
                break;
            case R.id.bt_week_06:
                setWeek(mBtnWeek06,5);
                break;
            case R.id.bt_week_07:
                setWeek(mBtnWeek07,6);
                break;

            // Hour ids 01 to 24 map to indexes 0 to 23 of mTimeArray.
            case R.id.bt_time_01:
                setTime(mBtnTime01,0);
                break;
            case R.id.bt_time_02:
                setTime(mBtnTime02,1);
                break;
            case R.id.bt_time_03:
                setTime(mBtnTime03,2);
                break;
            case R.id.bt_time_04:
                setTime(mBtnTime04,3);
                break;
            case R.id.bt_time_05:
                setTime(mBtnTime05,4);
                break;
            case R.id.bt_time_06:
                setTime(mBtnTime06,5);
                break;
            case R.id.bt_time_07:
                setTime(mBtnTime07,6);
                break;
            case R.id.bt_time_08:
                setTime(mBtnTime08,7);
                break;
            case R.id.bt_time_09:
                setTime(mBtnTime09,8);
                break;
            case R.id.bt_time_10:
                setTime(mBtnTime10,9);
                break;
            case R.id.bt_time_11:
                setTime(mBtnTime11,10);
                break;
            case R.id.bt_time_12:
                setTime(mBtnTime12,11);
                break;
            case R.id.bt_time_13:
                setTime(mBtnTime13,12);
                break;
            case R.id.bt_time_14:
                setTime(mBtnTime14,13);
                break;
            case R.id.bt_time_15:
                setTime(mBtnTime15,14);
                break;
            case R.id.bt_time_16:
                setTime(mBtnTime16,15);
                break;
            case R.id.bt_time_17:
                setTime(mBtnTime17,16);
                break;
            case R.id.bt_time_18:
                setTime(mBtnTime18,17);
                break;
            case R.id.bt_time_19:
                setTime(mBtnTime19,18);
                break;
            case R.id.bt_time_20:
                setTime(mBtnTime20,19);
                break;
            case R.id.bt_time_21:
                setTime(mBtnTime21,20);
                break;
            case R.id.bt_time_22:
                setTime(mBtnTime22,21);
                break;
            case R.id.bt_time_23:
                setTime(mBtnTime23,22);
                break;
            case R.id.bt_time_24:
                setTime(mBtnTime24,23);
                break;

            // Each press moves the month select/clear button to the opposite state and applies
            // that state to all 12 months.
            case R.id.btn_month_all:
                // The flag is true while the button shows clear. Pressing it then deselects every
                // month and switches the button to the select label, the select background and the
                // highlight colour.
                if(mAllMonthFlag){
                    mAllMonthFlag = false;

                    mAllMonthBtn.setText(R.string.period_select_title);
                    mAllMonthBtn.setBackgroundResource(ALL_SELECT_BUTTON);
                    mAllMonthBtn.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
                    // This writes false into all of mMonthArray, which is the caller's array if
                    // setPeriodArray supplied it, and then repaints the 12 month buttons.
                    setOffAllMonth(mMonthArray);
                }else{
                    // The button was showing select, so every month becomes selected and the
                    // button goes back to its clear look.
                    mAllMonthFlag = true;

                    mAllMonthBtn.setText(R.string.period_clear_title);
                    mAllMonthBtn.setBackgroundResource(ALL_CLEAR_BUTTON);
                    mAllMonthBtn.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
                    // Fills mMonthArray with true and paints all months with the current mode's ON
                    // drawable and text colour.
                    setAllMonth(mMonthArray);
                }
                break;

            // Weekday group: same two-state behaviour as the month case, driven by mAllWeekFlag.
            case R.id.btn_week_all:
                if(mAllWeekFlag){
                    mAllWeekFlag = false;

                    mAllWeekBtn.setText(R.string.period_select_title);
                    mAllWeekBtn.setBackgroundResource(ALL_SELECT_BUTTON);
                    mAllWeekBtn.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
                    setOffAllWeek(mWeekArray);
                }else{
                    mAllWeekFlag = true;

                    mAllWeekBtn.setText(R.string.period_clear_title);
                    mAllWeekBtn.setBackgroundResource(ALL_CLEAR_BUTTON);
                    mAllWeekBtn.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
                    setAllWeek(mWeekArray);
                }
                break;

            // Hour group: same two-state behaviour as the month case, driven by mAllTimeFlag,
            // using the hour drawables.
            case R.id.btn_time_all:
                if(mAllTimeFlag){
                    mAllTimeFlag = false;

                    mAllTimeBtn.setText(R.string.period_select_title);
                    mAllTimeBtn.setBackgroundResource(ALL_SELECT_BUTTON);
                    mAllTimeBtn.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
                    setOffAllTime(mTimeArray);
                }else{
                    mAllTimeFlag = true;

                    mAllTimeBtn.setText(R.string.period_clear_title);
                    mAllTimeBtn.setBackgroundResource(ALL_CLEAR_BUTTON);
                    mAllTimeBtn.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
                    setAllTime(mTimeArray);
                }
                break;
        }
    }

    /**
     * Clears a whole group in two steps: Arrays.fill sets every entry of the passed array to
     * false, and then each of the 12 month buttons gets the OFF drawable and text colour. The only
     * caller passes mMonthArray, so the array and the buttons stay in step.
     */
    private void setOffAllMonth(boolean[] monthArray){
        Arrays.fill(monthArray, false);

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
     * Mirrors setOffAllMonth: it sets all 12 entries to true and paints with ON_MONTH_COLOR and
     * ON_COLOR_TXT, whose values depend on the mode last chosen in onCreateDialog.
     */
    private void setAllMonth(boolean[] monthArray){
        Arrays.fill(monthArray, true);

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
     * Flips one entry, then paints the button from the new value, so the array and the button
     * always agree. Example: if index 3 is true, the flip makes it false and mBtnMonth04 gets
     * OFF_MONTH_COLOR. btnIndex must be in 0 to 11; it is not checked, and onClick only passes
     * values in that range.
     */
    private void setMonth(Button mBtn,int btnIndex){
        mMonthArray[btnIndex] = !mMonthArray[btnIndex];

        if(mMonthArray[btnIndex]){
            mBtn.setBackgroundResource(ON_MONTH_COLOR);
            mBtn.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtn.setBackgroundResource(OFF_MONTH_COLOR);
            mBtn.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }
    }

    /**
     * Clears all 7 weekday entries and buttons. Weekday buttons use the month drawables, in the
     * same way setWeek and setPeriodStatus paint them.
     */
    private void setOffAllWeek(boolean[] weekArray){
        Arrays.fill(weekArray, false);

        mBtnWeek01.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnWeek01.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));

        mBtnWeek02.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnWeek02.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));

        mBtnWeek03.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnWeek03.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));

        mBtnWeek04.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnWeek04.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));

        mBtnWeek05.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnWeek05.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));

        mBtnWeek06.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnWeek06.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));

        mBtnWeek07.setBackgroundResource(OFF_MONTH_COLOR);
        mBtnWeek07.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
    }

    /**
     * Selects all 7 weekday entries and paints them with ON_MONTH_COLOR, the same drawable used
     * for a selected month.
     */
    private void setAllWeek(boolean[] weekArray){
        Arrays.fill(weekArray, true);

        mBtnWeek01.setBackgroundResource(ON_MONTH_COLOR);
        mBtnWeek01.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));

        mBtnWeek02.setBackgroundResource(ON_MONTH_COLOR);
        mBtnWeek02.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));

        mBtnWeek03.setBackgroundResource(ON_MONTH_COLOR);
        mBtnWeek03.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));

        mBtnWeek04.setBackgroundResource(ON_MONTH_COLOR);
        mBtnWeek04.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));

        mBtnWeek05.setBackgroundResource(ON_MONTH_COLOR);
        mBtnWeek05.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));

        mBtnWeek06.setBackgroundResource(ON_MONTH_COLOR);
        mBtnWeek06.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));

        mBtnWeek07.setBackgroundResource(ON_MONTH_COLOR);
        mBtnWeek07.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
    }

    /**
     * Flips one weekday entry in the range 0 to 6 and repaints its button to match, as setMonth
     * does for months.
     */
    private void setWeek(Button mBtn,int btnIndex){
        mWeekArray[btnIndex] = !mWeekArray[btnIndex];

        if(mWeekArray[btnIndex]){
            mBtn.setBackgroundResource(ON_MONTH_COLOR);
            mBtn.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtn.setBackgroundResource(OFF_MONTH_COLOR);
            mBtn.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }
    }

    /**
     * Sets all 24 hour entries to false and paints every hour button with OFF_TIME_COLOR.
     */
    private void setOffAllTime(boolean[] timeArray){
        Arrays.fill(timeArray, false);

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
     * Sets all 24 hour entries to true and paints them with the current mode's ON_TIME_COLOR and
     * text colour.
     */
    private void setAllTime(boolean[] timeArray){
        Arrays.fill(timeArray, true);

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
     * Flips one hour entry and repaints its button. For example, pressing bt_time_24 flips index
     * 23, which getSelectedPeriod later reports as 24.
     */
    private void setTime(Button mBtn,int btnIndex){
        mTimeArray[btnIndex] = !mTimeArray[btnIndex];

        if(mTimeArray[btnIndex]){
            mBtn.setBackgroundResource(ON_TIME_COLOR);
            mBtn.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtn.setBackgroundResource(OFF_TIME_COLOR);
            mBtn.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }
    }

    /**
     * Paints every period button from the entry at its index. The arrays must hold at least 12, 7
     * and 24 entries; shorter ones throw ArrayIndexOutOfBoundsException, and extra entries are
     * ignored here. The select/clear buttons and their flags are left as they are.
     */
    private void setPeriodStatus(boolean[] monthArray,boolean[] weekArray,boolean[] timeArray){

        // monthArray[0] drives mBtnMonth01. Each block below pairs index k with button k+1 in the
        // same way.
        if(monthArray[0]){
            mBtnMonth01.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth01.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnMonth01.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth01.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(monthArray[1]){
            mBtnMonth02.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth02.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnMonth02.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth02.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(monthArray[2]){
            mBtnMonth03.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth03.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnMonth03.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth03.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(monthArray[3]){
            mBtnMonth04.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth04.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnMonth04.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth04.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(monthArray[4]){
            mBtnMonth05.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth05.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnMonth05.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth05.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(monthArray[5]){
            mBtnMonth06.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth06.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnMonth06.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth06.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(monthArray[6]){
            mBtnMonth07.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth07.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnMonth07.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth07.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(monthArray[7]){
            mBtnMonth08.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth08.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnMonth08.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth08.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(monthArray[8]){
            mBtnMonth09.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth09.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnMonth09.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth09.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(monthArray[9]){
            mBtnMonth10.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth10.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnMonth10.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth10.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(monthArray[10]){
            mBtnMonth11.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth11.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnMonth11.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth11.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(monthArray[11]){
            mBtnMonth12.setBackgroundResource(ON_MONTH_COLOR);
            mBtnMonth12.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnMonth12.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnMonth12.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        // The weekday blocks use the month drawables, consistent with setWeek.
        if(weekArray[0]){
            mBtnWeek01.setBackgroundResource(ON_MONTH_COLOR);
            mBtnWeek01.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnWeek01.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnWeek01.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(weekArray[1]){
            mBtnWeek02.setBackgroundResource(ON_MONTH_COLOR);
            mBtnWeek02.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnWeek02.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnWeek02.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(weekArray[2]){
            mBtnWeek03.setBackgroundResource(ON_MONTH_COLOR);
            mBtnWeek03.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnWeek03.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnWeek03.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(weekArray[3]){
            mBtnWeek04.setBackgroundResource(ON_MONTH_COLOR);
            mBtnWeek04.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnWeek04.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnWeek04.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(weekArray[4]){
            mBtnWeek05.setBackgroundResource(ON_MONTH_COLOR);
            mBtnWeek05.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnWeek05.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnWeek05.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(weekArray[5]){
            mBtnWeek06.setBackgroundResource(ON_MONTH_COLOR);
            mBtnWeek06.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnWeek06.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnWeek06.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(weekArray[6]){
            mBtnWeek07.setBackgroundResource(ON_MONTH_COLOR);
            mBtnWeek07.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnWeek07.setBackgroundResource(OFF_MONTH_COLOR);
            mBtnWeek07.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        // The hour blocks use the hour drawables: timeArray[0] maps to mBtnTime01, up to
        // timeArray[23] mapping to mBtnTime24.
        if(timeArray[0]){
            mBtnTime01.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime01.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime01.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime01.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[1]){
            mBtnTime02.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime02.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime02.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime02.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[2]){
            mBtnTime03.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime03.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime03.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime03.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[3]){
            mBtnTime04.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime04.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime04.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime04.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[4]){
            mBtnTime05.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime05.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime05.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime05.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[5]){
            mBtnTime06.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime06.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime06.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime06.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[6]){
            mBtnTime07.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime07.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime07.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime07.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[7]){
            mBtnTime08.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime08.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime08.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime08.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[8]){
            mBtnTime09.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime09.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime09.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime09.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[9]){
            mBtnTime10.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime10.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime10.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime10.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[10]){
            mBtnTime11.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime11.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime11.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime11.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[11]){
            mBtnTime12.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime12.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime12.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime12.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[12]){
            mBtnTime13.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime13.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime13.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime13.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[13]){
            mBtnTime14.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime14.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime14.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime14.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[14]){
            mBtnTime15.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime15.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime15.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime15.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[15]){
            mBtnTime16.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime16.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime16.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime16.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[16]){
            mBtnTime17.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime17.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime17.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime17.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[17]){
            mBtnTime18.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime18.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime18.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime18.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[18]){
            mBtnTime19.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime19.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime19.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime19.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[19]){
            mBtnTime20.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime20.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime20.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime20.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[20]){
            mBtnTime21.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime21.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime21.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime21.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[21]){
            mBtnTime22.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime22.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime22.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime22.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[22]){
            mBtnTime23.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime23.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime23.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime23.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }

        if(timeArray[23]){
            mBtnTime24.setBackgroundResource(ON_TIME_COLOR);
            mBtnTime24.setTextColor(mContext.getResources().getColor(ON_COLOR_TXT));
        }else{
            mBtnTime24.setBackgroundResource(OFF_TIME_COLOR);
            mBtnTime24.setTextColor(mContext.getResources().getColor(OFF_COLOR_TXT));
        }
    }

    /**
     * Expects the list in the order month, week, time, the same order getPeriodArray and
     * getDefaultPeriodArray produce. A list with fewer than three elements throws
     * IndexOutOfBoundsException. The arrays are kept by reference, not copied. Buttons pick up the
     * new values only when onCreateDialog next paints them.
     */
    public void setPeriodArray(ArrayList<boolean[]> arrayList){
        // From here on, toggles and group fills write into this very array.
        mMonthArray = arrayList.get(0);
        mWeekArray = arrayList.get(1);
        mTimeArray = arrayList.get(2);
    }

    /**
     * Returns a new list that holds the dialog's own three arrays, not copies, so writing into
     * them changes the dialog's selection. The list order matches what setPeriodArray reads, so a
     * saved list can be passed straight back in.
     */
    public ArrayList<boolean[]> getPeriodArray(){
        ArrayList<boolean[]> arrayList = new ArrayList<>();

        arrayList.add(mMonthArray);
        arrayList.add(mWeekArray);
        arrayList.add(mTimeArray);

        return arrayList;
    }

    /**
     * Builds new, fully selected arrays on every call, shaped like the field defaults: 12, 7 and
     * 24 entries. The dialog's state is not touched. The result can be passed to setPeriodArray to
     * reset the selection.
     */
    public ArrayList<boolean[]> getDefaultPeriodArray(){
        ArrayList<boolean[]> arrayList = new ArrayList<>();

        boolean[] mArray1 = {true,true,true,true,true,true,true,true,true,true,true,true};
        boolean[] mArray2 = {true,true,true,true,true,true,true};
        boolean[] mArray3 = {true,true,true,true,true,true,true,true,true,true,true,true,
                                        true,true,true,true,true,true,true,true,true,true,true,true};

        arrayList.add(mArray1);
        arrayList.add(mArray2);
        arrayList.add(mArray3);

        return arrayList;
    }

    /**
     * Refreshes the three selection strings from the arrays and copies them into a new
     * LccPeriodData. No views are read, so this works whether or not the dialog has been built.
     */
    public LccPeriodData getPeriod(){
        // Must run before the strings are read, since they are only updated here. Skipping it
        // would return whatever the previous call left, or empty strings.
        getSelectedPeriod(mMonthArray,mWeekArray,mTimeArray);

        // Debug logging of the three strings that were just computed.
        Log.d(TAG, "mSelectedMonth : " + mStrSelMonth);
        Log.d(TAG, "mSelectedWeek : " + mStrSelWeek);
        Log.d(TAG, "mSelectedTime : " + mStrSelTime);

        // A new object is built on each call, so later toggles do not change a result that was
        // already returned.
        LccPeriodData mData = new LccPeriodData();

        mData.setMonth(mStrSelMonth);
        mData.setWeek(mStrSelWeek);
        mData.setTime(mStrSelTime);
        // Carries the cooling or heating choice along with the selection.
        mData.setType(mType);

        return mData;
    }

    /**
     * Converts each array into a comma-separated list of the 1-based positions whose entry is
     * true, and stores the three results in the mStrSel fields.
     */
    private void getSelectedPeriod(boolean[] monthArray,boolean[] weekArray,boolean[] timeArray){
        String mMonth = "";
        String mWeek = "";
        String mTime = "";

        // The loop bound is the array's length rather than 12, so arrays of any size are handled
        // here.
        for(int i = 0; i < monthArray.length; i++) {
            if(monthArray[i]) {
                // Example: if only entries 0 and 2 are true, this builds "1,3,", which the trim
                // below turns into "1,3".
                mMonth += (i+1) + ",";
            }
        }

        // Weekday positions come out as 1 to 7, with the same trailing-comma handling.
        for(int i = 0; i < weekArray.length; i++) {
            if(weekArray[i]) {
                mWeek += (i+1) + ",";
            }
        }

        // Hour positions come out as 1 to 24. For example, an array that is all true gives
        // "1,2,...,24" once trimmed.
        for(int i = 0; i < timeArray.length; i++) {
            if(timeArray[i]) {
                mTime += (i+1) + ",";
            }
        }

        // Removes the single trailing comma. An empty string is skipped, because substring(0, -1)
        // would throw StringIndexOutOfBoundsException, so a group with nothing selected stays "".
        if(!TextUtils.isEmpty(mMonth)) mMonth = mMonth.substring(0,mMonth.length()-1);
        if(!TextUtils.isEmpty(mWeek)) mWeek = mWeek.substring(0,mWeek.length()-1);
        if(!TextUtils.isEmpty(mTime)) mTime = mTime.substring(0,mTime.length()-1);

        // Stores the results in the fields that getPeriod reads right after this call.
        mStrSelMonth = mMonth;
        mStrSelWeek = mWeek;
        mStrSelTime = mTime;
    }
}
