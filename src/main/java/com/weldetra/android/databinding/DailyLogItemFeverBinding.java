/*
 * Pairs the LinearLayout root of the fever daily-log item with its FeverInput view. getRoot
 * returns the root, and both views arrive through the constructor, not a lookup.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.FeverInput;

public final class DailyLogItemFeverBinding implements ViewBinding {

  public final FeverInput feverInput;

  public final LinearLayout rootLayout;

  public DailyLogItemFeverBinding(LinearLayout rootLayout, FeverInput feverInput) {
    this.rootLayout = rootLayout;
    this.feverInput = feverInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
