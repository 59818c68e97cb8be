/*
 * Built once through create, which forwards its nine providers in the same order to the private
 * constructor. Each injectMembers call then writes all nine fields of the given RootActivity. No
 * provider is checked for null when stored, so a null one only shows up during injection or on
 * later use.
 */
package com.weldetra.android.ui;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.PremiumManager;
import com.weldetra.android.prime.security.PrivacyManager;
import com.weldetra.android.roomdb.dao.OpkLogDao;
import com.weldetra.android.sync.Puller;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.sync.SyncFileManager;
import com.weldetra.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Sets the injected fields of an existing RootActivity: the providers themselves for the objects
 * it builds when needed, lazies for the managers it may not touch, the accounts directly.
 */
public final class RootActivity_MembersInjector
  implements MembersInjector<RootActivity>
{
  private final Provider<Puller> pullerProvider;
  private final Provider<Pusher> pusherProvider;
  private final Provider<OpkLogDao> opkLogDaoProvider;
  private final Provider<PeriodManager> periodManagerProvider;
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<SyncFileManager> syncFileManagerProvider;
  private final Provider<PremiumManager> premiumManagerProvider;
  private final Provider<PrivacyManager> privacyManagerProvider;
  private final Provider<TutorialManager> tutorialManagerProvider;

  private RootActivity_MembersInjector(Provider<Puller> pullerProvider,
      Provider<Pusher> pusherProvider, Provider<OpkLogDao> opkLogDaoProvider,
      Provider<PeriodManager> periodManagerProvider, Provider<GlowAccounts> glowAccountsProvider,
      Provider<SyncFileManager> syncFileManagerProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<TutorialManager> tutorialManagerProvider)
  {
    // With no asserts here, a null raw provider is copied into the activity unchanged, while a
    // null glowAccountsProvider throws a NullPointerException inside injectMembers.
    this.pullerProvider = pullerProvider;
    this.pusherProvider = pusherProvider;
    this.opkLogDaoProvider = opkLogDaoProvider;
    this.periodManagerProvider = periodManagerProvider;
    this.glowAccountsProvider = glowAccountsProvider;
    this.syncFileManagerProvider = syncFileManagerProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.privacyManagerProvider = privacyManagerProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
  }

  public static MembersInjector<RootActivity> create(Provider<Puller> pullerProvider,
      Provider<Pusher> pusherProvider, Provider<OpkLogDao> opkLogDaoProvider,
      Provider<PeriodManager> periodManagerProvider, Provider<GlowAccounts> glowAccountsProvider,
      Provider<SyncFileManager> syncFileManagerProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<TutorialManager> tutorialManagerProvider)
  {
    return new RootActivity_MembersInjector(pullerProvider, pusherProvider, opkLogDaoProvider,
        periodManagerProvider, glowAccountsProvider, syncFileManagerProvider,
        premiumManagerProvider, privacyManagerProvider, tutorialManagerProvider);
  }

  @Override
  public final void injectMembers(RootActivity instance)
  {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // The same provider objects are shared by every activity this injector fills, so whether get()
    // yields a new instance each time depends on how the provider is bound, not on this class.
    instance.pullerProvider = pullerProvider;
    instance.pusherProvider = pusherProvider;
    instance.opkLogDaoProvider = opkLogDaoProvider;
    // DoubleCheck.lazy builds a new Lazy on every call, so each activity gets its own cache: the
    // first get() on it calls the provider and later calls return that same value.
    instance.periodManager = DoubleCheck.lazy(periodManagerProvider);
    // The only eager lookup, so any cost of obtaining GlowAccounts is paid during this call.
    instance.glowAccounts = glowAccountsProvider.get();
    instance.syncFileManagerProvider = syncFileManagerProvider;
    instance.premiumManager = DoubleCheck.lazy(premiumManagerProvider);
    instance.privacyManager = DoubleCheck.lazy(privacyManagerProvider);
    instance.tutorialManagerProvider = tutorialManagerProvider;
  }
}
