// Stand-in for Firebase Analytics' FirebaseAnalytics (the library is not served here): nothing is sent
// anywhere; each event is written to the Android log (tag "FirebaseAnalytics", level INFO) as
// "logEvent <name> {key=value, ...}" while collection is enabled (the default).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;

    /** Event names. */
    public static class Event {
        public static final String SHARE = "share";

        protected Event() {
        }
    }

    private volatile boolean mCollectionEnabled = true;

    private FirebaseAnalytics() {
    }

    /** One instance for the process; the context is not needed by the stand-in. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        mCollectionEnabled = enabled;
    }

    /** Logs the event; params may be null. */
    @SuppressWarnings("deprecation")
    public void logEvent(String name, Bundle params) {
        if (!mCollectionEnabled) {
            return;
        }
        StringBuilder sb = new StringBuilder("logEvent ").append(name).append(" {");
        if (params != null) {
            List<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            for (int i = 0; i < keys.size(); i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(keys.get(i)).append('=').append(params.get(keys.get(i)));
            }
        }
        Log.i(TAG, sb.append('}').toString());
    }
}
