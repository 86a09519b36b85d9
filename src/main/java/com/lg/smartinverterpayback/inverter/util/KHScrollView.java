/*
 * Reports when a user-driven scroll begins and when it has stopped. onTouchEvent sets the moving
 * flag on the first move away from the touch-down position. On release it starts restCheck, which
 * polls getScrollX every 50 ms until two readings match. A new touch-down cancels any pending poll
 * and reports the stop of a scroll still in flight.
 */
package com.lg.smartinverterpayback.inverter.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that tells when a user's fling or drag starts and when the scrolling it
 * started has come to rest. Scrolls made by code (scrollTo) call neither.
 */
public class KHScrollView extends HorizontalScrollView {

    public interface OnFlingListener {
        void onFlingStarted();

        void onFlingStopped();
    }

    private static final int CHECK_DELAY_MS = 50;

    private OnFlingListener listener;
    private boolean moving;
    private int downScrollX;
    private int lastScrollX;

    /** Polls the scroll position until it rests; a touch that moved nothing (a tap) reports nothing. */
    private final Runnable restCheck = new Runnable() {
        @Override
        public void run() {
            // Example: released at x 300, the polls read 340, 360 and 360. The third reading
            // matches the last one, so the stop is reported about 150 ms after release.
            if (getScrollX() != lastScrollX) {
                lastScrollX = getScrollX();
                postDelayed(this, CHECK_DELAY_MS);
            } else if (moving) {
                moving = false;
                if (listener != null) {
                    listener.onFlingStopped();
                }
            }
        }
    };

    public KHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFlingListener(OnFlingListener l) {
        listener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super runs first so that getScrollX already includes this event's scroll when it is
        // compared below.
        boolean handled = super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(restCheck);
                if (moving) {
                    moving = false;
                    if (listener != null) {
                        listener.onFlingStopped();
                    }
                }
                downScrollX = getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The comparison is against the position at touch-down, so a tap that never
                // scrolls sets nothing.
                if (!moving && getScrollX() != downScrollX) {
                    moving = true;
                    if (listener != null) {
                        listener.onFlingStarted();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastScrollX = getScrollX();
                postDelayed(restCheck, CHECK_DELAY_MS);
                break;
            default:
                break;
        }
        return handled;
    }
}
