/*
 * Pairs the daily-log item's LinearLayout root with its CMInput view. getRoot returns the root,
 * and both views are supplied through the constructor.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.CMInput;

public final class DailyLogItemCmBinding implements ViewBinding {

  public final CMInput cmInput;

  public final LinearLayout rootLayout;

  public DailyLogItemCmBinding(LinearLayout rootLayout, CMInput cmInput) {
    this.rootLayout = rootLayout;
    this.cmInput = cmInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
