/*
 * Restarts the sync on a retry click by building a new PullTask, since an AsyncTask can execute
 * only once; the debouncing base class drops rapid repeat clicks.
 */
package com.weldetra.android.ui.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PullerFragmentRetryClickListener extends DebouncingOnClickListener {
  private final PullerFragment fragment;

  public PullerFragmentRetryClickListener(PullerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    // retry the pull
    fragment.pullTask = fragment.new PullTask();
    fragment.pullTask.execute();
  }
}
