/*
 * Holds the symptom daily-log item's LinearLayout root and its SymptomInput view. getRoot returns
 * the root, and both views arrive through the constructor, not a lookup by ID.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.symptom.SymptomInput;

public final class DailyLogItemSymptomBinding implements ViewBinding {

  public final SymptomInput symptomInput;

  public final LinearLayout rootLayout;

  public DailyLogItemSymptomBinding(LinearLayout rootLayout, SymptomInput symptomInput) {
    this.rootLayout = rootLayout;
    this.symptomInput = symptomInput;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
