/*
 * Builds GroupService on demand from a BuildInfo and an OkHttpClient. Both are fetched from
 * providers and handed to CommunityModule.provideGroupService.
 */
package com.weldetra.android.di;

import com.weldetra.android.prime.community.di.BuildInfo;
import com.weldetra.android.prime.community.rest.GroupService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CommunityModule_ProvideGroupServiceFactory
    implements Factory<GroupService> {
  private final CommunityModule communityModule;
  /**
   * Build details and the HTTP client are kept as providers, so each get fetches them afresh;
   * whether instances are shared follows the scopes of those providers.
   */
  private final Provider<BuildInfo> buildInfoProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  private CommunityModule_ProvideGroupServiceFactory(
      CommunityModule communityModule,
      Provider<BuildInfo> buildInfoProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // These asserts check only when assertions are enabled.
    assert communityModule != null;
    this.communityModule = communityModule;
    assert buildInfoProvider != null;
    this.buildInfoProvider = buildInfoProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GroupService get() {
    // Arguments are fetched left to right. A null service makes checkNotNull throw
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        CommunityModule.provideGroupService(buildInfoProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupService> create(
      CommunityModule communityModule,
      Provider<BuildInfo> buildInfoProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new CommunityModule_ProvideGroupServiceFactory(
        communityModule, buildInfoProvider, okHttpClientProvider);
  }
}
