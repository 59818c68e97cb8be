/*
 * Builds an AdService client on a new Retrofit instance aimed at the same fixed account host as
 * AdsApi, using the OkHttpClient and Gson this binding receives.
 */
package com.weldetra.android.di;

import com.weldetra.android.prime.ad.network.AdService;
import com.weldetra.android.trion.rx.RxErrorHandlingCallAdapterFactory;
import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CommunityModule_ProvideAdServiceFactory implements Provider {
  public final CommunityModule module;

  public final Provider<Gson> gsonProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public CommunityModule_ProvideAdServiceFactory(CommunityModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public final Object get() {
    CommunityModule module = this.module;
    Gson gson = gsonProvider.get();
    OkHttpClient okHttpClient = okHttpClientProvider.get();
    Objects.requireNonNull(module);
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl("https://account.tracker.example/android/");
    builder.client(okHttpClient);
    // Passing the injected Gson makes request and response bodies follow that Gson's settings, so
    // a change to the Gson binding changes how AdService payloads are read and written.
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    builder.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create());
    // A new Retrofit and proxy are built on each get().
    AdService service = builder.build().create(AdService.class);
    return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
  }
}
