/*
 * Provides ChatService on demand. It resolves BuildInfo and OkHttpClient from their providers and
 * passes both to CommunityModule.provideChatService on each get call.
 */
package com.weldetra.android.di;

import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.prime.community.di.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CommunityModule_ProvideChatServiceFactory
    implements Factory<ChatService> {
  private final CommunityModule communityModule;
  private final Provider<BuildInfo> buildInfoProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  private CommunityModule_ProvideChatServiceFactory(
      CommunityModule communityModule,
      Provider<BuildInfo> buildInfoProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // With Java assertions disabled these checks do nothing, and null providers are accepted until
    // get dereferences them.
    assert communityModule != null;
    this.communityModule = communityModule;
    assert buildInfoProvider != null;
    this.buildInfoProvider = buildInfoProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ChatService get() {
    // Both providers are resolved in argument order, build info first and then the client, every
    // time get runs. No result is cached here, and a null one throws NullPointerException.
    return Preconditions.checkNotNull(
        CommunityModule.provideChatService(buildInfoProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Public entry point, because the constructor is private; only the providers are captured, and
   * nothing is built until get.
   */
  public static Factory<ChatService> create(
      CommunityModule communityModule,
      Provider<BuildInfo> buildInfoProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new CommunityModule_ProvideChatServiceFactory(
        communityModule, buildInfoProvider, okHttpClientProvider);
  }
}
