/*
 * Hands Dagger the Context from CommonModule.getContext. get() asks the module on each call and
 * throws a NullPointerException with the given message if it returns null, while proxyGetContext
 * calls the module directly with no null check.
 */
package com.velmenix.att.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the Context that CommonModule was built with.
 */
public final class CommonModule_GetContextFactory implements Factory<Context> {
  private final CommonModule module;

  public CommonModule_GetContextFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(CommonModule module) {
    return new CommonModule_GetContextFactory(module);
  }

  /** Proxies {@link CommonModule#getContext()}. */
  public static Context proxyGetContext(CommonModule instance) {
    return instance.getContext();
  }
}
