package com.weldetra.android.ui;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binding<InsightPopupActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including: Injecting InsightPopupActivity's
 * members.
 */
public final class InsightPopupActivity$$InjectAdapter
  extends Binding<InsightPopupActivity>
  implements MembersInjector<InsightPopupActivity>, Provider<InsightPopupActivity>
{
  private Binding<DbModel> dbModel;
  private Binding<UserService> userService;
  private Binding<BaseInjectionActivity> supertype;

  public InsightPopupActivity$$InjectAdapter() {
    // The final false marks the binding as not a singleton. Its keys must match the names used in
    // attach.
    super("com.weldetra.android.ui.InsightPopupActivity", "members/com.weldetra.android.ui.InsightPopupActivity", false, InsightPopupActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    dbModel = (Binding<DbModel>)linker.requestBinding("com.weldetra.android.db.DbModel", InsightPopupActivity.class, getClass().getClassLoader());
    userService = (Binding<UserService>)linker.requestBinding("com.weldetra.android.rest.UserService", InsightPopupActivity.class, getClass().getClassLoader());
    // The supertype is requested as a members binding so the base class fields get injected
    // through the same linker.
    supertype = (Binding<BaseInjectionActivity>)linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", InsightPopupActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract
   * for {@code Provider<InsightPopupActivity>}.
   */
  @Override
  public InsightPopupActivity get() {
    InsightPopupActivity result = new InsightPopupActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given InsightPopupActivity object.
   */
  @Override
  public void injectMembers(InsightPopupActivity object) {
    object.dbModel = dbModel.get();
    object.userService = userService.get();
    // The superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
