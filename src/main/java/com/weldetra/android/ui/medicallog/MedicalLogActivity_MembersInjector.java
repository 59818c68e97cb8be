/*
 * Dagger members injector that fills MedicalLogActivity's four injected fields (database model,
 * Train, reminder helper and period manager) from the providers given to create. injectMembers
 * calls each provider's get on every injection, so whether instances are shared depends on each
 * provider. A null instance is rejected with a NullPointerException before anything is assigned.
 */
package com.weldetra.android.ui.medicallog;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicalLogActivity_MembersInjector
    implements MembersInjector {
  private final Provider<DbModel> dbModelProvider;
  private final Provider<Train> trainProvider;
  private final Provider<ReminderHelper> reminderHelperProvider;
  private final Provider<PeriodManager> periodManagerProvider;

  @Override
  public final void injectMembers(final Object instance) {
    // A null reference survives the cast and reaches the explicit check, while an object of
    // another type fails here with ClassCastException.
    final MedicalLogActivity medicalLogActivity = (MedicalLogActivity)instance;
    if (medicalLogActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    medicalLogActivity.dbModel = this.dbModelProvider.get();
    medicalLogActivity.train = this.trainProvider.get();
    medicalLogActivity.reminderHelper = this.reminderHelperProvider.get();
    medicalLogActivity.periodManager = this.periodManagerProvider.get();
  }

  private MedicalLogActivity_MembersInjector(final Provider<DbModel> dbModelProvider, final Provider<Train> trainProvider, final Provider<ReminderHelper> reminderHelperProvider, final Provider<PeriodManager> periodManagerProvider) {
    super();
    // These asserts run only when assertions are enabled, so normally the providers are stored
    // without any check.
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
    assert reminderHelperProvider != null;
    this.reminderHelperProvider = reminderHelperProvider;
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
  }

  public static MembersInjector<MedicalLogActivity> create(final Provider<DbModel> provider, final Provider<Train> provider2, final Provider<ReminderHelper> provider3, final Provider<PeriodManager> provider4) {
    return new MedicalLogActivity_MembersInjector(provider, provider2, provider3, provider4);
  }
}
