/*
 * A Robolectric test that fills the advanced screen's per-area heat load and daily water use
 * through their reference dialogs and restricts the heating period through the period dialog. It
 * checks that each dialog choice lands in its field and updates the derived loads. It then runs
 * the payback and checks that the heating hours in the result fit within January alone.
 */
package com.lg.smartinverterpayback.awhp;

import static com.lg.smartinverterpayback.awhp.AwhpAdvancedPaybackTest.type;
import static com.lg.smartinverterpayback.awhp.AwhpFirstRunTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.AwhpResultData;
import com.lg.smartinverterpayback.awhp.home.AwhpAdvancedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The heat unit load, daily water usage and period dialogs feed the advanced payback. */
@RunWith(RobolectricTestRunner.class)
public class AwhpDialogsTest {

    /**
     * Reads the common_edit2 field inside a row, the counterpart of the shared type helper.
     */
    private static String text(View row) {
        return ((EditText) row.findViewById(R.id.common_edit2)).getText().toString();
    }

    @Test
    public void dialogValuesReachTheLoadsAndThePeriod() {
        AwhpSimplePaybackTest.germany();
        AwhpAdvancedActivity a = Robolectric.buildActivity(AwhpAdvancedActivity.class).setup().get();
        settle();
        a.findViewById(R.id.main_menu_2_radio).findViewById(R.id.second).performClick(); // heating + DHW
        type(a.findViewById(R.id.building_area_edit), "150");
        ((Spinner) a.findViewById(R.id.load_spinner)).setSelection(1); // by area
        settle();

        View heatUnit = a.findViewById(R.id.main_menu_3_area).findViewById(R.id.area_edit2);
        heatUnit.findViewById(R.id.img_reference).performClick();
        // Choosing 60 W/m² with the 150 m² area typed above gives 60 x 150 = 9000 W, which the
        // heat-load field shows as "9.0" kW.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_03).performClick(); // new building, 60 W/m²
        assertEquals("60", text(heatUnit));
        assertEquals("9.0", text(a.findViewById(R.id.main_heat_load)));

        // The daily water row is the first field of the DHW area block, and the person count typed
        // below is its second.
        View daily = a.findViewById(R.id.main_menu_3_area_dhw).findViewById(R.id.area_edit1);
        daily.findViewById(R.id.img_reference).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_02).performClick(); // 50 L a person
        assertEquals("50", text(daily));
        type(a.findViewById(R.id.main_menu_3_area_dhw).findViewById(R.id.area_edit2), "3");
        // With 50 L a person for 3 people, only a positive DHW load is asserted, not its exact
        // value.
        assertTrue(Double.parseDouble(text(a.findViewById(R.id.main_dhw_load))) > 0);

        // The heating-period button only takes effect once the period switch is set to user input,
        // so the switch must be clicked first.
        a.findViewById(R.id.periodSwitch).performClick(); // user input
        a.findViewById(R.id.heating_btn).performClick();
        AlertDialog period = (AlertDialog) ShadowDialog.getLatestDialog();
        period.findViewById(R.id.btn_month_all).performClick(); // clear the months
        period.findViewById(R.id.bt_month_01).performClick();
        period.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        a.findViewById(R.id.btn_suitable_model).performClick();
        settle();
        a.findViewById(R.id.btn_cal_payback).performClick();
        settle();
        AwhpResultData r = (AwhpResultData) shadowOf(a).getNextStartedActivity().getSerializableExtra("ADVANCED_RESULT");
        // January has 31 x 24 = 744 hours, so the heating hours can be at most 744 if the period
        // dialog left only January selected.
        assertTrue(String.valueOf(r.getHeatHours()), r.getHeatHours() > 300 && r.getHeatHours() <= 744); // January only
    }
}
