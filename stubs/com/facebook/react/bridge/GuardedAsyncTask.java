// Stand-in for React Native's com.facebook.react.bridge.GuardedAsyncTask (no JS engine here).
package com.facebook.react.bridge;

import android.os.AsyncTask;

/**
 * An AsyncTask whose background work hands a RuntimeException to the React context instead of
 * letting it escape.
 */
public abstract class GuardedAsyncTask<Params, Progress> extends AsyncTask<Params, Progress, Void> {

  private final ReactContext reactContext;

  protected GuardedAsyncTask(ReactContext reactContext) {
    this.reactContext = reactContext;
  }

  @Override
  protected final Void doInBackground(Params... params) {
    try {
      doInBackgroundGuarded(params);
    } catch (RuntimeException e) {
      reactContext.handleException(e);
    }
    return null;
  }

  protected abstract void doInBackgroundGuarded(Params... params);
}
