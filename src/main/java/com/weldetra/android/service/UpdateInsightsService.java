/*
 * Takes an array of insight key types from the intent, sends them to the server in groups of up to
 * ten non-zero ids, and writes each returned insight's like count and liked flag into the local
 * database. createIntent and onHandleIntent share the "keyTypes" extra name. onCreate must inject
 * userService, dbModel and train before any intent is handled. Each group gets its own request and
 * subscription. A ServerInsightRefreshEvent is posted after each group's rows are written. Request
 * failures are dropped.
 */
package com.weldetra.android.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.Insight;
import com.weldetra.android.event.ServerInsightRefreshEvent;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.utils.GlowDebugLog;
import com.weldetra.android.utils.RXUtil;
import com.google.gson.Gson;

import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Update the insight likes from the server.
 *
 * Instead of doing it one at a time, we break the key types into batches
 * and end up with max 10 longs every server call
 */

public class UpdateInsightsService extends IntentService {
  @Inject UserService userService;
  @Inject DbModel dbModel;
  @Inject Train train;

  public UpdateInsightsService() {
    super("UpdateInsightsService");
  }

  @Override public void onCreate() {
    super.onCreate();
    GlowApplication.inject(this, this);
  }


  @Override protected void onHandleIntent(final Intent intent) {
    final long[] keyTypes = intent.getLongArrayExtra("keyTypes");
    if (keyTypes == null || keyTypes.length == 0) {
      return;
    }
    // Runs length / 10 + 1 times, so 25 keys give three batches covering indexes 0–9, 10–19 and
    // 20–29.
    for (int i = 0; i < keyTypes.length / 10 + 1; i++) {
      // Start to update the insights if needed
      final JSONObject insightIds = new JSONObject();
      final JSONArray insightIdsArray = new JSONArray();
      // copyOfRange pads past the end of the array with zeros. For 25 keys, the third batch holds
      // five real ids followed by five zeros. With exactly 20 keys, the third batch is all zeros.
      for (final long keyTypeId : Arrays.copyOfRange(keyTypes, i * 10, (i + 1) * 10)) {
        // Drops the zero padding, and any zero passed in by the caller, so it is never sent as an
        // id.
        if (keyTypeId != 0L) {
          insightIdsArray.put(keyTypeId);
        }
      }
      try {
        // The request body has the form {"insight_ids": [..]}.
        insightIds.put("insight_ids", insightIdsArray);
      } catch (JSONException e) {
        GlowDebugLog.log("UpdateInsightsService", e.toString());
        //Should never reach this state
      }

      // Converts the org.json body with RXUtil, calls loadInsights, then converts the response
      // back into an org.json JSONObject for parsing.
      Observable.just(insightIds)
          .map(_insightIds -> RXUtil.toJsonObject(_insightIds))
          .flatMap(jsonObject -> userService.loadInsights(jsonObject))
          .map(jsonObject -> RXUtil.toJSONObject(jsonObject))
          .subscribe(jsonObject -> {
            final JSONArray insights = jsonObject.optJSONArray("insights");
            if (insights.length() == 0) {
              GlowDebugLog.log("UpdateInsightsService", "no insights");
              return;
            }

            final Gson gson = new Gson();
            try {
              for (int j = 0; j < insights.length(); j++) {
                // Each element is turned back into text and mapped onto Insight by Gson field
                // names.
                Insight insightFromServer =
                    gson.fromJson(insights.get(j).toString(), Insight.class);
                // Rows are matched by insight type, and only the like count and liked flag are
                // changed.
                dbModel.updateInsightLikes(insightFromServer.getType(),
                    insightFromServer.getLikeCount(),
                    insightFromServer.isLiked());
              }
              // Posted once per batch, and only after every insight in that batch has been stored.
              train.post(new ServerInsightRefreshEvent());

            } catch (JSONException e) {
              GlowDebugLog.log("UpdateInsightsService", e.toString());
              throw new IllegalStateException(e);
            }
          }, throwable -> {
            // Failures are ignored silently
          });

    }
  }

  /**
   * Pairs with onHandleIntent. A null or empty array makes the service return without contacting
   * the server.
   */
  public static Intent createIntent(final Context context, final long[] keyTypes) {
    final Intent intent = new Intent(context, UpdateInsightsService.class);
    intent.putExtra("keyTypes", keyTypes);

    return intent;
  }
}
