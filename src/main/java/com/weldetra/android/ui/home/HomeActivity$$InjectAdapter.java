/*
 * Builds and fills HomeActivity for the Dagger object graph. attach asks the Linker for one
 * binding per injected field, keyed by type name, and for a members binding for
 * BaseInjectionActivity. get and injectMembers both run injectFields, which copies each binding's
 * instance into the activity's package-visible fields and then lets the superclass binding fill
 * the inherited ones. attach must run before get or injectMembers, because every binding field
 * stays null until then.
 */
package com.weldetra.android.ui.home;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.base.Train;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class HomeActivity$$InjectAdapter extends Binding<HomeActivity>
    implements MembersInjector<HomeActivity>, Provider<HomeActivity> {
  private Binding<UserManager> userManagerBinding;
  private Binding<PeriodManager> periodManagerBinding;
  private Binding<DbModel> dbModelBinding;
  private Binding<Train> trainBinding;
  private Binding<ChartDataManager> chartDataManagerBinding;
  private Binding<GlowAccounts> glowAccountsBinding;
  private Binding<BaseInjectionActivity> baseActivityBinding;

  public HomeActivity$$InjectAdapter() {
    // The first key is the provision key and the second the members-injection key; false marks the
    // binding as not a singleton, so get builds a new activity on each call.
    super("com.weldetra.android.ui.home.HomeActivity", "members/com.weldetra.android.ui.home.HomeActivity", false, HomeActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.weldetra.android.model.UserManager", HomeActivity.class, getClass().getClassLoader());
    periodManagerBinding = (Binding<PeriodManager>) linker.requestBinding("com.weldetra.android.model.PeriodManager", HomeActivity.class, getClass().getClassLoader());
    dbModelBinding = (Binding<DbModel>) linker.requestBinding("com.weldetra.android.db.DbModel", HomeActivity.class, getClass().getClassLoader());
    trainBinding = (Binding<Train>) linker.requestBinding("com.weldetra.android.prime.base.Train", HomeActivity.class, getClass().getClassLoader());
    chartDataManagerBinding = (Binding<ChartDataManager>) linker.requestBinding("com.weldetra.android.model.ChartDataManager", HomeActivity.class, getClass().getClassLoader());
    glowAccountsBinding = (Binding<GlowAccounts>) linker.requestBinding("com.weldetra.android.model.GlowAccounts", HomeActivity.class, getClass().getClassLoader());
    // The members/ prefix asks for a binding that only injects BaseInjectionActivity's own fields
    // into an existing object, not one that constructs it.
    baseActivityBinding = (Binding<BaseInjectionActivity>) linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", HomeActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public HomeActivity get() {
    HomeActivity result = new HomeActivity();
    injectFields(result);
    return result;
  }

  @Override
  public void injectMembers(HomeActivity object) {
    injectFields(object);
  }

  private void injectFields(HomeActivity object) {
    object.userManager = userManagerBinding.get();
    object.periodManager = periodManagerBinding.get();
    object.dbModel = dbModelBinding.get();
    object.train3 = trainBinding.get();
    object.chartDataManager = chartDataManagerBinding.get();
    object.glowAccounts = glowAccountsBinding.get();
    // Runs after the subclass fields so the inherited fields are filled too; without it
    // BaseInjectionActivity's dependencies stay unset.
    baseActivityBinding.injectMembers(object);
  }
}
