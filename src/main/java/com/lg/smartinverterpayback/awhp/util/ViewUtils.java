package com.lg.smartinverterpayback.awhp.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ViewUtils {

    /**
     * Utility class constructor
     */
    private ViewUtils() {
    }

    /**
     * Sets the visibility of the specified {@link View}
     * to visible.
     *
     * @param view The specified view.
     */
    public static View show(View view) {
        // The view is invalidated only when its visibility actually changes; a null view passes
        // through so calls can be chained.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.invalidate();
        }
        return view;
    }

    /**
     * Sets the visibility of the specified {@link View}
     * to gone.
     *
     * @param view The specified view.
     */
    public static View gone(View view) {
        if (view != null && View.GONE != view.getVisibility()) {
            view.setVisibility(View.GONE);
            view.invalidate();
        }
        return view;
    }

    /**
     * Unlike show and gone, this does not invalidate the view.
     */
    public static View invisible(View view) {
        if (view != null && View.INVISIBLE != view.getVisibility()) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * The view is made visible before the animation starts, so it fades in from fully transparent
     * to opaque over one second.
     */
    public static void setVisibleWithAnimation(View view) {
        final Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1000L);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}
