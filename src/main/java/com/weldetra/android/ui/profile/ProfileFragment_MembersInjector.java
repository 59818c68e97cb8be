/*
 * Fills the ten injected fields of ProfileFragment, from userManager through photoStore, with one
 * Dagger provider each. create passes the providers to the private constructor, which keeps them.
 * injectMembers then calls get on each provider in turn and writes the result straight into the
 * fragment's field, so those fields must stay visible to this package. Calling injectMembers again
 * on the same fragment replaces every field with whatever the providers return at that moment.
 */
package com.weldetra.android.ui.profile;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.StatusChangeManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.file.PhotoStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  /**
   * One provider per target field, kept for the lifetime of the injector and read on each
   * injection.
   */
  private final Provider<UserManager> userManagerProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<Train> trainProvider;
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<DbModel> dbModelProvider;
  private final Provider<StatusChangeManager> statusChangeManagerProvider;
  private final Provider<GroupService> groupServiceProvider;
  private final Provider<UserInfo> userInfoProvider;
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;
  private final Provider<PhotoStore> photoStoreProvider;

  private ProfileFragment_MembersInjector(Provider<UserManager> userManagerProvider, Provider<UserService> userServiceProvider, Provider<Train> trainProvider, Provider<GlowAccounts> glowAccountsProvider, Provider<DbModel> dbModelProvider, Provider<StatusChangeManager> statusChangeManagerProvider, Provider<GroupService> groupServiceProvider, Provider<UserInfo> userInfoProvider, Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<PhotoStore> photoStoreProvider) {  
    // The null checks are Java asserts, evaluated only when assertions are enabled at runtime;
    // with them off, a null provider is stored and fails when injectMembers calls get on it.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert trainProvider != null;
    this.trainProvider = trainProvider;
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert statusChangeManagerProvider != null;
    this.statusChangeManagerProvider = statusChangeManagerProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert photoStoreProvider != null;
    this.photoStoreProvider = photoStoreProvider;
  }

  @Override
  public final void injectMembers(ProfileFragment instance) {  
    // A null fragment throws NullPointerException with an explicit message before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another, so if a provider throws, the fields assigned before it
    // keep their new values and the later ones stay as they were.
    instance.userManager = userManagerProvider.get();
    instance.userService = userServiceProvider.get();
    instance.train = trainProvider.get();
    instance.glowAccounts = glowAccountsProvider.get();
    instance.dbModel = dbModelProvider.get();
    instance.statusChangeManager = statusChangeManagerProvider.get();
    instance.groupService = groupServiceProvider.get();
    instance.userInfo = userInfoProvider.get();
    instance.accountMissingHandler = accountMissingHandlerProvider.get();
    instance.photoStore = photoStoreProvider.get();
  }

  /**
   * Argument order must match the constructor's; each parameter has its own provider type, so the
   * compiler rejects most mix-ups.
   */
  public static MembersInjector<ProfileFragment> create(Provider<UserManager> userManagerProvider, Provider<UserService> userServiceProvider, Provider<Train> trainProvider, Provider<GlowAccounts> glowAccountsProvider, Provider<DbModel> dbModelProvider, Provider<StatusChangeManager> statusChangeManagerProvider, Provider<GroupService> groupServiceProvider, Provider<UserInfo> userInfoProvider, Provider<AccountMissingHandler> accountMissingHandlerProvider, Provider<PhotoStore> photoStoreProvider) {  
      return new ProfileFragment_MembersInjector(userManagerProvider, userServiceProvider, trainProvider, glowAccountsProvider, dbModelProvider, statusChangeManagerProvider, groupServiceProvider, userInfoProvider, accountMissingHandlerProvider, photoStoreProvider);
  }
}
