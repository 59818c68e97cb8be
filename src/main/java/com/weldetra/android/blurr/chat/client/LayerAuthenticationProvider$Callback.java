/*
 * Outcome of a Layer authentication attempt: success, or the failing LayerException.
 */
package com.weldetra.android.blurr.chat.client;

import com.layer.sdk.exceptions.LayerException;

public interface LayerAuthenticationProvider$Callback {
  void onSuccess();

  void onFailure(LayerException e);
}
