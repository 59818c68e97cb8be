/*
 * Turns a finished Firebase sign-in task into Rx events for one subscriber. On success it emits
 * true on the shared login subject, then emits the signed-in user's uid and completes. Otherwise
 * it prints the task's exception if there is one and passes it to onError.
 */
package com.weldetra.android.chat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import rx.Subscriber;

class AuthenticationHandlerSignInCompleteListener implements OnCompleteListener<AuthResult> {
    public final Subscriber subscriber;

    public AuthenticationHandlerSignInCompleteListener(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isComplete() && task.isSuccessful()) {
            // The login subject fires before the uid reaches this subscriber.
            AuthenticationHandler.loginStateSubject.onNext(true);
            AuthResult authResult = task.getResult();
            this.subscriber.onNext(authResult.getUser().getUid());
            this.subscriber.onCompleted();
            return;
        }
        if (task.getException() != null) {
            task.getException().printStackTrace();
        }
        // The task's exception may be null here, as the check above allows.
        this.subscriber.onError(task.getException());
    }
}
