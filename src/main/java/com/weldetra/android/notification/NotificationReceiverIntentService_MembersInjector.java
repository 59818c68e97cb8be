package com.weldetra.android.notification;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the userManager and glowAccounts fields of a NotificationReceiverIntentService from their
 * providers.
 */
public final class NotificationReceiverIntentService_MembersInjector implements MembersInjector<NotificationReceiverIntentService> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<GlowAccounts> glowAccountsProvider;

  @Override
  public final void injectMembers(NotificationReceiverIntentService instance) {
    // A null instance fails at once with a clear message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so the instance receives whatever the provider hands out
    // at that moment.
    instance.userManager = userManagerProvider.get();
    instance.glowAccounts = glowAccountsProvider.get();
  }

  private NotificationReceiverIntentService_MembersInjector(Provider<UserManager> userManagerProvider, Provider<GlowAccounts> glowAccountsProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider fails later in
    // injectMembers.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;
  }

  /**
   * Factory for the injector; the constructor is private, so this is the only way to build one.
   */
  public static MembersInjector<NotificationReceiverIntentService> create(Provider<UserManager> userManagerProvider, Provider<GlowAccounts> glowAccountsProvider) {
    return new NotificationReceiverIntentService_MembersInjector(userManagerProvider, glowAccountsProvider);
  }
}
