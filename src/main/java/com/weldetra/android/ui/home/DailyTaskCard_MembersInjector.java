/*
 * Dagger members injector that fills DailyTaskCard.dbModel by calling the provider once for each
 * card it injects. The save worker later calls writableDatabase on that field, so a card must be
 * injected before any of its tasks is checked.
 */
package com.weldetra.android.ui.home;

import com.weldetra.android.db.DbModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyTaskCard_MembersInjector
  implements MembersInjector<DailyTaskCard>
{
  private final Provider<DbModel> dbModelProvider;

  private DailyTaskCard_MembersInjector(Provider<DbModel> dbModelProvider)
  {
    assert (dbModelProvider != null);
    this.dbModelProvider = dbModelProvider;
  }

  public static MembersInjector<DailyTaskCard> create(Provider<DbModel> dbModelProvider)
  {
    return new DailyTaskCard_MembersInjector(dbModelProvider);
  }

  @Override
  public final void injectMembers(DailyTaskCard card)
  {
    if (card == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    card.dbModel = this.dbModelProvider.get();
  }
}
