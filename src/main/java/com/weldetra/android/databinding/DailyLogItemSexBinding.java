/*
 * Pairs the sex daily-log item's LinearLayout root with its SexInput view. The rootView argument
 * is stored as rootLayout, which getRoot returns.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.SexInput;

public final class DailyLogItemSexBinding implements ViewBinding {

  public final SexInput sexInput;

  public final LinearLayout rootLayout;

  public DailyLogItemSexBinding(LinearLayout rootView, SexInput sexInput) {
    this.rootLayout = rootView;
    this.sexInput = sexInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
