package com.lg.smartinverterpayback.lcc;

import static com.lg.smartinverterpayback.lcc.LccSetupTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.lg.smartinverterpayback.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import dataserver.DataServer;

/** Job 13: the six steps, a model found by search, the calculation and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class LccWizardTest {
    static DataServer server;

    @BeforeClass public static void up() throws Exception { LccSetupTest.up(); server = LccSetupTest.server; }
    @AfterClass public static void down() { LccSetupTest.down(); }

    static void next(Activity main) {
        main.findViewById(R.id.command_next).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.common_edit2)).setText(text);
    }

    /** Runs the wizard for Korea, cooling and heating, proposed Multi V 5 against alternative 1. */
    static Activity result() throws Exception {
        Activity main = LccSetupTest.firstRun(0);
        ShadowLooper.idleMainLooper();
        next(main);                                                     // step 1: Seoul, Office
        ((RadioButton) main.findViewById(R.id.cool_heat)).setChecked(true);
        type(main.findViewById(R.id.cool_load), "20");
        type(main.findViewById(R.id.heat_load), "16");
        next(main);                                                     // step 2: loads in kW
        next(main);                                                     // step 3: temperatures
        next(main);                                                     // step 4: whole year
        ((CheckBox) main.findViewById(R.id.alt1_view).findViewById(R.id.lcc_cb)).setChecked(true);
        ExpandableListView systems = main.findViewById(R.id.expandableListView);
        systems.expandGroup(0);
        ShadowLooper.idleMainLooper();
        systems.measure(0, 0); systems.layout(0, 0, 1080, 4000);
        main.findViewById(R.id.model_name_view).findViewById(R.id.common_btn).performClick();
        Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        Activity pick = Robolectric.buildActivity(LccModelSearchActivity.class, search).setup().get();
        assertEquals("ARUM080LTE5", ((TextView) pick.findViewById(R.id.recommend_model)).getText().toString());
        pick.findViewById(R.id.command_ok).performClick();
        shadowOf(main).receiveResult(search, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        next(main);                                                     // step 5: systems
        main.findViewById(R.id.command_ok).performClick();              // step 6: calculate
        Intent[] res = new Intent[1];
        await(() -> (res[0] = shadowOf(main).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(LccResultActivity.class, res[0]).setup().visible().get();
    }

    @Test
    public void wizardComputesAndShowsTheResult() throws Exception {
        Activity result = result();
        HorizontalBarChart energy = result.findViewById(R.id.chart_annual_energy);
        assertNotNull(energy.getData());
        assertTrue(energy.getData().getSets().get(0).getEntries().get(0).getY() > 0);
        String saving = ((TextView) result.findViewById(R.id.saving_alt1_text)).getText().toString();
        assertTrue(saving, saving.length() > 0);
    }
}
