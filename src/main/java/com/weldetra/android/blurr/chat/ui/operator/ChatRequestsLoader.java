package com.weldetra.android.blurr.chat.ui.operator;

import androidx.annotation.Nullable;

import com.weldetra.android.blurr.chat.model.ChatRequest;
import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.blurr.chat.rest.ConversationsResponse;
import com.weldetra.android.trion.rx.RetrofitException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the user's chat requests (ChatService.getConversations) and keeps the last answer in
 * response; the listener hears of each answer or failure on the main thread. One load runs at a
 * time: a new load replaces the running one.
 */
public class ChatRequestsLoader {

  public interface ChatRequestsLoaderListener {
    void onRequestsLoaded(@Nullable ConversationsResponse response);

    void onRequestsError(RetrofitException retrofitError);
  }

  public final ChatService chatService;
  public ChatRequestsLoaderListener listener;
  /** The last loaded answer, or null before the first one. */
  public ConversationsResponse response;
  private Subscription subscription;

  public ChatRequestsLoader(ChatService chatService, ChatRequestsLoaderListener listener) {
    this.chatService = chatService;
    this.listener = listener;
  }

  /**
   * True when one of the response's requests was accepted, i.e. a conversation with the chat
   * vendor exists to load.
   */
  public static boolean hasAcceptedRequest(@Nullable ConversationsResponse response) {
    if (response == null || response.getRequests() == null) {
      return false;
    }
    for (ChatRequest request : response.getRequests()) {
      if (request.getStatus() == ChatRequest.Status.STATUS_ACCEPTED) {
        return true;
      }
    }
    return false;
  }

  public void load() {
    cancelLoad();
    subscription = chatService.getConversations()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ConversationsResponse>() {
          @Override public void call(ConversationsResponse conversationsResponse) {
            response = conversationsResponse;
            if (listener != null) {
              listener.onRequestsLoaded(conversationsResponse);
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            if (listener != null) {
              listener.onRequestsError(throwable instanceof RetrofitException
                  ? (RetrofitException) throwable
                  : new RetrofitException(throwable.getMessage(), null,
                      RetrofitException.Kind.UNEXPECTED, throwable));
            }
          }
        });
  }

  /** Stops a running load; its answer is then never delivered. */
  public void cancelLoad() {
    if (subscription != null) {
      subscription.unsubscribe();
      subscription = null;
    }
  }
}
