/*
 * Runnable that, when run, posts a new ListItemLoaderFragment.HideActionBarRequestEvent on the
 * train of the ReminderFragment it was built with.
 */
package com.weldetra.android.ui.alert;

import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;

public final class HideActionBarRunnable implements Runnable {
  public final ReminderFragment owner;

  public final boolean visible;

  public HideActionBarRunnable(ReminderFragment owner, boolean visible) {
    this.owner = owner;
    this.visible = visible;
  }

  public final void run() {
    owner.train.post(new ListItemLoaderFragment.HideActionBarRequestEvent());
  }
}
