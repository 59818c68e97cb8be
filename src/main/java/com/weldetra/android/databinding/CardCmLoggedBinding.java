/*
 * Gives typed access to the views of the card_cm_logged layout: a FrameLayout root holding a
 * CMPeacock chart, its unlock mask, and text views for the sub name, today label, info line,
 * sample hint and sample overlay. Both inflate overloads end in bind, which finds every child by
 * id and only then calls the constructor, so a binding made that way has all eight fields filled.
 * Nothing is cached between calls: each inflate builds a new view tree and a new binding.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.insightv2.chart.CMPeacock;
import com.weldetra.android.ui.widget.compose.UnlockOffBtnMask;

/**
 * View binding of card_cm_logged: the CM card's amounts and textures around today.
 */
public final class CardCmLoggedBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final UnlockOffBtnMask cmPeacockChartLock;

  public final TextView sampleDataHint;

  public final TextView cmLoggedChartSubName;

  public final CMPeacock cmPeacock;

  public final TextView todayLabel;

  public final TextView cmInfo;

  public final TextView sampleOverlayCMPeacockChart;

  /**
   * Stores the views as given, with no null or type checks; bind is the path that makes sure each
   * argument was actually found in the layout.
   */
  public CardCmLoggedBinding(FrameLayout rootView,
      UnlockOffBtnMask cmPeacockChartLock,
      TextView sampleDataHint,
      TextView cmLoggedChartSubName,
      CMPeacock cmPeacock,
      TextView todayLabel,
      TextView cmInfo,
      TextView sampleOverlayCMPeacockChart) {
    this.rootView = rootView;
    this.cmPeacockChartLock = cmPeacockChartLock;
    this.sampleDataHint = sampleDataHint;
    this.cmLoggedChartSubName = cmLoggedChartSubName;
    this.cmPeacock = cmPeacock;
    this.todayLabel = todayLabel;
    this.cmInfo = cmInfo;
    this.sampleOverlayCMPeacockChart = sampleOverlayCMPeacockChart;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCmLoggedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout_ attributes on the XML root are not turned into layout params,
    // so whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCmLoggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens
    // separately below, which needs a non-null parent whenever attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.card_cm_logged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCmLoggedBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so breaking out of this labeled block
    // leaves id holding the first missing view; lookups after it never run.
    missingId: {
      id = R.id.cmPeacockChartLock;
      UnlockOffBtnMask cmPeacockChartLock = ViewBindings.findChildViewById(rootView, id);
      if (cmPeacockChartLock == null) {
        break missingId;
      }

      id = R.id.sampleDataHint;
      TextView sampleDataHint = ViewBindings.findChildViewById(rootView, id);
      if (sampleDataHint == null) {
        break missingId;
      }

      id = R.id.cmLoggedChartSubName;
      TextView cmLoggedChartSubName = ViewBindings.findChildViewById(rootView, id);
      if (cmLoggedChartSubName == null) {
        break missingId;
      }

      id = R.id.cmPeacock;
      CMPeacock cmPeacock = ViewBindings.findChildViewById(rootView, id);
      if (cmPeacock == null) {
        break missingId;
      }

      id = R.id.todayLabel;
      TextView todayLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayLabel == null) {
        break missingId;
      }

      id = R.id.cmInfo;
      TextView cmInfo = ViewBindings.findChildViewById(rootView, id);
      if (cmInfo == null) {
        break missingId;
      }

      id = R.id.sampleOverlayCMPeacockChart;
      TextView sampleOverlayCMPeacockChart = ViewBindings.findChildViewById(rootView, id);
      if (sampleOverlayCMPeacockChart == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with a
      // ClassCastException, after all seven children were found.
      return new CardCmLoggedBinding((FrameLayout) rootView, cmPeacockChartLock,
          sampleDataHint,
          cmLoggedChartSubName,
          cmPeacock,
          todayLabel,
          cmInfo,
          sampleOverlayCMPeacockChart);
    }
    // Turns the saved id into its resource name, so if cmInfo is the first absent view the message
    // ends with a name of the form package:id/cmInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
