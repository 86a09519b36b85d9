/*
 * Drives the launcher and the product chooser under Robolectric. The first test resolves the
 * launcher activity and checks that it opens SelectActivity. It then taps each family button on a
 * new chooser and checks the started intent and the APPLICATION_TYPE it stores. The second test
 * feeds in a denied permission result and checks that the dialog's positive button opens the app's
 * details settings.
 */
package com.lg.smartinverterpayback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.lg.smartinverterpayback.awhp.home.AwhpSplashActivity;
import com.lg.smartinverterpayback.dualfuel.DualFuelActivity;
import com.lg.smartinverterpayback.inverter.activity.IntroActivity;
import com.lg.smartinverterpayback.inverter.activity.SelectActivity;
import com.lg.smartinverterpayback.lcc.LccInitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher leads to the product-family chooser, and each family's button into its module. */
@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

    @Before
    public void runTasksAtOnce() {
        // Runs each AsyncTask's work on the calling thread at once, so the chooser's update check
        // finishes within setup and the looper idle that follows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the update check
    }

    /** Taps a button of a new chooser; gives the intent it starts. */
    private static Intent tap(int button) {
        // A new chooser per tap means the started intent read below can only come from this click.
        SelectActivity s = Robolectric.buildActivity(SelectActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        s.findViewById(button).performClick();
        // getNextStartedActivity also removes the intent from the shadow's queue.
        return shadowOf(s).getNextStartedActivity();
    }

    @Test
    public void launcherLeadsToChooserWhoseButtonsStartEachFamily() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity that answers the launcher intent is the one the system would start.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(AppIntroActivity.class.getName(), launcher.activityInfo.name);
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class, main).setup().get();
        assertEquals(SelectActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // The chooser: no update prompt (remote "version" is the app's own), dual fuel hidden outside US/KR.
        SelectActivity s = Robolectric.buildActivity(SelectActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, s.findViewById(R.id.imageBtn05).getVisibility());
        s.findViewById(R.id.ivShowCheck).performClick(); // untick "always show"
        // The tick writes to the PAYBACK preferences at once, with no OK needed.
        assertFalse(app.getSharedPreferences("PAYBACK", 0).getBoolean("SHOW_APPLICATION_TYPE", true));

        Intent rac = tap(R.id.imageBtn01);
        assertEquals(IntroActivity.class.getName(), rac.getComponent().getClassName());
        // The value is checked right after each tap, because the CAC tap overwrites it with 1.
        assertEquals("0", app.getSharedPreferences("PAYBACK", 0).getString("APPLICATION_TYPE", ""));
        Intent cac = tap(R.id.imageBtn02);
        assertEquals(IntroActivity.class.getName(), cac.getComponent().getClassName());
        assertTrue(cac.getBooleanExtra("CAC_MODE", false));
        assertEquals("1", app.getSharedPreferences("PAYBACK", 0).getString("APPLICATION_TYPE", ""));
        assertEquals(AwhpSplashActivity.class.getName(), tap(R.id.imageBtn03).getComponent().getClassName());
        assertEquals(LccInitActivity.class.getName(), tap(R.id.imageBtn04).getComponent().getClassName());

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The country is set before the tap because tap builds a new chooser, which reads the
        // network country while it is created.
        shadowOf(tm).setNetworkCountryIso("us");
        assertEquals(DualFuelActivity.class.getName(), tap(R.id.imageBtn05).getComponent().getClassName());
    }

    @Test
    public void refusedPermissionOffersTheAppSettings() {
        SelectActivity s = Robolectric.buildActivity(SelectActivity.class).setup().get();
        // Called directly under SelectActivity.PERMISSION_REQUEST_CODE, with no permission names
        // and one denied result.
        s.onRequestPermissionsResult(SelectActivity.PERMISSION_REQUEST_CODE, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the looper lets the click's work run before the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(s).getNextStartedActivity().getAction());
    }
}
