/*
 * Binds the finance screen's three text fields to their views in the inflated layout, and attaches
 * a debouncing click listener to the add button that calls the activity's add method.
 * findRequiredView takes a description naming the field or method, which ButterKnife puts in the
 * error it throws when an id is absent.
 */
package com.weldetra.android.fertility.review;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ReviewDetailFinanceActivity$$ViewInjector<T extends ReviewDetailFinanceActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T activity, Object source) {
    activity.totalAmountView = (EditText) (View) finder.findRequiredView(source, R.id.total_amount, "field 'totalAmountView'");
    activity.termsView = (EditText) (View) finder.findRequiredView(source, R.id.term, "field 'termsView'");
    activity.monthlyPaymentView = (EditText) (View) finder.findRequiredView(source, R.id.monthly_payment, "field 'monthlyPaymentView'");
    ((View) finder.findRequiredView(source, R.id.add, "method 'add'")).setOnClickListener(new ReviewDetailFinanceActivitySubmitClickListener(activity));
  }

  /**
   * Only the three field references are cleared; the click listener set on the add button stays on
   * that view.
   */
  @Override public void reset(T activity) {
    activity.totalAmountView = null;
    activity.termsView = null;
    activity.monthlyPaymentView = null;
  }
}
