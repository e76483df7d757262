/*
 * Fills a RegionsViewModel's dependencies for Dagger: it holds providers for the data manager and
 * the application context, and injectMembers asks each provider for a value and writes it through
 * the base view model's injector.
 */
package com.velmenix.att.ui.regions;

import android.content.Context;

import com.velmenix.att.base.BaseViewModel_MembersInjector;
import com.velmenix.att.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegionsViewModel_MembersInjector implements MembersInjector<RegionsViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> appContextProvider;

  public RegionsViewModel_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Context> appContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<RegionsViewModel> create(
      Provider<DataManager> dataManagerProvider, Provider<Context> appContextProvider) {
    return new RegionsViewModel_MembersInjector(dataManagerProvider, appContextProvider);
  }

  @Override
  public void injectMembers(RegionsViewModel instance) {
    // Each call fetches fresh values from the providers, so the scoping of those bindings decides
    // whether instances are shared.
    BaseViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    BaseViewModel_MembersInjector.injectAppContext(instance, appContextProvider.get());
  }
}
