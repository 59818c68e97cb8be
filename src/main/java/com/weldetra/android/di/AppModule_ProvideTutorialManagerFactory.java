/*
 * Creates a new TutorialManager on every get(), wiring it with the context from contextProvider
 * and the PregnantStatusManager from pregnantStatusManagerProvider.
 */
package com.weldetra.android.di;

import android.content.Context;

import com.weldetra.android.ui.pregnant.PregnantStatusManager;
import com.weldetra.android.ui.tutorial.TutorialManager;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideTutorialManagerFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<PregnantStatusManager> pregnantStatusManagerProvider;

  public AppModule_ProvideTutorialManagerFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<PregnantStatusManager> pregnantStatusManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pregnantStatusManagerProvider = pregnantStatusManagerProvider;
  }

  @Override
  public final Object get() {
    AppModule module = this.module;
    Context context = contextProvider.get();
    // Both dependencies are resolved before the module null check, so their providers run even
    // when the factory was built without a module.
    PregnantStatusManager pregnantStatusManager = pregnantStatusManagerProvider.get();
    Objects.requireNonNull(module);
    return new TutorialManager(context, pregnantStatusManager);
  }
}
