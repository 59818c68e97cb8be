/*
 * Dagger members injector for PullerFragment: create stores one provider each for the puller,
 * pusher, period manager and train, and injectMembers copies a value from each into the fragment's
 * matching field. The fields must be visible from this package for the direct assignments to
 * compile.
 */
package com.weldetra.android.ui.common;

import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.sync.Puller;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PullerFragment_MembersInjector implements MembersInjector<PullerFragment> {
  private final Provider<Puller> pullerProvider;
  private final Provider<Pusher> pusherProvider;
  private final Provider<PeriodManager> periodManagerProvider;
  private final Provider<Train> trainProvider;

  public static MembersInjector<PullerFragment> create(Provider<Puller> pullerProvider, Provider<Pusher> pusherProvider, Provider<PeriodManager> periodManagerProvider, Provider<Train> trainProvider) {
    return new PullerFragment_MembersInjector(pullerProvider, pusherProvider, periodManagerProvider, trainProvider);
  }

  @Override
  public final void injectMembers(PullerFragment pullerFragment) {
    // A null fragment fails before any provider is called, so no dependency is built for nothing.
    if (pullerFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Fields are set in declaration order; providers are queried on every call, so injecting twice
    // replaces all four fields.
    pullerFragment.puller = this.pullerProvider.get();
    pullerFragment.pusher = this.pusherProvider.get();
    pullerFragment.periodManager = this.periodManagerProvider.get();
    pullerFragment.train = this.trainProvider.get();
  }

  private PullerFragment_MembersInjector(Provider<Puller> pullerProvider, Provider<Pusher> pusherProvider, Provider<PeriodManager> periodManagerProvider, Provider<Train> trainProvider) {
    // The asserts guard against null providers only when assertions are enabled.
    assert pullerProvider != null;
    this.pullerProvider = pullerProvider;
    assert pusherProvider != null;
    this.pusherProvider = pusherProvider;
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
  }
}
