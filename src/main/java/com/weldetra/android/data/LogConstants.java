package com.weldetra.android.data;

import android.text.TextUtils;

import com.weldetra.android.R;
import com.weldetra.log.Blaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The daily log item types, where a log input was made from, the default item lists of each
 * audience, and the events sent when a log input changes.
 */
public final class LogConstants {

  /** The event sent by each log input change. */
  public static final String EVENT_LOG_INPUT = "button_click_daily_log_input";

  /** Where a log input was opened from. Serializable, so it travels as an intent extra. */
  public enum Source {
    LOG_PAGE("log_page"),
    SHORTCUT("shortcut");

    private final String value;

    Source(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * One daily log item. The log type is the name stored in preferences (lists, save dates) and
   * sent with events; the field name is the DailyLog entry it is kept in. Intents carry ordinals,
   * so new items go at the end.
   */
  public enum Log {
    FLOW("Flow", "period_flow", R.string.log_name_flow, R.string.log_question_flow, R.drawable.ic_log_flow,
        "com.weldetra.android.ui.dailylog.SpotInput"),
    STRESS("Stress", "stress_level", R.string.log_name_stress, R.string.log_question_stress, R.drawable.ic_log_stress,
        "com.weldetra.android.ui.dailylog.StressInput"),
    SEX("Sex", "intercourse", R.string.log_name_sex, R.string.log_question_sex, R.drawable.ic_log_sex,
        "com.weldetra.android.ui.dailylog.SexInput"),
    CM("CM", "cervical_mucus", R.string.log_name_cm, R.string.log_question_cm, R.drawable.ic_log_cm,
        "com.weldetra.android.ui.dailylog.CMInput"),
    MOOD("Mood", "emotional_symptom", R.string.log_name_mood, R.string.log_question_mood, R.drawable.ic_log_mood,
        null),
    SYMPTOM("Symptom", "physical_symptom", R.string.log_name_symptom, R.string.log_question_symptom, R.drawable.ic_log_symptom,
        null),
    BBT("BBT", "temperature", R.string.log_name_bbt, R.string.log_question_bbt, R.drawable.ic_log_bbt,
        "com.weldetra.android.ui.dailylog.TemperatureInput"),
    OVULATION_TEST("Ovulation test", "ovulation_test", R.string.log_name_ovulation_test, R.string.log_question_ovulation_test, R.drawable.ic_log_ovulation_test,
        "com.weldetra.android.ui.dailylog.OvulationInput"),
    PREGNANCY_TEST("Pregnancy test", "pregnancy_test", R.string.log_name_pregnancy_test, R.string.log_question_pregnancy_test, R.drawable.ic_log_pregnancy_test,
        "com.weldetra.android.ui.dailylog.PregnancyTestInput"),
    CP("CP", "cervical", R.string.log_name_cp, R.string.log_question_cp, R.drawable.ic_log_cp,
        "com.weldetra.android.ui.dailylog.CervicalInput"),
    WEIGHT("Weight", "weight", R.string.log_name_weight, R.string.log_question_weight, R.drawable.ic_log_weight,
        "com.weldetra.android.ui.dailylog.WeightInput"),
    SLEEP("Sleep", "sleep", R.string.log_name_sleep, R.string.log_question_sleep, R.drawable.ic_log_sleep,
        "com.weldetra.android.ui.dailylog.SleepInput"),
    MEDICATION("Medication", "meds", R.string.log_name_medication, R.string.log_question_medication, R.drawable.ic_log_medication,
        null),
    MEDITATION("Meditation", "meditation", R.string.log_name_meditation, R.string.log_question_meditation, R.drawable.ic_log_meditation,
        null),
    EXERCISE("Exercise", "exercise", R.string.log_name_exercise, R.string.log_question_exercise, R.drawable.ic_log_exercise,
        "com.weldetra.android.ui.dailylog.ExerciseInput"),
    ALCOHOL("Alcohol", "alcohol", R.string.log_name_alcohol, R.string.log_question_alcohol, R.drawable.ic_log_alcohol,
        "com.weldetra.android.ui.dailylog.AlcoholInput"),
    SMOKE("Smoke", "cigarettes", R.string.log_name_smoke, R.string.log_question_smoke, R.drawable.ic_log_smoke,
        "com.weldetra.android.ui.dailylog.SmokeInput"),
    FEVER("Fever", "fever", R.string.log_name_fever, R.string.log_question_fever, R.drawable.ic_log_fever,
        "com.weldetra.android.ui.dailylog.FeverInput"),
    HEAT_SOURCE("Heat source", "heat_source", R.string.log_name_heat_source, R.string.log_question_heat_source, R.drawable.ic_log_heat_source,
        "com.weldetra.android.ui.dailylog.HeatSourcesInput"),
    MASTURBATION("Masturbation", "masturbation", R.string.log_name_masturbation, R.string.log_question_masturbation, R.drawable.ic_log_masturbation,
        "com.weldetra.android.ui.dailylog.MasturbationInput"),
    ERECTION("Erection", "erection", R.string.log_name_erection, R.string.log_question_erection, R.drawable.ic_log_erection,
        "com.weldetra.android.ui.dailylog.ErectionTroubleInput"),
    INSEMINATION("Insemination", "daily_insemination", R.string.log_name_insemination, R.string.log_question_insemination, R.drawable.ic_log_insemination,
        "com.weldetra.android.ui.dailylog.InseminationInput"),
    WORKOUT("Workout", "exercise", R.string.log_name_workout, R.string.log_question_workout, R.drawable.ic_log_workout,
        null),
    NOTE("Note", "notes", R.string.log_name_note, R.string.log_question_note, R.drawable.ic_log_note,
        "com.weldetra.android.ui.dailylog.NotesView"),
    ORV("ORV", "ovulation_test", R.string.log_name_orv, R.string.log_question_orv, R.drawable.ic_log_orv,
        null),
    HPT("HPT", "pregnancy_test", R.string.log_name_hpt, R.string.log_question_hpt, R.drawable.ic_log_hpt,
        null);

    private final String logType;
    private final String fieldName;
    private final int nameRes;
    private final int titleRes;
    private final int iconRes;
    private final String inputViewClassName;

    Log(String logType, String fieldName, int nameRes, int titleRes, int iconRes,
        String inputViewClassName) {
      this.logType = logType;
      this.fieldName = fieldName;
      this.nameRes = nameRes;
      this.titleRes = titleRes;
      this.iconRes = iconRes;
      this.inputViewClassName = inputViewClassName;
    }

    public String getLogType() {
      return logType;
    }

    public String getKey() {
      return logType;
    }

    public String key() {
      return logType;
    }

    public String getTypeName() {
      return logType;
    }

    public String getLogName() {
      return logType;
    }

    public String getValue() {
      return logType;
    }

    public String getName() {
      return logType;
    }

    public String getFieldName() {
      return fieldName;
    }

    public int getNameRes() {
      return nameRes;
    }

    public int getTitleRes() {
      return titleRes;
    }

    public int getIconRes() {
      return iconRes;
    }

    public int iconRes() {
      return iconRes;
    }

    /**
     * The daily log input view that edits this item, or null when the item is edited on a screen
     * of its own (symptoms, mood, medication, ...). The input views live in the log screens and
     * are looked up by name, so this constant list does not depend on them.
     */
    public Class<?> getInputViewClass() {
      if (inputViewClassName == null) {
        return null;
      }
      try {
        return Class.forName(inputViewClassName);
      } catch (ClassNotFoundException e) {
        return null;
      }
    }

    /** The item of the given enum name, or of the given log type; null for an unknown name. */
    public static Log fromName(String name) {
      if (name == null) {
        return null;
      }
      for (Log log : values()) {
        if (log.name().equals(name) || log.logType.equals(name)) {
          return log;
        }
      }
      return null;
    }

    /** The log types joined by commas; null items are left out. */
    public static String serialize(List<Log> logs) {
      return toPrefString(logs);
    }

    public static String toPrefString(List<Log> logs) {
      StringBuilder builder = new StringBuilder();
      if (logs != null) {
        for (Log log : logs) {
          if (log == null) {
            continue;
          }
          if (builder.length() > 0) {
            builder.append(",");
          }
          builder.append(log.logType);
        }
      }
      return builder.toString();
    }

    /**
     * Reads a list written by toPrefString into a new list the caller may change. Unknown names
     * are skipped; an empty string gives an empty list.
     */
    public static List<Log> parseList(String value) {
      List<Log> result = new ArrayList<>();
      if (TextUtils.isEmpty(value)) {
        return result;
      }
      for (String name : value.split(",")) {
        Log log = fromName(name.trim());
        if (log != null && !result.contains(log)) {
          result.add(log);
        }
      }
      return result;
    }
  }

  // Suggested items by day status: step 1 is a period day, 2 a day before the fertile window, 3 a
  // fertile day; any other step is a day after the window. Each is part of its audience's base
  // list.
  public static final Log[] TTC_SUGGESTED_LOGS_STEP_1 =
      {Log.FLOW, Log.SYMPTOM, Log.MOOD, Log.STRESS};
  public static final Log[] TTC_SUGGESTED_LOGS_STEP_2 =
      {Log.CM, Log.OVULATION_TEST, Log.BBT, Log.SEX};
  public static final Log[] TTC_SUGGESTED_LOGS_STEP_3 =
      {Log.SEX, Log.OVULATION_TEST, Log.CM, Log.BBT};
  public static final Log[] TTC_SUGGESTED_LOGS_OTHER_STEP =
      {Log.PREGNANCY_TEST, Log.BBT, Log.SYMPTOM, Log.MOOD};

  public static final Log[] NON_TTC_SUGGESTED_LOGS_STEP_1 =
      {Log.FLOW, Log.SYMPTOM, Log.MOOD, Log.STRESS};
  public static final Log[] NON_TTC_SUGGESTED_LOGS_STEP_2 =
      {Log.MOOD, Log.SYMPTOM, Log.SEX, Log.STRESS};
  public static final Log[] NON_TTC_SUGGESTED_LOGS_STEP_3 =
      {Log.SEX, Log.CM, Log.MOOD, Log.SYMPTOM};
  public static final Log[] NON_TTC_SUGGESTED_LOGS_OTHER_STEP =
      {Log.SYMPTOM, Log.MOOD, Log.STRESS, Log.SEX};

  public static final Log[] MALE_SUGGESTED_LOGS = {Log.SEX, Log.MOOD, Log.STRESS, Log.SLEEP};

  public static final Log[] FEMALE_SUGGESTED_LOGS = {Log.FLOW, Log.MOOD, Log.SYMPTOM, Log.STRESS};

  // Base lists hold the items shown by default; hidden lists the items the user can add. An
  // audience's base and hidden lists do not overlap.
  public static final List<Log> TTC_BASE_LOGS = Collections.unmodifiableList(Arrays.asList(
      Log.FLOW, Log.STRESS, Log.SEX, Log.CM, Log.MOOD, Log.SYMPTOM, Log.BBT, Log.OVULATION_TEST,
      Log.PREGNANCY_TEST, Log.CP, Log.WEIGHT, Log.SLEEP, Log.MEDICATION, Log.MEDITATION,
      Log.EXERCISE));
  public static final List<Log> TTC_HIDDEN_LOGS = Collections.unmodifiableList(Arrays.asList(
      Log.ALCOHOL, Log.SMOKE, Log.FEVER, Log.HEAT_SOURCE));

  public static final List<Log> TTC_LESBIAN_BASE_LOGS = Collections.unmodifiableList(
      Arrays.asList(Log.FLOW, Log.STRESS, Log.INSEMINATION, Log.CM, Log.MOOD, Log.SYMPTOM,
          Log.BBT, Log.OVULATION_TEST, Log.PREGNANCY_TEST, Log.CP, Log.WEIGHT, Log.SLEEP,
          Log.MEDICATION, Log.MEDITATION, Log.EXERCISE));
  public static final List<Log> TTC_LESBIAN_HIDDEN_LOGS = Collections.unmodifiableList(
      Arrays.asList(Log.SEX, Log.ALCOHOL, Log.SMOKE, Log.FEVER, Log.HEAT_SOURCE));

  public static final List<Log> NON_TTC_BASE_LOGS = Collections.unmodifiableList(Arrays.asList(
      Log.FLOW, Log.STRESS, Log.SEX, Log.CM, Log.MOOD, Log.SYMPTOM, Log.WEIGHT, Log.SLEEP,
      Log.MEDICATION, Log.MEDITATION, Log.EXERCISE));
  public static final List<Log> NON_TTC_HIDDEN_LOGS = Collections.unmodifiableList(Arrays.asList(
      Log.BBT, Log.OVULATION_TEST, Log.PREGNANCY_TEST, Log.CP, Log.ALCOHOL, Log.SMOKE));

  public static final List<Log> MALE_BASE_LOGS = Collections.unmodifiableList(Arrays.asList(
      Log.SEX, Log.MOOD, Log.STRESS, Log.SLEEP, Log.SYMPTOM, Log.WEIGHT, Log.EXERCISE,
      Log.ERECTION, Log.MASTURBATION, Log.MEDICATION, Log.MEDITATION));
  public static final List<Log> MALE_HIDDEN_LOGS = Collections.unmodifiableList(Arrays.asList(
      Log.ALCOHOL, Log.SMOKE, Log.FEVER, Log.HEAT_SOURCE));

  public static final List<Log> FEMALE_BASE_LOGS = Collections.unmodifiableList(Arrays.asList(
      Log.FLOW, Log.MOOD, Log.SYMPTOM, Log.STRESS, Log.SEX, Log.SLEEP, Log.WEIGHT,
      Log.MEDICATION, Log.MEDITATION, Log.EXERCISE));
  public static final List<Log> FEMALE_HIDDEN_LOGS = Collections.unmodifiableList(Arrays.asList(
      Log.ALCOHOL, Log.SMOKE));

  private LogConstants() {
  }

  /**
   * Sends the log input event: where the input was made, which item, the question answered and
   * the answer given. A null source counts as the log page.
   */
  public static void logEvent(Source source, String logType, String question, String answer) {
    Map<String, String> params = new HashMap<>();
    params.put("button_source", (source == null ? Source.LOG_PAGE : source).getValue());
    params.put("log_type", logType);
    params.put("question", question);
    params.put("answer", answer);
    Blaster.logEvent(EVENT_LOG_INPUT, params);
  }

  public static void logEvent(Source source, Log log, String question, String answer) {
    logEvent(source, log.getLogType(), question, answer);
  }

  public static void logInput(Source source, Log log, String question, String answer) {
    logEvent(source, log, question, answer);
  }

  public static void logValueChange(Source source, Log log, String question, String answer) {
    logEvent(source, log, question, answer);
  }

  public static void logSelection(Source source, Log log, String question, String answer) {
    logEvent(source, log, question, answer);
  }

  public static void record(Source source, Log log, String question, String answer) {
    logEvent(source, log, question, answer);
  }

  public static void trackLog(Source source, Log log, String question, String answer) {
    logEvent(source, log, question, answer);
  }

  public static void trackLog(Source source, String logType, String question, String answer) {
    logEvent(source, logType, question, answer);
  }
}
