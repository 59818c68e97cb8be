package com.weldetra.android.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * The authenticator of the "Glow" account type that AuthenticatorService binds. Accounts are made
 * by the app itself when the user signs in (Accounts.createAccount stores the token under
 * "weldetra.com"), so adding an account from the system settings opens the app's launcher screen,
 * which routes to sign-in.
 */
public class Authenticator extends AbstractAccountAuthenticator {

  private final Context context;

  public Authenticator(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
      String authTokenType, String[] requiredFeatures, Bundle options) {
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Bundle result = new Bundle();
    if (intent != null) {
      intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
      result.putParcelable(AccountManager.KEY_INTENT, intent);
    }
    return result;
  }

  @Override
  public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
      Bundle options) {
    return null;
  }

  /** Hands out the token stored at sign-in; with none stored, the user has to sign in again. */
  @Override
  public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
      String authTokenType, Bundle options) {
    Bundle result = new Bundle();
    String token = AccountManager.get(context).peekAuthToken(account, authTokenType);
    if (!TextUtils.isEmpty(token)) {
      result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
      result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
      result.putString(AccountManager.KEY_AUTHTOKEN, token);
    } else {
      result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_AUTHENTICATION);
      result.putString(AccountManager.KEY_ERROR_MESSAGE, "not signed in");
    }
    return result;
  }

  @Override
  public String getAuthTokenLabel(String authTokenType) {
    return authTokenType;
  }

  @Override
  public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
      String authTokenType, Bundle options) {
    return null;
  }

  @Override
  public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
      String[] features) {
    Bundle result = new Bundle();
    result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
    return result;
  }
}
