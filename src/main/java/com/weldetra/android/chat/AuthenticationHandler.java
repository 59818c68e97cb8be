/*
 * Signs the chat layer in to Firebase and reports sign-in through loginStateSubject. If Firebase
 * already has a user with a uid, authenticate emits true on the subject and returns a single empty
 * string. Otherwise it fetches a custom token from tokenService, signs in with it on an IO thread,
 * and emits the new uid on the main thread. That chain is published and reference-counted, so
 * subscribers that overlap on one returned observable share a single token fetch and sign-in.
 */
package com.weldetra.android.chat;

import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.internal.operators.OnSubscribeRefCount;
import rx.internal.operators.OperatorPublish;
import rx.internal.util.ScalarSynchronousObservable;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class AuthenticationHandler {
    /**
     * Must be set before subscribing to a sign-in from authenticate; if it is null, subscribers
     * get a "Try again." error.
     */
    public static TokenService tokenService;
    /**
     * Receives true when a user is already signed in at call time, or when a custom-token sign-in
     * succeeds.
     */
    public static final PublishSubject<Boolean> loginStateSubject = PublishSubject.create();

    /**
     * Use this to authenticate the Android SDK with Firebase
     */
    public static Observable<String> authenticate() {

        boolean authenticated;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        authenticated = user != null && !TextUtils.isEmpty(user.getUid());
        if (authenticated) {
            // Emitted on every call made while signed in, not only the first.
            loginStateSubject.onNext(true);
        }

        if (authenticated) {
            // The already-signed-in path emits an empty string, while the sign-in path emits the
            // uid.
            return ScalarSynchronousObservable.create("");
        } else {
            Observable<String> authObservable = Observable
                    .create(new Observable.OnSubscribe<String>() {
                        @Override public void call(final Subscriber<? super String> subscriber) {

                            // Checked at subscribe time, not when authenticate is called.
                            if (tokenService == null) {
                                subscriber.onError(new Throwable("Try again."));
                            } else {
                                tokenService.generateToken()
                                        .subscribe(new ChatCallback(subscriber, 0),
                                                new ChatCallback(subscriber, 1));
                            }
                        }
                    })
                    .flatMap(new Func1<String, Observable<String>>() {
                        @Override public Observable<String> call(String s) {
                            // Turns each token into an async sign-in whose result is emitted by
                            // the completion listener.
                            return Observable.create(new AuthenticationHandlerCustomTokenSignInOnSubscribe(s)).subscribeOn(Schedulers.io());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            // Publish plus reference counting connects upstream on the first subscriber and
            // disconnects when the last one unsubscribes.
            ConnectableObservable<String> co = OperatorPublish.create(authObservable);
            return Observable.create(new OnSubscribeRefCount<String>(co));
        }
    }

    public static String getCurrentUid() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        // Returns an empty string when nobody is signed in.
        return user == null ? "" : user.getUid();
    }
}
