/*
 * Provider that builds a new GLRNStoreKitModule.Factory on each get call. It fetches IAppInfo and
 * IapAgent.Factory from its two providers at that moment, not at construction.
 */
package com.weldetra.android.freeway.modules;

import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.premium.IapAgent;

import javax.inject.Provider;

public final class GLRNStoreKitModule_Factory_Factory implements Provider {
  public final Provider<IAppInfo> appInfoProvider;

  public final Provider<IapAgent.Factory> iapAgentFactoryProvider;

  public GLRNStoreKitModule_Factory_Factory(Provider<IAppInfo> appInfoProvider,
      Provider<IapAgent.Factory> iapAgentFactoryProvider) {
    this.appInfoProvider = appInfoProvider;
    this.iapAgentFactoryProvider = iapAgentFactoryProvider;
  }

  @Override
  public final Object get() {
    return new GLRNStoreKitModule.Factory(appInfoProvider.get(), iapAgentFactoryProvider.get());
  }
}
