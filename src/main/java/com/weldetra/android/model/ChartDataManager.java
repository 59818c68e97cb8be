package com.weldetra.android.model;

import android.content.Context;
import android.util.LruCache;

import com.weldetra.android.data.CycleBrief;
import com.weldetra.android.db.DailyLog;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.Nutrition;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prime.utils.IOUtils;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.pregnant.PregnantStatusManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import kotlin.Pair;
import timber.log.Timber;

/**
 * Holds the data the charts draw: the logged BBT, weight and calorie values as curves of knots
 * keyed by day number (days since SimpleDate.referenceDate), the intercourse days and the cycle
 * briefs of the prediction. One instance is shared by the app; loadData fills it once and clear
 * makes the next load read everything again.
 */
public class ChartDataManager {

  public enum ChartType {
    BBT, WEIGHT, CALORIE
  }

  /**
   * One point of a curve. Knots form a forward list through nextDay (the day of the next knot,
   * null on the last one). The overview and overlay charts read the same values as temperature and
   * next.
   */
  public static class CurveKnot {
    public float value;
    public float temperature;
    public boolean isLogged;
    public Integer nextDay;
    public Integer next;

    public CurveKnot(float value, boolean isLogged) {
      this.value = value;
      this.temperature = value;
      this.isLogged = isLogged;
    }

    public void setNextDay(Integer day) {
      nextDay = day;
      next = day;
    }
  }

  public final Context context;
  public final DbModel dbModel;
  public final PeriodManager periodManager;
  /** The pregnancies, which the OPK result chart shows as cycles of their own. */
  public PregnantStatusManager pregnantStatusManager;

  public LruCache<Integer, CurveKnot> bbtKnots = newCurve();
  public LruCache<Integer, CurveKnot> weightKnots = newCurve();
  public LruCache<Integer, CurveKnot> calorieKnots = newCurve();
  public TreeSet<Integer> bbtDays = new TreeSet<>();
  public TreeSet<Integer> weightDays = new TreeSet<>();
  public TreeSet<Integer> calorieDays = new TreeSet<>();
  public Map<Integer, Boolean> intercourseDays = new HashMap<>();
  public Float bbtMin;
  public Float bbtMax;
  public Float weightMin;
  public Float weightMax;
  public Float calorieMin;
  public Float calorieMax;

  /** The same curves under the names the overview and overlay charts use. */
  public LruCache<Integer, CurveKnot> temperatureCurve = bbtKnots;
  public LruCache<Integer, CurveKnot> curveKnots = bbtKnots;
  public LruCache<Integer, CurveKnot> bbts = bbtKnots;
  public LruCache<Integer, CurveKnot> weightCurve = weightKnots;
  public LruCache<Integer, CurveKnot> calorieCurve = calorieKnots;
  public TreeSet<Integer> temperatureIndexes = bbtDays;
  public TreeSet<Integer> weightIndexes = weightDays;
  public TreeSet<Integer> calorieIndexes = calorieDays;

  /** Cycle briefs, oldest first; cycles is the same list. */
  public ArrayList<CycleBrief> cycleBriefs = new ArrayList<>();
  public ArrayList<CycleBrief> cycles = cycleBriefs;

  public boolean loaded;

  public ChartDataManager(Context context, DbModel dbModel, PeriodManager periodManager) {
    this.context = context;
    this.dbModel = dbModel;
    this.periodManager = periodManager;
  }

  private static LruCache<Integer, CurveKnot> newCurve() {
    // Knots are linked by day, so none may be evicted.
    return new LruCache<>(Integer.MAX_VALUE);
  }

  public final void loadChartData() {
    loadData();
  }

  /** Reads logs, nutrition and the prediction brief, unless they are loaded already. */
  public final synchronized void loadData() {
    if (loaded) {
      return;
    }
    clearData();
    List<DailyLog> logs = dbModel.getAllDailyLogs();
    for (DailyLog log : logs) {
      if (log.getDate() == null) {
        continue;
      }
      int day = SimpleDate.parse(log.getDate()).daysSinceReference();
      Float temperature = log.getTemperature();
      if (temperature != null && temperature > 0f) {
        bbtKnots.put(day, new CurveKnot(temperature, true));
        bbtDays.add(day);
        bbtMin = bbtMin == null ? temperature : Math.min(bbtMin, temperature);
        bbtMax = bbtMax == null ? temperature : Math.max(bbtMax, temperature);
      }
      float weight = log.getWeight();
      if (weight > 0f) {
        weightKnots.put(day, new CurveKnot(weight, true));
        weightDays.add(day);
        weightMin = weightMin == null ? weight : Math.min(weightMin, weight);
        weightMax = weightMax == null ? weight : Math.max(weightMax, weight);
      }
      if (log.getIntercourse() > 1) {
        intercourseDays.put(day, true);
      }
    }
    List<Nutrition> nutritions = dbModel.getNutritionSince("0");
    for (Nutrition nutrition : nutritions) {
      SimpleDate date = nutrition.getDate();
      float calories = nutrition.getCaloriesIn();
      if (date == null || calories <= 0f) {
        continue;
      }
      int day = date.daysSinceReference();
      calorieKnots.put(day, new CurveKnot(calories, true));
      calorieDays.add(day);
      calorieMin = calorieMin == null ? calories : Math.min(calorieMin, calories);
      calorieMax = calorieMax == null ? calories : Math.max(calorieMax, calories);
    }
    linkKnots(bbtDays, bbtKnots);
    linkKnots(weightDays, weightKnots);
    linkKnots(calorieDays, calorieKnots);
    loadCycleBriefs();
    loaded = true;
  }

