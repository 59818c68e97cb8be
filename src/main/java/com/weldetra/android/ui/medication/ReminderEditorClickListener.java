/*
 * Reopens the reminder editor for the reminder currently shown. The tapped layout is visible only
 * after showReminder has stored a non-null reminder in the host's reminder field.
 */
package com.weldetra.android.ui.medication;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.ui.alert.ReminderEditorDialogFragment;

class ReminderEditorClickListener extends DebouncingOnClickListener {

  private final MedicationDetailActivity host;

  ReminderEditorClickListener(MedicationDetailActivity host) {
    this.host = host;
  }

  @Override
  public void doClick(View v) {
    ReminderEditorDialogFragment.newInstance(host.reminder, false)
        .show(host.getSupportFragmentManager(), "ReminderEditorDialogFragment");
  }
}
