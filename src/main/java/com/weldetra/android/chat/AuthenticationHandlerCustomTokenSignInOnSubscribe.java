/*
 * Starts a Firebase sign-in with the custom token given at construction when subscribed. It emits
 * nothing directly; AuthenticationHandlerSignInCompleteListener receives the subscriber and emits
 * the uid or the error when the task completes.
 */
package com.weldetra.android.chat;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import rx.Observable;
import rx.Subscriber;

class AuthenticationHandlerCustomTokenSignInOnSubscribe implements Observable.OnSubscribe<String> {
    public final String customToken;

    public AuthenticationHandlerCustomTokenSignInOnSubscribe(String str) {
        this.customToken = str;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The call returns a Task at once, so the subscriber gets its result only through the
        // listener below.
        Task<AuthResult> signInWithCustomToken = auth.signInWithCustomToken(this.customToken);
        AuthenticationHandlerSignInCompleteListener onCompleteListener = new AuthenticationHandlerSignInCompleteListener(subscriber);
        signInWithCustomToken.addOnCompleteListener(onCompleteListener);
    }
}
