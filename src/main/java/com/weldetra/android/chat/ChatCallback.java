package com.weldetra.android.chat;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Hands the token service's result on to the sign-in subscriber: mode 0 passes the token and
 * completes, any other mode passes the error.
 */
class ChatCallback implements Action1 {
  public final Subscriber subscriber;
  public final int mode;

  ChatCallback(Subscriber subscriber, int mode) {
    this.subscriber = subscriber;
    this.mode = mode;
  }

  @Override public void call(Object o) {
    switch (mode) {
      case 0:
        subscriber.onNext(o);
        subscriber.onCompleted();
        return;
      default:
        subscriber.onError((Throwable) o);
        return;
    }
  }
}
