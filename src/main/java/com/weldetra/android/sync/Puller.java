/*
 * Fetches the user's changes since the last sync time in one blocking server call, then writes
 * them into preferences, sync files and Room DAOs. pull() checks the network, starts a Remote
 * Config fetch, requests the data, updates the account and settings, saves partner data, and hands
 * the rest to applyData. applyData fans each section out to a save helper, and partner sections
 * are stored under the partner's id. The DAOs and services are public fields set after
 * construction, as Puller_Factory does, and pull and applyData use them directly. On success the
 * server's query start time becomes the next sync point and a DataChangeEvent is posted.
 */
package com.weldetra.android.sync;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import callbacks.RemoteConfigCallbacks;

import com.weldetra.android.data.NotificationData;
import com.weldetra.android.data.UnReadAlertCountChangeEvent;
import com.weldetra.android.event.NewGlowGeniusEvent;
import com.weldetra.android.freeway.pubsub.RNPubSub;
import com.weldetra.android.meditation.audio.content.MusicLibrary;
import com.weldetra.android.meditation.prefs.MTPrefs;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.remoteconfig.RemoteConfig;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.roomdb.MedicalLogRepository;
import com.weldetra.android.roomdb.NoteListConverter;
import com.weldetra.android.roomdb.SimpleDateConverter;
import com.weldetra.android.roomdb.StatusHistoryRepository;
import com.weldetra.android.roomdb.dao.AppointmentDao;
import com.weldetra.android.roomdb.dao.InsightDao;
import com.weldetra.android.roomdb.dao.NotificationDao;
import com.weldetra.android.roomdb.dao.OpkLogDao;
import com.weldetra.android.roomdb.dao.PeriodV2Dao;
import com.weldetra.android.roomdb.dao.ReminderV27Dao;
import com.weldetra.android.roomdb.dao.UserDailyTodoDao;
import com.weldetra.android.roomdb.entity.Appointment;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.roomdb.entity.Insight;
import com.weldetra.android.roomdb.entity.MedicalLog;
import com.weldetra.android.roomdb.entity.Notification;
import com.weldetra.android.roomdb.entity.OpkLog;
import com.weldetra.android.roomdb.entity.PeriodV2;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.roomdb.entity.StatusHistory;
import com.weldetra.android.roomdb.entity.UserDailyTodo;
import com.weldetra.android.triggerpref.reviewcard.ReviewCardControlCache;
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.trion.rx.RetrofitException;
import com.weldetra.android.ui.profile.health.DataChangeEvent;
import com.weldetra.android.utils.DeviceUtil;
import com.weldetra.android.utils.TouchwizUtil;
import com.google.common.base.Objects;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.JsonStringDeserializer;
import app.sync.PullerTask;

import timber.log.Timber;

/**
 * Pulls the user's data from the server and stores it locally.
 */
public class Puller {

  /**
   * Supplies the last sync time and the attribute summary sent with each pull, and stores the
   * signature of each attribute file that is saved.
   */
  public final SyncableAttributes syncableAttributes;
  public final UserPrefs userPrefs;
  public final LocalUserPrefs localUserPrefs;
  public final SyncFileManager syncFileManager;
  public final Context context;
  public final Train train;
  public final PartnerPrefs partnerPrefs;
  /**
   * These fields are null until they are assigned after construction, so pull must not run before
   * then.
   */
  public UserDailyTodoDao userDailyTodoDao;
  public PeriodManager periodManager;
  public UserManager userManager;
  public UserService userService;
  public GlowAccounts glowAccounts;
  public NotificationDao notificationDao;
  public AppointmentDao appointmentDao;
  public ReminderV27Dao reminderDao;
  public DailyLogRepository dailyLogRepository;
  public MedicalLogRepository medicalLogRepository;
  public InsightDao insightDao;
  public StatusHistoryRepository statusHistoryRepository;
  public PeriodV2Dao periodV2Dao;
  public OpkLogDao opkLogDao;
  public RNPubSub pubSub;

  public Puller(Context context) {
    syncableAttributes = new SyncableAttributes(context);
    userPrefs = UserPrefs.companion.get(context);
    localUserPrefs = new LocalUserPrefs(context);
    partnerPrefs = new PartnerPrefs(context);
    syncFileManager = new SyncFileManager(context);
    train = Train.getInstance();
    this.context = context;
  }

