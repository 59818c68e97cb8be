package com.weldetra.android.swerve.di;

/**
 * Interface that holds {@link SwerveComponent}. Implement this in the application class
 * so the Swerve library can use it
 */
public interface SwerveComponentProvider {
  /**
   * Called on the application context, so one component serves every caller in the process.
   */
  SwerveComponent getSwerveComponent();
}
