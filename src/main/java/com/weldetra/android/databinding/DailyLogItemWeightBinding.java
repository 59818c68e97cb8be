/*
 * Pairs the weight daily-log item's LinearLayout root with its WeightInput view. The rootView
 * argument is stored as rootLayout, which getRoot returns, and no bind method finds the views.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.WeightInput;

public final class DailyLogItemWeightBinding implements ViewBinding {

  public final WeightInput weightInput;

  public final LinearLayout rootLayout;

  public DailyLogItemWeightBinding(LinearLayout rootView, WeightInput weightInput) {
    this.rootLayout = rootView;
    this.weightInput = weightInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
