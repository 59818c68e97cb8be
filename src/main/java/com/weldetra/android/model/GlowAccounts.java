package com.weldetra.android.model;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.weldetra.android.account.Accounts;
import com.weldetra.android.job.SyncJob;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;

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

  /** Signed in means an account linked with this app (see isAppLinked). */
  public final boolean hasAccount() {
    return isAppLinked();
  }

  public final boolean isLoggedIn() {
    return hasAccount();
  }

  /** The active account, linked with this app or not. */
  public final Account getCurrentAccount() {
    return getActiveAccount();
  }

  public final Account getAccount() {
    return getActiveAccount();
  }

  /** The token of the active account, also when the account was made by another app. */
  public final String getToken() {
    return getAuthToken();
  }

  /** The token sent with each request as "ut". */
  public final String getUserToken() {
    return getAuthToken();
  }

  public final String getAccountName() {
    final Account a = getActiveAccount();
    return a == null ? null : a.name;
  }

  public final String getUserId() {
    final Account a = getActiveAccount();
    return a == null ? null : accountManager.getUserData(a, "userID");
  }

  public final String getAccountUserId() {
    return getUserId();
  }

  /** The first name saved with the account, else the account name. */
  public final String getDisplayName() {
    final Account a = getActiveAccount();
    if (a == null) {
      return null;
    }
    String firstName = accountManager.getUserData(a, "firstName");
    return TextUtils.isEmpty(firstName) ? a.name : firstName;
  }

  /** First and last name saved with the account, joined by a space. */
  public final String getUserName() {
    final Account a = getActiveAccount();
    if (a == null) {
      return null;
    }
    String firstName = accountManager.getUserData(a, "firstName");
    String lastName = accountManager.getUserData(a, "lastName");
    if (TextUtils.isEmpty(lastName)) {
      return firstName;
    }
    return TextUtils.isEmpty(firstName) ? lastName : firstName + " " + lastName;
  }

  /** The token of versions before 292, which kept the account only in the old "userPrefs" file. */
  public final String getLegacyToken() {
    return UserPrefs.getInstance(context).getAuthToken();
  }

  /** Links the account of another app of the family (the "Continue as" sign-in) with this app. */
  public final void markSignedIn() {
    relinkAccount();
  }

  public final void activateCurrentAccount() {
    relinkAccount();
  }

  public final Account addAccount(String email, String authToken, String firstName,
      String lastName, String userID) {
    return createAccount(email, authToken, firstName, lastName, userID);
  }

  public final void updateAccount(String firstName, String lastName, String email, String userID) {
    updateUserInfo(firstName, lastName, email, userID);
  }

  /**
   * Saves an account whose user id is not known (the migration of versions before 292): any other
   * account is replaced and the new one is linked with this app.
   */
  public final Account saveAccount(String email, String authToken, String firstName,
      String lastName) {
    if (getActiveAccount() != null) {
      removeAccounts();
    }
    Account account = new Account(email, "Glow");
    Bundle userData = new Bundle();
    userData.putString("version", "2");
    userData.putString("email", email);
    if (firstName != null) {
      userData.putString("firstName", firstName);
    }
    if (lastName != null) {
      userData.putString("lastName", lastName);
    }
    accountManager.addAccountExplicitly(account, null, userData);
    accountManager.setAuthToken(account, "weldetra.com", authToken);
    linkAccount(account);
    return account;
  }

  /** The legacy account now lives in the account manager: marks the account state as migrated. */
  public final void onAccountMigrated() {
    new LocalUserPrefs(context).setAccountState(3);
  }

  public final void requestSync() {
    SyncJob.schedule();
  }
}
