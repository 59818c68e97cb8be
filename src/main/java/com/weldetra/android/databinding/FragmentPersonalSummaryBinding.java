/*
 * Wraps an already inflated personal summary layout, whose root must be a LinearLayout, and looks
 * up its twelve child views once, when the binding is built. The only entry point is bind, which
 * hands the root to the private constructor. There is no inflate method, so the caller must
 * inflate the layout first.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.R;

/**
 * Binding for the personal summary page: a count and its label for each of cycles, days, symptoms and moods.
 */
public final class FragmentPersonalSummaryBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so callers reach the root through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout cyclesLayout;
  @NonNull
  public final TextView tvNumberOfPeriods;
  @NonNull
  public final TextView tvPeriodsLabel;
  @NonNull
  public final LinearLayout daysLayout;
  @NonNull
  public final TextView tvNumberOfDays;
  @NonNull
  public final TextView tvDaysLabel;
  @NonNull
  public final LinearLayout symptomsLayout;
  @NonNull
  public final TextView tvNumberOfSymptoms;
  @NonNull
  public final TextView tvSymptomsLabel;
  @NonNull
  public final LinearLayout moodsLayout;
  @NonNull
  public final TextView tvNumberOfMoods;
  @NonNull
  public final TextView tvMoodsLabel;

  private FragmentPersonalSummaryBinding(@NonNull View root) {
    // Throws ClassCastException before any lookup if the root is not a LinearLayout.
    this.rootView = (LinearLayout) root;
    // Unlike the ViewBindings.findChildViewById lookups in the other bindings, View.findViewById
    // also tests the root itself. Each result is cast to its field's type on assignment.
    this.cyclesLayout = root.findViewById(R.id.cyclesLayout);
    this.tvNumberOfPeriods = root.findViewById(R.id.tvNumberOfPeriods);
    this.tvPeriodsLabel = root.findViewById(R.id.tvPeriodsLabel);
    this.daysLayout = root.findViewById(R.id.daysLayout);
    this.tvNumberOfDays = root.findViewById(R.id.tvNumberOfDays);
    this.tvDaysLabel = root.findViewById(R.id.tvDaysLabel);
    this.symptomsLayout = root.findViewById(R.id.symptomsLayout);
    this.tvNumberOfSymptoms = root.findViewById(R.id.tvNumberOfSymptoms);
    this.tvSymptomsLabel = root.findViewById(R.id.tvSymptomsLabel);
    this.moodsLayout = root.findViewById(R.id.moodsLayout);
    this.tvNumberOfMoods = root.findViewById(R.id.tvNumberOfMoods);
    this.tvMoodsLabel = root.findViewById(R.id.tvMoodsLabel);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalSummaryBinding bind(@NonNull View rootView) {
    return new FragmentPersonalSummaryBinding(rootView);
  }
}
