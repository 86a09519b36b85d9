/*
 * Callbacks for mode, load-mode and city changes; city changes pass outdoor and noHeat.
 */
package com.lg.smartinverterpayback.awhp.data;

public interface AwhpModeChangedListener {
    void onModeChange(int mode);
    void onLoadModeChange(int mode);
    void onCityChange(double outdoor, double noHeat);
}
