/*
 * Timing config; default zip delay is 5*60*1000 = 300000 ms, polling 5000 ms.
 */
package com.velmenix.att.data.base;

public interface ConfigBase {
    int DELAY_ZIP_MILLISECONDS_DEFAULT = 5 * 60 * 1000; //5min
    int DELAY_PROGRAM_POLLING_DEFAULT = 5 * 1000; //5sec

    int getDeviceZipTimeout();

    @SuppressWarnings("unused")
    int getProgramPollingDelay();
}
