/*
 * Binds ReminderFragment's list, add button and tutorial view from the inflated layout. It wires
 * the add button to a debounced listener that opens the reminder editor, and reset clears the
 * three fields again.
 */
package com.weldetra.android.ui.alert;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ReminderFragment$$ViewInjector<T extends ReminderFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T fragment, Object source) {
    // findRequiredView fails with the given description when the layout lacks the id, so a missing
    // view shows up at bind time instead of as a later null.
    fragment.reminderListView = (BlockScrollListView) finder
            .findRequiredView(source, R.id.list, "field 'reminderListView'");
    View localView = (View) finder.findRequiredView(source, R.id.add_new_reminder, "field 'floatingActionButton' and method 'addReminder'");
    fragment.floatingActionButton = (FloatingActionButton) localView;
    localView.setOnClickListener(new ReminderFragmentAddReminderClickListener(fragment));
    fragment.reminderTutorialView = (ReminderTutorialView) finder
            .findRequiredView(source, R.id.reminder_tip, "field 'reminderTutorialView'");
  }

  @Override
  public void reset(T fragment) {
    // Clearing the fields releases the destroyed view hierarchy while the fragment itself lives
    // on.
    fragment.reminderListView = null;
    fragment.floatingActionButton = null;
    fragment.reminderTutorialView = null;
  }
}
