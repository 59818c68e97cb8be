/*
 * Handles the nurture dialog's cancel button. It logs the cancel event, opens the success story
 * page when the dialog's flag asks for it, then dismisses the dialog. ButterKnife's
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.weldetra.android.ui.pregnant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.log.Blaster;

class NurtureDialogFragmentCancelClickListener extends butterknife.internal.DebouncingOnClickListener {
  public final NurtureDialogFragment target;

  public NurtureDialogFragmentCancelClickListener(NurtureDialogFragment target) {
    this.target = target;
  }

  @Override public final void doClick(View view) {
    Blaster.logEvent("button_click_status_pregnant_download_cancel", null);
    // The page is opened before dismissing, while the fragment still holds its activity and
    // arguments.
    target.openSuccessStoryPage();
    // The allowing-state-loss variant lets the dismiss go through even after the activity has
    // saved its state.
    target.dismissAllowingStateLoss();
  }
}
