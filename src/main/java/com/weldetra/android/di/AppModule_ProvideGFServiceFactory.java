/*
 * Supplies GFService to the Dagger graph. Each time get is called, it hands the Retrofit from
 * retrofitProvider to the static AppModule.provideGFService.
 */
package com.weldetra.android.di;

import com.weldetra.android.rest.GFService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideGFServiceFactory implements Factory<GFService> {
  private final AppModule appModule;
  private final Provider<Retrofit> retrofitProvider;

  private AppModule_ProvideGFServiceFactory(
      AppModule appModule, Provider<Retrofit> retrofitProvider) {
    // Java asserts run only when assertions are enabled; with them off, a null argument is stored
    // here and fails later inside get.
    assert appModule != null;
    this.appModule = appModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GFService get() {
    // A null from provideGFService makes checkNotNull throw NullPointerException with the message
    // below instead of returning it.
    return Preconditions.checkNotNull(
        AppModule.provideGFService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GFService> create(
      AppModule appModule, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideGFServiceFactory(appModule, retrofitProvider);
  }
}
