/*
 * Click listener whose action code picks the behaviour: 0 toggles a ReminderFragment's past-item
 * list and its footer, 1 and 2 re-enable scrolling of that fragment's list, and any other code
 * saves from a ReminderEditorDialogFragment. The fragment is cast to the type its code expects, so
 * a mismatched pair throws ClassCastException.
 */
package com.weldetra.android.ui.alert;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.weldetra.android.R;

public final class ReminderActionClickListener implements View.OnClickListener {
  public final int action;

  public final Fragment fragment;

  public final void onClick(View view) {
    switch (action) {
      case 0:
        ReminderFragment reminderFragment = (ReminderFragment) this.fragment;
        reminderFragment.showAllItems = !reminderFragment.showAllItems;
        // invalidateViews redraws the rows so they reflect the new showAllItems value; the footer
        // then offers the opposite action, with the hide text and icon while all items show.
        reminderFragment.reminderListView.invalidateViews();
        if (reminderFragment.showAllItems) {
          reminderFragment.footerText.setText(R.string.reminder_appt_history_hide);
          reminderFragment.footerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_past_appt, 0);
        } else {
          reminderFragment.footerText.setText(R.string.reminder_appt_history_show);
          reminderFragment.footerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_past_appt, 0);
        }
        return;
      case 1:
        ((ReminderFragment) this.fragment).reminderListView.setCanScroll(true);
        return;
      case 2:
        ((ReminderFragment) this.fragment).reminderListView.setCanScroll(true);
        return;
      default:
        ReminderEditorDialogFragment fragment = (ReminderEditorDialogFragment) this.fragment;
        // A null or negative id marks an unsaved reminder: appointments go to saveAppointment, and
        // other reminders are saved asynchronously only if validation passes.
        if (fragment.reminder.getId() == null || fragment.reminder.getId().longValue() < 0) {
          if (fragment.isAppointment()) {
            fragment.saveAppointment();
            return;
          } else if (fragment.validateReminder()) {
            fragment.asyncCreateOrUpdateReminder();
            return;
          } else {
            return;
          }
        } else if (fragment.reminder.getAppointmentId() != null) {
          fragment.saveAppointment();
          return;
        } else if (fragment.validateReminder()) {
          fragment.asyncCreateOrUpdateReminder();
          return;
        } else {
          return;
        }
    }
  }

  public ReminderActionClickListener(Fragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }
}
