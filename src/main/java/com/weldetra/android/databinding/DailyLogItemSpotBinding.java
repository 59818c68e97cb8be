/*
 * Holds the spotting daily-log item's LinearLayout root and its SpotInput view. getRoot returns
 * the root, and since there is no bind method, both views are passed in by the caller.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.SpotInput;

public final class DailyLogItemSpotBinding implements ViewBinding {

  public final SpotInput spotInput;

  public final LinearLayout rootLayout;

  public DailyLogItemSpotBinding(LinearLayout rootLayout, SpotInput spotInput) {
    this.rootLayout = rootLayout;
    this.spotInput = spotInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
