package com.weldetra.android.swerve.di;

/**
 * The signed-in user as the Swerve library sees it; the application supplies it through its
 * SwerveComponent.
 */
public interface UserInfoForSwerve {
  String getUserId();

  /** The signed-in user's token, which purchases carry in their payload. */
  String getUserToken();

  /** Null when no first name was saved. */
  String getFirstName();
}
