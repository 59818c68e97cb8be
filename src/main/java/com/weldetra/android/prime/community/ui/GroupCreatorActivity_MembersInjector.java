/*
 * Dagger members injector for GroupCreatorActivity that fills its dependencies from four providers
 * passed to create. injectMembers first runs the base activity's injection, then sets groupService
 * and photoStore from immediate get calls. userInfo and accountMissingHandler get lazy wrappers,
 * which defer creating the value until first use.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.base.PrimeBaseActivity_MembersInjector;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.file.PhotoStore;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class GroupCreatorActivity_MembersInjector
    implements MembersInjector<GroupCreatorActivity> {
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  private final Provider<GroupService> groupServiceProvider;

  private final Provider<PhotoStore> photoStoreProvider;

  private final Provider<UserInfo> userInfoProvider;

  @Override public final void injectMembers(GroupCreatorActivity instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's injection is delegated to its own injector, which receives the provider
    // itself rather than a value.
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(instance,
        accountMissingHandlerProvider);
    // These two are resolved right away, one get call each, at injection time.
    instance.groupService = groupServiceProvider.get();
    instance.photoStore = photoStoreProvider.get();
    // userInfo gets DoubleCheck.lazy of its provider rather than a provider.get() result.
    instance.userInfo = DoubleCheck.lazy(userInfoProvider);
    // accountMissingHandler is also set here, after the base step, as a DoubleCheck lazy. The lazy
    // creates the value on its first get and returns that same instance afterward.
    instance.accountMissingHandler = DoubleCheck.lazy(accountMissingHandlerProvider);
  }

  private GroupCreatorActivity_MembersInjector(
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<GroupService> groupServiceProvider, Provider<PhotoStore> photoStoreProvider,
      Provider<UserInfo> userInfoProvider) {
    // These asserts run only with assertions enabled, so they are not checked otherwise.
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert photoStoreProvider != null;
    this.photoStoreProvider = photoStoreProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<GroupCreatorActivity> create(
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<GroupService> groupServiceProvider, Provider<PhotoStore> photoStoreProvider,
      Provider<UserInfo> userInfoProvider) {
    return new GroupCreatorActivity_MembersInjector(accountMissingHandlerProvider,
        groupServiceProvider, photoStoreProvider, userInfoProvider);
  }
}
