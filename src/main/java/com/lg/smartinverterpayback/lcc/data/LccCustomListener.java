/*
 * Callback reporting a tapped item and its position; LccModelSearchActivity implements it.
 */
package com.lg.smartinverterpayback.lcc.data;

public interface LccCustomListener {
    void onCustomClick(LccAppData data, int position);
}
