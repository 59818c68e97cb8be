/*
 * Holds the LinearLayout root of this daily-log item and its CervicalInput view. getRoot returns
 * the root, and no lookup by ID happens here, so the caller supplies both.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.CervicalInput;

public final class DailyLogItemCpBinding implements ViewBinding {

  public final CervicalInput cervicalInput;

  public final LinearLayout rootLayout;

  public DailyLogItemCpBinding(LinearLayout rootLayout, CervicalInput cervicalInput) {
    this.rootLayout = rootLayout;
    this.cervicalInput = cervicalInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
