package com.weldetra.android.model;

import android.accounts.Account;
import android.content.Context;
import android.util.Log;

import com.weldetra.android.account.Accounts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GlowAccounts extends Accounts {

  public GlowAccounts(Context context) {
    super(context);
  }

  public final void unlinkAccount() {
    final Account a = getActiveAccount();
    if (a == null) {
      Log.e("unlinkAccount", "no account present");
    } else {
      // Clears this app's user data on the active account before removing the app from the
      // account's app list.
      accountManager.setUserData(a, "com.weldetra.android", null);
      String[] packageNames = getApps(a);
      List<String> packageNamesList = new ArrayList<String>(Arrays.asList(packageNames));
      // The app list is saved again only when this package was actually in it.
      if (packageNamesList.indexOf("com.weldetra.android") != -1) {
        packageNamesList.remove(("com.weldetra.android"));
        saveApps(a, packageNamesList);
      }
    }
  }
}
