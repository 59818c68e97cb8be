/*
 * Holds one user's log for one date as flat fields, each tagged with a JSON key, a table column
 * and a log-entry name. The entry names drive a reflective path: getEntryValue reads a field by
 * name, and merge writes a name-to-value map back through a matching field or, failing that, an
 * annotated public setter. filterByUserType chains the two to copy only the entries allowed for a
 * user type into a fresh log. Symptom sets are BigIntegers kept as two long words each, and notes
 * are a JSON array string. Two Gson setups serialize partial logs: createUpdateGson keeps the date
 * plus changed keys among exposed fields, while getPushData keeps fields matched by Java name,
 * JSON key or former entry name.
 */
package com.weldetra.android.db;

import android.text.TextUtils;

import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.db.annotations.TableField;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker;
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker;
import com.weldetra.android.ui.medication.MedicationTracker;
import com.weldetra.android.utils.NumberUtil;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DailyLog extends Table {
  public static final String TABLE_NAME = "daily_log_v2";

  /**
   * Most FIELD_ strings serve at once as JSON key, table column name and log-entry name in the
   * annotations below, so changing a value changes all three.
   */
  public static final String FIELD_USER_ID = "user_id";
  public static final String FIELD_DATE = "date";

  public static final String FIELD_FROM_MFP_FLAG = "from_mfp_flag";

  public static final int NOTE_MAX_CHARS = 200;
  public static final int NOTE_MAX_COUNT = 10;

  public static final String FIELD_TEMPERATURE = "temperature";
  public static final String FIELD_INTERCOURSE = "intercourse";
  public static final String FIELD_CM = "cervical_mucus";
  public static final String FIELD_MOODS = "moods";
  public static final String FIELD_PHYSICAL_SYMPTOM = "physical_symptom";
  public static final String FIELD_PHYSICAL_SYMPTOM_1 = "physical_symptom_1";
  public static final String FIELD_PHYSICAL_SYMPTOM_2 = "physical_symptom_2";
  public static final String FIELD_PHYSICAL_DISCOMFORT = "physical_discomfort";
  public static final String FIELD_EMOTIONAL_SYMPTOM = "emotional_symptom";
  public static final String FIELD_EMOTIONAL_SYMPTOM_1 = "emotional_symptom_1";
  public static final String FIELD_EMOTIONAL_SYMPTOM_2 = "emotional_symptom_2";
  public static final String FIELD_WEIGHT = "weight";
  public static final String FIELD_SMOKE = "smoke";
  public static final String FIELD_ALCOHOL = "alcohol";
  public static final String FIELD_OVULATION_TEST = "ovulation_test";
  public static final String FIELD_PREGNANCY_TEST = "pregnancy_test";
  public static final String FIELD_PERIOD = "period";
  public static final String FIELD_PERIOD_FLOW = "period_flow";
  public static final String FIELD_CERVICAL_FEEL = "cervical";
  public static final String FIELD_EXERCISE = "exercise";
  public static final String FIELD_NOTES = "notes";
  public static final String FIELD_STRESS_LEVEL = "stress_level";
  public static final String FIELD_MEDICATION = "meds";
  public static final String FIELD_SLEEP = "sleep";
  public static final String FIELD_ERECTION = "erection";
  public static final String FIELD_MASTURBATION = "masturbation";
  public static final String FIELD_HEAT_SOURCE = "heat_source";
  public static final String FIELD_FEVER = "fever";
  public static final String FIELD_POLL_ID = "poll_id";
  public static final String FIELD_TIME_MODIFIED = "time_modified";

  /**
   * Tri-state selector codes: none for no answer, cross for false, tick for true; the two
   * converters below map between these and a nullable Boolean.
   */
  public static final int SELECTOR_NONE = 0;
  public static final int SELECTOR_CROSS = 1;
  public static final int SELECTOR_TICK = 2;

  /**
   * Boolean.FALSE.equals and Boolean.TRUE.equals never unbox the argument, so a null argument
   * falls through to SELECTOR_NONE without an exception.
   */
  public static int booleanToSelectStatus(Boolean b) {
    if (Boolean.FALSE.equals(b)) {
      return SELECTOR_CROSS;
    } else if (Boolean.TRUE.equals(b)) {
      return SELECTOR_TICK;
    } else {
      return SELECTOR_NONE;
    }
  }

  /**
   * Inverse of booleanToSelectStatus: 1 gives false and 2 gives true; every other code, including
   * 0 and out-of-range values such as 5, gives null.
   */
  public static Boolean selectStatusToBoolean(int selectStatus) {
    if (selectStatus == SELECTOR_CROSS) {
      return false;
    } else if (selectStatus == SELECTOR_TICK) {
      return true;
    } else {
      return null;
    }
  }

  /**
   * For most fields the Gson key, the DailyLog$LogEntry name used by getEntryValue, merge and
   * getEntryField, and the table column all come from the same FIELD_ constant.
   */
  @Expose
  @SerializedName(DailyLog.FIELD_USER_ID)
  @DailyLog$LogEntry(name = DailyLog.FIELD_USER_ID)
  @TableField(columnName = DailyLog.FIELD_USER_ID)
  private long userId;

  /**
   * Text form of the day; createEmptyLog fills it from SimpleDate.toString(), and createUpdateGson
   * writes it alongside whatever keys changed.
   */
  @Expose
  @SerializedName(DailyLog.FIELD_DATE)
  @DailyLog$LogEntry(name = DailyLog.FIELD_DATE)
  @TableField(columnName = DailyLog.FIELD_DATE)
  private String date;

  /**
   * setWeightFromMFP stores 0 or 1, and isWeightFromMFP treats any nonzero value as true.
   */
  @Expose
  @SerializedName(DailyLog.FIELD_FROM_MFP_FLAG)
  @DailyLog$LogEntry(name = DailyLog.FIELD_FROM_MFP_FLAG)
  @TableField(columnName = DailyLog.FIELD_FROM_MFP_FLAG)
  private int fromMFPFlag;

  @Expose
  @SerializedName(DailyLog.FIELD_TEMPERATURE)
  @DailyLog$LogEntry(name = DailyLog.FIELD_TEMPERATURE)
  @TableField(columnName = DailyLog.FIELD_TEMPERATURE)
  private float temperature;

  @Expose
  @SerializedName(DailyLog.FIELD_INTERCOURSE)
  @DailyLog$LogEntry(name = DailyLog.FIELD_INTERCOURSE)
  @TableField(columnName = DailyLog.FIELD_INTERCOURSE)
  private int intercourse = 0;

  @Expose
  @SerializedName(DailyLog.FIELD_CM)
  @DailyLog$LogEntry(name = DailyLog.FIELD_CM)
  @TableField(columnName = DailyLog.FIELD_CM)
  private int cervicalMucus = 0;

  @Expose
  @SerializedName(DailyLog.FIELD_MOODS)
  @DailyLog$LogEntry(name = DailyLog.FIELD_MOODS)
  @TableField(columnName = DailyLog.FIELD_MOODS)
  private int moods = 0;

  /**
   * The physical symptom set is held as two 64-bit words. Both words carry the former single entry
   * name as ChangedEntryName, so a getPushData list naming physical_symptom keeps both of them.
   */
  @DailyLog$LogEntry(name = FIELD_PHYSICAL_SYMPTOM_1)
  @DailyLog$ChangedEntryName(oldName = FIELD_PHYSICAL_SYMPTOM)
  @Expose
  @SerializedName(DailyLog.FIELD_PHYSICAL_SYMPTOM_1)
  @TableField(columnName = DailyLog.FIELD_PHYSICAL_SYMPTOM_1)
  private long physicalSymptom1 = 0;

  @DailyLog$LogEntry(name = FIELD_PHYSICAL_SYMPTOM_2)
  @DailyLog$ChangedEntryName(oldName = FIELD_PHYSICAL_SYMPTOM)
  @Expose
  @SerializedName(DailyLog.FIELD_PHYSICAL_SYMPTOM_2)
  @TableField(columnName = DailyLog.FIELD_PHYSICAL_SYMPTOM_2)
  private long physicalSymptom2 = 0;

  @Expose
  @SerializedName(DailyLog.FIELD_PHYSICAL_DISCOMFORT)
  @DailyLog$LogEntry(name = DailyLog.FIELD_PHYSICAL_DISCOMFORT)
  @TableField(columnName = DailyLog.FIELD_PHYSICAL_DISCOMFORT)
  private int physicalDiscomfort = 0;

  /**
   * Same two-word layout as the physical symptoms, written by setEmotionalSymptom and read back by
   * getEmotionalSymptom.
   */
  @DailyLog$LogEntry(name = FIELD_EMOTIONAL_SYMPTOM_1)
  @DailyLog$ChangedEntryName(oldName = FIELD_EMOTIONAL_SYMPTOM)
  @Expose
  @SerializedName(DailyLog.FIELD_EMOTIONAL_SYMPTOM_1)
  @TableField(columnName = DailyLog.FIELD_EMOTIONAL_SYMPTOM_1)
  private long emotionalSymptom1 = 0;

  @DailyLog$LogEntry(name = FIELD_EMOTIONAL_SYMPTOM_2)
  @DailyLog$ChangedEntryName(oldName = FIELD_EMOTIONAL_SYMPTOM)
  @Expose
  @SerializedName(DailyLog.FIELD_EMOTIONAL_SYMPTOM_2)
  @TableField(columnName = DailyLog.FIELD_EMOTIONAL_SYMPTOM_2)
  private long emotionalSymptom2 = 0;

  @Expose
  @SerializedName(DailyLog.FIELD_WEIGHT)
  @DailyLog$LogEntry(name = DailyLog.FIELD_WEIGHT)
  @TableField(columnName = DailyLog.FIELD_WEIGHT)
  private float weight = 0;

  @Expose
  @SerializedName(DailyLog.FIELD_SMOKE)
  @DailyLog$LogEntry(name = DailyLog.FIELD_SMOKE)
  @TableField(columnName = DailyLog.FIELD_SMOKE)
  private int cigarettes = 0;

  @Expose
  @SerializedName(DailyLog.FIELD_ALCOHOL)
  @DailyLog$LogEntry(name = DailyLog.FIELD_ALCOHOL)
  @TableField(columnName = DailyLog.FIELD_ALCOHOL)
  private int alcohol = 0;

  @Expose
  @SerializedName(DailyLog.FIELD_OVULATION_TEST)
  @DailyLog$LogEntry(name = DailyLog.FIELD_OVULATION_TEST)
  @TableField(columnName = DailyLog.FIELD_OVULATION_TEST)
  private int ovulationTest = 0;

  @Expose
  @SerializedName(DailyLog.FIELD_PREGNANCY_TEST)
  @DailyLog$LogEntry(name = DailyLog.FIELD_PREGNANCY_TEST)
  @TableField(columnName = DailyLog.FIELD_PREGNANCY_TEST)
  private int pregnancyTest = 0;

  /**
   * period carries only Gson annotations, so getEntryValue and merge never find it and
   * filterByUserType leaves it at 0. Gson still reads and writes it under the period key.
   */
  @Expose
  @SerializedName(DailyLog.FIELD_PERIOD)
  private int period;

  @Expose
  @SerializedName(DailyLog.FIELD_PERIOD_FLOW)
  @DailyLog$LogEntry(name = DailyLog.FIELD_PERIOD_FLOW)
  @TableField(columnName = DailyLog.FIELD_PERIOD_FLOW)
  private int periodFlow;

  @Expose
  @SerializedName(DailyLog.FIELD_CERVICAL_FEEL)
  @DailyLog$LogEntry(name = DailyLog.FIELD_CERVICAL_FEEL)
  @TableField(columnName = DailyLog.FIELD_CERVICAL_FEEL)
  private int cervical;

  @Expose
  @SerializedName(DailyLog.FIELD_EXERCISE)
  @DailyLog$LogEntry(name = DailyLog.FIELD_EXERCISE)
  @TableField(columnName = DailyLog.FIELD_EXERCISE)
  private int exercise;

  /**
   * JSON array text produced by setNotes and parsed by getNotes; getNotesStr returns it raw.
   */
  @Expose
  @SerializedName(DailyLog.FIELD_NOTES)
  @DailyLog$LogEntry(name = DailyLog.FIELD_NOTES)
  @TableField(columnName = DailyLog.FIELD_NOTES)
  private String notes;

  @Expose
  @SerializedName(DailyLog.FIELD_STRESS_LEVEL)
  @DailyLog$LogEntry(name = DailyLog.FIELD_STRESS_LEVEL)
  @TableField(columnName = DailyLog.FIELD_STRESS_LEVEL)
  private int stress;

  /**
   * Free text; isLogged asks MedicationTracker.hasDoses whether it records any dose instead of
   * testing it for emptiness.
   */
  @Expose
  @SerializedName(DailyLog.FIELD_MEDICATION)
  @DailyLog$LogEntry(name = DailyLog.FIELD_MEDICATION)
  @TableField(columnName = DailyLog.FIELD_MEDICATION)
  private String medication;

  @Expose
  @SerializedName(DailyLog.FIELD_SLEEP)
  @DailyLog$LogEntry(name = DailyLog.FIELD_SLEEP)
  @TableField(columnName = DailyLog.FIELD_SLEEP)
  private int sleep = 0;

  @Expose
  @SerializedName(DailyLog.FIELD_ERECTION)
  @DailyLog$LogEntry(name = DailyLog.FIELD_ERECTION)
  @TableField(columnName = DailyLog.FIELD_ERECTION)
  private int erection;

  @Expose
  @SerializedName(DailyLog.FIELD_MASTURBATION)
  @DailyLog$LogEntry(name = DailyLog.FIELD_MASTURBATION)
  @TableField(columnName = DailyLog.FIELD_MASTURBATION)
  private int masturbation;

  @Expose
  @SerializedName(DailyLog.FIELD_HEAT_SOURCE)
  @DailyLog$LogEntry(name = DailyLog.FIELD_HEAT_SOURCE)
  @TableField(columnName = DailyLog.FIELD_HEAT_SOURCE)
  private int heatSource;

  @Expose
  @SerializedName(DailyLog.FIELD_FEVER)
  @DailyLog$LogEntry(name = DailyLog.FIELD_FEVER)
  @TableField(columnName = DailyLog.FIELD_FEVER)
  private int fever;

  /**
   * With both Expose flags false, Gson setups that honour Expose, such as createUpdateGson, drop
   * this field. It has no SerializedName, so plain Gson (toString) and getPushData know it only as
   * pollId.
   */
  @Expose(serialize = false, deserialize = false)
  @DailyLog$LogEntry(name = DailyLog.FIELD_POLL_ID)
  @TableField(columnName = DailyLog.FIELD_POLL_ID)
  private long pollId;

  public String getDate() {
    return date;
  }

  public void setUserId(long id) {
    this.userId = id;
  }

  public long getUserId() {
    return userId;
  }

  /**
   * Boxes the primitive field, so the result is never null; an unset temperature reads as 0.0.
   */
  public Float getTemperature() {
    return temperature;
  }

  public void setTemperature(Float temperature) {
    this.temperature = temperature;
  }

  public boolean isWeightFromMFP() {
    return fromMFPFlag != 0;
  }

  public void setWeightFromMFP(boolean fromMFP) {
    fromMFPFlag = fromMFP ? 1 : 0;
  }

  public void setIntercourse(int intercourse) {
    this.intercourse = intercourse;
  }

  public int getIntercourse() {
    return intercourse;
  }

  public void setCervicalMucus(int cm) {
    this.cervicalMucus = cm;
  }

  public int getCervicalMucus() {
    return cervicalMucus;
  }

  public void setMoods(int moods) {
    this.moods = moods;
  }

  public int getMoods() {
    return moods;
  }

  /**
   * Rebuilds the set through NumberUtil.toBigInteger from the words in the order physicalSymptom1,
   * physicalSymptom2, matching getWord(0) and getWord(1) in the setter.
   */
  public BigInteger getPhysicalSymptom() {
    return NumberUtil.toBigInteger(new long[]{physicalSymptom1, physicalSymptom2});
  }

  /**
   * Tagged with the former single entry name. For a physical_symptom key, getEntryField finds no
   * field, so merge falls back to getEntryMethod and reaches this setter. The map value must then
   * be a BigInteger, or Method.invoke throws IllegalArgumentException.
   */
  @DailyLog$LogEntry(name = FIELD_PHYSICAL_SYMPTOM)
  public void setPhysicalSymptom(BigInteger physicalSymptom) {
    // SymptomTracker splits the set into words: word 0 goes to physicalSymptom1 and word 1 to
    // physicalSymptom2.
    SymptomTracker tracker = new SymptomTracker(physicalSymptom);
    physicalSymptom1 = tracker.getWord(0);
    physicalSymptom2 = tracker.getWord(1);
  }

  public int getPhysicalDiscomfort() {
    return physicalDiscomfort;
  }

  public void setPhysicalDiscomfort(int physicalDiscomfort) {
    this.physicalDiscomfort = physicalDiscomfort;
  }

  /**
   * Same merge routing as setPhysicalSymptom, with EmotionTracker doing the split into two words.
   */
  @DailyLog$LogEntry(name = FIELD_EMOTIONAL_SYMPTOM)
  public void setEmotionalSymptom(BigInteger emotionalSymptom) {
    EmotionTracker tracker = new EmotionTracker(emotionalSymptom);
    emotionalSymptom1 = tracker.getWord(0);
    emotionalSymptom2 = tracker.getWord(1);
  }

  public BigInteger getEmotionalSymptom() {
    return NumberUtil.toBigInteger(new long[]{emotionalSymptom1, emotionalSymptom2});
  }

  public float getWeight() {
    return weight;
  }

  public void setWeight(float weight) {
    this.weight = weight;
  }

  public int getCigarettes() {
    return cigarettes;
  }

  public void setCigarettes(int cigarettes) {
    this.cigarettes = cigarettes;
  }

  public int getAlcohol() {
    return alcohol;
  }

  public void setAlcohol(int alcohol) {
    this.alcohol = alcohol;
  }

  public int getOvulationTest() {
    return ovulationTest;
  }

  public void setOvulationTest(int ovulationTest) {
    this.ovulationTest = ovulationTest;
  }

  public int getPregnancyTest() {
    return pregnancyTest;
  }

  public void setPregnancyTest(int pregnancyTest) {
    this.pregnancyTest = pregnancyTest;
  }

  public int getPeriod() {
    return period;
  }

  public void setPeriod(int period) {
    this.period = period;
  }

  /**
   * Any positive period value counts; 0 and negatives do not.
   */
  public boolean hasPeriod() {
    return period > 0;
  }

  public int getPeriodFlow() {
    return periodFlow;
  }

  public void setPeriodFlow(int periodFlow) {
    this.periodFlow = periodFlow;
  }

  public int getCervical() {
    return cervical;
  }

  public void setCervical(int cervical) {
    this.cervical = cervical;
  }

  public int getExercise() {
    return exercise;
  }

  public void setExercise(int exercise) {
    this.exercise = exercise;
  }

  public String getNotesStr() {
    return notes;
  }

  /**
   * Null or empty text gives an empty array, and so does text that Gson rejects with
   * JsonSyntaxException. Otherwise the stored array is parsed; for example, the text ["a","b"]
   * gives two notes.
   */
  public String[] getNotes() {
    String[] result;
    if (TextUtils.isEmpty(notes)) {
      result = new String[0];
    } else {
      Gson gson = new Gson();
      try {
        result = gson.fromJson(notes, String[].class);
      } catch (JsonSyntaxException e) {
        result = new String[0];
      }
    }
    return result;
  }

  public void setNotes(String[] notes) {
    Gson gson = new Gson();
    // Replaces the whole stored text with the Gson JSON form of the given array.
    this.notes = gson.toJson(notes);
  }

  public int getStress() {
    return stress;
  }

  public void setStress(int stress) {
    this.stress = stress;
  }

  public long getPollId() {
    return pollId;
  }

  public void setPollId(long pollId) {
    this.pollId = pollId;
  }

  public String getMedication() {
    return medication;
  }

  public void setMedication(String medication) {
    this.medication = medication;
  }

  public int getSleep() {
    return sleep;
  }

  public void setSleep(int sleep) {
    this.sleep = sleep;
  }

  public int getErection() {
    return erection;
  }

  public void setErection(int erection) {
    this.erection = erection;
  }

  public int getMasturbation() {
    return masturbation;
  }

  public void setMasturbation(int masturbation) {
    this.masturbation = masturbation;
  }

  public int getHeatSource() {
    return heatSource;
  }

  public void setHeatSource(int heatSource) {
    this.heatSource = heatSource;
  }

  public int getFever() {
    return fever;
  }

  public void setFever(int fever) {
    this.fever = fever;
  }

  /**
   * Plain Gson ignores Expose, so this prints every non-static, non-transient field, pollId
   * included, keyed by SerializedName where present.
   */
  @Override public String toString() {
    return new Gson().toJson(this);
  }

  /**
   * True when any listed scalar is above zero or the medication text has doses. The symptom words,
   * period, notes, userId and date are not consulted; isPatternLogged covers the symptom words.
   */
  public boolean isLogged() {
    return (temperature > 0) ||
        (intercourse > 0) ||
        (cervicalMucus > 0) ||
        (moods > 0) ||
        (physicalDiscomfort > 0) ||
        (weight > 0) ||
        (cigarettes > 0) ||
        (alcohol > 0) ||
        (ovulationTest > 0) ||
        (pregnancyTest > 0) ||
        (periodFlow > 0) ||
        (cervical > 0) ||
        (exercise > 0) ||
        (stress > 0) ||
        (MedicationTracker.hasDoses(medication)) ||
        (sleep > 0) ||
        (erection > 0) ||
        (masturbation > 0) ||
        (heatSource > 0) ||
        (fever > 0);
  }

  /**
   * Looks only at the four symptom words; any word above zero counts as logged.
   */
  public boolean isPatternLogged() {
    return (physicalSymptom1 > 0) || (physicalSymptom2 > 0) || (emotionalSymptom1 > 0) ||
        (emotionalSymptom2 > 0);
  }

  /**
   * Scans this object's declared fields and returns the boxed value of the first one whose
   * LogEntry name equals entryName. An unknown name gives null, and so does a method-only name
   * such as physical_symptom, since no field carries it. setAccessible runs on every annotated
   * field visited, before the name test.
   */
  public Object getEntryValue(final String entryName) {
    for (Field f : this.getClass().getDeclaredFields()) {
      DailyLog$LogEntry entry = f.getAnnotation(DailyLog$LogEntry.class);
      if (entry != null) {
        f.setAccessible(true);
        // Objects.equal accepts a null entryName; annotation values are never null, so a null name
        // matches nothing and the method returns null.
        if (Objects.equal(entryName, entry.name())) {
          try {
            return f.get(this);
          } catch (IllegalAccessException e) {
            // IllegalAccessException is wrapped in an unchecked IllegalStateException rather than
            // declared.
            throw new IllegalStateException(e);
          }
        }
      }
    }
    // no field found
    return null;
  }

  /**
   * Each key is applied by entry name: an annotated field is set directly, or else an annotated
   * public method is invoked; keys matching neither are skipped, and a null map does nothing.
   * Values must fit the target, such as an Integer for an int field. A mismatch, or null for a
   * primitive field, makes reflection throw IllegalArgumentException, which is not caught here.
   */
  public void merge(Map<String, Object> map) {
    if (map == null) {
      return;
    }
    for (String key : map.keySet()) {
      // Fields are tried before methods, so a name carried by both a field and a method goes to
      // the field.
      Field f = getEntryField(key);
      if (f != null) {
        f.setAccessible(true);
        try {
          f.set(this, map.get(key));
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      } else {
        // getEntryMethod sees public methods only, so an annotated setter must be public to be
        // reached here.
        Method m = getEntryMethod(key);
        if (m != null) {
          m.setAccessible(true);
          try {
            m.invoke(this, map.get(key));
          } catch (IllegalAccessException ex) {
            // Checked reflection failures, including an exception thrown inside the setter and
            // wrapped in InvocationTargetException, surface as IllegalStateException.
            throw new IllegalStateException(ex);
          } catch (InvocationTargetException ex) {
            throw new IllegalStateException(ex);
          }
        }
      }
    }
  }

  /**
   * Static form of the lookup in getEntryValue over DailyLog's own declared fields; it returns the
   * first match or null.
   */
  public static Field getEntryField(String entryName) {
    for (Field f : DailyLog.class.getDeclaredFields()) {
      DailyLog$LogEntry entry = f.getAnnotation(DailyLog$LogEntry.class);
      if (entry != null && Objects.equal(entryName, entry.name())) {
        return f;
      }
    }
    return null;
  }

  /**
   * Class.getMethods lists public methods, inherited ones included; returns the first one whose
   * LogEntry name matches, or null.
   */
  public static Method getEntryMethod(String entryName) {
    for (Method m : DailyLog.class.getMethods()) {
      DailyLog$LogEntry entry = m.getAnnotation(DailyLog$LogEntry.class);
      if (entry != null && Objects.equal(entryName, entry.name())) {
        return m;
      }
    }
    return null;
  }

  /**
   * A Gson that writes only the date and the fields named in changed (their Gson keys, which are
   * also the names merge takes), so a push sends just what changed.
   */
  public static Gson createUpdateGson(final Map<String, ?> changed) {
    // excludeFieldsWithoutExposeAnnotation first removes unexposed fields and pollId. For example,
    // changed holding weight and smoke yields JSON with date, weight and smoke only. The values
    // come from the log being serialized; the map's values are ignored.
    return new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
        .setExclusionStrategies(new ExclusionStrategy() {
          @Override public boolean shouldSkipField(FieldAttributes field) {
            SerializedName name = field.getAnnotation(SerializedName.class);
            // Matching uses JSON keys, so changed must hold keys such as temperature, not Java
            // names. A physical_symptom key selects nothing here, because the words serialize as
            // physical_symptom_1 and physical_symptom_2.
            return name == null
                || !(FIELD_DATE.equals(name.value()) || changed.containsKey(name.value()));
          }

          @Override public boolean shouldSkipClass(Class<?> clazz) {
            return false;
          }
        })
        .create();
  }

  public static DailyLog createEmptyLog(SimpleDate date, long userId) {
    // A null date fails fast with NullPointerException from checkNotNull; every field other than
    // date and userId keeps its default of 0 or null.
    Preconditions.checkNotNull(date);
    DailyLog log = new DailyLog();
    log.date = date.toString();
    log.userId = userId;
    return log;
  }

  /**
   * Serializes only the fields named in the given collection.
   *
   * @param fieldNames names of the fields to include
   * @return a JsonObject representing the push data
   */
  public JsonObject getPushData(final Collection<String> fieldNames) {
    // This builder does not honour Expose, so DailyLogPushFieldsExclusionStrategy alone decides.
    // It keeps a field when fieldNames holds its Java name, its JSON key or its ChangedEntryName
    // old name. For example, physical_symptom and weight keep physicalSymptom1, physicalSymptom2
    // and weight. toJsonTree of this object yields a JsonObject, so the cast holds.
    return (JsonObject) new GsonBuilder().setExclusionStrategies(new DailyLogPushFieldsExclusionStrategy(this, fieldNames)).create().toJsonTree(this);
  }

  // filter a daily log to get the fields acceptable to mom/partner
  public static DailyLog filterByUserType(DailyLog log, UserPrefs prefs) {
    if (log == null) {
      return null;
    }
    // Entries missing from the chosen list keep their defaults. For example, a male partner's
    // filtered log has temperature 0, because temperature is absent from MALE_PARTNER_FIELDS.
    DailyLog filteredLog = new DailyLog();
    // isPrimaryFemale is tested first, so it wins when both flags are true; when neither holds,
    // the female partner list applies.
    String[] acceptedEntries =
        getFieldsListByUserPrefs(prefs.isPrimaryFemale(), prefs.isMale());
    HashMap<String, Object> fieldValueMap = new HashMap<>();
    for (String name : acceptedEntries) {
      // Every listed name matches an annotated field, so primitive values arrive boxed and merge
      // sets them straight back without falling through to a setter.
      fieldValueMap.put(name, log.getEntryValue(name));
    }
    filteredLog.merge(fieldValueMap);
    return filteredLog;
  }

  /**
   * The lists name the two symptom words rather than the combined symptom entries, so copying goes
   * field to field; period is in no list. This list adds the cycle entries (temperature, cervical,
   * cervical_mucus, both tests, period_flow) and omits erection, masturbation, heat_source and
   * fever.
   */
  private static final String[] MOM_FIELDS =
      new String[]{FIELD_USER_ID, FIELD_DATE, FIELD_TEMPERATURE, FIELD_INTERCOURSE, FIELD_CERVICAL_FEEL,
          FIELD_MOODS, FIELD_EMOTIONAL_SYMPTOM_1, FIELD_EMOTIONAL_SYMPTOM_2, FIELD_PHYSICAL_DISCOMFORT,
          FIELD_PHYSICAL_SYMPTOM_1, FIELD_PHYSICAL_SYMPTOM_2, FIELD_WEIGHT, FIELD_SMOKE, FIELD_ALCOHOL,
          FIELD_OVULATION_TEST, FIELD_PREGNANCY_TEST, FIELD_PERIOD_FLOW, FIELD_CM, FIELD_EXERCISE,
          FIELD_STRESS_LEVEL, FIELD_MEDICATION, FIELD_SLEEP, FIELD_NOTES, FIELD_POLL_ID};

  /**
   * Drops the cycle entries of MOM_FIELDS and adds erection, masturbation, heat_source and fever.
   */
  private static final String[] MALE_PARTNER_FIELDS = new String[]{
      FIELD_USER_ID, FIELD_DATE, FIELD_INTERCOURSE, FIELD_MOODS, FIELD_EMOTIONAL_SYMPTOM_1,
      FIELD_EMOTIONAL_SYMPTOM_2, FIELD_PHYSICAL_DISCOMFORT, FIELD_PHYSICAL_SYMPTOM_1,
      FIELD_PHYSICAL_SYMPTOM_2, FIELD_WEIGHT, FIELD_SMOKE, FIELD_ALCOHOL, FIELD_EXERCISE,
      FIELD_STRESS_LEVEL, FIELD_MEDICATION, FIELD_SLEEP, FIELD_ERECTION, FIELD_MASTURBATION,
      FIELD_HEAT_SOURCE, FIELD_FEVER, FIELD_NOTES, FIELD_POLL_ID
  };

  /**
   * Same as MALE_PARTNER_FIELDS without intercourse, erection, masturbation, heat_source and
   * fever.
   */
  private static final String[] FEMALE_PARTNER_FIELDS = new String[]{
      FIELD_USER_ID, FIELD_DATE, FIELD_MOODS, FIELD_EMOTIONAL_SYMPTOM_1,
      FIELD_EMOTIONAL_SYMPTOM_2, FIELD_PHYSICAL_DISCOMFORT, FIELD_PHYSICAL_SYMPTOM_1,
      FIELD_PHYSICAL_SYMPTOM_2, FIELD_WEIGHT, FIELD_SMOKE, FIELD_ALCOHOL, FIELD_EXERCISE,
      FIELD_STRESS_LEVEL, FIELD_MEDICATION, FIELD_SLEEP, FIELD_NOTES, FIELD_POLL_ID
  };

  /**
   * isMom takes precedence over isMalePartner; for example, (false, false) gives
   * FEMALE_PARTNER_FIELDS.
   */
  public static String[] getFieldsListByUserPrefs(boolean isMom, boolean isMalePartner) {
    return isMom ? MOM_FIELDS : isMalePartner ? MALE_PARTNER_FIELDS : FEMALE_PARTNER_FIELDS;
  }
}
