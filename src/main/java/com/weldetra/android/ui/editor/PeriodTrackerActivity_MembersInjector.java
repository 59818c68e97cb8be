/*
 * Fills a PeriodTrackerActivity's periodManager from one provider on each injectMembers call.
 * Instances come only from create, and a null target throws NullPointerException.
 */
package com.weldetra.android.ui.editor;

import com.weldetra.android.model.PeriodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodTrackerActivity_MembersInjector implements MembersInjector<PeriodTrackerActivity> {
  private final Provider<PeriodManager> periodManagerProvider;

  private PeriodTrackerActivity_MembersInjector(Provider<PeriodManager> periodManagerProvider) {
    // This check only runs when Java assertions are enabled.
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
  }

  @Override
  public void injectMembers(PeriodTrackerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.periodManager = periodManagerProvider.get();
  }

  public static MembersInjector<PeriodTrackerActivity> create(Provider<PeriodManager> periodManagerProvider) {
      return new PeriodTrackerActivity_MembersInjector(periodManagerProvider);
  }
}
