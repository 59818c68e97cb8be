/*
 * Builds a RemoteLoggerManager from a FirebaseAnalytics provider and a context provider, asking
 * both again on every get().
 */
package com.weldetra.android.log;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class RemoteLoggerManager_Factory implements Provider {
  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public final Provider<Context> contextProvider;

  public RemoteLoggerManager_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Context> contextProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The analytics instance comes first and the context second, matching the constructor's order.
   */
  @Override public final Object get() {
    return new RemoteLoggerManager(firebaseAnalyticsProvider.get(), contextProvider.get());
  }
}
