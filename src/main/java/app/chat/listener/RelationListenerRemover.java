/*
 * An Rx Action0 that logs, detaches a child listener from the reference it was built with, and
 * then fails a still-subscribed subscriber with a retry error.
 */
package app.chat.listener;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;

import rx.Subscriber;
import rx.functions.Action0;

import timber.log.Timber;

public final class RelationListenerRemover implements Action0 {

  public final DatabaseReference reference;
  public final ChildEventListener listener;
  public final Subscriber subscriber;

  public RelationListenerRemover(DatabaseReference reference, ChildEventListener listener, Subscriber subscriber) {

    this.reference = reference;
    this.listener = listener;
    this.subscriber = subscriber;
  }

  @Override public void call() {
    Timber.d("onRelationChange unsubscribe relation listener", new Object[0]);
    // Unlike ListenerRemovalAction, this removes the listener from the stored reference rather
    // than looking one up from the current user when call runs.
    reference.removeEventListener(listener);
    if (!subscriber.isUnsubscribed()) {
      subscriber.onError(new Exception("Try again."));
    }
  }
}
