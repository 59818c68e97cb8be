/*
 * Coordinator-layout behavior that tracks vertical nested scrolling and reports a direction to
 * BottomNavigationBehavior.onDirectionChanged: 1 for positive dy or velocity, -1 for negative.
 * Pre-scrolls and flings set the direction. The two offsets add up dy values and restart at zero
 * whenever dy changes sign. The casts in onNestedFling and onNestedPreScroll make any subclass
 * other than BottomNavigationBehavior throw ClassCastException.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import timber.log.Timber;

abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
  /**
   * Sum of unconsumed dy since its sign last changed.
   */
  public int stopScrollOffset = 0;
  /**
   * Sum of pre-scroll dy since its sign last changed. For example, dy values 5, 5, -3 leave it at
   * -3.
   */
  public int scrollOffset = 0;
  /**
   * 0 until the first scroll or fling, then 1 or -1.
   */
  public int scrollDirection = 0;

  public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VerticalScrollingBehavior() {}

  @Override public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
      View directTargetChild, View target, int nestedScrollAxes) {
    // Ensure we react to vertical scrolling
    return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
  }

  @Override public final boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child,
      View target, float velocityX, float velocityY, boolean consumed) {
    // A zero vertical velocity counts as -1. Returning true reports the fling as consumed.
    scrollDirection = velocityY > 0 ? 1 : -1;
    ((BottomNavigationBehavior) this).onDirectionChanged(child, scrollDirection);
    return true;
  }

  @Override public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child,
      View target, int dx, int dy, int[] consumed) {
    // The direction changes only when dy runs against the running offset. A zero dy leaves it as
    // it is, but onDirectionChanged is still called with the current value on every pre-scroll.
    if (dy > 0 && scrollOffset < 0) {
      scrollOffset = 0;
      scrollDirection = 1;
    } else if (dy < 0 && scrollOffset > 0) {
      scrollOffset = 0;
      scrollDirection = -1;
    }

    scrollOffset += dy;
    Timber.d("onDirectionNestedPreScroll dy: %s", new Object[]{dy});
    ((BottomNavigationBehavior) this).onDirectionChanged(child, scrollDirection);
  }

  @Override public final WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout,
      V child, WindowInsetsCompat insets) {
    // Do not intercept window insets;
    return insets;
  }

  @Override public final void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child,
      View directTargetChild, View target, int nestedScrollAxes) {
    // Do nothing
  }

  @Override public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child,
      View target) {
    // Do nothing
  }

  @Override public final void onNestedScroll(CoordinatorLayout coordinatorLayout, V child,
      View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dy) {
    if (dy > 0 && stopScrollOffset < 0) {
      stopScrollOffset = 0;
    } else if (dy < 0 && stopScrollOffset > 0) {
      stopScrollOffset = 0;
    }
    stopScrollOffset += dy;
  }

  @Override public final boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child,
      View target, float velocityX, float velocityY) {
    return false;
  }

  @Override public final Parcelable onSaveInstanceState(CoordinatorLayout coordinatorLayout, V child) {
    // No state to save
    return View.BaseSavedState.EMPTY_STATE;
  }
}
