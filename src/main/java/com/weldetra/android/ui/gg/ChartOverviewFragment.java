/*
 * Shows a dashboard of small charts: a cycle temperature curve, weight, calories, a pattern chart
 * of logged symptoms and emotions, and a nutrition pie. Three background tasks fill them. onResume
 * shows the loading views and starts the AsyncTasks, whose results are drawn on the main thread in
 * onPostExecute, and onPause cancels them, so every resume reloads from scratch. The view fields
 * are bound in onViewCreated and cleared in onDestroyView, and the injected managers and DAO are
 * filled in onAttach before any task uses them. Taps on the charts go through separate listener
 * classes that call back into openChart or start other screens, with chartOpening guarding against
 * opening ChartActivity twice.
 */
package com.weldetra.android.ui.gg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.R;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.model.PatternManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.roomdb.dao.NutritionDao;
import com.weldetra.android.roomdb.entity.Nutrition;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.weldetra.android.ui.widget.LoadingView;
import com.weldetra.android.utils.TemperatureUtil;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class ChartOverviewFragment extends BaseFragment {
  /**
   * Days before today at which each chart window starts. It equals half of the 30-day range used
   * in LoadChartDataTask, so the window start matches leftBoundary there.
   */
  private static final int DEFAULT_INDEX = 15;
  public View nutritionChartContainer;
  public OverviewChartView cycleChartOverview;
  public OverviewPatternView patternChartOverview;
  public LoadingView patternChartLoading;
  public OverviewChartView weightOverview;
  public OverviewChartView calorieOverview;
  public LoadingView cycleChartLoading;
  public LoadingView weightLoading;
  public LoadingView calorieLoading;
  public TextView todayTemperatureView;
  public TextView todayWeightView;
  public View calorieCardView;
  public NutritionPieChart nutritionPieChart;
  public TextView patternChartTitle;
  public TextView cycleChartTitle;
  @Inject public PatternManager patternManager;
  public UserPrefs userPrefs;
  public DbModel dbModel;
  @Inject public ChartDataManager chartDataManager;
  @Inject public NutritionDao nutritionDao;
  public FragmentActivity activity;
  public LoadChartDataTask chartDataTask;
  public LoadSymptomDataTask symptomDataTask;
  public GetNutritionTask nutritionTask;
  /**
   * Set by openChart when it launches ChartActivity and cleared in onViewCreated and onResume, so
   * repeated taps before the new screen appears start only one activity.
   */
  public boolean chartOpening = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {
    return inflater.inflate(R.layout.gg_chart_overview, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This must run before any view field is touched below, and the matching reset is in
    // onDestroyView.
    ButterKnife.inject(this, view);
    activity = getActivity();
    // getActivity returns null when the fragment is not attached, and failing here stops a later
    // null dereference when prefs and intents use this activity.
    Objects.requireNonNull(activity);
    userPrefs = UserPrefs.companion.getInstance(activity);
    // Without an Mfp value the calorie card and the nutrition chart are hidden, but onResume still
    // starts their tasks, which fill the hidden views.
    if (userPrefs.getMfp() == null) {
      calorieCardView.setVisibility(View.GONE);
      nutritionChartContainer.setVisibility(View.GONE);
    }
    chartOpening = false;

    // Primary and non-primary users get different title strings for the pattern chart and the
    // cycle chart.
    if (userPrefs.isPrimary()) {
      patternChartTitle.setText(R.string.pattern_title);
      cycleChartTitle.setText(R.string.chart_overview_cycle_title);
    } else {
      patternChartTitle.setText(R.string.pattern_title_partner);
      cycleChartTitle.setText(R.string.chart_overview_cycle_title_partner);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    // Injection runs before super.onAttach so the @Inject fields are populated before any later
    // lifecycle callback reads them.
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    // This stops the three tasks started in onResume. Each task is an inner class that holds this
    // fragment and writes into its views when it finishes.
    ThreadUtil.cancel(chartDataTask);
    ThreadUtil.cancel(nutritionTask);
    ThreadUtil.cancel(symptomDataTask);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reset so a chart can be opened again after the user returns from ChartActivity.
    chartOpening = false;
    cycleChartLoading.setVisibility(View.VISIBLE);
    weightLoading.setVisibility(View.VISIBLE);
    calorieLoading.setVisibility(View.VISIBLE);
    patternChartLoading.setVisibility(View.VISIBLE);
    // New task instances are created on every resume because an AsyncTask can be executed only
    // once.
    chartDataTask = new LoadChartDataTask();
    chartDataTask.execute();
    symptomDataTask = new LoadSymptomDataTask();
    symptomDataTask.execute();
    nutritionTask = new GetNutritionTask();
    // Only today's date is passed, so GetNutritionTask produces a one-element list.
    nutritionTask.execute(SimpleDate.now());
  }

  /**
   * get patterns/symptoms
   */
  @SuppressLint("StaticFieldLeak")
  public class LoadSymptomDataTask extends AsyncTask<Void, Void, Void> {

    @Override protected void onPostExecute(Void aVoid) {
      Timber.d("onPostExecute");
      super.onPostExecute(aVoid);

      // Counting runs on the main thread after patternManager.refresh has finished in
      // doInBackground, so it depends on that refresh having completed first.
      Map<Object, Integer> data = patternManager.countItemsInCycles(-1);
      if (data.size() == 0) {
        // sample data shown until the user has logged anything
        data.put(Emotion.TIRED, 22);
        data.put(Symptom.FATIGUE, 18);
        data.put(Symptom.CRAMPS, 13);
        data.put(Emotion.HAPPY, 7);
        data.put(Symptom.BACKACHE, 5);
        data.put(Emotion.IRRITABLE, 3);
        // The flag tells the view the entries are samples. It is cleared in the other branch
        // because the same view is reused across resumes.
        patternChartOverview.setIsFakeData(true);
      } else {
        patternChartOverview.setIsFakeData(false);
      }
      patternChartOverview.setData(data);
      patternChartLoading.setVisibility(View.GONE);
    }

    @Override protected Void doInBackground(Void... params) {
      Timber.d("doInBackground");
      // Only the refresh is done off the main thread, and onPostExecute reads the result back
      // through patternManager.
      patternManager.refresh();
      return null;
    }
  }

  /**
   * get temperature/weight/calorie
   */
  @SuppressLint("StaticFieldLeak")
  public class LoadChartDataTask extends AsyncTask<Void, Void, Void> {
    @Override protected Void doInBackground(Void... voids) {
      // After this call returns, onPostExecute reads the temperature, weight and calorie curves
      // and their index lists from chartDataManager.
      chartDataManager.loadData();
      return null;
    }

    @Override protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);

      //start @{cycle chart}

      int range = 30;
      // Today's day number counted from SimpleDate.referenceDate. The curve caches below are
      // looked up with day numbers of this kind.
      final int currDayIndex = SimpleDate.now().daysSince(SimpleDate.referenceDate);
      // First day of the 30-day window. For example, if today is day 1000, then index is 985,
      // leftBoundary is 985 and rightBoundary is 1015, so chart x positions run from 0 to 30 with
      // today at 15.
      int index = currDayIndex - DEFAULT_INDEX;

      // Sample points handed to the view through setFakeData, with x values given as chart
      // positions.
      OverviewChartView.Data[] fakeData = {
          new OverviewChartView.Data(1, 36.5f),
          new OverviewChartView.Data(3, 36.39f),
          new OverviewChartView.Data(4, 36.28f),
          new OverviewChartView.Data(5, 36.39f),
          new OverviewChartView.Data(6, 36.33f),
          new OverviewChartView.Data(7, 36.44f),
          new OverviewChartView.Data(8, 36.50f),
          new OverviewChartView.Data(9, 36.56f),
      };
      cycleChartOverview.setType(OverviewChartView.Type.CYCLE_CHART);
      cycleChartOverview.setFakeData(fakeData);
      Context context = getContext();
      PartnerPrefs prefs = new PartnerPrefs(context);
      // The cycle chart opens only when the user is not male or has a named female partner.
      // Otherwise a tap shows the female-only message.
      boolean isPartnerFemale = prefs.hasPartnerName() && prefs.isFemale();
      if (userPrefs.isMale() && !isPartnerFemale) {
          cycleChartOverview.setOnClickListener(new ChartOverviewFragmentCycleChartFemaleOnlyClickListener(ChartOverviewFragment.this));
      } else {
          cycleChartOverview.setOnClickListener(new ChartOverviewFragmentCycleChartClickListener(ChartOverviewFragment.this));
      }
      List<OverviewChartView.Data> dataList = new ArrayList<>();
      LruCache<Integer, ChartDataManager.CurveKnot> data = chartDataManager.temperatureCurve;
      // This has the same value as index, today minus half the range. A point's chart position is
      // its knot day minus this boundary.
      int leftBoundary = SimpleDate.now().daysSince(SimpleDate.referenceDate) - range / 2;
      int rightBoundary = currDayIndex + range / 2;

      ChartDataManager dataManager = chartDataManager;
      // Looks for a knot at the window start and falls back to findNearestKnotIndex when none is
      // returned. If both return null, the chart is only invalidated and gets no new data.
      Integer startCurveIndex =
          dataManager.findKnotIndex(index, dataManager.temperatureIndexes, dataManager.temperatureCurve);
      if (startCurveIndex == null) {
        startCurveIndex =
            dataManager.findNearestKnotIndex(index, dataManager.temperatureIndexes, dataManager.temperatureCurve);
      }

      if (startCurveIndex != null) {
        int i = startCurveIndex;
        float tempToday = 0;
        // Walks the knot chain through next and collects at most 20 points. The walk stops at a
        // missing knot, at a value below 35, or at a next day past rightBoundary, which keeps
        // points from running past the window's right edge.
        for (int n = 0; n < 20; n++) {
          ChartDataManager.CurveKnot s = data.get(i);
          if (s == null) {
            break;
          }
          if (s.value < 35.0f) {
            break;
          }
          int index2 = i - leftBoundary;
          // Only a knot falling exactly on today's position sets tempToday. With no knot on today
          // it stays 0, and the guard below leaves the label unchanged.
          if (index2 == range / 2) {
            tempToday = s.value;
          }
          dataList.add(new OverviewChartView.Data(index2, s.value));
          if (s.next == null || s.next > rightBoundary) {
            break;
          }
          i = s.next;
        }
        if (tempToday > 35) {
          String temperatureText;
          if (!(tempToday < 30.0f)) {
            // The flag returned by isImperialUnit, held in metric, chooses between showing the
            // value as is with °C and converting it to Fahrenheit with °F.
            boolean metric = new LocalUserPrefs(activity).isImperialUnit();
            float temperature = !metric ? TemperatureUtil.celsiusToFahrenheit(tempToday) : tempToday;
            // A value that looks whole drops the decimal. For example, 98.6 is 0.4 from 99 and
            // prints "98.6", while 37.004 is within 0.01 of 37 and prints "37".
            String format = "%."
                + (Math.abs(temperature - Math.round(temperature)) < 0.01 ? "0f" : "1f")
                + (metric ? "\u00b0C" : "\u00b0F");
            // Locale.US keeps the decimal separator a dot whatever the device locale is.
            temperatureText = String.format(Locale.US, format, temperature);
          } else {
            temperatureText = "--";
          }
          todayTemperatureView.setText(
              getString(R.string.chart_overlay_today_state, temperatureText));
        }
        cycleChartOverview.setData(dataList);
        cycleChartOverview.invalidate();
      } else {
        cycleChartOverview.invalidate();
      }
      // end @{cycle chart}

      // start @{weight}
      range = 30;
      dataList = new ArrayList<>();
      data = chartDataManager.weightCurve;

      // Sample weight points for the weight view, handed over the same way as the cycle chart
      // samples.
      OverviewChartView.Data[] fakeWeightData = {
          new OverviewChartView.Data(1, 55.5f),
          new OverviewChartView.Data(3, 56.0f),
          new OverviewChartView.Data(5, 55.3f),
          new OverviewChartView.Data(7, 54.4f),
          new OverviewChartView.Data(9, 54.0f)
      };
      weightOverview.setType(OverviewChartView.Type.WEIGHT_CHART);
      weightOverview.setFakeData(fakeWeightData);
      weightOverview.setOnClickListener(new ChartOverviewFragmentWeightChartClickListener(ChartOverviewFragment.this));

      leftBoundary = SimpleDate.now().daysSince(SimpleDate.referenceDate) - range / 2;
      rightBoundary = currDayIndex + range / 2;
      dataManager = chartDataManager;
      startCurveIndex =
          dataManager.findKnotIndex(index, dataManager.weightIndexes, dataManager.weightCurve);
      if (startCurveIndex == null) {
        startCurveIndex = dataManager.findNearestKnotIndex(index, dataManager.weightIndexes, dataManager.weightCurve);
      }
      if (startCurveIndex != null) {
        int i = startCurveIndex;
        float weightKg = 0;
        for (int n = 0; n < 20; n++) {
          ChartDataManager.CurveKnot s = data.get(i);
          if (s == null) {
            break;
          }
          // Weight uses the same window and walk as temperature but stops only on non-positive
          // values, and today's weight is picked the same way as today's temperature.
          if (s.value <= 0) {
            break;
          }
          int index2 = i - leftBoundary;
          if (index2 == range / 2) {
            weightKg = s.value;
          }
          dataList.add(new OverviewChartView.Data(index2, s.value));
          if (s.next == null || s.next > rightBoundary) {
            break;
          }
          i = s.next;
        }
        if (weightKg > 0) {
          String weightText = "--";
          // Readings under 10 show "--" instead of a number.
          if (!(weightKg < 10.0f)) {
            boolean metric = new LocalUserPrefs(activity).isImperialUnit();
            // Dividing by 0.453592, the number of kilograms in one pound, converts kilograms to
            // pounds when this branch converts.
            float weight = !metric ? weightKg / 0.453592f : weightKg;
            // The whole-number threshold here is 0.05. For example, 54.97 is 0.03 from 55 and
            // prints "55", while 54.9 prints "54.9".
            String format = "%."
                + (Math.abs(weight - Math.round(weight)) < 0.05 ? "0f" : "1f")
                + (metric ? "KG" : "LB");
            weightText = String.format(Locale.US, format, weight);
          }
          todayWeightView.setText(
              getString(R.string.chart_overlay_today_state, weightText));
        }
        weightOverview.setData(dataList);
        weightOverview.invalidate();
      } else {
        weightOverview.invalidate();
      }
      // end @{weight}

      // start @{calorie}
      range = 30;
      dataList = new ArrayList<>();
      // The calorie chart gets no sample data and no today label, but it uses the same window and
      // knot walk as the weight chart.
      data = chartDataManager.calorieCurve;
      leftBoundary = SimpleDate.now().daysSince(SimpleDate.referenceDate) - range / 2;
      rightBoundary = currDayIndex + range / 2;
      dataManager = chartDataManager;
      startCurveIndex =
          dataManager.findKnotIndex(index, dataManager.calorieIndexes, dataManager.calorieCurve);
      if (startCurveIndex == null) {
        startCurveIndex = dataManager.findNearestKnotIndex(index, dataManager.calorieIndexes, dataManager.calorieCurve);
      }
      calorieOverview.setType(OverviewChartView.Type.CALORIE_CHART);
      calorieOverview.setOnClickListener(new ChartOverviewFragmentCalorieChartClickListener(ChartOverviewFragment.this));
      // When no start knot is found, the calorie view is neither given data nor invalidated, which
      // differs from the other two charts.
      if (startCurveIndex != null) {
        for (int i = startCurveIndex, n = 0; n < 20; n++) {
          ChartDataManager.CurveKnot s = data.get(i);
          if (s == null) {
            break;
          }
          if (s.value <= 0) {
            break;
          }
          int index2 = i - leftBoundary;
          dataList.add(new OverviewChartView.Data(index2, s.value));
          if (s.next == null || s.next > rightBoundary) {
            break;
          }
          i = s.next;
        }
        calorieOverview.setData(dataList);
        calorieOverview.invalidate();
      }
      // end @{calorie}

      cycleChartLoading.setVisibility(View.GONE);
      // The cycle, weight and calorie loaders are hidden only after all three charts are set. The
      // pattern loader is hidden by LoadSymptomDataTask instead.
      weightLoading.setVisibility(View.GONE);
      calorieLoading.setVisibility(View.GONE);
    }
  }

  // start @{nutrition}
  @SuppressLint("StaticFieldLeak")
  public class GetNutritionTask extends AsyncTask<SimpleDate, Void, List<Nutrition>> {
    @Override
    protected List<Nutrition> doInBackground(SimpleDate... dates) {
      // Adds one entry per date in the order given. A null date adds a null entry so that
      // positions still line up with the input.
      List<Nutrition> nutritions = new ArrayList<>();
      for (SimpleDate date : dates) {
        if (date == null) {
          nutritions.add(null);
        } else {
          Nutrition nutrition = nutritionDao.getByDate(date.toString());
          nutritions.add(nutrition);
        }
      }
      return nutritions;
    }

    @Override protected void onPostExecute(List<Nutrition> nutritions) {
      super.onPostExecute(nutritions);
      // The list is empty only when execute was given no dates, and onResume always passes one.
      if (nutritions.size() == 0) return;
      // The first entry is today because onResume passes only SimpleDate.now(). A missing row
      // draws an empty pie.
      Nutrition today = nutritions.get(0);
      if (today == null) {
        updateNutritionPie(ChartOverviewFragment.this, 0, 0, 0);
        return;
      }
      float carbs = today.getWeightedCarbohydrates();
      float fat = today.getWeightedFat();
      float protein = today.getWeightedProtein();
      float totalGram = carbs + fat + protein;
      if (totalGram <= 0) {
        updateNutritionPie(ChartOverviewFragment.this, 0, 0, 0);
        return;
      }
      // Carb and fat shares are rounded and protein takes the remainder, so the three always sum
      // to 100. For example, 10 g of each gives 33, 33 and 34.
      int carbPercent = Math.round(carbs / totalGram * 100);
      int fatPercent = Math.round(fat / totalGram * 100);
      int proteinPercent = 100 - carbPercent - fatPercent;
      updateNutritionPie(ChartOverviewFragment.this, carbPercent, fatPercent, proteinPercent);
    }
  }

  public static void updateNutritionPie(ChartOverviewFragment fragment, int carbPercent, int fatPercent,
      int proteinPercent) {
    // A zero or negative sum draws all three slices as 0 with the last flag false. Otherwise the
    // given percentages are drawn with the flag true.
    if (carbPercent + fatPercent + proteinPercent <= 0) {
      fragment.nutritionPieChart.setValuesAnimated(new int[] {
          0, 0, 0
      }, -1, false);
    } else {
      fragment.nutritionPieChart.setValuesAnimated(
          new int[] {
              carbPercent, fatPercent, proteinPercent
          }, -1, true);
    }
  }
  // end @{nutrition}

  public static void openChart(ChartOverviewFragment fragment, ChartSegmentView.DataType dataType) {
    // Only the first call starts ChartActivity until chartOpening is reset, and later calls do
    // nothing.
    if (!fragment.chartOpening) {
      fragment.chartOpening = true;
      Intent intent = new Intent(fragment.activity, ChartActivity.class);
      // ChartActivity receives dataType.value under the "chart_data_type" extra.
      intent.putExtra("chart_data_type", dataType.value);
      fragment.activity.startActivity(intent);
    }
  }
}
