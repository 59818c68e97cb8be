/*
 * Builds a BillingClientWrapper on demand: each get() call asks the application provider for its
 * current Application and constructs a new wrapper, with no caching here.
 */
package com.weldetra.android.freeway.premium;

import android.app.Application;

import javax.inject.Provider;

public final class BillingClientWrapper_Factory implements Provider<BillingClientWrapper> {
  public final Provider<Application> applicationProvider;

  public BillingClientWrapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BillingClientWrapper get() {
    return new BillingClientWrapper(applicationProvider.get());
  }
}
