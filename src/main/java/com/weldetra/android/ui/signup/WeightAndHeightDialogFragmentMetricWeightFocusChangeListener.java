package com.weldetra.android.ui.signup;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

/**
 * Applies SOFT_INPUT_STATE_ALWAYS_VISIBLE to the dialog window when the metric weight field gains
 * focus. Losing focus changes nothing.
 */
class WeightAndHeightDialogFragmentMetricWeightFocusChangeListener implements View.OnFocusChangeListener
{
  final BMIPicker$WeightAndHeightDialogFragment fragment;
  final Dialog dialog;

  WeightAndHeightDialogFragmentMetricWeightFocusChangeListener(BMIPicker$WeightAndHeightDialogFragment fragment, Dialog dialog)
  {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
      this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  }
}
