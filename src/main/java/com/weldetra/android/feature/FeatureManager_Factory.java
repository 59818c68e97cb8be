/*
 * A javax.inject Provider that builds a new FeatureManager on every get() call, so callers never
 * share an instance obtained through it.
 */
package com.weldetra.android.feature;

import android.content.Context;

import javax.inject.Provider;

public final class FeatureManager_Factory implements Provider<FeatureManager> {
  public final Provider<Context> contextProvider;

  public FeatureManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeatureManager get() {
    contextProvider.get();
    return new FeatureManager();
  }
}
