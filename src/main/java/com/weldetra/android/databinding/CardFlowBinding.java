/*
 * Binds the card_flow layout, a LinearLayout root holding a cycle history chart in a horizontal
 * scroller, hint views and three included sub-cards, to typed fields. inflate creates the tree and
 * passes it to bind. bind looks up the nine children in order, and for each include it runs that
 * include's own bind on the found view, so the sub-cards are resolved in the same pass. The result
 * is returned only if every lookup and every nested bind succeeds; otherwise a
 * NullPointerException names the first missing id.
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
 * View binding of card_flow: the flow card of the insight page.
 */
public final class CardFlowBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Nested binding built by CardFlowCycleBuddiesBinding.bind, which casts its root to FrameLayout,
   * so the view with id cycleBuddiesCard must be a FrameLayout.
   */
  public final CardFlowCycleBuddiesBinding cycleBuddiesCard;

  public final EmptyHint emptyHint;

  public final CardHealthTipBinding healthTip;

  /**
   * Two separate HistoryCycleView instances, a scrolling one and a fixed one, found by different
   * ids; code updating the history must set both.
   */
  public final HistoryCycleView historyCycleView;

  public final HistoryCycleView historyCycleViewFixed;

  public final HorizontalScrollView historyScrollView;

  /**
   * Nested binding from CardFlowLast6CyclesBinding.bind, which casts its root to LinearLayout and
   * requires eight children of its own.
   */
  public final CardFlowLast6CyclesBinding last6CyclesCard;

  /**
   * Same EmptyHint type as emptyHint but a different view, found by the sampleHint id.
   */
  public final EmptyHint sampleHint;

  public final TextView sampleOverlayFlowHistory;

  /**
   * Stores the views and nested bindings unchecked; bind is what makes sure each one was found.
   */
  public CardFlowBinding(LinearLayout rootView,
      CardFlowCycleBuddiesBinding cycleBuddiesCard,
      EmptyHint emptyHint,
      CardHealthTipBinding healthTip,
      HistoryCycleView historyCycleView,
      HistoryCycleView historyCycleViewFixed,
      HorizontalScrollView historyScrollView,
      CardFlowLast6CyclesBinding last6CyclesCard,
      EmptyHint sampleHint,
      TextView sampleOverlayFlowHistory) {
    this.rootView = rootView;
    this.cycleBuddiesCard = cycleBuddiesCard;
    this.emptyHint = emptyHint;
    this.healthTip = healthTip;
    this.historyCycleView = historyCycleView;
    this.historyCycleViewFixed = historyCycleViewFixed;
    this.historyScrollView = historyScrollView;
    this.last6CyclesCard = last6CyclesCard;
    this.sampleHint = sampleHint;
    this.sampleOverlayFlowHistory = sampleOverlayFlowHistory;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent must be non-null if attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.card_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFlowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the first missing child; lookups after it,
    // including nested binds, are skipped.
    missingId: {
      id = R.id.cycleBuddiesCard;
      View cycleBuddiesCard = ViewBindings.findChildViewById(rootView, id);
      if (cycleBuddiesCard == null) {
        break missingId;
      }
      // The nested bind runs right after the include is found; if its flowBarChart is missing, the
      // error names flowBarChart and emptyHint is never searched.
      CardFlowCycleBuddiesBinding binding_cycleBuddiesCard = CardFlowCycleBuddiesBinding.bind(cycleBuddiesCard);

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
      // healthTip is wrapped the same way, so failures inside that include appear before the
      // history views are looked up.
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

      id = R.id.last6CyclesCard;
      View last6CyclesCard = ViewBindings.findChildViewById(rootView, id);
      if (last6CyclesCard == null) {
        break missingId;
      }
      // A missing child inside this include, such as noPatternHint, is reported from here before
      // sampleHint is searched.
      CardFlowLast6CyclesBinding binding_last6CyclesCard = CardFlowLast6CyclesBinding.bind(last6CyclesCard);

      id = R.id.sampleHint;
      EmptyHint sampleHint = ViewBindings.findChildViewById(rootView, id);
      if (sampleHint == null) {
        break missingId;
      }

      id = R.id.sampleOverlayFlowHistory;
      TextView sampleOverlayFlowHistory = ViewBindings.findChildViewById(rootView, id);
      if (sampleOverlayFlowHistory == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; another root type throws a ClassCastException after
      // all lookups succeed.
      return new CardFlowBinding((LinearLayout) rootView, binding_cycleBuddiesCard,
          emptyHint,
          binding_healthTip,
          historyCycleView,
          historyCycleViewFixed,
          historyScrollView,
          binding_last6CyclesCard,
          sampleHint,
          sampleOverlayFlowHistory);
    }
    // Looks up the resource name of the first missing top-level id; missing views inside the
    // includes are reported by their own binds instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
