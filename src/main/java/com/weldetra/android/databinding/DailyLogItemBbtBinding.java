/*
 * Holds the LinearLayout root of the basal-temperature daily-log item and its TemperatureInput
 * view. getRoot returns that root, and no bind method exists, so both views come from the caller.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.TemperatureInput;

public final class DailyLogItemBbtBinding implements ViewBinding {

  public final TemperatureInput temperatureInput;

  public final LinearLayout rootLayout;

  public DailyLogItemBbtBinding(LinearLayout rootLayout, TemperatureInput temperatureInput) {
    this.rootLayout = rootLayout;
    this.temperatureInput = temperatureInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
