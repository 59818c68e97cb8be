/*
 * Dagger factory that builds a DetailController from five providers. Each get() call asks every
 * provider for a value and constructs a new controller with the arguments in the order context,
 * DbModel, DailyInfoManager, PeriodManager, GroupService. That order must match the controller's
 * constructor, and it differs from the order in which the fields are declared here.
 */
package com.weldetra.android.ui.home;

import android.content.Context;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prime.community.rest.GroupService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailController_Factory
  implements Factory<DetailController>
{
  private final Provider<Context> contextProvider;
  private final Provider<DailyInfoManager> dailyInfoManagerProvider;
  private final Provider<DbModel> dbModelProvider;
  private final Provider<GroupService> groupServiceProvider;
  private final Provider<PeriodManager> periodManagerProvider;

  /**
   * The null checks are Java assert statements, so they run only when assertions are enabled.
   * Otherwise a null provider is stored and only fails later, in get().
   */
  private DetailController_Factory(Provider<Context> contextProvider, Provider<DbModel> dbModelProvider, Provider<DailyInfoManager> dailyInfoManagerProvider, Provider<PeriodManager> periodManagerProvider, Provider<GroupService> groupServiceProvider)
  {
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
    assert (dbModelProvider != null);
    this.dbModelProvider = dbModelProvider;
    assert (dailyInfoManagerProvider != null);
    this.dailyInfoManagerProvider = dailyInfoManagerProvider;
    assert (periodManagerProvider != null);
    this.periodManagerProvider = periodManagerProvider;
    assert (groupServiceProvider != null);
    this.groupServiceProvider = groupServiceProvider;
  }

  public static Factory<DetailController> create(Provider<Context> contextProvider, Provider<DbModel> dbModelProvider, Provider<DailyInfoManager> dailyInfoManagerProvider, Provider<PeriodManager> periodManagerProvider, Provider<GroupService> groupServiceProvider)
  {
    return new DetailController_Factory(contextProvider, dbModelProvider, dailyInfoManagerProvider, periodManagerProvider, groupServiceProvider);
  }

  @Override
  public final DetailController get()
  {
    // Nothing is cached, so two get() calls return two separate controllers.
    return new DetailController(this.contextProvider.get(), this.dbModelProvider.get(), this.dailyInfoManagerProvider.get(), this.periodManagerProvider.get(), this.groupServiceProvider.get());
  }
}