  /**
   * Synchronized, so only one pull runs on this instance at a time; the nested call below
   * re-enters the same lock. It returns false when there is no network or the request fails, and a
   * JSONException propagates to the caller.
   */
  public final synchronized boolean pull() throws JSONException {
    if (!DeviceUtil.isNetworkAvailable(context)) {
      Timber.d("No network");
      return false;
    }
    // fetchAndActivate is asynchronous, so the lock only guards starting the fetch, and the pull
    // goes on without waiting for it.
    synchronized (RemoteConfig.class) {
      FirebaseRemoteConfig.getInstance().fetchAndActivate()
          .addOnCompleteListener(RemoteConfigCallbacks.FETCH_COMPLETE);
    }
    final Handler handler = new Handler(context.getMainLooper());
    JSONObject data;
    try {
      // toBlocking().first() blocks the calling thread until the response arrives, which is why
      // main-thread work is posted through the Handler instead.
      JsonObject dataJsonObj = userService.pullV2(
          syncableAttributes.getLastSyncTime(),
          syncableAttributes.getAttributesSummary())
          .toBlocking()
          .first();
      data = new JSONObject(dataJsonObj.toString());
      updateAccount(data);

      if (data.has("settings")) {
        UserPrefsHelper.INSTANCE.applySettingsFromServer(data.optJSONObject("settings"),
            userPrefs);
      }

      // The partner id is captured before savePartnerData overwrites it, so a change of partner
      // can be detected.
      String partnerId = partnerPrefs.getId();
      savePartnerData(data);
      // If the partner changed after an earlier sync, local logs and partner prefs are wiped and
      // the pull restarts from time 0. Example: the stored partner id is 12 and the server now
      // returns 34 with a last sync time above 0. The nested pull then sees a last sync time of 0
      // and skips this branch, so it recurses only once.
      if (!Objects.equal(partnerPrefs.getId(), partnerId) &&
          syncableAttributes.getLastSyncTime() > 0) {
        syncableAttributes.setLastSyncTime(0);
        dailyLogRepository.getDailyLogDao().deleteAll();
        medicalLogRepository.dao.deleteAll();

        partnerPrefs.clear();
        handler.post(new PullerTask(this, 0));
        return pull();
      }
      applyData(data);
    } catch (RetrofitException e) {
      Timber.d("--------------------pull error");
      Timber.d(e.toString());
      // Only 401 and 403 responses post PullerTask with 1 to the main thread; any other failure
      // just returns false.
      if (e.response != null
          && (e.response.code() == 403 || e.response.code() == 401)) {
        handler.post(new PullerTask(this, 1));
      }
      return false;
    }
    Timber.d("Server query start time: %s", data.optLong("server_query_start_time"));
    // The server's query start time, not the local clock, becomes the next sync point; if it is
    // missing, optLong gives 0 and the next pull starts from scratch.
    syncableAttributes.setLastSyncTime(data.optLong("server_query_start_time"));
    new LocalUserPrefs(context).putLong("lastPullLocalTimeSec", TimeUtil.currentTimeSeconds());

    // Loads the meditation library from the synced file when it is empty.
    String jsonArrayString = syncFileManager.readContent("meditations");
    // The library is only loaded while it holds no tracks, so tracks already in memory are never
    // replaced by this step.
    if (!TextUtils.isEmpty(jsonArrayString)) {
      if (MusicLibrary.tracks.isEmpty()) {
        MusicLibrary.INSTANCE.load(jsonArrayString, new MTPrefs(context));
      }
    }

    Train.getInstance().post(new DataChangeEvent("Pull"));

    return true;
  }

