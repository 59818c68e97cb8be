/*
 * Dagger member injector that sets NutritionChartFragment's dbModel and mfpApi fields from two
 * providers. Each injectMembers call takes a new get() from both, with dbModel set first, and
 * instances come only from create because the constructor is private.
 */
package com.weldetra.android.ui.gg;

import com.weldetra.android.connection.MfpApi;
import com.weldetra.android.db.DbModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NutritionChartFragment_MembersInjector
  implements MembersInjector<NutritionChartFragment>
{
  private final Provider<DbModel> dbModelProvider;
  private final Provider<MfpApi> mfpApiProvider;
  
  public static MembersInjector<NutritionChartFragment> create(Provider<DbModel> dbModelProvider, Provider<MfpApi> mfpApiProvider)
  {
    return new NutritionChartFragment_MembersInjector(dbModelProvider, mfpApiProvider);
  }
  
  public void injectMembers(NutritionChartFragment instance)
  {
    if (instance == null) {
      // A null fragment throws a descriptive NullPointerException before either field is set.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbModel = this.dbModelProvider.get();
    instance.mfpApi = this.mfpApiProvider.get();
  }
  
  private NutritionChartFragment_MembersInjector(Provider<DbModel> dbModelProvider, Provider<MfpApi> mfpApiProvider)
  {
    // These asserts take effect only with assertions enabled. Otherwise a null provider surfaces
    // as an exception in injectMembers.
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert mfpApiProvider != null;
    this.mfpApiProvider = mfpApiProvider;
  }
}
