/*
 * Provider-backed factory that builds a new RNIapManager.Factory from a Context, an RNApi and an
 * RNUserPlanManager. It keeps one provider for each dependency and asks each of them for a value
 * only when get is called.
 */
package com.weldetra.android.freeway.premium;

import android.content.Context;

import com.weldetra.android.freeway.rest.RNApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RNIapManager_Factory_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<RNApi> rnApiProvider;

  public final Provider<RNUserPlanManager> rnUserPlanManagerProvider;

  public RNIapManager_Factory_Factory(
      Provider<Context> contextProvider, Provider<RNApi> rnApiProvider,
      Provider<RNUserPlanManager> rnUserPlanManagerProvider) {
    this.contextProvider = contextProvider;
    this.rnApiProvider = rnApiProvider;
    this.rnUserPlanManagerProvider = rnUserPlanManagerProvider;
  }

  @Override
  public Object get() {
    // Each call asks all three providers again and returns a new instance; nothing is cached here,
    // so sharing depends on the providers.
    return new RNIapManager.Factory(contextProvider.get(), rnApiProvider.get(), rnUserPlanManagerProvider.get());
  }
}
