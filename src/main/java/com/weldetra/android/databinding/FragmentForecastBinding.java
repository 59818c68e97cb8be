/*
 * Gives typed references to the views of the forecast screen, so callers use fields instead of
 * repeating id lookups. A caller either calls inflate, which builds the fragment_forecast tree and
 * passes it to bind, or calls bind on a tree it already inflated. bind checks each required id in
 * a fixed order and builds the object only after every view has been found, including the two
 * nested layouts bound through HomeBigCircleBinding and ForecastTodayTopsCardBinding. All fields
 * are final and set once in the constructor, so one instance always describes the single view tree
 * it was built from.
 */
package com.weldetra.android.databinding;

import com.weldetra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

public final class FragmentForecastBinding implements ViewBinding {
  /**
   * The top of the inflated tree and the value getRoot returns. bind gets it by casting the view
   * it is given, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * This is a ViewStub placeholder, like the other ViewStub fields here. Under the platform's
   * ViewStub rules, a stub removes itself from its parent when it inflates, so this field keeps
   * pointing at the detached stub and not at the view that replaced it.
   */
  @NonNull
  public final ViewStub emptyStateStub;

  /**
   * This holds the binding of an included sub-layout, not a plain view. Its getRoot is the view
   * found under R.id.bigCircle, and its own fields reach the views inside the circle.
   */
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

  /**
   * This is a nested binding built by ForecastTodayTopsCardBinding.bind from the view with id
   * R.id.topsCardBinding. Use its fields to reach views inside that card.
   */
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

  @NonNull
  public final TextView scrollHint;

  @NonNull
  public final ViewStub dorreNexStub;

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
      @NonNull TextView lastText, @NonNull TextView scrollHint,
      @NonNull ViewStub dorreNexStub) {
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
    this.scrollHint = scrollHint;
    this.dorreNexStub = dorreNexStub;
  }

  /**
   * Returns the RelativeLayout that bind received, which is the tree every other field lives in.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the layout's root layout_* attributes are not turned into layout
   * params and the root is left unattached.
   */
  @NonNull
  public static FragmentForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent is used only to build the root's layout
    // params. LayoutInflater returns the parent instead of the new view when it attaches, so
    // attaching by hand below keeps root pointing at the layout's own top view, which bind needs.
    View root = inflater.inflate(R.layout.fragment_forecast, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view below an already inflated fragment_forecast root and wraps them. It
   * throws if any view is missing. It throws ClassCastException if rootView is not a
   * RelativeLayout or if a found view does not match the type of its variable.
   */
  @NonNull
  public static FragmentForecastBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup just failed, and the code after the block can name it.
    int id;
    // A break out of missingId skips the return and falls through to the exception. The block
    // can't finish normally because it ends in a return.
    missingId: {
      id = R.id.emptyStateStub;
      ViewStub emptyStateStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateStub == null) {
        break missingId;
      }

      id = R.id.bigCircle;
      View bigCircle = ViewBindings.findChildViewById(rootView, id);
      if (bigCircle == null) {
        break missingId;
      }
      // The included layout is first found as a plain View and then bound by
      // HomeBigCircleBinding.bind. That call checks its own ids and throws with its own missing id
      // before any lookup below runs.
      HomeBigCircleBinding binding_bigCircle = HomeBigCircleBinding.bind(bigCircle);

      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, if both titleText and adsStub are absent, id equals R.id.titleText
      // at the break and the message names that entry.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.spaceView;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.adsStub;
      ViewStub adsStub = ViewBindings.findChildViewById(rootView, id);
      if (adsStub == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.leftColumn;
      LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.rightColumn;
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.chanceStub;
      ViewStub chanceStub = ViewBindings.findChildViewById(rootView, id);
      if (chanceStub == null) {
        break missingId;
      }

      id = R.id.adsCard;
      ForecastAdsCard adsCard = ViewBindings.findChildViewById(rootView, id);
      if (adsCard == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.premiumButton;
      FloatingPremiumButtonWithDiscount premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.chartStub;
      ViewStub chartStub = ViewBindings.findChildViewById(rootView, id);
      if (chartStub == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.radarView;
      RadarView radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.topsCardBinding;
      View topsCardBinding = ViewBindings.findChildViewById(rootView, id);
      if (topsCardBinding == null) {
        break missingId;
      }
      // As with bigCircle, the nested binding runs its own checks here, so a view missing inside
      // the tops card is reported before scrollView and the later ids are looked up.
      ForecastTodayTopsCardBinding binding_topsCardBinding = ForecastTodayTopsCardBinding.bind(topsCardBinding);

      id = R.id.scrollView;
      TrackingScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.secondCardView;
      CardView secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }

      id = R.id.lastLayout;
      LinearLayout lastLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastLayout == null) {
        break missingId;
      }

      id = R.id.lastText;
      TextView lastText = ViewBindings.findChildViewById(rootView, id);
      if (lastText == null) {
        break missingId;
      }

      id = R.id.scrollHint;
      TextView scrollHint = ViewBindings.findChildViewById(rootView, id);
      if (scrollHint == null) {
        break missingId;
      }

      id = R.id.dorreNexStub;
      ViewStub dorreNexStub = ViewBindings.findChildViewById(rootView, id);
      if (dorreNexStub == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded. The arguments must follow the
      // constructor's parameter order: many parameters share a type, so swapping two of them would
      // still compile and silently mix up fields.
      return new FragmentForecastBinding((RelativeLayout) rootView, emptyStateStub, binding_bigCircle, titleText, spaceView, frameLayout, containerLayout, adsStub, cardView, leftColumn, rightColumn, bottomText, chanceStub, adsCard, summaryText, premiumButton, detailText, lineChart, chartStub, captionText, headerLayout, valueText, labelText, footerLayout, hintText, radarView, iconImage, binding_topsCardBinding, scrollView, actionButton, secondCardView, lastLayout, lastText, scrollHint, dorreNexStub);
    }
    // getResourceName turns the numeric id back into its full resource name for the message. It
    // throws Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
