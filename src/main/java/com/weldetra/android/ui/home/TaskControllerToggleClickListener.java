/*
 * Flips the clicked toggle's selected state, restyles the row through refreshState, then reports
 * the new state to the listener if one is set.
 */
package com.weldetra.android.ui.home;

import android.view.View;

class TaskControllerToggleClickListener
  implements View.OnClickListener
{
  final TaskController controller;

  TaskControllerToggleClickListener(TaskController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onClick(View v)
  {
    v.setSelected(!v.isSelected());

    this.controller.refreshState();
    // The listener is optional and sees the state after the row has been restyled.
    if (this.controller.listener != null)
      this.controller.listener.onValueChanged(v.isSelected());
  }
}