  private static void linkKnots(TreeSet<Integer> days, LruCache<Integer, CurveKnot> knots) {
    for (Integer day : days) {
      knots.get(day).setNextDay(days.higher(day));
    }
  }

  /** The prediction brief is a JSON array of cycles, each an array as PredictionRunnable writes it. */
  private void loadCycleBriefs() {
    String predictionBrief = new LocalUserPrefs(context).getPredictionBrief();
    if (predictionBrief == null) {
      return;
    }
    try {
      JSONArray array = new JSONArray(predictionBrief);
      for (int i = 0; i < array.length(); i++) {
        JSONArray current = array.getJSONArray(i);
        CycleBrief cycleBrief = new CycleBrief();
        cycleBrief.startDay = current.getInt(0);
        cycleBrief.periodLength = current.getInt(1);
        cycleBrief.fertileStartDay = current.getInt(2);
        cycleBrief.fertileEndDay = current.getInt(3);
        cycleBrief.ovulationDay = current.getInt(4);
        cycleBrief.length = current.getInt(5);
        cycleBrief.coverline = current.getInt(7) / 100f;
        cycleBrief.predictedCoverline = current.getInt(8) / 100f;
        cycleBriefs.add(cycleBrief);
      }
    } catch (JSONException e) {
      Timber.e(e, "bad prediction brief");
    }
    Collections.sort(cycleBriefs, (lhs, rhs) -> Integer.compare(lhs.startDay, rhs.startDay));
    // Newest first, as the other lists of briefs count them.
    for (int i = 0; i < cycleBriefs.size(); i++) {
      cycleBriefs.get(i).cycleIndex = cycleBriefs.size() - 1 - i;
    }
  }

  private void clearData() {
    bbtKnots.evictAll();
    weightKnots.evictAll();
    calorieKnots.evictAll();
    bbtDays.clear();
    weightDays.clear();
    calorieDays.clear();
    intercourseDays.clear();
    cycleBriefs.clear();
    bbtMin = null;
    bbtMax = null;
    weightMin = null;
    weightMax = null;
    calorieMin = null;
    calorieMax = null;
  }

  /** Drops the loaded data, so that the next loadData reads it again (after a log was saved). */
  public final synchronized void clear() {
    clearData();
    loaded = false;
  }

  /** The other name callers use for clear. */
  public final void reset() {
    clear();
  }

  /** Drops the loaded data and reads it again at once (after a log was saved). */
  public final synchronized void refresh() {
    clear();
    loadData();
  }

  /** A copy of the cycle briefs, oldest first. */
  public final ArrayList<CycleBrief> getCycleBriefs() {
    return new ArrayList<>(cycleBriefs);
  }

  /** The manager's own list of cycle briefs. */
  public final ArrayList<CycleBrief> getCycleBriefList() {
    return cycleBriefs;
  }

  /** A cycle counts when it has a length and at least one BBT logged on its days. */
  public final boolean isValidCycle(CycleBrief brief) {
    if (brief == null || brief.length <= 0) {
      return false;
    }
    Integer day = bbtDays.ceiling(brief.startDay);
    return day != null && day < brief.startDay + brief.length;
  }

  /** Day of the cycle (the first day is 1) that holds the given day number, or null. */
  public final Integer getCycleDay(int day) {
    for (CycleBrief cycle : cycleBriefs) {
      if (day >= cycle.startDay && day < cycle.startDay + cycle.length) {
        return day - cycle.startDay + 1;
      }
    }
    return null;
  }

  /** The last knot on or before day, or null. */
  public final Integer findKnotIndex(int day, TreeSet<Integer> days, LruCache<Integer, CurveKnot> knots) {
    Integer index = days.floor(day);
    return index != null && knots.get(index) != null ? index : null;
  }

  /** The first knot on or after day, or null. */
  public final Integer findNextKnotIndex(int day, TreeSet<Integer> days, LruCache<Integer, CurveKnot> knots) {
    Integer index = days.ceiling(day);
    return index != null && knots.get(index) != null ? index : null;
  }

  /** The knot closest to day on either side, or null when the curve is empty. */
  public final Integer findNearestKnotIndex(int day, TreeSet<Integer> days, LruCache<Integer, CurveKnot> knots) {
    Integer before = findKnotIndex(day, days, knots);
    Integer after = findNextKnotIndex(day, days, knots);
    if (before == null) {
      return after;
    }
    if (after == null) {
      return before;
    }
    return day - before <= after - day ? before : after;
  }

  /** First and last date of each cycle begun by today, newest first. */
  public final List<Pair<SimpleDate, SimpleDate>> getOpkCycleDates() {
    loadData();
    List<Pair<SimpleDate, SimpleDate>> dates = new ArrayList<>();
    int today = SimpleDate.daysSinceReferenceToday();
    for (int i = cycleBriefs.size() - 1; i >= 0; i--) {
      CycleBrief cycle = cycleBriefs.get(i);
      if (cycle.startDay > today || cycle.length <= 0) {
        continue;
      }
      SimpleDate start = SimpleDate.referenceDate.plusDays(cycle.startDay);
      dates.add(new Pair<>(start, start.plusDays(cycle.length - 1)));
    }
    return dates;
  }

  /** The sample chart data of the given type, a JSON text from the assets, or null. */
  public final String getSampleData(ChartType type) {
    String path = "chart_sample/" + type.name().toLowerCase(Locale.US) + ".json";
    try {
      return IOUtils.readStreamToString(context.getAssets().open(path));
    } catch (IOException e) {
      Timber.e(e, "no sample data %s", path);
      return null;
    }
  }
}
