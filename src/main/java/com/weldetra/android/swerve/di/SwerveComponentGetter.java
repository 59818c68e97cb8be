/*
 * Resolves the SwerveComponent from the application context, which must implement
 * SwerveComponentProvider; a null context throws NullPointerException, and any other application
 * throws IllegalArgumentException.
 */
package com.weldetra.android.swerve.di;

import android.content.Context;

import com.google.common.base.Preconditions;

public class SwerveComponentGetter {

  public static SwerveComponent getSwerveComponent(Context context) {
    Preconditions.checkNotNull(context);
    context = context.getApplicationContext();
    Preconditions.checkArgument(context instanceof SwerveComponentProvider);

    return ((SwerveComponentProvider) context).getSwerveComponent();
  }
}
