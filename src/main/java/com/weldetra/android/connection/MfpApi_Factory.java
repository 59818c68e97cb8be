/*
 * Provider that builds a new MfpApi on each get call, taking the Context from the injected
 * provider at that moment.
 */
package com.weldetra.android.connection;

import android.content.Context;

import javax.inject.Provider;

public final class MfpApi_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public MfpApi_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new MfpApi(contextProvider.get());
  }
}
