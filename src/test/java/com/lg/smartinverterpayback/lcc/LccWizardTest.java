package com.lg.smartinverterpayback.lcc;

import static com.lg.smartinverterpayback.lcc.LccSetupTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.lcc.data.LccSystemData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The LCC wizard: the six steps, a model found by search, the calculation and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class LccWizardTest {
    @BeforeClass public static void up() throws Exception { LccSetupTest.up(); }
    @AfterClass public static void down() { LccSetupTest.down(); }

    static void next(Activity main) {
        main.findViewById(R.id.command_next).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.common_edit2)).setText(text);
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        ShadowLooper.idleMainLooper();
    }

    /** Expands a group of an expandable list and returns the list laid out. */
    static ExpandableListView open(Activity main, int id, int group) {
        ExpandableListView list = main.findViewById(id);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) list.collapseGroup(g);
        list.expandGroup(group);
        ShadowLooper.idleMainLooper();
        layout(list);
        return list;
    }

    /** Chooses a system type by name in the expanded group of the systems list. */
    static void choose(ExpandableListView systems, String name) {
        Spinner type = systems.findViewById(R.id.system_type_view).findViewById(R.id.common_spinner);
        for (int i = 0; i < type.getCount(); i++) {
            if (((LccSystemData) type.getItemAtPosition(i)).systemName.equals(name)) type.setSelection(i);
        }
        layout(type);                                                   // the spinner reports the choice
    }

    /** Steps 1 to 4 of {@link #result} in the given mode, up to the systems with alternative 1 ticked. */
    static Activity systems(int mode) throws Exception {
        Activity main = LccSetupTest.firstRun(0);
        ShadowLooper.idleMainLooper();
        next(main);                                                     // step 1: Seoul, Office
        ((RadioButton) main.findViewById(mode)).setChecked(true);
        ((RadioButton) main.findViewById(R.id.unit)).setChecked(true);
        type(main.findViewById(R.id.area_edit1), "200");
        type(main.findViewById(R.id.area_edit2), "0.1");
        type(main.findViewById(R.id.area_edit3), "0.08");
        next(main);                                                     // step 2: 20 kW / 16 kW
        EditText off = main.findViewById(R.id.off_cooling).findViewById(R.id.common_edit2);
        String was = off.getText().toString();
        off.setText("");                                                // a field cleared while another is typed
        type(main.findViewById(R.id.oa_cooling), "32");
        off.setText(was);
        next(main);                                                     // step 3: temperatures
        ((Switch) main.findViewById(R.id.periodSwitch)).setChecked(true);
        main.findViewById(R.id.cooling_btn).performClick();
        AlertDialog period = (AlertDialog) ShadowDialog.getLatestDialog();
        period.findViewById(R.id.btn_month_all).performClick();
        for (int m : new int[] {R.id.bt_month_06, R.id.bt_month_07, R.id.bt_month_08, R.id.bt_month_09}) {
            period.findViewById(m).performClick();
        }
        period.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        next(main);                                                     // step 4: chosen period
        main.findViewById(R.id.alt1_view).findViewById(R.id.lcc_cb).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Runs the wizard for Korea (Seoul, office), cooling and heating, a load by area, cooling only
     * in June to September: proposed Multi V 5 with the model the search recommends (or an A-coil,
     * for which none fits), against a constant-speed single split as alternative 1, with their
     * costs.
     */
    static Activity result(boolean aCoil) throws Exception {
        Activity main = systems(R.id.cool_heat);
        ExpandableListView proposed = open(main, R.id.expandableListView, 0);
        if (aCoil) {                                                    // the A-coil type sends to the search
            choose(proposed, "A-Coil");
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        } else {
            main.findViewById(R.id.model_name_view).findViewById(R.id.common_btn).performClick();
        }
        Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        Activity pick = Robolectric.buildActivity(LccModelSearchActivity.class, search).setup().get();
        assertEquals(aCoil ? "No model fits the load." : "ARUM080LTE5", ((TextView) pick.findViewById(R.id.recommend_model)).getText().toString());
        pick.findViewById(R.id.command_ok).performClick();
        shadowOf(main).receiveResult(search, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        choose(open(main, R.id.expandableListView, 1), "Single Split Constant");
        next(main);                                                     // step 5: systems
        ExpandableListView costs = open(main, R.id.costExpandableListView, 0); // a row a system
        type(costs.getChildAt(1).findViewById(R.id.equipment_edit_view), ".");   // a price begun with its point
        type(costs.getChildAt(1).findViewById(R.id.equipment_edit_view), "30000");
        type(costs.getChildAt(2).findViewById(R.id.equipment_edit_view), "20000");
        main.findViewById(R.id.command_ok).performClick();              // step 6: calculate
        Intent[] res = new Intent[1];
        await(() -> (res[0] = shadowOf(main).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(LccResultActivity.class, res[0]).setup().visible().get();
    }

    static String text(Activity a, int section, int id) {
        return ((TextView) a.findViewById(section).findViewById(id)).getText().toString();
    }

    @Test
    public void wizardComputesAndShowsTheResult() throws Exception {
        Activity result = result(false);
        HorizontalBarChart energy = result.findViewById(R.id.chart_annual_energy);
        assertNotNull(energy.getData());
        assertTrue(energy.getData().getSets().get(0).getEntries().get(0).getY() > 0);
        // one alternative, and a proposed system that is not an A-coil: no rows for alternatives 2
        // and 3, no balance points
        assertTrue(result.findViewById(R.id.alt1_system_layout).isShown() && result.findViewById(R.id.saving_alt1_layout).isShown());
        for (int row : new int[] {R.id.alt2_system_layout, R.id.alt3_system_layout, R.id.saving_alt2_layout, R.id.saving_alt3_layout, R.id.balance_point_layout}) {
            assertEquals(View.GONE, result.findViewById(row).getVisibility());
        }
        // the inputs as the report lists them
        assertEquals("20.0 kW", text(result, R.id.building_information, R.id.report_cooling));
        assertEquals("32.0°C", text(result, R.id.cooling_design_condition, R.id.report_outdoor_air));
        assertEquals("-", text(result, R.id.cooling_design_condition, R.id.jan));
        assertEquals("ON", text(result, R.id.cooling_design_condition, R.id.jul));
        assertEquals("ARUM080LTE5", text(result, R.id.system_comparison, R.id.proposed_model_name));
        assertEquals("Single Split Constant", text(result, R.id.system_comparison, R.id.alt1_system_type));
        // less energy than the alternative, a dearer start, paid back within the period
        double proposed = Double.parseDouble(text(result, R.id.annual_energy_consumption, R.id.proposed_total_elect));
        double alt = Double.parseDouble(text(result, R.id.annual_energy_consumption, R.id.alt1_total_elect));
        assertTrue(proposed + " < " + alt, proposed > 0 && proposed < alt);
        assertEquals("30000.0", text(result, R.id.life_cycle_cost_analysis, R.id.proposed_equipment));
        String payback = text(result, R.id.payback_year, R.id.report_alt1_payback);
        assertTrue(payback, payback.matches("\\d+ Years \\d+ Months"));
    }

    @Test
    public void heatingOnlyKeepsItsIndoorUnitWhenShownAgain() throws Exception {
        Activity main = systems(R.id.heat_only);
        choose(open(main, R.id.expandableListView, 1), "Heating Only"); // its first heating item is a boiler
        Spinner idu = open(main, R.id.expandableListView, 1).findViewById(R.id.idu_type_view).findViewById(R.id.common_spinner);
        idu.setSelection(1);
        layout(idu);
        String unit = ((LccSystemData) idu.getSelectedItem()).systemName;
        String pi = text(main, R.id.total_pi_view, R.id.common_edit2);
        open(main, R.id.expandableListView, 0);                         // the row is bound again
        idu = open(main, R.id.expandableListView, 1).findViewById(R.id.idu_type_view).findViewById(R.id.common_spinner);
        assertEquals(unit, ((LccSystemData) idu.getSelectedItem()).systemName);
        assertEquals(pi, text(main, R.id.total_pi_view, R.id.common_edit2));
    }
}
