package com.weldetra.android.ui.signup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the TTC choice, forwarded to chooseTtc.
 */
final class ChooseFragment$$ViewInjector$1 extends DebouncingOnClickListener
{
  final ChooseFragment fragment;

  ChooseFragment$$ViewInjector$1(ChooseFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view)
  {
    this.fragment.chooseTtc();
  }
}
