/*
 * Inflates or wraps the card_cm layout and exposes its views, three of them included layouts
 * wrapped in CardCmCircleBinding, CardCmLoggedBinding and CardHealthTipBinding. bind walks ten
 * child ids in field order. It binds each include as soon as its root is found, then builds the
 * object through the public constructor. A lookup that fails at this level, or inside
 * CardCmCircleBinding.bind, ends the whole call with a NullPointerException.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.insightv2.chart.HistoryCycleView;
import com.weldetra.android.ui.widget.compose.EmptyHint;

/**
 * View binding of card_cm: the CM card of the insight page.
 */
public final class CardCmBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Built by CardCmCircleBinding.bind from the view with id cmCircleCard. That view must be a
   * FrameLayout holding all fourteen children that bind requires.
   */
  public final CardCmCircleBinding cmCircleCard;

  public final CardCmLoggedBinding cmLoggedCard;

  public final EmptyHint emptyHint;

  public final CardHealthTipBinding healthTip;

  /**
   * Two HistoryCycleView instances under different ids, and bind requires both.
   */
  public final HistoryCycleView historyCycleView;

  public final HistoryCycleView historyCycleViewFixed;

  public final HorizontalScrollView historyScrollView;

  public final View historyScrollViewOverlay;

  public final EmptyHint sampleHint;

  public final TextView sampleOverlayCMHistory;

  /**
   * Public, and it stores its arguments without the checks bind performs.
   */
  public CardCmBinding(LinearLayout rootView,
      CardCmCircleBinding cmCircleCard,
      CardCmLoggedBinding cmLoggedCard,
      EmptyHint emptyHint,
      CardHealthTipBinding healthTip,
      HistoryCycleView historyCycleView,
      HistoryCycleView historyCycleViewFixed,
      HorizontalScrollView historyScrollView,
      View historyScrollViewOverlay,
      EmptyHint sampleHint,
      TextView sampleOverlayCMHistory) {
    this.rootView = rootView;
    this.cmCircleCard = cmCircleCard;
    this.cmLoggedCard = cmLoggedCard;
    this.emptyHint = emptyHint;
    this.healthTip = healthTip;
    this.historyCycleView = historyCycleView;
    this.historyCycleViewFixed = historyCycleViewFixed;
    this.historyScrollView = historyScrollView;
    this.historyScrollViewOverlay = historyScrollViewOverlay;
    this.sampleHint = sampleHint;
    this.sampleOverlayCMHistory = sampleOverlayCMHistory;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added to it below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_cm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCmBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message after the block names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.cmCircleCard;
      View cmCircleCard = ViewBindings.findChildViewById(rootView, id);
      if (cmCircleCard == null) {
        break missingId;
      }
      // If the circle card lacks one of its own children, the exception comes from
      // CardCmCircleBinding.bind and names that inner id, for example percentage, not
      // cmCircleCard.
      CardCmCircleBinding binding_cmCircleCard = CardCmCircleBinding.bind(cmCircleCard);

      id = R.id.cmLoggedCard;
      View cmLoggedCard = ViewBindings.findChildViewById(rootView, id);
      if (cmLoggedCard == null) {
        break missingId;
      }
      // Bound right after its root is found, before the remaining lookups at this level run.
      CardCmLoggedBinding binding_cmLoggedCard = CardCmLoggedBinding.bind(cmLoggedCard);

      id = R.id.emptyHint;
      EmptyHint emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.healthTip;
      View healthTip = ViewBindings.findChildViewById(rootView, id);
      if (healthTip == null) {
        break missingId;
      }
      CardHealthTipBinding binding_healthTip = CardHealthTipBinding.bind(healthTip);

      id = R.id.historyCycleView;
      HistoryCycleView historyCycleView = ViewBindings.findChildViewById(rootView, id);
      if (historyCycleView == null) {
        break missingId;
      }

      id = R.id.historyCycleViewFixed;
      HistoryCycleView historyCycleViewFixed = ViewBindings.findChildViewById(rootView, id);
      if (historyCycleViewFixed == null) {
        break missingId;
      }

      id = R.id.historyScrollView;
      HorizontalScrollView historyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (historyScrollView == null) {
        break missingId;
      }

      id = R.id.historyScrollViewOverlay;
      View historyScrollViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (historyScrollViewOverlay == null) {
        break missingId;
      }

      id = R.id.sampleHint;
      EmptyHint sampleHint = ViewBindings.findChildViewById(rootView, id);
      if (sampleHint == null) {
        break missingId;
      }

      id = R.id.sampleOverlayCMHistory;
      TextView sampleOverlayCMHistory = ViewBindings.findChildViewById(rootView, id);
      if (sampleOverlayCMHistory == null) {
        break missingId;
      }

      // Reached after all ten lookups and the nested binds succeed. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new CardCmBinding((LinearLayout) rootView, binding_cmCircleCard,
          binding_cmLoggedCard,
          emptyHint,
          binding_healthTip,
          historyCycleView,
          historyCycleViewFixed,
          historyScrollView,
          historyScrollViewOverlay,
          sampleHint,
          sampleOverlayCMHistory);
    }
    // For a layout missing only sampleOverlayCMHistory, every earlier lookup succeeds, and the
    // message ends in id/sampleOverlayCMHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
