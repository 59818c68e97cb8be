/*
 * Ties a CoordinatorLayout child to any AppBarLayout sibling and recomputes the child's scale and
 * vertical offset each time the bar moves.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

// Shrinks and moves the user image as the app bar collapses.
public class UserImageBehavior extends CoordinatorLayout.Behavior {
  public UserImageBehavior() {
  }

  public UserImageBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    return dependency instanceof AppBarLayout;
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
    AppBarLayout appBar = (AppBarLayout) dependency;
    // getTop() is 0 when the bar is fully expanded and minus the scroll range when it is fully
    // collapsed, so this value runs from 0 to 1.
    float currentDismissPercentage =
        (float) (-appBar.getTop()) / (float) appBar.getTotalScrollRange();
    // The scale falls 1.2 times faster than the bar collapses. At 50% collapse it is 0.4, and it
    // reaches 0 at about 83%, where it is clamped.
    float currentScalePercentage = 1 - currentDismissPercentage * 1.2f;
    if (currentScalePercentage < 0) {
      currentScalePercentage = 0;
    }
    child.setScaleX(currentScalePercentage);
    child.setScaleY(currentScalePercentage);
    // The child moves up by 80% of the bar's offset; for example, a bar top of -100 gives a
    // translation of -80.
    child.setTranslationY(0.8f * appBar.getTop());
    return super.onDependentViewChanged(parent, child, dependency);
  }
}
