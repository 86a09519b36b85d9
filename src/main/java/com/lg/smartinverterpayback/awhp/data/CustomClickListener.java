/*
 * Callback that passes a clicked item's data object and its list position to the listener.
 */
package com.lg.smartinverterpayback.awhp.data;

public interface CustomClickListener {
    void onCustomClick(AwhpAppData awhpAppData, int pos);
}
