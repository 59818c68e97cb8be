/*
 * Handles a dialog button press in one of three ways chosen by kind. Kind 0 opens the system
 * details screen for this app. Kind 1 sets the pull-required flag and finishes the activity with
 * RESULT_OK. Any other value starts SettingsActivity. The pressed button index is never read, so
 * the action is the same for every button this listener is attached to.
 */
package app.article.tab;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.weldetra.android.model.GlowLocationManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.ui.SettingsActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
  public final int kind;
  public final Activity activity;

  public DialogClickHandler(Activity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    switch (this.kind) {
      case 0:
        Location location = GlowLocationManager.lastLocation;
        // The package-scheme URI holds only this app's package name, and that name picks the app
        // whose details screen opens.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", this.activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
        return;
      case 1:
        // Marks that a pull is required before finishing with RESULT_OK, so the caller sees the
        // flag set.
        new LocalUserPrefs(this.activity).setPullRequired(true);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
        return;
      default:
        // An existing settings screen is reused instead of stacked.
        this.activity.startActivity(SettingsActivity.createIntent(this.activity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        return;
    }
  }
}
