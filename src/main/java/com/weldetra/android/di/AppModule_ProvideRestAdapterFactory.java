/*
 * Builds the main Retrofit instance for the app's REST API: base address from
 * AppModule.apiBaseUrl(), the supplied OkHttpClient, Gson for bodies and
 * RxErrorHandlingCallAdapterFactory for call results. Factories taking a Provider<Retrofit>, such
 * as those for UserService and ApptRmdService, turn such an instance into service proxies.
 */
package com.weldetra.android.di;

import com.weldetra.android.trion.rx.RxErrorHandlingCallAdapterFactory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppModule_ProvideRestAdapterFactory implements Provider {
  public final AppModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideRestAdapterFactory(
      AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public final Object get() {
    return provideRestAdapter(module, okHttpClientProvider.get());
  }

  public static Retrofit provideRestAdapter(AppModule instance, OkHttpClient okHttpClient) {
    Objects.requireNonNull(instance);
    // baseUrl below throws IllegalArgumentException for an address whose path lacks the trailing
    // '/', so a bad api.base.url property fails when this adapter is built.
    Retrofit.Builder builder = new Retrofit.Builder();
    // Trailing slash required by Retrofit so relative paths resolve under the base path.
    builder.baseUrl(AppModule.apiBaseUrl());
    builder.client(okHttpClient);
    builder.addConverterFactory(GsonConverterFactory.create());
    builder.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create());
    return builder.build();
  }
}
