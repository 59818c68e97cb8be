/*
 * Supplies the forum GroupService by resolving build info and an HTTP client and passing them to
 * provideGroupService. That method builds its own Retrofit and wraps the created service in a
 * GroupServiceProxy, so each get() yields a new proxy.
 */
package com.weldetra.android.prime.community.di;

import com.weldetra.android.prime.community.rest.GroupService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CommunityModulePartial_GroupServiceFactory implements Provider<GroupService> {
  public final CommunityModulePartial module;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public CommunityModulePartial_GroupServiceFactory(CommunityModulePartial module,
      Provider<BuildInfo> buildInfoProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GroupService get() {
    return proxyProvideGroupService(module, buildInfoProvider.get(), okHttpClientProvider.get());
  }

  /**
   * Calls the module method directly, for a caller that already holds the arguments rather than
   * providers.
   */
  public static GroupService proxyProvideGroupService(CommunityModulePartial module,
      BuildInfo buildInfo,
      OkHttpClient client) {
    return module.provideGroupService(buildInfo, client);
  }
}
