// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (the library is not served here): there
// is no server, so the values are the in-app defaults. setDefaults(xmlRes) reads the app's defaults
// XML (<defaultsMap><entry><key>K</key><value>V</value></entry>...</defaultsMap>) through
// Resources.getXml; getString answers the default ("" for an unknown key). fetchAndActivate completes
// at once with false (nothing new was activated), setConfigSettingsAsync completes at once (the
// settings are not kept: nothing is fetched).
// The Context: getInstance() takes none and the real SDK finds the application by its own start-up
// provider, which the stand-in does not have; so it asks android.app.ActivityThread.currentApplication()
// (a hidden but long-stable static, also provided under Robolectric) by reflection. If that gives no
// application, setDefaults logs a warning and getString answers "".
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig sInstance;

    private final Map<String, String> mDefaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the entries of the XML resource. */
    public void setDefaults(int resourceId) {
        Context context = application();
        if (context == null) {
            Log.w(TAG, "setDefaults: no application context; defaults left empty");
            return;
        }
        Map<String, String> values = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                 event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("entry".equals(parser.getName())) {
                        key = null;
                        value = null;
                    } else if ("key".equals(parser.getName())) {
                        key = parser.nextText().trim();
                    } else if ("value".equals(parser.getName())) {
                        value = parser.nextText().trim();
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())
                        && key != null) {
                    values.put(key, value == null ? "" : value);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "setDefaults: cannot read the defaults XML", e);
            return;
        } finally {
            parser.close();
        }
        synchronized (mDefaults) {
            mDefaults.clear();
            mDefaults.putAll(values);
        }
    }

    /** Completes at once: there is nothing to fetch, so nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        synchronized (mDefaults) {
            String value = mDefaults.get(key);
            return value == null ? "" : value;
        }
    }

    private static Context application() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app instanceof Context ? (Context) app : null;
        } catch (Exception e) {
            return null;
        }
    }
}
