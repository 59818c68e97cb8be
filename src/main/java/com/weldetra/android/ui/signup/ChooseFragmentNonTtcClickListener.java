/*
 * Passes each tap that the debouncing base class lets through to the fragment given at
 * construction.
 */
package com.weldetra.android.ui.signup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the non-TTC choice, forwarded to chooseNonTtc.
 */
final class ChooseFragmentNonTtcClickListener extends DebouncingOnClickListener
{
  final ChooseFragment fragment;

  ChooseFragmentNonTtcClickListener(ChooseFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view)
  {
    // The tapped view is ignored; only the fragment is called.
    this.fragment.chooseNonTtc();
  }
}
