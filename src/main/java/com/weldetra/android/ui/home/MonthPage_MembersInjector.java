/*
 * Dagger member injector for MonthPage. It keeps four providers, and for each page passed to
 * injectMembers it sets the event bus, period manager, reminder helper and database model fields
 * from them. The constructor is private, so create is the only way to build one.
 */
package com.weldetra.android.ui.home;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthPage_MembersInjector implements MembersInjector<MonthPage>
{
  private final Provider<Train> trainProvider;
  private final Provider<PeriodManager> periodManagerProvider;
  private final Provider<ReminderHelper> reminderHelperProvider;
  private final Provider<DbModel> dbModelProvider;

  private MonthPage_MembersInjector(Provider<Train> trainProvider, Provider<PeriodManager> periodManagerProvider, Provider<ReminderHelper> reminderHelperProvider, Provider<DbModel> dbModelProvider)
  {
    // These null checks run only when Java assertions are enabled; otherwise a null provider only
    // shows up later, when injectMembers calls it.
    assert (trainProvider != null);
    this.trainProvider = trainProvider;
    assert (periodManagerProvider != null);
    this.periodManagerProvider = periodManagerProvider;
    assert (reminderHelperProvider != null);
    this.reminderHelperProvider = reminderHelperProvider;
    assert (dbModelProvider != null);
    this.dbModelProvider = dbModelProvider;
  }

  public static MembersInjector<MonthPage> create(Provider<Train> trainProvider, Provider<PeriodManager> periodManagerProvider, Provider<ReminderHelper> reminderHelperProvider, Provider<DbModel> dbModelProvider)
  {
    return new MonthPage_MembersInjector(trainProvider, periodManagerProvider, reminderHelperProvider, dbModelProvider);
  }

  @Override
  public final void injectMembers(MonthPage instance)
  {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Each field gets a fresh get() call for every injected page; whether that returns a shared
    // instance depends on the provider's binding.
    instance.eventBus = this.trainProvider.get();
    instance.periodManager = this.periodManagerProvider.get();
    instance.reminderHelper = this.reminderHelperProvider.get();
    instance.dbModel = this.dbModelProvider.get();
  }
}
