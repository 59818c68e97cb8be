/*
 * Returns the Train object from Train.getInstance(), failing with NullPointerException and the
 * given message if that call yields null.
 */
package com.weldetra.android.di;

import com.weldetra.android.trion.base.Train;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideTrainFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideTrainFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    Train train = Train.getInstance();
    return Objects.requireNonNull(
        train, "Cannot return null from a non-@Nullable @Provides method");
  }
}
