/*
 * Supplies RNPubSub instances: each get() reads the Context provider and returns a new RNPubSub,
 * whose constructor takes no arguments.
 */
package com.weldetra.android.freeway.pubsub;

import android.content.Context;

import javax.inject.Provider;

public final class RNPubSub_Factory implements Provider<RNPubSub> {
  public final Provider<Context> contextProvider;

  public RNPubSub_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RNPubSub get() {
    Context context = contextProvider.get();
    return new RNPubSub();
  }
}
