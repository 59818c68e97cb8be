/*
 * A CoordinatorLayout behaviour that declares a dependency on any AppBarLayout sibling, so it gets
 * callbacks when the app bar changes. The callback only logs and reports that the child view was
 * not changed.
 */
package com.weldetra.android.prime.healthlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import timber.log.Timber;

public class PurchaseSheetBehaviour extends CoordinatorLayout.Behavior {
  public PurchaseSheetBehaviour() {
  }

  public PurchaseSheetBehaviour(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    return dependency instanceof AppBarLayout;
  }

  @Override
  public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
    Timber.d("onDependencViewvhaned" + dependency.toString());
    // false tells CoordinatorLayout that the child's size and position were left as they were.
    return false;
  }
}
