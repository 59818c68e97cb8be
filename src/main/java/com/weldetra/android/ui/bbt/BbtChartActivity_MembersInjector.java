/*
 * Builds an injector from four providers through create, then fills a BbtChartActivity's fields in
 * injectMembers. Three providers are asked for a value at injection time. The disk cache provider
 * is wrapped instead, so the cache is first fetched when the activity uses it.
 */
package com.weldetra.android.ui.bbt;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.trion.file.DiskLruCache;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Copies provider-held dependencies into the fields of a BbtChartActivity; the disk cache is
 * handed over lazily.
 */
public final class BbtChartActivity_MembersInjector implements MembersInjector<BbtChartActivity> {
  private final Provider<DbModel> dbModel;
  private final Provider<PeriodManager> periodManager;
  private final Provider<ChartDataManager> chartDataManager;
  private final Provider<DiskLruCache> diskLruCache;

  private BbtChartActivity_MembersInjector(
      Provider<DbModel> dbModel, 
      Provider<PeriodManager> periodManager, 
      Provider<ChartDataManager> chartDataManager, 
      Provider<DiskLruCache> diskLruCache) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // only throws when injectMembers calls get on it.
    assert dbModel != null;
    this.dbModel = dbModel;
    assert periodManager != null;
    this.periodManager = periodManager;
    assert chartDataManager != null;
    this.chartDataManager = chartDataManager;
    assert diskLruCache != null;
    this.diskLruCache = diskLruCache;
  }

  @Override
  public void injectMembers(BbtChartActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether two activities share an instance depends on how
    // each provider is scoped.
    instance.dbModel = dbModel.get();
    instance.periodManager = periodManager.get();
    instance.chartDataManager = chartDataManager.get();
    // DoubleCheck.lazy returns a Lazy that calls the provider's get once, on first use, and hands
    // back that same value afterwards.
    instance.diskLruCache = DoubleCheck.lazy(diskLruCache);
  }

  public static MembersInjector<BbtChartActivity> create(
      Provider<DbModel> dbModel, 
      Provider<PeriodManager> periodManager, 
      Provider<ChartDataManager> chartDataManager, 
      Provider<DiskLruCache> diskLruCache) {  
    return new BbtChartActivity_MembersInjector(dbModel, periodManager, chartDataManager, diskLruCache);
  }
}
