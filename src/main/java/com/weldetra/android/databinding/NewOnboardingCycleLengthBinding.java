/*
 * Inflates new_onboarding_cycle_length and keeps its LinearLayout root, a NumberPicker and a
 * Button as final fields. inflate creates the tree, then bind looks up num_picker and next_button
 * beneath the root and either returns the binding or throws naming the first id not found.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding for the sign-up cycle length step: the day picker and the next button under a LinearLayout root.
 */
public final class NewOnboardingCycleLengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker numPicker;

  @NonNull
  public final Button nextButton;

  /**
   * Private; bind constructs it once both children are known to be non-null.
   */
  private NewOnboardingCycleLengthBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker numPicker, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.numPicker = numPicker;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewOnboardingCycleLengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOnboardingCycleLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and is added to parent only when attachToParent is true,
    // which then needs parent non-null.
    View root = inflater.inflate(R.layout.new_onboarding_cycle_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view by id; the first one missing makes binding fail with its name.
   */
  @NonNull
  public static NewOnboardingCycleLengthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.num_picker;
      NumberPicker numPicker = ViewBindings.findChildViewById(rootView, id);
      if (numPicker == null) {
        break missingId;
      }

      // next_button is also looked up by other bindings here; the search covers only this
      // rootView's children, so the shared id yields this layout's button.
      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new NewOnboardingCycleLengthBinding((LinearLayout) rootView, numPicker, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
