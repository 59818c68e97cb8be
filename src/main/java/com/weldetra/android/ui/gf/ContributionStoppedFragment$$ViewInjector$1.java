package com.weldetra.android.ui.gf;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards a Contact Us tap to the fragment.
 */
class ContributionStoppedFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  public final ContributionStoppedFragment fragment_;

  public ContributionStoppedFragment$$ViewInjector$1(ContributionStoppedFragment fragment_) {
    this.fragment_ = fragment_;
  }

  @Override public final void doClick(View view) {
    fragment_.onClickContactUs();
  }
}
