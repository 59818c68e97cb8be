/*
 * Holds the pregnancy-test daily-log item's LinearLayout root and its PregnancyTestInput view. The
 * constructor's pregnancyTestView argument fills pregnancyTestInput, rootView fills rootLayout for
 * getRoot, and the caller supplies both views.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.PregnancyTestInput;

public final class DailyLogItemPregnancyTestBinding implements ViewBinding {

  public final PregnancyTestInput pregnancyTestInput;

  public final LinearLayout rootLayout;

  public DailyLogItemPregnancyTestBinding(LinearLayout rootView,
                                          PregnancyTestInput pregnancyTestView) {
    this.rootLayout = rootView;
    this.pregnancyTestInput = pregnancyTestView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
