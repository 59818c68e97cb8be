/*
 * Dagger factory for BuildUtil. Each get() returns whatever the static
 * CommunityModule.provideBuildUtil() gives, with no provider consulted, no caching and no null
 * check.
 */
package com.weldetra.android.di;

import com.weldetra.android.prime.utils.BuildUtil;

import dagger.internal.Factory;

public final class CommunityModule_ProvideBuildUtilFactory implements Factory<BuildUtil> {
  private final CommunityModule module;

  private CommunityModule_ProvideBuildUtilFactory(CommunityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BuildUtil get() {
    return CommunityModule.provideBuildUtil();
  }

  public static Factory<BuildUtil> create(CommunityModule module) {
    return new CommunityModule_ProvideBuildUtilFactory(module);
  }
}
