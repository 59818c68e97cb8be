/*
 * Supplies the application held by a BaseAndroidModule as the Context bound under the
 * ForApplication qualifier. It reads the module's field again on each call to get.
 */
package com.weldetra.android.prime.base;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code Binding<Context>} that returns the application held by {@link BaseAndroidModule}.
 */
public final class BaseAndroidModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
  private final BaseAndroidModule module;

  public BaseAndroidModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(BaseAndroidModule module) {
    // The key joins the qualifier annotation and the type, so only requests qualified with
    // ForApplication reach this binding.
    super("@com.weldetra.android.prime.base.ForApplication()/android.content.Context", true, "com.weldetra.android.prime.base.BaseAndroidModule", "provideApplicationContext");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public Context get() {
    return module.application;
  }
}
