/*
 * Adapts BuildTypeModule.provideApi to the Provider interface: get pulls a Retrofit from the
 * supplied provider and passes it to the module on every call, with no caching of its own. The
 * component obtains it through create, and proxyProvideApi calls the module directly without the
 * null check.
 */
package com.velmenix.att.di.modules;

import com.velmenix.att.data.remote.api.ApiB2C;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BuildTypeModule_ProvideApiFactory implements Factory<ApiB2C> {
  private final BuildTypeModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BuildTypeModule_ProvideApiFactory(BuildTypeModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiB2C get() {  
    // A null ApiB2C from the module raises NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNull(
        module.provideApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiB2C> create(BuildTypeModule module, Provider<Retrofit> retrofitProvider) {  
    return new BuildTypeModule_ProvideApiFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link BuildTypeModule#provideApi(Retrofit)}.
   */
  public static ApiB2C proxyProvideApi(BuildTypeModule instance, Retrofit retrofit) {  
    return instance.provideApi(retrofit);
  }
}
