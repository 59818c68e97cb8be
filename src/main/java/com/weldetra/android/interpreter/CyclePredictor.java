/*
 * Builds the period-prediction script. The constructor fills the bundled predictor/period.js
 * template with the user's cycle inputs and the log JSON. buildScript then puts the prediction
 * rules loaded through SyncFileManager in front, so the rule text comes before the template text.
 * The template is read once, at construction, while the rules are loaded again on every build.
 */
package com.weldetra.android.interpreter;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.weldetra.android.prime.utils.IOUtils;
import com.weldetra.android.sync.SyncFileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * A JS interpreter which predicts the menstrual status
 */
public class CyclePredictor extends JSInterpreter {

  public final SyncFileManager syncFileManager;
  public String script;

  // daily log fields that are left out of the JSON handed to the script
  public static final String[] excludedFieldNames = {"notes", "meds", "poll_id"};

  public CyclePredictor(SyncFileManager syncFileManager, Context context, String lastPeriodStart,
      int periodLength, int cycleLength, String DailyLogsJson,
      String extraAttr, String periodLogJson, String statusHistoryJson) {
    this.syncFileManager = syncFileManager;

    AssetManager assetManager = context.getAssets();
    try {
      String assetName = "predictor/period.js";
      InputStream inputStream = assetManager.open(assetName);
      String template = IOUtils.readStreamToString(inputStream);
      // Locale.US makes numbers format the same way on every device. The seven arguments fill the
      // template's format specifiers in this order.
      script = String.format(Locale.US,
          template, lastPeriodStart, periodLength, cycleLength, DailyLogsJson, extraAttr,
          periodLogJson, statusHistoryJson);
    } catch (IOException e) {
      // If the asset cannot be read, the script stays empty and buildScript returns only the
      // rules.
      script = "";
    }
  }

  @Override public final String buildScript() throws NoCodeException {
    String predictRules = syncFileManager.loadPredictRules();
    if (TextUtils.isEmpty(predictRules)) {
      throw new NoCodeException();
    }
    StringBuilder builder = new StringBuilder(predictRules);
    builder.append(script);
    return builder.toString();
  }
}
