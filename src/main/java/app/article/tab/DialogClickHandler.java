package app.article.tab;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.weldetra.android.model.GlowLocationManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.ui.SettingsActivity;
import com.weldetra.android.ui.gf.VerifyCodeFragment;
import com.weldetra.android.ui.partner.InvitePartnerDialogFragment;

/**
 * Dialog button handler whose kind chooses among three actions on the held activity; the clicked
 * button index is ignored.
 */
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
        Activity activity = this.activity;
        Location location = GlowLocationManager.lastLocation;
        // Opens this app's details page in system settings, built from its own package name.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        return;
      case 1:
        Activity activity2 = this.activity;
        int defaultValue = VerifyCodeFragment.DEFAULT_VALUE;
        // Marks that a pull is required before finishing with RESULT_OK, so the caller sees the
        // flag set.
        new LocalUserPrefs(activity2).setPullRequired(true);
        activity2.setResult(Activity.RESULT_OK);
        activity2.finish();
        return;
      default:
        Activity activity3 = this.activity;
        int requestCode = InvitePartnerDialogFragment.requestCode;
        // An existing settings screen is reused instead of stacked.
        activity3.startActivity(SettingsActivity.createIntent(activity3).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        return;
    }
  }
}
