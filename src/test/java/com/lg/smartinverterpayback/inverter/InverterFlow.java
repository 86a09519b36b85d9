package com.lg.smartinverterpayback.inverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.activity.SettingCountryLanActivity;
import com.lg.smartinverterpayback.inverter.data.NationInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Helpers shared by the inverter tests: drive the looper until the app has done its network work. */
final class InverterFlow {
    /** The payback screens, named as the started intents name them. */
    static final String MAIN = "com.lg.smartinverterpayback.inverter.activity.MainActivity";
    static final String CAC_MAIN = "com.lg.smartinverterpayback.inverter.activity.CacMainActivity";

    private InverterFlow() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PAYBACK", Context.MODE_PRIVATE);
    }

    /** Runs the main looper (with the clock) and background tasks until the condition holds (20 s at most). */
    static void until(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Waits for the next activity the given one starts, and returns its intent. */
    static Intent nextStarted(Activity a) throws InterruptedException {
        ShadowActivity s = shadowOf(a);
        Intent[] got = new Intent[1];
        until("an activity started by " + a.getClass().getSimpleName(), () -> (got[0] = s.getNextStartedActivity()) != null);
        return got[0];
    }

    /** Opens a started pop-up (Information/Confirm), taps the view, and hands its result back to the parent. */
    static void answer(Activity parent, Intent popup, int viewId) {
        Activity p = Robolectric.buildActivity(classOf(popup), popup).setup().get();
        p.findViewById(viewId).performClick();
        ShadowActivity sp = shadowOf(p);
        shadowOf(parent).receiveResult(popup, sp.getResultCode(), sp.getResultIntent());
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent i) {
        try {
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** In the first run's country list (SettingCountryLanActivity) the user taps the nation and Start; returns the screen it starts. */
    static Intent chooseNation(Intent countryList, String code) throws InterruptedException {
        Activity country = Robolectric.buildActivity(SettingCountryLanActivity.class, countryList).setup().visible().get();
        ListView list = country.findViewById(R.id.nationlistview);
        until("the nation list", () -> list.getAdapter() != null);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (code.equals(((NationInfo) list.getAdapter().getItem(i)).nation_code)) row = i;
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        click(country, R.id.txt_start);
        return nextStarted(country);
    }

    static int count(String sql, String... args) {
        Context c = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(c.getDatabasePath("inverter_cac.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cur = db.rawQuery(sql, args)) {
            cur.moveToFirst();
            return cur.getInt(0);
        } finally {
            db.close();
        }
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
    }
}
