/*
 * Wraps the view inflated from R.layout.activity_ntf_customize_sub, a layout whose root is a
 * RecyclerView. inflate routes through bind, which casts the root once for both fields, so subList
 * and rootView hold one object.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.R;

public final class ActivityNtfCustomizeSubBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView subList;

  public ActivityNtfCustomizeSubBinding(RecyclerView rootView,
      RecyclerView subList) {
    this.rootView = rootView;
    this.subList = subList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNtfCustomizeSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNtfCustomizeSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params. The view is attached afterwards, and only when asked,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ntf_customize_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The root view is the list itself. */
  @NonNull
  public static ActivityNtfCustomizeSubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout root is any other view type; no child
    // search happens.
    RecyclerView subList = (RecyclerView) rootView;
    return new ActivityNtfCustomizeSubBinding((RecyclerView) rootView, subList);
  }
}
