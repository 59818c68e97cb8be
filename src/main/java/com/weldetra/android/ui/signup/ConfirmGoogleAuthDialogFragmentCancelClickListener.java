/*
 * Relays the dialog's cancel button to the fragment's listener, which is read at click time, so a
 * listener set after the dialog was built still gets the call.
 */
package com.weldetra.android.ui.signup;

import android.content.DialogInterface;

class ConfirmGoogleAuthDialogFragmentCancelClickListener implements DialogInterface.OnClickListener {
  final ConfirmGoogleAuthDialogFragment fragment;

  ConfirmGoogleAuthDialogFragmentCancelClickListener(ConfirmGoogleAuthDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Listener may be null, in which case cancel does nothing.
    if (this.fragment.listener != null) {
      this.fragment.listener.onCancel();
    }
  }
}
