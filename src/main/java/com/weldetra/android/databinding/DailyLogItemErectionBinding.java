/*
 * Pairs the LinearLayout root of the erection daily-log item with its ErectionTroubleInput view.
 * The constructor's rootView argument is stored as rootLayout, which getRoot returns; no bind
 * method looks the views up.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.ErectionTroubleInput;

public final class DailyLogItemErectionBinding implements ViewBinding {

  public final ErectionTroubleInput erectionTroubleInput;

  public final LinearLayout rootLayout;

  public DailyLogItemErectionBinding(LinearLayout rootView,
                                     ErectionTroubleInput erectionTroubleInput) {
    this.rootLayout = rootView;
    this.erectionTroubleInput = erectionTroubleInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
