/*
 * Binds one test question to a spinner. The constructor loads the result labels and an empty label
 * from resources, right-aligns the spinner, hooks up the result listener and then calls init.
 * Field initializers run before the constructor body, so itemSelectedListener is already non-null
 * when it is passed to setOnItemSelectedListener.
 */
package com.weldetra.android.ui.ft;

import android.content.Context;
import android.view.Gravity;

import com.weldetra.android.prefs.FertilityTestPrefs;
import com.weldetra.android.prefs.FertilityTestPrefs.TestResult;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.ui.widget.NoDefaultSpinner.OnItemSelectedListener;

public class FertilityTestingItemHolder {
  final Context context;
  final FertilityTestItem testItem;
  final NoDefaultSpinner spinner;
  final String[] answers;
  final String emptyLabel;
  final FertilityTestPrefs prefs;

  FertilityTestingItemHolder(Context context, FertilityTestPrefs prefs,
      FertilityTestItem testItem, NoDefaultSpinner spinner) {
    this.context = context;
    this.testItem = testItem;
    this.spinner = spinner;
    this.prefs = prefs;
    this.answers = FertilityTestPrefs$TestResult.getLabels(context);
    this.emptyLabel = context.getResources().getString(2131231265);
    spinner.setOnItemSelectedListener(itemSelectedListener);
    spinner.setGravity(Gravity.RIGHT);
    spinner.init();
  }

  private NoDefaultSpinner$OnItemSelectedListener itemSelectedListener =
      new FertilityTestingItemHolderResultSelectedListener(this);
}
