/*
 * Fills a ScheduleViewModel's inherited dataManager and appContext, taking a value from each
 * Provider on every injection and handing it to the base view model's static inject methods.
 */
package com.velmenix.att.ui.schedule;

import android.content.Context;

import com.velmenix.att.base.BaseViewModel_MembersInjector;
import com.velmenix.att.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleViewModel_MembersInjector
    implements MembersInjector<ScheduleViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> appContextProvider;

  public ScheduleViewModel_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Context> appContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<ScheduleViewModel> create(Provider<DataManager> dataManagerProvider,
      Provider<Context> appContextProvider) {
    return new ScheduleViewModel_MembersInjector(dataManagerProvider, appContextProvider);
  }

  @Override
  public void injectMembers(ScheduleViewModel instance) {
    // The data manager is set before the context; whether get() yields a new or shared instance
    // depends on the provider's binding.
    BaseViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    BaseViewModel_MembersInjector.injectAppContext(instance, appContextProvider.get());
  }
}
