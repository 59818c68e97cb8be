/*
 * Fills the six injected fields of a TopicItemViewHolder from Dagger providers. The static create
 * method builds the injector once from the providers. Each later injectMembers call asks every
 * provider for a value and writes it straight into the holder's fields. The holder must already
 * exist, and those fields must be visible from this package. Every dependency here is fetched
 * eagerly, and none is wrapped as a Lazy.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.ad.AdManager;
import com.weldetra.android.prime.ad.AdPrefs;
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity.DefaultBackgroundImageGetter;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicItemViewHolder_MembersInjector implements MembersInjector<TopicItemViewHolder> {
  private final Provider<UserInfo> userInfoProvider;

  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  private final Provider<PackManager> packManagerProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<AdPrefs> adPrefsProvider;

  private final Provider<DefaultBackgroundImageGetter> defaultBackgroundImageGetterProvider;

  private TopicItemViewHolder_MembersInjector(
      Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<PackManager> packManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<AdPrefs> adPrefsProvider,
      Provider<DefaultBackgroundImageGetter> defaultBackgroundImageGetterProvider) {  
    // These asserts check only when Java assertions are enabled. With them off, a null provider is
    // stored and shows up as a NullPointerException at the first injectMembers call.
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert packManagerProvider != null;
    this.packManagerProvider = packManagerProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert adPrefsProvider != null;
    this.adPrefsProvider = adPrefsProvider;
    assert defaultBackgroundImageGetterProvider != null;
    this.defaultBackgroundImageGetterProvider = defaultBackgroundImageGetterProvider;
  }

  @Override
  public void injectMembers(TopicItemViewHolder instance) {
    // Rejecting null up front gives a clear message instead of a failure at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs again on every call, so whether two holders share one object depends on the
    // scope behind the provider, not on this class.
    instance.userInfo = userInfoProvider.get();
    instance.accountMissingHandler = accountMissingHandlerProvider.get();
    instance.packManager = packManagerProvider.get();
    instance.adManager = adManagerProvider.get();
    instance.adPrefs = adPrefsProvider.get();
    instance.backgroundImageGetter = defaultBackgroundImageGetterProvider.get();
  }

  /**
   * This is the only way to build the injector, since the constructor is private; the order of
   * arguments must match the constructor's.
   */
  public static MembersInjector<TopicItemViewHolder> create(
      Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<PackManager> packManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<AdPrefs> adPrefsProvider,
      Provider<DefaultBackgroundImageGetter> defaultBackgroundImageGetterProvider) {  
      return new TopicItemViewHolder_MembersInjector(
          userInfoProvider, accountMissingHandlerProvider, packManagerProvider, adManagerProvider, adPrefsProvider, defaultBackgroundImageGetterProvider);
  }
}
