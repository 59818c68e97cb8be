/*
 * Each query call first cancels the one still running, so only the latest query reaches the
 * listener. Observable.defer delays executeQuery until subscription, which lets it run on the io
 * scheduler. The result is then delivered on the main thread. Any throwable reaches the listener
 * as null, and a null listener receives nothing.
 */
package com.weldetra.android.blurr.chat.ui.operator;

import androidx.annotation.Nullable;

import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.query.Query;
import com.weldetra.android.blurr.chat.client.ChatClient;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Runs a query for the chat vendor's conversations off the main thread and hands the result to its
 * listener on the main thread; a failed query gives null.
 */
public class VendorQuerier {

  public interface SimpleVendorQuerierListener {
    void onConversationsQueried(@Nullable List<Conversation> convs);
  }

  public final ChatClient chatClient;
  public SimpleVendorQuerierListener listener;
  private Subscription subscription;

  public VendorQuerier(ChatClient chatClient, SimpleVendorQuerierListener listener) {
    this.chatClient = chatClient;
    this.listener = listener;
  }

  public void query(final Query<Conversation> query) {
    // Without this, an older, slower query could reach the listener after the newer one.
    cancelQuery();
    // Without defer, executeQuery would run right away on the caller's thread, before subscribeOn
    // could move it.
    subscription = Observable.defer(new Func0<Observable<List<Conversation>>>() {
      @Override public Observable<List<Conversation>> call() {
        return Observable.just(chatClient.getLayerClient().executeQuery(query));
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<Conversation>>() {
          @Override public void call(List<Conversation> conversations) {
            if (listener != null) {
              listener.onConversationsQueried(conversations);
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            if (listener != null) {
              // The listener cannot learn the cause, only that there is no list.
              listener.onConversationsQueried(null);
            }
          }
        });
  }

  /** Stops a running query; its result is then never delivered. */
  public void cancelQuery() {
    if (subscription != null) {
      subscription.unsubscribe();
      // Setting it to null makes a second cancel, or the next query's cancel, do nothing.
      subscription = null;
    }
  }
}
