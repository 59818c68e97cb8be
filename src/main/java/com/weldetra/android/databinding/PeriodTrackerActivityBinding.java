/*
 * Wraps the period tracker layout, whose root is an ActionBarHeightTouchBlocker holding a toolbar,
 * tabs and a ViewPager2. The inflate overloads pass the inflated root to bind. Bind casts that
 * root first, then finds the three children by id. The same root object is stored twice, as the
 * private root returned by getRoot and as the public blocker field, so callers reach one instance
 * through either.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.weldetra.android.R;
import com.weldetra.android.ui.widget.ActionBarHeightTouchBlocker;

/**
 * View binding for the period tracker: the toolbar, the tabs and their pager, inside a touch
 * blocker (the root) that can keep touches off the toolbar strip.
 */
public final class PeriodTrackerActivityBinding implements ViewBinding {
  @NonNull
  private final ActionBarHeightTouchBlocker rootView;

  /**
   * Refers to the very same object as rootView, not to a separate child view.
   */
  @NonNull
  public final ActionBarHeightTouchBlocker blocker;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private PeriodTrackerActivityBinding(@NonNull ActionBarHeightTouchBlocker rootView,
      @NonNull ActionBarHeightTouchBlocker blocker, @NonNull Toolbar toolBar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.blocker = blocker;
    this.toolBar = toolBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ActionBarHeightTouchBlocker getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodTrackerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeriodTrackerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the blocker root itself. The manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.period_tracker_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in turn; the first one missing stops the search and is reported
   * by its resource name. The blocker is the root itself.
   */
  @NonNull
  public static PeriodTrackerActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root of another type therefore fails with a
      // ClassCastException before any id is checked, and never reaches the missing-view message.
      ActionBarHeightTouchBlocker blocker = (ActionBarHeightTouchBlocker) rootView;
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // blocker is passed for both the root and the blocker parameter, which makes getRoot() and
      // the blocker field the same reference.
      return new PeriodTrackerActivityBinding(blocker, blocker, toolBar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
