/*
 * Dagger members injector for HomeFragment: create stores one Provider per dependency, and
 * injectMembers copies a value from each provider into the matching fragment field. The fragment
 * fields must be visible to this package because they are assigned directly. Every provider is
 * queried on each injectMembers call, so whether instances are shared depends on the bindings
 * behind the providers.
 */
package com.weldetra.android.ui.home;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.file.PhotoStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector
  implements MembersInjector<HomeFragment>
{
  /**
   * Fields are listed by name, while the constructor and create take them in a different order;
   * the differing generic types let the compiler reject a misordered argument.
   */
  private final Provider<DetailController> detailControllerProvider;
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<GroupService> groupServiceProvider;
  private final Provider<PeriodManager> periodManagerProvider;
  private final Provider<PhotoStore> photoStoreProvider;
  private final Provider<Train> trainProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<UserService> userServiceProvider;

  private HomeFragment_MembersInjector(Provider<PeriodManager> periodManagerProvider, Provider<Train> trainProvider, Provider<DetailController> detailControllerProvider, Provider<UserService> userServiceProvider, Provider<UserManager> userManagerProvider, Provider<GlowAccounts> glowAccountsProvider, Provider<GroupService> groupServiceProvider, Provider<PhotoStore> photoStoreProvider)
  {
    // The asserts run only when assertions are enabled; otherwise a null provider is stored and
    // surfaces later as a NullPointerException in injectMembers.
    assert (periodManagerProvider != null);
    this.periodManagerProvider = periodManagerProvider;
    assert (trainProvider != null);
    this.trainProvider = trainProvider;
    assert (detailControllerProvider != null);
    this.detailControllerProvider = detailControllerProvider;
    assert (userServiceProvider != null);
    this.userServiceProvider = userServiceProvider;
    assert (userManagerProvider != null);
    this.userManagerProvider = userManagerProvider;
    assert (glowAccountsProvider != null);
    this.glowAccountsProvider = glowAccountsProvider;
    assert (groupServiceProvider != null);
    this.groupServiceProvider = groupServiceProvider;
    assert (photoStoreProvider != null);
    this.photoStoreProvider = photoStoreProvider;
  }

  /**
   * Only entry point, since the constructor is private; arguments follow the constructor's order.
   */
  public static MembersInjector<HomeFragment> create(Provider<PeriodManager> periodManagerProvider, Provider<Train> trainProvider, Provider<DetailController> detailControllerProvider, Provider<UserService> userServiceProvider, Provider<UserManager> userManagerProvider, Provider<GlowAccounts> glowAccountsProvider, Provider<GroupService> groupServiceProvider, Provider<PhotoStore> photoStoreProvider)
  {
    return new HomeFragment_MembersInjector(periodManagerProvider, trainProvider, detailControllerProvider, userServiceProvider, userManagerProvider, glowAccountsProvider, groupServiceProvider, photoStoreProvider);
  }

  @Override
  public final void injectMembers(HomeFragment instance)
  {
    // A null instance is rejected before any provider's get is called.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Assignment follows the constructor's parameter order, so a provider whose get throws leaves
    // the later fields unset.
    instance.periodManager = this.periodManagerProvider.get();
    instance.train = this.trainProvider.get();
    instance.detailController = this.detailControllerProvider.get();
    instance.userService = this.userServiceProvider.get();
    instance.userManager = this.userManagerProvider.get();
    instance.glowAccounts = this.glowAccountsProvider.get();
    instance.groupService = this.groupServiceProvider.get();
    instance.photoStore = this.photoStoreProvider.get();
  }
}
