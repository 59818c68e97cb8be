/*
 * Fills the injectable fields of a ChartOverlayActivity from six Dagger providers. Callers get an
 * injector through create, which stores the providers, and then call injectMembers on each
 * activity instance. Five dependencies are fetched eagerly with get at injection time. The disk
 * cache is instead wrapped in a lazy handle, so its provider runs only when the activity first
 * asks for it.
 */
package com.weldetra.android.ui.bbt.overlay;

import android.content.Context;

import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.file.DiskLruCache;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ChartOverlayActivity_MembersInjector implements MembersInjector<ChartOverlayActivity> {
  private final Provider<Context> context;
  private final Provider<UserService> userService;
  private final Provider<GroupService> groupService;
  private final Provider<PeriodManager> periodManager;
  private final Provider<ChartDataManager> chartDataManager;
  private final Provider<DiskLruCache> diskLruCache;

  private ChartOverlayActivity_MembersInjector(
      Provider<Context> context, 
      Provider<UserService> userService, 
      Provider<GroupService> groupService, 
      Provider<PeriodManager> periodManager, 
      Provider<ChartDataManager> chartDataManager, 
      Provider<DiskLruCache> diskLruCache) {
    // The asserts check for null only when Java assertions are enabled. Otherwise a null provider
    // is stored as is and fails at its first get in injectMembers.
    assert context != null;
    this.context = context;
    assert userService != null;
    this.userService = userService;
    assert groupService != null;
    this.groupService = groupService;
    assert periodManager != null;
    this.periodManager = periodManager;
    assert chartDataManager != null;
    this.chartDataManager = chartDataManager;
    assert diskLruCache != null;
    this.diskLruCache = diskLruCache;
  }

  @Override
  public void injectMembers(ChartOverlayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets the result of a fresh get call, so the provider's scoping decides whether
    // instances are shared between activities.
    instance.context = context.get();
    instance.userService = userService.get();
    instance.groupService = groupService.get();
    instance.periodManager = periodManager.get();
    instance.chartDataManager = chartDataManager.get();
    // DoubleCheck.lazy defers diskLruCache.get until the field's get is first called, then keeps
    // that one value for later calls on this instance.
    instance.diskCache = DoubleCheck.lazy(diskLruCache);
  }

  public static MembersInjector<ChartOverlayActivity> create(
      Provider<Context> context, 
      Provider<UserService> userService, 
      Provider<GroupService> groupService, 
      Provider<PeriodManager> periodManager, 
      Provider<ChartDataManager> chartDataManager, 
      Provider<DiskLruCache> diskLruCache) {  
    return new ChartOverlayActivity_MembersInjector(context, userService, groupService, periodManager, chartDataManager, diskLruCache);
  }
}
