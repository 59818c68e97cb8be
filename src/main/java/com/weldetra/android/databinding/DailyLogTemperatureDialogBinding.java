package com.weldetra.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DailyLogTemperatureDialogBinding implements ViewBinding {

  public final EditText temperatureInput;

  public final RelativeLayout rootLayout;

  /**
   * The EditText comes second and the LinearLayout third; the layout is accepted but not stored.
   */
  public DailyLogTemperatureDialogBinding(RelativeLayout rootLayout, EditText editText,
                                          LinearLayout linearLayout) {
    this.rootLayout = rootLayout;
    this.temperatureInput = editText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
