/*
 * Fills a ChartFragment's resourceUtil, chartDataManager and dbModel fields from three Provider
 * objects supplied through the static create factory. Each injectMembers call asks every provider
 * for a value again, so one injector can serve many fragments.
 */
package com.weldetra.android.ui.gg;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.prime.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartFragment_MembersInjector implements MembersInjector<ChartFragment> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<ChartDataManager> chartDataManagerProvider;

  private final Provider<DbModel> dbModelProvider;

  private ChartFragment_MembersInjector(Provider<ResourceUtil> resourceUtilProvider,
      Provider<ChartDataManager> chartDataManagerProvider, Provider<DbModel> dbModelProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored here and fails later with a NullPointerException on its first get in injectMembers.
    assert resourceUtilProvider != null;
    this.resourceUtilProvider = resourceUtilProvider;
    assert chartDataManagerProvider != null;
    this.chartDataManagerProvider = chartDataManagerProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
  }

  @Override
  public void injectMembers(ChartFragment instance) {
    // A null target is rejected up front so the error names the cause, and no provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resourceUtil = resourceUtilProvider.get();
    instance.chartDataManager = chartDataManagerProvider.get();
    instance.dbModel = dbModelProvider.get();
  }

  public static MembersInjector<ChartFragment> create(Provider<ResourceUtil> resourceUtilProvider,
      Provider<ChartDataManager> chartDataManagerProvider, Provider<DbModel> dbModelProvider) {
    return new ChartFragment_MembersInjector(resourceUtilProvider, chartDataManagerProvider,
        dbModelProvider);
  }
}
