package com.lg.smartinverterpayback.inverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.smartinverterpayback.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

/** Drives the payback screen (MainActivity / CacMainActivity) the way a user taps through it. */
final class PaybackScreen {
    final Activity a;

    /** Starts the screen with the preferences SettingCountryLanActivity leaves for the nation. */
    PaybackScreen(Class<? extends Activity> screen, String appType, String nation, String money) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the app's AsyncTasks run in order
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PAYBACK", Context.MODE_PRIVATE).edit()
                .putString("APPLICATION_TYPE", appType).putString("LANG_CODE", "en").putString("LANG_NAME", "English")
                .putString("NATION_CODE", nation).putString("NATION_EN", "0").putString("NATION_NAME", nation)
                .putString("NATION_FLAG", nation.toLowerCase() + "_flag").putString("NATION_MONEY", money).commit();
        a = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().visible().get();
        settle();
    }

    /** Opens the screen the country list started, with the preferences it left. */
    PaybackScreen(Intent started) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        a = Robolectric.buildActivity(InverterFlow.classOf(started), started).setup().visible().get();
        settle();
    }

    static void settle() {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
    }

    void pick(int listId, int position) {
        ListView l = a.findViewById(listId);
        l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
        settle();
    }

    void tap(int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
            settle();
        }
    }

    void type(int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        settle();
    }

    /** Types the model step's prices: the LG model's, the conventional unit's EER and its price. */
    void prices(String lgPrice, String conventionalEer, String conventionalPrice) {
        type(R.id.input_inv, lgPrice);
        type(R.id.edit_none_select_1, conventionalEer);
        type(R.id.edit_none_select_2, conventionalPrice);
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    boolean shown(int id) {
        return a.findViewById(id).isShown();
    }

    /** Taps the capacity row with the given label in the capacity list. */
    void pickCapacity(String label) {
        RecyclerView rv = a.findViewById(R.id.step4_recycler);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 3000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (label.equals(((TextView) h.itemView.findViewById(R.id.txt_btu)).getText().toString())) {
                h.itemView.findViewById(R.id.layout_btu).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no capacity " + label);
    }

    /** Runs the activity it started for a result, lets the user fill it in, and hands the answer back. */
    void answer(Class<? extends Activity> expected, int requestCode, String... idAndText) {
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        Activity sub = Robolectric.buildActivity(expected, started).setup().get();
        for (int i = 0; i < idAndText.length; i += 2) {
            int id = sub.getResources().getIdentifier(idAndText[i], "id", sub.getPackageName());
            ((TextView) sub.findViewById(id)).setText(idAndText[i + 1]);
        }
        sub.findViewById(R.id.txt_ok).performClick();
        assertTrue(sub.isFinishing());
        shadowOf(a).receiveResult(started, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        settle();
    }

    /** Taps Calculate and waits for the result animation to end (the share button shows last). */
    void calculate() {
        tap(R.id.txt_result);
        for (int i = 0; i < 100 && !shown(R.id.txt_share); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("result shown: " + text(R.id.txt_result_first_right_2) + " / " + text(R.id.txt_result_first_right_4) + ", "
                + text(R.id.txt_year_value) + " " + text(R.id.txt_year_title) + ", started " + shadowOf(a).peekNextStartedActivity(), shown(R.id.txt_share));
    }

    static int number(String s) {
        return Integer.parseInt(s.replaceAll("[^0-9-]", ""));
    }

    /**
     * Checks the result against itself and the inputs: yearly kWh both ways, saving % and payback
     * (price difference over the yearly cost difference at the tariff). Returns {conventional, LG} kWh.
     */
    int[] checkResult(double rate, double extraPrice) {
        int conventional = number(text(R.id.txt_result_first_right_2));
        int lg = number(text(R.id.txt_result_first_right_4));
        assertTrue(conventional + " > " + lg + " > 0", conventional > lg && lg > 0);
        assertEquals(100 - Math.round(100.0 * lg / conventional), number(text(R.id.txt_result_first_percent)), 1);
        double years = extraPrice / (rate * (conventional - lg));
        double shownYears = shown(R.id.txt_year_value_month)
                ? number(text(R.id.txt_year_value)) + number(text(R.id.txt_year_value_month)) / 12.0
                : number(text(R.id.txt_year_value)) / 12.0;
        assertEquals(years, shownYears, 1 / 12.0 + 0.01);
        return new int[] {conventional, lg};
    }
}
