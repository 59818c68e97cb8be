/*
 * Pairs the smoke daily-log item's LinearLayout root with its SmokeInput view. The constructor
 * stores rootView as rootLayout, which getRoot returns, with no lookup by ID.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.SmokeInput;

public final class DailyLogItemSmokeBinding implements ViewBinding {

  public final SmokeInput smokeInput;

  public final LinearLayout rootLayout;

  public DailyLogItemSmokeBinding(LinearLayout rootView, SmokeInput smokeInput) {
    this.rootLayout = rootView;
    this.smokeInput = smokeInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
