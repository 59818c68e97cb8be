/*
 * Dagger MembersInjector for ReplyCreatorActivity. create stores four providers. injectMembers
 * first runs the PrimeBaseActivity injection, then fills the activity's groupService, userInfo,
 * accountMissingHandler and photoStore fields, each from its provider's get.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.base.PrimeBaseActivity_MembersInjector;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.file.PhotoStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyCreatorActivity_MembersInjector implements MembersInjector<ReplyCreatorActivity> {
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  private final Provider<GroupService> groupServiceProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<PhotoStore> photoStoreProvider;

  @Override
  public void injectMembers(ReplyCreatorActivity instance) {
    // A null target fails fast with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, then this class's own fields.
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(instance, accountMissingHandlerProvider);
    instance.groupService = groupServiceProvider.get();
    instance.userInfo = userInfoProvider.get();
    instance.accountMissingHandler = accountMissingHandlerProvider.get();
    instance.photoStore = photoStoreProvider.get();
  }

  /**
   * The asserts check the providers only when Java assertions are enabled; otherwise a null
   * provider fails later, inside injectMembers.
   */
  private ReplyCreatorActivity_MembersInjector(Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<GroupService> groupServiceProvider, Provider<UserInfo> userInfoProvider, Provider<PhotoStore> photoStoreProvider) {
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert photoStoreProvider != null;
    this.photoStoreProvider = photoStoreProvider;
  }

  /**
   * Factory for the injector; the argument order matches the constructor, with the account-missing
   * handler first.
   */
  public static MembersInjector<ReplyCreatorActivity> create(Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<GroupService> groupServiceProvider, Provider<UserInfo> userInfoProvider, Provider<PhotoStore> photoStoreProvider) {
    return new ReplyCreatorActivity_MembersInjector(accountMissingHandlerProvider, groupServiceProvider, userInfoProvider, photoStoreProvider);
  }
}
