/*
 * Base class for the LCC step fragments: it keeps a host callback for view creation and a
 * navigation listener the host can register. The default listener only logs next and previous
 * clicks.
 */
package com.lg.smartinverterpayback.lcc.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.List;

public class StepFragment extends Fragment {
    private static final String TAG = "StepFragment";
    /**
     * Set by addCreateViewListener; a subclass calls it from onCreateView, so it must be set
     * before the view is created.
     */
    public onCreateViewListener onCreateViewListener;

    /**
     * 인터페이스를 정의한다.
     */
    public interface onCreateViewListener
    {
        public void onSuccess(int step);
    }

    protected onNextBtnListener mOnNextBtnListener = new onNextBtnListener() {
        @Override
        public void onStepClick(int pos) {
        }

        @Override
        public void onNextClick(int pos) {
            Log.d(TAG, "Fragment onNextClick" + pos + " click");
        }

        @Override
        public void onPrevClick(int pos) {
            Log.d(TAG, "Fragment onPrevClick" + pos + " click");
        }
    };

    public onNextBtnListener getOnClickListener() {
        return mOnNextBtnListener;
    }

    public void addCreateViewListener(onCreateViewListener onCreateViewListener) {
        this.onCreateViewListener = onCreateViewListener;
    }

    /**
     * Skips a listener that is already in the list, so repeated calls register it only once.
     */
    public void addNextBtnListener(List<onNextBtnListener> onNextBtnListenerList) {
        if(!onNextBtnListenerList.contains(mOnNextBtnListener)){
            onNextBtnListenerList.add(mOnNextBtnListener);
        }
    }
}
