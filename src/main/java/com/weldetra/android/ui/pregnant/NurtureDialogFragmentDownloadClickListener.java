/*
 * Handles the download button of NurtureDialogFragment. Each debounced click logs an event, opens
 * the store through IntentUtils with the fragment's activity, and then closes the dialog.
 */
package com.weldetra.android.ui.pregnant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.utils.IntentUtils;
import com.weldetra.log.Blaster;

/**
 * Download button handler: logs, opens the app store, then dismisses the dialog.
 */
class NurtureDialogFragmentDownloadClickListener extends butterknife.internal.DebouncingOnClickListener {
  public final NurtureDialogFragment target;

  public NurtureDialogFragmentDownloadClickListener(NurtureDialogFragment target) {
    this.target = target;
  }

  @Override public final void doClick(View view) {
    Blaster.logEvent("button_click_status_pregnant_download_nurture", null);
    IntentUtils.openAppStore(target.getActivity());
    // Dismissing with state loss allowed still works after the activity has saved its state.
    target.dismissAllowingStateLoss();
  }
}
