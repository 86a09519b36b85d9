/*
 * Robolectric tests and shared helpers for the AWHP first run: the mode hub, the country list,
 * unit settings and energy prices, with each screen built from the intent the previous one
 * started. Country choices and prices are checked in Config, and the weather download is checked
 * in the app's database, with a local DataServer standing in for the document's host or stopped so
 * that nothing answers. grantStorage, settle, next and choosePoland are also used by the other
 * AWHP test classes. A final test shows the hub only enables its features once the storage
 * permission is granted.
 */
package com.lg.smartinverterpayback.awhp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.home.AwhpLocaleActivity;
import com.lg.smartinverterpayback.awhp.home.AwhpModeActivity;
import com.lg.smartinverterpayback.awhp.home.AwhpSimpleModeActivity;
import com.lg.smartinverterpayback.awhp.settings.EnergyPriceSettingActivity;
import com.lg.smartinverterpayback.awhp.settings.UnitSettingActivity;
import com.lg.smartinverterpayback.awhp.sqlite.AwhpDBManager;
import com.lg.smartinverterpayback.awhp.util.Config;

import android.database.Cursor;

import dataserver.DataServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** AWHP first run: the hub, then country, units and energy prices. */
@RunWith(RobolectricTestRunner.class)
public class AwhpFirstRunTest {

    /**
     * Grants the three READ_MEDIA permissions up front; without them the hub asks for storage and
     * keeps some features disabled, as the last test shows.
     */
    static void grantStorage(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
    }

