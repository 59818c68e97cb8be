/*
 * A daily run checks login, a stored "fetched" flag and Google Play services. It then blocks on
 * the Firebase token task through a future and posts the token via UserService. The flag is set
 * only after that call returns.
 */
package com.weldetra.android.job;

import app.dispatch.CallbackDispatcher;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.rest.UserService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Fetch the push token and send it to the server, once per user.
 */
public class RegistrationJob extends Job {
  public static final String TAG = "glow.RegistrationJob";
  public final GlowAccounts glowAccounts;
  public final UserService userService;
  public final Context context;

  public RegistrationJob(Context context, GlowAccounts glowAccounts, UserService userService) {
    this.context = context;
    this.glowAccounts = glowAccounts;
    this.userService = userService;
  }

  /**
   * Periodic once a day and needs a network; update-current replaces any existing request under
   * this tag instead of adding a second one.
   */
  public static void schedule() {
    new JobRequest.Builder(TAG)
        .setUpdateCurrent(true)
        .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
        .setPeriodic(TimeUnit.DAYS.toMillis(1))
        .build()
        .schedule();
  }

  @NonNull
  @Override
  public final Result onRunJob(@NonNull Params params) {
    Timber.d("Running RegistrationJob...");
    if (!glowAccounts.isLoggedIn()) {
      return Result.SUCCESS;
    }
    LocalUserPrefs prefs = new LocalUserPrefs(context);
    boolean gcmFetched = prefs.getBoolean("glow.GCM.fetched", false);
    // Once the flag is true, every later run returns right after this check without contacting
    // Firebase or the server.
    if (!gcmFetched) {
      int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
      // Without Play services the run ends as SUCCESS with the flag unset, so the next daily run
      // checks again.
      if (resultCode != ConnectionResult.SUCCESS) {
        Timber.d("Google API is not available. ResultCode: %s", resultCode);
        return Result.SUCCESS;
      }

      SettableFuture<String> future = SettableFuture.create();
      // forwards the token task's outcome to the future
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener((OnCompleteListener) new CallbackDispatcher(future, 12));
      try {
        // future.get() blocks this worker thread until the token task's outcome reaches the
        // future, and it has no timeout.
        userService.saveGCMToken(future.get()).toBlocking().first();
        prefs.putBoolean("glow.GCM.fetched", true);
      } catch (InterruptedException | ExecutionException e) {
        e.printStackTrace();
      }
    }
    return Result.SUCCESS;
  }
}
