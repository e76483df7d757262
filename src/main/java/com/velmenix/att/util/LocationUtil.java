package com.velmenix.att.util;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.provider.Settings;

import com.patloew.rxlocation.RxLocation;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * <p>Utility class for managing location.</p>
 */
public class LocationUtil {
    public static final int ADDRESS_LIMIT        = 10;
    public static final  String DEFAULT_DEVICE_ZIP = "0";

    /**
     * Uses the geocoder to obtain a zip code from a given location.
     * @param location Object of retrieving location from Fused Location API.
     * @param deviceLocation Coordinates of a user location.
     * @return single of zip or "0" if nothing is found.
     */
    public static Single<String> getZipFromLocationGeocoder(RxLocation location, Location deviceLocation) {
        // Asks the geocoder for up to ADDRESS_LIMIT (10) addresses and keeps only the first one
        // that carries a postal code.
        return location.geocoding().fromLocation(deviceLocation, ADDRESS_LIMIT)
                .flatMapObservable(Observable::fromIterable)
                .flatMap(address -> {
                    Timber.d(address.toString());
                    return Observable.just(address);
                })
                .filter(address -> address.getPostalCode() != null)
                .toList()
                .map(addresses -> {
                    // toList emits an empty list when no address has a postal code, for example
                    // when all 10 lack one, so the caller gets "0" rather than an error.
                    if (addresses != null && addresses.size() > 0) {
                        return addresses.get(0).getPostalCode();
                    } else {
                        return LocationUtil.DEFAULT_DEVICE_ZIP;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * <p>Request permission flow for FINE_LOCATION and COARSE_LOCATION.</p>
     *
     * @param rxPermissions used for handling permission's requests.
     * @return True if all permissions requested through rxPermissions are granted.
     */
    public static Observable<Boolean> getPermissionFlow(RxPermissions rxPermissions) {
        // Both permissions go in one request, so the single emitted value is true only when both
        // are granted.
        return rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * <p>Checks if the location service is turned on.</p>
     *
     * @param context {@link Context}
     * @return true if location service is enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        // If the LOCATION_MODE setting cannot be read, location is reported as disabled rather
        // than throwing.
        try {
            return Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            Timber.e(e, " ");
            return false;
        }
    }
}
