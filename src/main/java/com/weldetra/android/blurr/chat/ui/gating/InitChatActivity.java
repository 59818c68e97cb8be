/*
 * A dialog fragment that asks the chat service whether a conversation with one participant is
 * available and passes the answer to a response handler. `launch` puts the participant into the
 * fragment arguments and shows the dialog. `onAttach` injects the service fields. `onCreateView`
 * inflates the layout and reads the participant back from the arguments. `onViewCreated` then
 * starts the request off the main thread and delivers results on the main thread until the
 * fragment stops. The order matters: `onViewCreated` dereferences the participant that
 * `onCreateView` set.
 */
package com.weldetra.android.blurr.chat.ui.gating;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.blurr.chat.model.BlurrParticipant;
import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.blurr.chat.rest.ConversationsResponse;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.di.BuildInfo;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.rx.RetrofitException;

import dagger.android.support.AndroidSupportInjection;

import app.dialog.listener.InitChatResponseHandler;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Dialog that checks whether a chat with the given participant is available.
 */
public class InitChatActivity extends BaseDialogFragment {

  /**
   * Layout resource that `onCreateView` inflates for the dialog body.
   */
  public static final int layoutId = R.layout.blurr_initchat_activity;

  /**
   * Null until `onAttach` runs the injector, so these fields must not be used before the fragment
   * is attached.
   */
  @Inject public ChatService chatService;
  @Inject public BuildInfo buildInfo;

  public TextView indicatorText;
  /**
   * Filled from the "key_counterpart" argument in `onCreateView`; `onViewCreated` dereferences it,
   * so the arguments must carry a participant.
   */
  public BlurrParticipant counterpart;

  /**
   * The keys written here must match the ones `onCreateView` reads. The dialog is shown under the
   * fragment tag "InitChatActivity".
   */
  public static void launch(FragmentActivity activity, BlurrParticipant counterpart, int lastStep) {
    Bundle args = new Bundle();
    args.putParcelable("key_counterpart", counterpart);
    args.putInt("last_step_key", lastStep);
    InitChatActivity initChatActivity = new InitChatActivity();
    initChatActivity.setArguments(args);
    initChatActivity.show(activity.getSupportFragmentManager(), "InitChatActivity");
  }

  /**
   * A `RetrofitException` ends here after the debug flag is queried. Any other throwable is
   * rethrown as an `IllegalStateException` that carries its message.
   */
  public final void handleError(Throwable throwable, String errorMessage) {
    if (throwable instanceof RetrofitException) {
      buildInfo.isDebug();
    } else {
      throw new IllegalStateException("Unhandled throwable " + throwable.getMessage());
    }
  }

  /**
   * Returns without showing anything when the fragment is detached, for example when a response
   * arrives after the dialog has closed.
   */
  public final void showToast(String msg, int len) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }

    Toast.makeText(activity, msg, len).show();
  }

  /**
   * Injects the dependencies before the fragment is attached.
   */
  @Override
  public final void onAttach(@NonNull Context context) {
    // Injection happens before `super.onAttach`, so both injected fields are set before any later
    // lifecycle callback reads them.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // The root is not attached to the container; the dialog fragment attaches the returned view
    // itself.
    View root = inflater.inflate(layoutId, container, false);
    indicatorText = root.findViewById(R.id.indicator_text);

    // Obtain counterpart.
    Bundle args = getArguments();
    if (args != null) {
      counterpart = args.getParcelable("key_counterpart");
    }
    return root;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The participant's glow id is the only input to the availability request.
    long int4Glow = counterpart.getGlowId();

    // check for availability until the fragment stops
    Observable<ConversationsResponse> availabilityObservable = chatService.checkAvailability(
        int4Glow)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    // Both callbacks are the same handler class built from this fragment. The 0 and 1 flags tell
    // apart the instance that receives emitted responses from the one that receives errors.
    Action1 onSuccess = new InitChatResponseHandler(this, 0);
    // `bindUntilEvent(STOP)` wraps the request, so it is unsubscribed when the fragment stops, and
    // neither handler runs after that.
    Action1 onError = new InitChatResponseHandler(this, 1);

    ((Observable) this.<ConversationsResponse>bindUntilEvent(FragmentLifeCycleEvent.STOP)
        .call(availabilityObservable)).subscribe(onSuccess, onError);
  }

}
