/*
 * Pairs the stress daily-log item's LinearLayout root with its StressInput view. rootView is kept
 * as rootLayout for getRoot, and the caller supplies both views directly.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.StressInput;

public final class DailyLogItemStressBinding implements ViewBinding {

  public final StressInput stressInput;

  public final LinearLayout rootLayout;

  public DailyLogItemStressBinding(LinearLayout rootView, StressInput stressInput) {
    this.rootLayout = rootView;
    this.stressInput = stressInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
