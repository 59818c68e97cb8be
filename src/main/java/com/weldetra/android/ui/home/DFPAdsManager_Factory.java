package com.weldetra.android.ui.home;

import android.content.Context;

import com.weldetra.android.ads.rest.AdsApi;

import javax.inject.Provider;

/**
 * Provider that builds a new DFPAdsManager on every get(), resolving each dependency from its
 * provider at that moment.
 */
public final class DFPAdsManager_Factory implements Provider<DFPAdsManager> {
  public final Provider<AdsApi> adsApiProvider;

  public final Provider<Context> applicationContextProvider;

  public DFPAdsManager_Factory(Provider<AdsApi> adsApiProvider,
      Provider<Context> applicationContextProvider) {
    this.adsApiProvider = adsApiProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override public final DFPAdsManager get() {
    return new DFPAdsManager(adsApiProvider.get(), applicationContextProvider.get());
  }
}
