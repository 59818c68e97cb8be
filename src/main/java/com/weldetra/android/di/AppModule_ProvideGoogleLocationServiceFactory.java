/*
 * Builds a GoogleLocationService on a Retrofit instance aimed at the Google Maps API host, using
 * the OkHttpClient the provider supplies. get() resolves that client and passes it to the static
 * provideGoogleLocationService, which callers can also use with a client of their own.
 */
package com.weldetra.android.di;

import com.weldetra.android.fertility.rest.GoogleLocationService;
import com.weldetra.android.trion.rx.RxErrorHandlingCallAdapterFactory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class AppModule_ProvideGoogleLocationServiceFactory implements Provider {
  public final AppModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideGoogleLocationServiceFactory(
      AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public final Object get() {
    return provideGoogleLocationService(module, okHttpClientProvider.get());
  }

  public static GoogleLocationService provideGoogleLocationService(AppModule instance,
      OkHttpClient okHttpClient) {
    Objects.requireNonNull(instance);
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl("https://maps.googleapis.com/");
    // Retrofit asks converters in the order they were added: the scalars converter handles String
    // and primitive bodies first, and any type it declines falls through to Gson.
    builder.addConverterFactory(ScalarsConverterFactory.create());
    builder.addConverterFactory(GsonConverterFactory.create());
    builder.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create());
    // Setting the client after the converters changes nothing; build() uses whichever client was
    // set last.
    builder.client(okHttpClient);
    GoogleLocationService service = builder.build().create(GoogleLocationService.class);
    return Objects.requireNonNull(
        service,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
