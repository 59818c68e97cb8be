package com.weldetra.android.ui.signup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the treatment choice, forwarded to chooseFt.
 */
final class ChooseFragment$$ViewInjector$3 extends DebouncingOnClickListener
{
  final ChooseFragment fragment;

  ChooseFragment$$ViewInjector$3(ChooseFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view)
  {
    this.fragment.chooseFt();
  }
}
