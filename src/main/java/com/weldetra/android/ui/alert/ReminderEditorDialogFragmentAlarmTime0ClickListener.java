/*
 * Forwards debounced clicks on time_0 to changeAlarmTime. The fragment resolves the row from the
 * view's time tag, so this class carries no index.
 */
package com.weldetra.android.ui.alert;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReminderEditorDialogFragmentAlarmTime0ClickListener extends DebouncingOnClickListener {
  public final ReminderEditorDialogFragment fragment;

  public ReminderEditorDialogFragmentAlarmTime0ClickListener(
      ReminderEditorDialogFragment paramT) {
    this.fragment = paramT;
  }

  @Override
  public void doClick(View view) {
    fragment.changeAlarmTime(view);
  }
}
