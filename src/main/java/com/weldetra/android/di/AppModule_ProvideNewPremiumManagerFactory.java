/*
 * Exposes the PremiumManager singleton held in PremiumManager.INSTANCE, so each get() returns that
 * same object.
 */
package com.weldetra.android.di;

import com.weldetra.android.model.PremiumManager;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideNewPremiumManagerFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideNewPremiumManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    PremiumManager manager = PremiumManager.INSTANCE;
    // If INSTANCE is still null when read, this throws NullPointerException with the given
    // message.
    return Objects.requireNonNull(
        manager,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
