/*
 * Binds PullerFragment's loading and retry views from the layout and wires the retry button to a
 * debouncing listener that starts a new pull. A missing id fails at bind time; reset clears the
 * two view fields but leaves the click listener attached.
 */
package com.weldetra.android.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class PullerFragment$$ViewInjector<T extends PullerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.retry_view, "field 'retryView'");
    target.retryView = view;
    view = finder.findRequiredView(source, R.id.retry_button, "method 'retryPull'");
    view.setOnClickListener(new PullerFragmentRetryClickListener(target));
  }

  @Override public void reset(T target) {
    target.loadingView = null;
    target.retryView = null;
  }
}
