/*
 * Lets the component obtain the concurrency-monitoring API through the Provider interface. get
 * fetches the Retrofit from its provider, which in the component is the concurrency Retrofit built
 * on the second OkHttp client, and hands it to CommonModule. A null result becomes a
 * NullPointerException with a fixed message, while proxyProvideApiConcurrencyMonitoring calls the
 * module directly without that check.
 */
package com.velmenix.att.di.modules;

import com.velmenix.att.data.remote.api.ApiAdobeConcurrency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommonModule_ProvideApiConcurrencyMonitoringFactory implements Factory<ApiAdobeConcurrency> {
  private final CommonModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CommonModule_ProvideApiConcurrencyMonitoringFactory(CommonModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiAdobeConcurrency get() {  
    return Preconditions.checkNotNull(
        module.provideApiConcurrencyMonitoring(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiAdobeConcurrency> create(CommonModule module, Provider<Retrofit> retrofitProvider) {  
    return new CommonModule_ProvideApiConcurrencyMonitoringFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link CommonModule#provideApiConcurrencyMonitoring(Retrofit)}.
   */
  public static ApiAdobeConcurrency proxyProvideApiConcurrencyMonitoring(CommonModule instance, Retrofit retrofit) {  
    return instance.provideApiConcurrencyMonitoring(retrofit);
  }
}
