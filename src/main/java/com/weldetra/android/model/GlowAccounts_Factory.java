/*
 * Makes a new GlowAccounts on each get(), built from the context that the provider supplies.
 */
package com.weldetra.android.model;

import android.content.Context;

import javax.inject.Provider;

public final class GlowAccounts_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public GlowAccounts_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public final Object get() {
    return new GlowAccounts(contextProvider.get());
  }
}
