/*
 * Provider that creates a new NativeNavigatorModule.Factory on each get call. It fetches the
 * LinkDispatcherIntentFactory and IAppInfo from their providers each time, so successive factories
 * get whatever those providers return.
 */
package com.weldetra.android.freeway.modules;

import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.trion.di.LinkDispatcherIntentFactory;

import javax.inject.Provider;

public final class NativeNavigatorModule_Factory_Factory implements Provider {
  public final Provider<LinkDispatcherIntentFactory> intentFactoryProvider;

  public final Provider<IAppInfo> appInfoProvider;

  public NativeNavigatorModule_Factory_Factory(
      Provider<LinkDispatcherIntentFactory> intentFactoryProvider,
      Provider<IAppInfo> appInfoProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public final Object get() {
    return new NativeNavigatorModule.Factory(intentFactoryProvider.get(), appInfoProvider.get());
  }
}
