/*
 * Dagger members injector for BaseViewModel. It fills the protected dataManager and appContext
 * fields from two providers, which it can do directly because it sits in the same package.
 */
package com.velmenix.att.base;

import android.content.Context;

import com.velmenix.att.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> appContextProvider;

  public BaseViewModel_MembersInjector(
      Provider<DataManager> dataManagerProvider, Provider<Context> appContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<DataManager> dataManagerProvider, Provider<Context> appContextProvider) {
    return new BaseViewModel_MembersInjector(dataManagerProvider, appContextProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    // Each injection calls get() again, so the instances shared depend on the providers' scoping.
    injectDataManager(instance, dataManagerProvider.get());
    injectAppContext(instance, appContextProvider.get());
  }

  public static void injectDataManager(BaseViewModel instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectAppContext(BaseViewModel instance, Context appContext) {
    instance.appContext = appContext;
  }
}
