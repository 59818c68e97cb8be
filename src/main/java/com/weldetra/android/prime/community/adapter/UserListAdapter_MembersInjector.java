/*
 * Dagger members injector for UserListAdapter. create stores providers for UserInfo and
 * AccountMissingHandler, and injectMembers takes one value from each and assigns the adapter's
 * userInfo and accountMissingHandler fields.
 */
package com.weldetra.android.prime.community.adapter;

import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserListAdapter_MembersInjector implements MembersInjector<UserListAdapter> {
  private final Provider<UserInfo> userInfoProvider;

  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  private UserListAdapter_MembersInjector(
      Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider) {
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
  }

  @Override
  public void injectMembers(UserListAdapter instance) {
    // A null target fails fast with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are asked again on every call, so sharing depends on their scope.
    instance.userInfo = userInfoProvider.get();
    instance.accountMissingHandler = accountMissingHandlerProvider.get();
  }

  public static MembersInjector<UserListAdapter> create(
      Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider) {
    return new UserListAdapter_MembersInjector(userInfoProvider, accountMissingHandlerProvider);
  }
}
