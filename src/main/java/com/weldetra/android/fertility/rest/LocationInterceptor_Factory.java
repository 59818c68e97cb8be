/*
 * Dagger-style provider that builds a new LocationInterceptor on every get call, using whatever
 * Context the wrapped provider supplies at that moment.
 */
package com.weldetra.android.fertility.rest;

import android.content.Context;

import javax.inject.Provider;

public final class LocationInterceptor_Factory implements Provider<LocationInterceptor> {
  public final Provider<Context> contextProvider;

  public LocationInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public LocationInterceptor get() {
    return new LocationInterceptor(contextProvider.get());
  }
}
