/*
 * Supplies the "b2c" Retrofit to Dagger. Each get() takes a client and a Gson from the stored
 * providers, calls NetworkModule.provideRetrofit with them, and turns a null result into a
 * NullPointerException with the given message. proxyProvideRetrofit skips the providers and the
 * null check and uses the arguments it is given.
 */
package com.velmenix.att.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory for the "b2c" Retrofit. get() calls the module every time; caching comes only from the
 * DoubleCheck wrapper in the component.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are read at call time, not when the factory is built, so changing what they
    // return affects later calls.
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  /** Proxies {@link NetworkModule#provideRetrofit(OkHttpClient, Gson)}. */
  public static Retrofit proxyProvideRetrofit(NetworkModule instance, OkHttpClient okHttpClient, Gson gson) {
    return instance.provideRetrofit(okHttpClient, gson);
  }
}
