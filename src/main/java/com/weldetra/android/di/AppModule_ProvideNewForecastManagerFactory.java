/*
 * Exposes the ForecastManager singleton held in ForecastManager.INSTANCE, so each get() returns
 * that same object.
 */
package com.weldetra.android.di;

import com.weldetra.android.model.ForecastManager;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideNewForecastManagerFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideNewForecastManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    ForecastManager manager = ForecastManager.INSTANCE;
    // If INSTANCE is still null when read, this throws NullPointerException with the given
    // message.
    return Objects.requireNonNull(
        manager,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
