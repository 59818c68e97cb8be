package com.weldetra.android.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.freeway.premium.FloatingPremiumButtonWithDiscount;
import com.weldetra.android.ui.home.recap.ForecastAdsCard;
import com.weldetra.android.ui.home.recap.RadarView;
import com.weldetra.android.ui.home.recap.chart.LineChartView;
import com.weldetra.android.ui.widget.TrackingScrollView;

/**
 * Holds direct references to every view of the forecast fragment layout, so callers skip repeated
 * lookups. Each field is set once in the constructor and never reassigned.
 */
public final class FragmentForecastBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewStub emptyStateStub;

  @NonNull
  public final HomeBigCircleBinding bigCircle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ViewStub adsStub;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ViewStub chanceStub;

  @NonNull
  public final ForecastAdsCard adsCard;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final FloatingPremiumButtonWithDiscount premiumButton;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final ViewStub chartStub;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RadarView radarView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ForecastTodayTopsCardBinding topsCardBinding;

  @NonNull
  public final TrackingScrollView scrollView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CardView secondCardView;

  @NonNull
  public final LinearLayout lastLayout;

  @NonNull
  public final TextView lastText;

  /**
   * Takes every view already resolved, in field order; no lookup or null check happens here, so
   * callers must pass the real views of one inflated layout.
   */
  public FragmentForecastBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ViewStub emptyStateStub, @NonNull HomeBigCircleBinding bigCircle,
      @NonNull TextView titleText, @NonNull Space spaceView, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout containerLayout, @NonNull ViewStub adsStub, @NonNull CardView cardView,
      @NonNull LinearLayout leftColumn, @NonNull LinearLayout rightColumn,
      @NonNull TextView bottomText, @NonNull ViewStub chanceStub, @NonNull ForecastAdsCard adsCard,
      @NonNull TextView summaryText, @NonNull FloatingPremiumButtonWithDiscount premiumButton,
      @NonNull TextView detailText, @NonNull LineChartView lineChart,
      @NonNull ViewStub chartStub, @NonNull TextView captionText,
      @NonNull RelativeLayout headerLayout, @NonNull TextView valueText,
      @NonNull TextView labelText, @NonNull LinearLayout footerLayout,
      @NonNull TextView hintText, @NonNull RadarView radarView, @NonNull ImageView iconImage,
      @NonNull ForecastTodayTopsCardBinding topsCardBinding,
      @NonNull TrackingScrollView scrollView, @NonNull Button actionButton,
      @NonNull CardView secondCardView, @NonNull LinearLayout lastLayout,
      @NonNull TextView lastText) {
    this.rootLayout = rootLayout;
    this.emptyStateStub = emptyStateStub;
    this.bigCircle = bigCircle;
    this.titleText = titleText;
    this.spaceView = spaceView;
    this.frameLayout = frameLayout;
    this.containerLayout = containerLayout;
    this.adsStub = adsStub;
    this.cardView = cardView;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.bottomText = bottomText;
    this.chanceStub = chanceStub;
    this.adsCard = adsCard;
    this.summaryText = summaryText;
    this.premiumButton = premiumButton;
    this.detailText = detailText;
    this.lineChart = lineChart;
    this.chartStub = chartStub;
    this.captionText = captionText;
    this.headerLayout = headerLayout;
    this.valueText = valueText;
    this.labelText = labelText;
    this.footerLayout = footerLayout;
    this.hintText = hintText;
    this.radarView = radarView;
    this.iconImage = iconImage;
    this.topsCardBinding = topsCardBinding;
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.secondCardView = secondCardView;
    this.lastLayout = lastLayout;
    this.lastText = lastText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
