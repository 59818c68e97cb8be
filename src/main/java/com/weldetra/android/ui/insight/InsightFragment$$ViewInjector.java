/*
 * Binds the insights container of an InsightFragment by resource id on injection, and clears that
 * reference again on reset.
 */
package com.weldetra.android.ui.insight;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class InsightFragment$$ViewInjector<T extends InsightFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the view is missing; the string names the field in that failure.
    target.insightsContainer = (LinearLayout) finder.findRequiredView(source, 2131297209, "field 'insightsContainer'");
  }

  @Override public void reset(T target) {
    target.insightsContainer = null;
  }
}
