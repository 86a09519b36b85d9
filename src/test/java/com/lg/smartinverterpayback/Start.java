package com.lg.smartinverterpayback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The program's start under Robolectric, its host here: resolves the launcher activity from the
 * manifest, launches it as the system would and prints the screen it shows; with -Dtap it goes on as a user
 * would (README). Not a test: surefire's default patterns skip it; run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The payback data server stand-in, in this process, as the app's network would reach it.
        System.out.println("== data server: " + dataserver.DataServer.start(0).url());
        // -Dcountry=us: the network country the telephony service reports (dual fuel shows in US and KR).
        if (System.getProperty("country") != null) {
            shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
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
        // -Dtap=a,b=2,c=text: as a user would, taps the view of id a (in the dialog shown, if it has one), picks item 2
        // of spinner (or row 2 of list) b, types text into field c, in turn, and prints each screen they lead to.
        for (String step : System.getProperty("tap", "").split(",")) {
            if (step.isEmpty()) continue;
            String[] kv = step.split("=", 2);
            int id = activity.getResources().getIdentifier(kv[0], "id", activity.getPackageName());
            if (id == 0) id = activity.getResources().getIdentifier(kv[0], "id", "android"); // button1: a dialog's OK
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            View v = dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog.findViewById(id) : activity.findViewById(id);
            if (v == null || !v.isShown()) {
                System.out.println("== no view " + kv[0] + " shown on this screen (" + activity.getClass().getName() + ")");
                break;
            }
            System.out.println("== " + (kv.length == 1 ? "tap " : "set ") + step);
            if (kv.length == 1) v.performClick();
            else if (v instanceof Spinner) ((Spinner) v).setSelection(Integer.parseInt(kv[1]));
            else if (v instanceof AdapterView) { // a row of a list: the user taps it
                AdapterView<?> list = (AdapterView<?>) v;
                int n = Integer.parseInt(kv[1]);
                list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
            } else ((TextView) v).setText(kv[1]);
            if (kv.length == 1 || v instanceof AdapterView && !(v instanceof Spinner)) {
                Activity before = activity;
                Object shown = reported;
                activity = follow(activity);
                if (activity == before && reported == shown) print(activity); // the same screen, as the tap left it
            } else ShadowLooper.idleMainLooper();
        }
    }

    /** Which screen opened which, and with what request code (-1: no result asked for). */
    static final Map<Activity, Activity> opener = new HashMap<>();
    static final Map<Activity, Integer> request = new HashMap<>();
    static Object reported; // the last dialog or toast printed

    /**
     * Follows the activities that open by themselves (splash screens) or from a tap, as a user would see them;
     * a screen that closes goes back to the one that opened it, with its result.
     */
    static Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 8; i++) {
            // Background work (data sync, copies) posts its results: wait for a next screen up to -Dwait seconds.
            long end = System.currentTimeMillis() + 1000L * Integer.getInteger("wait", 10);
            while (System.currentTimeMillis() < end && shadowOf(activity).peekNextStartedActivity() == null
                    && !activity.isFinishing()) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != reported) {
                reported = ShadowToast.getLatestToast();
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                    && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() != reported) {
                reported = ShadowDialog.getLatestDialog();
                System.out.println("== dialog:");
                print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null && activity.isFinishing() && opener.containsKey(activity)) {
                Activity back = opener.get(activity);
                if (request.get(activity) >= 0) {
                    shadowOf(back).callOnActivityResult(request.get(activity), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                activity = back;
                System.out.println("== back to: " + activity.getClass().getName());
                continue;
            }
            if (next == null) break;
            ShadowActivity.IntentForResult forResult = shadowOf(activity).peekNextStartedActivityForResult();
            int requestCode = forResult != null && forResult.intent.filterEquals(next) ? shadowOf(activity).getNextStartedActivityForResult().requestCode : -1;
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(activity.getPackageName())) {
                System.out.println("== to another app (recorded, not opened): " + next + " " + next.getData());
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nc = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(nc, next).setup().visible().get();
            if (!activity.isFinishing()) {
                opener.put(opened, activity);
                request.put(opened, requestCode);
            }
            activity = opened;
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
        if (v instanceof android.widget.Checkable && ((android.widget.Checkable) v).isChecked()) line.append(" (checked)");
        if (v.isSelected()) line.append(" (selected)");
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
