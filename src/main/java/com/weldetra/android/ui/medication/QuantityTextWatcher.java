/*
 * Keeps the unit label next to the quantity field in step with it by calling the activity's
 * updateUnitText whenever the text changes. The other two callbacks do nothing.
 */
package com.weldetra.android.ui.medication;

import android.text.Editable;
import android.text.TextWatcher;

class QuantityTextWatcher implements TextWatcher {

  private final MedicationDetailActivity activity;

  QuantityTextWatcher(MedicationDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.updateUnitText();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
