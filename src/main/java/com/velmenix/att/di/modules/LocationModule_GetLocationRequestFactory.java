/*
 * Exposes the periodical LocationRequest through the Provider interface: each get asks
 * LocationModule for a newly created request and rejects a null result with a
 * NullPointerException. The component caches the first request, so all consumers share it.
 */
package com.velmenix.att.di.modules;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_GetLocationRequestFactory implements Factory<LocationRequest> {
  private final LocationModule module;

  public LocationModule_GetLocationRequestFactory(LocationModule module) {  
    this.module = module;
  }

  @Override
  public LocationRequest get() {  
    return Preconditions.checkNotNull(
        module.getLocationRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationRequest> create(LocationModule module) {  
    return new LocationModule_GetLocationRequestFactory(module);
  }
}
