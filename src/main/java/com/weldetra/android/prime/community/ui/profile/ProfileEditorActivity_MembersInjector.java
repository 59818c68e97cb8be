/*
 * Sets the injected fields of a ProfileEditorActivity from five providers that create captures.
 * injectMembers first hands the account-missing handler provider to the base activity's injector,
 * then fills the activity's own fields. The update listener is stored as a lazy wrapper, so it is
 * resolved only when first requested and then reused. The other three fields are resolved
 * immediately.
 */
package com.weldetra.android.prime.community.ui.profile;

import com.weldetra.android.prime.base.PrimeBaseActivity_MembersInjector;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.file.PhotoStore;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ProfileEditorActivity_MembersInjector implements MembersInjector<ProfileEditorActivity> {
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;
  private final Provider<OnUserInfoUpdateListener> userInfoUpdateListenerProvider;
  private final Provider<GroupService> groupServiceProvider;
  private final Provider<UserInfo> userInfoProvider;
  private final Provider<PhotoStore> photoStoreProvider;

  private ProfileEditorActivity_MembersInjector(Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<OnUserInfoUpdateListener> userInfoUpdateListenerProvider, Provider<GroupService> groupServiceProvider, Provider<UserInfo> userInfoProvider, Provider<PhotoStore> photoStoreProvider) {  
    // These checks run only when assertions are enabled on the JVM.
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert userInfoUpdateListenerProvider != null;
    this.userInfoUpdateListenerProvider = userInfoUpdateListenerProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert photoStoreProvider != null;
    this.photoStoreProvider = photoStoreProvider;
  }

  @Override
  public void injectMembers(ProfileEditorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class field is filled through its own injector, which receives the provider itself
    // rather than an instance.
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(instance, accountMissingHandlerProvider);
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and caches that
    // result for later calls.
    instance.userInfoUpdateListener = DoubleCheck.lazy(userInfoUpdateListenerProvider);
    // These three are resolved eagerly, so any failure while building them shows up during
    // injection.
    instance.groupService = groupServiceProvider.get();
    instance.userInfo = userInfoProvider.get();
    instance.photoStore = photoStoreProvider.get();
  }

  public static MembersInjector<ProfileEditorActivity> create(Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<OnUserInfoUpdateListener> userInfoUpdateListenerProvider, Provider<GroupService> groupServiceProvider, Provider<UserInfo> userInfoProvider, Provider<PhotoStore> photoStoreProvider) {  
      return new ProfileEditorActivity_MembersInjector(accountMissingHandlerProvider, userInfoUpdateListenerProvider, groupServiceProvider, userInfoProvider, photoStoreProvider);
  }
}
