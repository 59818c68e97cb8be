/*
 * Debounced click listener bound to date_1. It passes the view to changeAlarmDate, which matches
 * it against each row's date tag to pick slot 1.
 */
package com.weldetra.android.ui.alert;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReminderEditorDialogFragmentAlarmDate1ClickListener extends DebouncingOnClickListener {
  public final ReminderEditorDialogFragment fragment;

  public ReminderEditorDialogFragmentAlarmDate1ClickListener(
      ReminderEditorDialogFragment paramT) {
    this.fragment = paramT;
  }

  @Override
  public void doClick(View view) {
    fragment.changeAlarmDate(view);
  }
}
