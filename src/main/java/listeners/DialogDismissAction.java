package listeners;

import android.app.Dialog;

import rx.functions.Action0;

/**
 * Dismisses a progress dialog once the request it covers has finished (mode 0), whatever the
 * outcome.
 */
public final class DialogDismissAction implements Action0 {
  public final Dialog dialog;
  public final int mode;

  public DialogDismissAction(Dialog dialog, int mode) {
    this.dialog = dialog;
    this.mode = mode;
  }

  @Override
  public void call() {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
