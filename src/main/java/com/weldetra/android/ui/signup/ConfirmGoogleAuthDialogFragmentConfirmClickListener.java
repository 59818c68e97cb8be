/*
 * Reports the positive button to the fragment's listener, together with the fragment's email.
 */
package com.weldetra.android.ui.signup;

import android.content.DialogInterface;

class ConfirmGoogleAuthDialogFragmentConfirmClickListener implements DialogInterface.OnClickListener {
  final ConfirmGoogleAuthDialogFragment fragment;

  ConfirmGoogleAuthDialogFragmentConfirmClickListener(ConfirmGoogleAuthDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // With no listener set, the click only closes the dialog.
    if (fragment.listener != null)
      fragment.listener.onConfirm(fragment.email);
  }
}
