/*
 * Collects the report list screen's views, including two included layouts that come back as
 * bindings of their own: the sample row and the empty-state layout. inflate creates the tree,
 * attaches it on request and calls bind. bind finds the children in a fixed order and wraps each
 * included layout as soon as it is found. It throws a NullPointerException naming the first id it
 * cannot find, and the root must be a LinearLayout.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding of cycle_stage_report_list_activity: the list of cycle stage reports with a sample report and the premium unlock button.
 */
public final class CycleStageReportListActivityBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView closeBtn;

  public final TextView ctaText;

  /**
   * Holds the included sample row's binding rather than a plain view. Its inner views are reached
   * through that binding's fields.
   */
  public final CycleStageReportListItemBinding cycleStageSample;

  public final FrameLayout premiumUnlock;

  public final RecyclerView recyclerView;

  /**
   * Holds the included empty-state layout's binding, so its inner views are reached the same way
   * as the sample row's.
   */
  public final LayoutCycleStageReportEmptyBinding emptyLayout;

  public CycleStageReportListActivityBinding(LinearLayout rootView,
      ImageView closeBtn,
      TextView ctaText,
      CycleStageReportListItemBinding cycleStageSample,
      FrameLayout premiumUnlock,
      RecyclerView recyclerView,
      LayoutCycleStageReportEmptyBinding emptyLayout) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.ctaText = ctaText;
    this.cycleStageSample = cycleStageSample;
    this.premiumUnlock = premiumUnlock;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CycleStageReportListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CycleStageReportListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when the view is not attached. Attaching happens only
    // through the addView below, so a null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.cycle_stage_report_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CycleStageReportListActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.ctaText;
      TextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      id = R.id.cycleStageSample;
      // The include is found by its include id and typed only as View. The inner binding's bind
      // then takes it as its own root.
      View cycleStageSample = ViewBindings.findChildViewById(rootView, id);
      if (cycleStageSample == null) {
        break missingId;
      }
      // This call runs before premiumUnlock, recyclerView and emptyLayout are looked up, so any
      // exception it throws comes ahead of the checks on those ids.
      CycleStageReportListItemBinding binding_cycleStageSample = CycleStageReportListItemBinding.bind(cycleStageSample);

      id = R.id.premiumUnlock;
      FrameLayout premiumUnlock = ViewBindings.findChildViewById(rootView, id);
      if (premiumUnlock == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The empty-state layout is wrapped last, just before construction. A failure here therefore
      // comes after every plain view has been found.
      LayoutCycleStageReportEmptyBinding binding_emptyLayout = LayoutCycleStageReportEmptyBinding.bind(emptyLayout);

      // Arguments are passed positionally in the constructor's order. The root cast fails with
      // ClassCastException for anything but a LinearLayout.
      return new CycleStageReportListActivityBinding((LinearLayout) rootView, closeBtn,
          ctaText,
          binding_cycleStageSample,
          premiumUnlock,
          recyclerView,
          binding_emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
