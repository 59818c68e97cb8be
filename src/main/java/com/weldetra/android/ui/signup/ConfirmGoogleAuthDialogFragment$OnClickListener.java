/*
 * Receives the dialog's outcome: cancel, or confirm with the shown email.
 */
package com.weldetra.android.ui.signup;

public abstract interface ConfirmGoogleAuthDialogFragment$OnClickListener
{
  public abstract void onCancel();

  public abstract void onConfirm(String email);
}
