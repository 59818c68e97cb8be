/*
 * Supplies a PremiumAuthorProfileView's three fields from the providers passed to create(). Dagger
 * calls injectMembers once a view exists. The providers are held for the injector's lifetime, so
 * each injection asks them again for values.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import com.weldetra.android.prime.community.ui.profile.UserProfileActivity;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects a PremiumAuthorProfileView. UserInfo and the background getter are fetched when
 * injected, while AccountMissingHandler is resolved only on its first get().
 */
public final class PremiumAuthorProfileView_MembersInjector
    implements MembersInjector<PremiumAuthorProfileView> {
  /**
   * Source of the UserInfo value; its get() runs on every injectMembers call.
   */
  private final Provider<UserInfo> userInfoProvider;

  /**
   * Never read directly during injection; it is wrapped in a Lazy instead, so the handler is not
   * built until the view first asks for it.
   */
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  /**
   * Source of the getter that supplies the default background drawable; it is read eagerly like
   * UserInfo.
   */
  private final Provider<UserProfileActivity.DefaultBackgroundImageGetter>
      backgroundImageGetterProvider;

  private PremiumAuthorProfileView_MembersInjector(
      Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<UserProfileActivity.DefaultBackgroundImageGetter> backgroundImageGetterProvider) {
    // Java assert only runs when assertions are enabled, so a null provider may otherwise pass
    // here and fail later, in injectMembers.
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert backgroundImageGetterProvider != null;
    this.backgroundImageGetterProvider = backgroundImageGetterProvider;
  }

  @Override
  public void injectMembers(PremiumAuthorProfileView instance) {
    // A null view is rejected before any provider is touched, so no provider has run by the time
    // the exception is thrown.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
    // DoubleCheck.lazy returns a Lazy whose first get() calls the provider and caches the result,
    // so later get() calls on that view reuse one handler.
    instance.accountMissingHandler = DoubleCheck.lazy(accountMissingHandlerProvider);
    instance.backgroundImageGetter = backgroundImageGetterProvider.get();
  }

  /**
   * Factory that the generated component uses instead of the private constructor.
   */
  public static MembersInjector<PremiumAuthorProfileView> create(
      Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<UserProfileActivity.DefaultBackgroundImageGetter> backgroundImageGetterProvider) {
    return new PremiumAuthorProfileView_MembersInjector(
        userInfoProvider, accountMissingHandlerProvider, backgroundImageGetterProvider);
  }
}
