/*
 * Dagger members injector that fills the fragment's injected fields from three providers. create
 * builds it, and injectMembers writes userInfo, groupService and accountMissingHandler into a
 * given fragment.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class GroupDetailFragment_MembersInjector implements MembersInjector<GroupDetailFragment> {
  private final Provider<UserInfo> userInfoProvider;
  private final Provider<GroupService> groupServiceProvider;
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  /**
   * The asserts check the providers only when Java assertions are enabled.
   */
  private GroupDetailFragment_MembersInjector(Provider<UserInfo> userInfoProvider,
      Provider<GroupService> groupServiceProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider) {
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
  }

  @Override
  public void injectMembers(GroupDetailFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
    instance.groupService = groupServiceProvider.get();
    // Wrapped in DoubleCheck.lazy, so the provider is called on the first get() and that same
    // handler is returned afterwards.
    instance.accountMissingHandler = DoubleCheck.lazy(accountMissingHandlerProvider);
  }

  public static MembersInjector<GroupDetailFragment> create(Provider<UserInfo> userInfoProvider,
      Provider<GroupService> groupServiceProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider) {
      return new GroupDetailFragment_MembersInjector(userInfoProvider, groupServiceProvider, accountMissingHandlerProvider);
  }
}
