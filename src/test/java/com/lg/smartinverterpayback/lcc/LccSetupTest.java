/*
 * Runs the LCC first-run chain against a DataServer shared by the whole class and by the other LCC
 * tests through up and down. await polls a condition while advancing the main looper, next waits
 * for a started intent and builds that activity, and count reads one number from lcc.db. firstRun
 * steps through init, locale, currency, units and energy in that fixed order, each screen started
 * by the one before it, and returns the wizard the chain opens. The test then checks the stored
 * settings and tables, and checks that a second entry goes straight to the wizard.
 */
package com.lg.smartinverterpayback.lcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.lcc.setting.CurrencySettingActivity;
import com.lg.smartinverterpayback.lcc.setting.EnergyPriceSettingActivity;
import com.lg.smartinverterpayback.lcc.setting.LccLocaleActivity;
import com.lg.smartinverterpayback.lcc.setting.UnitsSettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import dataserver.DataServer;

/** LCC entry as a new user: data check, then country, currency, units, energy prices. */
@RunWith(RobolectricTestRunner.class)
public class LccSetupTest {
    /**
     * Static so the other LCC test classes can reuse it through up and down.
     */
    static DataServer server;

    @BeforeClass public static void up() throws Exception { server = DataServer.start(0); }
    @AfterClass public static void down() { server.stop(); }

    static void await(BooleanSupplier done) throws Exception {
        // Gives up after 60 seconds of wall time with an AssertionError, instead of hanging.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Each round moves the looper on by 100 ms and sleeps 5 ms of real time, so background
            // threads can finish and post their results.
            Thread.sleep(5);
        }
    }

    /** Waits for the activity to start the next screen and opens it. */
    static Activity next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The class is loaded from the intent's component name, so any started screen can be built
        // with its own intent.
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
    }

    /**
     * Opens the database read-only and returns the first column of the first row, which suits
     * count queries.
     */
    static long count(Context c, String sql) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(c.getDatabasePath("lcc.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cur = db.rawQuery(sql, null)) {
            cur.moveToFirst();
            return cur.getLong(0);
        }
    }

    /** The whole first run, leaving the settings stored; returns the wizard it opens. */
    static Activity firstRun(int countryPosition) throws Exception {
        Activity init = Robolectric.buildActivity(LccInitActivity.class).setup().get();
        Activity locale = next(init);
        assertTrue(locale instanceof LccLocaleActivity);
        ListView list = locale.findViewById(R.id.locale_list_view);
        // Passing the row's child view as well as its position makes the list treat the click as a
        // real row tap.
        list.performItemClick(list.getChildAt(countryPosition), countryPosition, countryPosition);
        locale.findViewById(R.id.command_ok).performClick();
        Activity currency = next(locale);
        assertTrue(currency instanceof CurrencySettingActivity);
        currency.findViewById(R.id.command_ok).performClick();
        Activity units = next(currency);
        assertTrue(units instanceof UnitsSettingActivity);
        units.findViewById(R.id.command_ok).performClick();
        Activity energy = next(units);
        assertTrue(energy instanceof EnergyPriceSettingActivity);
        // The calculator dialog takes the gas and oil figures; the test below expects them stored
        // as 1.00 and 2.00.
        energy.findViewById(R.id.img_cal).performClick();
        AlertDialog calc = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) calc.findViewById(R.id.dlg_gas_01).findViewById(R.id.common_edit2)).setText("9.92");
        ((EditText) calc.findViewById(R.id.dlg_oil_01).findViewById(R.id.common_edit2)).setText("20.19");
        calc.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's result is applied to the screen before the electricity price is typed.
        ShadowLooper.idleMainLooper();
        ((EditText) energy.findViewById(R.id.price_electric).findViewById(R.id.common_edit2)).setText("0.15");
        energy.findViewById(R.id.command_ok).performClick();
        // The energy screen's OK ends the chain, and the activity it starts is the wizard that is
        // returned.
        return next(energy);
    }

    @Test
    public void firstRunStoresChoicesAndBuildsWeather() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // The list is by name, so position 1 is the USA and position 0 is Korea.
        Activity main = firstRun(1); // list is by name: Korea, USA
        assertTrue(main instanceof LccMainActivity);
        // the data check rebuilt the product tables and the country table from the served data
        assertEquals("1.0.1", Config.get("PRODUCT_CURRENT_VERSION", c));
        assertEquals(23, count(c, "select count(*) from system"));
        assertEquals(4, count(c, "select count(*) from country"));
        // the country's weather table came from the served CSV, a row an hour
        assertEquals("CNT0084", Config.get("LCC_COUNTRY_CODE", c));
        // One weather column filled with 8760 values, one per hour of a 365-day year.
        assertEquals(8760, count(c, "select count(US_LAX_DB) from weather"));
        // USA defaults, the calculated prices (per kWh) and the typed electricity price
        assertEquals(34, Config.getInt("LCC_UNIT_CURRENCY", c));
        assertEquals(1, Config.getInt("UNIT_TEMPERATURE", c));
        assertEquals("1.00", Config.get("LCC_PRICE_GAS_LNG", c));
        assertEquals("2.00", Config.get("LCC_PRICE_OIL", c));
        assertEquals("0.15", Config.get("LCC_PRICE_ELECTRIC", c));
        assertTrue(Config.getBoolean("LCC_FIRST_ENTER", c));
        // the next entry finds data and versions current and opens the wizard at once
        assertTrue(next(Robolectric.buildActivity(LccInitActivity.class).setup().get()) instanceof LccMainActivity);
        assertEquals(8760, count(c, "select count(US_LAX_DB) from weather"));
    }
}
