/*
 * Binds the rate dialog's layout to its fragment. inject looks up the rate and cancel buttons in
 * the source view, keeps the rate button in the fragment's field and attaches a click listener to
 * each button that calls back into the fragment. reset clears the stored field.
 */
package com.weldetra.android.ui.pregnant;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class RateDialogFragment$$ViewInjector implements ButterKnife.Injector<com.weldetra.android.ui.pregnant.RateDialogFragment> {
  public void inject(ButterKnife.Finder finder, final com.weldetra.android.ui.pregnant.RateDialogFragment target, Object source) {
    View view;
    // The rate button is both stored and wired to a listener, while the cancel button below only
    // gets a listener.
    view = finder.findRequiredView(source, R.id.rateButton, "field 'rateButton' and method 'clickRate'");
    target.rateButton = (android.widget.TextView) view;
    view.setOnClickListener(new RateDialogFragmentRateClickListener(target));
    view = finder.findRequiredView(source, R.id.cancelButton, "method 'clickCancel'");
    view.setOnClickListener(new RateDialogFragmentCancelClickListener(target));
  }

  public void reset(com.weldetra.android.ui.pregnant.RateDialogFragment target) {
    target.rateButton = null;
  }
}
