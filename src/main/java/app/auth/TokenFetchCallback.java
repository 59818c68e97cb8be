/*
 * Adapts task success and failure callbacks to a database token completion listener, with the int
 * mode deciding how a result is read. On success, mode 0 casts the result to an App Check result
 * and reads its a(), and every other mode casts it to an auth result and reads its a field. A
 * result of the wrong type for the mode throws ClassCastException. On failure, every mode turns a
 * missing API or a missing signed-in user into onSuccess(null) and passes any other exception's
 * message to the listener's a.
 */
package app.auth;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;

/**
 * Forwards an App Check token (mode 0) or an auth token (other modes) to the completion listener.
 */
public final class TokenFetchCallback implements OnSuccessListener, OnFailureListener {
  public final TokenProvider.GetTokenCompletionListener listener;

  public final int mode;

  public TokenFetchCallback(TokenProvider.GetTokenCompletionListener listener, int mode) {
    this.mode = mode;
    this.listener = listener;
  }

  @Override
  public void onFailure(Exception exception) {
    // Mode 0 has no case here, so it falls to default, which applies the same rule as case 1.
    switch (mode) {
      default:
        boolean tokenUnavailable =
              exception instanceof FirebaseApiNotAvailableException
                  || exception instanceof FirebaseNoSignedInUserException;
          if (tokenUnavailable) {
            TokenProvider.GetTokenCompletionListener getTokenCompletionListener = this.listener;
            getTokenCompletionListener.onSuccess(null);

          } else {
            TokenProvider.GetTokenCompletionListener getTokenCompletionListener = this.listener;
            // getMessage may return null, and in that case null is what the listener receives.
            getTokenCompletionListener.a(exception.getMessage());
          }
        break;
      // In mode 1 no available API and no signed-in user are reported as a null success; every
      // other failure goes to the listener as an error message.
      case 1:
        if (exception instanceof FirebaseApiNotAvailableException
            || exception instanceof FirebaseNoSignedInUserException) {
          this.listener.onSuccess(null);
          break;
        }
        TokenProvider.GetTokenCompletionListener getTokenCompletionListener = this.listener;
        getTokenCompletionListener.a(exception.getMessage());
        break;
    }
  }

  @Override
  public void onSuccess(Object result) {
    switch (mode) {
      case 0:
        TokenProvider.GetTokenCompletionListener getTokenCompletionListener = this.listener;
        String str = ((AppCheckTokenResult) result).a();
        getTokenCompletionListener.onSuccess(str);
        break;
      default:
        getTokenCompletionListener = this.listener;
        str = ((GetTokenResult) result).a;
        getTokenCompletionListener.onSuccess(str);
        break;
    }
  }
}
