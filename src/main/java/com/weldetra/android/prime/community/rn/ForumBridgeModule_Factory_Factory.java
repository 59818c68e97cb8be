/*
 * Builds a ForumBridgeModule.Factory from seven injected providers each time get is called. Four
 * dependencies (app info, build info, group service and chat manager) are resolved on the spot.
 * User info, the account-missing handler and the photo store are wrapped in Dagger Lazy handles,
 * so they are fetched only when first used.
 */
package com.weldetra.android.prime.community.rn;

import com.weldetra.android.chat.ChatManager;
import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.prime.community.di.BuildInfo;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.file.PhotoStore;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ForumBridgeModule_Factory_Factory implements Provider {
  public final Provider<IAppInfo> appInfo;

  public final Provider<BuildInfo> buildInfo;

  public final Provider<GroupService> groupService;

  public final Provider<UserInfo> userInfo;

  public final Provider<AccountMissingHandler> accountMissingHandler;

  public final Provider<PhotoStore> photoStore;

  public final Provider<ChatManager> chatManager;

  /**
   * Only stores the providers; none of them is called until get runs.
   */
  public ForumBridgeModule_Factory_Factory(Provider<IAppInfo> appInfo,
      Provider<BuildInfo> buildInfo, Provider<GroupService> groupService,
      Provider<UserInfo> userInfo, Provider<AccountMissingHandler> accountMissingHandler,
      Provider<PhotoStore> photoStore, Provider<ChatManager> chatManager) {
    this.appInfo = appInfo;
    this.buildInfo = buildInfo;
    this.groupService = groupService;
    this.userInfo = userInfo;
    this.accountMissingHandler = accountMissingHandler;
    this.photoStore = photoStore;
    this.chatManager = chatManager;
  }

  @Override
  public Object get() {
    // DoubleCheck.lazy memoises, so each Lazy handle calls its provider on first use and returns
    // that same instance afterwards. Every call to get builds new handles, though, so two Factory
    // objects do not share them.
    return new ForumBridgeModule.Factory(appInfo.get(), buildInfo.get(), groupService.get(),
        DoubleCheck.lazy(userInfo), DoubleCheck.lazy(accountMissingHandler),
        DoubleCheck.lazy(photoStore), chatManager.get());
  }
}
