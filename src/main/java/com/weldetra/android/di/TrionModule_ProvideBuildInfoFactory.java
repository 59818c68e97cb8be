/*
 * Dagger factory that supplies BuildInfo by asking the TrionModule on every get call. A null
 * result is rejected instead of being handed to the caller.
 */
package com.weldetra.android.di;

import com.weldetra.android.trion.di.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrionModule_ProvideBuildInfoFactory implements Factory<BuildInfo> {
  private final TrionModule module;

  @Override
  public final BuildInfo get() {
    // If provideBuildInfo returns null, this throws NullPointerException with this message rather
    // than passing the null on.
    return Preconditions.checkNotNull(
        module.provideBuildInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private TrionModule_ProvideBuildInfoFactory(TrionModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<BuildInfo> create(TrionModule module) {    
    return new TrionModule_ProvideBuildInfoFactory(module);
  }
}
