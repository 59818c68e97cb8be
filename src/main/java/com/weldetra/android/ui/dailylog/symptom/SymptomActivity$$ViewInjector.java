/*
 * Binds SymptomActivity's views from its layout. It fills symptomList and attaches a
 * SaveSymptomsClickListener to the save button, so the button works only after inject runs.
 */
package com.weldetra.android.ui.dailylog.symptom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class SymptomActivity$$ViewInjector<T extends SymptomActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.symptomList = (RecyclerView) finder.findRequiredView(source, R.id.symptom_list, "field 'symptomList'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.save_symptoms, "method 'onSaveClicked'");
    view.setOnClickListener(new SaveSymptomsClickListener(target));
  }

  /**
   * Only the list field is cleared; the click listener stays on the button view.
   */
  @Override public void reset(T target) {
    target.symptomList = null;
  }
}
