/*
 * Injection factory that constructs a new TooltipManager, and so a new five-minute cache, from the
 * provided context on each get call.
 */
package com.weldetra.android.sync;

import android.content.Context;

import javax.inject.Provider;

public final class TooltipManager_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public TooltipManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new TooltipManager(this.contextProvider.get());
  }
}
