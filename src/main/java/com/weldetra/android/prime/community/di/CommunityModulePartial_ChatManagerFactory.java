/*
 * Supplies a ChatManager by resolving a pub-sub instance, build info and a Retrofit from their
 * providers and passing them to CommunityModulePartial.provideChatManager. Every get() resolves
 * all three providers again and returns a newly built manager, because nothing is cached here.
 */
package com.weldetra.android.prime.community.di;

import com.weldetra.android.chat.ChatManager;
import com.weldetra.android.freeway.pubsub.RNPubSub;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommunityModulePartial_ChatManagerFactory implements Provider<ChatManager> {
  public final CommunityModulePartial module;

  public final Provider<RNPubSub> pubSubProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<Retrofit> retrofitProvider;

  public CommunityModulePartial_ChatManagerFactory(CommunityModulePartial module,
      Provider<RNPubSub> pubSubProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.pubSubProvider = pubSubProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatManager get() {
    // Arguments go in the order the module method declares them: pub-sub, build info, then
    // Retrofit.
    return module.provideChatManager(pubSubProvider.get(), buildInfoProvider.get(), retrofitProvider.get());
  }
}
