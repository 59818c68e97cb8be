/*
 * A yes/cancel dialog that asks the user to confirm an email and reports the choice to a listener.
 * show() is the entry point: it sets listener and email on a fresh instance before showing it, so
 * onCreateDialog can put the email into the message.
 */
package com.weldetra.android.ui.signup;

import static com.google.common.base.Preconditions.checkNotNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;

import com.weldetra.android.R;
import com.weldetra.android.prime.base.BaseDialogFragment;

public class ConfirmGoogleAuthDialogFragment extends BaseDialogFragment {

  ConfirmGoogleAuthDialogFragment$OnClickListener listener;
  String email;

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Context context = checkNotNull(getActivity());
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // The email fills the placeholder in R.string.google_auth_confirm.
    builder.setMessage(context.getResources().getString(R.string.google_auth_confirm, email));
    builder.setNegativeButton(R.string.cancel, new ConfirmGoogleAuthDialogFragmentCancelClickListener(this));
    builder.setPositiveButton(R.string.yes, new ConfirmGoogleAuthDialogFragmentConfirmClickListener(this));
    return builder.create();
  }

  @Override
  public void onResume() {
    super.onResume();
    // nothing to confirm without a listener and an email
    if (listener == null || TextUtils.isEmpty(email)) {
      // Allowing state loss avoids the exception that dismiss() throws once state has been saved.
      dismissAllowingStateLoss();
    }
  }

  public static void show(ConfirmGoogleAuthDialogFragment$OnClickListener listener, String email,
      FragmentManager manager) {
    ConfirmGoogleAuthDialogFragment df = new ConfirmGoogleAuthDialogFragment();
    df.listener = listener;
    df.email = email;
    df.show(manager, "ConfirmGoogleAuthDialogFragment");
  }
}
