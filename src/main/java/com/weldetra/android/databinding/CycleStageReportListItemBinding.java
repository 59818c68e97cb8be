/*
 * Declares the abstract data-binding type for the cycle_stage_report_list_item layout, exposing
 * its container and three text views. Its static inflate and bind methods pass the work to
 * ViewDataBinding with that layout resource. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), so each pair ends in the same call.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldetra.android.R;

public abstract class CycleStageReportListItemBinding extends ViewDataBinding {
  /**
   * Zero, since the layout observes no fields, so the base class allocates no field listeners.
   */
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public CycleStageReportListItemBinding(Object bindingComponent, View root,
                                         ConstraintLayout containerLayout, TextView labelNewText,
                                         TextView subtitleText, TextView titleText) {
    // The count tells the base class how many observable-field slots to reserve.
    super(bindingComponent, root, LOCAL_FIELD_COUNT);
    this.containerLayout = containerLayout;
    this.labelNewText = labelNewText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public final ConstraintLayout containerLayout;

  public final TextView labelNewText;

  public final TextView subtitleText;

  public final TextView titleText;

  @NonNull
  public static CycleStageReportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CycleStageReportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding tied to that layout as this type.
    return ViewDataBinding.<CycleStageReportListItemBinding>inflateInternal(inflater,
        R.layout.cycle_stage_report_list_item, root, attachToRoot, component);
  }

  public static CycleStageReportListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CycleStageReportListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for view under this layout ID, and the result is cast to
    // this type.
    return (CycleStageReportListItemBinding) bind(component, view,
        R.layout.cycle_stage_report_list_item);
  }
}
