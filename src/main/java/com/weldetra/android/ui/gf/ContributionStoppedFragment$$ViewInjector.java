/*
 * Binds ContributionStoppedFragment's text view and attaches a debouncing listener to the contact
 * button that calls onClickContactUs. Only the text field is cleared on reset.
 */
package com.weldetra.android.ui.gf;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public  class ContributionStoppedFragment$$ViewInjector<T extends com.weldetra.android.ui.gf.ContributionStoppedFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contribution_stopped_content, "field 'stoppedContent'");
    target.stoppedContent = (android.widget.TextView) view;

    // This view gets a listener but no field, so reset has nothing of its own to clear for it.
    view = finder.findRequiredView(source, R.id.button_contact_us, "method 'onClickContactUs'");
    view.setOnClickListener(
      new ContributionStoppedFragmentContactUsClickListener(target));

  }

  @Override public void reset(T target) {
    target.stoppedContent = null;

  }
}
