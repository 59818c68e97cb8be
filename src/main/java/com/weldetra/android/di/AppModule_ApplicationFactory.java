/*
 * Supplies the GlowApplication from applicationProvider unchanged, failing fast when the module or
 * the application is null.
 */
package com.weldetra.android.di;

import com.weldetra.android.base.GlowApplication;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ApplicationFactory implements Provider {
  public final AppModule module;

  public final Provider<GlowApplication> applicationProvider;

  public AppModule_ApplicationFactory(
      AppModule module, Provider<GlowApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    AppModule module = this.module;
    GlowApplication application = applicationProvider.get();
    Objects.requireNonNull(module);
    // The application is fetched before the module check, so applicationProvider.get() runs even
    // when module is null; a null application raises NullPointerException with this message.
    return Objects.requireNonNull(
        application,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
