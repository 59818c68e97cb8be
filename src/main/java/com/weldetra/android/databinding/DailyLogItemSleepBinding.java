/*
 * Holds the sleep daily-log item's LinearLayout root and its SleepInput view. rootView is stored
 * as rootLayout for getRoot, and both views come through the constructor.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.SleepInput;

public final class DailyLogItemSleepBinding implements ViewBinding {

  public final SleepInput sleepInput;

  public final LinearLayout rootLayout;

  public DailyLogItemSleepBinding(LinearLayout rootView, SleepInput sleepInput) {
    this.rootLayout = rootView;
    this.sleepInput = sleepInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
