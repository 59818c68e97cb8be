/*
 * Binds NutritionChartFragment's chart, loading indicator, sync button, percentage labels, date
 * label and last-sync label from its layout. It also attaches debounced click handlers for sync,
 * previous day, next day and the three nutrient rows. reset clears the fields but leaves the
 * listeners on the views.
 */
package com.weldetra.android.ui.gg;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class NutritionChartFragment$$ViewInjector<T extends NutritionChartFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.nutritionPieChart = (NutritionPieChart) finder.findRequiredView(source, R.id.nutrition_chart, "field 'nutritionPieChart'");
    // Each required lookup fails when its id is absent, naming the field or method in its
    // description. The casts fix the expected view types.
    target.loadingView = (View) finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
    View view;
    // The sync view is looked up once and used both as the syncDataButton field and as the click
    // target, which is why the description names both.
    view = (View) finder.findRequiredView(source, R.id.sync_data, "field 'syncDataButton' and method 'clickSync'");
    target.syncDataButton = (TextView) view;
    // Each listener holds the fragment itself, so a click acts on whatever date and tasks the
    // fragment holds at click time.
    view.setOnClickListener(new NutritionChartFragmentSyncClickListener(target));
    target.carbohydrateView = (TextView) finder.findRequiredView(source, R.id.carbohydrate_potion, "field 'carbohydrateView'");
    target.fatView = (TextView) finder.findRequiredView(source, R.id.fat_potion, "field 'fatView'");
    target.proteinView = (TextView) finder.findRequiredView(source, R.id.protein_potion, "field 'proteinView'");
    target.dateView = (TextView) finder.findRequiredView(source, R.id.selected_date, "field 'dateView'");
    target.lastSyncTimeView = (TextView) finder.findRequiredView(source, R.id.sync_data_time, "field 'lastSyncTimeView'");
    ((View) finder.findRequiredView(source, R.id.prev_day, "method 'clickPrevDay'")).setOnClickListener(new NutritionChartFragmentPrevDayClickListener(target));
    ((View) finder.findRequiredView(source, R.id.next_day, "method 'clickNextDay'")).setOnClickListener(new NutritionChartFragmentNextDayClickListener(target));
    ((View) finder.findRequiredView(source, R.id.carbohydrates_row, "method 'clickCarbohydrates'")).setOnClickListener(new NutritionChartFragmentCarbohydratesClickListener(target));
    ((View) finder.findRequiredView(source, R.id.fat_row, "method 'clickFat'")).setOnClickListener(new NutritionChartFragmentFatClickListener(target));
    ((View) finder.findRequiredView(source, R.id.protein_row, "method 'clickProtein'")).setOnClickListener(new NutritionChartFragmentProteinClickListener(target));
    // The three row views also form rows in the order carbohydrates, fat, protein. That order
    // matches the pie value order and the index showNutrition compares when marking the selected
    // row.
    target.rows = ButterKnife.Finder.listOf((View) finder.findRequiredView(source, R.id.carbohydrates_row, "field 'rows'"), (View) finder.findRequiredView(source, R.id.fat_row, "field 'rows'"), (View) finder.findRequiredView(source, R.id.protein_row, "field 'rows'"));
  }

  /**
   * Only fields are cleared. Fragment code that runs after this, such as the onCancelled check on
   * loadingView, has to expect null.
   */
  @Override public void reset(T target) {
    target.nutritionPieChart = null;
    target.loadingView = null;
    target.syncDataButton = null;
    target.carbohydrateView = null;
    target.fatView = null;
    target.proteinView = null;
    target.dateView = null;
    target.lastSyncTimeView = null;
    target.rows = null;
  }
}
