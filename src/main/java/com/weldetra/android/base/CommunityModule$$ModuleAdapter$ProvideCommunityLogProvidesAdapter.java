/*
 * Supplies the CommunityLog binding by handing back whatever CommunityLogImpl the linked binding
 * yields, so requests for the interface are served by the implementation. The linker calls attach
 * first to resolve the implementation's binding. get then delegates through
 * CommunityModule.provideCommunityLog on each request, with no caching in this adapter.
 */
package com.weldetra.android.base;

import com.weldetra.android.community.CommunityLogImpl;
import com.weldetra.android.prime.community.CommunityLog;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class CommunityModule$$ModuleAdapter$ProvideCommunityLogProvidesAdapter
        extends ProvidesBinding<CommunityLog> implements Provider<CommunityLog> {
  private final CommunityModule module;
  private Binding<CommunityLogImpl> binding;

  public CommunityModule$$ModuleAdapter$ProvideCommunityLogProvidesAdapter(CommunityModule module) {
    super("com.weldetra.android.prime.community.CommunityLog", false, "com.weldetra.android.base.CommunityModule", "provideCommunityLog");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // Until attach has run, binding is null and get would fail with a NullPointerException.
    binding = (Binding<CommunityLogImpl>) linker.requestBinding("com.weldetra.android.community.CommunityLogImpl", CommunityModule.class, getClass().getClassLoader());
  }

  @Override
  public CommunityLog get() {
    return CommunityModule.provideCommunityLog(binding.get());
  }
}
