/*
 * Injection factory that builds a new HomeAdsCache on each get call, handing every instance the
 * same observable provider it was given.
 */
package com.weldetra.android.trion.widget;

import javax.inject.Provider;

import rx.Observable;

public final class HomeAdsCache_Factory implements Provider<HomeAdsCache> {
  public final Provider<Observable<Object>> observableProvider;

  public HomeAdsCache_Factory(Provider<Observable<Object>> observableProvider) {
    this.observableProvider = observableProvider;
  }

  @Override
  public final HomeAdsCache get() {
    return new HomeAdsCache(observableProvider);
  }
}
