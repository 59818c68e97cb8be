package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBinding;

/**
 * Sleep duration dialog: separate pickers for hours and minutes under one root.
 */
public final class DailyLogSleepDialogBinding implements ViewBinding {

  public final NumberPicker hoursPicker;

  public final NumberPicker minutesPicker;

  public final LinearLayout rootLayout;

  public DailyLogSleepDialogBinding(LinearLayout rootView, NumberPicker hoursPicker,
                                    NumberPicker minutesPicker) {
    this.rootLayout = rootView;
    this.hoursPicker = hoursPicker;
    this.minutesPicker = minutesPicker;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
