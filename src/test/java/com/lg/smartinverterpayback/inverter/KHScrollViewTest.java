package com.lg.smartinverterpayback.inverter;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lg.smartinverterpayback.inverter.util.KHScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The model carousel reports a user's drag once it rests, but not a scroll made by code (which would loop) nor a tap. */
@RunWith(RobolectricTestRunner.class)
public class KHScrollViewTest {

    @Test
    public void reportsDragsOnly() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().visible().get();
        KHScrollView v = new KHScrollView(a);
        View strip = new View(a);
        strip.setMinimumWidth(2000);
        v.addView(strip);
        a.setContentView(v, new ViewGroup.LayoutParams(300, 100));
        int[] calls = new int[2];
        v.setOnFlingListener(new KHScrollView.OnFlingListener() {
            public void onFlingStarted() { calls[0]++; }
            public void onFlingStopped() { calls[1]++; }
        });
        idle();
        touch(v, 250, 230, 210, 190, 170, 150);
        assertArrayEquals(new int[] {1, 1}, calls);
        v.scrollTo(10, 0);
        idle();
        touch(v, 250);
        assertArrayEquals(new int[] {1, 1}, calls);
    }

    private static void touch(View v, int... xs) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], 50, 0));
        for (int i = 1; i < xs.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, xs[i], 50, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + xs.length * 10, MotionEvent.ACTION_UP, xs[xs.length - 1], 50, 0));
        idle();
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
