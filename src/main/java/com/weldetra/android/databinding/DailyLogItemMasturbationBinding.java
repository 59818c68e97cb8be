/*
 * Holds the masturbation daily-log item's LinearLayout root and its MasturbationInput view. The
 * constructor's masturbationView argument fills masturbationInput, rootView fills rootLayout for
 * getRoot, and no lookup by ID occurs.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.MasturbationInput;

public final class DailyLogItemMasturbationBinding implements ViewBinding {

  public final MasturbationInput masturbationInput;

  public final LinearLayout rootLayout;

  public DailyLogItemMasturbationBinding(LinearLayout rootView,
                                         MasturbationInput masturbationView) {
    this.rootLayout = rootView;
    this.masturbationInput = masturbationView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
