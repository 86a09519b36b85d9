/*
 * Holds a single wildcard-typed LiveData that can carry either LccStep1Data or LccStep2Data, so
 * observers must check the runtime type of what they receive.
 */
package com.lg.smartinverterpayback.lcc.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lg.smartinverterpayback.lcc.data.LccStep1Data;
import com.lg.smartinverterpayback.lcc.data.LccStep2Data;

public class LccStepModel extends ViewModel {

    private MutableLiveData<?> liveData = new MutableLiveData<>();

    public LiveData getLiveData() {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }

        return liveData;
    }

    /**
     * The value is dispatched by its runtime type and cast before setValue. Any other type,
     * including null, matches neither instanceof check and is ignored, so the current value stays
     * as it was.
     */
    public void setLiveData(Object value) {
        if (value instanceof LccStep1Data) {
            //noinspection unchecked
            ((MutableLiveData<LccStep1Data>) liveData).setValue((LccStep1Data) value);
        } else if (value instanceof LccStep2Data) {
            //noinspection unchecked
            ((MutableLiveData<LccStep2Data>) liveData).setValue((LccStep2Data) value);
        }
    }
}
