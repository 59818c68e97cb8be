/*
 * Builds a GlowLocationManager from a context provider and a geocoding-service provider, asking
 * both anew on every get().
 */
package com.weldetra.android.model;

import android.content.Context;

import com.weldetra.android.fertility.rest.GoogleLocationService;

import javax.inject.Provider;

public final class GlowLocationManager_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<GoogleLocationService> locationServiceProvider;

  public GlowLocationManager_Factory(Provider<Context> contextProvider,
      Provider<GoogleLocationService> locationServiceProvider) {
    this.contextProvider = contextProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  /**
   * Each call returns a new manager, but all managers share the static cached fix.
   */
  @Override public final Object get() {
    return new GlowLocationManager(contextProvider.get(), locationServiceProvider.get());
  }
}
