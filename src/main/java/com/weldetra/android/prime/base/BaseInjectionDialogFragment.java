/*
 * Dialog fragment base that injects Train through its activity's application graph during
 * onCreate. It registers with that Train between onResume and onPause.
 */
package com.weldetra.android.prime.base;

import android.os.Bundle;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import javax.inject.Inject;

public class BaseInjectionDialogFragment extends BaseDialogFragment {

  @Inject Train train;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // checkNotNull throws NullPointerException when the fragment has no activity, before any cast
    // or injection happens.
    super.onCreate(savedInstanceState);
    ((InjectionApplication) Preconditions.checkNotNull(getActivity()).getApplication()).objectGraph.plus(Lists.newArrayList().toArray()).inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    train.register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    train.unregister(this);
  }

  public void onEvent(DummyEvent dummyEvent) {
  }

}
