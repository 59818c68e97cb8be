/*
 * Begins dragging its row through the owning activity's item touch helper the moment a finger goes
 * down on the view. It returns true so that every touch is consumed here.
 */
package com.weldetra.android.ui.dailylog;

import android.view.MotionEvent;
import android.view.View;

public final class LogHolderDragListener implements View.OnTouchListener {

  public final CustomizeLogActivity.LogViewHolder logViewHolder;

  public LogHolderDragListener(CustomizeLogActivity.LogViewHolder logViewHolder) {
    this.logViewHolder = logViewHolder;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      logViewHolder.getActivity().itemTouchHelper.startDrag(logViewHolder);
    }
    return true;
  }
}
