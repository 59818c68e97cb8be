/*
 * Dagger members injector that stores a Lazy wrapper around the UserInfo provider in
 * CommunityLinkDispatcher's userInfo field. DoubleCheck.lazy defers the provider call until the
 * field's get is first called, then returns that same UserInfo on later calls. Each injection
 * creates a fresh Lazy.
 */
package com.weldetra.android.prime.link;

import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CommunityLinkDispatcher_MembersInjector implements MembersInjector<CommunityLinkDispatcher> {
  private final Provider<UserInfo> userInfoProvider;

  @Override
  public final void injectMembers(CommunityLinkDispatcher instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = DoubleCheck.lazy(userInfoProvider);
  }

  private CommunityLinkDispatcher_MembersInjector(Provider<UserInfo> userInfoProvider) {
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<CommunityLinkDispatcher> create(Provider<UserInfo> userInfoProvider) {  
      return new CommunityLinkDispatcher_MembersInjector(userInfoProvider);
  }
}
