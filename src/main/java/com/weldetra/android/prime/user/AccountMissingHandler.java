/*
 * Declares one no-argument callback, onAccountMissing, for implementers.
 */
package com.weldetra.android.prime.user;

public interface AccountMissingHandler {
  void onAccountMissing();
}
