/*
 * Fills the injected fields of a UserProfilePremiumActivity from five providers that create
 * captures. The base activity's injector receives the account-missing handler provider first. The
 * background image getter, user info, group service and pack manager are then resolved eagerly
 * with get(). The activity's own accountMissingHandler is instead set to a lazy wrapper over the
 * same provider, so that handler is resolved only when first requested.
 */
package com.weldetra.android.prime.community.ui.profile;

import com.weldetra.android.prime.base.PrimeBaseActivity_MembersInjector;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class UserProfilePremiumActivity_MembersInjector implements MembersInjector<UserProfilePremiumActivity> {
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;
  private final Provider<UserProfileActivity.DefaultBackgroundImageGetter> defaultBackgroundImageGetterProvider;
  private final Provider<UserInfo> userInfoProvider;
  private final Provider<GroupService> groupServiceProvider;
  private final Provider<PackManager> packManagerProvider;

  private UserProfilePremiumActivity_MembersInjector(Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<UserProfileActivity.DefaultBackgroundImageGetter> defaultBackgroundImageGetterProvider, Provider<UserInfo> userInfoProvider, Provider<GroupService> groupServiceProvider, Provider<PackManager> packManagerProvider) {  
    // These checks run only when assertions are enabled. create supplies the providers in the same
    // order as the parameters.
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert defaultBackgroundImageGetterProvider != null;
    this.defaultBackgroundImageGetterProvider = defaultBackgroundImageGetterProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert packManagerProvider != null;
    this.packManagerProvider = packManagerProvider;
  }

  @Override
  public void injectMembers(UserProfilePremiumActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(instance, accountMissingHandlerProvider);
    // This field is named backgroundImageGetter, while UserProfileActivity_MembersInjector writes
    // defaultBackgroundImageGetter, even though both use the same provider type.
    instance.backgroundImageGetter = defaultBackgroundImageGetterProvider.get();
    instance.userInfo = userInfoProvider.get();
    // The field holds a Lazy rather than the handler. Its provider is called at most once, on the
    // first get(), and that result is returned on every later call.
    instance.accountMissingHandler = DoubleCheck.lazy(accountMissingHandlerProvider);
    instance.groupService = groupServiceProvider.get();
    instance.packManager = packManagerProvider.get();
  }

  public static MembersInjector<UserProfilePremiumActivity> create(Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<UserProfileActivity.DefaultBackgroundImageGetter> defaultBackgroundImageGetterProvider, Provider<UserInfo> userInfoProvider, Provider<GroupService> groupServiceProvider, Provider<PackManager> packManagerProvider) {  
      return new UserProfilePremiumActivity_MembersInjector(accountMissingHandlerProvider, defaultBackgroundImageGetterProvider, userInfoProvider, groupServiceProvider, packManagerProvider);
  }
}
