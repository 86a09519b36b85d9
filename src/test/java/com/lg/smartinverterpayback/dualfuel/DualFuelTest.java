/*
 * Drives the dual fuel screens under Robolectric. result() sets the five spinners and the two unit
 * prices on the input screen, taps Result and returns the started intent, which the tests either
 * read directly or use to build the result screen. The PDF test first runs with no viewer
 * installed, so the help manual offers a store page. It then registers a viewer in the package
 * manager, so the result screen's reference image opens the DIP-switch guide in it.
 */
package com.lg.smartinverterpayback.dualfuel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dual fuel: the switch-over temperature and savings, and the manual and DIP-switch PDFs. */
@RunWith(RobolectricTestRunner.class)
public class DualFuelTest {

    @Before
    public void runTasksAtOnce() {
        // Background tasks run at once on the calling thread, so the database copy is finished
        // before any screen reads it instead of waiting in the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the awhp.sqlite copy
    }

    /** Picks the spinners' positions, types the costs, taps Result; gives the intent of the result screen. */
    private static Intent result(int region, int hp, int idu, int gf, int afue, String elec, String gas) {
        // Positions index the spinners in the order of ids; for example 4, 0, 0, 1, 3 gives the
        // first test's Region IV, 2 Ton, ECM, 60 kBtu/h, AFUE 95 % case.
        DualFuelActivity a = Robolectric.buildActivity(DualFuelActivity.class).setup().get();
        int[] ids = {R.id.region_spinner, R.id.hp_capacity_spinner, R.id.idu_type_spinner, R.id.gf_capacity_spinner, R.id.gf_afue_spinner};
        int[] pos = {region, hp, idu, gf, afue};
        for (int k = 0; k < ids.length; k++) ((Spinner) a.findViewById(ids[k])).setSelection(pos[k]);
        // Idling delivers the spinners' selection callbacks before the prices are typed and Result
        // is tapped.
        ShadowLooper.idleMainLooper();
        ((EditText) a.findViewById(R.id.electricity_cost)).setText(elec);
        ((EditText) a.findViewById(R.id.gas_cost)).setText(gas);
        a.findViewById(R.id.result_button).performClick();
        // The started intent carries the results as extras, such as KEY_RESULT_EBP, which the
        // second test reads without building the result screen.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void givesSwitchOverTemperatureAndSavings() {
        // Region IV, 2 Ton, ECM, furnace 60 kBtu/h at AFUE 95 %, $0.13/kWh, $1.20/therm
        Intent i = result(4, 0, 0, 1, 3, "0.13", "1.20");
        DualFuelResultActivity r = Robolectric.buildActivity(DualFuelResultActivity.class, i).setup().get();
        assertEquals("35 ℉", text(r, R.id.result_ebp_text));
        assertEquals("(Thermal balance point : 32.4 ℉)", text(r, R.id.result_tbp_text));
        assertEquals("$1,145", text(r, R.id.result_gas_cost_text));
        assertEquals("$1,083", text(r, R.id.result_dualfuel_cost_text));
        // 1145 − 1083 = 62, and 62 / 1145 ≈ 0.0541, shown to one decimal as 5.4%.
        assertEquals("5.4%", text(r, R.id.result_rate_text)); // (1145 - 1083) / 1145: the rate of the costs shown
    }

    @Test
    public void switchOverBelowZeroIsShownNotGasOnly() {
        // Region V, 5 Ton, PSC, cheap electricity: the heat pump pays down to its balance point, -7.8 F
        assertEquals("-5", result(5, 3, 1, 4, 6, "0.05", "1.50").getStringExtra("KEY_RESULT_EBP"));
    }

    @Test
    public void opensThePdfsInAViewerOrOffersTheStore() {
        // No viewer installed: the manual (help menu) offers the viewer's store page.
        DualFuelActivity a = Robolectric.buildActivity(DualFuelActivity.class).setup().get();
        shadowOf(a).clickMenuItem(R.id.menu_help);
        // With no app able to show the PDF, the positive button leads to a store page; idling lets
        // the click's work finish before the intent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.apps.docs", store.getDataString());

        // With the viewer installed, the DIP-switch guide (result screen) opens in it through the FileProvider.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName viewer = new ComponentName("com.google.android.apps.docs", "com.google.android.apps.viewer.PdfViewerActivity");
        // The viewer is registered with a launcher filter, so the package manager reports it as
        // installed and the result screen can target that component explicitly.
        pm.addActivityIfNotPresent(viewer);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(viewer, launcher);
        DualFuelResultActivity r = Robolectric.buildActivity(DualFuelResultActivity.class,
                new Intent().putExtra("KEY_RESULT_EBP", "35")).setup().get();
        r.findViewById(R.id.img_reference).performClick();
        Intent view = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(viewer, view.getComponent());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.lg.smartinverterpayback.fileprovider", view.getData().getAuthority());
        // The guide must have been copied, non-empty, into the app's data directory, and the
        // content URI's path must end with that file's path.
        File pdf = new File(r.getApplicationInfo().dataDir, "dualfuel_dipswitch_setting.pdf");
        assertTrue(view.getData().getPath().endsWith(pdf.getPath()) && pdf.length() > 0);
    }
}
