/*
 * Creates a new BundleDownloader on each get(): context and appInfo go through the constructor,
 * and pubSub is assigned afterwards, so the instance is ready for downloadWithProgress once get()
 * returns.
 */
package com.weldetra.android.freeway.bundle;

import android.content.Context;

import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.pubsub.RNPubSub;

import javax.inject.Provider;

public final class BundleDownloader_Factory implements Provider<BundleDownloader> {
  public final Provider<Context> contextProvider;
  public final Provider<IAppInfo> appInfoProvider;
  public final Provider<RNPubSub> pubSubProvider;

  public BundleDownloader_Factory(
      Provider<Context> contextProvider,
      Provider<IAppInfo> appInfoProvider,
      Provider<RNPubSub> pubSubProvider) {
    this.contextProvider = contextProvider;
    this.appInfoProvider = appInfoProvider;
    this.pubSubProvider = pubSubProvider;
  }

  @Override
  public final BundleDownloader get() {
    BundleDownloader instance = new BundleDownloader(contextProvider.get(), appInfoProvider.get());
    // pubSub is not a constructor argument, so without this assignment progress events would have
    // no target.
    instance.pubSub = pubSubProvider.get();
    return instance;
  }
}
