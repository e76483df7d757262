/*
 * Dagger factory that builds an RxLocation from a Context. The Context provider is resolved on
 * each get call and handed to the module's getRxLocation. A null result fails the not-null check
 * and throws a NullPointerException rather than being returned.
 */
package com.velmenix.att.di.modules;

import android.content.Context;

import com.patloew.rxlocation.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_GetRxLocationFactory implements Factory<RxLocation> {
  private final LocationModule module;
  private final Provider<Context> appContextProvider;

  public LocationModule_GetRxLocationFactory(LocationModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public RxLocation get() {
    return Preconditions.checkNotNull(module.getRxLocation(appContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxLocation> create(LocationModule module, Provider<Context> appContextProvider) {
    return new LocationModule_GetRxLocationFactory(module, appContextProvider);
  }
}
