package com.weldetra.android.service;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.sync.Pusher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the dbModel, pusher, periodManager and glowAccounts fields of
 * the activity from four providers. create hands the providers to the private constructor, and
 * injectMembers calls get() on each provider every time it runs.
 */
public final class GoogleVoiceActionActivity_MembersInjector implements MembersInjector<GoogleVoiceActionActivity> {
  private final Provider<DbModel> dbModelProvider;
  private final Provider<Pusher> pusherProvider;
  private final Provider<PeriodManager> periodManagerProvider;
  private final Provider<GlowAccounts> glowAccountsProvider;

  @Override
  public final void injectMembers(GoogleVoiceActionActivity instance) {
    // Rejects null up front rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbModel = dbModelProvider.get();
    instance.pusher = pusherProvider.get();
    instance.periodManager = periodManagerProvider.get();
    instance.glowAccounts = glowAccountsProvider.get();
  }

  private GoogleVoiceActionActivity_MembersInjector(Provider<DbModel> dbModelProvider, Provider<Pusher> pusherProvider, Provider<PeriodManager> periodManagerProvider, Provider<GlowAccounts> glowAccountsProvider) {  
    // Each assert checks a provider only when JVM assertions are enabled; otherwise a null appears
    // only when injectMembers calls get().
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert pusherProvider != null;
    this.pusherProvider = pusherProvider;
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;
  }

  public static MembersInjector<GoogleVoiceActionActivity> create(Provider<DbModel> dbModelProvider, Provider<Pusher> pusherProvider, Provider<PeriodManager> periodManagerProvider, Provider<GlowAccounts> glowAccountsProvider) {  
      return new GoogleVoiceActionActivity_MembersInjector(dbModelProvider, pusherProvider, periodManagerProvider, glowAccountsProvider);
  }
}
