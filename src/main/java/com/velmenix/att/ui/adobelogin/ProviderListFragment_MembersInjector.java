/*
 * Supplies ProviderListFragment's dataManager field from a provider. injectMembers fetches a value
 * on each call, and the static injectDataManager assigns it directly to the package-private field.
 */
package com.velmenix.att.ui.adobelogin;

import com.velmenix.att.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProviderListFragment_MembersInjector
    implements MembersInjector<ProviderListFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public ProviderListFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ProviderListFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new ProviderListFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ProviderListFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null DataManager is stored as it is.
   */
  public static void injectDataManager(ProviderListFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
