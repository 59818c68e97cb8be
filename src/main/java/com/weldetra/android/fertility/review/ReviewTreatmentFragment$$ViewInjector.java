/*
 * Binds the treatment fragment's six view fields by resource ID within a source, and clears them
 * again. inject must run before the fragment touches these fields, and findRequiredView fails with
 * a message naming the field when an ID is absent from the layout. reset sets each reference back
 * to null, so after it the fragment holds no views and any later use of these fields would throw
 * NullPointerException.
 */
package com.weldetra.android.fertility.review;

import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ReviewTreatmentFragment$$ViewInjector<T extends ReviewTreatmentFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.resultSelector = (SingleChoiceSelector) finder.findRequiredView(source, R.id.outcome_selector, "field 'resultSelector'");
    target.IUISelector = (SingleChoiceSelector) finder.findRequiredView(source, R.id.iui_selector, "field 'IUISelector'");
    target.freshIVFSelector = (SingleChoiceSelector) finder.findRequiredView(source, R.id.fresh_ivf_selector, "field 'freshIVFSelector'");
    target.frozenIVFSelector = (SingleChoiceSelector) finder.findRequiredView(source, R.id.frozen_ivf_selector, "field 'frozenIVFSelector'");
    target.totalCostView = (EditText) finder.findRequiredView(source, R.id.total_cost, "field 'totalCostView'");
    target.anonymousCheck = (CheckBox) finder.findRequiredView(source, R.id.anonymous_check, "field 'anonymousCheck'");
  }

  @Override public void reset(T target) {
    target.resultSelector = null;
    target.IUISelector = null;
    target.freshIVFSelector = null;
    target.frozenIVFSelector = null;
    target.totalCostView = null;
    target.anonymousCheck = null;
  }
}
