/*
 * Dagger factory that supplies a LocationRequest by calling the module's getLocationRequestSimple
 * on each get, and throws a NullPointerException with a fixed message if that method returns null.
 */
package com.velmenix.att.di.modules;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_GetLocationRequestSimpleFactory implements Factory<LocationRequest> {
  private final LocationModule module;

  public LocationModule_GetLocationRequestSimpleFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return Preconditions.checkNotNull(module.getLocationRequestSimple(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationRequest> create(LocationModule module) {
    return new LocationModule_GetLocationRequestSimpleFactory(module);
  }
}
