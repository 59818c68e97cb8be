/*
 * Provides a new PatternMocker on every get call through one shared provider instance.
 */
package com.weldetra.android.ui.pattern;

import javax.inject.Provider;

public final class PatternMocker_Factory implements Provider<PatternMocker> {
  public static final PatternMocker_Factory INSTANCE = new PatternMocker_Factory();

  @Override
  public final PatternMocker get() {
    return new PatternMocker();
  }
}
