/*
 * Dagger members injector for MainActivity: create captures seven providers, and injectMembers
 * assigns one value from each into the activity's package-visible fields. Providers are queried on
 * every injectMembers call, so whether a value is shared or fresh depends on the bindings behind
 * them.
 */
package com.weldetra.android.ui.home;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.InsightCache;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector
  implements MembersInjector<MainActivity>
{
  /**
   * Declared by name; the constructor and create use another order, but the distinct generic types
   * make a swapped argument a compile error.
   */
  private final Provider<ChartDataManager> chartDataManagerProvider;
  private final Provider<DbModel> dbModelProvider;
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<InsightCache> insightCacheProvider;
  private final Provider<PeriodManager> periodManagerProvider;
  private final Provider<Pusher> pusherProvider;
  private final Provider<Train> trainProvider;

  private MainActivity_MembersInjector(Provider<PeriodManager> periodManagerProvider, Provider<DbModel> dbModelProvider, Provider<Train> trainProvider, Provider<ChartDataManager> chartDataManagerProvider, Provider<InsightCache> insightCacheProvider, Provider<GlowAccounts> glowAccountsProvider, Provider<Pusher> pusherProvider)
  {
    // Checked only with assertions enabled; without them a null provider is stored and fails later
    // inside injectMembers.
    assert (periodManagerProvider != null);
    this.periodManagerProvider = periodManagerProvider;
    assert (dbModelProvider != null);
    this.dbModelProvider = dbModelProvider;
    assert (trainProvider != null);
    this.trainProvider = trainProvider;
    assert (chartDataManagerProvider != null);
    this.chartDataManagerProvider = chartDataManagerProvider;
    assert (insightCacheProvider != null);
    this.insightCacheProvider = insightCacheProvider;
    assert (glowAccountsProvider != null);
    this.glowAccountsProvider = glowAccountsProvider;
    assert (pusherProvider != null);
    this.pusherProvider = pusherProvider;
  }

  /**
   * Sole way to build this injector, since the constructor is private.
   */
  public static MembersInjector<MainActivity> create(Provider<PeriodManager> periodManagerProvider, Provider<DbModel> dbModelProvider, Provider<Train> trainProvider, Provider<ChartDataManager> chartDataManagerProvider, Provider<InsightCache> insightCacheProvider, Provider<GlowAccounts> glowAccountsProvider, Provider<Pusher> pusherProvider)
  {
    return new MainActivity_MembersInjector(periodManagerProvider, dbModelProvider, trainProvider, chartDataManagerProvider, insightCacheProvider, glowAccountsProvider, pusherProvider);
  }

  @Override
  public final void injectMembers(MainActivity instance)
  {
    // Throws before any provider's get is called for a null activity.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Assigned in constructor parameter order, so an exception from one get leaves the later
    // fields unassigned.
    instance.periodManager = this.periodManagerProvider.get();
    instance.dbModel = this.dbModelProvider.get();
    instance.train = this.trainProvider.get();
    instance.chartDataManager = this.chartDataManagerProvider.get();
    instance.insightCache = this.insightCacheProvider.get();
    instance.glowAccounts = this.glowAccountsProvider.get();
    instance.pusher = this.pusherProvider.get();
  }
}
