/*
 * Builds an AdManager on each get() call: the context provider feeds the constructor, and the
 * prefs and service providers fill the public fields afterwards, so the manager holds both before
 * it is handed out.
 */
package com.weldetra.android.prime.ad;

import android.content.Context;

import com.weldetra.android.prime.ad.network.AdService;

import javax.inject.Provider;

public final class AdManager_Factory implements Provider<AdManager> {
  public final Provider<Context> contextProvider;

  public final Provider<AdPrefs> prefsProvider;

  public final Provider<AdService> adServiceProvider;

  public AdManager_Factory(
      Provider<Context> contextProvider,
      Provider<AdPrefs> prefsProvider,
      Provider<AdService> adServiceProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  public final AdManager get() {
    // A fresh instance per call with nothing cached here, so every get() asks all three providers
    // again.
    AdManager instance = new AdManager(contextProvider.get());
    instance.prefs = prefsProvider.get();
    instance.adService = adServiceProvider.get();
    return instance;
  }
}
