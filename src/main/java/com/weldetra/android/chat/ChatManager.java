package com.weldetra.android.chat;

import com.weldetra.android.chat.data.Message;
import com.weldetra.android.chat.data.Relation;
import com.weldetra.android.chat.data.Room;
import com.weldetra.android.chat.data.User;
import com.weldetra.android.freeway.pubsub.RNPubSub;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.chat.listener.ListenerRemovalAction;
import app.chat.listener.RelationListenerRemover;
import retrofit2.Retrofit;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;

/**
 * Reads and writes the signed-in user's chat data in the database under the chat endpoint: the
 * relations to other users (one a target user, each with its room and unread count), the rooms,
 * their messages and the users met in them, whom it keeps in a cache.
 */
public class ChatManager {
  /** Event sent to React Native with the changed relation's map each time a relation changes. */
  public static final String EVENT_RELATION_CHANGED = "event_chat_relation_changed";

  public final RNPubSub pubSub;
  public final Retrofit retrofit;
  public final String endpoint;

  /** Sum of the unread counts of the visible relations, sent again after each relations update. */
  public final BehaviorSubject<Integer> unreadSubject = BehaviorSubject.create(0);
  /** The visible (not hidden) relations, as of the last update from observeRelations. */
  public List<Relation> relations = new ArrayList<>();
  /** Relation-change subscriptions by the key subscribeRelationChange returned. */
  public final Map<String, Subscription> subscriptions = new ConcurrentHashMap<>();

  private final Map<String, User> userCache = new ConcurrentHashMap<>();

  public ChatManager(RNPubSub pubSub, Retrofit retrofit, String endpoint) {
    this.pubSub = pubSub;
    this.retrofit = retrofit;
    this.endpoint = endpoint;
    FirebasePaths.baseUrl = endpoint;
  }

  /** The user last read for this uid, or null if none was read yet. */
  public User getCachedUser(String uid) {
    return uid == null ? null : userCache.get(uid);
  }

