/*
 * Wraps one device-info string with no id; the DAO handles these as a whole list.
 */
package com.velmenix.att.data.db.entity;

public class HotDeviceEntity {

    private String deviceInfo;

    public HotDeviceEntity(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }
}
