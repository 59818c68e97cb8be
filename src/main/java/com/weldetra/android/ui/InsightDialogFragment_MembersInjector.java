/*
 * Copies dependencies into an InsightDialogFragment that was built elsewhere. create wraps three
 * providers in an injector, and each injectMembers call asks every provider for a value and writes
 * it into the fragment's dbModel, insightCache and userService fields.
 */
package com.weldetra.android.ui;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.InsightCache;
import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsightDialogFragment_MembersInjector
  implements MembersInjector<InsightDialogFragment>
{
  private final Provider<DbModel> dbModelProvider;
  private final Provider<InsightCache> insightCacheProvider;
  private final Provider<UserService> userServiceProvider;

  private InsightDialogFragment_MembersInjector(Provider<DbModel> paramProvider, Provider<InsightCache> paramProvider1, Provider<UserService> paramProvider2)
  {
    // The null checks are plain asserts, so they only run when assertions are enabled; otherwise a
    // null provider is kept and fails with a NullPointerException at its get() in injectMembers.
    assert paramProvider != null;
    this.dbModelProvider = paramProvider;
    assert paramProvider1 != null;
    this.insightCacheProvider = paramProvider1;
    assert paramProvider2 != null;
    this.userServiceProvider = paramProvider2;
  }

  public static MembersInjector<InsightDialogFragment> create(Provider<DbModel> paramProvider, Provider<InsightCache> paramProvider1, Provider<UserService> paramProvider2)
  {
    return new InsightDialogFragment_MembersInjector(paramProvider, paramProvider1, paramProvider2);
  }

  public final void injectMembers(InsightDialogFragment paramInsightDialogFragment)
  {
    // A null target is rejected before any provider is asked for a value.
    if (paramInsightDialogFragment == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    paramInsightDialogFragment.dbModel = this.dbModelProvider.get();
    paramInsightDialogFragment.insightCache = this.insightCacheProvider.get();
    paramInsightDialogFragment.userService = this.userServiceProvider.get();
  }
}
