/*
 * Supplies AdPrefs for injection: each get() call creates a fresh instance from the context
 * provider instead of caching one.
 */
package com.weldetra.android.prime.ad;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class AdPrefs_Factory implements Provider<AdPrefs> {
  public final Provider<Context> contextProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * Both providers are only kept here and are called when get() runs.
   */
  public AdPrefs_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final AdPrefs get() {
    AdPrefs instance = new AdPrefs(contextProvider.get());
    gsonProvider.get();
    return instance;
  }
}