  /**
   * Merges data from {@code data} into current display.
   */
  public final void applyData(JSONObject data) {
    // Without a user id nothing is saved; the Long.parseLong calls below would also throw on an
    // empty id.
    if (TextUtils.isEmpty(userPrefs.getId())) {
      return;
    }

    if (data.has("syncable")) {
      JSONObject syncableObj = data.optJSONObject("syncable");
      if (syncableObj != null) {
        // Only keys listed in ATTRIBUTE_KEYS are read, and any other attributes in the response
        // are ignored.
        for (String attr : SyncableAttributes.ATTRIBUTE_KEYS) {
          if (syncableObj.has(attr)) {
            JSONObject jsonObj = syncableObj.optJSONObject(attr);

            // Writes the attribute into a local file and keeps its signature.
            if (jsonObj != null &&
                jsonObj.has("stringified_attribute") &&
                jsonObj.has("signature")) {
              try {
                Timber.d("Save the file %s, content: %s", attr,
                    jsonObj.optString("stringified_attribute"));
                // The file is written before the signature is stored, so an IOException here
                // leaves the previous signature in place.
                syncFileManager.writeContent(attr, jsonObj.optString("stringified_attribute"));
                syncableAttributes.putAttribute(attr, jsonObj.optString("signature"));

                // The review card cache reads its synced file, so it is reloaded after that file
                // is rewritten.
                if (attr.equals("review_card_control")) {
                  ReviewCardControlCache.INSTANCE.load(context);
                }
              } catch (IOException e) {
                Timber.d("Save syncable file fail: " + attr + " " + e.toString());
              }
            } else {
              Timber.d("Insufficient data: %s", attr);
            }
          }
        }
      }
    }

    // Saves all the logs to the database.
    saveDailyData(data, Long.parseLong(userPrefs.getId()));
    if (data.has("partner") && !TextUtils.isEmpty(new PartnerPrefs(context).getId())) {
      saveDailyData(data.optJSONObject("partner"),
          Long.parseLong(new PartnerPrefs(context).getId()));
    }

    saveMedicalLogs(data, Long.parseLong(userPrefs.getId()));
    if (data.has("partner") && !TextUtils.isEmpty(new PartnerPrefs(context).getId())) {
      saveMedicalLogs(data.optJSONObject("partner"),
          Long.parseLong(new PartnerPrefs(context).getId()));
    }

    if (data.has("daily_todos")) {
      JSONArray dailyTodoArray = data.optJSONArray("daily_todos");
      Timber.d(dailyTodoArray.toString());
      Gson gson = new Gson();
      UserDailyTodo[] todos = gson.fromJson(dailyTodoArray.toString(), UserDailyTodo[].class);
      userDailyTodoDao.insertAll(todos);
    }

    if (data.has("notifications")) {
      JSONArray notiArray = data.optJSONArray("notifications");
      // Only fields marked with @Expose are filled, and strings go through JsonStringDeserializer.
      Gson gson = new GsonBuilder()
          .excludeFieldsWithoutExposeAnnotation()
          .registerTypeAdapter(String.class, JsonStringDeserializer.INSTANCE)
          .create();
      Notification[] remoteNotifications = gson.fromJson(notiArray.toString(),
          Notification[].class);
      if (remoteNotifications != null && remoteNotifications.length > 0) {
        // All notifications are saved first; the auto-hidden ones are then marked read and hidden
        // and saved again with the flag set to false.
        notificationDao.save(remoteNotifications, true);
        train.post(new NewGlowGeniusEvent());
        // Notifications of the auto hidden types are stored as read and hidden.
        List<Notification> autoHiddenList = new ArrayList<>();
        for (Notification n : remoteNotifications) {
          boolean autoHidden = false;
          // Each notification's type is checked linearly against NotificationData.ids.
          for (long autoHiddenType : NotificationData.ids) {
            if (n.getType() == autoHiddenType) {
              autoHidden = true;
              break;
            }
          }
          if (autoHidden) {
            n.setUnread(Notification.READ);
            n.setHidden(Notification.HIDDEN);
            autoHiddenList.add(n);
          }
        }
        notificationDao.save(autoHiddenList.toArray(new Notification[0]), false);

        for (Notification remoteNotification : remoteNotifications) {
          long type = remoteNotification.getType();
          // For the two notification types checked here, the review card flag is set and the title
          // and text are copied, with null replaced by "". If several notifications match, the
          // last one's text is kept.
          if (type == 563 || type == 564) {
            ReviewCardTriggerPref reviewCardTriggerPref =
                ReviewCardTriggerPref.Companion.getInstance(context);
            reviewCardTriggerPref.setReceiveEnoughUpvotes(true);
            reviewCardTriggerPref.putString(
                "key.receive.upvote.title",
                remoteNotification.getTitle() == null ? ""
                    : remoteNotification.getTitle());
            reviewCardTriggerPref.putString(
                "key.receive.upvote.subtitle",
                remoteNotification.getText() == null ? ""
                    : remoteNotification.getText());
          }
        }

        long lastReadTime = localUserPrefs.getNtfLastReadTime();
        // The launcher badge shows the count of notifications that countUnread returns for the
        // stored last read time.
        int unreadCount = notificationDao.countUnread(lastReadTime);
        TouchwizUtil.updateBadge(context, unreadCount);

        //update unread tab badge
        if (lastReadTime <= 0) {
          notificationDao.count();
          Train.getInstance().post(new UnReadAlertCountChangeEvent());
        } else {
          notificationDao.countByUser(lastReadTime);
          Train.getInstance().post(new UnReadAlertCountChangeEvent());
        }
        pubSub.emitEvent("event_notification_updated", null, false);
      }
    }

    if (data.has("tooltip_keys")) {
      JSONArray tooltipArray = data.optJSONArray("tooltip_keys");
      if (tooltipArray != null) {
        try {
          // The tooltip keys are written to a sync file named by this literal string, not by an
          // attribute key.
          syncFileManager.writeContent("TOOLTIP_KEYS_SYNC_FILE_NAME", tooltipArray.toString());
        } catch (IOException e) {
          Timber.d("Save syncable file fail: %s", "TOOLTIP_KEYS_SYNC_FILE_NAME");
        }
      }
    }

    if (data.has("insights")) {
      JSONArray array = data.optJSONArray("insights");
      Insight[] insights = new Gson().fromJson(array.toString(), Insight[].class);
      // Insights replace the whole stored set instead of being merged, and listeners are notified
      // afterwards.
      insightDao.replaceAll(insights);
      train.post(new NewGlowGeniusEvent());
    }

    if (data.has("appointments")) {
      JSONArray array = data.optJSONArray("appointments");
      Appointment[] appointments = new Gson().fromJson(array.toString(), Appointment[].class);
      for (Appointment appointment : appointments) {
        // Downloaded appointments and reminders are stored with a modification time of 0.
        appointment.setTimeModified(0);
      }
      appointmentDao.saveAll(appointments);
    }

    // A value of -1 means the reminder sync time was never set, so it starts at 0.
    if (userPrefs.getLong2("reminder_sync_time", -1) == -1) {
      userPrefs.setReminderSyncTime(0);
    }
    if (data.has("reminders")) {
      JSONArray array = data.optJSONArray("reminders");
      ReminderV27[] reminders = new Gson().fromJson(array.toString(), ReminderV27[].class);
      for (ReminderV27 reminder : reminders) {
        reminder.setTimeModified(0);
      }
      reminderDao.saveAll(reminders);
    }

    if (data.has("dbd_periods")) {
      Gson gson = new GsonBuilder()
          .excludeFieldsWithoutExposeAnnotation()
          .registerTypeAdapter(SimpleDate.class, new SimpleDateConverter.SimpleDateDeserializer())
          .create();
      JSONArray jsonArray = data.optJSONArray("dbd_periods");
      if (jsonArray != null) {
        List<PeriodV2> periods =
            gson.fromJson(jsonArray.toString(), new TypeToken<List<PeriodV2>>() {
            }.getType());
        periodV2Dao.saveAll(periods, false);
      }
    }

    // OPK logs and status history come from the user's own data for a primary user; otherwise they
    // come from the partner section, if there is one.
    if (userPrefs.isPrimary()) {
      saveOpkLogs(data);
    } else if (data.has("partner") && !TextUtils.isEmpty(new PartnerPrefs(context).getId())
        && !userPrefs.isPrimary()) {
      saveOpkLogs(data.optJSONObject("partner"));
    }

    if (userPrefs.isPrimary()) {
      saveStatusHistory(data);
    } else if (data.has("partner") && !TextUtils.isEmpty(new PartnerPrefs(context).getId())
        && !userPrefs.isPrimary()) {
      saveStatusHistory(data.optJSONObject("partner"));
    }
  }

