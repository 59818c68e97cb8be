package com.weldetra.android.sync;

import android.content.Context;

import com.weldetra.android.job.PushJob;

/**
 * Starts a push of the local changes to the server. The push itself runs in PushJob; the context
 * is taken for the callers' convenience.
 */
public final class PushService {

  private PushService() {
  }

  /** Pushes as soon as the job scheduler runs the job. */
  public static void start(Context context) {
    PushJob.scheduleNow();
  }

  /** Same as start. */
  public static void push(Context context) {
    PushJob.scheduleNow();
  }

  /** Pushes about three seconds later, so quick successive changes go out in one push. */
  public static void schedulePush(Context context) {
    PushJob.schedule();
  }
}
