/*
 * Runs the periodic data sync for a logged-in account. It pushes local changes and pulls server
 * changes when a usage-based throttle allows. Then it announces the sync, refreshes plans, queues
 * a log upload and checks for bundle updates, in that order. A JSON error in any step ends the run
 * as FAILURE and skips the steps after it.
 */
package com.weldetra.android.job;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.weldetra.android.auto.pref.BasePrefs;
import com.weldetra.android.freeway.bundle.BundleManager;
import com.weldetra.android.freeway.premium.RNUserPlanManager;
import com.weldetra.android.freeway.pubsub.RNPubSub;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.sync.Puller;
import com.weldetra.android.sync.Pusher;
import com.google.common.base.Preconditions;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import timber.log.Timber;

public class SyncJob extends Job {
  public static final String TAG = "glow.SyncJob";

  public final Context context;
  public final GlowAccounts glowAccounts;
  public final Pusher pusher;
  public final Puller puller;
  public final BundleManager bundleManager;
  public final RNPubSub pubSub;
  public final RNUserPlanManager userPlanManager;

  public SyncJob(Context context,
                 GlowAccounts glowAccounts,
                 Pusher pusher,
                 Puller puller,
                 BundleManager bundleManager,
                 RNPubSub pubSub,
                 RNUserPlanManager userPlanManager) {
    this.context = context;
    this.glowAccounts = glowAccounts;
    this.pusher = pusher;
    this.puller = puller;
    this.bundleManager = bundleManager;
    this.pubSub = pubSub;
    this.userPlanManager = userPlanManager;
  }

  /**
   * Repeats every five hours while a network is connected; update-current keeps a single request
   * under this tag.
   */
  public static void schedule() {
    new JobRequest.Builder(TAG)
        .setUpdateCurrent(true)
        .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
        .setPeriodic(TimeUnit.HOURS.toMillis(5))
        .build()
        .schedule();
  }

  @NonNull
  @Override
  public final Result onRunJob(@NonNull Params params) {
    Preconditions.checkState(!ThreadUtil.isMainThread());
    Timber.d("In syncing...");
    if (!glowAccounts.isLoggedIn()) {
      return Result.SUCCESS;
    }
    try {
      pusher.push();
      boolean needPull = shouldPull(context);
      if (needPull) {
        puller.pull();
      }
      pubSub.emitEvent("event_sync_finished", null, false);
      userPlanManager.refreshUserPlans();
      // Each sync queues a log upload, which LoggingJob runs 5 to 20 seconds later once a network
      // is connected.
      LoggingJob.schedule();
      bundleManager.checkForUpdates();
    } catch (JSONException e) {
      Timber.d(TAG);
      Timber.d(e.toString());
      return Result.FAILURE;
    }
    return Result.SUCCESS;
  }

  // Pulls unless the user has been away for two days or more and the last pull is recent enough
  private static boolean shouldPull(Context context) {
    boolean needPulling = true;
    BasePrefs prefs = new LocalUserPrefs(context);
    long lastPullTimeSec = prefs.getLong2("lastPullLocalTimeSec", 0L);
    // Missing prefs default to 0, so both gaps span the whole epoch, the 16-day branch is taken
    // and the pull still runs.
    long lastOpenSec = prefs.getLong2("lastOpenHomeSec", 0L);
    long nowSec = TimeUtil.currentTimeSeconds();
    long elapsedTimeSec = nowSec - lastPullTimeSec;
    // Whole days since lastOpenHomeSec, rounded down, so 47 hours gives 1 and counts as active,
    // which always pulls.
    long inactivityDay = (nowSec - lastOpenSec) / 86400L;

    // The pull is skipped when the last pull is within 12 hours for 2 to 7 idle days, within 1 day
    // for 8 to 15 idle days, and within 5 days for 16 or more. For example, with 3 idle days a
    // pull 6 hours ago (21600 s) skips, while one 13 hours ago (46800 s) pulls.
    if (inactivityDay >= 2) {
      if (inactivityDay < 8) {
        if (elapsedTimeSec <= 43200L) {
          needPulling = false;
        }
      } else if (inactivityDay < 16) {
        if (elapsedTimeSec <= 86400L) {
          needPulling = false;
        }
      } else {
        if (elapsedTimeSec <= 432000L) {
          needPulling = false;
        }
      }
    }
    return needPulling;
  }
}
