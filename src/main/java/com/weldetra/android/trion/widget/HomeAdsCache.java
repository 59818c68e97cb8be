/*
 * Holds an injected provider of Observable<Object> values; nothing in this class calls it.
 */
package com.weldetra.android.trion.widget;

import javax.inject.Provider;

import rx.Observable;

public class HomeAdsCache {

  public Provider<Observable<Object>> observableProvider;

  public HomeAdsCache(Provider<Observable<Object>> observableProvider) {
    this.observableProvider = observableProvider;
  }
}