  /**
   * Emits the current user's visible relations each time they change, after the users they point
   * at have been read into the cache; relations and unreadSubject are updated first.
   */
  public Observable<List<Relation>> observeRelations() {
    return Observable.create(new Observable.OnSubscribe<List<Relation>>() {
      @Override public void call(final Subscriber<? super List<Relation>> subscriber) {
        final ValueEventListener listener = new ValueEventListener() {
          @Override public void onDataChange(DataSnapshot snapshot) {
            final List<Relation> visible = new ArrayList<>();
            int unread = 0;
            for (DataSnapshot child : snapshot.getChildren()) {
              Relation relation = child.getValue(Relation.class);
              if (relation == null || relation.isHidden()) continue;
              relation.setTargetUserId(child.getKey());
              visible.add(relation);
              unread += relation.getUnread();
            }
            relations = visible;
            unreadSubject.onNext(unread);
            loadUsers(visible).subscribe(new Action1<Object>() {
              @Override public void call(Object o) {
                if (!subscriber.isUnsubscribed()) subscriber.onNext(visible);
              }
            }, new Action1<Throwable>() {
              @Override public void call(Throwable e) {
                if (!subscriber.isUnsubscribed()) subscriber.onNext(visible);
              }
            });
          }

          @Override public void onCancelled(DatabaseError error) {
            if (!subscriber.isUnsubscribed()) subscriber.onError(error.toException());
          }
        };
        subscriber.add(Subscriptions.create(new ListenerRemovalAction(listener, subscriber, 0)));
        FirebasePaths.getRelationRef(AuthenticationHandler.getCurrentUid())
            .addValueEventListener(listener);
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /** Reads the room once and emits it, with its id set. */
  public Observable<Room> getRoom(final String roomId) {
    return Observable.create(new Observable.OnSubscribe<Room>() {
      @Override public void call(final Subscriber<? super Room> subscriber) {
        FirebasePaths.getRoomRef(roomId).addListenerForSingleValueEvent(new ValueEventListener() {
          @Override public void onDataChange(DataSnapshot snapshot) {
            Room room = snapshot.getValue(Room.class);
            if (room == null) {
              subscriber.onError(new Exception("No room " + roomId));
              return;
            }
            room.setEntityId(roomId);
            final Room found = room;
            loadUser(room.getTargetUserId()).subscribe(new Action1<User>() {
              @Override public void call(User user) {
                subscriber.onNext(found);
                subscriber.onCompleted();
              }
            }, new Action1<Throwable>() {
              @Override public void call(Throwable e) {
                subscriber.onError(e);
              }
            });
          }

          @Override public void onCancelled(DatabaseError error) {
            subscriber.onError(error.toException());
          }
        });
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /** Emits all messages of the room, oldest first, again each time one is added or changed. */
  public Observable<List<Message>> getMessages(final String roomId) {
    return Observable.create(new Observable.OnSubscribe<List<Message>>() {
      @Override public void call(final Subscriber<? super List<Message>> subscriber) {
        final DatabaseReference ref = FirebasePaths.getMessagesRef(roomId);
        final ValueEventListener listener = new ValueEventListener() {
          @Override public void onDataChange(DataSnapshot snapshot) {
            List<Message> messages = new ArrayList<>();
            for (DataSnapshot child : snapshot.getChildren()) {
              Message message = child.getValue(Message.class);
              if (message == null) continue;
              message.setEntityId(child.getKey());
              messages.add(message);
            }
            if (!subscriber.isUnsubscribed()) subscriber.onNext(messages);
          }

          @Override public void onCancelled(DatabaseError error) {
            if (!subscriber.isUnsubscribed()) subscriber.onError(error.toException());
          }
        };
        subscriber.add(Subscriptions.create(new rx.functions.Action0() {
          @Override public void call() {
            ref.removeEventListener(listener);
          }
        }));
        ref.addValueEventListener(listener);
      }
    });
  }

  /** Sets the unread count of the current user's relation to this user back to 0. */
  public void resetUnread(String targetUid) {
    FirebasePaths.getRelationRef(AuthenticationHandler.getCurrentUid())
        .child(targetUid).child("unread").setValue(0);
  }

  /**
   * Hides the current user's relation to this user; emits one empty string and completes once
   * the server has it, or emits the database error.
   */
  public Observable hideRelation(final String targetUid) {
    return Observable.create(new Observable.OnSubscribe<String>() {
      @Override public void call(final Subscriber<? super String> subscriber) {
        FirebasePaths.getRelationRef(AuthenticationHandler.getCurrentUid())
            .child(targetUid).child("hidden")
            .setValue(true, new DatabaseReference.CompletionListener() {
              @Override public void onComplete(DatabaseError error, DatabaseReference ref) {
                if (error == null) {
                  subscriber.onNext("");
                  subscriber.onCompleted();
                } else {
                  subscriber.onError(error.toException());
                }
              }
            });
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Sends each change of the current user's relations to React Native (EVENT_RELATION_CHANGED)
   * until unsubscribeRelationChange is called with the key returned here.
   */
  public String subscribeRelationChange() {
    final String key = UUID.randomUUID().toString();
    Subscription subscription = Observable.create(new Observable.OnSubscribe<Relation>() {
      @Override public void call(final Subscriber<? super Relation> subscriber) {
        final DatabaseReference ref =
            FirebasePaths.getRelationRef(AuthenticationHandler.getCurrentUid());
        final ChildEventListener listener = new ChildEventListener() {
          @Override public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            emit(snapshot);
          }

          @Override public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
            emit(snapshot);
          }

          @Override public void onChildRemoved(DataSnapshot snapshot) {
          }

          @Override public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
          }

          @Override public void onCancelled(DatabaseError error) {
            if (!subscriber.isUnsubscribed()) subscriber.onError(error.toException());
          }

          private void emit(DataSnapshot snapshot) {
            Relation relation = snapshot.getValue(Relation.class);
            if (relation == null || subscriber.isUnsubscribed()) return;
            relation.setTargetUserId(snapshot.getKey());
            subscriber.onNext(relation);
          }
        };
        subscriber.add(Subscriptions.create(new RelationListenerRemover(ref, listener, subscriber)));
        ref.addChildEventListener(listener);
      }
    }).subscribe(new Action1<Relation>() {
      @Override public void call(Relation relation) {
        pubSub.emitEvent(EVENT_RELATION_CHANGED, relation.toReadableMap(), false);
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable e) {
        subscriptions.remove(key);
      }
    });
    if (!subscription.isUnsubscribed()) subscriptions.put(key, subscription);
    return key;
  }

  public void unsubscribeRelationChange(String key) {
    Subscription subscription = subscriptions.remove(key);
    if (subscription != null) subscription.unsubscribe();
  }

  /** Reads the user once into the cache; emits the cached user at once when there is one. */
  private Observable<User> loadUser(final String uid) {
    User cached = getCachedUser(uid);
    if (cached != null) return Observable.just(cached);
    return Observable.create(new Observable.OnSubscribe<User>() {
      @Override public void call(final Subscriber<? super User> subscriber) {
        FirebasePaths.getUserRef(uid).addListenerForSingleValueEvent(new ValueEventListener() {
          @Override public void onDataChange(DataSnapshot snapshot) {
            User user = snapshot.getValue(User.class);
            if (user == null) {
              subscriber.onError(new Exception("No user " + uid));
              return;
            }
            user.setEntityId(uid);
            userCache.put(uid, user);
            subscriber.onNext(user);
            subscriber.onCompleted();
          }

          @Override public void onCancelled(DatabaseError error) {
            subscriber.onError(error.toException());
          }
        });
      }
    });
  }

  /** Completes once the target users of all these relations are in the cache. */
  private Observable<List<User>> loadUsers(List<Relation> relations) {
    List<Observable<User>> loads = new ArrayList<>();
    for (Relation relation : relations) {
      loads.add(loadUser(relation.getTargetUserId()));
    }
    return Observable.merge(loads).toList();
  }
}
