/*
 * Holds the heat-source daily-log item's LinearLayout root and its HeatSourcesInput view. The
 * rootView argument is stored as rootLayout for getRoot, and no bind method finds the views.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.HeatSourcesInput;

public final class DailyLogItemHeatSourceBinding implements ViewBinding {

  public final HeatSourcesInput heatSourcesInput;

  public final LinearLayout rootLayout;

  public DailyLogItemHeatSourceBinding(LinearLayout rootView, HeatSourcesInput heatSourcesInput) {
    this.rootLayout = rootView;
    this.heatSourcesInput = heatSourcesInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
