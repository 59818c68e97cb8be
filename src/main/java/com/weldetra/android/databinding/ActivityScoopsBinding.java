/*
 * Wraps R.layout.activity_scoops, whose root is a RecyclerView, and exposes it twice: as rootView
 * for getRoot and as scoopsList for callers. The single-argument inflate delegates with no parent;
 * the three-argument one inflates and hands off to bind.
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

public final class ActivityScoopsBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView scoopsList;

  public ActivityScoopsBinding(RecyclerView rootView, RecyclerView scoopsList) {
    this.rootView = rootView;
    this.scoopsList = scoopsList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the new layout root rather than the parent,
    // so bind always receives the list itself.
    View root = inflater.inflate(R.layout.activity_scoops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoopsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Casting the root is the whole lookup; a different root type throws ClassCastException.
    RecyclerView scoopsList = (RecyclerView) rootView;
    return new ActivityScoopsBinding((RecyclerView) rootView, scoopsList);
  }
}
