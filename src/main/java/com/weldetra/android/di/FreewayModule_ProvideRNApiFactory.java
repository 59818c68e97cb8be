/*
 * Builds the Retrofit-backed RNApi. get takes the OkHttpClient from its provider and hands off to
 * the static provideRNApi, which can also be called directly with an explicit module and client.
 * Every call creates a new Retrofit instance and a new API proxy.
 */
package com.weldetra.android.di;

import com.weldetra.android.freeway.rest.RNApi;
import com.weldetra.android.trion.rx.RxErrorHandlingCallAdapterFactory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class FreewayModule_ProvideRNApiFactory implements Provider {
  public final FreewayModule module;

  public final Provider<OkHttpClient> clientProvider;

  public FreewayModule_ProvideRNApiFactory(FreewayModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public final Object get() {
    return provideRNApi(module, clientProvider.get());
  }

  public static RNApi provideRNApi(FreewayModule module, OkHttpClient client) {
    Objects.requireNonNull(module);
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl("https://api.service.example/android/");
    builder.client(client);
    // Gson handles conversion and RxErrorHandlingCallAdapterFactory adapts calls, so RNApi methods
    // may only use return types these two factories support.
    builder.addConverterFactory(GsonConverterFactory.create());
    builder.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create());
    RNApi api = builder.build().create(RNApi.class);
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
