/*
 * Dagger member injector that fills InsightFragment's dbModel and userService fields. Each
 * injectMembers call takes a fresh get() from each of the two providers, and the private
 * constructor means create is the only way to build one.
 */
package com.weldetra.android.ui.gg;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsightFragment_MembersInjector
  implements MembersInjector<InsightFragment>
{
  private final Provider<DbModel> dbModelProvider;
  private final Provider<UserService> userServiceProvider;
  
  public static MembersInjector<InsightFragment> create(Provider<DbModel> dbModelProvider, Provider<UserService> userServiceProvider)
  {
    return new InsightFragment_MembersInjector(dbModelProvider, userServiceProvider);
  }
  
  public void injectMembers(InsightFragment instance)
  {
    // A null fragment fails fast with a descriptive NullPointerException before either provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbModel = this.dbModelProvider.get();
    instance.userService = this.userServiceProvider.get();
  }
  
  private InsightFragment_MembersInjector(Provider<DbModel> dbModelProvider, Provider<UserService> userServiceProvider)
  {
    // The asserts run only when assertions are enabled. Without them, a null provider is not
    // noticed until injectMembers calls get() on it.
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }
}
