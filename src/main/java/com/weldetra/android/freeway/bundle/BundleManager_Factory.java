/*
 * Creates a new BundleManager on each get() and sets its context, API, appInfo and downloader
 * fields from the injected providers. The downloader provider decides whether managers share one
 * BundleDownloader, and with it the lock that downloadBundle holds.
 */
package com.weldetra.android.freeway.bundle;

import android.content.Context;

import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.rest.RNApi;

import javax.inject.Provider;

public final class BundleManager_Factory implements Provider<BundleManager> {
  public final Provider<Context> contextProvider;
  public final Provider<RNApi> apiProvider;
  public final Provider<IAppInfo> appInfoProvider;
  public final Provider<BundleDownloader> downloaderProvider;

  public BundleManager_Factory(
      Provider<Context> contextProvider,
      Provider<RNApi> apiProvider,
      Provider<IAppInfo> appInfoProvider,
      Provider<BundleDownloader> downloaderProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.appInfoProvider = appInfoProvider;
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public final BundleManager get() {
    // The fields are public and unset by the constructor; they are filled in here before the
    // instance is handed out.
    BundleManager instance = new BundleManager();
    instance.context = contextProvider.get();
    instance.api = apiProvider.get();
    instance.appInfo = appInfoProvider.get();
    instance.downloader = downloaderProvider.get();
    return instance;
  }
}
