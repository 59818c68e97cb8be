/*
 * Bridges auth ID-token changes to a token-change listener. Each onIdTokenChanged call is not
 * handled inline: it is submitted to the executor as a MultiTaskRunnable that carries the listener
 * and the new token result, so the listener runs on the executor's threads.
 */
package app.auth;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;

import app.tasks2.MultiTaskRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class IdTokenForwarder implements IdTokenListener {
  public final ExecutorService executor;
  public final TokenProvider.TokenChangeListener onTokenChanged;

  public IdTokenForwarder(ExecutorService executor, TokenProvider.TokenChangeListener onTokenChanged) {
    this.executor = executor;
    this.onTokenChanged = onTokenChanged;
  }

  @Override
  public void onIdTokenChanged(InternalTokenResult tokenResult) {
    Executor executor = this.executor;
    executor.execute(new MultiTaskRunnable(onTokenChanged, tokenResult, 28));
  }
}
