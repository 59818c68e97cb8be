/*
 * Dagger factory that hands out the analytics Tracker held by the module. Each get() reads
 * module.analytics.getTracker() afresh and throws NullPointerException rather than return null.
 */
package com.weldetra.android.di;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

public final class AppModule_ProvideEasyTrackerFactory implements Factory<Tracker> {
  private final AppModule module;

  private AppModule_ProvideEasyTrackerFactory(AppModule module) {
    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Tracker get() {
    Tracker provided = module.analytics.getTracker();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Tracker> create(AppModule module) {
    return new AppModule_ProvideEasyTrackerFactory(module);
  }
}
