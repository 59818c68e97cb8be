/*
 * Binds TreatmentChangeActivity's treatment list and save button from the given source and
 * attaches the save click handler; reset clears both view fields.
 */
package com.weldetra.android.ui.profile;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

// Generated code from Butter Knife. Do not modify!
public class TreatmentChangeActivity$$ViewInjector<T extends TreatmentChangeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.treatmentList = (ListView) finder.findRequiredView(source, R.id.treatment_list, "field 'treatmentList'");
    // The save_treatment view is required; it is stored as saveButton and also receives the
    // listener that runs the save.
    view = (View) finder.findRequiredView(source, R.id.save_treatment, "field 'saveButton' and method 'save'");
    target.saveButton = (TextView) view;
    view.setOnClickListener(new TreatmentChangeActivitySaveClickListener(target));
  }

  @Override public void reset(T target) {
    target.treatmentList = null;
    target.saveButton = null;
  }
}
