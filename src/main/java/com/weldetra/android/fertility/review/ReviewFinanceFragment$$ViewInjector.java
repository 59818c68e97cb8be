/*
 * Binds the three EditText fields of a ReviewFinanceFragment to the views with ids total_amount,
 * term and monthly_payment, and reset clears those fields again.
 */
package com.weldetra.android.fertility.review;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ReviewFinanceFragment$$ViewInjector<T extends com.weldetra.android.fertility.review.ReviewFinanceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, and the quoted field
    // name is used in that error message.
    view = finder.findRequiredView(source, R.id.total_amount, "field 'totalAmountView'");
    target.totalAmountView = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.term, "field 'termsView'");
    target.termsView = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.monthly_payment, "field 'monthlyPaymentView'");
    target.monthlyPaymentView = (android.widget.EditText) view;
  }

  /**
   * Drops the view references that inject set, so the fragment keeps no views after this call.
   */
  @Override public void reset(T target) {
    target.totalAmountView = null;
    target.termsView = null;
    target.monthlyPaymentView = null;
  }
}
