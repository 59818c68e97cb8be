/*
 * Receives chat push broadcasts and cancel broadcasts, and turns a push that carries a
 * conversation id into a system notification. onReceive first injects its providers through the
 * application's Android injector, then reads the text and ids from the intent extras and branches
 * on the action. For a push it gets a Notifications holder from the provider, drops the push when
 * the user is not logged in, and posts a notification keyed by the conversation id whose tap goes
 * through the push link dispatcher. The cancel action hands the holder to a runnable on a new
 * thread.
 */
package com.weldetra.android.blurr.chat.receiver;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.CaseRunnable;
import androidx.core.app.NotificationCompat;

import com.weldetra.android.R;
import com.weldetra.android.notification.NotificationReceiverIntentService;

import com.weldetra.android.prime.R.string;
import com.weldetra.android.prime.link.CommunityLinkDispatcher;
import com.weldetra.android.prime.user.UserInfo;

import com.weldetra.android.blurr.chat.client.ChatClient;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

public class BlurrPushNotificationReceiver extends BroadcastReceiver {
  /**
   * Resolved with get() inside each handled push or cancel broadcast; the receiver keeps no holder
   * of its own between broadcasts.
   */
  @Inject public Provider<Notifications> notificationsProvider;
  /** The chat client, set by BlurrPushNotificationReceiver_MembersInjector. */
  public Provider<ChatClient> chatClient;

  private static final AtomicInteger layerTaskCounter = new AtomicInteger(0);

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Injection has to run before any injected field is used; an application without an Android
    // injector is a setup error and fails the broadcast with a RuntimeException.
    Application application = (Application) Objects.requireNonNull(context, "context").getApplicationContext();
    if (application instanceof HasAndroidInjector) {
      AndroidInjection.inject(this, application);
    } else {
      throw new RuntimeException(String.format("%s does not implement %s", application.getClass().getCanonicalName(), HasAndroidInjector.class.getCanonicalName()));
    }

    // The cancel action name comes from a format string filled with this app's package name, so it
    // matches only broadcasts aimed at the installed package.
    String cancelAction = context.getString(string.blurr_push_cancel_action_fullname, context.getPackageName());

    // Analyze the intent
    // Bail if there is no bundle in it
    Bundle bundle = intent.getExtras();
    if (bundle == null) return;

    // Missing keys give null: the text through its explicit default, and the Uris from
    // getParcelable.
    String text = bundle.getString("layer-push-message", null);
    Uri convId = bundle.getParcelable("layer-conversation-id");
    Uri msgId = bundle.getParcelable("layer-message-id");

    Timber.d("#layer #push text:%s", text);
    Timber.d("#layer #push convId:%s", convId);
    Timber.d("#layer #push msgId:%s", msgId);

    // Handle possible actions
    if (intent.getAction().equals("com.layer.sdk.PUSH")) {

      // Log a missing msgId; bail if there is no convId
      if (msgId == null) {
        Timber.d("#layer #push No message to notify: " + bundle);
      }
      if (convId == null) {
        Timber.d("#layer #push No conversation to notify: " + bundle);
        return;
      }

      Notifications notifications = notificationsProvider.get();
      // Pushes for a logged-out user are dropped before any channel or notification is created.
      if (!notifications.userInfo.isLoggedIn()) {
        Timber.d("#layer #push Blocking notification due to global app setting");
        return;
      }
      // Shown on the app's general channel, one per conversation; its tap opens the conversation
      // through the push link dispatcher.
      NotificationReceiverIntentService.ensureChannel(notifications.notificationManager, "Glow",
          context.getString(R.string.app_name));
      // The conversation id's hash is both the PendingIntent request code and the notification id.
      // A second push for the same conversation therefore replaces the earlier notification, and
      // FLAG_UPDATE_CURRENT refreshes the tap intent instead of stacking a new one. Two
      // conversations whose hashes collide would share one slot.
      PendingIntent tap = PendingIntent.getActivity(context, convId.hashCode(),
          notifications.pushLinkDispatcherFactory.createIntent(context, convId),
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      // setAutoCancel removes the notification once tapped; the text may be null if the push
      // carried no message text.
      notifications.notificationManager.notify(convId.hashCode(), new NotificationCompat.Builder(context, "Glow")
          .setSmallIcon(R.drawable.ic_notification).setContentTitle(context.getString(R.string.app_name))
          .setContentText(text).setAutoCancel(true).setContentIntent(tap).build());
    } else if (intent.getAction().equals(cancelAction)) {
      // Cancelling still needs the bundle checked above, but convId is only logged here. The
      // holder is handed to CaseRunnable on a new thread, so onReceive returns without waiting for
      // it.
      Timber.d("#layer #push Cancelling notifications for: " + convId);
      Notifications messages = notificationsProvider.get();
      new Thread(new CaseRunnable(messages, 4)).start();
    } else {
      // Unknown actions are only logged and change nothing.
      Timber.d("#layer #push Got unknown intent action: " + intent.getAction());
    }
  }

  /**
   * Holds the services needed to show chat push notifications.
   */
  public static class Notifications {
    /**
     * Fetched once from the system service when the holder is built.
     */
    public final NotificationManager notificationManager;

    public UserInfo userInfo;

    public CommunityLinkDispatcher.PushLinkDispatcherFactory pushLinkDispatcherFactory;

    public Notifications(Context context, UserInfo userInfo,
                         CommunityLinkDispatcher.PushLinkDispatcherFactory pushLinkDispatcherFactory) {
      this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      this.userInfo = userInfo;
      this.pushLinkDispatcherFactory = pushLinkDispatcherFactory;
    }
  }
}
