package com.weldetra.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DailyLogWeightDialogBinding implements ViewBinding {

  public final EditText weightInput;

  public final RelativeLayout rootLayout;

  /**
   * Here the LinearLayout comes before the EditText, the reverse of the temperature dialog, and is
   * not stored.
   */
  public DailyLogWeightDialogBinding(RelativeLayout rootLayout, LinearLayout linearLayout,
                                     EditText editText) {
    this.rootLayout = rootLayout;
    this.weightInput = editText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
