/*
 * Builds a SamsungIapClient on demand: each get() reads the Application and IAppInfo from their
 * providers and constructs a new client. Unlike the Google client factory, no billing wrapper is
 * passed in.
 */
package com.weldetra.android.freeway.premium.iapclient;

import android.app.Application;

import com.weldetra.android.freeway.di.IAppInfo;

import javax.inject.Provider;

public final class SamsungIapClient_Factory implements Provider<SamsungIapClient> {
  public final Provider<Application> applicationProvider;

  public final Provider<IAppInfo> appInfoProvider;

  public SamsungIapClient_Factory(Provider<Application> applicationProvider,
      Provider<IAppInfo> appInfoProvider) {
    this.applicationProvider = applicationProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public SamsungIapClient get() {
    return new SamsungIapClient(applicationProvider.get(), appInfoProvider.get());
  }
}
