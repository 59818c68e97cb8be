/*
 * Dagger members injector for AdManager that fills its prefs and adService fields from two
 * providers; create is the only entry point because the constructor is private.
 */
package com.weldetra.android.prime.ad;

import com.weldetra.android.prime.ad.network.AdService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdManager_MembersInjector implements MembersInjector<AdManager> {
  private final Provider<AdPrefs> adPrefsProvider;
  private final Provider<AdService> adServiceProvider;

  @Override
  public final void injectMembers(AdManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The AdPrefs provider feeds the field named prefs, so the field and provider names do not
    // match one to one.
    instance.prefs = adPrefsProvider.get();
    instance.adService = adServiceProvider.get();
  }

  private AdManager_MembersInjector(Provider<AdPrefs> adPrefsProvider, Provider<AdService> adServiceProvider) {  
    assert adPrefsProvider != null;
    this.adPrefsProvider = adPrefsProvider;
    assert adServiceProvider != null;
    this.adServiceProvider = adServiceProvider;
  }

  public static MembersInjector<AdManager> create(Provider<AdPrefs> adPrefsProvider, Provider<AdService> adServiceProvider) {
    return new AdManager_MembersInjector(adPrefsProvider, adServiceProvider);
  }
}
