/*
 * Dagger members injector for the base chat activity, filling in the chat service, chat client,
 * build info and the account-missing handler it inherits. injectMembers first delegates the
 * inherited field to the parent activity's injector, then resolves each of its own providers with
 * get and stores the instances. The static inject methods set one field each, so injectors for
 * subclasses can reuse them. create is the factory that takes the four providers in the
 * constructor's order.
 */
package com.weldetra.android.blurr.chat.ui;

import com.weldetra.android.blurr.chat.client.ChatClient;
import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.prime.base.PrimeBaseActivity_MembersInjector;
import com.weldetra.android.prime.community.di.BuildInfo;
import com.weldetra.android.prime.user.AccountMissingHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlurrBaseActivity_MembersInjector implements MembersInjector<BlurrBaseActivity> {

  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<ChatClient> chatClientProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private BlurrBaseActivity_MembersInjector(
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<ChatClient> chatClientProvider,
      Provider<BuildInfo> buildInfoProvider) {
    // Only enforced with assertions enabled; otherwise a null provider fails later, when
    // injectMembers calls get on it.
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert chatClientProvider != null;
    this.chatClientProvider = chatClientProvider;
    assert buildInfoProvider != null;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public void injectMembers(BlurrBaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's field is set through the parent's injector, so the inherited handler is filled
    // by the same rule used for the parent activity itself.
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(
        instance, accountMissingHandlerProvider);
    // Unlike the push receiver's injector, these fields hold resolved instances: get runs now, and
    // its scoping decides whether each activity shares one object.
    instance.chatService = chatServiceProvider.get();
    instance.chatClient = chatClientProvider.get();
    instance.buildInfo = buildInfoProvider.get();
  }

  public static MembersInjector<BlurrBaseActivity> create(
      Provider<AccountMissingHandler> accountMissingHandlerProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<ChatClient> chatClientProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new BlurrBaseActivity_MembersInjector(
        accountMissingHandlerProvider, chatServiceProvider, chatClientProvider, buildInfoProvider);
  }

  /**
   * Sets only this field, for injectors of subclasses that fill fields one by one.
   */
  public static void injectChatService(
      BlurrBaseActivity instance, Provider<ChatService> chatServiceProvider) {
    instance.chatService = chatServiceProvider.get();
  }

  public static void injectChatClient(
      BlurrBaseActivity instance, Provider<ChatClient> chatClientProvider) {
    instance.chatClient = chatClientProvider.get();
  }

  public static void injectBuildInfo(
      BlurrBaseActivity instance, Provider<BuildInfo> buildInfoProvider) {
    instance.buildInfo = buildInfoProvider.get();
  }
}
