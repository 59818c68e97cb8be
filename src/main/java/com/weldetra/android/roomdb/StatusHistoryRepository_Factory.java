/*
 * Builds a new StatusHistoryRepository on every get(), fetching the DAO and then the
 * PregnantStatusManager from their providers at call time. The factory keeps no instance itself,
 * so whether anything is reused depends only on what the providers return.
 */
package com.weldetra.android.roomdb;

import com.weldetra.android.roomdb.dao.StatusHistoryDao;
import com.weldetra.android.ui.pregnant.PregnantStatusManager;

import javax.inject.Provider;

public final class StatusHistoryRepository_Factory implements Provider {
  public final Provider<StatusHistoryDao> statusHistoryDaoProvider;

  public final Provider<PregnantStatusManager> pregnantStatusManagerProvider;

  public StatusHistoryRepository_Factory(
      Provider<StatusHistoryDao> statusHistoryDaoProvider,
      Provider<PregnantStatusManager> pregnantStatusManagerProvider) {
    this.statusHistoryDaoProvider = statusHistoryDaoProvider;
    this.pregnantStatusManagerProvider = pregnantStatusManagerProvider;
  }

  @Override
  public final Object get() {
    return new StatusHistoryRepository(statusHistoryDaoProvider.get(), pregnantStatusManagerProvider.get());
  }
}
