/*
 * Returns a new, stateless FreewayModule$1 on every get. The module is only checked for null and
 * contributes nothing else.
 */
package com.weldetra.android.di;

import java.util.Objects;

import javax.inject.Provider;

public final class FreewayModule_ProvideMeditationImplFactory implements Provider {
  public final FreewayModule module;

  public FreewayModule_ProvideMeditationImplFactory(FreewayModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    return new FreewayModule$1();
  }
}
