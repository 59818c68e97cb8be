/*
 * Builds a new SpecialOfferManager from a context, a user service and a pub-sub object each time
 * get is called.
 */
package com.weldetra.android.offer;

import android.content.Context;

import com.weldetra.android.freeway.pubsub.RNPubSub;
import com.weldetra.android.rest.UserServicePlus;

import javax.inject.Provider;

public final class SpecialOfferManager_Factory implements Provider<SpecialOfferManager> {
  public final Provider<Context> contextProvider;

  public final Provider<UserServicePlus> userServiceProvider;

  public final Provider<RNPubSub> pubSubProvider;

  public SpecialOfferManager_Factory(Provider<Context> contextProvider,
      Provider<UserServicePlus> userServiceProvider, Provider<RNPubSub> pubSubProvider) {
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.pubSubProvider = pubSubProvider;
  }

  /**
   * Each call pulls from all three providers and constructs a fresh manager; nothing is cached
   * here.
   */
  @Override public final SpecialOfferManager get() {
    return new SpecialOfferManager(contextProvider.get(), userServiceProvider.get(), pubSubProvider.get());
  }
}
