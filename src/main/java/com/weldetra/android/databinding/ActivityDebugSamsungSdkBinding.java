/*
 * Gives typed access to the three views of the debug layout under a LinearLayout root. inflate
 * builds the tree and calls bind. bind finds each view by id and hands the views to the private
 * constructor. No binding exists unless all three were found, so the fields can be used without
 * null checks.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding for the Samsung Health debug screen: the step count text, the steps field and the insert
 * button under a LinearLayout root.
 */
public final class ActivityDebugSamsungSdkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final EditText stepsInput;

  @NonNull
  public final Button insertStepsButton;

  private ActivityDebugSamsungSdkBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
      @NonNull EditText stepsInput, @NonNull Button insertStepsButton) {
    this.rootView = rootView;
    this.countText = countText;
    this.stepsInput = stepsInput;
    this.insertStepsButton = insertStepsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSamsungSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSamsungSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps bind working on the layout's own root;
    // with attachToParent true the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_debug_samsung_sdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view by id; the first one missing makes binding fail with its name.
   */
  @NonNull
  public static ActivityDebugSamsungSdkBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.stepsInput;
      EditText stepsInput = ViewBindings.findChildViewById(rootView, id);
      if (stepsInput == null) {
        break missingId;
      }

      id = R.id.insertStepsButton;
      Button insertStepsButton = ViewBindings.findChildViewById(rootView, id);
      if (insertStepsButton == null) {
        break missingId;
      }

      // rootView is cast unchecked to LinearLayout, so a root of another class throws
      // ClassCastException here even when every child was found.
      return new ActivityDebugSamsungSdkBinding((LinearLayout) rootView, countText, stepsInput,
          insertStepsButton);
    }
    // A missing view is reported as a NullPointerException carrying the full resource name rather
    // than as a null return, so callers never receive a partly bound screen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
