/*
 * Gives the graph a GoogleNowRestService, made by AppModule.provideGoogleNowService from the
 * Retrofit instance the provider returns.
 */
package com.weldetra.android.di;

import com.weldetra.android.rest.GoogleNowRestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideGoogleNowServiceFactory
    implements Factory<GoogleNowRestService> {
  private final AppModule appModule;
  private final Provider<Retrofit> retrofitProvider;

  private AppModule_ProvideGoogleNowServiceFactory(
      AppModule appModule, Provider<Retrofit> retrofitProvider) {
    assert appModule != null;
    this.appModule = appModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoogleNowRestService get() {
    // Asks retrofitProvider on every get, so whether services share one Retrofit depends on that
    // provider's scoping, not on this factory. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        AppModule.provideGoogleNowService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the only way to build the factory, since the constructor is private; the provider is
   * stored, not called, here.
   */
  public static Factory<GoogleNowRestService> create(
      AppModule appModule, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideGoogleNowServiceFactory(appModule, retrofitProvider);
  }
}
