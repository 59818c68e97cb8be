package com.weldetra.android.ui;

import android.view.View;

/**
 * A View.OnClickListener that disables the clicked view for a short time to ignore repeated clicks.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

  /**
   * Final so subclasses keep the disable-then-reenable guard and supply only onSingleClick.
   */
  @Override public final void onClick(View v) {
    v.setEnabled(false);
    onSingleClick();
    // Re-enabled after 500 ms; clicks in that window are dropped by the disabled view.
    v.postDelayed(new OnSingleClickListenerEnableViewRunnable(this, v), 500L);
  }

  public abstract void onSingleClick();
}
