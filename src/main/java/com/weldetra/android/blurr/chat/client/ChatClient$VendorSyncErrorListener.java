/*
 * Receives the Layer sync errors that ChatClient logs and then forwards.
 */
package com.weldetra.android.blurr.chat.client;

import com.layer.sdk.exceptions.LayerException;

import java.util.List;

public interface ChatClient$VendorSyncErrorListener {
  void onVendorSyncError(List<LayerException> list);
}
