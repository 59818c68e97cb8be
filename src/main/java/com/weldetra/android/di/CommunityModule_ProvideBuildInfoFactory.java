/*
 * Supplies BuildInfo by calling provideBuildInfo on the CommunityModule instance; get() and the
 * static proxyProvideBuildInfo share this path, and a null module raises NullPointerException
 * before the call.
 */
package com.weldetra.android.di;

import com.weldetra.android.prime.community.di.BuildInfo;

import java.util.Objects;

import javax.inject.Provider;

public final class CommunityModule_ProvideBuildInfoFactory implements Provider {
  public final CommunityModule module;

  public CommunityModule_ProvideBuildInfoFactory(CommunityModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return proxyProvideBuildInfo(module);
  }

  public static BuildInfo proxyProvideBuildInfo(CommunityModule instance) {
    Objects.requireNonNull(instance);
    return instance.provideBuildInfo();
  }
}
