/*
 * Turns the Retrofit from retrofitProvider into an ApptRmdService proxy, so the service takes that
 * Retrofit's base address, client, converters and call adapters.
 */
package com.weldetra.android.di;

import com.weldetra.android.rest.ApptRmdService;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideApptRmdServiceFactory implements Provider {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideApptRmdServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    AppModule module = this.module;
    Retrofit retrofit = retrofitProvider.get();
    Objects.requireNonNull(module);
    // retrofit.create returns a dynamic proxy implementing ApptRmdService; each get() makes a new
    // proxy over the same Retrofit configuration.
    ApptRmdService service = retrofit.create(ApptRmdService.class);
    return Objects.requireNonNull(
        service,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
