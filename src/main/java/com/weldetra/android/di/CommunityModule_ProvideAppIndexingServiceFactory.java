/*
 * Binds GoogleAppIndexingService in the graph. It passes a GoogleAppIndexingServiceImpl from its
 * provider through CommunityModule.provideAppIndexingService, so code that injects the interface
 * gets whatever that static method returns.
 */
package com.weldetra.android.di;

import com.weldetra.android.community.GoogleAppIndexingServiceImpl;
import com.weldetra.android.prime.community.service.GoogleAppIndexingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunityModule_ProvideAppIndexingServiceFactory
    implements Factory<GoogleAppIndexingService> {
  private final CommunityModule communityModule;
  /**
   * Supplies the concrete implementation; it is resolved anew on each get call rather than
   * captured at construction.
   */
  private final Provider<GoogleAppIndexingServiceImpl> googleAppIndexingServiceImplProvider;

  private CommunityModule_ProvideAppIndexingServiceFactory(
      CommunityModule communityModule,
      Provider<GoogleAppIndexingServiceImpl> googleAppIndexingServiceImplProvider) {
    // These checks only run with Java assertions enabled; otherwise a null argument is accepted
    // silently.
    assert communityModule != null;
    this.communityModule = communityModule;
    assert googleAppIndexingServiceImplProvider != null;
    this.googleAppIndexingServiceImplProvider = googleAppIndexingServiceImplProvider;
  }

  @Override
  public GoogleAppIndexingService get() {
    // checkNotNull turns a null return into a NullPointerException carrying the fixed message, so
    // no null is ever injected.
    return Preconditions.checkNotNull(
        CommunityModule.provideAppIndexingService(googleAppIndexingServiceImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleAppIndexingService> create(
      CommunityModule communityModule,
      Provider<GoogleAppIndexingServiceImpl> googleAppIndexingServiceImplProvider) {
    return new CommunityModule_ProvideAppIndexingServiceFactory(
        communityModule, googleAppIndexingServiceImplProvider);
  }
}
