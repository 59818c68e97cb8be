/*
 * Maps the OnUserInfoUpdateListener interface to an implementation. get takes a
 * UserInfoUpdateListenerImpl from its provider and returns the result of
 * CommunityModule.provideUserInfoUpdateListener, so injected code never names the implementation
 * class.
 */
package com.weldetra.android.di;

import com.weldetra.android.community.UserInfoUpdateListenerImpl;
import com.weldetra.android.prime.community.ui.profile.OnUserInfoUpdateListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunityModule_ProvideUserInfoUpdateListenerFactory
    implements Factory<OnUserInfoUpdateListener> {
  private final CommunityModule communityModule;
  /**
   * Called once per get. This factory holds no instance itself, so repeated gets return the same
   * listener only if this provider does.
   */
  private final Provider<UserInfoUpdateListenerImpl> userInfoUpdateListenerImplProvider;

  private CommunityModule_ProvideUserInfoUpdateListenerFactory(
      CommunityModule communityModule,
      Provider<UserInfoUpdateListenerImpl> userInfoUpdateListenerImplProvider) {
    assert communityModule != null;
    this.communityModule = communityModule;
    assert userInfoUpdateListenerImplProvider != null;
    this.userInfoUpdateListenerImplProvider = userInfoUpdateListenerImplProvider;
  }

  @Override
  public OnUserInfoUpdateListener get() {
    // Null is refused with NullPointerException instead of being handed to the injection site.
    return Preconditions.checkNotNull(
        CommunityModule.provideUserInfoUpdateListener(userInfoUpdateListenerImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnUserInfoUpdateListener> create(
      CommunityModule communityModule,
      Provider<UserInfoUpdateListenerImpl> userInfoUpdateListenerImplProvider) {
    return new CommunityModule_ProvideUserInfoUpdateListenerFactory(
        communityModule, userInfoUpdateListenerImplProvider);
  }
}
