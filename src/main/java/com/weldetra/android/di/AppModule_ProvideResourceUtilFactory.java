/*
 * Wraps the Application from applicationProvider in a new ResourceUtil on every get(), after
 * checking that a module was given.
 */
package com.weldetra.android.di;

import android.app.Application;

import com.weldetra.android.prime.utils.ResourceUtil;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideResourceUtilFactory implements Provider {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideResourceUtilFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    AppModule module = this.module;
    Application application = applicationProvider.get();
    Objects.requireNonNull(module);
    // The result is not null-checked, since a constructor call cannot yield null.
    return new ResourceUtil(application);
  }
}
