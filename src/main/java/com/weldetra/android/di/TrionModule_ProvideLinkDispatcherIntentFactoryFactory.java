/*
 * Returns the single LinkDispatcherIntentFactory.INSTANCE on every get, so all injection points
 * share one object. The module is only checked for null.
 */
package com.weldetra.android.di;

import java.util.Objects;

import javax.inject.Provider;

import app.data.daily.LinkDispatcherIntentFactory;

public final class TrionModule_ProvideLinkDispatcherIntentFactoryFactory implements Provider {
  public final TrionModule module;

  public TrionModule_ProvideLinkDispatcherIntentFactoryFactory(TrionModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    return LinkDispatcherIntentFactory.INSTANCE;
  }
}
