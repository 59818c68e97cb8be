/*
 * Binds card_trend_chart, a FrameLayout root holding a TrendChart, its lock mask, a table with
 * view-more controls and several text views. bind resolves all nine children by id in field order,
 * stops at the first one absent and throws with its resource name, so a binding only exists with
 * every field set. The two inflate overloads only create the tree and then delegate to bind;
 * CardSymptomsOrMoodBinding calls bind directly on its included trend card.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.insightv2.chart.TrendChart;
import com.weldetra.android.ui.widget.compose.UnlockOffBtnMask;

/**
 * View binding of card_trend_chart: the share of others who log a symptom or mood on each cycle day, and the user's days.
 */
public final class CardTrendChartBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it and bind casts the given root to this type.
   */
  public final FrameLayout rootView;

  public final TextView leakTrendData;

  public final TextView sampleOverlayTrendChart;

  public final TextView sampleOverlayTrendTable;

  public final TrendChart trendChart;

  public final UnlockOffBtnMask trendChartLock;

  public final TextView trendChartSubName;

  public final LinearLayout trendTable;

  public final LinearLayout viewMoreButton;

  public final TextView viewMoreToggle;

  public CardTrendChartBinding(FrameLayout rootView,
      TextView leakTrendData,
      TextView sampleOverlayTrendChart,
      TextView sampleOverlayTrendTable,
      TrendChart trendChart,
      UnlockOffBtnMask trendChartLock,
      TextView trendChartSubName,
      LinearLayout trendTable,
      LinearLayout viewMoreButton,
      TextView viewMoreToggle) {
    this.rootView = rootView;
    this.leakTrendData = leakTrendData;
    this.sampleOverlayTrendChart = sampleOverlayTrendChart;
    this.sampleOverlayTrendTable = sampleOverlayTrendTable;
    this.trendChart = trendChart;
    this.trendChartLock = trendChartLock;
    this.trendChartSubName = trendChartSubName;
    this.trendTable = trendTable;
    this.viewMoreButton = viewMoreButton;
    this.viewMoreToggle = viewMoreToggle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTrendChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTrendChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent makes this method call addView itself,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_trend_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTrendChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup so that a failed lookup leaves id pointing at the view
      // that was not found.
      id = R.id.leakTrendData;
      TextView leakTrendData = ViewBindings.findChildViewById(rootView, id);
      if (leakTrendData == null) {
        break missingId;
      }

      id = R.id.sampleOverlayTrendChart;
      TextView sampleOverlayTrendChart = ViewBindings.findChildViewById(rootView, id);
      if (sampleOverlayTrendChart == null) {
        break missingId;
      }

      id = R.id.sampleOverlayTrendTable;
      TextView sampleOverlayTrendTable = ViewBindings.findChildViewById(rootView, id);
      if (sampleOverlayTrendTable == null) {
        break missingId;
      }

      id = R.id.trendChart;
      // The found view is assigned to a TrendChart local, so an id held by a view of another type
      // fails with ClassCastException, not the missing-id error.
      TrendChart trendChart = ViewBindings.findChildViewById(rootView, id);
      if (trendChart == null) {
        break missingId;
      }

      id = R.id.trendChartLock;
      UnlockOffBtnMask trendChartLock = ViewBindings.findChildViewById(rootView, id);
      if (trendChartLock == null) {
        break missingId;
      }

      id = R.id.trendChartSubName;
      TextView trendChartSubName = ViewBindings.findChildViewById(rootView, id);
      if (trendChartSubName == null) {
        break missingId;
      }

      id = R.id.trendTable;
      LinearLayout trendTable = ViewBindings.findChildViewById(rootView, id);
      if (trendTable == null) {
        break missingId;
      }

      id = R.id.viewMoreButton;
      LinearLayout viewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreButton == null) {
        break missingId;
      }

      id = R.id.viewMoreToggle;
      TextView viewMoreToggle = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreToggle == null) {
        break missingId;
      }

      // Fields are passed in the same order as the lookups; the FrameLayout cast throws
      // ClassCastException for any other root type.
      return new CardTrendChartBinding((FrameLayout) rootView, leakTrendData,
          sampleOverlayTrendChart,
          sampleOverlayTrendTable,
          trendChart,
          trendChartLock,
          trendChartSubName,
          trendTable,
          viewMoreButton,
          viewMoreToggle);
    }
    // For example, if trendChartLock is missing, the break leaves id as R.id.trendChartLock, and
    // the later lookups, trendChartSubName through viewMoreToggle, are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
