/*
 * javax.inject Provider that builds a new PredictRecapViewModel on each get(). Each call pulls a
 * value from both providers at that moment, not at construction, and nothing is cached between
 * calls.
 */
package com.weldetra.android.ui.home.recap;

import android.app.Application;

import com.weldetra.android.ui.pregnant.PregnantStatusManager;

import javax.inject.Provider;

public final class PredictRecapViewModel_Factory implements Provider<PredictRecapViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<PregnantStatusManager> pregnantStatusManagerProvider;

  public PredictRecapViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<PregnantStatusManager> pregnantStatusManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.pregnantStatusManagerProvider = pregnantStatusManagerProvider;
  }

  @Override
  public PredictRecapViewModel get() {
    return new PredictRecapViewModel(applicationProvider.get(), pregnantStatusManagerProvider.get());
  }
}
