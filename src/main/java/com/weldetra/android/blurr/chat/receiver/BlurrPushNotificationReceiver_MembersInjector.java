/*
 * Dagger members injector that hands a push notification receiver its chat client and
 * notifications dependencies. create builds one from two providers, and injectMembers assigns them
 * to the receiver's fields. The receiver gets the Provider objects themselves, not resolved
 * instances, so each dependency is obtained only when the receiver calls get on it.
 */
package com.weldetra.android.blurr.chat.receiver;

import com.weldetra.android.blurr.chat.client.ChatClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlurrPushNotificationReceiver_MembersInjector
    implements MembersInjector<BlurrPushNotificationReceiver> {
  private final Provider<ChatClient> chatClientProvider;
  private final Provider<BlurrPushNotificationReceiver.Notifications> notificationsProvider;

  private BlurrPushNotificationReceiver_MembersInjector(
      Provider<ChatClient> chatClientProvider,
      Provider<BlurrPushNotificationReceiver.Notifications> notificationsProvider) {
    // Java assertions run only when enabled, so in a normal build a null provider is stored
    // without complaint.
    assert chatClientProvider != null;
    this.chatClientProvider = chatClientProvider;
    assert notificationsProvider != null;
    this.notificationsProvider = notificationsProvider;
  }

  @Override
  public void injectMembers(BlurrPushNotificationReceiver instance) {
    // Rejects a null target explicitly, since assigning fields on it would otherwise fail with a
    // less descriptive error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.chatClient = chatClientProvider;
    instance.notificationsProvider = notificationsProvider;
  }

  public static MembersInjector<BlurrPushNotificationReceiver> create(
      Provider<ChatClient> chatClientProvider,
      Provider<BlurrPushNotificationReceiver.Notifications> notificationsProvider) {
    return new BlurrPushNotificationReceiver_MembersInjector(
        chatClientProvider, notificationsProvider);
  }
}
