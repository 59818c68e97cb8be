/*
 * Hands out the FirebaseAnalytics object for the context supplied by contextProvider, after
 * checking that a module was given.
 */
package com.weldetra.android.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseAnalyticsFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_ProvideFirebaseAnalyticsFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    AppModule module = this.module;
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    // getInstance returns the process-wide FirebaseAnalytics object, creating it on first use, so
    // repeated get() calls share one instance.
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
    return Objects.requireNonNull(
        analytics,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
