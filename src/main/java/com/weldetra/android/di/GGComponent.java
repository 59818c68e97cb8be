/*
 * Declares member-injection entry points for types from the reminder, service, ui, alert, bbt,
 * overlay, gg and pattern packages. AppComponent extends it, so one generated singleton component
 * implements every method. Each call sets the injectable fields and methods of the passed object
 * from the app graph and returns nothing.
 */
package com.weldetra.android.di;

import com.weldetra.android.reminder.ReminderService;
import com.weldetra.android.service.UpdateInsightsService;
import com.weldetra.android.ui.InsightDialogFragment;
import com.weldetra.android.ui.InsightLinkActivity;
import com.weldetra.android.ui.alert.AlertHome;
import com.weldetra.android.ui.alert.NotificationFragment;
import com.weldetra.android.ui.alert.ReminderEditorDialogFragment;
import com.weldetra.android.ui.alert.ReminderFragment;
import com.weldetra.android.ui.bbt.BbtChartActivity;
import com.weldetra.android.ui.bbt.ChartLegendActivity;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayActivity;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayOptionsActivity;
import com.weldetra.android.ui.gg.ChartFragment;
import com.weldetra.android.ui.gg.ChartOverviewFragment;
import com.weldetra.android.ui.gg.ChartSegmentView;
import com.weldetra.android.ui.gg.GGHome;
import com.weldetra.android.ui.gg.InsightFragment;
import com.weldetra.android.ui.gg.MyCycleFragment;
import com.weldetra.android.ui.gg.NutritionChartFragment;
import com.weldetra.android.ui.gg.OverviewPatternView;
import com.weldetra.android.ui.gg.ShareActivity;
import com.weldetra.android.ui.pattern.PatternActivity;
import com.weldetra.android.ui.pattern.PatternDetailActivity;

public interface GGComponent {

  /**
   * Overloads are chosen by the argument's compile-time type, so a caller must hold a reference
   * typed as a listed class (or a subclass of one) for a matching injector to run.
   */
  void inject(ReminderService reminderService);

  void inject(UpdateInsightsService updateInsightsService);

  void inject(InsightDialogFragment insightDialogFragment);

  void inject(InsightLinkActivity insightLinkActivity);

  void inject(AlertHome alertHome);

  void inject(NotificationFragment notificationFragment);

  void inject(ReminderEditorDialogFragment reminderEditorDialogFragment);

  void inject(ReminderFragment reminderFragment);

  void inject(BbtChartActivity bbtChartActivity);

  void inject(ChartLegendActivity chartLegendActivity);

  void inject(ChartOverlayActivity chartOverlayActivity);

  void inject(ChartOverlayOptionsActivity chartOverlayOptionsActivity);

  /**
   * Dagger injects the members declared on ChartFragment and its supertypes; members that exist
   * only in a subclass are not set by this call.
   */
  void inject(ChartFragment chartFragment);

  void inject(ChartOverviewFragment chartOverviewFragment);

  /**
   * The object must already exist, because this fills it in place; its injected fields stay unset
   * until the call has run.
   */
  void inject(ChartSegmentView chartSegmentView);

  void inject(GGHome ggHome);

  void inject(InsightFragment insightFragment);

  void inject(MyCycleFragment myCycleFragment);

  void inject(NutritionChartFragment nutritionChartFragment);

  void inject(OverviewPatternView overviewPatternView);

  /**
   * Calling inject again on the same instance re-injects it, overwriting injected fields with
   * values freshly taken from the graph.
   */
  void inject(ShareActivity shareActivity);

  void inject(PatternActivity patternActivity);

  void inject(PatternDetailActivity patternDetailActivity);

}
