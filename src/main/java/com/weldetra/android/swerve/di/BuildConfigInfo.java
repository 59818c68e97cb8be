package com.weldetra.android.swerve.di;

/**
 * Build settings the Swerve library reads through the application's SwerveComponent.
 */
public interface BuildConfigInfo {
  /** The server the pricing pages come from, without a trailing path. */
  String getBaseUrl();
}
