/*
 * Builds a new FreewayModule$2 on every get. The context, accounts and notification DAO are
 * resolved at once, but the ForumReactPackage provider itself is passed through, so that package
 * is fetched only when getReactPackages runs. The module is only checked for null, and a null
 * module throws NullPointerException after the three providers have already been called.
 */
package com.weldetra.android.di;

import android.content.Context;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prime.community.rn.ForumReactPackage;
import com.weldetra.android.roomdb.dao.NotificationDao;

import java.util.Objects;

import javax.inject.Provider;

public final class FreewayModule_ProvideIAppInfoFactory implements Provider {
  public final FreewayModule module;

  public final Provider<Context> contextProvider;

  public final Provider<GlowAccounts> accountsProvider;

  public final Provider<NotificationDao> daoProvider;

  public final Provider<ForumReactPackage> forumPackageProvider;

  public FreewayModule_ProvideIAppInfoFactory(FreewayModule module,
      Provider<Context> contextProvider, Provider<GlowAccounts> accountsProvider,
      Provider<NotificationDao> daoProvider,
      Provider<ForumReactPackage> forumPackageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountsProvider = accountsProvider;
    this.daoProvider = daoProvider;
    this.forumPackageProvider = forumPackageProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    GlowAccounts accounts = accountsProvider.get();
    NotificationDao dao = daoProvider.get();
    Objects.requireNonNull(module);
    return new FreewayModule$2(context, accounts, forumPackageProvider, dao);
  }
}
