/*
 * Cancel listener for the chat-start dialogs that dismisses the host InitChatActivity dialog with
 * state loss allowed, whatever mode it was built with (0 for the premium dialog, 1 for the
 * send-request dialog).
 */
package app.dialog.listener;

import android.content.DialogInterface;

import com.weldetra.android.blurr.chat.ui.gating.InitChatActivity;

public final class InitChatCancelListener implements DialogInterface.OnCancelListener {

  public final int mode;
  public final InitChatActivity activity;

  public InitChatCancelListener(InitChatActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {

    switch (mode) {
      case 0:
        activity.dismissAllowingStateLoss();
        break;

      default:
        activity.dismissAllowingStateLoss();
        break;
    }
  }
}
