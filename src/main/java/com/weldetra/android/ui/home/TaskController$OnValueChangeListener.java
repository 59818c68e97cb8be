/*
 * Told the toggle's new selected state each time the task toggle is clicked.
 */
package com.weldetra.android.ui.home;

public interface TaskController$OnValueChangeListener
{
  void onValueChanged(boolean selected);
}
