/*
 * Shows one chart whose kind is a numeric type taken from saved state or from the arguments
 * ChartActivity supplies. onViewCreated binds the views, configures the ChartSegmentView and hides
 * it together with the PDF export view. onResume starts a background data load whose completion
 * reveals them, and onPause cancels that load. The export view appears only in portrait for a
 * primary female user and is re-checked on each configuration change.
 */
package com.weldetra.android.ui.gg;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.R;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.widget.LoadingView;

import dagger.android.support.AndroidSupportInjection;

import java.util.Objects;

public class ChartFragment extends BaseFragment {

  public ResourceUtil resourceUtil;
  public ChartDataManager chartDataManager;
  public DbModel dbModel;
  public DailyLogRepository dailyLogRepository;
  /**
   * Replaced on every resume and cancelled on pause; a cancelled AsyncTask skips onPostExecute, so
   * the chart stays hidden until a later load finishes.
   */
  public loadChartDataTask chartDataTask;
  public int dataType;
  public ChartSegmentView chartSegmentView;
  public LoadingView loadingView;
  public TextView chartPdfExportView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup selfView,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.gg_chart_normal, selfView, false);
  }

  @Override
  public void onAttach(Activity activity) {
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
  }

  /**
   * Maps the type onto a ChartSegmentView data type and keeps it for onSaveInstanceState; an
   * unknown value is stored as 0, e.g. 7 becomes 0 and selects DATA_TYPE_BBT. chartSegmentView
   * must already be bound, so this is called only after onViewCreated's binding.
   */
  public void setChartDataType(int type) {
    dataType = type;
    switch (type) {
      case 1:
        chartSegmentView.setDateType(ChartSegmentView.DataType.DATA_TYPE_CM);
        break;
      case 2:
        chartSegmentView.setDateType(ChartSegmentView.DataType.DATA_TYPE_CM_BBT);
        break;
      case 3:
        chartSegmentView.setDateType(ChartSegmentView.DataType.DATA_TYPE_WEIGHT);
        break;
      case 4:
        chartSegmentView.setDateType(ChartSegmentView.DataType.DATA_TYPE_CALORIES);
        break;
      case 0:
      default:
        dataType = 0;
        chartSegmentView.setDateType(ChartSegmentView.DataType.DATA_TYPE_BBT);
        break;
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Handling the change here lets the export view hide in landscape without the fragment being
    // recreated.
    updateExportVisibility();
  }

  @Override
  public void onPause() {
    super.onPause();
    chartDataTask.cancel(true);
  }

  @Override
  public void onResume() {
    super.onResume();
    chartDataTask = new loadChartDataTask();
    chartDataTask.execute();
  }

  @Override
  public void onSaveInstanceState(Bundle saveState) {
    super.onSaveInstanceState(saveState);
    // Read back in onViewCreated, where saved state takes precedence over the arguments, so the
    // chosen type survives recreation.
    saveState.putInt("chart_data_type", dataType);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);
    Context context = getActivity();
    Objects.requireNonNull(context);
    LocalUserPrefs userPrefs = new LocalUserPrefs(context);
    chartSegmentView.setUseMetricUnit(userPrefs.isImperialUnit());
    chartSegmentView.setChartDataManager(chartDataManager);
    chartSegmentView.setDailylogRepository(dailyLogRepository);

    // E.g. 100 days since the reference date gives right = 89 and a range value of 89.5.
    int daysDiff = SimpleDate.now().daysSince(SimpleDate.referenceDate);
    int right = daysDiff - 12 + 1;
    chartSegmentView.setChartRange(right + .5f);

    int actionBarHeight;
    Resources.Theme theme = context.getTheme();
    Objects.requireNonNull(theme);
    TypedArray attrs = theme.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
    // Falls back to 48 dp when no attribute array comes back; getDimension yields 0 when the theme
    // lacks actionBarSize.
    if (attrs == null) {
      actionBarHeight = resourceUtil.dpToPx(48);
    } else {
      actionBarHeight = (int) attrs.getDimension(0, 0.0F);
    }

    if (attrs != null) {
      attrs.recycle();
    }
    chartSegmentView.setActionBarHeight(actionBarHeight);

    UserPrefs userPrefs1 = UserPrefs.Companion.from(context);
    // A stored height of zero or less counts as unset and is not passed on.
    if (userPrefs1.getHeight() > 0) {
      chartSegmentView.setUserHeight(userPrefs1.getHeight());
    }

    chartPdfExportView.setText(Html.fromHtml(getString(R.string.chart_pdf_hint)));
    if (savedInstanceState != null) {
      setChartDataType(savedInstanceState.getInt("chart_data_type"));
    } else {
      setChartDataType(getArguments().getInt("chart_data_type", 0));
    }
    // Both stay hidden until loadChartDataTask's onPostExecute shows them.
    chartSegmentView.setVisibility(View.GONE);
    chartPdfExportView.setVisibility(View.GONE);
  }

  public void updateExportVisibility() {
    UserPrefs userPrefs = UserPrefs.Companion.from(getActivity());
    boolean isPortrait =
        getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

    // In landscape the export view is always hidden; in portrait it also needs a primary female
    // user.
    if (isPortrait) {
      chartPdfExportView.setVisibility(userPrefs.isPrimaryFemale() ? View.VISIBLE : View.GONE);
    } else {
      chartPdfExportView.setVisibility(View.GONE);
    }
  }

  /**
   * doInBackground loads the data off the main thread, and onPostExecute runs on the main thread,
   * where the views may be changed.
   */
  public class loadChartDataTask extends AsyncTask<Void, Void, Void> {

    @Override
    public void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      loadingView.setVisibility(View.GONE);
      chartSegmentView.setVisibility(View.VISIBLE);
      updateExportVisibility();
    }

    @Override
    public Void doInBackground(Void... params) {
      chartDataManager.loadData();
      return null;
    }

  }

}
