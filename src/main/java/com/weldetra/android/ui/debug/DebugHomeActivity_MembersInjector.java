/*
 * Fills six fields of DebugHomeActivity from providers captured by the static create factory.
 * injectMembers reads each provider once per call in declaration order, so any side effects of
 * building the pusher happen before the puller, and so on through the period manager. The class
 * holds no state beyond the providers, so one instance can inject many activities.
 */
package com.weldetra.android.ui.debug;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.SamsungPeriodManager;
import com.weldetra.android.rest.GFService;
import com.weldetra.android.sync.Puller;
import com.weldetra.android.sync.Pusher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for DebugHomeActivity, supplying the pusher and puller, the GF service,
 * the accounts and the period managers.
 */
public final class DebugHomeActivity_MembersInjector
    implements MembersInjector<DebugHomeActivity> {
  /**
   * One provider per injected field; they are final and set only in the constructor.
   */
  private final Provider<Pusher> pusherProvider;
  private final Provider<Puller> pullerProvider;
  private final Provider<GFService> gfServiceProvider;
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<SamsungPeriodManager> samsungPeriodManagerProvider;
  private final Provider<PeriodManager> periodManagerProvider;

  /**
   * Private so construction goes through create; parameter order matches the field list and
   * create's arguments.
   */
  private DebugHomeActivity_MembersInjector(
      Provider<Pusher> pusherProvider,
      Provider<Puller> pullerProvider,
      Provider<GFService> gfServiceProvider,
      Provider<GlowAccounts> glowAccountsProvider,
      Provider<SamsungPeriodManager> samsungPeriodManagerProvider,
      Provider<PeriodManager> periodManagerProvider) {
    // Null checks run only with assertions enabled; with them off, a null provider fails later at
    // get() in injectMembers.
    assert pusherProvider != null;
    this.pusherProvider = pusherProvider;
    assert pullerProvider != null;
    this.pullerProvider = pullerProvider;
    assert gfServiceProvider != null;
    this.gfServiceProvider = gfServiceProvider;
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;
    assert samsungPeriodManagerProvider != null;
    this.samsungPeriodManagerProvider = samsungPeriodManagerProvider;
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
  }

  @Override
  public final void injectMembers(DebugHomeActivity instance) {
    // A null activity throws before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pusher = pusherProvider.get();
    instance.puller = pullerProvider.get();
    instance.gfService = gfServiceProvider.get();
    instance.glowAccounts = glowAccountsProvider.get();
    // SamsungPeriodManager and PeriodManager come from separate providers, so the activity may
    // receive two different managers; this injector does not relate them.
    instance.samsungPeriodManager = samsungPeriodManagerProvider.get();
    instance.periodManager = periodManagerProvider.get();
  }

  public static MembersInjector<DebugHomeActivity> create(
      Provider<Pusher> pusherProvider,
      Provider<Puller> pullerProvider,
      Provider<GFService> gfServiceProvider,
      Provider<GlowAccounts> glowAccountsProvider,
      Provider<SamsungPeriodManager> samsungPeriodManagerProvider,
      Provider<PeriodManager> periodManagerProvider) {
    // Passes the arguments straight through in the same order.
    return new DebugHomeActivity_MembersInjector(
        pusherProvider,
        pullerProvider,
        gfServiceProvider,
        glowAccountsProvider,
        samsungPeriodManagerProvider,
        periodManagerProvider);
  }
}
