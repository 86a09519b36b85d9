package com.lg.smartinverterpayback.inverter;

import static com.lg.smartinverterpayback.inverter.InverterFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.activity.BtuInputActivity;
import com.lg.smartinverterpayback.inverter.activity.BtuInputFitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The room-size pop-ups the payback screen opens for the capacity: metres and feet. */
@RunWith(RobolectricTestRunner.class)
public class BtuInputTest {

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
    public void roomSizeInMetresAndFeetIsReturned() throws Exception {
        Activity m = enter(BtuInputActivity.class, "4.5", "3", "2.4");
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        Intent r = shadowOf(m).getResultIntent();
        assertEquals("4.5", r.getStringExtra("WIDTH"));
        assertEquals("3", r.getStringExtra("LENGTH"));
        assertEquals("2.4", r.getStringExtra("HEIGHT"));

        Activity f = enter(BtuInputFitActivity.class, "12", "10", "9");
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        assertEquals("12", shadowOf(f).getResultIntent().getStringExtra("WIDTH"));
    }

    @Test
    public void widthOffTheHalfMetreStepIsRefused() throws Exception {
        Activity m = enter(BtuInputActivity.class, "4.3", "3", "2.4");
        assertFalse(m.isFinishing());
        assertEquals("The width must be a multiple of 0.5 m.", ShadowToast.getTextOfLatestToast());
    }
}
