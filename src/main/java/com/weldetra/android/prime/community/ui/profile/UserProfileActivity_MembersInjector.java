/*
 * Fills the injected fields of a UserProfileActivity from four providers that create captures.
 * injectMembers first passes the account-missing handler provider to the base activity's injector.
 * It then sets the background image getter, user info and group service directly. Last, it assigns
 * the activity's own accountMissingHandler with a separate get() on that same provider.
 */
package com.weldetra.android.prime.community.ui.profile;

import com.weldetra.android.prime.base.PrimeBaseActivity_MembersInjector;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;
  private final Provider<UserProfileActivity.DefaultBackgroundImageGetter> defaultBackgroundImageGetterProvider;
  private final Provider<UserInfo> userInfoProvider;
  private final Provider<GroupService> groupServiceProvider;

  private UserProfileActivity_MembersInjector(Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<UserProfileActivity.DefaultBackgroundImageGetter> defaultBackgroundImageGetterProvider, Provider<UserInfo> userInfoProvider, Provider<GroupService> groupServiceProvider) {  
    // These checks run only when assertions are enabled; otherwise the providers are stored as
    // given.
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert defaultBackgroundImageGetterProvider != null;
    this.defaultBackgroundImageGetterProvider = defaultBackgroundImageGetterProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector receives the provider rather than an instance.
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(instance, accountMissingHandlerProvider);
    instance.defaultBackgroundImageGetter = defaultBackgroundImageGetterProvider.get();
    instance.userInfo = userInfoProvider.get();
    instance.groupService = groupServiceProvider.get();
    // This is a second, independent get() on the provider the base injector also received. With an
    // unscoped binding, it may return a different instance.
    instance.accountMissingHandler = accountMissingHandlerProvider.get();
  }

  public static MembersInjector<UserProfileActivity> create(Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<UserProfileActivity.DefaultBackgroundImageGetter> defaultBackgroundImageGetterProvider, Provider<UserInfo> userInfoProvider, Provider<GroupService> groupServiceProvider) {  
      return new UserProfileActivity_MembersInjector(accountMissingHandlerProvider, defaultBackgroundImageGetterProvider, userInfoProvider, groupServiceProvider);
  }
}
