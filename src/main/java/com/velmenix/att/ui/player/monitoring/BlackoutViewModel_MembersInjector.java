/*
 * Dagger members injector for BlackoutViewModel. It holds providers for DataManager and the
 * application Context. On injectMembers it fetches a value from each provider and sets it through
 * the base class's injector.
 */
package com.velmenix.att.ui.player.monitoring;

import android.content.Context;

import com.velmenix.att.base.BaseViewModel_MembersInjector;
import com.velmenix.att.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlackoutViewModel_MembersInjector implements MembersInjector<BlackoutViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> appContextProvider;

  public BlackoutViewModel_MembersInjector(
      Provider<DataManager> dataManagerProvider, Provider<Context> appContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<BlackoutViewModel> create(
      Provider<DataManager> dataManagerProvider, Provider<Context> appContextProvider) {
    return new BlackoutViewModel_MembersInjector(dataManagerProvider, appContextProvider);
  }

  @Override
  public void injectMembers(BlackoutViewModel instance) {
    // Both fields belong to BaseViewModel, so the base injector's static setters are reused. Each
    // provider is queried again on every injectMembers call.
    BaseViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    BaseViewModel_MembersInjector.injectAppContext(instance, appContextProvider.get());
  }
}
