package com.weldetra.android.di;

import com.weldetra.android.fertility.rest.FertilityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds a FertilityService through the static AppModule.provideFertilityService, so the module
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
        AppModule.provideFertilityService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FertilityService> create(
      AppModule appModule, Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideFertilityServiceFactory(appModule, okHttpClientProvider);
  }
}
