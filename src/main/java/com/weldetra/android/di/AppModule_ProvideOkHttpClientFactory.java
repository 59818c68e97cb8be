/*
 * Builds the final OkHttpClient from the builder supplied by builderProvider, adding nothing of
 * its own.
 */
package com.weldetra.android.di;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Provider {
  public final AppModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public AppModule_ProvideOkHttpClientFactory(
      AppModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public final Object get() {
    AppModule module = this.module;
    OkHttpClient.Builder builder = builderProvider.get();
    Objects.requireNonNull(module);
    // build() copies the builder's current settings into the client, so later changes to that
    // builder do not reach this client.
    OkHttpClient client = builder.build();
    return Objects.requireNonNull(
        client,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
