package com.lg.smartinverterpayback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The program's start under Robolectric, its host here: resolves the launcher activity from the
 * manifest, launches it as the system would and prints the screen it shows. Not a test: surefire's
 * default patterns skip it; run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // -Dcountry=us: the network country the telephony service reports (dual fuel shows in US and KR).
        if (System.getProperty("country") != null) {
            org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
                    .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setNetworkCountryIso(System.getProperty("country"));
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, main).setup().visible().get();
        ShadowLooper.idleMainLooper();
        print(activity);
        activity = follow(activity);
        // -Dtap=a,b=2,c=text: as a user would, taps the view of id a, picks item 2 of spinner b, types text into
        // field c, in turn, and prints each screen they lead to.
        for (String step : System.getProperty("tap", "").split(",")) {
            if (step.isEmpty()) continue;
            String[] kv = step.split("=", 2);
            View v = activity.findViewById(activity.getResources().getIdentifier(kv[0], "id", activity.getPackageName()));
            System.out.println("== " + (kv.length == 1 ? "tap " : "set ") + step);
            if (kv.length == 1) v.performClick();
            else if (v instanceof Spinner) ((Spinner) v).setSelection(Integer.parseInt(kv[1]));
            else ((TextView) v).setText(kv[1]);
            activity = follow(activity);
        }
    }

    /** Follows the activities that open by themselves (splash screens) or from a tap, as a user would see them. */
    static Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            Thread.sleep(300); // background tasks (data copies) post their results
            ShadowLooper.idleMainLooper();
            if (ShadowToast.getLatestToast() != null) System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
                System.out.println("== dialog: " + org.robolectric.Shadows.shadowOf(d).getMessage() + " ["
                        + d.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "] [" + d.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
            }
            ShadowToast.reset();
            Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(activity.getPackageName())) {
                System.out.println("== to another app (recorded, not opened): " + next + " " + next.getData());
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nc = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(nc, next).setup().visible().get();
            ShadowLooper.idleMainLooper();
            print(activity);
        }
        return activity;
    }

    static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (!(v instanceof TextView) && v.getContentDescription() != null) {
            line.append(" [").append(v.getContentDescription()).append(']'); // image buttons name themselves so
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
