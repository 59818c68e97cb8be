/*
 * Gives typed access to the six views of activity_edit_baby_dute_date under a LinearLayout root.
 * The inflate overloads create the view tree and pass it to bind. bind resolves the six children
 * in a fixed order and builds the binding through the private constructor. Any missing child makes
 * bind throw with that child's resource name instead of returning.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of the due date editor: the two date pickers, the hint under them, the download guide and the save button.
 */
public final class ActivityEditBabyDuteDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dueDatePickerButton;

  @NonNull
  public final TextView lastPeriodStartDatePickerButton;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView downloadGuideText;

  /**
   * Bound as a plain View, so only View methods such as visibility are available through it; its
   * text is reached through downloadGuideText instead.
   */
  @NonNull
  public final View downloadGuide;

  @NonNull
  public final TextView saveButton;

  /**
   * Called only from bind once all six lookups succeeded; it copies the references with no checks
   * of its own.
   */
  private ActivityEditBabyDuteDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dueDatePickerButton,
      @NonNull TextView lastPeriodStartDatePickerButton,
      @NonNull TextView reasonText,
      @NonNull TextView downloadGuideText,
      @NonNull View downloadGuide,
      @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.dueDatePickerButton = dueDatePickerButton;
    this.lastPeriodStartDatePickerButton = lastPeriodStartDatePickerButton;
    this.reasonText = reasonText;
    this.downloadGuideText = downloadGuideText;
    this.downloadGuide = downloadGuide;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBabyDuteDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBabyDuteDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so that bind gets the layout root. When
    // attachToParent is true, the view is added to the parent by hand and the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_edit_baby_dute_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBabyDuteDateBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup under way, so the error below can name the view that broke the
    // chain.
    int id;
    missingId: {
      id = R.id.dueDatePickerButton;
      TextView dueDatePickerButton = ViewBindings.findChildViewById(rootView, id);
      if (dueDatePickerButton == null) {
        break missingId;
      }

      id = R.id.lastPeriodStartDatePickerButton;
      TextView lastPeriodStartDatePickerButton = ViewBindings.findChildViewById(rootView, id);
      if (lastPeriodStartDatePickerButton == null) {
        break missingId;
      }

      id = R.id.reasonText;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.downloadGuideText;
      TextView downloadGuideText = ViewBindings.findChildViewById(rootView, id);
      if (downloadGuideText == null) {
        break missingId;
      }

      id = R.id.downloadGuide;
      View downloadGuide = ViewBindings.findChildViewById(rootView, id);
      if (downloadGuide == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new ActivityEditBabyDuteDateBinding((LinearLayout) rootView, dueDatePickerButton, lastPeriodStartDatePickerButton, reasonText, downloadGuideText, downloadGuide, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
