/*
 * Gives Swerve the current user through UserInfoForSwerve. The id and token come from a
 * GlowAccounts fetched from the provider on every call, and the first name comes from the
 * UserPrefs for the held context. The values therefore follow sign-in changes without this object
 * being rebuilt.
 */
package com.weldetra.android.di;

import android.content.Context;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.swerve.di.UserInfoForSwerve;

import javax.inject.Provider;

class SwerveModule$1 implements UserInfoForSwerve {
  public final Context context;
  /**
   * The signed-in account, read on each call for the user id and token.
   */
  public final Provider<GlowAccounts> provider;

  @Override
  public final String getUserId() {
    return provider.get().getUserId();
  }

  @Override
  public final String getUserToken() {
    return provider.get().getUserToken();
  }

  @Override
  public final String getFirstName() {
    return UserPrefs.companion.getInstance(context).getFirstName();
  }


  public SwerveModule$1(Context context, Provider<GlowAccounts> provider) {
    this.context = context;
    this.provider = provider;
  }
}
