/*
 * Wraps Pusher.push() in a job that runs only for a logged-in account. It has a delayed scheduling
 * path that replaces any pending request, and an immediate one under its own tag.
 */
package com.weldetra.android.job;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.sync.Pusher;

import org.json.JSONException;

import timber.log.Timber;

public class PushJob extends Job {
  public final static String TAG = "glow.PushJob";

  public final Pusher pusher;
  public final GlowAccounts glowAccounts;

  public PushJob(GlowAccounts glowAccounts, Pusher pusher) {
    this.glowAccounts = glowAccounts;
    this.pusher = pusher;
  }

  public static void schedule() {
    new JobRequest.Builder(TAG)
        .setUpdateCurrent(true)
        .setExact(3_000L)
        .build()
        .schedule();
  }

  public static void scheduleNow() {
    Timber.d("Start running push job now", new Object[0]);
    // The ".now" tag differs from TAG and update-current is not set, so this request does not
    // replace a pending delayed push.
    new JobRequest.Builder("glow.PushJob.now")
        .setExact(1L)
        .build()
        .schedule();
  }

  @NonNull
  @Override
  public final Result onRunJob(@NonNull Params params) {
    Timber.d("Running push job...", new Object[0]);
    if (!glowAccounts.isLoggedIn()) {
      return Result.SUCCESS;
    }
    try {
      pusher.push();
    } catch (JSONException e) {
      // A JSON error is only logged, and the job still reports SUCCESS.
      Timber.d(e.toString(), new Object[0]);
    }
    return Result.SUCCESS;
  }
}
