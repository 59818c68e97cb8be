/*
 * Re-exposes the OkHttpClient from okHttpClientProvider as the community module's client without
 * changing it, so community code uses whatever client that provider is bound to.
 */
package com.weldetra.android.di;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CommunityModule_ProvideOkHttpClientFactory implements Provider {
  public final CommunityModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public CommunityModule_ProvideOkHttpClientFactory(CommunityModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public final Object get() {
    CommunityModule module = this.module;
    OkHttpClient okHttpClient = okHttpClientProvider.get();
    Objects.requireNonNull(module);
    // A null client raises NullPointerException with this message instead of being passed on.
    return Objects.requireNonNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
  }
}
