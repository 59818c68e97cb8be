/*
 * Builds an AdsApi client on its own Retrofit instance aimed at a fixed account host, with Gson
 * for bodies and RxErrorHandlingCallAdapterFactory for call results. get() forwards to the static
 * provideAdsApi, which can also be called directly with a provider.
 */
package com.weldetra.android.di;

import com.weldetra.android.ads.rest.AdsApi;
import com.weldetra.android.trion.rx.RxErrorHandlingCallAdapterFactory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppModule_ProvideAdsApiFactory implements Provider {
  public final AppModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideAdsApiFactory(
      AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public final Object get() {
    return provideAdsApi(module, okHttpClientProvider);
  }

  public static AdsApi provideAdsApi(AppModule instance, Provider<OkHttpClient> okHttpClientProvider) {
    Objects.requireNonNull(instance);
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl("https://account.tracker.example/android/");
    // The client is taken from the provider here, inside the static method, so each call asks the
    // provider again.
    builder.client(okHttpClientProvider.get());
    builder.addConverterFactory(GsonConverterFactory.create());
    builder.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create());
    // A new Retrofit instance is built on every call, so repeated calls yield separate AdsApi
    // proxies.
    AdsApi api = builder.build().create(AdsApi.class);
    return Objects.requireNonNull(
        api,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
