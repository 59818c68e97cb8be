/*
 * Sets the activityContext and chartDataManager fields of a ChartOverlayOptionsActivity from the
 * two providers passed to create. injectMembers needs a non-null instance and pulls each
 * dependency with get at that moment.
 */
package com.weldetra.android.ui.bbt.overlay;

import android.content.Context;

import com.weldetra.android.model.ChartDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartOverlayOptionsActivity_MembersInjector implements MembersInjector<ChartOverlayOptionsActivity> {
  private final Provider<Context> context;
  private final Provider<ChartDataManager> chartDataManager;

  private ChartOverlayOptionsActivity_MembersInjector(
      Provider<Context> context, 
      Provider<ChartDataManager> chartDataManager) {
    assert context != null;
    this.context = context;
    assert chartDataManager != null;
    this.chartDataManager = chartDataManager;
  }

  @Override
  public void injectMembers(ChartOverlayOptionsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Context provider fills a field named activityContext, not context, so renaming either
    // side means changing this line.
    instance.activityContext = context.get();
    instance.chartDataManager = chartDataManager.get();
  }

  public static MembersInjector<ChartOverlayOptionsActivity> create(
      Provider<Context> context, 
      Provider<ChartDataManager> chartDataManager) {  
    return new ChartOverlayOptionsActivity_MembersInjector(context, chartDataManager);
  }
}
