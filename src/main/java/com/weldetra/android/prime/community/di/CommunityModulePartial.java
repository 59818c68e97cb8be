package com.weldetra.android.prime.community.di;

import com.weldetra.android.chat.ChatManager;
import com.weldetra.android.freeway.pubsub.RNPubSub;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupServiceProxy;
import com.weldetra.android.trion.rx.RxErrorHandlingCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommunityModulePartial {

  /**
   * Builds the chat manager on the shared Retrofit instance passed in. The chat endpoint is fixed
   * here and is not taken from that Retrofit's base URL.
   */
  ChatManager provideChatManager(RNPubSub pubSub,
      BuildInfo buildInfo,
      Retrofit retrofit) {
    // the production endpoint is used in every build
    buildInfo.isProductionChat();
    final String endpoint = "https://chat-database.example/chat";
    return new ChatManager(pubSub, retrofit, endpoint);
  }

  /**
   * Base address of the forum API, read by provideRestAdapter and provideGroupService. The system
   * property "forum.base.url" sets it (ending in '/', as Retrofit requires); without it the
   * production address is used.
   */
  public static String forumBaseUrl() {
    return System.getProperty("forum.base.url", "https://community-api.example/android/");
  }

  Retrofit provideRestAdapter(BuildInfo buildInfo, OkHttpClient client) {
    // The return value is discarded, so the forum host below is the same whatever the build
    // reports.
    buildInfo.isProductionForum();
    final String host = forumBaseUrl();

    // The JSON converter and the Rx call adapter are registered here. Services created from this
    // instance depend on both to parse bodies and to return observables.
    final Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(host)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
        .build();

    return retrofit;
  }

  /**
   * Builds a second Retrofit with the same settings as provideRestAdapter instead of reusing it.
   * Both take the host from forumBaseUrl; any change to the factories must be made in both places.
   */
  GroupService provideGroupService(BuildInfo buildInfo, OkHttpClient client) {
    buildInfo.isProductionForum();
    final String host = forumBaseUrl();

    final Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(host)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
        .build();

    final GroupService service = retrofit.create(GroupService.class);
    return new GroupServiceProxy(service);
  }

}
