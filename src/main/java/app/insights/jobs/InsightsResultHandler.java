/*
 * Consumes one value per call, chosen by kind. Kind 0 treats the value as the server's JSONObject,
 * writes each insight's like data through the job's insightDao, then announces the refresh on
 * job.train. Any other kind treats the value as a Throwable and prints its stack trace.
 */
package app.insights.jobs;

import com.weldetra.android.event.ServerInsightRefreshEvent;
import com.weldetra.android.job.UpdateInsightsJob;
import com.weldetra.android.roomdb.entity.Insight;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * This class handles the server response for update insights and update the insight.
 */
public final class InsightsResultHandler implements Action1 {
  public final UpdateInsightsJob job;
  public final int kind;

  public InsightsResultHandler(final UpdateInsightsJob job, final int kind) {
    this.kind = kind;
    this.job = job;
  }

  private void onError(Throwable throwable) {
    if (throwable != null) {
      throwable.printStackTrace();
    }
  }

  @Override
  public void call(final Object eventType) {
    switch (kind) {
      case 0:
        this.onInsightsLoaded(((JSONObject) eventType));
        break;
      default:
        this.onError(((Throwable) eventType));
        break;
    }
  }

  private void onInsightsLoaded(final JSONObject jsonObject) {
    final JSONArray insights = jsonObject.optJSONArray("insights");
    // A missing or empty array only logs, and no refresh event is posted.
    if (insights == null || insights.length() == 0) {
      Timber.d("no insights", new Object[0]);
    } else {
      final com.google.gson.Gson gson = new Gson();
      try {
        // Each insight in the array is applied.
        for (int i = 0; i < insights.length(); i++) {
          final String jsonString = insights.get(i).toString();
          final Insight server = gson.fromJson(jsonString, Insight.class);
          final long type = server.getType();
          final long likeCount = server.getLikeCount();
          // The liked flag is stored as a number: true gives 1 and false gives 0.
          final long liked = server.getLiked() ? 1 : 0;
          this.job.insightDao.update(type, likeCount, liked);
        }
        // The event is posted once, after the whole loop has finished.
        this.job.train.post(new ServerInsightRefreshEvent());
      } catch (JSONException ex) {
        final JSONException ex2 = ex;
        Timber.d(ex.toString(), new Object[0]);
        // The checked exception is wrapped because call() cannot throw checked exceptions. Rows
        // updated before the failure stay updated, and no refresh event is posted.
        throw new IllegalStateException((Throwable)ex2);
      }
    }
  }
}
