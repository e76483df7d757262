package com.velmenix.att.base;

/**
 * Callback pair for starting and stopping a progress indicator.
 */
public interface ProgressListener {

    void showProgress();

    void hideProgress();
}
