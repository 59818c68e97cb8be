package com.weldetra.android.di;

import android.content.Context;

import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.swerve.di.UserInfoForSwerve;

import javax.inject.Provider;

/**
 * Supplies user details to Swerve from stored prefs.
 */
class SwerveModule$1 implements UserInfoForSwerve {
  public final Context context;
  /**
   * Stored but unused by the method shown.
   */
  public final Provider provider;

  @Override
  public final String getFirstName() {
    return UserPrefs.companion.getInstance(context).getFirstName();
  }


  public SwerveModule$1(Context context, Provider provider) {
    this.context = context;
    this.provider = provider;
  }
}
