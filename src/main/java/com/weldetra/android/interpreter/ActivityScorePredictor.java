package com.weldetra.android.interpreter;

import android.content.Context;
import android.text.TextUtils;

import com.weldetra.android.db.DailyLog;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.prime.utils.IOUtils;
import com.weldetra.android.sync.SyncFileManager;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.gson.JsonArray;

import java.io.IOException;
import java.util.Locale;

/**
 * Adds no members of its own; all behaviour comes from JSInterpreter.
 */
public abstract class ActivityScorePredictor extends JSInterpreter {

  /**
   * Makes the predictor of this month's activity (data/UserFundSummary.History) by the synced
   * activity rules, from the days of this month she logged.
   */
  public static class Factory {
    public final DbModel dbModel;
    public final SyncFileManager syncFileManager;
    public final Context context;

    public Factory(DbModel dbModel, SyncFileManager syncFileManager, Context context) {
      this.dbModel = dbModel;
      this.syncFileManager = syncFileManager;
      this.context = context;
    }

    /** Its script's value is the month's activity as JSON, or "null" where the rules define none. */
    public ActivityScorePredictor create() {
      return new ActivityScorePredictor() {
        @Override public String buildScript() throws NoCodeException {
          String rules = syncFileManager.readContent("activity_rules");
          if (TextUtils.isEmpty(rules)) {
            throw new NoCodeException();
          }
          JsonArray days = new JsonArray();
          for (DailyLog log : dbModel.getDailyLogsSince(SimpleDate.now().withDayOfMonth(1).format("yyyyMMdd"))) {
            days.add(log.getDate());
          }
          try {
            String template = IOUtils.readStreamToString(context.getAssets().open("predictor/activity_score.js"));
            return rules + "\n" + String.format(Locale.US, template, days);
          } catch (IOException e) {
            throw new NoCodeException();
          }
        }
      };
    }
  }
}
