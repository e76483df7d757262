/*
 * Provides DialogManager by reading a DataManager and a Context from its two providers on every
 * get and passing them to CommonModule.provideDialogManager. Because the DataManager provider is
 * consulted first, a DialogManager request can trigger construction of the full DataManager
 * subgraph. A null from the module becomes a NullPointerException, and proxyProvideDialogManager
 * skips that check.
 */
package com.velmenix.att.di.modules;

import android.content.Context;

import com.velmenix.att.data.DataManager;
import com.velmenix.att.ui.dialog.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideDialogManagerFactory implements Factory<DialogManager> {
  private final CommonModule module;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * The parameter order mirrors provideDialogManager, DataManager first and then Context, and the
   * component passes them in that order.
   */
  public CommonModule_ProvideDialogManagerFactory(
      CommonModule module, 
      Provider<DataManager> dataManagerProvider, 
      Provider<Context> contextProvider) {  
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DialogManager get() {  
    return Preconditions.checkNotNull(
        module.provideDialogManager(dataManagerProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogManager> create(
      CommonModule module, 
      Provider<DataManager> dataManagerProvider, 
      Provider<Context> contextProvider) {  
    return new CommonModule_ProvideDialogManagerFactory(module, dataManagerProvider, contextProvider);
  }

  /**
   * Proxies {@link CommonModule#provideDialogManager(DataManager, Context)}.
   */
  public static DialogManager proxyProvideDialogManager(CommonModule instance, DataManager dataManager, Context context) {  
    return instance.provideDialogManager(dataManager, context);
  }
}
