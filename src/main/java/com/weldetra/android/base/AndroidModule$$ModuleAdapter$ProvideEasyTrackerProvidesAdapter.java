/*
 * Supplies the analytics Tracker by asking the module's GlowApplication for it, with no
 * dependencies to link.
 */
package com.weldetra.android.base;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code Binding<Tracker>} used to inject the com.weldetra.android.base.AndroidModule.provideEasyTracker method.
 */
public final class AndroidModule$$ModuleAdapter$ProvideEasyTrackerProvidesAdapter
    extends ProvidesBinding
    implements Provider {

  @SuppressWarnings("hiding")
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvideEasyTrackerProvidesAdapter(AndroidModule module) {
    // Marked singleton, so the Tracker returned here is shared by everything that injects it,
    // including the RestAdapter binding's call profiler.
    super("com.google.android.gms.analytics.Tracker", true, "com.weldetra.android.base.AndroidModule", "provideEasyTracker");
    this.module = module;
    a(true);
  }

  @Override
  public final Object a() {
    return module.application.getTracker();
  }
}