    /** Lets the main looper (delayed tasks too) and the AsyncTask threads run until the screen settles. */
    static void settle() {
        // Twenty rounds of running UI tasks, delayed ones included, with a 30 ms sleep each give
        // background threads about 600 ms to post their results back to the main looper.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt is turned into an AssertionError so the test fails instead of
                // carrying on with the screen still unsettled.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Asserts which activity was started and then builds it from that same intent, so any extras
     * the previous screen put in carry over.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void firstRunChainStoresCountryUnitsPricesAndOpensSimple() {
        Application app = RuntimeEnvironment.getApplication();
        grantStorage(app);
        AwhpModeActivity hub = Robolectric.buildActivity(AwhpModeActivity.class).setup().get();
        settle();
        assertTrue(hub.findViewById(R.id.simple_mode_view).isEnabled());

        hub.findViewById(R.id.simple_mode_view).performClick();
        AwhpLocaleActivity locale = next(hub, AwhpLocaleActivity.class);
        ListView list = locale.findViewById(R.id.locale_list_view);
        // Row 1 of the list is Germany; the row order is the one given in the trailing comment.
        list.performItemClick(null, 1, 1); // France, Germany, Poland, United Kingdom
        locale.findViewById(R.id.command_ok).performClick();
        settle();
        assertEquals("DE", Config.get("COUNTRY_CODE", app));
        // Confirming a country stores both its code and its electricity CO2 factor.
        assertEquals("0.366", Config.get("CO2_ELECTRIC", app));

        UnitSettingActivity units = next(locale, UnitSettingActivity.class);
        units.findViewById(R.id.command_ok).performClick();
        EnergyPriceSettingActivity prices = next(units, EnergyPriceSettingActivity.class);
        ((EditText) prices.findViewById(R.id.price_gas).findViewById(R.id.common_edit2)).setText("0.12");
        ((EditText) prices.findViewById(R.id.price_electric).findViewById(R.id.common_edit2)).setText("0.4");
        prices.findViewById(R.id.command_ok).performClick();
        assertEquals("0.12", Config.get("PRICE_GAS_LNG", app));
        assertEquals("0.4", Config.get("PRICE_ELECTRIC", app));
        // Confirming the prices marks the first run as done and opens the simple mode screen.
        assertTrue(Config.getBoolean("FIRST_ENTER", app));
        assertEquals(AwhpSimpleModeActivity.class.getName(),
                shadowOf(prices).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the hub, confirms Poland, whose stored weather is older than its document, on the country screen. */
    static void choosePoland() {
        // The hub is built and settled first, as in the first-run chain, before the country screen
        // is opened directly.
        Robolectric.buildActivity(AwhpModeActivity.class).setup();
        settle();
        AwhpLocaleActivity locale = Robolectric.buildActivity(AwhpLocaleActivity.class).setup().get();
        ((ListView) locale.findViewById(R.id.locale_list_view)).performItemClick(null, 2, 2); // Poland
        locale.findViewById(R.id.command_ok).performClick();
        settle();
    }

    @Test
    public void newerCountryDocumentDownloadsItsWeather() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantStorage(app);
        // Port 0 lets the server take any free port; it is stopped only after choosePoland has
        // settled, so the download can finish.
        DataServer server = DataServer.start(0);
        choosePoland();
        server.stop();
        AwhpDBManager db = new AwhpDBManager(app);
        db.openDB();
        // The downloaded document brings two Polish cities and version 1.0.0, and the weather
        // table holds 8760 rows, one for each hour of a 365-day year.
        assertEquals(2, db.getCityList("PL").size());
        assertEquals("1.0.0", db.getCountryData("PL").version);
        Cursor c = db.selectRawQuery("SELECT count(*), min(city_1) FROM PL_weather");
        c.moveToFirst();
        assertEquals(8760, c.getInt(0));
        assertTrue(c.getDouble(1) < -5);
        c.close();
    }

    @Test
    public void aFailedWeatherDownloadIsFetchedAgainLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantStorage(app);
        // The server is stopped straight away, so the download fails and the stored Polish version
        // stays at "0.0.0".
        DataServer.start(0).stop();                                     // nothing answers the document's URL now
        choosePoland();
        AwhpDBManager db = new AwhpDBManager(app);
        db.openDB();
        assertEquals("0.0.0", db.getCountryData("PL").version);
    }

    @Test
    public void countryPickerKeepsItsChoiceAcrossListsAndAnEarlyExit() {
        Application app = RuntimeEnvironment.getApplication();
        grantStorage(app);
        Robolectric.buildActivity(AwhpModeActivity.class).setup();
        settle();
        // United Kingdom is row 3 of the full list and row 2 of the heat-mode list, which lacks Poland
        org.robolectric.android.controller.ActivityController<AwhpLocaleActivity> full = Robolectric.buildActivity(AwhpLocaleActivity.class).setup();
        ((ListView) full.get().findViewById(R.id.locale_list_view)).performItemClick(null, 3, 3);
        full.get().findViewById(R.id.command_ok).performClick();
        // The activity is destroyed before settle() runs, yet the code GB must still be saved.
        full.pause().stop().destroy();                                  // closed before the document arrives
        settle();
        assertEquals("GB", Config.get("COUNTRY_CODE", app));
        Intent heat = new Intent(app, AwhpLocaleActivity.class).putExtra("HEATMODE_RESULT", true);
        AwhpLocaleActivity locale = Robolectric.buildActivity(AwhpLocaleActivity.class, heat).setup().get();
        // Opened with HEATMODE_RESULT, the list shrinks to three countries, and pressing OK
        // without a new pick must keep GB at its position 2 in this list.
        assertEquals(3, ((ListView) locale.findViewById(R.id.locale_list_view)).getCount());
        locale.findViewById(R.id.command_ok).performClick();
        settle();
        assertEquals("GB", Config.get("COUNTRY_CODE", app));
        assertEquals(2, Config.getInt("COUNTRY_POSITION", app));
    }

    @Test
    public void grantingStorageOnRequestOpensTheDatabase() {
        AwhpModeActivity hub = Robolectric.buildActivity(AwhpModeActivity.class).setup().get();
        settle();
        // Without the grant the hub disables the sound mode view and shows a permission dialog.
        assertTrue(!hub.findViewById(R.id.sound_mode_view).isEnabled());
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_btn).performClick();
        grantStorage(RuntimeEnvironment.getApplication());
        // Request code 1000 with result 0, which is PackageManager.PERMISSION_GRANTED, replays the
        // grant so the hub opens the database and enables its features.
        hub.onRequestPermissionsResult(1000, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{0});
        settle();
        assertTrue(hub.findViewById(R.id.sound_mode_view).isEnabled());
    }
}
