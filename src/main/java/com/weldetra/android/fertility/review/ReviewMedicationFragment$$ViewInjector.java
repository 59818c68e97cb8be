/*
 * Binds ReviewMedicationFragment's location selector, insurance selector and cost text view to
 * their layout views. It also routes clicks on the cost view to enterCost through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeated taps.
 */
package com.weldetra.android.fertility.review;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ReviewMedicationFragment$$ViewInjector<T extends com.weldetra.android.fertility.review.ReviewMedicationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_selector, "field 'locationSelector'");
    target.locationSelector = (com.weldetra.android.fertility.review.SingleChoiceSelector) view;
    view = finder.findRequiredView(source, R.id.insurance_selector, "field 'insuranceSelector'");
    target.insuranceSelector = (com.weldetra.android.fertility.review.SingleChoiceSelector) view;
    view = finder.findRequiredView(source, R.id.cost, "field 'cost' and method 'enterCost'");
    target.cost = (android.widget.TextView) view;
    // The click listener holds the target, which is why target is declared final for use inside
    // it.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public final void doClick(
          android.view.View p0
        ) {
          target.enterCost();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays on the cost
   * view.
   */
  @Override public void reset(T target) {
    target.locationSelector = null;
    target.insuranceSelector = null;
    target.cost = null;
  }
}
