/*
 * Builds a GoogleIapClient on demand from three injected providers. Each get() call resolves the
 * Application, a BillingClientWrapper and the IAppInfo at that moment and passes them in
 * constructor order. Whether the wrapper is shared or fresh depends on what its provider returns.
 */
package com.weldetra.android.freeway.premium.iapclient;

import android.app.Application;

import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.premium.BillingClientWrapper;

import javax.inject.Provider;

public final class GoogleIapClient_Factory implements Provider<GoogleIapClient> {
  public final Provider<Application> applicationProvider;

  public final Provider<BillingClientWrapper> billingClientWrapperProvider;

  public final Provider<IAppInfo> appInfoProvider;

  public GoogleIapClient_Factory(Provider<Application> applicationProvider,
      Provider<BillingClientWrapper> billingClientWrapperProvider,
      Provider<IAppInfo> appInfoProvider) {
    this.applicationProvider = applicationProvider;
    this.billingClientWrapperProvider = billingClientWrapperProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public GoogleIapClient get() {
    return new GoogleIapClient(applicationProvider.get(), billingClientWrapperProvider.get(), appInfoProvider.get());
  }
}
