/*
 * Starts a new reminder for the medication being edited: on a debounced tap it builds an empty
 * reminder titled with the typed medicine name and opens the reminder editor dialog for it.
 */
package com.weldetra.android.ui.medication;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.ui.alert.ReminderEditorDialogFragment;
import com.weldetra.android.ui.dailylog.DailyLogActivity;

class AddReminderClickListener extends DebouncingOnClickListener {

  private final MedicationDetailActivity host;

  AddReminderClickListener(MedicationDetailActivity host) {
    this.host = host;
  }

  @Override
  public void doClick(View v) {
    String title = host.medicineTextView.getText().toString();
    // Titles over 50 characters are cut to 47 plus an ellipsis, so a 60-character name becomes
    // exactly 50.
    if (title.length() > 50) {
      title = title.substring(0, 47) + "...";
    }
    ReminderV27 defaultReminder = ReminderV27.createEmptyReminderWithTitle(host, title);
    if (DailyLogActivity.class.equals(host.getIntent().getSerializableExtra("from"))) {
      defaultReminder.setType(21);
    } else {
      defaultReminder.setType(22);
    }
    ReminderEditorDialogFragment.newInstance(defaultReminder, false)
        .show(host.getSupportFragmentManager(), "ReminderEditorDialogFragment");
  }
}
