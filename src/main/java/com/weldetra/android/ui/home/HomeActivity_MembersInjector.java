/*
 * Fills a HomeActivity's fields. injectMembers runs the BaseActivity injector first, so inherited
 * fields are set, then assigns seven fields from their providers in a fixed order. Each injection
 * calls get() on every provider again. Instances come from the static create method, which passes
 * its arguments to the private constructor.
 */
package com.weldetra.android.ui.home;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prime.base.BaseActivity;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.sync.Pusher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements the raw MembersInjector type, so injectMembers takes Object and casts it, while
 * create returns the injector typed as MembersInjector<HomeActivity>.
 */
public final class HomeActivity_MembersInjector implements MembersInjector {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<PeriodManager> periodManagerProvider;
  private final Provider<DbModel> dbModelProvider;
  private final Provider<Train> trainProvider;
  private final Provider<ChartDataManager> chartDataManagerProvider;
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<Pusher> pusherProvider;

  @Override
  public final void injectMembers(Object instance) {
    // A non-HomeActivity argument throws ClassCastException here, before the null check; null
    // passes the cast and reaches the explicit NullPointerException.
    HomeActivity activity = (HomeActivity) instance;
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set before this class's fields, so an exception from the base injector
    // leaves all seven fields below unset.
    baseInjector.injectMembers(activity);
    activity.userManager = userManagerProvider.get();
    activity.periodManager = periodManagerProvider.get();
    activity.dbModel = dbModelProvider.get();
    activity.train = trainProvider.get();
    activity.chartDataManager = chartDataManagerProvider.get();
    activity.glowAccounts = glowAccountsProvider.get();
    activity.pusher = pusherProvider.get();
  }

  private HomeActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<UserManager> userManagerProvider, Provider<PeriodManager> periodManagerProvider, Provider<DbModel> dbModelProvider, Provider<Train> trainProvider, Provider<ChartDataManager> chartDataManagerProvider, Provider<GlowAccounts> glowAccountsProvider, Provider<Pusher> pusherProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider is stored and throws
    // NullPointerException at its first get() in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;  
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;  
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;  
    assert trainProvider != null;
    this.trainProvider = trainProvider;  
    assert chartDataManagerProvider != null;
    this.chartDataManagerProvider = chartDataManagerProvider;  
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;  
    assert pusherProvider != null;
    this.pusherProvider = pusherProvider;  
  }

  public static MembersInjector<HomeActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<UserManager> userManagerProvider, Provider<PeriodManager> periodManagerProvider, Provider<DbModel> dbModelProvider, Provider<Train> trainProvider, Provider<ChartDataManager> chartDataManagerProvider, Provider<GlowAccounts> glowAccountsProvider, Provider<Pusher> pusherProvider) {  
    return new HomeActivity_MembersInjector(baseInjector, userManagerProvider, periodManagerProvider, dbModelProvider, trainProvider, chartDataManagerProvider, glowAccountsProvider, pusherProvider);  
  }
}
