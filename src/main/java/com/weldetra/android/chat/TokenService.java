package com.weldetra.android.chat;

import rx.Observable;

/**
 * Gives the custom token that AuthenticationHandler signs in to Firebase with.
 */
public interface TokenService {
  Observable<String> generateToken();
}
