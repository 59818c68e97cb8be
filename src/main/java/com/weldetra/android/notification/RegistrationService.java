/*
 * Sends the device's push token to the server, driven by a repeating alarm. scheduleRegistration
 * installs an alarm that starts this IntentService, and cancelRegistration removes it. Each run
 * returns early when logged out (also cancelling the alarm), when the stored fetched flag is
 * already set, or when Play services is unavailable. Otherwise it gets the token, saves it through
 * the user service and sets the flag. That flag in LocalUserPrefs is the shared state; the token
 * listener clears it so the next run sends again.
 */
package com.weldetra.android.notification;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.rest.UserService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

import rx.observables.BlockingObservable;

import timber.log.Timber;

public class RegistrationService extends IntentService {

  UserService userService;
  GlowAccounts glowAccounts;

  /**
   * Schedule and cancel use this code with the same intent, so they address the same
   * PendingIntent.
   */
  private static final int PENDING_INTENT_CODE = 20000;

  static final String IS_GCM_FETCHED_KEY = "glow.GCM.fetched";

  public RegistrationService() {
    super("RegistrationService");
  }

  @Override public void onCreate() {
    super.onCreate();
    // Dependencies must be injected here, before onHandleIntent reads them.
    GlowApplication.inject(this, this);
  }

  @Override protected void onHandleIntent(Intent intent) {
    if (!glowAccounts.isLoggedIn()) {
      cancelRegistration(this);
      return;
    }
    LocalUserPrefs prefs = LocalUserPrefs.getInstance(this);

    if (prefs.getBoolean(IS_GCM_FETCHED_KEY, false)) {
      return;
    }

    GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
    int resultCode = googleApi.isGooglePlayServicesAvailable(this);

    if (resultCode != ConnectionResult.SUCCESS) {
      Timber.e("Google API is not available. ResultCode: " + resultCode);
      return;
    }

    try {
      FirebaseInstanceId instanceID = FirebaseInstanceId.getInstance();
      String token = instanceID.getToken();

      Timber.e("The registration id was fetched");

      // Save the push token on the server
      BlockingObservable.from(userService.saveGCMToken(token)).single();
      // Set only after the blocking save succeeds; any exception skips it, so the next alarm
      // retries.
      prefs.putBoolean(IS_GCM_FETCHED_KEY, true);
    } catch (Exception ex) {
      Timber.e("Failed to save token: " + ex.toString());
    }
  }

  public static void scheduleRegistration(Context context) {
    Intent intent = new Intent(context, RegistrationService.class);
    // FLAG_NO_CREATE returns null when no matching PendingIntent exists, which is used to tell
    // whether the alarm is already set.
    boolean alarmUp = PendingIntent.getService(context, PENDING_INTENT_CODE, intent,
        PendingIntent.FLAG_NO_CREATE) != null;

    if (!alarmUp) {
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      // A trigger time of 0 in elapsed realtime is already past, so the first run fires right
      // away, then roughly daily.
      alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0,
          AlarmManager.INTERVAL_DAY,
          PendingIntent.getService(context, PENDING_INTENT_CODE, intent, 0));
    }
  }

  public static void cancelRegistration(Context context) {
    Intent intent = new Intent(context, RegistrationService.class);
    PendingIntent pendingIntent =
        PendingIntent.getService(context, PENDING_INTENT_CODE, intent, PendingIntent.FLAG_NO_CREATE);
    if (pendingIntent != null) {
      pendingIntent.cancel();
    }
  }
}
