/*
 * Builds an OkHttpClient from the supplied builder with LocationInterceptor added after the
 * interceptors already registered on it.
 */
package com.weldetra.android.di;

import com.weldetra.android.fertility.rest.LocationInterceptor;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientWithLocationFactory implements Provider {
  public final AppModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public final Provider<LocationInterceptor> locationInterceptorProvider;

  public AppModule_ProvideOkHttpClientWithLocationFactory(
      AppModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<LocationInterceptor> locationInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.locationInterceptorProvider = locationInterceptorProvider;
  }

  @Override
  public final Object get() {
    AppModule module = this.module;
    OkHttpClient.Builder builder = builderProvider.get();
    LocationInterceptor locationInterceptor = locationInterceptorProvider.get();
    Objects.requireNonNull(module);
    // The builder passed in is changed in place; appended last, LocationInterceptor sees each
    // request after every interceptor already on that builder.
    builder.addInterceptor(locationInterceptor);
    OkHttpClient client = builder.build();
    return Objects.requireNonNull(
        client,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
