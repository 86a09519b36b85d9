/*
 * Robolectric tests of the heat-pump water-heater screen in the Germany setup. One types prices,
 * survives a pause and resume, and checks the savings percentage and the payback period shown for
 * Berlin. The other sets the country's COUNTRY_THERMA flag to 0 and checks that the screen offers
 * to change country by opening the country list.
 */
package com.lg.smartinverterpayback.awhp;

import static com.lg.smartinverterpayback.awhp.AwhpFirstRunTest.settle;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.home.AwhpHeatModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Heat-pump water-heater payback. */
@RunWith(RobolectricTestRunner.class)
public class AwhpHeatModeTest {

    /**
     * Reads the text of any TextView on the activity by id.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void waterHeaterPaybackInBerlin() {
        AwhpSimplePaybackTest.germany();
        ActivityController<AwhpHeatModeActivity> controller = Robolectric.buildActivity(AwhpHeatModeActivity.class).setup();
        AwhpHeatModeActivity heat = controller.get();
        settle();
        EditText rate = heat.findViewById(R.id.building_area_edit).findViewById(R.id.common_edit2);
        // The rate field is preset from Berlin's rate before anything is typed.
        assertEquals("0.402", rate.getText().toString()); // Berlin's rate
        rate.setText("0.402");
        ((EditText) heat.findViewById(R.id.compare_edit1).findViewById(R.id.common_edit2)).setText("1500");
        ((EditText) heat.findViewById(R.id.compare_edit2).findViewById(R.id.common_edit2)).setText("300");
        // A pause and resume must not reset the typed prices, so the result below uses them.
        controller.pause().resume(); // the typed prices stay
        heat.findViewById(R.id.btn_result).performClick();
        settle();
        // Berlin is "Average": 748 kWh a year against 2735 kWh; 1200 / (1987 kWh x 0.402) = 1.5 years
        assertEquals("72", text(heat, R.id.txt_result_first_percent));
        // 1500 - 300 = 1200 spread over about 798.8 a year saved gives 1.5 years, displayed as 1
        // year and 7 months.
        assertEquals("1", text(heat, R.id.txt_year_value));
        assertEquals("7", text(heat, R.id.txt_year_value_month));
    }


    @Test
    public void countryWithoutTheProductOffersAnotherCountry() {
        android.app.Application app = AwhpSimplePaybackTest.germany();
        // COUNTRY_THERMA set to 0 makes the screen raise a dialog as soon as it is created, before
        // any input.
        com.lg.smartinverterpayback.awhp.util.Config.setInt("COUNTRY_THERMA", 0, app);
        AwhpHeatModeActivity heat = Robolectric.buildActivity(AwhpHeatModeActivity.class).setup().get();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The positive button leaves the water-heater screen for the country list.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); // "Change country"
        settle();
        assertEquals(com.lg.smartinverterpayback.awhp.home.AwhpLocaleActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(heat).getNextStartedActivity().getComponent().getClassName());
    }
}
