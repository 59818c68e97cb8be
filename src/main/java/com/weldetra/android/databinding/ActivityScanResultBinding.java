/*
 * Binds the activity_scan_result layout under a LinearLayout root. bind looks up the toolbar, tab
 * layout, cycle picker, view pager and scan button in that order and returns them in one holder.
 * If one cannot be found, it throws a NullPointerException naming the first missing id. The cycle
 * picker is bound as a ComposeView, and the rest are classic Android and Material widgets.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.weldetra.android.R;

public final class ActivityScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ComposeView cyclePicker;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView scanButton;

  /**
   * Called only from bind once all five lookups succeed; the final fields never change afterwards.
   */
  private ActivityScanResultBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBar, @NonNull TabLayout tabLayout, @NonNull ComposeView cyclePicker, @NonNull ViewPager2 viewPager, @NonNull TextView scanButton) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tabLayout = tabLayout;
    this.cyclePicker = cyclePicker;
    this.viewPager = viewPager;
    this.scanButton = scanButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false for the inflater, so parent only supplies layout params; attachToParent
   * true then adds the root with addView and requires a non-null parent.
   */
  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps to the throw. Example: a layout lacking view_pager passes the tool_bar,
    // tab_layout and cycle_picker lookups, stops with id equal to R.id.view_pager, and reports a
    // name of the form package:id/view_pager.
    missingId: {
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.cycle_picker;
      // A view with this id that is not a ComposeView throws ClassCastException on assignment
      // instead of being reported missing.
      ComposeView cyclePicker = ViewBindings.findChildViewById(rootView, id);
      if (cyclePicker == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.scan_button;
      TextView scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; any other root type fails here with
      // ClassCastException.
      return new ActivityScanResultBinding((LinearLayout) rootView, toolBar, tabLayout, cyclePicker, viewPager, scanButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
