/*
 * Handles dialog clicks for three unrelated screens, with the branch picked by the index given at
 * construction: reporting a chat user with a chosen reason, copying two number-picker values into
 * a reminder, and sending an onboarding user with an existing email to sign-in. The receiver and
 * both argument fields are untyped, and each branch casts them to the types it needs, so the
 * constructor arguments must match the index or onClick throws ClassCastException.
 */
package app.dialog.listener2;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.NumberPicker;

import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity;
import com.weldetra.android.blurr.chat.ui.operator.OperatorCallback;
import com.weldetra.android.blurr.chat.ui.operator.ReportUserSender;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.ui.SignInActivity;
import com.weldetra.android.ui.alert.ReminderEditorDialogFragment;
import com.weldetra.android.ui.signup.BoardingGate;
import com.weldetra.log.Blaster;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;

import app.lifecycle.LifecycleTransformer;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ReportReasonListener implements DialogInterface.OnClickListener {

  /**
   * Index 0 and index 1 have their own branches, and any other value takes the sign-in branch.
   */
  public final int index;

  public final Object receiver;

  public final Object firstArg;

  public final Object secondArg;

  public ReportReasonListener(Object f0, Object f1, Object f2, int at) {
    this.index = at;
    receiver = f0;
    firstArg = f1;
    secondArg = f2;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    switch (index) {
      case 0: {
        ReportUserSender sender = (ReportUserSender) receiver;
        String[] reasons = (String[]) firstArg;
        OperatorCallback callback = (OperatorCallback) secondArg;
        // The clicked position i indexes the reasons array, so the dialog items must line up with
        // it, and a position outside the array throws.
        Blaster.logEvent("button_click_forum_click_conversation_report_user_confirm",
            ImmutableMap.of("tgt_user_id", "" + sender.userId, "reason", reasons[i]));
        String reason = reasons[i];
        Observable<JsonResponse> observable = sender.chatService.reportChatUser(sender.userId, reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
        BlurrBaseActivity activity = sender.activity;
        ActivityLifeCycleEvent event = ActivityLifeCycleEvent.STOP;
        // Ties the request to the activity's lifecycle until it stops
        Observable boundObservable = (Observable) new LifecycleTransformer(activity, event, 5).call(observable);
        // Index 2 reports success for each emitted response, and index 3 passes the failure to
        // onError.
        boundObservable.subscribe(new DialogResultAction(callback, 2), new DialogResultAction(callback, 3));
        // The dialog is dismissed right after subscribing, so it closes before the request
        // finishes.
        dialogInterface.dismiss();
        return;
      }
      case 1: {
        ReminderEditorDialogFragment fragment = (ReminderEditorDialogFragment) receiver;
        NumberPicker frequencyPicker = (NumberPicker) firstArg;
        NumberPicker repeatPicker = (NumberPicker) secondArg;
        // Picker values go to the reminder before the views refresh.
        fragment.reminder.setFrequency(frequencyPicker.getValue());
        fragment.reminder.setRepeat(repeatPicker.getValue());
        fragment.refreshAlarmVisibility();
        fragment.updateRepeatView();
        fragment.updateAlarmViews();
        return;
      }
      default: {
        BoardingGate gate = (BoardingGate) receiver;
        HashMap params = (HashMap) firstArg;
        String email = (String) secondArg;
        // This writes into the caller's map, so the added type entry stays in it after the call.
        params.put("type", "log_in");
        gate.onboardingUserPrefs.logSignUpEvent("button_click_onboarding_email_existing", params);
        Intent intent = new Intent(gate, SignInActivity.class);
        // The entered email is passed to the sign-in screen under the keyEmail extra.
        intent.putExtra("keyEmail", email);
        gate.startActivity(intent);
        return;
      }
    }
  }

}
