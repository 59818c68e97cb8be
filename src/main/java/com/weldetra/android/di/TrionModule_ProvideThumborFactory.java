package com.weldetra.android.di;

import com.squareup.pollexor.Thumbor;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Creates a Thumbor URL builder per call.
 */
public final class TrionModule_ProvideThumborFactory implements Provider {
  public final TrionModule module;

  public TrionModule_ProvideThumborFactory(TrionModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return provideThumbor(module);
  }

  public static Thumbor provideThumbor(TrionModule module) {
    Objects.requireNonNull(module);
    // Unsigned URLs on the image server; the system property "thumbor.host" sets it, like
    // AppModule's API address.
    return Thumbor.create(System.getProperty("thumbor.host", "https://thumbor.service.example"));
  }
}
