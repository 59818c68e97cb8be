/*
 * Supplies CommunityLinkDispatcher.PushLinkDispatcherFactory by delegating to the CommunityModule
 * instance; get() and the static proxyProvidePushLinkDispatcherFactory take the same path.
 */
package com.weldetra.android.di;

import com.weldetra.android.prime.link.CommunityLinkDispatcher;

import java.util.Objects;

import javax.inject.Provider;

public final class CommunityModule_ProvidePushLinkDispatcherFactoryFactory implements Provider {
  public final CommunityModule module;

  public CommunityModule_ProvidePushLinkDispatcherFactoryFactory(CommunityModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return proxyProvidePushLinkDispatcherFactory(module);
  }

  public static CommunityLinkDispatcher.PushLinkDispatcherFactory proxyProvidePushLinkDispatcherFactory(
      CommunityModule instance) {
    Objects.requireNonNull(instance);
    // The module's result is returned as is; requireNonNull above checks only the module.
    return instance.providePushLinkDispatcherFactory();
  }
}
