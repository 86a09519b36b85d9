package com.lg.smartinverterpayback.inverter;

import static com.lg.smartinverterpayback.inverter.InverterFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.activity.InformationActivity;
import com.lg.smartinverterpayback.inverter.activity.IntroActivity;
import com.lg.smartinverterpayback.inverter.activity.SettingCountryLanActivity;
import com.lg.smartinverterpayback.inverter.data.NationInfo;

import dataserver.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a new user's first sync and country setup, against the data server stand-in. */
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
        // As SelectActivity leaves it after the wall-mounted (RAC) choice.
        prefs().edit().putString("APPLICATION_TYPE", "0").putString("APPLICATION_TYPE_RUN", "1").commit();
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

        // The server's language pack is newer than none: the app asks, the user says OK.
        Intent popup = nextStarted(intro);
        assertEquals(InformationActivity.class.getName(), popup.getComponent().getClassName());
        answer(intro, popup, R.id.txt_ok);

        Intent next = nextStarted(intro);
        assertEquals(SettingCountryLanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, count("SELECT count(*) FROM nation_info"));
        assertEquals(3, count("SELECT count(*) FROM city_info WHERE nation_code='ZA'"));
        assertEquals(1, count("SELECT count(*) FROM language_info WHERE code='en'"));
        assertEquals("1", prefs().getString("PACK_VERSION", ""));

        // Country setup: the user picks Australia and taps Start; its products and weather are fetched.
        Activity country = Robolectric.buildActivity(SettingCountryLanActivity.class, next).setup().visible().get();
        ListView list = country.findViewById(R.id.nationlistview);
        until("the nation list", () -> list.getAdapter() != null);
        int au = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("AU".equals(((NationInfo) list.getAdapter().getItem(i)).nation_code)) au = i;
        }
        list.performItemClick(list.getAdapter().getView(au, null, list), au, au);
        click(country, R.id.txt_start);
        Intent main = nextStarted(country);
        assertEquals(MAIN, main.getComponent().getClassName());
        assertEquals(4, count("SELECT count(*) FROM product_info_rac WHERE nation_code='AU' AND type='INV'"));
        assertEquals(365 * 24, count("SELECT count(*) FROM AU_weather"));
        assertEquals(1, count("SELECT count(*) FROM AU_weather WHERE mm=1 AND dd=1 AND tt=1 AND value_3 > value_2"));
        assertEquals("AU", prefs().getString("NATION_CODE", ""));
        assertEquals("AUD", prefs().getString("NATION_MONEY", ""));
        assertEquals("en", prefs().getString("LANG_CODE", ""));
    }
}
