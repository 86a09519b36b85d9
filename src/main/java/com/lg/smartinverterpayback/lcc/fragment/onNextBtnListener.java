/*
 * Callbacks a step fragment receives for step, next or previous navigation.
 */
package com.lg.smartinverterpayback.lcc.fragment;

public interface onNextBtnListener {
    void onStepClick(int pos);
    void onNextClick(int pos);
    void onPrevClick(int pos);
}
