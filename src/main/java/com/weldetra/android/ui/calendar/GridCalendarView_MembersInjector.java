/*
 * Supplies a GridCalendarView with six collaborators taken from Dagger providers. create stores
 * the providers, and injectMembers copies one value from each into the view, throwing
 * NullPointerException for a null view. Two fields differ from their provider names: the Train
 * provider fills eventBus and the GlowAccounts provider fills accounts. Every value is fetched
 * eagerly at injection time, so all six dependencies must be resolvable before the view is
 * injected.
 */
package com.weldetra.android.ui.calendar;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GridCalendarView_MembersInjector implements MembersInjector<GridCalendarView> {
  private final Provider<PeriodManager> periodManager;
  private final Provider<UserManager> userManager;
  private final Provider<Train> train;
  private final Provider<GlowAccounts> glowAccounts;
  private final Provider<DbModel> dbModel;
  private final Provider<Pusher> pusher;

  private GridCalendarView_MembersInjector(
      Provider<PeriodManager> periodManager, 
      Provider<UserManager> userManager, 
      Provider<Train> train, 
      Provider<GlowAccounts> glowAccounts, 
      Provider<DbModel> dbModel, 
      Provider<Pusher> pusher) {
    // These null checks run only when Java assertions are enabled. Otherwise a missing provider is
    // accepted here and fails at its get call.
    assert periodManager != null;
    this.periodManager = periodManager;
    assert userManager != null;
    this.userManager = userManager;
    assert train != null;
    this.train = train;
    assert glowAccounts != null;
    this.glowAccounts = glowAccounts;
    assert dbModel != null;
    this.dbModel = dbModel;
    assert pusher != null;
    this.pusher = pusher;
  }

  @Override
  public void injectMembers(GridCalendarView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Nothing in this method is lazy, so each get call may build or look up its dependency right
    // away during injection.
    instance.periodManager = periodManager.get();
    instance.userManager = userManager.get();
    instance.eventBus = train.get();
    instance.accounts = glowAccounts.get();
    instance.dbModel = dbModel.get();
    instance.pusher = pusher.get();
  }

  public static MembersInjector<GridCalendarView> create(
      Provider<PeriodManager> periodManager, 
      Provider<UserManager> userManager, 
      Provider<Train> train, 
      Provider<GlowAccounts> glowAccounts, 
      Provider<DbModel> dbModel, 
      Provider<Pusher> pusher) {  
    return new GridCalendarView_MembersInjector(periodManager, userManager, train, glowAccounts, dbModel, pusher);
  }
}
