package com.weldetra.android.ui.signup;

import android.content.DialogInterface;

class ConfirmGoogleAuthDialogFragment$2 implements DialogInterface.OnClickListener {
  final ConfirmGoogleAuthDialogFragment fragment;

  ConfirmGoogleAuthDialogFragment$2(ConfirmGoogleAuthDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Hands back the same email shown in the message. Nothing happens without a listener.
    if (fragment.listener != null)
      fragment.listener.onConfirm(fragment.email);
  }
}
