package com.weldetra.android.trion.di;

import android.content.Context;
import android.content.Intent;

/**
 * Creates the intent that dispatches the given link.
 */
public interface LinkDispatcherIntentFactory {
  /**
   * The url is passed through unchanged; how it is checked or handled is up to the implementation.
   */
  Intent createIntent(Context context, String url);
}
