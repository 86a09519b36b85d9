package com.lg.smartinverterpayback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The program's start under Robolectric, its host here: resolves the launcher activity from the
 * manifest, launches it as the system would and prints the screen it shows; with -Dtap it goes on as a user
 * would (README). Not a test: surefire's default patterns skip it; run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, on which the lists show their rows as a user sees them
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
        Activity activity = controlled(Robolectric.buildActivity(cls, main));
        stack.add(activity);
        ShadowLooper.idleMainLooper();
        print(activity);
        activity = follow(activity);
        // -Dtap=a,b=2,c=text,d:3=text: as a user would, taps the view of id a (in the dialog shown, if it has one), picks
        // item 2 of spinner (or taps row 2 of list) b, types text into field c and into the view printed as d:3, in turn,
        // and prints each screen they lead to; allow / deny answer the permission request shown, back presses Back.
        for (String step : System.getProperty("tap", "").split(",")) {
            if (step.isEmpty()) continue;
            String[] kv = step.split("=", 2);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            boolean inDialog = dialog != null && dialog.isShowing();
            if (step.equals("allow") || step.equals("deny")) {
                ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                if (asked == null || !answered.add(asked)) {
                    System.out.println("== no permission request shown on this screen (" + activity.getClass().getName() + ")");
                    break;
                }
                System.out.println("== " + step + " " + Arrays.toString(asked.requestedPermissions));
                int[] results = new int[asked.requestedPermissions.length]; // PERMISSION_GRANTED is 0
                if (step.equals("allow")) shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
                else Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            } else if (step.equals("back")) { // the key goes to the window in front: the dialog shown, else the screen
                System.out.println("== back");
                View front = (inDialog ? dialog.getWindow() : activity.getWindow()).getDecorView();
                front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                String[] named = kv[0].split(":", 2); // id:N, the view printed as id:N (id alone: the first)
                int id = activity.getResources().getIdentifier(named[0], "id", activity.getPackageName());
                if (id == 0) id = activity.getResources().getIdentifier(named[0], "id", "android"); // button1: a dialog's OK
                int nth = named.length > 1 ? Integer.parseInt(named[1]) : 1;
                View v = inDialog ? find(dialog.getWindow().getDecorView(), id, new int[] {nth}) : null;
                if (v == null) v = find(activity.getWindow().getDecorView(), id, new int[] {nth});
                if (v == null || !v.isShown()) {
                    System.out.println("== no view " + kv[0] + " shown on this screen (" + activity.getClass().getName() + ")");
                    break;
                }
                System.out.println("== " + (kv.length == 1 ? "tap " : "set ") + step);
                if (kv.length == 1) v.performClick();
                else if (v instanceof Spinner) ((Spinner) v).setSelection(Integer.parseInt(kv[1])); // reported at the layout pass that follows
                else if (v instanceof AdapterView || v instanceof RecyclerView) row(v, Integer.parseInt(kv[1]));
                else {
                    ((TextView) v).setText(kv[1]);
                    ShadowLooper.idleMainLooper();
                    continue;
                }
            }
            Activity before = activity;
            Object shown = reported;
            activity = follow(activity);
            if (activity == before && reported == shown) print(activity); // the same screen, as the step left it
        }
    }

    /** Taps row n of a list as a user would: the row's own click handler, else the list's item click. */
    static void row(View v, int n) {
        View row;
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            if (list.findViewHolderForAdapterPosition(n) == null) {
                list.scrollToPosition(n);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            row = list.findViewHolderForAdapterPosition(n).itemView;
        } else {
            AdapterView<?> list = (AdapterView<?>) v;
            row = list.getChildAt(n - list.getFirstVisiblePosition());
            if (row == null && list.getOnItemClickListener() == null) row = list.getAdapter().getView(n, null, list);
            if (row == null || !row.hasOnClickListeners()) { // the list's own handling of a tap on a row
                list.performItemClick(row, n, list.getItemIdAtPosition(n));
                return;
            }
        }
        row.performClick();
    }

    /** The n[0]-th view of that id under v, counted as the printout numbers them (id:N), or null. */
    static View find(View v, int id, int[] n) {
        if (v.getVisibility() == View.GONE) return null;
        if (v.getId() == id && --n[0] == 0) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), id, n);
            if (found != null) return found;
        }
        return null;
    }

    /** Each screen's controller, which plays the system's part in its life: created, paused, resumed, ended. */
    static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    static final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();

    static Activity controlled(ActivityController<? extends Activity> controller) {
        controllers.put(controller.get(), controller);
        return controller.setup().visible().get();
    }

    /** The task's screens, the one shown last; which screen opened which, and with what request code (-1: no result asked for). */
    static final List<Activity> stack = new ArrayList<>();
    static final Map<Activity, Activity> opener = new HashMap<>();
    static final Map<Activity, Integer> request = new HashMap<>();
    static Object reported; // the last dialog or toast printed

    /**
     * Follows the activities that open by themselves (splash screens) or from a tap, as a user would see them;
     * a screen that closes goes back to the one below it, with its result if that one asked for it.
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
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (asked != null && !answered.contains(asked) && asked != reported) {
                reported = asked;
                System.out.println("== permission request (allow / deny): " + Arrays.toString(asked.requestedPermissions));
            }
            if (ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                    && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() != reported) {
                reported = ShadowDialog.getLatestDialog();
                System.out.println("== dialog:");
                seen.clear();
                print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null && activity.isFinishing() && stack.size() > 1) {
                // As the system does: the closing screen pauses, the one below comes back (with the result, if it asked
                // for one), then the closing one ends.
                stack.remove(activity);
                Activity back = stack.get(stack.size() - 1);
                controllers.get(activity).pause();
                controllers.get(back).restart();
                if (opener.get(activity) == back && request.get(activity) >= 0) {
                    shadowOf(back).callOnActivityResult(request.get(activity), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                controllers.get(back).resume();
                controllers.get(activity).stop().destroy();
                activity = back;
                System.out.println("== back to: " + activity.getClass().getName());
                ShadowLooper.idleMainLooper();
                print(activity);
                continue;
            }
            if (next == null) break;
            ShadowActivity.IntentForResult forResult = shadowOf(activity).peekNextStartedActivityForResult();
            int requestCode = forResult != null && forResult.intent.filterEquals(next) ? shadowOf(activity).getNextStartedActivityForResult().requestCode : -1;
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) continue; // allow / deny answer it
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(activity.getPackageName())) {
                System.out.println("== to another app (recorded, not opened): " + next + " " + next.getData());
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nc = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            controllers.get(activity).pause(); // the screen below pauses, and stops once the new one shows
            Activity opened = controlled(Robolectric.buildActivity(nc, next));
            controllers.get(activity).stop();
            opener.put(opened, activity);
            request.put(opened, requestCode);
            if (activity.isFinishing()) {
                controllers.get(activity).destroy();
                stack.remove(activity);
            }
            stack.add(opened);
            activity = opened;
            ShadowLooper.idleMainLooper();
            print(activity);
        }
        return activity;
    }

    static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName());
        seen.clear();
        print(activity.getWindow().getDecorView(), "");
    }

    /** How many views of each id the printout has shown so far: the second and later print as id:N. */
    static final Map<Integer, Integer> seen = new HashMap<>();

    static void print(View v, String indent) {
        if (v.getVisibility() == View.GONE) return; // invisible views print: they keep their place and texts (report tables)
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                int n = seen.merge(v.getId(), 1, Integer::sum);
                if (n > 1) line.append(':').append(n);
            } catch (Exception ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof android.widget.Checkable && ((android.widget.Checkable) v).isChecked()) line.append(" (checked)");
        if (v.isSelected()) line.append(" (selected)");
        if (v.getVisibility() == View.INVISIBLE) line.append(" (invisible)");
        if (!v.isEnabled()) line.append(" (disabled)");
        if (!(v instanceof TextView) && v.getContentDescription() != null) {
            line.append(" [").append(v.getContentDescription()).append(']'); // image buttons name themselves so
        }
        System.out.println(line);
        if (v instanceof Chart && ((Chart<?>) v).getData() != null) { // a chart: each data set with the values it shows
            XAxis axis = ((Chart<?>) v).getXAxis();
            for (DataSet<?> set : ((Chart<?>) v).getData().getSets()) {
                StringBuilder values = new StringBuilder(indent).append("  ").append(set.getLabel() == null || set.getLabel().isEmpty() ? "values" : set.getLabel()).append(':');
                for (Entry e : set.getEntries()) {
                    values.append(' ').append(axis.getValueFormatter() != null ? axis.getValueFormatter().getAxisLabel(e.getX(), axis) : String.valueOf(e.getX())).append('=')
                            .append(e instanceof BarEntry && ((BarEntry) e).isStacked() ? Arrays.toString(((BarEntry) e).getYVals()) : String.valueOf(e.getY()));
                }
                System.out.println(values);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
