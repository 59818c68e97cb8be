/*
 * Holds seven providers, one for each SyncJob constructor argument, and leaves all construction to
 * get(). Each call asks every provider again, so whether two jobs share a Pusher, a Puller or the
 * bundle manager depends only on what the providers hand out. The return type is Object because
 * the class implements the raw Provider.
 */
package com.weldetra.android.job;

import android.content.Context;

import com.weldetra.android.freeway.bundle.BundleManager;
import com.weldetra.android.freeway.premium.RNUserPlanManager;
import com.weldetra.android.freeway.pubsub.RNPubSub;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.sync.Puller;
import com.weldetra.android.sync.Pusher;

import javax.inject.Provider;

/**
 * Builds a SyncJob per get() from the current value of each provider.
 */
public final class SyncJob_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<GlowAccounts> glowAccountsProvider;

  public final Provider<Pusher> pusherProvider;

  public final Provider<Puller> pullerProvider;

  public final Provider<BundleManager> bundleManagerProvider;

  public final Provider<RNPubSub> pubSubProvider;

  public final Provider<RNUserPlanManager> userPlanManagerProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public SyncJob_Factory(Provider<Context> contextProvider,
      Provider<GlowAccounts> glowAccountsProvider, Provider<Pusher> pusherProvider,
      Provider<Puller> pullerProvider, Provider<BundleManager> bundleManagerProvider,
      Provider<RNPubSub> pubSubProvider, Provider<RNUserPlanManager> userPlanManagerProvider) {
    this.contextProvider = contextProvider;
    this.glowAccountsProvider = glowAccountsProvider;
    this.pusherProvider = pusherProvider;
    this.pullerProvider = pullerProvider;
    this.bundleManagerProvider = bundleManagerProvider;
    this.pubSubProvider = pubSubProvider;
    this.userPlanManagerProvider = userPlanManagerProvider;
  }

  @Override
  public final Object get() {
    // The arguments follow the SyncJob constructor order: context, accounts, pusher, puller,
    // bundle manager, pub/sub, user plan manager.
    return new SyncJob(contextProvider.get(), glowAccountsProvider.get(), pusherProvider.get(),
        pullerProvider.get(), bundleManagerProvider.get(), pubSubProvider.get(),
        userPlanManagerProvider.get());
  }
}
