/*
 * This debounced click listener calls chooseTtc; the ButterKnife base class drops repeat clicks
 * arriving before the previous one is handled.
 */
package com.weldetra.android.ui.signup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChooseFragmentTtcClickListener extends DebouncingOnClickListener
{
  final ChooseFragment fragment;

  ChooseFragmentTtcClickListener(ChooseFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view)
  {
    this.fragment.chooseTtc();
  }
}
