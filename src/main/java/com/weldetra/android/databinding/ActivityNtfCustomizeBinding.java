/*
 * Inflates R.layout.activity_ntf_customize, whose root is itself a RecyclerView, and wraps it.
 * Both inflate overloads end in bind, so a binding built that way has rootView and customizeList
 * pointing at the same object.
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

public final class ActivityNtfCustomizeBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView customizeList;

  public ActivityNtfCustomizeBinding(RecyclerView rootView,
      RecyclerView customizeList) {
    this.rootView = rootView;
    this.customizeList = customizeList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNtfCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNtfCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the parent supplies layout
    // params without attaching twice. A true attachToParent needs a non-null parent, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_ntf_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The root view is the list itself. */
  @NonNull
  public static ActivityNtfCustomizeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // There is no child lookup: a root that is not a RecyclerView fails here with
    // ClassCastException rather than with a missing-id error.
    RecyclerView customizeList = (RecyclerView) rootView;
    return new ActivityNtfCustomizeBinding((RecyclerView) rootView, customizeList);
  }
}
