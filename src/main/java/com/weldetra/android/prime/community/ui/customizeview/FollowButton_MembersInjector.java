/*
 * Dagger member injector for FollowButton, with the same shape as the block button's. It holds
 * three providers from create, fetches the group service and user info on each injectMembers call,
 * and wraps the account-missing handler as a Lazy.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class FollowButton_MembersInjector implements MembersInjector<FollowButton> {
  private final Provider<GroupService> groupServiceProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  private FollowButton_MembersInjector(
      Provider<GroupService> groupServiceProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider) {  
    // Like the other asserts here, these run only with Java assertions enabled.
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
  }

  @Override
  public void injectMembers(FollowButton instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.groupService = groupServiceProvider.get();
    instance.userInfo = userInfoProvider.get();
    // Each injection builds a fresh Lazy, so the handler is created at most once per button, on
    // its first use, unless the provider itself is scoped more widely.
    instance.accountMissingHandler = DoubleCheck.lazy(accountMissingHandlerProvider);
  }

  public static MembersInjector<FollowButton> create(
      Provider<GroupService> groupServiceProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider) {  
      return new FollowButton_MembersInjector(
          groupServiceProvider, userInfoProvider, accountMissingHandlerProvider);
  }
}
