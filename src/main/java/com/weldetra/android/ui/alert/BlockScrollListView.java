/*
 * A ListView that, while canScroll is false, swallows drag moves and any release on a row other
 * than the pressed one. Only a tap that starts and ends on the same row gets through. The pressed
 * row is recorded on every ACTION_DOWN for that comparison.
 */
package com.weldetra.android.ui.alert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class BlockScrollListView extends ListView {

  public boolean canScroll = true;
  public int downPosition;

  public BlockScrollListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public final boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        return super.dispatchTouchEvent(ev);
      case MotionEvent.ACTION_MOVE:
        // With scrolling allowed, control falls through into the ACTION_UP case, whose guard is
        // also false, and ends at the plain dispatch below.
        if (!canScroll) {
          return true;
        }
      case MotionEvent.ACTION_UP:
        if (!canScroll) {
          int upPos = pointToPosition((int) ev.getX(), (int) ev.getY());
          // Example: pressing row 2 and releasing on row 3 clears the pressed state and redraws,
          // so no row stays highlighted and no click fires.
          if (upPos != downPosition) {
            setPressed(false);
            invalidate();
            return true;
          }
          // A release on the same row is dispatched here, once.
          return super.dispatchTouchEvent(ev);
        }
    }

    return super.dispatchTouchEvent(ev);
  }

  public void setCanScroll(boolean canScroll) {
    this.canScroll = canScroll;
  }
}
