/*
 * Holds one LccStep5Data value in a ViewModel, so observers of getLiveData are notified each time
 * setLiveData stores a new value.
 */
package com.lg.smartinverterpayback.lcc.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lg.smartinverterpayback.lcc.data.LccStep5Data;

public class LccStep5Model extends ViewModel {

    private MutableLiveData<LccStep5Data> liveData = new MutableLiveData<>();

    public LiveData<LccStep5Data> getLiveData() {
        // The field is set at declaration, so this branch runs only if it becomes null later.
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }

        return liveData;
    }

    public void setLiveData(LccStep5Data value) {
        // setValue must be called on the main thread; LiveData rejects calls from other threads.
        liveData.setValue(value);
    }
}
