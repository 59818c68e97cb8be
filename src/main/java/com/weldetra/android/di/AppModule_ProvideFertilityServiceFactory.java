package com.weldetra.android.di;

import com.weldetra.android.fertility.rest.FertilityService;
import com.weldetra.android.trion.rx.RxErrorHandlingCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a FertilityService through the static provideFertilityService below, so the module
 * instance is held but not used by get.
 */
public final class AppModule_ProvideFertilityServiceFactory
    implements Factory<FertilityService> {
  private final AppModule appModule;
  private final Provider<OkHttpClient> okHttpClientProvider;

  private AppModule_ProvideFertilityServiceFactory(
      AppModule appModule, Provider<OkHttpClient> okHttpClientProvider) {
    // Asserts only run with assertions enabled; otherwise a null provider surfaces later as a
    // NullPointerException in get.
    assert appModule != null;
    this.appModule = appModule;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FertilityService get() {
    // No scoping here: each call asks the provider for an OkHttpClient and makes a fresh service.
    // A null from the module fails fast.
    return Preconditions.checkNotNull(
        provideFertilityService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The fertility pages' API, under the app's API address, through the given client (the one that
   * adds the user's location).
   */
  static FertilityService provideFertilityService(OkHttpClient okHttpClient) {
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl(AppModule.apiBaseUrl() + "fertility/");
    builder.client(okHttpClient);
    builder.addConverterFactory(GsonConverterFactory.create());
    builder.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create());
    return builder.build().create(FertilityService.class);
  }

  public static Factory<FertilityService> create(
      AppModule appModule, Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideFertilityServiceFactory(appModule, okHttpClientProvider);
  }
}
