/*
 * Builds a VideoPickerModule.Factory on each get, resolving the app-info provider at that moment,
 * so the factory holds a value rather than a provider.
 */
package com.weldetra.android.prime.community.rn;

import com.weldetra.android.freeway.di.IAppInfo;

import javax.inject.Provider;

public final class VideoPickerModule_Factory_Factory implements Provider {
  public final Provider<IAppInfo> appInfo;

  public VideoPickerModule_Factory_Factory(Provider<IAppInfo> appInfo) {
    this.appInfo = appInfo;
  }

  @Override
  public Object get() {
    return new VideoPickerModule.Factory(appInfo.get());
  }
}
