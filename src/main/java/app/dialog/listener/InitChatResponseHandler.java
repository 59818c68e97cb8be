/*
 * Routes the results of the two chat-service calls made for InitChatActivity through one Action1,
 * whose mode decides whether the argument is a response or a Throwable. For an availability
 * response, the result code picks the next step: open the chat, show a send-request dialog, show a
 * premium dialog, or toast and dismiss. The send-request dialog's buttons feed back into
 * InitChatClickListener, whose send path subscribes two more instances of this class in modes 2
 * and 3.
 */
package app.dialog.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.weldetra.android.blurr.chat.rest.ConversationsResponse;
import com.weldetra.android.blurr.chat.rest.CreateChatReponse;
import com.weldetra.android.blurr.chat.ui.gating.InitChatActivity;
import com.weldetra.android.blurr.chat.ui.message.MessageActivity;
import com.weldetra.android.prime.R;
import com.weldetra.log.Blaster;
import com.google.common.collect.ImmutableMap;

import rx.functions.Action1;

public class InitChatResponseHandler implements Action1 {

  /**
   * Modes 0 and 2 expect the onNext value and modes 1 and 3 the onError Throwable; the default
   * branch serves mode 3.
   */
  public static final int CHAT_AVAILABILITY = 0;
  public static final int CHAT_AVAILABILITY_ERROR = 1;

  public static final int SEND_CHAT_REQUEST = 2;
  public static final int SEND_CHAT_REQUEST_ERROR = 3;

  public final int mode;
  public final InitChatActivity activity;

  public InitChatResponseHandler(InitChatActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void call(Object action) {

    switch (mode) {

      case CHAT_AVAILABILITY:
        ConversationsResponse chat = (ConversationsResponse) action;
        // A result that arrives after the dialog has paused is dropped without dismissing, so no
        // dialog or activity is started from a paused screen.
        if (!activity.resumed) return;

        if (chat.getRc() == 8010) {
          AlertDialog.Builder builderOfRequestMsg;
          final Activity hostActivity = activity.getActivity();
          // Building an AlertDialog needs a live host activity, so a missing or finishing one ends
          // handling here.
          if (hostActivity == null || hostActivity.isFinishing()) return;

          Blaster.logEvent("page_impression_forum_send_chat_request_dialog",
                  ImmutableMap.of("tgt_user_id", "" + activity.counterpart.getGlowId()));

          builderOfRequestMsg = new AlertDialog.Builder(activity.getActivity());
          builderOfRequestMsg.setTitle(activity.getResources().getString(R.string
                  .blurr_send_request_dlg_title, activity.counterpart.getName()));
          // Cancel maps to InitChatClickListener mode 1 and send to mode 2, which reaches that
          // listener's default branch and sends the request.
          builderOfRequestMsg.setNegativeButton(R.string.common_cancel, new InitChatClickListener(activity, 1));
          builderOfRequestMsg.setPositiveButton(R.string.blurr_send_request_dlg_btn_send, new InitChatClickListener(activity, 2));
          builderOfRequestMsg.setOnCancelListener(new InitChatCancelListener(activity, 1));

          AlertDialog alertDialog = builderOfRequestMsg.create();
          alertDialog.show();

        } else if (chat.getRc() == 0) {
          // Result code 0 carries the room id, which is passed to MessageActivity as the room_id
          // extra before this dialog is dismissed.
          Context context = activity.getActivity();
          String roomId = chat.getRoomId();
          final Intent chatIntent = new Intent(context, MessageActivity.class);
          chatIntent.putExtra("room_id", roomId);
          context.startActivity(chatIntent);
          activity.dismissAllowingStateLoss();

        } else if (chat.getRc() == 8011) {
          String msg = chat.getMessage();
          Activity dialogActivity = activity.getActivity();

          /***
           *  Show a dialog saying that this chat needs premium.
           */
          if (dialogActivity == null || dialogActivity.isFinishing()) return;

          Blaster.logEvent("page_impression_forum_premium_required_dialog",
                  ImmutableMap.of("tgt_user_id", "" + activity.counterpart.getGlowId()));

          AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
          builder.setTitle(activity.getResources().getString(R.string
                  .blurr_dlg_premium_need_title, activity.counterpart.getName()));
          builder.setMessage(msg);
          // Cancel uses InitChatClickListener mode 0, which logs the close on this premium dialog
          // and dismisses.
          builder.setNegativeButton(R.string.common_cancel, new InitChatClickListener(activity, 0));
          builder.setPositiveButton(R.string.chat_common_go_premium, new DialogClickListener(activity, dialogActivity, 0));
          builder.setOnCancelListener(new InitChatCancelListener(activity, 0));

          AlertDialog dialog2 = builder.create();
          dialog2.show();

        } else if (chat.getRc() == 8004) {
          String msg = chat.getMessage();
          // A server message wins; only when it is null is the local pending-request string shown.
          if (msg == null) {
            msg = activity.getResources().getString(R.string.blurr_request_is_pending);
          }
          activity.showToast(msg, Toast.LENGTH_SHORT);
          activity.dismissAllowingStateLoss();

        } else {
          // Any other code toasts the server message or, when that is null, a generic start-failed
          // string.
          String msg = chat.getMessage();
          if (msg == null) {
            msg = activity.getResources().getString(R.string.blurr_err_start_msg_failed);
          }
          activity.showToast(msg, Toast.LENGTH_SHORT);
          activity.dismissAllowingStateLoss();
        }
        break;

      case CHAT_AVAILABILITY_ERROR:
        activity.handleError((Throwable) action, "InitChatAct#chatAvailability");
        activity.dismissAllowingStateLoss();
        break;

      case SEND_CHAT_REQUEST:
        CreateChatReponse reponse = (CreateChatReponse) action;
        if (!activity.resumed) return;

        // Codes 0 and 8002 are both treated as success and get the same request-sent toast.
        if (reponse.getRc() == 0 || reponse.getRc() == 8002) {
          /** toast and dismiss */
          activity.showToast(R.string.blurr_request_sent, Toast.LENGTH_LONG);
          activity.dismissAllowingStateLoss();
        } else {
          // Other codes toast the server message only when it is non-empty, so the dialog can
          // dismiss with no message.
          if (!TextUtils.isEmpty(reponse.getMessage())) {
            activity.showToast(reponse.getMessage(), Toast.LENGTH_LONG);
          }
          activity.dismissAllowingStateLoss();
        }
        break;

      default:
        activity.handleError((Throwable) action, "InitChatAct#createChatReq");
        activity.dismissAllowingStateLoss();
        break;
    }
  }
}
