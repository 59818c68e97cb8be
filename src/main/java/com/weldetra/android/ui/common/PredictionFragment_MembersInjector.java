/*
 * Dagger members injector that fills PredictionFragment's runnableFactory and train fields from
 * the providers given to create. The providers are stored once, and each injectMembers call asks
 * them again, so whether a fresh or shared instance arrives depends on each provider's binding.
 */
package com.weldetra.android.ui.common;

import com.weldetra.android.interpreter.PredictionRunnable;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PredictionFragment_MembersInjector implements MembersInjector<PredictionFragment> {
  private final Provider<PredictionRunnable.Factory> runnableFactoryProvider;
  private final Provider<Train> trainProvider;

  public static MembersInjector<PredictionFragment> create(Provider<PredictionRunnable.Factory> runnableFactoryProvider, Provider<Train> trainProvider) {
    return new PredictionFragment_MembersInjector(runnableFactoryProvider, trainProvider);
  }

  @Override
  public final void injectMembers(PredictionFragment predictionFragment) {
    // A null fragment is rejected before any provider is asked for an instance.
    if (predictionFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    predictionFragment.runnableFactory = this.runnableFactoryProvider.get();
    predictionFragment.train = this.trainProvider.get();
  }

  private PredictionFragment_MembersInjector(Provider<PredictionRunnable.Factory> runnableFactoryProvider, Provider<Train> trainProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails with a
    // NullPointerException on first injection.
    assert runnableFactoryProvider != null;
    this.runnableFactoryProvider = runnableFactoryProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
  }
}
