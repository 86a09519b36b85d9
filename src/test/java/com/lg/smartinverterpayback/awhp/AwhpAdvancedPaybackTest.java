package com.lg.smartinverterpayback.awhp;

import static com.lg.smartinverterpayback.awhp.AwhpFirstRunTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.AwhpResultData;
import com.lg.smartinverterpayback.awhp.home.AwhpAdvancedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: advanced payback, from the load to the suitable model and the result data. */
@RunWith(RobolectricTestRunner.class)
public class AwhpAdvancedPaybackTest {

    static void type(android.view.View row, String text) {
        ((EditText) row.findViewById(R.id.common_edit2)).setText(text);
    }

    /** Runs the advanced screen with the load given by the load type and returns the result intent. */
    static Intent payback(int loadType, String value) {
        AwhpSimplePaybackTest.germany();
        AwhpAdvancedActivity a = Robolectric.buildActivity(AwhpAdvancedActivity.class).setup().get();
        settle();
        a.findViewById(R.id.price_gas).findViewById(R.id.common_radio).performClick(); // compare with a gas boiler
        type(a.findViewById(R.id.building_area_edit), "150");
        ((Spinner) a.findViewById(R.id.load_spinner)).setSelection(loadType);
        settle();
        if (loadType == 0) {
            type(a.findViewById(R.id.main_heat_load), value);
        } else if (loadType == 1) {
            type(a.findViewById(R.id.main_menu_3_area).findViewById(R.id.area_edit2), value);
        } else {
            type(a.findViewById(R.id.main_annual_load), value);
        }
        a.findViewById(R.id.btn_suitable_model).performClick();
        settle();
        String model = ((TextView) a.findViewById(R.id.tv_suitable_model)).getText().toString();
        assertTrue(model, model.startsWith("Suitable model | HM"));
        a.findViewById(R.id.btn_cal_payback).performClick();
        settle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void directHeatLoadFindsAModelAndAYearOfHeating() {
        Intent intent = payback(0, "6");
        AwhpResultData r = (AwhpResultData) intent.getSerializableExtra("ADVANCED_RESULT");
        assertTrue(r.getSelectModel(), r.getSelectModel().startsWith("HM"));
        assertTrue(r.getHeatHours() > 3000);
        assertEquals(35, r.getHeatLWT());
    }

    @Test
    public void everyOtherLoadTypeGivesAModelAndAPayback() {
        String[] values = {"", "60", "40", "1500", "1500"}; // W/m², heat pump kWh/m²·a, m³ LNG a year, cost a year
        for (int type = 1; type <= 4; type++) {
            AwhpResultData r = (AwhpResultData) payback(type, values[type]).getSerializableExtra("ADVANCED_RESULT");
            assertTrue("load type " + type, r.getHeatHours() > 3000);
        }
    }
}
