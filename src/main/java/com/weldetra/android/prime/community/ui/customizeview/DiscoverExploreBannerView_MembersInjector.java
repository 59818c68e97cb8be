/*
 * Dagger member injector for DiscoverExploreBannerView, run from the view's constructor through
 * the community component. It sets buildInfo from its provider at once and wraps the user-info and
 * account-missing providers as Lazy values.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import com.weldetra.android.prime.community.di.BuildInfo;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DiscoverExploreBannerView_MembersInjector implements MembersInjector<DiscoverExploreBannerView> {
  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  private DiscoverExploreBannerView_MembersInjector(
      Provider<BuildInfo> buildInfoProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider) {  
    assert buildInfoProvider != null;
    this.buildInfoProvider = buildInfoProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
  }

  @Override
  public void injectMembers(DiscoverExploreBannerView instance) {
    // Null is refused before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fetched eagerly, because the view formats its banner URLs with it right after injection.
    instance.buildInfo = buildInfoProvider.get();
    // DoubleCheck.lazy defers the provider's get() until the Lazy is first read, then returns that
    // cached object on every later read.
    instance.userInfoLazy = DoubleCheck.lazy(userInfoProvider);
    instance.accountMissingHandlerLazy = DoubleCheck.lazy(accountMissingHandlerProvider);
  }

  public static MembersInjector<DiscoverExploreBannerView> create(
      Provider<BuildInfo> buildInfoProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider) {  
      return new DiscoverExploreBannerView_MembersInjector(
          buildInfoProvider, userInfoProvider, accountMissingHandlerProvider);
  }
}
