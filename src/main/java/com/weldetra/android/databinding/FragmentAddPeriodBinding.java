/*
 * Gives the add-period fragment typed access to its calendar list and its save and next buttons.
 * inflate builds fragment_add_period, attaches it on request and calls bind, which requires all
 * three children under a ConstraintLayout root. The constructor is private, so bind is the only
 * way to obtain an instance.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding for adding a period in onboarding: the calendar list, the save button and the next
 * button.
 */
public final class FragmentAddPeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView calendarContainer;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView nextButton;

  /**
   * Private, so every instance comes from bind with views that were found under the same root.
   */
  private FragmentAddPeriodBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView calendarContainer, @NonNull TextView saveButton, @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.calendarContainer = calendarContainer;
    this.saveButton = saveButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params for that parent type without attaching it.
    // addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in turn; the first one missing stops the search and is reported
   * by its resource name.
   */
  @NonNull
  public static FragmentAddPeriodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendarContainer;
      // A view with this id that is not a RecyclerView fails here with ClassCastException rather
      // than taking the missing-id path.
      RecyclerView calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }
      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentAddPeriodBinding((ConstraintLayout) rootView, calendarContainer, saveButton, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
