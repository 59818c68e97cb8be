/*
 * Holds the weight dialog's RelativeLayout root, the EditText for the value and the LinearLayout
 * of unit buttons. getRoot returns the root, and the caller passes all three views in, since no
 * bind method looks them up.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DailyLogWeightDialogBinding implements ViewBinding {

  public final EditText weightInput;

  public final RelativeLayout rootLayout;

  public final LinearLayout units;

  /**
   * Here the unit buttons' LinearLayout comes before the EditText, the reverse of the temperature
   * dialog.
   */
  public DailyLogWeightDialogBinding(RelativeLayout rootLayout, LinearLayout linearLayout,
                                     EditText editText) {
    this.rootLayout = rootLayout;
    this.weightInput = editText;
    this.units = linearLayout;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
