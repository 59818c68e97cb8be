/*
 * Holds four providers, one for each ReminderJob constructor argument. Each get() asks every
 * provider again, so whether two jobs share a dependency depends only on what each provider hands
 * out. The return type is Object because the class implements the raw Provider.
 */
package com.weldetra.android.job;

import android.content.Context;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.trion.base.Train;

import javax.inject.Provider;

/**
 * Builds a ReminderJob per get() from the current value of each provider.
 */
public final class ReminderJob_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<GlowAccounts> glowAccountsProvider;

  public final Provider<ReminderHelper> reminderHelperProvider;

  public final Provider<Train> trainProvider;

  /**
   * The providers are only stored here, so nothing is built until get() runs.
   */
  public ReminderJob_Factory(Provider<Context> contextProvider,
      Provider<GlowAccounts> glowAccountsProvider, Provider<ReminderHelper> reminderHelperProvider,
      Provider<Train> trainProvider) {
    this.contextProvider = contextProvider;
    this.glowAccountsProvider = glowAccountsProvider;
    this.reminderHelperProvider = reminderHelperProvider;
    this.trainProvider = trainProvider;
  }

  @Override
  public final Object get() {
    // The arguments follow the ReminderJob constructor order: context, accounts, reminder helper,
    // train.
    return new ReminderJob(contextProvider.get(), glowAccountsProvider.get(),
        reminderHelperProvider.get(), trainProvider.get());
  }
}
