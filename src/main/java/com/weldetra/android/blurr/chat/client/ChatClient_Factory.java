/*
 * Builds ChatClient instances for dependency injection. Each get() takes a fresh value from each
 * of the four providers for the constructor, then hands the new instance to membersInjector to
 * fill its injectable fields. Injection always runs after construction, because the fields are set
 * on the instance that was just built.
 */
package com.weldetra.android.blurr.chat.client;

import android.content.Context;

import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.prime.community.di.BuildInfo;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatClient_Factory implements Factory<ChatClient> {
  private final MembersInjector<ChatClient> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<LocalDeletionManager> localDeletionManagerProvider;

  @Override
  public final ChatClient get() {
    ChatClient instance = new ChatClient(contextProvider.get(), buildInfoProvider.get(), chatServiceProvider.get(), localDeletionManagerProvider.get());
    // Any field this assigns that the constructor had already set is replaced by the injected
    // value.
    membersInjector.injectMembers(instance);
    return instance;
  }

  private ChatClient_Factory(
      MembersInjector<ChatClient> membersInjector, 
      Provider<Context> contextProvider, 
      Provider<BuildInfo> buildInfoProvider, 
      Provider<ChatService> chatServiceProvider, 
      Provider<LocalDeletionManager> localDeletionManagerProvider) {  
    // These asserts are checked only when assertions are enabled; with them off, a null provider
    // fails with a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert buildInfoProvider != null;
    this.buildInfoProvider = buildInfoProvider;  
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;  
    assert localDeletionManagerProvider != null;
    this.localDeletionManagerProvider = localDeletionManagerProvider;
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static Factory<ChatClient> create(
      MembersInjector<ChatClient> membersInjector, 
      Provider<Context> contextProvider, 
      Provider<BuildInfo> buildInfoProvider, 
      Provider<ChatService> chatServiceProvider, 
      Provider<LocalDeletionManager> localDeletionManagerProvider) {  
    return new ChatClient_Factory(membersInjector, contextProvider, buildInfoProvider, chatServiceProvider, localDeletionManagerProvider);
  }
}
