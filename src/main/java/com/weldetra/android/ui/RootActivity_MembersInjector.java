package com.weldetra.android.ui;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.sync.SyncFileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of an existing RootActivity.
 */
public final class RootActivity_MembersInjector
  implements MembersInjector<RootActivity>
{
  private final Provider<DbModel> dbModelProvider;
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<SyncFileManager> syncFileManagerProvider;
  private final Provider<UserManager> userManagerProvider;

  /**
   * Argument order is userManager, dbModel, glowAccounts, syncFileManager; swapping two same-typed
   * providers would not compile, but a caller must still follow this order.
   */
  private RootActivity_MembersInjector(Provider<UserManager> paramProvider, Provider<DbModel> paramProvider1, Provider<GlowAccounts> paramProvider2, Provider<SyncFileManager> paramProvider3)
  {
    assert paramProvider != null;
    this.userManagerProvider = paramProvider;
    assert paramProvider1 != null;
    this.dbModelProvider = paramProvider1;
    assert paramProvider2 != null;
    this.glowAccountsProvider = paramProvider2;
    assert paramProvider3 != null;
    this.syncFileManagerProvider = paramProvider3;
  }

  public static MembersInjector<RootActivity> create(Provider<UserManager> paramProvider, Provider<DbModel> paramProvider1, Provider<GlowAccounts> paramProvider2, Provider<SyncFileManager> paramProvider3)
  {
    return new RootActivity_MembersInjector(paramProvider, paramProvider1, paramProvider2, paramProvider3);
  }

  /**
   * Each get() may build a new instance or return a shared one, depending on how the provider is
   * scoped.
   */
  public final void injectMembers(RootActivity paramRootActivity)
  {
    if (paramRootActivity == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    paramRootActivity.userManager = this.userManagerProvider.get();
    paramRootActivity.dbModel = this.dbModelProvider.get();
    paramRootActivity.glowAccounts = this.glowAccountsProvider.get();
    paramRootActivity.syncFileManager = this.syncFileManagerProvider.get();
  }
}
