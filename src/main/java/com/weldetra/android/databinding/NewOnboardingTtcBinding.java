/*
 * Inflates new_onboarding_ttc and keeps its LinearLayout root, two NumberPicker views and a Button
 * as final fields. inflate builds the tree and hands it to bind, which looks up num_picker,
 * unit_picker and next_button in that order and constructs the binding only when all three are
 * found.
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
 * Binding for the sign-up step asking how long the user has been trying: the count and unit pickers
 * and the next button under a LinearLayout root.
 */
public final class NewOnboardingTtcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * numPicker and unitPicker share the NumberPicker type and differ only by id, so the layout ids
   * alone decide which picker each field gets.
   */
  @NonNull
  public final NumberPicker numPicker;

  @NonNull
  public final NumberPicker unitPicker;

  @NonNull
  public final Button nextButton;

  /**
   * Private; only bind calls it, after all three lookups have succeeded.
   */
  private NewOnboardingTtcBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker numPicker, @NonNull NumberPicker unitPicker, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.numPicker = numPicker;
    this.unitPicker = unitPicker;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewOnboardingTtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOnboardingTtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached; added to parent below only on request, which needs parent non-null.
    View root = inflater.inflate(R.layout.new_onboarding_ttc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view by id; the first one missing makes binding fail with its name.
   */
  @NonNull
  public static NewOnboardingTtcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, when unit_picker is absent, id holds R.id.unit_picker at the break, so the
      // message names it and next_button is never searched.
      id = R.id.num_picker;
      NumberPicker numPicker = ViewBindings.findChildViewById(rootView, id);
      if (numPicker == null) {
        break missingId;
      }

      id = R.id.unit_picker;
      NumberPicker unitPicker = ViewBindings.findChildViewById(rootView, id);
      if (unitPicker == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new NewOnboardingTtcBinding((LinearLayout) rootView, numPicker, unitPicker, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
