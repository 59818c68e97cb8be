/*
 * Pairs the ovulation-test daily-log item's LinearLayout root with its OvulationInput view. The
 * constructor stores ovulationTestView as ovulationInput and rootView as rootLayout, which getRoot
 * returns; no lookup by ID happens.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.OvulationInput;

public final class DailyLogItemOvulationTestBinding implements ViewBinding {

  public final OvulationInput ovulationInput;

  public final LinearLayout rootLayout;

  public DailyLogItemOvulationTestBinding(LinearLayout rootView,
                                          OvulationInput ovulationTestView) {
    this.rootLayout = rootView;
    this.ovulationInput = ovulationTestView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
