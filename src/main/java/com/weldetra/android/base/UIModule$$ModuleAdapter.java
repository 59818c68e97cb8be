/*
 * Lists the app screens and helpers whose injected fields a graph containing UIModule may fill,
 * without providing any bindings. UIModule has no members, and this adapter overrides only
 * newModule. INJECTS names the entry points, and every dependency those classes declare must come
 * from other modules in the same graph.
 */
package com.weldetra.android.base;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for UIModule.
 */
public final class UIModule$$ModuleAdapter extends ModuleAdapter<UIModule> {
  /**
   * Entries use the "members/" prefix followed by the fully qualified class name. A class injected
   * through this graph but missing from the list is not registered here as an entry point.
   */
  private static final String[] INJECTS = {
    "members/com.weldetra.android.ui.signup.SignUpActivity",
    "members/com.weldetra.android.ui.home.HomeActivity",
    "members/com.weldetra.android.ui.home.HomeLeftFragment",
    "members/com.weldetra.android.ui.home.HomeFragment",
    "members/com.weldetra.android.ui.home.LargeCalendar",
    "members/com.weldetra.android.ui.common.PullerFragment",
    "members/com.weldetra.android.ui.common.PredictionFragment",
    "members/com.weldetra.android.ui.gg.GGHome",
    "members/com.weldetra.android.ui.alert.NotificationFragment",
    "members/com.weldetra.android.ui.alert.ReminderFragment",
    "members/com.weldetra.android.ui.alert.ReminderEditorDialogFragment",
    "members/com.weldetra.android.ui.gg.NutritionChartFragment",
    "members/com.weldetra.android.ui.partner.InvitePartnerDialogFragment",
    "members/com.weldetra.android.ui.widget.ExportPdfDataReportDialogFragment",
    "members/com.weldetra.android.ui.partner.DisconnectPartnerDialogFragment",
    "members/com.weldetra.android.ui.InsightPopupActivity",
    "members/com.weldetra.android.ui.gg.InsightFragment",
    "members/com.weldetra.android.link.LinkDispatcher",
    "members/com.weldetra.android.ui.InsightLinkActivity",
    "members/com.weldetra.android.ui.UrlDecoderActivity",
    "members/com.weldetra.android.ui.gg.ChartActivity",
    "members/com.weldetra.android.ui.gg.ChartFragment",
    "members/com.weldetra.android.ui.gg.ChartOverviewFragment",
    "members/com.weldetra.android.ui.gg.MyCycleFragment",
    "members/com.weldetra.android.ui.profile.HealthProfileActivity",
    "members/com.weldetra.android.ui.profile.StatusChangeActivity",
    "members/com.weldetra.android.ui.profile.ProfileEditor",
    "members/com.weldetra.android.ui.profile.TreatmentChangeActivity",
    "members/com.weldetra.android.ui.alert.AlertHome",
    "members/com.weldetra.android.ui.pregnant.StopContributionDialogFragment",
    "members/com.weldetra.android.ui.pregnant.RateDialogFragment",
    "members/com.weldetra.android.connection.MfpAuthActivity",
    "members/com.weldetra.android.ui.medication.MedicationDetailActivity",
  };

  /**
   * Left empty, so no class has static fields injected on this module's behalf.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public UIModule$$ModuleAdapter() {
    // Passes empty static injection and include arrays, so this adapter contributes no bindings of
    // its own; it overrides nothing, is not complete (the injected classes' bindings come from
    // other modules) and is no library.
    super(UIModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public UIModule newModule() {
    // UIModule has only its default constructor and no state, so a fresh instance carries no
    // configuration.
    return new UIModule();
  }
}
