/*
 * Opens an empty reminder editor in the fragment's current mode and logs the click. The debouncing
 * base drops a second click that arrives before the first is handled.
 */
package com.weldetra.android.ui.alert;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.log.Blaster;

class ReminderFragmentAddReminderClickListener extends DebouncingOnClickListener {
  public final ReminderFragment fragment;

  public ReminderFragmentAddReminderClickListener(ReminderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    ReminderEditorDialogFragment.newInstance(null, this.fragment.isAppointmentMode()).show(this.fragment.getFragmentManager(), ReminderEditorDialogFragment.class.getSimpleName());
    Blaster.logEvent("button_click_genius_reminder_new", null);
  }
}
