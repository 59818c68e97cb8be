/*
 * Pairs the LinearLayout root of the alcohol daily-log item with its AlcoholInput view. getRoot
 * returns the root, and since there is no bind method, the views must be passed to the
 * constructor.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.AlcoholInput;

public final class DailyLogItemAlcoholBinding implements ViewBinding {

  public final AlcoholInput alcoholInput;

  public final LinearLayout rootLayout;

  public DailyLogItemAlcoholBinding(LinearLayout rootLayout, AlcoholInput alcoholInput) {
    this.rootLayout = rootLayout;
    this.alcoholInput = alcoholInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
