/*
 * Dagger factory that binds UserInfoUpdateListener to UserInfoUpdateListenerImpl. Each get() asks
 * implProvider for an implementation, passes it through the static
 * CommunityModule.provideUserInfoUpdateListener() and returns the result, with no caching.
 */
package com.weldetra.android.di;

import com.weldetra.android.community.UserInfoUpdateListenerImpl;
import com.weldetra.android.prime.community.UserInfoUpdateListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityModule_ProvideUserInfoUpdateListenerImplFactory implements Factory<UserInfoUpdateListener> {
  private final CommunityModule module;
  private final Provider<UserInfoUpdateListenerImpl> implProvider;

  private CommunityModule_ProvideUserInfoUpdateListenerImplFactory(CommunityModule module, Provider<UserInfoUpdateListenerImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public UserInfoUpdateListener get() {
    UserInfoUpdateListener provided = CommunityModule.provideUserInfoUpdateListener(implProvider.get());
    // A null result becomes a NullPointerException, so code that receives the listener can call
    // its update callbacks without a null check.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * This is the only way to build one, because the constructor is private.
   */
  public static Factory<UserInfoUpdateListener> create(CommunityModule module, Provider<UserInfoUpdateListenerImpl> implProvider) {
    return new CommunityModule_ProvideUserInfoUpdateListenerImplFactory(module, implProvider);
  }
}
