/*
 * Handles button clicks on the two dialogs that InitChatResponseHandler builds: mode 0 is the
 * premium dialog's cancel, mode 1 is the send-request dialog's cancel, and any other mode (built
 * as 2) is its send button. Both cancel modes log a close event and dismiss. The send path logs,
 * shows a sending message, asks the chat service to create a room with the counterpart, and passes
 * the outcome to InitChatResponseHandler.
 */
package app.dialog.listener;

import android.content.DialogInterface;
import android.os.BaseBundle;

import com.weldetra.android.blurr.chat.rest.CreateChatReponse;
import com.weldetra.android.blurr.chat.ui.gating.InitChatActivity;
import com.weldetra.android.prime.R;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.log.Blaster;
import com.google.common.collect.ImmutableMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InitChatClickListener implements DialogInterface.OnClickListener {

  public final int mode;
  public final InitChatActivity activity;

  public InitChatClickListener(InitChatActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialog, int which) {

    switch (mode) {
      case 0:
        Blaster.logEvent("button_click_forum_click_close_on_chat_request_premium_dialog",
                ImmutableMap.of("tgt_user_id", activity.counterpart.getGlowId() + ""));

        activity.dismissAllowingStateLoss();
        break;

      case 1:
        Blaster.logEvent("button_click_forum_click_close_on_send_chat_request_dialog",
                ImmutableMap.of("tgt_user_id", activity.counterpart.getGlowId() + ""));

        activity.dismissAllowingStateLoss();
        break;

      default:
        Blaster.logEvent("button_click_forum_click_yes_on_send_chat_request_dialog",
                ImmutableMap.of("tgt_user_id", activity.counterpart.getGlowId() + ""));

        // Shown while the request is in flight; the dialog is dismissed only once the response or
        // error arrives.
        activity.indicatorText.setText(R.string.blurr_sending_request);

        long counterpartId = activity.counterpart.getGlowId();
        BaseBundle arguments = activity.getArguments();
        if (arguments != null) {
          // the stored step is read but not used
          arguments.getInt("last_step_key", 10);
        }

        // The request runs on the IO scheduler and is observed on the main thread, because the
        // handlers touch views and show toasts.
        Observable<CreateChatReponse> observable = activity.chatService.createRoom(counterpartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // ties the request to the dialog's lifecycle until it stops
        Observable boundObservable = activity.bindUntilEvent(FragmentLifeCycleEvent.STOP)
                .call((Observable) observable);

        // Success goes to the SEND_CHAT_REQUEST branch of InitChatResponseHandler and any failure
        // to its default branch (mode 3), and both end by dismissing.
        boundObservable.subscribe(new InitChatResponseHandler(activity, InitChatResponseHandler.SEND_CHAT_REQUEST),
                new InitChatResponseHandler(activity, InitChatResponseHandler.SEND_CHAT_REQUEST_ERROR));
        break;
    }
  }
}
