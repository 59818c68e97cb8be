/*
 * Shows the macronutrient split for one selected day as a pie chart and three percentages, with
 * day navigation and a sync button. loadDate sets selectedDate, labels the day, disables the sync
 * button, cancels running tasks and starts GetNutritionTask. That task reads the day from an
 * in-memory cache or the DAO, draws it through showNutrition and updates the sync and last-sync
 * labels. SyncDataTask pulls the day from the remote API, saves it through the DAO, evicts the
 * cached entry and calls loadDate again. Tasks are cancelled in onPause, and loading restarts in
 * onResume.
 */
package com.weldetra.android.ui.gg;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.R;
import com.weldetra.android.connection.MfpApi;
import com.weldetra.android.connection.MfpExercise;
import com.weldetra.android.connection.MfpMeal;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.roomdb.dao.NutritionDao;
import com.weldetra.android.roomdb.entity.Nutrition;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.data.SimpleDate;

import dagger.android.support.AndroidSupportInjection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class NutritionChartFragment extends BaseFragment
    implements NutritionPieChart.OnPieSelectedListener {

  public NutritionPieChart nutritionPieChart;
  public DbModel dbModel;
  public View loadingView;
  public TextView syncDataButton;
  public TextView carbohydrateView;
  public TextView fatView;
  public TextView proteinView;
  public TextView dateView;
  public TextView lastSyncTimeView;
  /**
   * Holds the carbohydrates, fat and protein rows in that order. The index into this list is the
   * same selectedIndex used for the pie.
   */
  public List<View> rows;

  @Inject public NutritionDao nutritionDao;
  @Inject public MfpApi mfpApi;

  /**
   * Caches up to 14 days keyed by date. It is shared by the background loader and by SyncDataTask,
   * which evicts a day after syncing it.
   */
  public final LruCache<SimpleDate, Nutrition> nutritionCache = new LruCache<>(14);

  /**
   * The day on screen. It is restored from "keyDate", defaults to today, and is updated only by
   * loadDate.
   */
  public SimpleDate selectedDate;

  public GetNutritionTask nutritionTask;
  /**
   * Hold at most one running task of each kind, so a new request can cancel the previous one
   * before replacing it.
   */
  public SyncDataTask syncTask;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.gg_chart_nutrition, container, false);
  }

  @Override
  public void onAttach(Activity activity) {
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);

    nutritionPieChart.setOnPieSelectedListener(this);
    if (savedInstanceState != null) {
      // A saved date takes priority. Otherwise a date already set on this instance is kept, and
      // only a null falls back to today.
      selectedDate = savedInstanceState.getParcelable("keyDate");
    }
    if (selectedDate == null) {
      selectedDate = SimpleDate.now();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Every resume reloads the selected day, which restarts any work cancelled in onPause.
    loadDate(selectedDate);
  }

  @Override
  public void onPause() {
    super.onPause();
    ThreadUtil.cancel(nutritionTask);
    ThreadUtil.cancel(syncTask);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this the bound views are null, which the onCancelled check on loadingView allows for.
    ButterKnife.reset(this);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("keyDate", selectedDate);
  }

  /**
   * A null day is ignored and leaves the current state as it was. The sync button stays disabled
   * until GetNutritionTask finishes and re-enables it.
   */
  public void loadDate(SimpleDate day) {
    if (day == null) {
      return;
    }
    selectedDate = day;
    dateView.setText(day.format(getString(R.string.nutrition_date_format)));
    syncDataButton.setEnabled(false);

    // Cancelling the sync here means changing day abandons an unfinished sync for the previous
    // day.
    ThreadUtil.cancel(nutritionTask);
    ThreadUtil.cancel(syncTask);

    // An index of -1 loads the day with no slice or row selected.
    nutritionTask = new GetNutritionTask(-1);
    nutritionTask.execute(selectedDate);
  }

  // Also used by the row click listeners.
  @Override
  public void onPieSelected(int selectedIndex) {
    ThreadUtil.cancel(nutritionTask);
    ThreadUtil.cancel(syncTask);

    // Reloads the same day so the selection is redrawn from the current data, again through the
    // cache when it has the day.
    nutritionTask = new GetNutritionTask(selectedIndex);
    nutritionTask.execute(selectedDate);
  }

  /**
   * Static and takes the fragment explicitly. Values are percentages in the order carbohydrates,
   * fat, protein.
   */
  public static void showNutrition(NutritionChartFragment instance, int carbohydrate, int fat,
      int protein, int selectedIndex) {
    // A total of zero or less draws an empty pie with no selection and shows "-" in all three
    // labels.
    if (carbohydrate + fat + protein <= 0) {
      instance.nutritionPieChart.setValuesAnimated(new int[] {0, 0, 0}, -1, true);
      instance.carbohydrateView.setText("-");
      instance.fatView.setText("-");
      instance.proteinView.setText("-");
    } else {
      // The third argument is true only when no slice is selected.
      instance.nutritionPieChart.setValuesAnimated(new int[] {carbohydrate, fat, protein},
          selectedIndex, selectedIndex < 0);
      instance.carbohydrateView.setText(String.format("%d%%", carbohydrate));
      instance.fatView.setText(String.format("%d%%", fat));
      instance.proteinView.setText(String.format("%d%%", protein));
    }

    // Marks only the row whose index equals selectedIndex. An index of -1 clears all three rows.
    for (int i = 0; i < instance.rows.size(); i++) {
      View row = instance.rows.get(i);
      row.setSelected(i == selectedIndex);
    }
  }

  public class SyncDataTask extends AsyncTask<Void, Void, Void> {
    private SimpleDate syncedDate;

    @Override public void onPreExecute() {
      super.onPreExecute();
      // Captures the day at start, so a date change during the request does not change which day
      // is fetched and saved.
      syncedDate = selectedDate;
      loadingView.setVisibility(View.VISIBLE);
    }

    @Override public Void doInBackground(Void... params) {
      try {
        SimpleDate date = syncedDate;
        MfpMeal meal = mfpApi.getFoodSummary(date);

        MfpExercise exercise = mfpApi.getCardioExercises(date);
        nutritionDao.saveDailySummary(date, meal, exercise);
      } catch (IOException e) {
        Timber.tag("NutritionChartFragment");
        Timber.d(e.toString());
      }
      return null;
    }

    @Override public void onPostExecute(Void aVoid) {
      super.onPreExecute();
      loadingView.setVisibility(View.GONE);
      // Evicting the entry forces the reload to read the saved summary from the DAO instead of a
      // stale cached value.
      nutritionCache.remove(selectedDate);
      loadDate(selectedDate);
    }

    /**
     * A cancelled sync hides the loading view if views still exist, and drops the captured day's
     * cache entry without reloading.
     */
    @Override public void onCancelled(Void aVoid) {
      super.onCancelled(aVoid);
      if (loadingView != null) {
        loadingView.setVisibility(View.GONE);
      }
      nutritionCache.remove(syncedDate);
    }
  }

  public class GetNutritionTask extends AsyncTask<SimpleDate, Void, List<Nutrition>> {

    /**
     * The slice and row to highlight once the data arrives. It is -1 for a plain day load.
     */
    public final int selectedIndex;

    public GetNutritionTask(int selectedIndex) {
      this.selectedIndex = selectedIndex;
    }

    /**
     * Produces one entry per date given, keeping the order. A null date gives a null entry.
     */
    @Override public List<Nutrition> doInBackground(SimpleDate[] params) {
      List<Nutrition> list = new ArrayList<>();
      for (SimpleDate date : params) {
        if (date == null) {
          list.add(null);
          continue;
        }
        Nutrition n = nutritionCache.get(date);
        if (n == null) {
          n = nutritionDao.getByDate(date.toString());
          if (n != null) {
            // Only found rows are cached, so a day with no stored data is queried again on every
            // load.
            nutritionCache.put(date, n);
          }
        }
        list.add(n);
      }
      return list;
    }

    @Override public void onPostExecute(List<Nutrition> list) {
      super.onPostExecute(list);
      // An empty list means execute got no dates, and the views are left unchanged.
      if (list.size() == 0) {
        return;
      }
      // Only the first result is used, since the tasks here are always started with a single date.
      Nutrition nutrition = list.get(0);

      if (nutrition == null) {
        showNutrition(NutritionChartFragment.this, 0, 0, 0, -1);
      } else {
        float carbs = nutrition.getWeightedCarbohydrates();
        float fat = nutrition.getWeightedFat();
        float protein = nutrition.getWeightedProtein();
        float total = carbs + fat + protein;
        if (total <= 0) {
          showNutrition(NutritionChartFragment.this, 0, 0, 0, -1);
        } else {
          // Protein is the remainder, so the three always add to 100. For example, weights 50, 30
          // and 21 give a total of 101, round(49.5) = 50, round(29.7) = 30 and 100 - 50 - 30 = 20.
          int carbohydrate = Math.round(carbs / total * 100);
          int f = Math.round(fat / total * 100);
          int p = 100 - carbohydrate - f;
          showNutrition(NutritionChartFragment.this, carbohydrate, f, p, selectedIndex);
        }
      }

      // Every branch re-enables the sync button. A positive daysSince against today leaves it with
      // no text, and otherwise the text depends on whether the day has stored data.
      int dayDiff = selectedDate.daysSince(SimpleDate.now());
      if (dayDiff > 0) {
        syncDataButton.setText("");
        syncDataButton.setEnabled(true);
      } else if (nutrition == null) {
        syncDataButton.setText(Html.fromHtml(getString(R.string.nutrition_sync_data_with_mfp)));
        syncDataButton.setEnabled(true);
      } else {
        syncDataButton.setText(Html.fromHtml(getString(R.string.nutrition_synced_data_with_mfp)));
        syncDataButton.setEnabled(true);
      }

      // The stored time is in seconds and is multiplied by 1000 for the relative-time formatter.
      // INVISIBLE keeps the label's space in the layout.
      if (nutrition != null && nutrition.getTimeModifiedSec() > 0) {
        lastSyncTimeView.setVisibility(View.VISIBLE);
        lastSyncTimeView.setText(getString(
            R.string.nutrition_sync_data_time,
            TimeUtil.getRelativeTimeSpan(nutrition.getTimeModifiedSec() * 1000l)
        ));
      } else {
        lastSyncTimeView.setVisibility(View.INVISIBLE);
      }
    }
  }
}
