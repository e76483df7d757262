/*
 * Fills a LoginActivityViewModel's inherited DataManager and application Context through
 * BaseViewModel's field injectors. Each injectMembers call takes fresh values from the two
 * providers.
 */
package com.velmenix.att.ui.adobelogin;

import android.content.Context;

import com.velmenix.att.base.BaseViewModel_MembersInjector;
import com.velmenix.att.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityViewModel_MembersInjector
    implements MembersInjector<LoginActivityViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> appContextProvider;

  public LoginActivityViewModel_MembersInjector(
      Provider<DataManager> dataManagerProvider, Provider<Context> appContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.appContextProvider = appContextProvider;
  }

  /**
   * Static factory that does the same as the constructor, for the component that wires in the
   * providers.
   */
  public static MembersInjector<LoginActivityViewModel> create(
      Provider<DataManager> dataManagerProvider, Provider<Context> appContextProvider) {
    return new LoginActivityViewModel_MembersInjector(dataManagerProvider, appContextProvider);
  }

  @Override
  public void injectMembers(LoginActivityViewModel instance) {
    BaseViewModel_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    BaseViewModel_MembersInjector.injectAppContext(instance, appContextProvider.get());
  }
}
