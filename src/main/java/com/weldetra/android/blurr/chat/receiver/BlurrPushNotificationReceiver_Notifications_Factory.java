/*
 * Dagger-style provider that builds a new BlurrPushNotificationReceiver.Notifications on every
 * get(), taking the context, user info and push link dispatcher factory from their own providers
 * at that moment. get() is typed as Object, so code using this raw Provider has to cast the
 * result.
 */
package com.weldetra.android.blurr.chat.receiver;

import android.content.Context;

import com.weldetra.android.prime.link.CommunityLinkDispatcher;
import com.weldetra.android.prime.user.UserInfo;

import javax.inject.Provider;

public final class BlurrPushNotificationReceiver_Notifications_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<UserInfo> userInfoProvider;

  public final Provider<CommunityLinkDispatcher.PushLinkDispatcherFactory> pushLinkDispatcherFactoryProvider;

  public BlurrPushNotificationReceiver_Notifications_Factory(
      Provider<Context> contextProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<CommunityLinkDispatcher.PushLinkDispatcherFactory> pushLinkDispatcherFactoryProvider) {
    this.contextProvider = contextProvider;
    this.userInfoProvider = userInfoProvider;
    this.pushLinkDispatcherFactoryProvider = pushLinkDispatcherFactoryProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached: each call constructs a fresh holder, which means a fresh
    // NotificationManager lookup.
    return new BlurrPushNotificationReceiver.Notifications(contextProvider.get(), userInfoProvider.get(), pushLinkDispatcherFactoryProvider.get());
  }
}
