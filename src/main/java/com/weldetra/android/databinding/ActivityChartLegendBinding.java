/*
 * Holds a LinearLayout root and a legend TextView handed in by the caller; with no inflate or bind
 * here, getRoot returns exactly the root passed in.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ActivityChartLegendBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView legendText;

  public ActivityChartLegendBinding(LinearLayout rootView,
      TextView legendText) {
    this.rootView = rootView;
    this.legendText = legendText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
