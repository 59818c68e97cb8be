/*
 * RecyclerView holder that lets one content view slide horizontally under the finger, within a
 * clamped range, while a tap still reaches a click listener. setOnClickEventListener must be
 * called first, since it sets the content, the listener and a gesture detector fed by the
 * content's touches. The gesture listener tracks the last raw pointer position and shifts
 * translationX by each mostly horizontal step. cancelAnimation and recoverWithoutAnimation also
 * need content to be set.
 */
package com.weldetra.android.prime.ui.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

public class SwipeableViewHolder extends RecyclerView.ViewHolder {

  public View.OnClickListener clickListener;
  public GestureDetector gestureDetector;
  public View content;
  /**
   * All three values are in pixels. Both bounds start at 0, so until they are widened no swipe
   * moves the content.
   */
  public int translationX = 0;
  public int minTranslationX = 0;
  public int maxTranslationX = 0;

  public GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

    // Raw screen coordinates are used because the content's own translation does not change them,
    // so moving the view does not skew the step sizes.
    public Float lastRawX = null;
    public Float lastRawY = null;

    @Override public boolean onDown(MotionEvent e) {
      lastRawX = e.getRawX();
      lastRawY = e.getRawY();
      // GestureDetector delivers later scroll and tap callbacks only after onDown returns true.
      return true;
    }

    @Override public boolean onSingleTapUp(MotionEvent e) {
      if (clickListener != null) {
        clickListener.onClick(content);
      }

      return false;
    }

    @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      final float rawX = e2.getRawX();
      final float rawY = e2.getRawY();

      if (lastRawX == null || lastRawY == null) {
        lastRawX = rawX;
        lastRawY = rawY;
        return true;
      }

      final float offsetX = rawX - lastRawX;
      final float offsetY = rawY - lastRawY;

      lastRawX = rawX;
      lastRawY = rawY;

      // Steps less than twice as wide as tall are ignored, though the position is still updated.
      // For example, dx 10 and dy 6 are dropped because 10 < 12.
      if (Math.abs(offsetX) < Math.abs(offsetY) * 2f) {
        return true;
      }

      // If translationX is already outside the range, this step only pulls it back to the bound
      // and the offset is not added.
      if (translationX < minTranslationX) {
        translationX = minTranslationX;

      } else if (translationX > maxTranslationX) {
        translationX = maxTranslationX;

      } else {
        // Compound assignment truncates the float sum to int; for example, 3 plus 2.7 gives 5.
        translationX += offsetX;
        if (translationX < minTranslationX) {
          translationX = minTranslationX;

        } else if (translationX > maxTranslationX) {
          translationX = maxTranslationX;

        }
      }

      Timber.d("onScroll distanceX:%s | translationX:%s", offsetX, translationX);
      content.setTranslationX(translationX);

      return true;
    }
  };

  public SwipeableViewHolder(final View itemView) {
    super(itemView);
  }

  public final void cancelAnimation() {
    content.animate().cancel();
  }

  /**
   * Makes content the swiped view: its touches drive the swipe, and a tap on it goes to listener.
   */
  public final void setOnClickEventListener(View content, Context context,
      View.OnClickListener listener) {
    this.content = content;
    this.clickListener = listener;
    this.gestureDetector = new GestureDetector(context, gestureListener);
    content.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        // The detector's result tells the view whether it consumed the touch.
        return gestureDetector.onTouchEvent(event);
      }
    });
  }

  /**
   * Puts the swiped content back in place at once.
   */
  public final void recoverWithoutAnimation() {
    cancelAnimation();
    translationX = 0;
    content.setTranslationX(0);
  }

}
