/*
 * Holds the cached config's program polling delay and device zip timeout as ints behind the
 * ConfigBase getters.
 */
package com.velmenix.att.data.db.entity;

import com.velmenix.att.data.base.ConfigBase;

public class ConfigEntity implements ConfigBase {
    public int id = 1;
    private int programPollingDelay;
    private int deviceZipTimeout;

    /**
     * Unboxing a null programPollingDelay here throws NullPointerException.
     */
    public ConfigEntity(Integer programPollingDelay, int deviceZipTimeout) {
        this.programPollingDelay = programPollingDelay;
        this.deviceZipTimeout = deviceZipTimeout;
    }

    @Override
    public int getProgramPollingDelay() {
        return programPollingDelay;
    }

    @Override
    public int getDeviceZipTimeout() {
        return deviceZipTimeout;
    }
}
