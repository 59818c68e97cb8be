/*
 * Supplies a Gson with default settings, made new on each get() and each direct provideGson call,
 * after checking that a module was given.
 */
package com.weldetra.android.di;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideGsonFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideGsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return provideGson(module);
  }

  public static Gson provideGson(AppModule instance) {
    Objects.requireNonNull(instance);
    return new Gson();
  }
}
