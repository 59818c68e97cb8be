/*
 * Exposes the PeriodManager singleton from PeriodManager.INSTANCE, so every get() hands back one
 * shared object.
 */
package com.weldetra.android.di;

import com.weldetra.android.model.PeriodManager;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideNewPeriodManagerFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideNewPeriodManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    PeriodManager manager = PeriodManager.INSTANCE;
    // A null INSTANCE at read time raises NullPointerException with the given message.
    return Objects.requireNonNull(
        manager, "Cannot return null from a non-@Nullable @Provides method");
  }
}
