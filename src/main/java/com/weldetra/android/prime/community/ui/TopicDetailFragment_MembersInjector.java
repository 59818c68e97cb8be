/*
 * Holds six providers and, for each TopicDetailFragment, assigns every injected field directly,
 * without a base-class helper. Five fields get a value from get() at injection time, and the
 * account-handler field gets a Lazy wrapper instead. create is the only way to obtain an instance,
 * since the constructor is private.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.community.GoogleAppIndexingService;
import com.weldetra.android.prime.community.prefs.GroupPrefs;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Sets the topic page's fields; the account-missing handler is handed over lazily, so it is built
 * on its first get(). A null instance throws before any field is set.
 */
public final class TopicDetailFragment_MembersInjector implements MembersInjector<TopicDetailFragment> {
  /**
   * Never asked for a value here; it is only wrapped by DoubleCheck.lazy during injection.
   */
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  private final Provider<PackManager> packManagerProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<GroupService> groupServiceProvider;

  private final Provider<GroupPrefs> groupPrefsProvider;

  private final Provider<GoogleAppIndexingService> appIndexingServiceProvider;

  @Override
  public void injectMembers(TopicDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes a new Lazy, so the cached handler belongs to one fragment; repeated
    // get() calls on the same Lazy return the one object built first.
    instance.accountMissingHandler = DoubleCheck.lazy(accountMissingHandlerProvider);
    // These get() calls run in field order on every injection; if one throws, the fields assigned
    // before it keep their new values and the later ones are not touched.
    instance.packManager = packManagerProvider.get();
    instance.userInfo = userInfoProvider.get();
    instance.groupService = groupServiceProvider.get();
    instance.groupPrefs = groupPrefsProvider.get();
    instance.appIndexingService = appIndexingServiceProvider.get();
  }

  private TopicDetailFragment_MembersInjector(Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<PackManager> packManagerProvider, Provider<UserInfo> userInfoProvider, Provider<GroupService> groupServiceProvider, Provider<GroupPrefs> groupPrefsProvider, Provider<GoogleAppIndexingService> appIndexingServiceProvider) {
    // Without enabled assertions a null provider passes here. For the account handler it would
    // only fail when the Lazy is first used, and for the others at the next injection.
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert packManagerProvider != null;
    this.packManagerProvider = packManagerProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert groupPrefsProvider != null;
    this.groupPrefsProvider = groupPrefsProvider;
    assert appIndexingServiceProvider != null;
    this.appIndexingServiceProvider = appIndexingServiceProvider;
  }

  public static MembersInjector<TopicDetailFragment> create(Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<PackManager> packManagerProvider, Provider<UserInfo> userInfoProvider, Provider<GroupService> groupServiceProvider, Provider<GroupPrefs> groupPrefsProvider, Provider<GoogleAppIndexingService> appIndexingServiceProvider) {
    return new TopicDetailFragment_MembersInjector(accountMissingHandlerProvider, packManagerProvider, userInfoProvider, groupServiceProvider, groupPrefsProvider, appIndexingServiceProvider);
  }
}
