/* Stand-in for RxLocation (served, but it needs Google Play services, which these hosts lack): the
 * same calls over Android's own LocationManager and Geocoder. */
package com.patloew.rxlocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public class RxLocation {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private final Geocoder geocoder;

    public RxLocation(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context);
    }

    public Settings settings() {
        return new Settings();
    }

    public Locations location() {
        return new Locations();
    }

    public Geocoding geocoding() {
        return new Geocoding();
    }

    public class Settings {

        /**
         * Whether location is on (GPS or network). The user is not asked to turn it on.
         */
        public Single<Boolean> checkAndHandleResolution(LocationRequest request) {
            return Single.fromCallable(() -> locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        }
    }

    public class Locations {

        /**
         * Fixes from the enabled GPS and network providers, at most one per the request's fastest
         * interval and as many as its number of updates; the updates stop on dispose.
         */
        @SuppressLint("MissingPermission")
        public Flowable<Location> updates(LocationRequest request, BackpressureStrategy strategy) {
            return Flowable.<Location>create(emitter -> {
                LocationListener listener = emitter::onNext;
                emitter.setCancellable(() -> locationManager.removeUpdates(listener));
                for (String provider : PROVIDERS) {
                    if (locationManager.isProviderEnabled(provider)) {
                        locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, Looper.getMainLooper());
                    }
                }
            }, strategy).take(request.getNumUpdates());
        }
    }

    public class Geocoding {

        public Single<List<Address>> fromLocation(Location location, int maxResults) {
            return Single.fromCallable(() -> geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), maxResults));
        }
    }
}
