package com.weldetra.android.ui;

import android.widget.Toast;

import com.google.gson.Gson;
import com.weldetra.android.R;
import com.weldetra.android.roomdb.entity.Insight;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import timber.log.Timber;

/**
 * Takes the answer to InsightLinkActivity's insight request: kind 0 the response, any other kind
 * the error.
 */
public final class InsightResultAction implements Action1 {
  public final InsightLinkActivity activity;
  public final int kind;

  public InsightResultAction(InsightLinkActivity activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override public final void call(Object result) {
    if (kind == 0) {
      JSONArray insights = ((JSONObject) result).optJSONArray("insights");
      // The link names one insight, so exactly one is expected; anything else counts as an
      // invalid link and closes the screen.
      if (insights == null || insights.length() != 1) {
        activity.showMessageRes(R.string.uri_handler_invalid_url, Toast.LENGTH_SHORT);
        activity.finish();
        return;
      }
      try {
        activity.setInsight(new Gson().fromJson(insights.get(0).toString(), Insight.class));
      } catch (JSONException e) {
        Timber.e(e);
      }
    } else {
      Timber.e((Throwable) result);
      activity.showMessageRes(R.string.error_communicate_server, Toast.LENGTH_SHORT);
    }
  }
}
