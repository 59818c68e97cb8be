/*
 * Runs when a deferred Firebase component becomes available, with the mode choosing which
 * component it expects. Mode 0 casts the provided object to an App Check token provider and calls
 * its b(). Any other mode casts it to an auth provider and passes b an IdTokenForwarder built from
 * the stored executor and listener, so later ID-token changes reach the listener on that executor.
 */
package app.auth;

import com.google.firebase.appcheck.interop.InternalAppCheckTokenProvider;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class TokenProviderInit implements Deferred.DeferredHandler {
  public final ExecutorService executor;
  public final TokenProvider.TokenChangeListener listener;

  public final int mode;

  public TokenProviderInit(ExecutorService compat, TokenProvider.TokenChangeListener listener, int mode) {
    this.mode = mode;
    this.executor = compat;
    this.listener = listener;
  }

  @Override
  public void handle(Provider provider) {
    switch (mode) {
      case 0:
        ((InternalAppCheckTokenProvider) provider.get()).b();
        break;
      default:
        InternalAuthProvider auth = (InternalAuthProvider) provider.get();
        IdTokenForwarder idTokenForwarder = new IdTokenForwarder(this.executor, this.listener);
        auth.b(idTokenForwarder);
        break;
    }
  }
}
