/*
 * Dagger factory that supplies an OkHttpClient from the module's provideConcurrencyOkHttpClient.
 * The get path rejects a null result with a NullPointerException.
 */
package com.velmenix.att.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideConcurrencyOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideConcurrencyOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(module.provideConcurrencyOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new NetworkModule_ProvideConcurrencyOkHttpClientFactory(module);
  }

  /** Proxies {@link NetworkModule#provideConcurrencyOkHttpClient()}. */
  public static OkHttpClient proxyProvideConcurrencyOkHttpClient(NetworkModule module) {
    // Unlike get, this static path returns the module's result directly, with no null check.
    return module.provideConcurrencyOkHttpClient();
  }
}
