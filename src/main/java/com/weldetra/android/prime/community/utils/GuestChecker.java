package com.weldetra.android.prime.community.utils;

import android.content.Context;

import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

public class GuestChecker {

  /**
   * Calls {@code userInfo.logout()} and always reports that an account is required.
   *
   * @return always true
   */
  public static boolean requireAccount(UserInfo userInfo,
      final AccountMissingHandler accountMissingHandler, Context context) {
    userInfo.logout();
    return true;
  }

}
