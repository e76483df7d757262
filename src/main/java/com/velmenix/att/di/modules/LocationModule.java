/*
 * Builds the location objects that DataManager takes: an RxLocation tied to the given Context,
 * plus two high-accuracy LocationRequest configurations told apart by the qualifiers periodical
 * and simple.
 */
package com.velmenix.att.di.modules;

import android.content.Context;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;
import com.velmenix.att.BuildTypeApp;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class LocationModule {
    @Provides
    public RxLocation getRxLocation(Context context){
        return new RxLocation(context);
    }

    @Provides @Named("periodical")
    public LocationRequest getLocationRequest(){
        return LocationRequest.create().setFastestInterval(BuildTypeApp.LOCATION_REQUEST_INTERVAL_MILLIS).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Provides @Named("simple")
    public LocationRequest getLocationRequestSimple(){
        // Sets the interval and fastest interval to 1 ms with a single update, so the request ends
        // after its first location.
        return LocationRequest.create().setInterval(1L).setFastestInterval(1L).setNumUpdates(1).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }
}
