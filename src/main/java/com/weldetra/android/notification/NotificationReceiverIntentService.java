/*
 * Turns Firebase push messages into system notifications for a logged-in user. onMessageReceived
 * passes a message through the injected checkers, a type blacklist and a 22:00 to 07:00 quiet
 * window, logs receipt, parses the optional "links" JSON into NotificationActions, and builds a
 * big-text notification whose tap target and buttons open LinkDispatcher intents. When a
 * "thumbnail" URL is present, loadThumbnail resizes it through Thumbor, fetches it with Fresco and
 * hands the bitmap back through a future that onMessageReceived waits on for up to six seconds.
 * showNotification makes sure the channel exists and posts under id 1, so a new notification
 * replaces the one shown before. onNewToken clears the fetched-token flag and schedules
 * RegistrationJob.
 */
package com.weldetra.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.weldetra.android.R;
import com.weldetra.android.job.RegistrationJob;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.trion.utils.NotificationHelper;
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils;
import com.weldetra.android.utils.ImageUtils;
import com.weldetra.log.Blaster;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.pollexor.Thumbor;
import com.squareup.pollexor.ThumborUrlBuilder;

import dagger.android.AndroidInjection;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NotificationReceiverIntentService extends FirebaseMessagingService {
  /**
   * These fields are filled by AndroidInjection.inject in onCreate, which runs before any message
   * reaches onMessageReceived.
   */
  @Inject public Thumbor thumbor;
  @Inject public GlowAccounts glowAccounts;
  @Inject public NotificationHelper notificationHelper;

  public NotificationReceiverIntentService() {
    new Handler();
  }

  /**
   * Creates a high-importance channel with green light and vibration only on Android O and later,
   * and only when no channel with this id exists, so an existing channel keeps its settings.
   */
  public static void ensureChannel(NotificationManager manager, String channelId,
      String channelName) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && manager.getNotificationChannel(channelId) == null) {
      NotificationChannel channel =
          new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
      channel.setLightColor(Color.GREEN);
      channel.enableVibration(true);
      manager.createNotificationChannel(channel);
    }
  }

  @Override public final void onCreate() {
    AndroidInjection.inject(this);
    super.onCreate();
  }

  /**
   * The flag reset and the RegistrationJob scheduling run even for a null token; only the log line
   * depends on it.
   */
  @Override public final void onNewToken(String refreshedToken) {
    super.onNewToken(refreshedToken);
    if (refreshedToken != null) {
      Timber.d("Firebase token refreshed");
    }
    LocalUserPrefs localUserPrefs = LocalUserPrefs.from(NotificationReceiverIntentService.this);
    localUserPrefs.putBoolean("glow.GCM.fetched", false);
    RegistrationJob.schedule();
  }

  @Override public final void onMessageReceived(RemoteMessage message) {
    super.onMessageReceived(message);
    Timber.d("Received notification: %s", message.toString());
    if (!glowAccounts.isLoggedIn()) return; // Bail out if not logged in

    final Map<String, String> data = message.getData();
    boolean shouldRejectNtf = false;
    // blocker check
    for (NotificationHelper.NotificationChecker checker : notificationHelper.checkers) {
      // A single checker returning false rejects the whole message, and the remaining checkers are
      // not asked.
      if (!checker.check(data)) {
        shouldRejectNtf = true;
        break;
      }
    }
    if (shouldRejectNtf) return;

    String ntfTypeStr = data.getOrDefault("ntf_type", null);
    // A missing or empty ntf_type counts as 0; a non-numeric value makes parseLong throw
    // NumberFormatException out of this method.
    long ntfType = !TextUtils.isEmpty(ntfTypeStr) ? Long.parseLong(ntfTypeStr) : 0L;

    final Map<String, String> props = new HashMap<>();
    props.put("ntf_type", String.valueOf(ntfType));
    if (!TextUtils.isEmpty(data.getOrDefault("tag", null))) {
      props.put("ntf_tag", data.getOrDefault("tag", null));
    }
    final String containPhoto =
        !TextUtils.isEmpty(data.getOrDefault("thumbnail", null)) ? "1" : "0";
    props.put("contain_photo", containPhoto);
    // Logged before the title/text, blacklist and quiet-hour checks, so the receive event also
    // counts messages that are never shown.
    Blaster.logEvent("android_sys_notification_receive", props);

    final String title = data.getOrDefault("title", null);
    final String text = data.getOrDefault("text", null);
    final String category = data.getOrDefault("category", null);

    // Verify message is valid before building
    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) return;

    // Hard coded list of notifications to ignore
    if (com.weldetra.android.roomdb.entity.Notification.TYPE_BLACKLIST.contains(ntfType)) {
      Timber.d("Rejected: reason=BLACKLIST, type=%s", ntfType);
      return;
    }

    // don't send notification for 10pm to 7am
    Calendar calendar = Calendar.getInstance();
    // Uses the device's local hour: 21:59 passes, while 22:00 and 06:59 are both rejected.
    calendar.setFirstDayOfWeek(Calendar.SUNDAY);
    int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
    if (currentHour >= 22 || currentHour < 7) {
      Timber.d("GcmIntentService");
      Timber.d("Rejected: reason=DO NOT DISTURB, currentHour=%s", currentHour);
      return;
    }

    // A missing or empty category falls back to "Glow"; showNotification also uses this string as
    // the channel's visible name.
    final String channelId = TextUtils.isEmpty(category) ? "Glow" : category;

    NotificationActions actions;
    final String linksValue = data.getOrDefault("links", null);
    // A missing links value and malformed JSON both give empty actions, so the tap then opens the
    // fixed home link.
    if (TextUtils.isEmpty(linksValue)) {
      actions = new NotificationActions(null);
    } else {
      try {
        JSONArray actionsJson = new JSONArray(linksValue);
        actions = new NotificationActions(actionsJson);
      } catch (JSONException e) {
        // parse error, ignore
        actions = new NotificationActions(null);
      }
    }

    // The channel id is set afterwards through setChannelId.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, (String) null);

    builder.setSmallIcon(R.drawable.ic_notification);

    builder.setContentTitle(title);

    NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
    textStyle.bigText(text);
    builder.setStyle(textStyle);

    builder.setAutoCancel(true);

    builder.setColor(getResources().getColor(R.color.colorPrimary));

    builder.setChannelId(channelId);

    builder.setContentText(text);

    String notificationUrlStr;

    // The primary action's URL becomes the content tap target and, when its text is non-empty,
    // also a button; both use the same PendingIntent.
    if (actions.primaryAction != null) {
      notificationUrlStr = actions.primaryAction.optString("url");
      Intent intent =
          LinkDispatcher.createNotificationLinkIntent(this, notificationUrlStr == null ? null : Uri.parse(notificationUrlStr), ntfType,
              containPhoto, data.getOrDefault("tag", null));
      // FLAG_UPDATE_CURRENT puts the new intent's extras into a matching existing PendingIntent,
      // and FLAG_ONE_SHOT lets it fire only once.
      PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
          PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

      JSONObject primary = actions.primaryAction;
      if (!TextUtils.isEmpty(primary == null ? null : primary.optString("text"))) {
        JSONObject primaryAction = actions.primaryAction;
        builder.addAction(0, primaryAction == null ? null : primaryAction.optString("text"),
            pendingIntent);
      }

      builder.setContentIntent(pendingIntent);
    } else {
      // Without a primary action the tap opens a fixed home link and no primary button is added.
      notificationUrlStr = "https://company.example/home";

      Intent intent = LinkDispatcher.createNotificationLinkIntent(this, Uri.parse(notificationUrlStr), ntfType, containPhoto, data.getOrDefault("tag", null));
      PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
          PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

      builder.setContentIntent(pendingIntent);
    }

    // Set secondary intent if there is
    if (actions.secondaryAction != null) {
      notificationUrlStr = actions.secondaryAction.optString("url");
      Intent intent =
          LinkDispatcher.createNotificationLinkIntent(this, notificationUrlStr == null ? null : Uri.parse(notificationUrlStr), ntfType,
              containPhoto, data.getOrDefault("tag", null));
      // Request code 1 keeps this PendingIntent from matching the primary one (code 0) even when
      // the two intents compare equal.
      PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent,
          PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
      JSONObject secondaryAction = actions.secondaryAction;
      builder.addAction(1, secondaryAction == null ? null : secondaryAction.optString("text"),
          pendingIntent);
    }

    final String iconUrl = data.getOrDefault("thumbnail", null);
    if (!TextUtils.isEmpty(iconUrl)) {
      try {
        // Blocks this thread for up to six seconds; on timeout, interruption or failure the
        // notification still goes out without a large icon, because showNotification runs in
        // finally.
        Bitmap bitmap = loadThumbnail(iconUrl).get(6, TimeUnit.SECONDS);
        builder.setLargeIcon(bitmap);
      } catch (InterruptedException | ExecutionException | TimeoutException e) {
        e.printStackTrace();
      } finally {
        showNotification(builder.build(), props, channelId);
      }
    } else {
      // No icon, show regular notification
      builder.setLargeIcon(ImageUtils.INSTANCE.getBitmap(this, R.drawable.ic_notification_large));
      showNotification(builder.build(), props, channelId);
    }
  }

  /**
   * Builds a Thumbor URL for a smart-cropped square of 64 dp converted to pixels, fetches the
   * decoded image through Fresco, and completes the future with the bitmap, or with null on
   * failure.
   */
  public final SettableFuture<Bitmap> loadThumbnail(String iconUrl) {
    final SettableFuture<Bitmap> future = SettableFuture.create();
    final int pixelSize = DisplayUtils.dpToPx(64);

    // Load thumbnails
    ThumborUrlBuilder avatarBuilder = thumbor.buildImage(iconUrl);
    avatarBuilder.resize(pixelSize, pixelSize);
    avatarBuilder.smart();
    final ImageRequest request = ImageRequest.fromUri(avatarBuilder.toUrl());
    DataSource<CloseableReference<CloseableImage>> dataSource =
        Fresco.getImagePipeline().fetchDecodedImage(request, null);

    BaseBitmapDataSubscriber subscriber = new BaseBitmapDataSubscriber() {
      @Override public void onNewResultImpl(Bitmap bitmap) {
        future.set(bitmap);
      }

      @Override public void onFailureImpl(
          DataSource<CloseableReference<CloseableImage>> dataSource) {
        // No icon
        future.set(null);
      }
    };
    // Callbacks are delivered on the main thread; onMessageReceived waits on the future from the
    // messaging service's worker thread, so they can complete while it blocks.
    dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    return future;
  }

  /**
   * The channel is ensured right before notify because the builder names a channel that may not
   * exist yet on Android O and later; the display event is logged only after posting.
   */
  public final void showNotification(final Notification notification,
      final Map<String, String> props, final String channelId) {
    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    ensureChannel(notificationManager, channelId, channelId);
    notificationManager.notify(1, notification);
    Blaster.logEvent("android_sys_notification_display", props);
  }
}
