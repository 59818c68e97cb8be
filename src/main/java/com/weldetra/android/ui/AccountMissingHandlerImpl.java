package com.weldetra.android.ui;

import com.weldetra.android.prime.user.AccountMissingHandler;

/**
 * Implementation of {@link AccountMissingHandler}
 *
 */
public class AccountMissingHandlerImpl implements AccountMissingHandler {

  /**
   * Called when the account is missing; this implementation deliberately does nothing, so callers
   * get no redirect or cleanup from it.
   */
  @Override public final void onAccountMissing() {
    // Nothing to do.
  }

}
