/*
 * Callback that ChatClient invokes on Layer change events while authenticated.
 */
package com.weldetra.android.blurr.chat.client;

public interface ChatClient$VendorChangeListener {
  void onVendorChange();
}
