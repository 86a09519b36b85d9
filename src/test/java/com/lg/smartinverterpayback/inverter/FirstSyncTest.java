/*
 * Runs a new user's first run end to end against the DataServer started before each test and
 * stopped after it. firstRun() stores the chosen product family, opens the intro, accepts the
 * language pack pop-up and checks what the sync wrote to the database. It then picks Australia and
 * checks that products and weather were fetched and the nation saved in preferences. The two tests
 * differ in the family value, the payback screen expected and the product table they count.
 */
package com.lg.smartinverterpayback.inverter;

import static com.lg.smartinverterpayback.inverter.InverterFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.activity.InformationActivity;
import com.lg.smartinverterpayback.inverter.activity.IntroActivity;
import com.lg.smartinverterpayback.inverter.activity.SettingCountryLanActivity;

import dataserver.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new user's first sync and country setup, against the data server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FirstSyncTest {
    private DataServer server;

    @Before
    public void startServer() throws Exception {
        server = DataServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstRunSyncsThenCountryDownloadsProductsAndWeather() throws Exception {
        firstRun("0", MAIN);
        // Five AU inverter rows land in the RAC table; the CAC test counts four in
        // product_info_cac instead.
        assertEquals(5, count("SELECT count(*) FROM product_info_rac WHERE nation_code=? AND type=?", "AU", "INV"));
    }

    @Test
    public void singleSplitAndPackageFirstRunUsesTheCacServerAndTable() throws Exception {
        firstRun("1", CAC_MAIN);
        assertEquals(4, count("SELECT count(*) FROM product_info_cac WHERE nation_code=? AND type=?", "AU", "INV"));
        assertEquals(2, count("SELECT count(*) FROM product_info_cac WHERE nation_code=? AND product_type=? AND btu=?",
                "AU", "Single Package", "36000"));
    }

    /** A new user's first run after choosing the product family ("0" RAC, "1" CAC) in SelectActivity. */
    private static void firstRun(String type, String payback) throws Exception {
        // commit() writes at once, so the intro built just below already reads the chosen family.
        prefs().edit().putString("APPLICATION_TYPE", type).putString("APPLICATION_TYPE_RUN", "1").commit();
        Intent start = new Intent().putExtra("CAC_MODE", type.equals("1"));
        Activity intro = Robolectric.buildActivity(IntroActivity.class, start).setup().get();

        // The server's language pack is newer than none: the app asks, the user says OK.
        Intent popup = nextStarted(intro);
        assertEquals(InformationActivity.class.getName(), popup.getComponent().getClassName());
        // answer() builds the pop-up, taps OK and feeds its result to the intro, which only then
        // goes on to the country list.
        answer(intro, popup, R.id.txt_ok);

        Intent next = nextStarted(intro);
        assertEquals(SettingCountryLanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, count("SELECT count(*) FROM nation_info"));
        assertEquals(3, count("SELECT count(*) FROM city_info WHERE nation_code=?", "ZA"));
        assertEquals(1, count("SELECT count(*) FROM language_info WHERE code=?", "en"));
        // PACK_VERSION "1" records the pack the user just accepted.
        assertEquals("1", prefs().getString("PACK_VERSION", ""));
        assertEquals("the pack keeps the payback screen's strings", 1, count("SELECT count(*) FROM string_info WHERE name=?", "string_37"));

        // Country setup: the user picks Australia and taps Start; its products and weather are fetched.
        assertEquals(payback, chooseNation(next, "AU").getComponent().getClassName());
        // 365 × 24 = 8760 weather rows, one for each hour of the year.
        assertEquals(365 * 24, count("SELECT count(*) FROM AU_weather"));
        assertEquals("the served weather: 3 cities", 7, count("SELECT count(*) FROM pragma_table_info(?)", "AU_weather"));
        // The nation row must record weather version 1 and a product file path under
        // files/inverter ending in AU_product.csv.
        assertEquals(1, count("SELECT count(*) FROM nation_info WHERE code=? AND nation_weather_version=? AND nation_product_file LIKE ?",
                "AU", "1", "%/files/inverter/%/AU_product.csv"));
        assertEquals("AU", prefs().getString("NATION_CODE", ""));
        assertEquals("AUD", prefs().getString("NATION_MONEY", ""));
        assertEquals("en", prefs().getString("LANG_CODE", ""));
    }
}
