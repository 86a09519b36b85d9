/*
 * Runs at process start, before any activity: it keeps a static reference to itself, lets Firebase
 * Analytics create its instance, seeds default settings into Config, and logs the screen density.
 * The defaults come in two groups, setAwhpDefaultValue and setLccDefaultValue, and each group is
 * written only when its own first-run flag reads false. getFirebaseAnalytics is static and builds
 * its cached handle from the stored reference, so it only works once onCreate has assigned
 * appContext.
 */
package com.lg.smartinverterpayback;

import android.app.Application;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lg.smartinverterpayback.awhp.util.Config;

public class AnalyticsApplication extends Application {
    private static final String TAG = "AnalyticsApplication";
    /**
     * Stays null after onCreate, because onCreate does not store the instance it fetches; only
     * getFirebaseAnalytics fills it, on its first call, and later calls return the same object.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Static reference to the running Application, used only by getFirebaseAnalytics as the
     * context for getInstance.
     */
    private static AnalyticsApplication appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the calls below, so any code that reaches getFirebaseAnalytics from here
        // on has a non-null context.
        appContext = this;

        // The returned instance is discarded rather than cached; this call only makes Firebase set
        // up its singleton at start-up.
        FirebaseAnalytics.getInstance(this);
        // The two default writers check separate flags, KEY_VALUE_INITIAL and
        // LCC_KEY_VALUE_INITIAL, so each group of settings is seeded independently of the other.
        setAwhpDefaultValue();
        setLccDefaultValue();
        DeviceResolution();
    }

    private void setAwhpDefaultValue(){
        // Defaults are written only when Config reports this flag as false; this method reads the
        // flag but does not set it.
        boolean INITIAL = Config.getBoolean("KEY_VALUE_INITIAL", this);
        if (!INITIAL) {
            // Inside the guard, so a saved interest rate is kept across starts.
            Config.set("INTEREST_RATE", String.valueOf(0), this);
            // Every value except GAS_TYPE is turned into text first, e.g. String.valueOf(0) stores
            // "0" and String.valueOf(0.2303) stores "0.2303", so readers get strings back and must
            // parse them into numbers.
            Config.set("HEAT_LOAD", String.valueOf(0), this);
            Config.set("COOL_LOAD", String.valueOf(0), this);
            Config.set("DHW_LOAD", String.valueOf(0), this);
            Config.set("LOAD_AREA", String.valueOf(0), this);
            Config.set("HEAT_UNIT_LOAD", String.valueOf(40), this);
            Config.set("COOL_UNIT_LOAD", String.valueOf(40), this);
            Config.set("DHW_LOAD_DAILY_WATER", String.valueOf(75), this);
            Config.set("DHW_LOAD_PEOPLE", String.valueOf(0), this);
            Config.set("DHW_LOAD_COLD_WATER", String.valueOf(10), this);
            Config.set("DHW_LOAD_HOT_WATER", String.valueOf(40), this);
            Config.set("DHW_LOAD_PRE_HEAT", String.valueOf(2), this);
            Config.set("DHW_LOAD_PEAK_HOUR", String.valueOf(1), this);
            Config.set("NO_HEAT_REQUIRED", String.valueOf(16), this);
            Config.set("NO_COOL_REQUIRED", String.valueOf(16), this);
            Config.set("PRICE_GAS_LPG", String.valueOf(0), this);
            Config.set("PRICE_GAS_LNG", String.valueOf(0), this);
            Config.set("PRICE_OIL", String.valueOf(0), this);
            Config.set("PRICE_PELLET", String.valueOf(0), this);
            Config.set("PRICE_ELECTRIC", String.valueOf(0), this);
            // GAS_TYPE is the only key here written with setInt, so it is stored as an int rather
            // than as text like its neighbours.
            Config.setInt("GAS_TYPE", 0, this);
            // Efficiencies are whole percentages (85, 87, 85, 95), stored as "85" and so on, not
            // as fractions such as 0.85.
            Config.set("EFFICIENCY_GAS", String.valueOf(85), this);
            Config.set("EFFICIENCY_OIL", String.valueOf(87), this);
            Config.set("EFFICIENCY_PELLET", String.valueOf(85), this);
            Config.set("EFFICIENCY_ELECTRIC", String.valueOf(95), this);
            // CO2 factors are written as decimals such as "0.2303"; the LCC group keeps its own
            // CO2 keys, so these values do not change LCC_CO2_ELECT or LCC_CO2_GAS.
            Config.set("CO2_GAS_LPG", String.valueOf(0.2303), this);
            Config.set("CO2_GAS_LNG", String.valueOf(0.2049), this);
            Config.set("CO2_OIL", String.valueOf(0.2686), this);
            Config.set("CO2_ELECTRIC", String.valueOf(0.2686), this);
            Config.set("CO2_PELLET", String.valueOf(0.3494), this);
            Config.set("SIMPLE_HEAT_LOAD", String.valueOf(0), this);
            Config.set("SIMPLE_DHW_LOAD", String.valueOf(0), this);
            Config.set("SIMPLE_HEAT_UNIT_AREA", String.valueOf(0), this);
            Config.set("SIMPLE_DHW_PEOPLE", String.valueOf(0), this);
            Config.set("SIMPLE_ELECTRICITY_PRICE", String.valueOf(0), this);
            // Material, install, maintenance and incentive costs all start at "0" for each system,
            // and there is one extra key, INCENTIVE_COST_LG, with no matching material, install or
            // maintain key.
            Config.set("MATERIAL_COST_GAS", String.valueOf(0), this);
            Config.set("MATERIAL_COST_OIL", String.valueOf(0), this);
            Config.set("MATERIAL_COST_ELECTRIC", String.valueOf(0), this);
            Config.set("MATERIAL_COST_PELLET", String.valueOf(0), this);
            Config.set("INSTALL_COST_GAS", String.valueOf(0), this);
            Config.set("INSTALL_COST_OIL", String.valueOf(0), this);
            Config.set("INSTALL_COST_ELECTRIC", String.valueOf(0), this);
            Config.set("INSTALL_COST_PELLET", String.valueOf(0), this);
            Config.set("MAINTAIN_COST_GAS", String.valueOf(0), this);
            Config.set("MAINTAIN_COST_OIL", String.valueOf(0), this);
            Config.set("MAINTAIN_COST_ELECTRIC", String.valueOf(0), this);
            Config.set("MAINTAIN_COST_PELLET", String.valueOf(0), this);
            Config.set("INCENTIVE_COST_GAS", String.valueOf(0), this);
            Config.set("INCENTIVE_COST_OIL", String.valueOf(0), this);
            Config.set("INCENTIVE_COST_ELECTRIC", String.valueOf(0), this);
            Config.set("INCENTIVE_COST_PELLET", String.valueOf(0), this);
            Config.set("INCENTIVE_COST_LG", String.valueOf(0), this);
        }

    }
    private void setLccDefaultValue() {
        // Same pattern as setAwhpDefaultValue, but under its own flag, so clearing one flag
        // reseeds only that flag's group.
        boolean INITIAL = Config.getBoolean("LCC_KEY_VALUE_INITIAL", this);
        if (!INITIAL) {
            Config.set("LCC_CO2_ELECT", String.valueOf(0.3583), this);
            Config.set("LCC_CO2_GAS", String.valueOf(0.2303), this);
        }
    }

    /**
     * Creates and caches the analytics handle on the first call; because it depends on appContext,
     * it must not be called before AnalyticsApplication.onCreate has run.
     */
    public static FirebaseAnalytics getFirebaseAnalytics() {
        if(null == mFirebaseAnalytics){
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
        }
        return mFirebaseAnalytics;
    }

    /**
     * Only logs: it reads densityDpi, writes the raw number, then writes a bucket name, and it
     * changes no state.
     */
    private void DeviceResolution() {
        int density = getResources().getDisplayMetrics().densityDpi;
        Log.d(TAG, "density: " + density);
        // There is no default branch, so a density that matches no case, such as DENSITY_TV,
        // produces only the raw-number log line.
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                Log.d(TAG, "density: ldpi");
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                Log.d(TAG, "density: mdpi");
                break;
            case DisplayMetrics.DENSITY_HIGH:
                Log.d(TAG, "density: hdpi");
                break;
            // In-between densities fall into the bucket of the next listed standard constant, e.g.
            // 280 dpi logs "xhdpi", 420 dpi logs "xxhdpi" and 560 dpi logs "xxxhdpi".
            case DisplayMetrics.DENSITY_260:
            case DisplayMetrics.DENSITY_280:
            case DisplayMetrics.DENSITY_300:
            case DisplayMetrics.DENSITY_XHIGH:
                Log.d(TAG, "density: xhdpi");
                break;
            case DisplayMetrics.DENSITY_340:
            case DisplayMetrics.DENSITY_360:
            case DisplayMetrics.DENSITY_400:
            case DisplayMetrics.DENSITY_420:
            case DisplayMetrics.DENSITY_440:
            case DisplayMetrics.DENSITY_XXHIGH:
                Log.d(TAG, "density: xxhdpi");
                break;
            case DisplayMetrics.DENSITY_560:
            case DisplayMetrics.DENSITY_XXXHIGH:
                Log.d(TAG, "density: xxxhdpi");
                break;
        }
    }
}
