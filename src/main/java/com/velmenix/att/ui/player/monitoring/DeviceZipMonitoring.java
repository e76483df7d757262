/*
 * Wraps DataManager's location flow. startMonitoring passes the getAddressFlowable method
 * reference and DataManager's locationRequest, and returns the resulting ZipBase stream unchanged.
 */
package com.velmenix.att.ui.player.monitoring;

import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.base.ZipBase;

import io.reactivex.Flowable;

public class DeviceZipMonitoring {

    private final DataManager dataManager;

    public DeviceZipMonitoring(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public Flowable<ZipBase> startMonitoring() {
        return dataManager.startLocationFlow(dataManager::getAddressFlowable, dataManager.locationRequest);
    }
}
