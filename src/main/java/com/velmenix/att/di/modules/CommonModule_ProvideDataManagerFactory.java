/*
 * Adapts provideDataManager to the Provider interface by holding one provider per parameter; on
 * each get it resolves all seven and calls the module. Resolution follows the argument list, so
 * the Context provider is read first and the simple location request last. When upstream providers
 * are cached, the first get triggers construction of the HTTP clients, Retrofit instances, APIs
 * and database. The factory does not cache its own result; the component's DoubleCheck wrapper
 * does, and proxyProvideDataManager bypasses both the providers and the null check.
 */
package com.velmenix.att.di.modules;

import android.content.Context;

import com.google.android.gms.location.LocationRequest;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.db.AppDatabase;
import com.velmenix.att.data.remote.api.ApiAdobeConcurrency;
import com.velmenix.att.data.remote.api.ApiB2C;
import com.patloew.rxlocation.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final CommonModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<ApiB2C> apiB2CProvider;

  private final Provider<ApiAdobeConcurrency> apiAdobeConcurrencyProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<RxLocation> rxLocationProvider;

  /**
   * Two providers share the type LocationRequest and only their position tells them apart, so
   * swapping the constructor arguments would silently swap the periodical and simple requests.
   */
  private final Provider<LocationRequest> locationRequestProvider;

  private final Provider<LocationRequest> locationRequestSimpleProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get.
   */
  public CommonModule_ProvideDataManagerFactory(
      CommonModule module, 
      Provider<Context> appContextProvider, 
      Provider<ApiB2C> apiB2CProvider, 
      Provider<ApiAdobeConcurrency> apiAdobeConcurrencyProvider, 
      Provider<AppDatabase> databaseProvider, 
      Provider<RxLocation> rxLocationProvider, 
      Provider<LocationRequest> locationRequestProvider, 
      Provider<LocationRequest> locationRequestSimpleProvider) {  
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.apiB2CProvider = apiB2CProvider;
    this.apiAdobeConcurrencyProvider = apiAdobeConcurrencyProvider;
    this.databaseProvider = databaseProvider;
    this.rxLocationProvider = rxLocationProvider;
    this.locationRequestProvider = locationRequestProvider;
    this.locationRequestSimpleProvider = locationRequestSimpleProvider;
  }

  @Override
  public DataManager get() {  
    // Java evaluates the arguments left to right, so if one provider throws, the providers after
    // it are never asked.
    return Preconditions.checkNotNull(
        module.provideDataManager(appContextProvider.get(), apiB2CProvider.get(), apiAdobeConcurrencyProvider.get(), databaseProvider.get(), rxLocationProvider.get(), locationRequestProvider.get(), locationRequestSimpleProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(
      CommonModule module, 
      Provider<Context> appContextProvider, 
      Provider<ApiB2C> apiB2CProvider, 
      Provider<ApiAdobeConcurrency> apiAdobeConcurrencyProvider, 
      Provider<AppDatabase> databaseProvider, 
      Provider<RxLocation> rxLocationProvider, 
      Provider<LocationRequest> locationRequestProvider, 
      Provider<LocationRequest> locationRequestSimpleProvider) {  
    return new CommonModule_ProvideDataManagerFactory(module, appContextProvider, apiB2CProvider, apiAdobeConcurrencyProvider, databaseProvider, rxLocationProvider, locationRequestProvider, locationRequestSimpleProvider);
  }

  /**
   * Proxies {@link CommonModule#provideDataManager(Context, ApiB2C, ApiAdobeConcurrency, AppDatabase, RxLocation, LocationRequest, LocationRequest)}.
   */
  public static DataManager proxyProvideDataManager(
      CommonModule instance, 
      Context context, 
      ApiB2C apiB2C, 
      ApiAdobeConcurrency apiAdobeConcurrency, 
      AppDatabase appDatabase, 
      RxLocation rxLocation, 
      LocationRequest locationRequest, 
      LocationRequest locationRequestSimple) {  
    return instance.provideDataManager(context, apiB2C, apiAdobeConcurrency, appDatabase, rxLocation, locationRequest, locationRequestSimple);
  }
}
