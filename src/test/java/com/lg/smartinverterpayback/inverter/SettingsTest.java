/*
 * Tests the settings screens, each test against a DataServer that setUp starts and stopAfter
 * stops. setUp writes the preferences a first run leaves and then runs IntroActivity until it
 * starts MAIN, so the local data is in place before any settings screen opens. settings() builds
 * SettingActivity and waits until its rows show the loaded values, and open taps a row and builds
 * whatever it started. Each test then checks stored preferences, downloaded database rows, or the
 * intents and results the screens produce.
 */
package com.lg.smartinverterpayback.inverter;

import static com.lg.smartinverterpayback.inverter.InverterFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.activity.IntroActivity;
import com.lg.smartinverterpayback.inverter.activity.SettingActivity;
import com.lg.smartinverterpayback.inverter.adapter.BaseExpandableAdapter;

import dataserver.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The settings screens, started as MainActivity starts SettingActivity, against the data server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Started before each test and stopped after it, so no test sees another test's server.
     */
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        server = DataServer.start(0);
        // As the first run leaves it: Australia, English, RAC, language pack 1.
        prefs().edit().putString("APPLICATION_TYPE", "0").putString("NATION_CODE", "AU").putString("NATION_EN", "0")
                .putString("NATION_NAME", "Australia").putString("LANG_CODE", "en").putString("PACK_VERSION", "1")
                .putString("ELECTRICITY_PRICE", "0").commit();
        // Every start syncs through the intro first, then opens the payback screen (which opens settings).
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The intro has to sync and hand over to the main screen before settings are opened,
        // otherwise the screens would find no local data.
        assertEquals(MAIN, nextStarted(intro).getComponent().getClassName());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Activity settings() throws InterruptedException {
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        TextView country = a.findViewById(R.id.txt_country_value);
        // The screen loads its values in the background, so it counts as ready only once the
        // country reads Australia and the application row is visible.
        until("the settings screen", () -> "Australia".contentEquals(country.getText())
                && a.findViewById(R.id.txt_application_value).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Taps a settings row and opens the screen it starts. */
    private static Activity open(Activity settings, int row) throws InterruptedException {
        click(settings, row);
        Intent i = nextStarted(settings);
        // The started activity is built from its own intent, so it sees the extras the settings
        // row put in.
        return Robolectric.buildActivity(classOf(i), i).setup().visible().get();
    }

    @Test
    public void eachSettingsScreenChangesWhatItNames() throws Exception {
        Activity s = settings();

        ListView prices = open(s, R.id.layout_log).findViewById(R.id.electricityPricelistview);
        // Picking list position 1 stores the string "1" and not the row's label.
        prices.performItemClick(null, 1, 1);
        assertEquals("1", prefs().getString("ELECTRICITY_PRICE", ""));

        click(open(s, R.id.layoutSettingUnit), R.id.srbBtu);
        assertTrue(prefs().getBoolean("KEY_IS_BTU_UNIT", false));

        click(open(s, R.id.layout_type_skip), R.id.srbShow);
        assertTrue(prefs().getBoolean("SHOW_APPLICATION_TYPE", false));

        Activity offline = open(s, R.id.layout_offline);
        click(offline, R.id.srbOn);
        // Each offline switch opens a confirmation dialog, and the preference changes only after
        // its OK is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertTrue(prefs().getBoolean("OFFLINE_MODE", false));
        click(offline, R.id.srbOff);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertFalse(prefs().getBoolean("OFFLINE_MODE", true));
        // Turning offline mode off restarts through IntroActivity, so the data can sync again.
        assertEquals("com.lg.smartinverterpayback.inverter.activity.IntroActivity",
                nextStarted(offline).getComponent().getClassName());

        Activity language = open(s, R.id.layout_language);
        click(language, R.id.srbEng);
        assertEquals("en", prefs().getString("LANG_SETTING", ""));
        Intent main = nextStarted(language);
        assertEquals(MAIN, main.getComponent().getClassName());
        // A language change reopens the main screen with CLEAR_TOP, which drops the screens
        // stacked above it.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        Activity license = open(s, R.id.layout_license);
        assertEquals("Open source license", ((TextView) license.findViewById(R.id.txt_title)).getText().toString());

        Activity type = open(s, R.id.layout_application_type);
        ((ListView) type.findViewById(R.id.electricityPricelistview)).performItemClick(null, 1, 1);
        assertEquals("1", prefs().getString("APPLICATION_TYPE", ""));
        assertEquals("1", prefs().getString("APPLICATION_TYPE_RUN", ""));
        assertEquals("com.lg.smartinverterpayback.inverter.activity.SelectActivity",
                nextStarted(type).getComponent().getClassName());
    }

    @Test
    public void countryChangeDownloadsItsDataAndUpdateButtonsFetchAgain() throws Exception {
        // A local pack version of 0 makes the server's pack count as newer, so the download is
        // offered.
        prefs().edit().putString("PACK_VERSION", "0").commit();
        Activity s = settings();

        // Language pack: the server's pack is newer, the user downloads it.
        click(s, R.id.btn_txt_language_pack);
        // Tapping OK in the started dialog accepts the download, and then the test waits for the
        // stored version to change.
        answer(s, nextStarted(s), R.id.txt_ok);
        until("the language pack", () -> "1".equals(prefs().getString("PACK_VERSION", "")));

        // Country: South Africa, from the grouped list; its products and weather come from the server.
        Activity country = open(s, R.id.layout_country);
        ExpandableListView groups = country.findViewById(R.id.elv_list);
        until("the country list", () -> groups.getExpandableListAdapter() != null);
        BaseExpandableAdapter adapter = (BaseExpandableAdapter) groups.getExpandableListAdapter();
        // South Africa is looked up by nation code inside group 2 rather than by a fixed child
        // position.
        int g = 2, c = -1;
        for (int i = 0; i < adapter.getChildrenCount(g); i++) {
            if ("ZA".equals(adapter.getChild(g, i).nation_code)) c = i;
        }
        // The group is expanded first so that its child rows belong to the flat list that
        // performItemClick indexes.
        groups.expandGroup(g);
        int flat = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        groups.performItemClick(null, flat, 0);
        Intent main = nextStarted(country);
        assertEquals(MAIN, main.getComponent().getClassName());
        assertEquals("ZA", prefs().getString("NATION_CODE", ""));
        assertEquals("ZAR", prefs().getString("NATION_MONEY", ""));
        assertEquals(4, count("SELECT count(*) FROM product_info_rac WHERE nation_code=? AND type=?", "ZA", "INV"));
        // The weather table holds a row for every hour of a year: 365 × 24 = 8760.
        assertEquals(365 * 24, count("SELECT count(*) FROM ZA_weather"));

        // Data update: with older local data the button offers the download and fetches again.
        prefs().edit().putString("NATION_NAME", "Australia").putString("NATION_CODE", "AU").commit();
        Activity again = settings();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                again.getDatabasePath("inverter_cac.db").getPath(), null, 0);
        // Setting the product version to 0 and deleting the AU rows makes the local data look
        // older and empty, so the update has something to fetch.
        db.execSQL("UPDATE nation_info SET nation_product_version_rac=? WHERE code=?", new Object[] {"0", "AU"});
        db.execSQL("DELETE FROM product_info_rac WHERE nation_code=?", new Object[] {"AU"});
        db.close();
        click(again, R.id.btn_data_update);
        answer(again, nextStarted(again), R.id.txt_ok);
        assertEquals(MAIN, nextStarted(again).getComponent().getClassName());
        // After the update, the AU inverter rows come back from the server: five of them.
        assertEquals(5, count("SELECT count(*) FROM product_info_rac WHERE nation_code=? AND type=?", "AU", "INV"));
    }

    @Test
    public void offlineReChoosingTheSameCountryIsNoChange() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("inverter_cac.db").getPath(), null, 0);
        // One AU product row is inserted beforehand, so the country already has local data while
        // the network is off.
        db.execSQL("INSERT INTO product_info_rac (nation_code, product_type, type, btu) VALUES (?, ?, ?, ?)",
                new Object[] {"AU", "Wall Mounted", "INV", "9000"});
        db.close();
        Activity s = settings();
        ConnectivityManager cm = (ConnectivityManager) s.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        click(s, R.id.layout_country);
        Intent i = nextStarted(s);
        Activity country = Robolectric.buildActivity(classOf(i), i).setup().visible().get();
        ExpandableListView groups = country.findViewById(R.id.elv_list);
        until("the country list", () -> groups.getExpandableListAdapter() != null);
        // Group 1, child 0 is Australia, as the assertion on the result intent confirms.
        groups.expandGroup(1);
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        ShadowActivity sc = shadowOf(country);
        assertEquals("AU", sc.getResultIntent().getStringExtra("NATION_CODE"));
        // The country screen's result is handed back to settings the way the system would deliver
        // it.
        shadowOf(s).receiveResult(i, sc.getResultCode(), sc.getResultIntent());

        click(s, R.id.pre);
        // The default is true, so the test also fails if the ISCHANGED extra is missing.
        assertFalse(shadowOf(s).getResultIntent().getBooleanExtra("ISCHANGED", true));
    }
}
