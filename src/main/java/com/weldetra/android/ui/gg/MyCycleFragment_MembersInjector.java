/*
 * Dagger member injector that sets MyCycleFragment's periodManager field from a provider on each
 * injectMembers call. It is built only through create, since the constructor is private.
 */
package com.weldetra.android.ui.gg;

import com.weldetra.android.model.PeriodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCycleFragment_MembersInjector
  implements MembersInjector<MyCycleFragment>
{
  private final Provider<PeriodManager> periodManagerProvider;
  
  public static MembersInjector<MyCycleFragment> create(Provider<PeriodManager> periodManagerProvider)
  {
    return new MyCycleFragment_MembersInjector(periodManagerProvider);
  }
  
  public void injectMembers(MyCycleFragment instance)
  {
    if (instance == null) {
      // A null fragment is rejected with a descriptive NullPointerException.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.periodManager = this.periodManagerProvider.get();
  }
  
  private MyCycleFragment_MembersInjector(Provider<PeriodManager> periodManagerProvider)
  {
    // This check runs only with assertions enabled. Otherwise a null provider fails later inside
    // injectMembers.
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
  }
}
