/*
 * Binds the medication screen's location and insurance selectors and its cost text view, then
 * attaches two click listeners: tapping the cost view opens the cost entry dialog, and the add
 * button submits the form. The cost view is looked up once and serves as both the field and the
 * click target.
 */
package com.weldetra.android.fertility.review;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ReviewDetailMedActivity$$ViewInjector<T extends ReviewDetailMedActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T activity, Object source) {
    activity.locationSelector = (SingleChoiceSelector) (View) finder.findRequiredView(source, R.id.location_selector, "field 'locationSelector'");
    activity.insuranceSelector = (SingleChoiceSelector) (View) finder.findRequiredView(source, R.id.insurance_selector, "field 'insuranceSelector'");
    View view = (View) finder.findRequiredView(source, R.id.cost, "field 'cost' and method 'enterCost'");
    activity.cost = (TextView) view;
    view.setOnClickListener(new ReviewDetailMedActivityEnterCostClickListener(activity));
    ((View) finder.findRequiredView(source, R.id.add, "method 'add'")).setOnClickListener(new ReviewDetailMedActivitySubmitClickListener(activity));
  }

  /**
   * Clears only the three field references; the listeners on the views stay in place.
   */
  @Override public void reset(T activity) {
    activity.locationSelector = null;
    activity.insuranceSelector = null;
    activity.cost = null;
  }
}
