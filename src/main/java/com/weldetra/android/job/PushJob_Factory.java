/*
 * Builds PushJob instances for dependency injection from five providers. Each get() resolves all
 * of them in declaration order and returns a job built from the accounts and the pusher.
 */
package com.weldetra.android.job;

import android.content.Context;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.ui.home.DFPAdsManager;

import javax.inject.Provider;

public final class PushJob_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<GlowAccounts> glowAccountsProvider;

  public final Provider<Pusher> pusherProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<DFPAdsManager> dfpAdsManagerProvider;

  /**
   * Each provider is stored as given; nothing is resolved until get() is called.
   */
  public PushJob_Factory(Provider<Context> contextProvider,
      Provider<GlowAccounts> glowAccountsProvider, Provider<Pusher> pusherProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DFPAdsManager> dfpAdsManagerProvider) {
    this.contextProvider = contextProvider;
    this.glowAccountsProvider = glowAccountsProvider;
    this.pusherProvider = pusherProvider;
    this.userManagerProvider = userManagerProvider;
    this.dfpAdsManagerProvider = dfpAdsManagerProvider;
  }

  @Override
  public final Object get() {
    // All providers are resolved, but PushJob only takes the accounts and the pusher
    contextProvider.get();
    GlowAccounts glowAccounts = glowAccountsProvider.get();
    Pusher pusher = pusherProvider.get();
    userManagerProvider.get();
    dfpAdsManagerProvider.get();
    // This is returned as Object through the raw Provider type, so it needs a cast to PushJob
    // where it is used.
    return new PushJob(glowAccounts, pusher);
  }
}
