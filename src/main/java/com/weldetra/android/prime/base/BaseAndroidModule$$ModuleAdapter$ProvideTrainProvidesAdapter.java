package com.weldetra.android.prime.base;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code Binding<Train>} that returns the train of the application held by {@link BaseAndroidModule}.
 */
public final class BaseAndroidModule$$ModuleAdapter$ProvideTrainProvidesAdapter extends ProvidesBinding<Train> implements Provider<Train> {
  private final BaseAndroidModule module;

  public BaseAndroidModule$$ModuleAdapter$ProvideTrainProvidesAdapter(BaseAndroidModule module) {
    // The key has no qualifier, so any unqualified Train injection point resolves here.
    super("com.weldetra.android.prime.base.Train", true, "com.weldetra.android.prime.base.BaseAndroidModule", "provideTrain");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public Train get() {
    // Reads the field on each call, so a Train assigned before the first injection is what callers
    // get.
    return module.application.train;
  }
}
