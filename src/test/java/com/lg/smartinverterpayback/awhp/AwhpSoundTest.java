/*
 * Checks that the sound screen turns a model picked in its spinner and a typed distance into night
 * and day sound pressure values, starting from the Germany setup.
 */
package com.lg.smartinverterpayback.awhp;

import static com.lg.smartinverterpayback.awhp.AwhpFirstRunTest.settle;
import static com.lg.smartinverterpayback.awhp.AwhpHeatModeTest.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.home.AwhpSoundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sound estimate. */
@RunWith(RobolectricTestRunner.class)
public class AwhpSoundTest {

    @Test
    public void soundPressureAtTenMetres() {
        AwhpSimplePaybackTest.germany();
        AwhpSoundActivity sound = Robolectric.buildActivity(AwhpSoundActivity.class).setup().get();
        settle();
        ((Spinner) sound.findViewById(R.id.model_spinner)).setSelection(2); // HM091MR U44: 61 / 55 dB(A)
        // settle() delivers the spinner pick before the distance is typed, so the results use that
        // model's levels.
        settle();
        ((EditText) sound.findViewById(R.id.distance_edit_text)).setText("10");
        // 55 + 3 - 20 - 11 = 27 at night; 61 + 3 - 20 - 11 + 6 = 39 by day
        assertEquals("27", text(sound, R.id.result_nighttime_text));
        assertEquals("39", text(sound, R.id.result_daytime_text));
    }
}
