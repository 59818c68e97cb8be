/*
 * Dialog button handler for the web interface. Mode 0 opens the system app-details settings page
 * for this app's package, and other modes call impl.callPhone().
 */
package app.fertility.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.weldetra.android.fertility.web.WebInterfaceImpl;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
  public final int mode;

  public SettingsDialogClickListener(WebInterfaceImpl webInterface, int mode) {
    this.mode = mode;
    this.impl = webInterface;
  }

  public final WebInterfaceImpl impl;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (mode) {
      case 0:
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
          Uri.fromParts("package", impl.activity.getPackageName(), null));
        // NEW_TASK lets the settings screen start in its own task, and the package URI built from
        // getPackageName makes it open this app's page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        impl.activity.startActivity(intent);
        break;
      default:
        // The call button of the phone number dialog.
        impl.callPhone();
        break;
    }
  }
}
