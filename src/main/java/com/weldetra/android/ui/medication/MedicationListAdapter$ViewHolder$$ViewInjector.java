/*
 * Binds the medicine name text and its yes/no selector of a medication row into a
 * MedicationListAdapter.ViewHolder, and nulls them on reset.
 */
package com.weldetra.android.ui.medication;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.BooleanSelector;

public class MedicationListAdapter$ViewHolder$$ViewInjector<T extends MedicationListAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when an id is absent from the row layout.
    target.medicineTextView = (TextView) finder.findRequiredView(source, R.id.medicine_name, "field 'medicineTextView'");
    target.booleanSelector = (BooleanSelector) finder.findRequiredView(source, R.id.medicine_selector, "field 'booleanSelector'");
  }

  @Override public void reset(T target) {
    target.medicineTextView = null;
    target.booleanSelector = null;
  }
}
