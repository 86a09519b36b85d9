package com.lg.smartinverterpayback.inverter.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lg.smartinverterpayback.AnalyticsApplication;

/**
 * Small helpers that log analytics events through the application's shared FirebaseAnalytics
 * instance, with the event names gathered in Key. The two forms that take an event name turn
 * collection on before logging. The Bundle-only form logs under the private payback_log name and
 * does not change the collection setting.
 */
public class FirebseAnalyticsUtil {


    /**
     * PAYBACK_LOG is private, so outside code can only reach it through sendEvent(Bundle).
     */
    public static class Key {
        public static final String EVENT_SHARE = FirebaseAnalytics.Event.SHARE;

        private static final String PAYBACK_LOG ="payback_log";

        public static final String SINGLE_PRODUCT_LOG = "SINGLE_PRODUCT_LOG";

        public static final String UNITARY_LOG = "UNITARY_LOG";

        public static final String WALL_MOUNTED_LOG = "WALL_MOUNTED_LOG";
        public static final String ACTIVITY_LOG = "ACTIVITY_LOG";
        public static final String LATS_LCC_LOG = "LATS_LCC_LOG";

        public static final String THERMA_V_LOG = "THERMA_V_LOG";

    }

    public static void sendEvent(String key, String value, String name) {
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = AnalyticsApplication.getFirebaseAnalytics();
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // With a non-empty value, the event carries one string parameter whose key is value and
        // whose content is name. For example, ("ACTIVITY_LOG", "screen", "main") logs ACTIVITY_LOG
        // with screen=main. A null or empty value logs the event with no parameters.
        if (!TextUtils.isEmpty(value)) {
            Bundle parameters = new Bundle();
            parameters.putString(value, name);
            mFirebaseAnalytics.logEvent(key, parameters);
        } else {
            mFirebaseAnalytics.logEvent(key, null);
        }

    }

    public static void sendEvent(String eventPath, Bundle parameters) {
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = AnalyticsApplication.getFirebaseAnalytics();
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        mFirebaseAnalytics.logEvent(eventPath, parameters);

    }

    public static void sendEvent(Bundle parameters) {
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = AnalyticsApplication.getFirebaseAnalytics();
        mFirebaseAnalytics.logEvent(Key.PAYBACK_LOG, parameters);

    }

}
