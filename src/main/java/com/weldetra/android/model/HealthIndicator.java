/*
 * Rates how completely a day's log is filled in, as a percentage from 0 to 100. The constructor
 * copies the given DailyLog and overlays the latest entry map on the copy. scoreFields() scores
 * each requested field that the user's tracking settings allow at 0, 1 or 2 points and divides the
 * total by the reachable maximum. The getters apply it to the lifestyle, mood and trackable
 * groups.
 */
package com.weldetra.android.model;

import com.weldetra.android.db.DailyLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class HealthIndicator {

  public final static String[] lifestyleFields = new String[]{
      "physical_discomfort", "weight", "smoke",
      "alcohol", "exercise", "sleep"};
  public final static String[] moodFields =
      new String[]{"moods", "stress_level"};
  public final static String[] trackableFields = new String[]{
      "intercourse", "period_flow", "cervical", "cervical_mucus",
      "temperature", "ovulation_test", "pregnancy_test",
      "erection", "masturbation", "heat_source", "fever"};
  /**
   * These fields are optional: their maximum equals the score they earned, so leaving one empty
   * does not lower the percentage.
   */
  private final static String[] observationFields = new String[]{
      "weight", "cervical", "ovulation_test", "pregnancy_test"
  };

  private final static String[] booleanFields = new String[]{
      "intercourse", "masturbation",
      "heat_source", "fever", "exercise", "alcohol",
      "intercourse", "period_flow"
  };

  private DailyLog dailyLog;
  boolean trackingPeriod;
  boolean trackingPartner;

  public HealthIndicator(DailyLog dailyLog, HashMap<String, Object> dailyLogMapLatest, boolean trackingPeriod, boolean trackingPartner) {
    GsonBuilder builder = new GsonBuilder().serializeNulls();
    builder.serializeSpecialFloatingPointValues();
    Gson gson = builder.create();
    // Serializing to JSON and reading it back yields a new DailyLog, so merging never changes the
    // caller's object; nulls and special floats are kept so the copy matches the source.
    this.dailyLog = gson.fromJson(gson.toJson(dailyLog), DailyLog.class);
    this.dailyLog.merge(dailyLogMapLatest);
    this.trackingPeriod = trackingPeriod;
    this.trackingPartner = trackingPartner;
  }

  public final float scoreFields(final String[] fields) {
    float total = 0;
    float possibleMax = 0;
    final String[] currentFields = DailyLog.getFieldsListByUserPrefs(trackingPeriod, trackingPartner);
    ArrayList<String> fieldsLeft = new ArrayList<>(Arrays.asList(fields));
    fieldsLeft.retainAll(Arrays.asList(currentFields));
    for (String field : fieldsLeft) {
      int score = 0;
      switch (field) {
        case "ovulation_test":
        case "pregnancy_test":
          // A null entry counts as 0.
          Object testVal = dailyLog.getEntryValue(field);
          // Values must be Integer or null. A nonzero last decimal digit earns 2, so 13 scores 2,
          // 20 scores 1 and 0 scores 0.
          int val = testVal == null ? 0 : (Integer) testVal;
          if (val > 0) {
            if (val % 10 > 0) {
              score = 2;
            } else {
              score = 1;
            }
          } else {
            score = 0;
          }
          break;
        case "cervical_mucus":
          // the value packs two counts, one per base-256 digit
          int value = dailyLog.getCervicalMucus();
          // Example: 2563 = 10*256 + 3 gives watery 10 and creamy 3, which scores 2; 515 = 2*256 +
          // 3 scores 1; the value 1 alone scores 2.
          int creamy = value % 256;
          int watery = value / 256;
          if (value > 0) {
            if ((value == 1) || (creamy >= 10) || (watery >= 10)) {
              score = 2;
            } else {
              score = 1;
            }
          } else {
            score = 0;
          }
          break;
        default:
          Object fieldValObj = dailyLog.getEntryValue(field);
          // Any positive Float or Integer earns full marks; other types, zero, negatives and null
          // score 0.
          if (fieldValObj != null && ((((fieldValObj instanceof Float)) && ((Float) fieldValObj) > 0) || (((fieldValObj instanceof Integer)) && ((Integer) fieldValObj) > 0))) {
            score = 2;
          } else {
            score = 0;
          }
          if (Arrays.asList(booleanFields).contains(field)) {
            // A boolean field stored as the Integer 2 scores 1.
            if (fieldValObj instanceof Integer && 2 == (Integer) fieldValObj) {
              score = 1;
            }
          }
          break;
      }
      if (Arrays.asList(observationFields).contains(field)) {
        total += score;
        possibleMax += score;
        continue;
      }
      total += score;
      possibleMax += 2;
    }
    // Example: regular fields scoring 2, 0 and 1 give 100 * 3 / 6 = 50. If no field is left, or
    // only empty observation fields remain, this is 0f/0f, which is NaN.
    return 100 * total / possibleMax;
  }

  public final float getLifestyleScore() {
    return scoreFields(HealthIndicator.lifestyleFields);
  }
  public final float getMoodScore() {
    return scoreFields(moodFields);
  }
  public final float getTrackingScore() {
    return scoreFields(trackableFields);
  }
  public final float getOverallScore() {
    // With neither period nor partner tracking on, trackable fields are left out and only two
    // groups are averaged.
    if (!trackingPeriod && !trackingPartner)
      return (scoreFields(lifestyleFields) + scoreFields(moodFields)) / 2;
    else
      return (scoreFields(lifestyleFields) + scoreFields(moodFields) + scoreFields(trackableFields)) / 3;
  }
}
