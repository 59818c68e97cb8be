/*
 * Binds the medication detail layout to the activity's public view fields and wires each
 * interactive view to its listener class, in the shape ButterKnife expects from an Injector.
 * MedicationDetailActivity.onCreate calls ButterKnife.inject right after setContentView, which
 * lets every lookup find its view. reset nulls the view fields that inject set.
 */
package com.weldetra.android.ui.medication;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.NoDefaultSpinner;

public class MedicationDetailActivity$$ViewInjector<T extends MedicationDetailActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing, so every id listed
    // here must exist in the layout the activity sets.
    target.medicineTextView = (AutoCompleteTextView) finder.findRequiredView(source, R.id.medicine_name, "field 'medicineTextView'");
    target.formSpinner = (NoDefaultSpinner) finder.findRequiredView(source, R.id.medicine_form, "field 'formSpinner'");
    view = finder.findRequiredView(source, R.id.medicine_quantity, "field 'quantityTextView' and method 'onQuantityChange'");
    target.quantityTextView = (EditText) view;
    ((TextView) view).addTextChangedListener(new QuantityTextWatcher(target));
    target.unitTextView = (TextView) finder.findRequiredView(source, R.id.unit_view, "field 'unitTextView'");
    view = finder.findRequiredView(source, R.id.add_reminder, "field 'addReminderEntry' and method 'onAddReminderClick'");
    target.addReminderEntry = view;
    view.setOnClickListener(new AddReminderClickListener(target));
    view = finder.findRequiredView(source, R.id.reminder, "field 'reminderLayout' and method 'onReminderClick'");
    target.reminderLayout = (FrameLayout) view;
    view.setOnClickListener(new ReminderEditorClickListener(target));
    view = finder.findRequiredView(source, R.id.action_delete, "field 'deleteButton' and method 'onDeleteClick'");
    target.deleteButton = view;
    view.setOnClickListener(new DeleteClickListener(target));
    target.loadingView = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    // The save button only gets a click listener and is not kept in any field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.action_save, "method 'onSaveClick'");
    view.setOnClickListener(new SaveClickListener(target));
  }

  @Override public void reset(T target) {
    target.medicineTextView = null;
    target.formSpinner = null;
    target.quantityTextView = null;
    target.unitTextView = null;
    target.addReminderEntry = null;
    target.reminderLayout = null;
    target.deleteButton = null;
    target.loadingView = null;
  }
}
