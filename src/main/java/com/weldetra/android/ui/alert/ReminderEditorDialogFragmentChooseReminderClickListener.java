/*
 * A choose_rmd tap leaves frequency and repeat as they are. It only redraws the alarm rows, their
 * texts and the repeat label from the current reminder.
 */
package com.weldetra.android.ui.alert;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReminderEditorDialogFragmentChooseReminderClickListener extends DebouncingOnClickListener {
  public final ReminderEditorDialogFragment fragment;

  public ReminderEditorDialogFragmentChooseReminderClickListener(
      ReminderEditorDialogFragment paramT) {
    this.fragment = paramT;
  }

  @Override
  public void doClick(View view) {
    this.fragment.refreshAlarmVisibility();
    this.fragment.updateAlarmViews();
    this.fragment.updateRepeatView();
  }
}
