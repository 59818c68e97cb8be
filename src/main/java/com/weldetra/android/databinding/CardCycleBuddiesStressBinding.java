package com.weldetra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.insightv2.chart.BarChart;
import com.weldetra.android.ui.widget.compose.EmptyHint;
import com.weldetra.android.ui.widget.compose.UnlockOffBtnMask;

/**
 * The stress card's bar chart include, bound by CardStressBindingImpl.bindCycleBuddiesStress.
 * Field names differ from the layout ids they are looked up by: cycleBuddiesChartSubName is the
 * sub name, emptyHintCycle the empty hint, sampleOverlayStressBarChart the sample status,
 * stressBarChart the bar chart and stressBarChartLock the unlock mask.
 */
public final class CardCycleBuddiesStressBinding implements ViewBinding {
  public final CardView rootView;

  public final TextView nameText;

  public final TextView subNameText;

  public final EmptyHint emptyHint;

  public final TextView leakData;

  public final TextView statusGroup;

  public final BarChart barChart;

  public final UnlockOffBtnMask unlockMask;

  public CardCycleBuddiesStressBinding(CardView rootView, TextView nameText, TextView subNameText,
      EmptyHint emptyHint, TextView leakData, TextView statusGroup, BarChart barChart,
      UnlockOffBtnMask unlockMask) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.subNameText = subNameText;
    this.emptyHint = emptyHint;
    this.leakData = leakData;
    this.statusGroup = statusGroup;
    this.barChart = barChart;
    this.unlockMask = unlockMask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
