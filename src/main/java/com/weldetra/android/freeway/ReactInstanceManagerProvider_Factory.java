/*
 * Builds a fresh ReactInstanceManagerProvider on every get() and fills its four public fields from
 * the injected providers. Each provider object caches its own ReactInstanceManager, so separate
 * get() calls yield separate managers unless the caller keeps one provider.
 */
package com.weldetra.android.freeway;

import android.app.Application;

import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.modules.FreewayPackageManager;
import com.weldetra.android.freeway.pubsub.RNPubSub;

import javax.inject.Provider;

public final class ReactInstanceManagerProvider_Factory
    implements Provider<ReactInstanceManagerProvider> {
  public final Provider<IAppInfo> appInfoProvider;
  public final Provider<Application> applicationProvider;
  public final Provider<RNPubSub> pubSubProvider;
  public final Provider<FreewayPackageManager> packageManagerProvider;

  public ReactInstanceManagerProvider_Factory(Provider<IAppInfo> appInfoProvider,
      Provider<Application> applicationProvider, Provider<RNPubSub> pubSubProvider,
      Provider<FreewayPackageManager> packageManagerProvider) {
    this.appInfoProvider = appInfoProvider;
    this.applicationProvider = applicationProvider;
    this.pubSubProvider = pubSubProvider;
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public final ReactInstanceManagerProvider get() {
    // Fields are assigned after construction, so the provider is usable only once get() returns.
    ReactInstanceManagerProvider instance = new ReactInstanceManagerProvider();
    instance.appInfo = this.appInfoProvider.get();
    instance.application = this.applicationProvider.get();
    instance.pubSub = this.pubSubProvider.get();
    instance.packageManager = this.packageManagerProvider.get();
    return instance;
  }
}
