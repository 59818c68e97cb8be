/*
 * Pairs the LinearLayout root of the insemination daily-log item with its InseminationInput view.
 * The constructor stores rootView as rootLayout, which getRoot returns, and the caller supplies
 * both views directly.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.InseminationInput;

public final class DailyLogItemInseminationBinding implements ViewBinding {

  public final InseminationInput inseminationInput;

  public final LinearLayout rootLayout;

  public DailyLogItemInseminationBinding(LinearLayout rootView,
                                         InseminationInput inseminationInput) {
    this.rootLayout = rootView;
    this.inseminationInput = inseminationInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
