/*
 * Populates the user info, account-missing handler and background image getter of a
 * ProfileFeedsReplyViewHolder from three providers passed to create. Unlike the activity
 * injectors, it calls no base-class injector; every field is set directly with an eager get().
 */
package com.weldetra.android.prime.community.ui.profile;

import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFeedsReplyViewHolder_MembersInjector implements MembersInjector<ProfileFeedsReplyViewHolder> {
  private final Provider<UserInfo> userInfoProvider;
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;
  private final Provider<UserProfileActivity.DefaultBackgroundImageGetter> defaultBackgroundImageGetterProvider;

  private ProfileFeedsReplyViewHolder_MembersInjector(Provider<UserInfo> userInfoProvider, Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<UserProfileActivity.DefaultBackgroundImageGetter> defaultBackgroundImageGetterProvider) {  
    // These checks run only when assertions are enabled. The constructor order of the parameters
    // must match the order in which create passes them.
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert defaultBackgroundImageGetterProvider != null;
    this.defaultBackgroundImageGetterProvider = defaultBackgroundImageGetterProvider;
  }

  @Override
  public void injectMembers(ProfileFeedsReplyViewHolder instance) {
    // A null holder fails here, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
    instance.accountMissingHandler = accountMissingHandlerProvider.get();
    // This uses the getter type nested in UserProfileActivity, the same type that the profile
    // activity injectors request.
    instance.backgroundImageGetter = defaultBackgroundImageGetterProvider.get();
  }

  public static MembersInjector<ProfileFeedsReplyViewHolder> create(Provider<UserInfo> userInfoProvider, Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<UserProfileActivity.DefaultBackgroundImageGetter> defaultBackgroundImageGetterProvider) {  
      return new ProfileFeedsReplyViewHolder_MembersInjector(userInfoProvider, accountMissingHandlerProvider, defaultBackgroundImageGetterProvider);
  }
}
