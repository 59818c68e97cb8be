/*
 * Dagger members injector for DailyLogActivity, giving it the database model, train, period
 * manager and pusher. create is the only way to build one, since the constructor is private;
 * injectMembers then pulls one value from each stored provider and assigns it to the activity's
 * field of the same role.
 */
package com.weldetra.android.ui.dailylog;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyLogActivity_MembersInjector
    implements MembersInjector<DailyLogActivity> {
  private final Provider<DbModel> dbModelProvider;
  private final Provider<Train> trainProvider;
  private final Provider<PeriodManager> periodManagerProvider;
  private final Provider<Pusher> pusherProvider;

  /**
   * Parameter order must match the order create passes them in; the four provider types all
   * differ, so a mix-up fails to compile.
   */
  private DailyLogActivity_MembersInjector(
      Provider<DbModel> dbModelProvider,
      Provider<Train> trainProvider,
      Provider<PeriodManager> periodManagerProvider,
      Provider<Pusher> pusherProvider) {
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
    assert pusherProvider != null;
    this.pusherProvider = pusherProvider;
  }

  @Override
  public final void injectMembers(DailyLogActivity instance) {
    // Rejects a null activity before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call draws new values from the providers, overwriting whatever the fields held before.
    instance.dbModel = dbModelProvider.get();
    instance.train = trainProvider.get();
    instance.periodManager = periodManagerProvider.get();
    instance.pusher = pusherProvider.get();
  }

  public static MembersInjector<DailyLogActivity> create(
      Provider<DbModel> dbModelProvider,
      Provider<Train> trainProvider,
      Provider<PeriodManager> periodManagerProvider,
      Provider<Pusher> pusherProvider) {
    return new DailyLogActivity_MembersInjector(
        dbModelProvider,
        trainProvider,
        periodManagerProvider,
        pusherProvider);
  }
}
