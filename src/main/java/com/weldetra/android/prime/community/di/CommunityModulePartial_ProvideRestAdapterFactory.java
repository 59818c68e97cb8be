/*
 * Supplies the forum Retrofit by resolving build info and an HTTP client and passing them to
 * provideRestAdapter, which takes its base URL from forumBaseUrl. Each get() builds a new Retrofit
 * instead of reusing one.
 */
package com.weldetra.android.prime.community.di;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CommunityModulePartial_ProvideRestAdapterFactory implements Provider<Retrofit> {
  public final CommunityModulePartial module;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public CommunityModulePartial_ProvideRestAdapterFactory(CommunityModulePartial module,
      Provider<BuildInfo> buildInfoProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return proxyProvideRestAdapter(module, buildInfoProvider.get(), okHttpClientProvider.get());
  }

  /**
   * Delegates straight to the module, so a caller holding ready arguments can skip the providers.
   */
  public static Retrofit proxyProvideRestAdapter(CommunityModulePartial module,
      BuildInfo buildInfo,
      OkHttpClient client) {
    return module.provideRestAdapter(buildInfo, client);
  }
}
