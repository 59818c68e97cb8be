/*
 * Dagger members injector for CommunityHome, matching CommunityHomeBrizo_MembersInjector but typed
 * to the subclass; the fields it sets are declared on CommunityHomeBrizo and inherited. Four
 * dependencies are fetched at injection time and two are wrapped as lazies that resolve on first
 * use.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.blurr.chat.client.ChatClient;
import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Sets the chat client and service, the lazy user info and account handler, the group service and
 * the sticker pack manager on the fragment. A null instance throws before any field is assigned.
 */
public final class CommunityHome_MembersInjector implements MembersInjector<CommunityHome> {
  /**
   * Providers, not instances, so nothing is resolved until injectMembers runs, and each call to it
   * asks them again.
   */
  private final Provider<ChatClient> chatClientProvider;
  private final Provider<ChatService> chatServiceProvider;
  private final Provider<UserInfo> userInfoProvider;
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;
  private final Provider<GroupService> groupServiceProvider;
  private final Provider<PackManager> packManagerProvider;

  /**
   * Reachable only through create(); it stores the six providers and performs no lookups.
   */
  private CommunityHome_MembersInjector(Provider<ChatClient> chatClientProvider,
      Provider<ChatService> chatServiceProvider, Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<GroupService> groupServiceProvider, Provider<PackManager> packManagerProvider) {
    this.chatClientProvider = chatClientProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.userInfoProvider = userInfoProvider;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.packManagerProvider = packManagerProvider;
  }

  /**
   * Declared to return MembersInjector<CommunityHome>, so it cannot be used to inject a plain
   * CommunityHomeBrizo.
   */
  public static MembersInjector<CommunityHome> create(Provider<ChatClient> chatClientProvider,
      Provider<ChatService> chatServiceProvider, Provider<UserInfo> userInfoProvider,
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<GroupService> groupServiceProvider, Provider<PackManager> packManagerProvider) {
    return new CommunityHome_MembersInjector(chatClientProvider, chatServiceProvider, userInfoProvider,
        accountMissingHandlerProvider, groupServiceProvider, packManagerProvider);
  }

  /**
   * Sets the inherited fields directly, which requires them to be visible from this package.
   */
  @Override public void injectMembers(CommunityHome instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These four are resolved eagerly and in this order; if one provider throws, the assignments
    // that follow it do not happen.
    instance.groupService = groupServiceProvider.get();
    instance.chatService = chatServiceProvider.get();
    instance.packManager = packManagerProvider.get();
    instance.chatClient = chatClientProvider.get();
    // Each DoubleCheck lazy calls its provider once, on the first get(), and caches that result
    // for every later get().
    instance.userInfoLazy = DoubleCheck.lazy(userInfoProvider);
    instance.accountMissingHandlerLazy = DoubleCheck.lazy(accountMissingHandlerProvider);
  }
}
