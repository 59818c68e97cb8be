package com.weldetra.android.prime.community.utils;

import android.content.Context;

import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

public class GuestChecker {

  /**
   * Reports whether the user has an account (is signed in); a guest is handed to the
   * accountMissingHandler, which asks for one.
   *
   * @return true when the user is signed in
   */
  public static boolean requireAccount(UserInfo userInfo,
      final AccountMissingHandler accountMissingHandler, Context context) {
    if (userInfo.isLoggedIn()) {
      return true;
    }
    accountMissingHandler.onAccountMissing();
    return false;
  }

  /**
   * True for a guest (no account), who is then asked for one; the opposite of requireAccount.
   */
  public static boolean isGuest(UserInfo userInfo,
      final AccountMissingHandler accountMissingHandler, Context context) {
    return !requireAccount(userInfo, accountMissingHandler, context);
  }

}
