/*
 * Declares no members, so instances carry no state.
 */
package com.weldetra.android.di;

public class SwerveModule {}
