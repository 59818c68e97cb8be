/*
 * Binds the fragment_home_page_redesign layout. inflate creates the view tree, and bind resolves
 * three named children under its root into final fields. Construction succeeds only when all three
 * are found and the root is a FrameLayout. The first absent child ends bind with a
 * NullPointerException that names its resource.
 */
package com.weldetra.android.databinding;

import com.weldetra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.homeredesign.HomeTopNavView;

/**
 * View binding of fragment_home_page_redesign: the home page's list of daily content, its top
 * navigation bar and the floating add-log button.
 */
public final class FragmentHomePageRedesignBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView dailyList;

  public final HomeTopNavView topBar;

  /**
   * Typed as plain View, so any widget class under addLogButton is accepted without a cast
   * failure.
   */
  public final View addLogButton;

  public FragmentHomePageRedesignBinding(FrameLayout rootView, RecyclerView dailyList,
      HomeTopNavView topBar, View addLogButton) {
    this.rootView = rootView;
    this.dailyList = dailyList;
    this.topBar = topBar;
    this.addLogButton = addLogButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_page_redesign, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, because addView on a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageRedesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dailyList;
      RecyclerView dailyList = ViewBindings.findChildViewById(rootView, id);
      if (dailyList == null) {
        break missingId;
      }

      id = R.id.topBar;
      // The generic lookup casts to HomeTopNavView on assignment. A view with this id but of
      // another class throws ClassCastException instead of being reported as missing.
      HomeTopNavView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.addLogButton;
      View addLogButton = ViewBindings.findChildViewById(rootView, id);
      if (addLogButton == null) {
        break missingId;
      }

      // The root cast runs only after all children are found, so a missing child is reported
      // before a wrong root type.
      return new FragmentHomePageRedesignBinding((FrameLayout) rootView, dailyList, topBar, addLogButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
