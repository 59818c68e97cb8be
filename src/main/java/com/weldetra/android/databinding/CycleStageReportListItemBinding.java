package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.weldetra.android.R;

/**
 * Base binding for the report list item; it declares no observable fields, hence a count of zero.
 */
public abstract class CycleStageReportListItemBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The subclass passes the views already cast from the bindings array, so their order here must
   * match that array.
   */
  public CycleStageReportListItemBinding(Object bindingComponent, View root,
                                         ConstraintLayout containerLayout, TextView labelNewText,
                                         TextView subtitleText, TextView titleText) {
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

  public static CycleStageReportListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                        boolean attachToRoot) {
    View view = inflater.inflate(R.layout.cycle_stage_report_list_item, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static CycleStageReportListItemBinding bind(View view) {
    return new CycleStageReportListItemBindingImpl(null, view);
  }
}
