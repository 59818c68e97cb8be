/*
 * This debounced click listener calls chooseFt; the ButterKnife base class drops repeat clicks
 * arriving before the previous one is handled.
 */
package com.weldetra.android.ui.signup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChooseFragmentFtClickListener extends DebouncingOnClickListener
{
  final ChooseFragment fragment;

  ChooseFragmentFtClickListener(ChooseFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view)
  {
    this.fragment.chooseFt();
  }
}
