/*
 * Dagger members injector for NotificationReceiverIntentService that holds one provider per
 * dependency and, on each injectMembers call, copies one value from each provider into the
 * target's fields.
 */
package com.weldetra.android.notification;

import com.squareup.pollexor.Thumbor;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.trion.utils.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the thumbor, glowAccounts and notificationHelper fields of a
 * NotificationReceiverIntentService from their providers.
 */
public final class NotificationReceiverIntentService_MembersInjector implements MembersInjector<NotificationReceiverIntentService> {
  private final Provider<Thumbor> thumborProvider;
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<NotificationHelper> notificationHelperProvider;

  @Override
  public final void injectMembers(NotificationReceiverIntentService instance) {
    // A null target fails here at once rather than later when one of its fields is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so whether instances share an object depends on how the
    // provider is scoped.
    instance.thumbor = thumborProvider.get();
    instance.glowAccounts = glowAccountsProvider.get();
    instance.notificationHelper = notificationHelperProvider.get();
  }

  private NotificationReceiverIntentService_MembersInjector(Provider<Thumbor> thumborProvider, Provider<GlowAccounts> glowAccountsProvider, Provider<NotificationHelper> notificationHelperProvider) {  
    // These asserts run only with JVM assertions enabled; otherwise a null provider is accepted
    // here and throws in injectMembers.
    assert thumborProvider != null;
    this.thumborProvider = thumborProvider;
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * The only way to build the injector, since the constructor is private.
   */
  public static MembersInjector<NotificationReceiverIntentService> create(Provider<Thumbor> thumborProvider, Provider<GlowAccounts> glowAccountsProvider, Provider<NotificationHelper> notificationHelperProvider) {
    return new NotificationReceiverIntentService_MembersInjector(thumborProvider, glowAccountsProvider, notificationHelperProvider);
  }
}
