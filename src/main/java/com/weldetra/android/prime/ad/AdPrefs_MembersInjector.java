/*
 * Dagger members injector that gives an AdPrefs instance its Gson field from a single provider and
 * rejects a null instance.
 */
package com.weldetra.android.prime.ad;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdPrefs_MembersInjector implements MembersInjector<AdPrefs> {
  private final Provider<Gson> gsonProvider;

  @Override
  public final void injectMembers(AdPrefs instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
  }

  private AdPrefs_MembersInjector(Provider<Gson> gsonProvider) {  
    // Checked only with JVM assertions enabled; otherwise a null provider fails at the first
    // injectMembers call.
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<AdPrefs> create(Provider<Gson> gsonProvider) {
    return new AdPrefs_MembersInjector(gsonProvider);
  }
}
