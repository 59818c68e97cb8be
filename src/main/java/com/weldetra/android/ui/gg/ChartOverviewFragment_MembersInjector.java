/*
 * Sets three fields of an existing ChartOverviewFragment, namely patternManager, chartDataManager
 * and dbModel, from providers that create hands to the private constructor. On each injectMembers
 * call, the fields are written in declaration order with one provider get per field. The fragment
 * is never constructed here, only populated.
 */
package com.weldetra.android.ui.gg;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.model.PatternManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartOverviewFragment_MembersInjector implements
    MembersInjector<ChartOverviewFragment> {
  private final Provider<PatternManager> patternManagerProvider;

  private final Provider<ChartDataManager> chartDataManagerProvider;

  private final Provider<DbModel> dbModelProvider;

  private ChartOverviewFragment_MembersInjector(
      Provider<PatternManager> patternManagerProvider,
      Provider<ChartDataManager> chartDataManagerProvider, Provider<DbModel> dbModelProvider) {
    // The null checks are assertions, so they are skipped unless assertions are enabled at run
    // time.
    assert patternManagerProvider != null;
    this.patternManagerProvider = patternManagerProvider;
    assert chartDataManagerProvider != null;
    this.chartDataManagerProvider = chartDataManagerProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
  }

  @Override
  public void injectMembers(ChartOverviewFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.patternManager = patternManagerProvider.get();
    instance.chartDataManager = chartDataManagerProvider.get();
    instance.dbModel = dbModelProvider.get();
  }

  public static MembersInjector<ChartOverviewFragment> create(
      Provider<PatternManager> patternManagerProvider,
      Provider<ChartDataManager> chartDataManagerProvider, Provider<DbModel> dbModelProvider) {
    // This is the only way to obtain an instance, since the constructor is private.
    return new ChartOverviewFragment_MembersInjector(patternManagerProvider,
        chartDataManagerProvider, dbModelProvider);
  }
}
