/*
 * Builds the chart screen's binding from fragment_glow_chart. inflate creates the tree and
 * optionally attaches it, and bind finds twenty children below the CoordinatorLayout root one
 * after another, stopping at the first missing id. Three of those children are sheets with
 * bindings of their own. The cycle summary sheet goes through its binding's bind, while the
 * insight and recap roots are looked up as ConstraintLayouts and wrapped by constructor. The
 * private constructor stores each view once and then copies six of them into alias fields, so each
 * alias and its original name hold the same object.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.chart.ChartView;

/**
 * View binding for the cycle chart screen (GlowChartFragment): the cycle picker, the chart with its banners and
 * overlays, the floating buttons and the three bottom sheets (cycle summary, insight, day recap). The names its
 * observers use for the same views (cycleSummarySheet, insightSheet, showCycleSummaryButton, showInsightButton,
 * buttonToday, layoutPeriodTrackAlert) are kept as second fields on those views.
 */
public final class FragmentGlowChartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ComposeView hosts Compose content inside this view tree.
   */
  @NonNull
  public final ComposeView cyclePicker;

  @NonNull
  public final LinearLayout addPeriodAlert;

  @NonNull
  public final TextView addPeriodDismissButton;

  @NonNull
  public final TextView addPeriodButton;

  @NonNull
  public final LinearLayout unlockBanner;

  @NonNull
  public final LinearLayout goPremiumTextContainer;

  @NonNull
  public final TextView goPremiumButton;

  @NonNull
  public final TextView sampleLabel;

  @NonNull
  public final ChartView chart;

  @NonNull
  public final TextView noLogsText;

  @NonNull
  public final FrameLayout demoDataOverlay;

  /**
   * Typed only as View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View anchoredView;

  @NonNull
  public final LinearLayout cycleSummaryHeader;

  @NonNull
  public final TextView backToTodayButton;

  @NonNull
  public final TextView cycleSummaryButton;

  @NonNull
  public final TextView insightButton;

  /**
   * Obtained through BottomGlowChartCycleSummaryBinding.bind on the sheet's root view.
   */
  @NonNull
  public final BottomGlowChartCycleSummaryBinding bottomSheetCycleSummary;

  /**
   * Built by passing the sheet's ConstraintLayout root straight to the BottomInsightBinding
   * constructor.
   */
  @NonNull
  public final BottomInsightBinding bottomInsight;

  /**
   * Built the same way as bottomInsight, from its ConstraintLayout root.
   */
  @NonNull
  public final BottomGlowChartRecapBinding bottomRecap;

  @NonNull
  public final TextView goLogButton;

  /** The cycle summary sheet, as bottomSheetCycleSummary. */
  @NonNull
  public final BottomGlowChartCycleSummaryBinding cycleSummarySheet;

  /** The insight sheet, as bottomInsight. */
  @NonNull
  public final BottomInsightBinding insightSheet;

  /** The button that brings the cycle summary back, as cycleSummaryButton. */
  @NonNull
  public final TextView showCycleSummaryButton;

  /** The button that brings the insight sheet back, as insightButton. */
  @NonNull
  public final TextView showInsightButton;

  /** The back-to-today button, as backToTodayButton. */
  @NonNull
  public final TextView buttonToday;

  /** The add-period alert, as addPeriodAlert. */
  @NonNull
  public final LinearLayout layoutPeriodTrackAlert;

  /**
   * Private, and fed positionally from bind. Several neighbouring parameters share the TextView
   * type (backToTodayButton, cycleSummaryButton, insightButton), so reordering them compiles but
   * binds the wrong views.
   */
  private FragmentGlowChartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView cyclePicker,
      @NonNull LinearLayout addPeriodAlert,
      @NonNull TextView addPeriodDismissButton,
      @NonNull TextView addPeriodButton,
      @NonNull LinearLayout unlockBanner,
      @NonNull LinearLayout goPremiumTextContainer,
      @NonNull TextView goPremiumButton,
      @NonNull TextView sampleLabel,
      @NonNull ChartView chart,
      @NonNull TextView noLogsText,
      @NonNull FrameLayout demoDataOverlay,
      @NonNull View anchoredView,
      @NonNull LinearLayout cycleSummaryHeader,
      @NonNull TextView backToTodayButton,
      @NonNull TextView cycleSummaryButton,
      @NonNull TextView insightButton,
      @NonNull BottomGlowChartCycleSummaryBinding bottomSheetCycleSummary,
      @NonNull BottomInsightBinding bottomInsight,
      @NonNull BottomGlowChartRecapBinding bottomRecap,
      @NonNull TextView goLogButton) {
    this.rootView = rootView;
    this.cyclePicker = cyclePicker;
    this.addPeriodAlert = addPeriodAlert;
    this.addPeriodDismissButton = addPeriodDismissButton;
    this.addPeriodButton = addPeriodButton;
    this.unlockBanner = unlockBanner;
    this.goPremiumTextContainer = goPremiumTextContainer;
    this.goPremiumButton = goPremiumButton;
    this.sampleLabel = sampleLabel;
    this.chart = chart;
    this.noLogsText = noLogsText;
    this.demoDataOverlay = demoDataOverlay;
    this.anchoredView = anchoredView;
    this.cycleSummaryHeader = cycleSummaryHeader;
    this.backToTodayButton = backToTodayButton;
    this.cycleSummaryButton = cycleSummaryButton;
    this.insightButton = insightButton;
    this.bottomSheetCycleSummary = bottomSheetCycleSummary;
    this.bottomInsight = bottomInsight;
    this.bottomRecap = bottomRecap;
    this.goLogButton = goLogButton;
    // The six aliases receive the same references as the fields above. Because every field is
    // final, a pair cannot drift apart, and a listener set through showInsightButton acts on the
    // very view insightButton holds.
    this.cycleSummarySheet = bottomSheetCycleSummary;
    this.insightSheet = bottomInsight;
    this.showCycleSummaryButton = cycleSummaryButton;
    this.showInsightButton = insightButton;
    this.buttonToday = backToTodayButton;
    this.layoutPeriodTrackAlert = addPeriodAlert;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlowChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlowChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays detached. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_glow_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in turn; the first one missing stops the search and is reported
   * by its resource name.
   */
  @NonNull
  public static FragmentGlowChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cyclePicker;
      // As with every typed lookup here, a view with the right id but the wrong class throws
      // ClassCastException at the assignment rather than taking the missing-id path.
      ComposeView cyclePicker = ViewBindings.findChildViewById(rootView, id);
      if (cyclePicker == null) {
        break missingId;
      }
      id = R.id.addPeriodAlert;
      LinearLayout addPeriodAlert = ViewBindings.findChildViewById(rootView, id);
      if (addPeriodAlert == null) {
        break missingId;
      }
      id = R.id.addPeriodDismissButton;
      TextView addPeriodDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (addPeriodDismissButton == null) {
        break missingId;
      }
      id = R.id.addPeriodButton;
      TextView addPeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (addPeriodButton == null) {
        break missingId;
      }
      id = R.id.unlockBanner;
      LinearLayout unlockBanner = ViewBindings.findChildViewById(rootView, id);
      if (unlockBanner == null) {
        break missingId;
      }
      id = R.id.goPremiumTextContainer;
      LinearLayout goPremiumTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumTextContainer == null) {
        break missingId;
      }
      id = R.id.goPremiumButton;
      TextView goPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumButton == null) {
        break missingId;
      }
      id = R.id.sampleLabel;
      TextView sampleLabel = ViewBindings.findChildViewById(rootView, id);
      if (sampleLabel == null) {
        break missingId;
      }
      id = R.id.chart;
      ChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }
      id = R.id.noLogsText;
      TextView noLogsText = ViewBindings.findChildViewById(rootView, id);
      if (noLogsText == null) {
        break missingId;
      }
      id = R.id.demoDataOverlay;
      FrameLayout demoDataOverlay = ViewBindings.findChildViewById(rootView, id);
      if (demoDataOverlay == null) {
        break missingId;
      }
      id = R.id.anchoredView;
      View anchoredView = ViewBindings.findChildViewById(rootView, id);
      if (anchoredView == null) {
        break missingId;
      }
      id = R.id.cycleSummaryHeader;
      LinearLayout cycleSummaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (cycleSummaryHeader == null) {
        break missingId;
      }
      id = R.id.backToTodayButton;
      TextView backToTodayButton = ViewBindings.findChildViewById(rootView, id);
      if (backToTodayButton == null) {
        break missingId;
      }
      id = R.id.cycleSummaryButton;
      TextView cycleSummaryButton = ViewBindings.findChildViewById(rootView, id);
      if (cycleSummaryButton == null) {
        break missingId;
      }
      id = R.id.insightButton;
      TextView insightButton = ViewBindings.findChildViewById(rootView, id);
      if (insightButton == null) {
        break missingId;
      }
      id = R.id.bottomSheetCycleSummary;
      // The summary sheet is found as a plain View, and its binding's bind takes it as the root.
      // Whatever that call does runs before the insight, recap and goLogButton lookups.
      View bottomSheetCycleSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCycleSummaryView == null) {
        break missingId;
      }
      BottomGlowChartCycleSummaryBinding bottomSheetCycleSummary = BottomGlowChartCycleSummaryBinding.bind(bottomSheetCycleSummaryView);
      id = R.id.bottomInsight;
      // Typed as ConstraintLayout. A view with this id of any other class throws
      // ClassCastException here instead of producing the missing-id message.
      ConstraintLayout bottomInsightView = ViewBindings.findChildViewById(rootView, id);
      if (bottomInsightView == null) {
        break missingId;
      }
      // Wrapped by passing the found root to a constructor, not through a static bind as for the
      // summary sheet.
      BottomInsightBinding bottomInsight = new BottomInsightBinding(bottomInsightView);
      id = R.id.bottomRecap;
      ConstraintLayout bottomRecapView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecapView == null) {
        break missingId;
      }
      // The recap sheet follows the insight sheet's pattern: lookup as ConstraintLayout, then
      // construction.
      BottomGlowChartRecapBinding bottomRecap = new BottomGlowChartRecapBinding(bottomRecapView);
      id = R.id.goLogButton;
      TextView goLogButton = ViewBindings.findChildViewById(rootView, id);
      if (goLogButton == null) {
        break missingId;
      }
      // Arguments follow the constructor's order exactly. The root cast requires a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new FragmentGlowChartBinding((CoordinatorLayout) rootView, cyclePicker, addPeriodAlert, addPeriodDismissButton, addPeriodButton, unlockBanner, goPremiumTextContainer, goPremiumButton, sampleLabel, chart, noLogsText, demoDataOverlay, anchoredView, cycleSummaryHeader, backToTodayButton, cycleSummaryButton, insightButton, bottomSheetCycleSummary, bottomInsight, bottomRecap, goLogButton);
    }
    // Reached only by a break, with id set to the failing lookup. For example, if only goLogButton
    // is missing, all nineteen earlier lookups and all three sheet wrappings have already run
    // before R.id.goLogButton's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
