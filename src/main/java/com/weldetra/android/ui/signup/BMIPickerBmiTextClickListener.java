/*
 * Each click on the BMI text shows a new weight and height dialog for the picker, tagged
 * "BMIPicker".
 */
package com.weldetra.android.ui.signup;

import android.view.View;

import com.weldetra.android.prime.utils.ThreadUtil;
import com.google.common.base.Preconditions;

class BMIPickerBmiTextClickListener implements View.OnClickListener {
  final BMIPicker picker;

  BMIPickerBmiTextClickListener(BMIPicker picker) {
    this.picker = picker;
  }

  @Override
  public void onClick(View view) {
    // Throws IllegalStateException unless called on the main thread.
    Preconditions.checkState(ThreadUtil.isMainThread());
    BMIPicker$WeightAndHeightDialogFragment dialogFragment = new BMIPicker$WeightAndHeightDialogFragment(this.picker);
    dialogFragment.show(this.picker.activity.getFragmentManager(), "BMIPicker");
  }
}
