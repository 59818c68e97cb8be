/*
 * Creates a UserService proxy from the Retrofit supplied by retrofitProvider, so its calls use
 * that Retrofit's base address, client, converters and call adapters.
 */
package com.weldetra.android.di;

import com.weldetra.android.rest.UserService;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideUserServiceFactory implements Provider {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideUserServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    AppModule module = this.module;
    Retrofit retrofit = retrofitProvider.get();
    Objects.requireNonNull(module);
    // A new proxy is created on each get(), always following the configuration of the Retrofit it
    // was made from.
    UserService service = retrofit.create(UserService.class);
    return Objects.requireNonNull(
        service,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
