/*
 * Passes debounced clicks on date_6 to changeAlarmDate. Slot 6 is the last row, shown only when
 * the reminder's frequency is above six.
 */
package com.weldetra.android.ui.alert;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReminderEditorDialogFragmentAlarmDate6ClickListener extends DebouncingOnClickListener {
  public final ReminderEditorDialogFragment fragment;

  public ReminderEditorDialogFragmentAlarmDate6ClickListener(
      ReminderEditorDialogFragment paramT) {
    this.fragment = paramT;
  }

  @Override
  public void doClick(View view) {
    fragment.changeAlarmDate(view);
  }
}
