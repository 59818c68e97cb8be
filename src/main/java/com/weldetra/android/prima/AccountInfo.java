/*
 * Immutable pair of an account name and an auth token, read from one app's account provider.
 */
package com.weldetra.android.prima;

public class AccountInfo {

  public final String accountName;
  public final String authToken;

  public AccountInfo(String accountName, String authToken) {
    this.accountName = accountName;
    this.authToken = authToken;
  }
}
