/*
 * Binds card_symptoms_or_mood: a LinearLayout root holding a selector, an unread-count label and
 * four included cards, each wrapped in its own binding class. bind looks the views up in field
 * order and, for each include, passes the found view to that class's bind. The first id not found
 * stops the chain and is reported in the thrown exception; inflate only builds the tree and defers
 * to bind.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.widget.HorizontalSelector;

/**
 * View binding of card_symptoms_or_mood: the symptoms card or the moods card of the insight page.
 */
public final class CardSymptomsOrMoodBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Binding of the included health-tip layout, built from the view found under R.id.healthTip
   * rather than from this root.
   */
  public final CardHealthTipBinding healthTip;

  public final HorizontalSelector itemSelector;

  public final CardPatternChartBinding patternChart;

  public final CardSymptomBarChartBinding symptomBarChartCard;

  public final CardTrendChartBinding trendChartCard;

  public final TextView unreadCount;

  public CardSymptomsOrMoodBinding(LinearLayout rootView,
      CardHealthTipBinding healthTip,
      HorizontalSelector itemSelector,
      CardPatternChartBinding patternChart,
      CardSymptomBarChartBinding symptomBarChartCard,
      CardTrendChartBinding trendChartCard,
      TextView unreadCount) {
    this.rootView = rootView;
    this.healthTip = healthTip;
    this.itemSelector = itemSelector;
    this.patternChart = patternChart;
    this.symptomBarChartCard = symptomBarChartCard;
    this.trendChartCard = trendChartCard;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSymptomsOrMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSymptomsOrMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching is done by addView below, so a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.card_symptoms_or_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSymptomsOrMoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.healthTip;
      View healthTip = ViewBindings.findChildViewById(rootView, id);
      if (healthTip == null) {
        break missingId;
      }
      CardHealthTipBinding binding_healthTip = CardHealthTipBinding.bind(healthTip);

      id = R.id.itemSelector;
      HorizontalSelector itemSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemSelector == null) {
        break missingId;
      }

      id = R.id.patternChart;
      View patternChart = ViewBindings.findChildViewById(rootView, id);
      if (patternChart == null) {
        break missingId;
      }
      CardPatternChartBinding binding_patternChart = CardPatternChartBinding.bind(patternChart);

      id = R.id.symptomBarChartCard;
      View symptomBarChartCard = ViewBindings.findChildViewById(rootView, id);
      if (symptomBarChartCard == null) {
        break missingId;
      }
      // CardSymptomBarChartBinding.bind throws on its own if the include lacks
      // symptomBarChartLock, and it casts the include root to FrameLayout, so that root must be
      // one.
      CardSymptomBarChartBinding binding_symptomBarChartCard = CardSymptomBarChartBinding.bind(symptomBarChartCard);

      id = R.id.trendChartCard;
      View trendChartCard = ViewBindings.findChildViewById(rootView, id);
      if (trendChartCard == null) {
        break missingId;
      }
      // Likewise CardTrendChartBinding.bind requires all nine of its own views inside this include
      // before this method continues.
      CardTrendChartBinding binding_trendChartCard = CardTrendChartBinding.bind(trendChartCard);

      id = R.id.unreadCount;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding any other root throws
      // ClassCastException after all lookups have passed.
      return new CardSymptomsOrMoodBinding((LinearLayout) rootView, binding_healthTip,
          itemSelector,
          binding_patternChart,
          binding_symptomBarChartCard,
          binding_trendChartCard,
          unreadCount);
    }
    // Only reached by a break, so id holds the first missing view in lookup order; for example,
    // with itemSelector absent, id is R.id.itemSelector and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
