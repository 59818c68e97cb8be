/*
 * Dagger factory that binds the CommunityLog interface to CommunityLogImpl. get() pulls an
 * implementation from implProvider, passes it through the static
 * CommunityModule.provideCommunityLog() and returns the result.
 */
package com.weldetra.android.di;

import com.weldetra.android.community.CommunityLogImpl;
import com.weldetra.android.prime.community.CommunityLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityModule_ProvideCommunityLogFactory implements Factory<CommunityLog> {
  private final CommunityModule module;
  private final Provider<CommunityLogImpl> implProvider;

  private CommunityModule_ProvideCommunityLogFactory(CommunityModule module, Provider<CommunityLogImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public CommunityLog get() {
    CommunityLog provided = CommunityModule.provideCommunityLog(implProvider.get());
    // A null from the module method becomes a NullPointerException here, so injected CommunityLog
    // values are never null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Entry point; the constructor is private.
   */
  public static Factory<CommunityLog> create(CommunityModule module, Provider<CommunityLogImpl> implProvider) {
    return new CommunityModule_ProvideCommunityLogFactory(module, implProvider);
  }
}
