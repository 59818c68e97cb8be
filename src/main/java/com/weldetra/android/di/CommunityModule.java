package com.weldetra.android.di;

import android.net.Uri;
import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.community.DefaultBackgroundImageGetterImpl;
import com.weldetra.android.community.GoogleAppIndexingServiceImpl;
import com.weldetra.android.community.UserInfoUpdateListenerImpl;
import com.weldetra.android.prime.community.GoogleAppIndexingService;
import com.weldetra.android.prime.community.di.BuildInfo;
import com.weldetra.android.prime.community.ui.profile.OnUserInfoUpdateListener;
import com.weldetra.android.prime.community.di.CommunityModulePartial;
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.prime.link.BaseLinkMatcher;
import com.weldetra.android.prime.link.CommunityLinkDispatcher;
import com.weldetra.android.trion.rx.RxErrorHandlingCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Binds the community library's interfaces to the app's implementations; each provider hands
 * back the injected implementation unchanged.
 */
public class CommunityModule {
  static GoogleAppIndexingService provideGoogleAppIndexingService(
      GoogleAppIndexingServiceImpl impl) {
    return impl;
  }

  static UserProfileActivity.DefaultBackgroundImageGetter provideDefaultBackgroundImageGetter(
      DefaultBackgroundImageGetterImpl impl) {
    return impl;
  }

  static OnUserInfoUpdateListener provideUserInfoUpdateListener(UserInfoUpdateListenerImpl impl) {
    return impl;
  }

  /**
   * The chat endpoints sit on the forum server, beside the group service's ("forum/..." paths),
   * so the chat service is built on the forum address with the same converter and call adapter.
   */
  static ChatService provideChatService(BuildInfo buildInfo, OkHttpClient client) {
    buildInfo.isProductionForum();
    final Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(CommunityModulePartial.forumBaseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
        .build();
    return retrofit.create(ChatService.class);
  }

  /**
   * Builds the push receivers' link dispatcher intents; it carries no state. A chat push opens the
   * chat push link, its room the conversation id's last segment.
   */
  CommunityLinkDispatcher.PushLinkDispatcherFactory providePushLinkDispatcherFactory() {
    return (context, conversationId) -> LinkDispatcher.createLinkIntentWithLog(context,
        Uri.parse(BaseLinkMatcher.CHAT_PUSH_URL).buildUpon()
            .appendQueryParameter("room_id", conversationId.getLastPathSegment()).build(), false, null);
  }

  /**
   * The community server and the build the community screens report. The address can be set with
   * the system property "community.base.url" (no trailing '/'), like AppModule's API address.
   */
  BuildInfo provideBuildInfo() {
    return new BuildInfo() {
      @Override public String getBaseUrl() {
        return System.getProperty("community.base.url", "https://community-api.example");
      }

      @Override public String getHost() {
        return android.net.Uri.parse(getBaseUrl()).getHost();
      }

      // The release GlowApplication records as app_version_code 91602.
      @Override public String getVersionName() {
        return "9.16.2";
      }

      @Override public boolean isDebug() {
        return false;
      }

      // A release build talks to the production forum and chat.
      @Override public boolean isProductionForum() {
        return true;
      }

      @Override public boolean isProductionChat() {
        return true;
      }
    };
  }
}
