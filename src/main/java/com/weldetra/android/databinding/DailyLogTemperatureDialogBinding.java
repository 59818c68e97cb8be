/*
 * Holds the temperature dialog's RelativeLayout root, the EditText for the value and the
 * LinearLayout of unit buttons. getRoot returns the root, and since there is no bind method, the
 * caller passes all three views to the constructor.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DailyLogTemperatureDialogBinding implements ViewBinding {

  public final EditText temperatureInput;

  public final RelativeLayout rootLayout;

  public final LinearLayout units;

  /**
   * The EditText comes second and the unit buttons' LinearLayout third.
   */
  public DailyLogTemperatureDialogBinding(RelativeLayout rootLayout, EditText editText,
                                          LinearLayout linearLayout) {
    this.rootLayout = rootLayout;
    this.temperatureInput = editText;
    this.units = linearLayout;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
