/*
 * Forwards contact-button clicks to the fragment's onClickContactUs, with the base class dropping
 * clicks that arrive in quick succession.
 */
package com.weldetra.android.ui.gf;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContributionStoppedFragmentContactUsClickListener extends DebouncingOnClickListener {
  public final ContributionStoppedFragment fragment_;

  public ContributionStoppedFragmentContactUsClickListener(ContributionStoppedFragment fragment_) {
    this.fragment_ = fragment_;
  }

  @Override public final void doClick(View view) {
    fragment_.onClickContactUs();
  }
}
