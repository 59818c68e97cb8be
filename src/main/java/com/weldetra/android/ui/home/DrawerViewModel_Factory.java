/*
 * A dependency provider that builds a new DrawerViewModel on every get, pulling the application
 * and ads manager from their own providers at that moment rather than at construction.
 */
package com.weldetra.android.ui.home;

import android.app.Application;

import javax.inject.Provider;

public final class DrawerViewModel_Factory implements Provider {
  public final Provider<Application> applicationProvider;

  public final Provider<DFPAdsManager> adsManagerProvider;

  public DrawerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DFPAdsManager> adsManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  @Override
  public Object get() {
    return new DrawerViewModel(applicationProvider.get(), adsManagerProvider.get());
  }
}
