/*
 * Sets the maximum of a second number picker whenever the watched picker's value actually changes.
 */
package com.weldetra.android.ui.signup;

import android.widget.NumberPicker;

public final class UnitChangeListener implements NumberPicker.OnValueChangeListener {
  public final NumberPicker picker;

  public UnitChangeListener(NumberPicker picker) {
    this.picker = picker;
  }

  @Override public final void onValueChange(NumberPicker p1, int p2, int p3) {
    // A new value of 0 gives a maximum of 8, 1 gives 12, 2 gives 24; any other value leaves the
    // maximum unchanged.
    if (p2 != p3) {
      if (p3 != 0) {
        if (p3 != 1) {
          if (p3 == 2) {
            this.picker.setMaxValue(24);
          }
        } else {
          this.picker.setMaxValue(12);
        }
      } else {
        this.picker.setMaxValue(8);
      }
    }
  }
}
