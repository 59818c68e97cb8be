/*
 * Builds a UserServicePlus client on a separate Retrofit instance that shares the base address
 * from AppModule.apiBaseUrl() but reads JSON with Moshi and wraps results through
 * NetworkResponseAdapterFactory instead of Gson and Rx. get() resolves the OkHttpClient and
 * delegates to the static provideUserServicePlus, which builds a new Moshi and Retrofit on every
 * call.
 */
package com.weldetra.android.di;

import com.weldetra.android.data.JSONObjectAdapter;
import com.weldetra.android.network.GlowCompatJsonAdapterFactory;
import com.weldetra.android.network.NetworkResponseAdapterFactory;
import com.weldetra.android.rest.UserServicePlus;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class AppModule_ProvideUserServicePlusFactory implements Provider {
  public final AppModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideUserServicePlusFactory(
      AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public final Object get() {
    return provideUserServicePlus(module, okHttpClientProvider.get());
  }

  public static UserServicePlus provideUserServicePlus(AppModule instance, OkHttpClient okHttpClient) {
    Objects.requireNonNull(instance);
    Moshi.Builder moshiBuilder = new Moshi.Builder();
    moshiBuilder.add(new GlowCompatJsonAdapterFactory());
    moshiBuilder.add(new JSONObjectAdapter());
    // Moshi consults added factories in order, so GlowCompatJsonAdapterFactory and
    // JSONObjectAdapter get the first chance at each type, and the reflective
    // KotlinJsonAdapterFactory is tried only for types those two decline.
    moshiBuilder.add(new KotlinJsonAdapterFactory());
    Moshi moshi = moshiBuilder.build();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl(AppModule.apiBaseUrl());
    builder.client(okHttpClient);
    builder.addConverterFactory(MoshiConverterFactory.create(moshi));
    builder.addCallAdapterFactory(new NetworkResponseAdapterFactory());
    UserServicePlus service = builder.build().create(UserServicePlus.class);
    return Objects.requireNonNull(
        service,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
