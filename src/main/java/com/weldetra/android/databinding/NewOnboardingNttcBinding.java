/*
 * Inflates new_onboarding_nttc and keeps its LinearLayout root, the NumberPicker methodPicker and
 * the Button nextButton as final fields. Both inflate overloads end in bind, which checks
 * method_picker and then next_button and throws with the missing id's name when either is absent.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding for the sign-up birth control step: the method picker and the next button under a
 * LinearLayout root.
 */
public final class NewOnboardingNttcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker methodPicker;

  @NonNull
  public final Button nextButton;

  /**
   * Private, with bind as its only caller, so instances made this way never hold null fields.
   */
  private NewOnboardingNttcBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker methodPicker, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.methodPicker = methodPicker;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewOnboardingNttcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOnboardingNttcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attachment happens only through addView below, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.new_onboarding_nttc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view by id; the first one missing makes binding fail with its name.
   */
  @NonNull
  public static NewOnboardingNttcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first: if both children are missing, the message names method_picker, not
      // next_button.
      id = R.id.method_picker;
      NumberPicker methodPicker = ViewBindings.findChildViewById(rootView, id);
      if (methodPicker == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the inflated root is a LinearLayout.
      return new NewOnboardingNttcBinding((LinearLayout) rootView, methodPicker, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
