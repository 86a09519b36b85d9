/*
 * Checks the simple payback path: the simple mode screen packs an AwhpSimpleResultData into the
 * intent it starts, and the result screen built from that same intent draws its charts. germany()
 * is the shared starting point for the other AWHP tests. It writes the country and prices into
 * Config, then builds the mode hub and settles, so the hub's startup work is done before the
 * caller goes on.
 */
package com.lg.smartinverterpayback.awhp;

import static com.lg.smartinverterpayback.awhp.AwhpFirstRunTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.AwhpSimpleResultData;
import com.lg.smartinverterpayback.awhp.home.AwhpModeActivity;
import com.lg.smartinverterpayback.awhp.home.AwhpResultActivity;
import com.lg.smartinverterpayback.awhp.home.AwhpSimpleModeActivity;
import com.lg.smartinverterpayback.awhp.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Quick payback from the city's weather, shown on the result screen. */
@RunWith(RobolectricTestRunner.class)
public class AwhpSimplePaybackTest {

    /** The state the first-run chain leaves: Germany, prices set, the database copied by the hub. */
    static Application germany() {
        Application app = RuntimeEnvironment.getApplication();
        AwhpFirstRunTest.grantStorage(app);
        Config.set("COUNTRY_NAME", "Germany", app);
        Config.set("COUNTRY_CODE", "DE", app);
        Config.setInt("COUNTRY_THERMA", 1, app);
        Config.set("PRICE_ELECTRIC", "0.4", app);
        Config.set("PRICE_GAS_LNG", "0.12", app);
        Config.setBoolean("FIRST_ENTER", true, app);
        Robolectric.buildActivity(AwhpModeActivity.class).setup();
        settle();
        return app;
    }

    @Test
    public void heatAndDhwAgainstGasBoiler() {
        germany();
        AwhpSimpleModeActivity simple = Robolectric.buildActivity(AwhpSimpleModeActivity.class).setup().get();
        settle();
        simple.findViewById(R.id.main_menu_2_radio).findViewById(R.id.second).performClick(); // heat + DHW
        ((EditText) simple.findViewById(R.id.main_heat_load).findViewById(R.id.common_edit2)).setText("8");
        ((EditText) simple.findViewById(R.id.main_dhw_load).findViewById(R.id.common_edit2)).setText("2");
        simple.findViewById(R.id.btn_result).performClick();

        Intent intent = shadowOf(simple).getNextStartedActivity();
        AwhpSimpleResultData r = (AwhpSimpleResultData) intent.getSerializableExtra("SIMPLE_RESULT");
        // The hours come from the city's weather, so only a range is checked: above 4000 and below
        // a full year of 365 × 24 = 8760.
        assertTrue(r.getOperatingHours() > 4000 && r.getOperatingHours() < 8760);
        // the heat pump (COP 2.7) uses about a third of the gas boiler's (0.85) energy
        assertEquals(0.85 / 2.7, r.getHeatLoadLG() / r.getHeatLoadGas(), 1e-4);
        // 2 × 730 / 2.7 ≈ 540.7; with the 0.5 tolerance only a stored 541 passes.
        assertEquals(2 * 730 / 2.7, r.getDhwLoadLG(), 0.5); // rounded to kWh
        // Costs are load times the prices germany() stored: 0.4 for electricity and 0.12 for LNG
        // gas.
        assertEquals(r.getHeatLoadLG() * 0.4, r.getHeatCostLG(), 1e-6);
        assertEquals(r.getHeatLoadGas() * 0.12, r.getHeatCostGas(), 1e-6);
        assertTrue(r.getHeatC02LG() > 0 && r.getHeatC02Gas() > r.getHeatC02LG());

        // The result screen is built from the intent the simple screen started, so it shows the
        // data just checked.
        AwhpResultActivity result = Robolectric.buildActivity(AwhpResultActivity.class, intent).setup().get();
        settle();
        HorizontalBarChart energy = result.findViewById(R.id.chart_energy);
        assertNotNull(energy.getData());
        assertEquals(": LG Therma V", ((TextView) result.findViewById(R.id.condition_5).findViewById(R.id.condition_content)).getText().toString());
    }
}
