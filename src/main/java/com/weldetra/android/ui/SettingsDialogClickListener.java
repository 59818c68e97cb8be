/*
 * Routes a click on a settings dialog button to a SettingsActivity handler chosen by the action
 * code fixed at construction. One code opens a second dialog that asks for the password, stores it
 * on the activity and hands the typed text to a SettingsPasswordClickListener.
 */
package com.weldetra.android.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;


import com.weldetra.android.R;
import com.weldetra.android.ui.common.EmailUSHelper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
  public final int action;
  public final SettingsActivity activity;

  public SettingsDialogClickListener(SettingsActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The which argument is ignored, so the listener acts the same on any button it is attached
    // to. Any code outside 0 to 3 goes to handleDialogDefault.
    switch (action) {
      case 0:
        activity.handleDialogConfirm();
        break;

      case 1:
        EmailUSHelper.openEmailUs(activity);
        break;

      case 2: {
        // Ask for the password before deleting the account
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
        builder.setTitle(R.string.settings_delete_account_confirm_password);
        builder.setView(R.layout.settings_confirm_password);
        builder.setPositiveButton(R.string.ok, null);
        activity.confirmPasswordDialog = builder.create();
        // Creating the dialog builds its content before it is shown, so getButton and findViewById
        // below return views; AlertDialog.getButton returns null before that.
        activity.confirmPasswordDialog.create();
        View button = activity.confirmPasswordDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        EditText passwordText = (EditText) activity.confirmPasswordDialog.findViewById(R.id.password);
        // Replaces the OK listener passed as null above, so a click goes to the SettingsPasswordClickListener
        // handler with the typed password.
        button.setOnClickListener(new SettingsPasswordClickListener(activity, passwordText));
        activity.confirmPasswordDialog.show();
        break;
      }

      case 3:
        activity.handleDialogAlternative();
        break;

      default:
        activity.handleDialogDefault();
        break;
    }
  }
}
