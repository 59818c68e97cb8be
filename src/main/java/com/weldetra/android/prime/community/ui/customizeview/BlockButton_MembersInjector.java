/*
 * Dagger member injector for BlockButton. create stores three providers, and injectMembers fills
 * the button's fields. It fetches the group service and user info at once and defers the
 * account-missing handler.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BlockButton_MembersInjector implements MembersInjector<BlockButton> {
  private final Provider<GroupService> groupServiceProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  private BlockButton_MembersInjector(
      Provider<GroupService> groupServiceProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider) {  
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
  }

  @Override
  public void injectMembers(BlockButton instance) {
    // A null instance is refused with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.groupService = groupServiceProvider.get();
    instance.userInfo = userInfoProvider.get();
    // DoubleCheck.lazy wraps the provider so the handler is created only on the first get() of
    // that Lazy. After that it is cached and returned on later calls from the same button.
    instance.accountMissingHandler = DoubleCheck.lazy(accountMissingHandlerProvider);
  }

  public static MembersInjector<BlockButton> create(
      Provider<GroupService> groupServiceProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider) {  
      return new BlockButton_MembersInjector(
          groupServiceProvider, userInfoProvider, accountMissingHandlerProvider);
  }
}
