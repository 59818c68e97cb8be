/*
 * Builds the fertility-score script for JSInterpreter. buildScript takes the fertile_score rules
 * from synced content and falls back to the bundled asset. It then appends the
 * predictor/fertile_score.js template, filled with the cycles JSON and three numeric inputs. When
 * no rules are found, it clears the stored fertile_score attribute and posts a
 * ServerDataChangeEvent, but it still goes on to build and return the joined text.
 */
package com.weldetra.android.interpreter;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.weldetra.android.event.ServerDataChangeEvent;
import com.weldetra.android.prime.utils.IOUtils;
import com.weldetra.android.sync.SyncFileManager;
import com.weldetra.android.sync.SyncableAttributes;
import com.weldetra.android.trion.base.Train;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Objects;

/**
 * A JS interpreter which predicts the fertility at a date
 */
public class FertilePredictor extends JSInterpreter {

  public final Context context;
  public final String cyclesJson;
  /**
   * Holds the constructor's daysSinceStart value. PredictionRunnable passes a yearsSince result
   * here.
   */
  public final float starDaysSinceStart;
  public final int hasPartner;
  public final float partnerDays;

  public FertilePredictor(Context context, String cyclesJson, float daysSinceStart, int hasPartner,
      float partnerDays) {
    this.context = Objects.requireNonNull(context);
    this.cyclesJson = Objects.requireNonNull(cyclesJson);
    this.starDaysSinceStart = daysSinceStart;
    this.hasPartner = hasPartner;
    this.partnerDays = partnerDays;
  }

  @Override public final String buildScript() {
    SyncFileManager syncFileManager = new SyncFileManager(context);
    String predictRules = syncFileManager.readContent("fertile_score");
    if (predictRules == null) {
      // Only a null result means there is no synced copy, so only then is the bundled asset read.
      // An empty synced string does not trigger this fallback.
      predictRules = syncFileManager.readAsset("fertile_score");
    }

    if (TextUtils.isEmpty(predictRules)) {
      // clear the stored attribute and announce a server data change
      SyncableAttributes syncableAttributes = new SyncableAttributes(syncFileManager.context);
      syncableAttributes.putAttribute("fertile_score", "");
      Train.getInstance().post(new ServerDataChangeEvent());
    }

    AssetManager assetManager = context.getAssets();
    String script;
    try {
      String assetName = "predictor/fertile_score.js";
      InputStream inputStream = assetManager.open(assetName);
      String template = IOUtils.readStreamToString(inputStream);
      // Locale.US fixes the decimal separator used for the two float arguments.
      script = String.format(Locale.US,
          template, cyclesJson, starDaysSinceStart, hasPartner, partnerDays);
    } catch (IOException e) {
      return null;
    }

    // The rule text comes first, so the filled template follows it in the evaluated script.
    return predictRules + script;
  }
}
