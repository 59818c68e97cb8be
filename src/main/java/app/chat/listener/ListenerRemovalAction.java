/*
 * Detaches a value listener from the current user's relation reference, then fails the subscriber
 * with a retry error if it is still subscribed. Both switch branches run the same steps, so the
 * mode value does not change what call does.
 */
package app.chat.listener;

import com.weldetra.android.chat.AuthenticationHandler;
import com.weldetra.android.chat.FirebasePaths;
import com.google.firebase.database.ValueEventListener;

import rx.Subscriber;
import rx.functions.Action0;

public final class ListenerRemovalAction implements Action0 {

  public final int mode;
  public final ValueEventListener listener;
  public final Subscriber subscriber;

  public ListenerRemovalAction(ValueEventListener listener, Subscriber subscriber, int mode) {

    this.mode = mode;
    this.listener = listener;
    this.subscriber = subscriber;
  }

  @Override public void call() {
    switch (mode) {
      case 0:
        // The reference is looked up from the uid current when call runs. Removal only takes
        // effect if the listener was added to that same user's reference.
        FirebasePaths.getRelationRef(AuthenticationHandler.getCurrentUid()).removeEventListener(listener);
        // The isUnsubscribed check keeps onError from reaching a subscriber that has already left.
        if (!subscriber.isUnsubscribed()) {
          subscriber.onError(new Exception("Try again."));
        }
        return;
      default:
        FirebasePaths.getRelationRef(AuthenticationHandler.getCurrentUid()).removeEventListener(listener);
        if (!subscriber.isUnsubscribed()) {
          subscriber.onError(new Exception("Try again."));
        }
        return;
    }
  }
}