  /**
   * Parses daily_data with custom SimpleDate and NoteList deserializers and stamps each log with
   * uid, which is how partner logs stay apart from the user's own. After the upsert, each saved
   * day's cache entry, keyed by date and user id, is dropped so later reads go to the database.
   */
  public final void saveDailyData(JSONObject data, long uid) {
    if (!data.has("daily_data")) {
      return;
    }
    JSONArray dailyDataArray = data.optJSONArray("daily_data");
    Timber.d(dailyDataArray.toString());
    Gson gson = new GsonBuilder()
        .registerTypeAdapter(SimpleDate.class, new SimpleDateConverter.SimpleDateDeserializer())
        .registerTypeAdapter(NoteListConverter.NoteList.class, new NoteListConverter.NoteListDeserializer())
        .create();
    DailyLog[] dailyLogs = gson.fromJson(dailyDataArray.toString(), DailyLog[].class);
    for (DailyLog dailyLog : dailyLogs) {
      dailyLog.setUserId(uid);
    }
    dailyLogRepository.getDailyLogDao().upsertAll(dailyLogs);
    // Drops the cached entries of the saved days.
    for (DailyLog dailyLog : dailyLogs) {
      dailyLogRepository.getDailyLogCache().remove(
          new DailyLogRepository.DailyLogCacheKey(dailyLog.getDate(), dailyLog.getUserId()));
    }
  }

