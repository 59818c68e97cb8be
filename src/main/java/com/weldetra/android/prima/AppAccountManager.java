package com.weldetra.android.prima;

import android.accounts.AccountManager;
import android.content.Context;

/**
 * Holds the context; the AccountManager lookup result is not kept.
 */
public class AppAccountManager {

  public final Context context;

  public AppAccountManager(Context context) {
    this.context = context;
    AccountManager.get(this.context);
  }
}
