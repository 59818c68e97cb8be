/*
 * Passes events published from JavaScript, under the module name PubSubEmitter, to the default
 * EventBus. publishEvent switches on the event name, reads any fields it needs from the data map,
 * and posts a matching event object; unknown names are ignored. Events posted with postSticky are
 * kept, so a subscriber that registers later still receives the latest one. Plain post reaches
 * only current subscribers. LAUNCH_APP is handled here directly, without the bus.
 */
package com.weldetra.android.freeway.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.pubsub.event.AddGemToHomeEvent;
import com.weldetra.android.freeway.pubsub.event.DorreNexChangeEvent;
import com.weldetra.android.freeway.pubsub.event.DorreNexToCreateEvent;
import com.weldetra.android.freeway.pubsub.event.CommunityRedDotEvent;
import com.weldetra.android.freeway.pubsub.event.CommunityUpvoteEvent;
import com.weldetra.android.freeway.pubsub.event.NotificationReadEvent;
import com.weldetra.android.freeway.pubsub.event.NotificationRefreshEvent;
import com.weldetra.android.freeway.pubsub.event.ReplyCreatedEvent;
import com.weldetra.android.freeway.pubsub.event.TPBRInterviewEvent;
import com.weldetra.android.freeway.pubsub.event.UserProfileUpdatedEvent;
import com.weldetra.android.freeway.pubsub.event.UserVotePollEvent;
import com.weldetra.android.freeway.util.RnMapUtil;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.utils.IntentUtil;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NativePubSubModule extends BaseReactContextBaseJavaModule {

  public NativePubSubModule(IAppInfo appInfo, ReactApplicationContext reactContext) {
    super(appInfo, reactContext);
  }

  @Override
  public String getName() {
    return "PubSubEmitter";
  }

  @ReactMethod
  public void publishEvent(String eventName, ReadableMap data) {
    Timber.Forest.d("NativePubSub publish event : %s , data: %s", eventName, data);

    // The application context is enough to launch another app, so no Activity lookup is made.
    ReactApplicationContext ctx = getReactApplicationContext();

    switch (eventName) {
      // Community
      case "event_user_vote_poll":
        try {
          // The topic object is converted back to JSON text and parsed with Gson into a Topic. A
          // JSONException, such as a missing topic key, is printed and no event is posted.
          JSONObject jsonObject = RnMapUtil.toJsonObject(data);
          JSONObject topicObj = jsonObject.getJSONObject("topic");
          Topic topic = new Gson().fromJson(topicObj.toString(), Topic.class);
          EventBus.getDefault().postSticky(new UserVotePollEvent(topic));
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case "notification_items_read":
        // notificationIds must hold only strings, because the list is copied into a String array.
        String[] notificationIds = data.getArray("notificationIds").toArrayList().toArray(new String[]{});
        EventBus.getDefault().post(new NotificationReadEvent(notificationIds));
        break;
      case "LX_EVENT_ADD_GEM_TO_HOME":
        EventBus.getDefault().postSticky(new AddGemToHomeEvent());
        break;
      case "event_user_profile_updated":
        EventBus.getDefault().postSticky(new UserProfileUpdatedEvent());
        break;
      case "REPLY_CREATED":
      // Both reply event names produce the same ReplyCreatedEvent.
      case "SUBREPLY_ADDED":
        EventBus.getDefault().postSticky(new ReplyCreatedEvent());
        break;

      case "event_show_community_red_dot":
        EventBus.getDefault().postSticky(new CommunityRedDotEvent());
        break;

      case "notification_list_refresh":
        // Sent with plain post, so a list that subscribes afterwards does not receive this
        // refresh.
        EventBus.getDefault().post(new NotificationRefreshEvent());
        break;

      case "BR_CHANGED_GENERAL":
        EventBus.getDefault().post(new DorreNexChangeEvent());
        break;

      case "event_community_user_upvote":
        EventBus.getDefault().post(new CommunityUpvoteEvent());
        break;

      case "tpbr_start_interview":
        String channel = data.getString("channel");
        EventBus.getDefault().post(new TPBRInterviewEvent(channel));
        break;

      case "baby_registry_to_create":
        int channelType = data.getInt("channelType");
        EventBus.getDefault().post(new DorreNexToCreateEvent());
        break;

      case "LAUNCH_APP":
        String packageId = data.getString("packageId");
        // An installed package is launched; otherwise its store listing is opened.
        if (IntentUtil.Companion.isPackageInstalled(ctx, packageId)) {
          IntentUtil.Companion.launchApp(ctx, packageId);
        } else {
          IntentUtil.Companion.openAppInMarket(ctx, packageId);
        }
        break;


      // Unrecognised names are dropped after the debug log at the top.
      default:
        break;

    }
  }
}
