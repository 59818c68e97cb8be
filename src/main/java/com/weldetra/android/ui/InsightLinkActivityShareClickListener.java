/*
 * Share button listener, debounced by its ButterKnife base class. It shares the activity's current
 * insight, so a tap before any insight loads does nothing.
 */
package com.weldetra.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InsightLinkActivityShareClickListener extends DebouncingOnClickListener {
  public final InsightLinkActivity activity;

  public InsightLinkActivityShareClickListener(InsightLinkActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    InsightLinkActivity.shareInsight(activity.insight, activity);
  }
}
