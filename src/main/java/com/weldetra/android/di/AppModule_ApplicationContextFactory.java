/*
 * Supplies the Application object from applicationProvider as this binding's value, after checking
 * that a module was given.
 */
package com.weldetra.android.di;

import android.app.Application;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ApplicationContextFactory implements Provider {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ApplicationContextFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    AppModule module = this.module;
    Application application = applicationProvider.get();
    Objects.requireNonNull(module);
    // requireNonNull throws NullPointerException with this message when applicationProvider yields
    // null, so a missing application fails here rather than in a later consumer.
    return Objects.requireNonNull(
        application,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
