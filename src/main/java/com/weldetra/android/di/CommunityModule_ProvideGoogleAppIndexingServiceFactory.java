/*
 * Dagger factory that binds GoogleAppIndexingService to GoogleAppIndexingServiceImpl. get()
 * resolves implProvider, hands the instance to the static
 * CommunityModule.provideGoogleAppIndexingService() and returns its result. Nothing is cached, so
 * reuse depends on that provider and method.
 */
package com.weldetra.android.di;

import com.weldetra.android.community.GoogleAppIndexingServiceImpl;
import com.weldetra.android.prime.community.GoogleAppIndexingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityModule_ProvideGoogleAppIndexingServiceFactory implements Factory<GoogleAppIndexingService> {
  private final CommunityModule module;
  private final Provider<GoogleAppIndexingServiceImpl> implProvider;

  private CommunityModule_ProvideGoogleAppIndexingServiceFactory(CommunityModule module, Provider<GoogleAppIndexingServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public GoogleAppIndexingService get() {
    GoogleAppIndexingService provided = CommunityModule.provideGoogleAppIndexingService(implProvider.get());
    // Rejecting null here means the service returned to callers is never null, so callers need no
    // null check before calling connect().
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GoogleAppIndexingService> create(CommunityModule module, Provider<GoogleAppIndexingServiceImpl> implProvider) {
    return new CommunityModule_ProvideGoogleAppIndexingServiceFactory(module, implProvider);
  }
}
