/*
 * Binds the layout holding the cycle analysis and cycle chart entry cards, each with its badge.
 * bind resolves the four children by id and returns a binding holding them, or throws with the
 * first missing id's resource name. inflate is a thin wrapper that creates the tree and hands its
 * root to bind.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of the analysis tab's two entry cards, cycle analysis and cycle chart, each with its new-content badge.
 */
public final class HomeCardCycleAnalysisAndCycleChartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, like the other three children, so any view type with this id satisfies
   * the lookup and no cast of the child can fail.
   */
  @NonNull
  public final View cycleAnalysisCard;

  @NonNull
  public final View cycleChartCard;

  @NonNull
  public final View cycleAnalysisBadge;

  @NonNull
  public final View cycleChartBadge;

  /**
   * Public constructor; it stores whatever is passed and checks nothing, because the annotations
   * are not enforced at run time.
   */
  public HomeCardCycleAnalysisAndCycleChartBinding(@NonNull LinearLayout rootView, @NonNull View cycleAnalysisCard, @NonNull View cycleChartCard, @NonNull View cycleAnalysisBadge, @NonNull View cycleChartBadge) {
    this.rootView = rootView;
    this.cycleAnalysisCard = cycleAnalysisCard;
    this.cycleChartCard = cycleChartCard;
    this.cycleAnalysisBadge = cycleAnalysisBadge;
    this.cycleChartBadge = cycleChartBadge;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardCycleAnalysisAndCycleChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardCycleAnalysisAndCycleChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params; adding happens below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.home_card_cycle_analysis_and_cycle_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardCycleAnalysisAndCycleChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both cards are checked before either badge. If cycleChartCard and cycleChartBadge are both
      // missing, the message names cycleChartCard.
      id = R.id.cycleAnalysisCard;
      View cycleAnalysisCard = ViewBindings.findChildViewById(rootView, id);
      if (cycleAnalysisCard == null) {
        break missingId;
      }

      id = R.id.cycleChartCard;
      View cycleChartCard = ViewBindings.findChildViewById(rootView, id);
      if (cycleChartCard == null) {
        break missingId;
      }

      id = R.id.cycleAnalysisBadge;
      View cycleAnalysisBadge = ViewBindings.findChildViewById(rootView, id);
      if (cycleAnalysisBadge == null) {
        break missingId;
      }

      // This is the last check; passing it means all four children were found.
      id = R.id.cycleChartBadge;
      View cycleChartBadge = ViewBindings.findChildViewById(rootView, id);
      if (cycleChartBadge == null) {
        break missingId;
      }

      // The only cast is of the root, to LinearLayout, which throws ClassCastException if the
      // inflated root has another type.
      return new HomeCardCycleAnalysisAndCycleChartBinding((LinearLayout) rootView, cycleAnalysisCard, cycleChartCard, cycleAnalysisBadge, cycleChartBadge);
    }
    // id holds the last lookup's id; for example, a missing cycleAnalysisBadge produces a message
    // ending in id/cycleAnalysisBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
