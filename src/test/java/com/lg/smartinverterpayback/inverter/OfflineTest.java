/*
 * Checks that with OFFLINE_MODE set, the intro goes straight to the RAC payback screen without
 * contacting a server. It also checks that the settings screen refuses a data update with a toast,
 * hides its loading layout again and starts nothing. setUp stores the preferences a finished
 * Australia first run would leave.
 */
package com.lg.smartinverterpayback.inverter;

import static com.lg.smartinverterpayback.inverter.InverterFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.activity.IntroActivity;
import com.lg.smartinverterpayback.inverter.activity.SettingActivity;

import dataserver.DataServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Offline mode: the app goes on with the data it has. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Before
    public void setUp() throws Exception {
        DataServer.start(0).stop(); // the setting points at this machine, where nothing answers now
        prefs().edit().putString("APPLICATION_TYPE", "0").putString("NATION_CODE", "AU").putString("NATION_EN", "0")
                .putString("NATION_NAME", "Australia").putString("LANG_CODE", "en").putString("PACK_VERSION", "1").commit();
    }

    @Test
    public void offlineModeWorksFromWhatItHas() throws Exception {
        prefs().edit().putBoolean("OFFLINE_MODE", true).commit();
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(MAIN, nextStarted(intro).getComponent().getClassName());
        // No toast at all: any server contact would have failed, since nothing answers.
        assertNull("no server contact", ShadowToast.getTextOfLatestToast());

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        until("the settings screen", () -> settings.findViewById(R.id.btn_data_update).hasOnClickListeners());
        click(settings, R.id.btn_data_update);
        assertEquals("Not available in offline mode.", ShadowToast.getTextOfLatestToast());
        // Waiting for the loading layout to go shows that the refusal also ends the busy state;
        // only then is the absence of a started screen checked.
        until("the settings screen free", () -> settings.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
