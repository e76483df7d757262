/*
 * Dagger members injector for BaseActivity. It holds one provider each for DialogManager and
 * DataManager. injectMembers takes an instance from each provider and assigns it to the activity's
 * public fields through the static single-field methods.
 */
package com.velmenix.att.base;

import com.velmenix.att.data.DataManager;
import com.velmenix.att.ui.dialog.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public BaseActivity_MembersInjector(
      Provider<DialogManager> dialogManagerProvider, Provider<DataManager> dataManagerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DialogManager> dialogManagerProvider, Provider<DataManager> dataManagerProvider) {
    return new BaseActivity_MembersInjector(dialogManagerProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // get() runs on every injection, so whether activities share a manager depends on the
    // provider's scoping.
    injectDialogManager(instance, dialogManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDialogManager(BaseActivity instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectDataManager(BaseActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
