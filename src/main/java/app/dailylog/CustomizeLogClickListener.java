/*
 * Acts on a CustomizeLogActivity dialog button. Kind 0 exits through the activity's inherited
 * back-press handling, reached via invokeSuperOnBackPressed. Any other kind saves the
 * customization. The button index is not read.
 */
package app.dailylog;

import android.content.DialogInterface;

import com.weldetra.android.ui.dailylog.CustomizeLogActivity;

public final class CustomizeLogClickListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final CustomizeLogActivity activity;

  public CustomizeLogClickListener(CustomizeLogActivity customizeLogActivity, int i) {
    this.kind = i;
    this.activity = customizeLogActivity;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    switch (this.kind) {
      case 0:
        CustomizeLogActivity.invokeSuperOnBackPressed(this.activity);
        return;
      default:
        this.activity.save();
        return;
    }
  }
}
