/*
 * Opens the room-size input screen, types width, length and height and taps OK, then checks that a
 * bad width keeps the screen open and shows a toast naming the rule.
 */
package com.lg.smartinverterpayback.inverter;

import static com.lg.smartinverterpayback.inverter.InverterFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.activity.BtuInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The room-size pop-up the payback screen opens for the capacity refuses a width off its half-metre step. */
@RunWith(RobolectricTestRunner.class)
public class BtuInputTest {

    /**
     * The screen is made visible and the helper waits until OK has its click listener, which
     * appears only as the looper runs, so the tap reaches it.
     */
    private static Activity enter(Class<? extends Activity> cls, String w, String l, String h) throws Exception {
        Activity a = Robolectric.buildActivity(cls).setup().visible().get();
        until("the room-size pop-up", () -> a.findViewById(R.id.txt_ok).hasOnClickListeners());
        ((EditText) a.findViewById(R.id.input_width)).setText(w);
        ((EditText) a.findViewById(R.id.input_length)).setText(l);
        ((EditText) a.findViewById(R.id.input_height)).setText(h);
        click(a, R.id.txt_ok);
        return a;
    }

    @Test
    public void widthOffTheHalfMetreStepIsRefused() throws Exception {
        // 4.3 / 0.5 = 8.6, not a whole number, so the width is refused even though it lies within
        // 1 to 15 m.
        Activity m = enter(BtuInputActivity.class, "4.3", "3", "2.4");
        assertFalse(m.isFinishing());
        assertEquals("The width must be a multiple of 0.5 m.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLonePointIsRefusedAsOutOfRange() throws Exception {
        // A lone point is no number, and it is reported with the range message rather than the
        // step message.
        Activity m = enter(BtuInputActivity.class, ".", "3", "2.4");
        assertFalse(m.isFinishing());
        assertEquals("Enter a width from 1 to 15 m.", ShadowToast.getTextOfLatestToast());
    }
}
