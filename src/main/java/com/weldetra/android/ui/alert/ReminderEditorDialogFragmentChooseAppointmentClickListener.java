/*
 * A choose_appt tap resets the edited reminder to one alarm with repeat 0. It then redraws the
 * rows, the alarm texts and the repeat label in that order, the same values onCreateDialog forces
 * for new appointments.
 */
package com.weldetra.android.ui.alert;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReminderEditorDialogFragmentChooseAppointmentClickListener extends DebouncingOnClickListener {
  public final ReminderEditorDialogFragment fragment;

  public ReminderEditorDialogFragmentChooseAppointmentClickListener(
      ReminderEditorDialogFragment paramT) {
    this.fragment = paramT;
  }

  @Override
  public void doClick(View view) {
    this.fragment.reminder.setFrequency(1);
    this.fragment.reminder.setRepeat(0);
    this.fragment.refreshAlarmVisibility();
    this.fragment.updateAlarmViews();
    this.fragment.updateRepeatView();
  }
}
