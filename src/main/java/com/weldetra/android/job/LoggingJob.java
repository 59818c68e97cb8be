/*
 * Uploads stored log entries to the server. schedule() queues a network-bound run a few seconds
 * out. Each run parses every stored entry's JSON into a map, posts them as one "log_list" request
 * and flags the sent rows as removed. It repeats this until the DAO returns no rows, then purges
 * the flagged rows.
 */
package com.weldetra.android.job;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.weldetra.android.log.LoggerManager;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.roomdb.entity.LogItem;
import com.weldetra.android.trion.rx.RetrofitException;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import timber.log.Timber;

public class LoggingJob extends Job {
  public static final String TAG = "glow.LoggingJob";

  public final LoggerManager loggerManager;

  public LoggingJob(LoggerManager loggerManager) {
    this.loggerManager = loggerManager;
  }

  /**
   * schedule a job to push logs
   * it will run between 5 and 20 seconds from now, once a network is connected
   */
  public static void schedule() {
    new JobRequest.Builder(TAG)
        .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
        .setExecutionWindow(5_000L, 20_000L)
        .setUpdateCurrent(true)
        .build()
        .schedule();
  }

  @NonNull
  @Override
  public final Result onRunJob(@NonNull Params params) {
    // Throws IllegalStateException when called on the main thread, because the upload below
    // blocks.
    Preconditions.checkState(!ThreadUtil.isMainThread());

    Timber.d("Running LoggingJob");
    // Holding the manager's lock keeps this loop from interleaving with any other code
    // synchronized on the same LoggerManager.
    synchronized (loggerManager) {
      // Upload pending logs batch by batch until none are left
      while (true) {
        List<LogItem> logItems = loggerManager.logItemDao.getAll();
        if (logItems.size() == 0) {
          loggerManager.logItemDao.deleteRemoved();
          break;
        }
        ArrayList<Map<String, String>> logList = new ArrayList<>();
        for (int i = 0; i < logItems.size(); i++) {
          LogItem item = logItems.get(i);
          try {
            logList.add(LoggerManager.parseJsonToMap(item.getData()));
          } catch (JSONException e) {
            Timber.e(e, "get log fail");
          }
        }
        ArrayMap<String, List<Map<String, String>>> map = new ArrayMap<>();
        map.put("log_list", logList);
        try {
          loggerManager.userService.syncLog(map).toBlocking().first();
        } catch (RetrofitException e) {
          Timber.e(e, "push log fail");
          break;
        }
        for (int i = 0; i < logItems.size(); i++) {
          LogItem item = logItems.get(i);
          item.setRemoved(1);
          loggerManager.logItemDao.update(item);
        }
      }
    }
    return Result.SUCCESS;
  }
}