  /**
   * Stamps each medical log with uid. The whole medical log cache is cleared, not just the saved
   * entries, before the logs are inserted.
   */
  public final void saveMedicalLogs(JSONObject data, long uid) {
    if (!data.has("medical_logs")) {
      return;
    }
    JSONArray medicalArray = data.optJSONArray("medical_logs");
    Timber.d(medicalArray.toString());
    Gson gson = new GsonBuilder()
        .excludeFieldsWithoutExposeAnnotation()
        .create();
    MedicalLog[] medicalLogs = gson.fromJson(medicalArray.toString(), MedicalLog[].class);
    for (MedicalLog medicalLog : medicalLogs) {
      medicalLog.setUserId(uid);
    }
    medicalLogRepository.cache.evictAll();
    medicalLogRepository.dao.insert(medicalLogs);
  }

  /**
   * Returns without saving when opk_logs is missing or is not a JSON array.
   */
  public final void saveOpkLogs(JSONObject data) {
    boolean hasOpkLogs = data.has("opk_logs");
    if (!hasOpkLogs) {
      return;
    }
    Gson gson = new GsonBuilder()
        .excludeFieldsWithoutExposeAnnotation()
        .create();
    JSONArray array = data.optJSONArray("opk_logs");
    if (array == null) {
      return;
    }
    List<OpkLog> opkLogs =
        gson.fromJson(array.toString(), new TypeToken<List<OpkLog>>() {
        }.getType());
    opkLogDao.saveAll(opkLogs);
  }

  /**
   * An empty partner object clears the partner prefs, and a non-empty one overwrites them.
   * Settings are then applied; an empty object has no settings key, so a cleared partner stays
   * cleared.
   */
  public final void savePartnerData(JSONObject data) {
    if (!data.has("partner")) {
      return;
    }
    JSONObject partnerData = data.optJSONObject("partner");
    if (partnerData.length() == 0) {
      partnerPrefs.clear();
    } else {
      UserPrefsHelper.INSTANCE.applyUserFromServer(partnerData, partnerPrefs);
    }
    if (partnerData.has("settings")) {
      UserPrefsHelper.INSTANCE.applySettingsFromServer(partnerData.optJSONObject("settings"),
          partnerPrefs);
    }
  }

  /**
   * Stored status history is wiped and replaced with the server's list, and each entry's id is set
   * to 0 before saving.
   */
  public final void saveStatusHistory(JSONObject data) {
    if (!data.has("status_history")) {
      return;
    }
    JSONArray array = data.optJSONArray("status_history");
    if (array == null) {
      return;
    }
    Gson gson = new Gson();
    StatusHistory[] statusHistories = gson.fromJson(array.toString(), StatusHistory[].class);
    for (StatusHistory statusHistory : statusHistories) {
      statusHistory.setId(0);
    }
    statusHistoryRepository.clear();
    statusHistoryRepository.saveAll(statusHistories);
  }

  /**
   * Applies the user fields to userPrefs. The account email is updated only when the server sends
   * a non-empty email that differs from the active account's name, including when there is no
   * active account.
   */
  public final void updateAccount(JSONObject userData) {
    UserPrefsHelper.INSTANCE.applyUserFromServer(userData, userPrefs);

    // Updates the email address if necessary.
    if (userData.has("email")) {
      String email = userData.optString("email", "");
      if (!TextUtils.isEmpty(email)) {
        Account account = glowAccounts.getActiveAccount();
        if (!email.equals(account == null ? null : account.name)) {
          glowAccounts.updateUserInfo(null, null, email, null);
        }
      }
    }

    // The token is stored on the active account under this token type; it is skipped when there is
    // no active account.
    if (userData.has("encrypted_token")) {
      String token = userData.optString("encrypted_token");
      if (!TextUtils.isEmpty(token)) {
        Account account = glowAccounts.getActiveAccount();
        if (account != null) {
          glowAccounts.accountManager.setAuthToken(account, "weldetra.com", token);
        }
      }
    }
  }

}
