/*
 * Binds the summary text view of the symptom entry layout, and clears it on reset.
 */
package com.weldetra.android.ui.dailylog.symptom;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class SymptomInput$$ViewInjector<T extends SymptomInput>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.symptomsEntry = (TextView) finder.findRequiredView(source, R.id.edit_symptoms_entry, "field 'symptomsEntry'");
  }

  @Override public void reset(T target) {
    target.symptomsEntry = null;
  }
}
