/*
 * Wraps BuildTypeModule.provideDb as a Factory: each get reads a Context from its provider, asks
 * the module for the database and rejects null with a NullPointerException. The factory calls the
 * module on every get, and the component's DoubleCheck wrapper is what limits this to one database
 * per component.
 */
package com.velmenix.att.di.modules;

import android.content.Context;

import com.velmenix.att.data.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuildTypeModule_ProvideDbFactory implements Factory<AppDatabase> {
  private final BuildTypeModule module;

  private final Provider<Context> appContextProvider;

  public BuildTypeModule_ProvideDbFactory(BuildTypeModule module, Provider<Context> appContextProvider) {  
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppDatabase get() {  
    return Preconditions.checkNotNull(
        module.provideDb(appContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDatabase> create(BuildTypeModule module, Provider<Context> appContextProvider) {  
    return new BuildTypeModule_ProvideDbFactory(module, appContextProvider);
  }

  /**
   * Proxies {@link BuildTypeModule#provideDb(Context)}.
   */
  public static AppDatabase proxyProvideDb(BuildTypeModule instance, Context context) {  
    // Skips the null check that get applies.
    return instance.provideDb(context);
  }
}
