/*
 * Coordinator behavior that moves its child along Y between its resting place and one child height
 * down, as reported scroll directions change. On layout it looks up an optional TabLayout inside
 * the child. animateOffset then moves the child and fades that tab layout's first child out while
 * the child is offset and back in at offset 0.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.weldetra.android.R;
import com.google.android.material.tabs.TabLayout;

public class BottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {
  public static final LinearOutSlowInInterpolator INTERPOLATOR = new LinearOutSlowInInterpolator();

  public boolean visible = false;
  public int tabLayoutId;
  public TabLayout tabLayout;
  public View tabContent;
  public ViewPropertyAnimatorCompat offsetAnimator;

  public BottomNavigationBehavior() {}

  public BottomNavigationBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationBehavior_Params);
    // The tab layout id comes from the first BottomNavigationBehavior_Params attribute; without it
    // no tab content is faded.
    tabLayoutId = a.getResourceId(0, View.NO_ID);
    a.recycle();
  }

  @Override
  public final boolean onLayoutChild(CoordinatorLayout parent,
                                     V child, int layoutDirection) {
    // Lookup repeats on each layout until a tab layout is found; returning false lets the
    // CoordinatorLayout lay the child out normally.
    if (tabLayout == null && tabLayoutId != View.NO_ID) {
      tabLayout = tabLayoutId == 0 ? null : (TabLayout) child.findViewById(tabLayoutId);
      if (tabLayout != null) {
        tabContent = tabLayout.getChildAt(0);
      }
    }
    return false;
  }

  public final void onDirectionChanged(V child, int direction) {
    // Direction -1 moves the child back to offset 0, and direction 1 moves it down by its own
    // height and sets visible to true. The flag keeps repeated calls in the same direction from
    // restarting the animation, and other direction values are ignored.
    if (direction == -1) {
      if (visible) {
        visible = false;
        animateOffset(child, 0);
      }
    } else if (direction == 1) {
      if (!visible) {
        visible = true;
        animateOffset(child, child.getHeight());
      }
    }
  }

  public final void animateOffset(final V child, int offset) {
    // The first call creates one animator with a 100 ms duration and reuses it; later calls cancel
    // the running move so the new target starts from the current position.
    if (offsetAnimator == null) {
      offsetAnimator = ViewCompat.animate(child);
      offsetAnimator.setDuration(100L);
      // apply the interpolator to the animated view directly
      View animatedView = child;
      if (animatedView != null) {
        animatedView.animate().setInterpolator(INTERPOLATOR);
      }
    } else {
      offsetAnimator.cancel();
    }

    offsetAnimator.translationY(offset);
    offsetAnimator.start();

    if (tabContent != null) {
      // Tab content goes transparent while the child is offset, e.g. an offset equal to the child
      // height gives alpha 0, and opaque at offset 0.
      final int tabAlpha = offset > 0 ? 0 : 1;
      ViewPropertyAnimatorCompat tabAnimator = ViewCompat.animate(tabContent);
      tabAnimator.alpha(tabAlpha);
      tabAnimator.setDuration(200L);
      tabAnimator.start();
    }
  }
}
