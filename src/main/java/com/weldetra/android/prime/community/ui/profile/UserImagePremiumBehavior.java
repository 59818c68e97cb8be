/*
 * Fades a CoordinatorLayout child out as an AppBarLayout sibling collapses. It updates only the
 * alpha on each bar movement, with no scaling or movement.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class UserImagePremiumBehavior extends CoordinatorLayout.Behavior {
  public UserImagePremiumBehavior() {
  }

  public UserImagePremiumBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    return dependency instanceof AppBarLayout;
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
    AppBarLayout appBar = (AppBarLayout) dependency;

    // This is 0 when the bar is fully expanded and 1 when it is fully collapsed, because getTop()
    // ranges from 0 down to minus the scroll range.
    float hidePercentage =
        -(float) appBar.getTop() / (float) appBar.getTotalScrollRange();

    // Alpha falls four times faster than the collapse. It is 1 when expanded, 0.6 at 10%, and 0
    // from 25% onward once clamped.
    float currentAlphaPercentage = 1 - hidePercentage * 4.0f;
    if (currentAlphaPercentage < 0) {
      currentAlphaPercentage = 0;
    }
    child.setAlpha(currentAlphaPercentage);
    return super.onDependentViewChanged(parent, child, dependency);
  }
}
