package com.weldetra.android.swerve.di;

import com.weldetra.android.swerve.rest.IapApi;

/**
 * Interface for any Swerve feature enabled application to implement
 */
public interface SwerveComponent {
  /**
   * called in the swerve library
   * @return IAP related APIs
   */
  IapApi getIapApi();

  /**
   * called in the swerve library
   * @return user info
   */
  UserInfoForSwerve getUserInfoForSwerve();

  /**
   * Build settings the Swerve library reads through this component, alongside the IAP API and user
   * info.
   */
  BuildConfigInfo getBuildConfigInfo();
}
