/*
 * Supplies LinearCalendar with a PeriodManager and a Train from the two providers passed to
 * create, assigning them straight to its package-private fields.
 */
package com.weldetra.android.ui.calendar;

import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinearCalendar_MembersInjector implements MembersInjector<LinearCalendar> {
  @SuppressWarnings("unused")
  private final Provider<PeriodManager> periodManagerProvider;
  @SuppressWarnings("unused")
  private final Provider<Train> trainProvider;

  @Override
  public void injectMembers(LinearCalendar instance) {
    // A null target fails with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers anew, so whether instances are shared depends on the providers.
    instance.periodManager = periodManagerProvider.get();
    instance.train = trainProvider.get();
  }

  private LinearCalendar_MembersInjector(
      Provider<PeriodManager> periodManagerProvider,
      Provider<Train> trainProvider) {    
    // These checks run only when assertions are enabled.
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;    
    assert trainProvider != null;
    this.trainProvider = trainProvider;  }

  public static MembersInjector<LinearCalendar> create(
          Provider<PeriodManager> periodManagerProvider,
          Provider<Train> trainProvider) {
    return new LinearCalendar_MembersInjector(
        periodManagerProvider,        trainProvider);  }
}
