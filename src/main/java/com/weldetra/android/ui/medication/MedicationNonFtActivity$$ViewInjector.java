/*
 * Binds MedicationNonFtActivity's layout to its fields and wires the save button. ButterKnife's
 * findRequiredView throws when an id is absent, naming the field or method in the message.
 */
package com.weldetra.android.ui.medication;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.LinearItemsView;

public class MedicationNonFtActivity$$ViewInjector<T extends MedicationNonFtActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.custom_list, "field 'medicationList'");
    target.medicationList = (LinearItemsView) view;

    view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = view;

    view = (View) finder.findRequiredView(source, R.id.save_medical_list, "method 'onSaveClicked'");
    // The save button is never stored in a field; its debounced listener calls saveChanges on the
    // target.
    view.setOnClickListener(new MedicationNonFtActivitySaveClickListener(target));
  }

  /**
   * Only the two bound fields are cleared, so the target no longer holds views from the layout.
   */
  @Override public void reset(T target) {
    target.medicationList = null;
    target.loadingView = null;
  }
}
