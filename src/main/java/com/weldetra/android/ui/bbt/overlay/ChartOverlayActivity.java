/*
 * Shows an overlay chart of basal temperatures across several cycles. Users without premium see a
 * locked sample built from bundled JSON, and premium users get real data loaded in the background.
 * onCreate picks the branch, and both end in updateChart, which hands the chosen cycles and a
 * day-number-to-temperature map to chartOverlayView and fills the indicator rows. selectedCycles,
 * allCycles and bbtDataMap are shared state: the options action sends them to
 * ChartOverlayOptionsActivity under request code 1001, and onActivityResult redraws from the
 * selection it returns. updatePinModes must set the pin modes before any chart update reads them.
 */
package com.weldetra.android.ui.bbt.overlay;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.LruCache;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.BirthControl;
import com.weldetra.android.data.ChartOverlay.PinCycleMode;
import com.weldetra.android.data.ChartOverlay.PinTemperatureChangeMode;
import com.weldetra.android.data.CycleBrief;
import com.weldetra.android.freeway.util.NativeNavigatorUtil;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.PremiumManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.utils.IOUtils;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.trion.file.DiskLruCache;
import com.weldetra.android.ui.picker.BbtChartShareListFragment;
import com.weldetra.log.Blaster;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import dagger.Lazy;
import dagger.android.AndroidInjection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import timber.log.Timber;

public class ChartOverlayActivity extends BaseActivity {
  public Toolbar toolbar;
  public TextView sampleDataTextView;
  public LinearLayout unlockLayout;
  public TextView unlockDesTextView;
  public ChartOverlayGraphView chartOverlayView;
  public LinearLayout noDataLayout;
  public RelativeLayout tutorialLayout;
  public ChartOverlayTutorialView tutorialView;
  public LinearLayout dataDesLayout;
  public LinearLayout[] cycleIndicatorLayouts;
  public static final int UNSET_FLAG = 0;
  /**
   * The cycles that are drawn and labelled. loadChartDataTask may replace this list object
   * outright rather than refill it.
   */
  public List<CycleBrief> selectedCycles = new ArrayList<>();
  public ArrayList<CycleBrief> allCycles = new ArrayList<>();
  /**
   * Maps a day number to a temperature. buildTemperatureMap and buildBbtDataMap refill it in
   * place, and the options action sends it whole.
   */
  public TreeMap<Integer, Float> bbtDataMap = new TreeMap<>();
  public Lazy<DiskLruCache> diskCache;
  public ChartDataManager chartDataManager;
  public PeriodManager periodManager;
  public GroupService groupService;
  public UserService userService;
  public UserPrefs userPrefs;

  /**
   * Read from PremiumManager in onCreate and again on each options result, so a change in premium
   * status is picked up when the user returns.
   */
  public boolean hasPurchased = false;
  public Context context;
  public FakeBbtJsonData[] fakeBbtData;
  public LocalUserPrefs localUserPrefs;
  public BbtChartShareListFragment shareListFragment;
  public PinCycleMode pinCycleMode;
  public PinTemperatureChangeMode pinChangeMode;

  /**
   * Orders cycles newest first, by descending startDay. Taking "the top 2" and matching indicator
   * colors by index both rely on this order.
   */
  public Comparator<CycleBrief> cycleBriefComparator =
      (lhs, rhs) -> Integer.compare(rhs.startDay, lhs.startDay);

  /**
   * Handles the toolbar action views. onCreateOptionsMenu binds them to this listener directly, so
   * their clicks do not go through onOptionsItemSelected.
   */
  public OnSingleClickListener clickListener = new OnSingleClickListener() {
    @Override public void onSingleClick(View v) {
      switch (v.getId()) {
        case R.id.action_info:
          Blaster.logEvent("button_click_cycle_chart_overlay_info", null);
          NativeNavigatorUtil.openTopic(ChartOverlayActivity.this, 1333783L);
          break;
        case R.id.action_chart:
          Blaster.logEvent("button_click_cycle_chart_overlay_options", null);
          // Launch the chart options activity to let the user select cycles to show
          ArrayList<CycleBrief> selectedList = new ArrayList<>(selectedCycles);
          Intent intent = new Intent(ChartOverlayActivity.this, ChartOverlayOptionsActivity.class);
          intent.putExtra("has_purchased", hasPurchased);
          // A new ArrayList is built because putParcelableArrayListExtra needs an ArrayList, while
          // selectedCycles is declared only as a List.
          intent.putParcelableArrayListExtra("com.weldetra.android.ui.bbt.overlay.selected_cycle_list",
              selectedList);
          intent.putParcelableArrayListExtra("all_cycle_brief_list", allCycles);
          intent.putExtra("bbt_data", bbtDataMap);
          intent.putExtra("has_fertile_window", shouldShowFertileWindow());
          // 1001 is the request code that onActivityResult checks before reading back the chosen
          // cycles.
          startActivityForResult(intent, 1001);
          break;
        case R.id.action_share:
          Blaster.logEvent("button_click_cycle_chart_overlay_share", null);
          shareListFragment = new BbtChartShareListFragment();
          // The share bitmap is built when any item in the share list is clicked. The clicked item
          // is not consulted.
          shareListFragment.clickListener = (dialog, which) -> createShareBitmap();
          shareListFragment.show(getSupportFragmentManager(), "BbtChartShareListFragment");
          break;
      }
    }
  };

  @Override public void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate so that the injected fields are set before any
    // base-class setup runs.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gg_chart_overlay_activity);
    // Binding only works after setContentView, and every view field stays null until this call.
    ButterKnife.inject(this);

    userPrefs = new UserPrefs(this);
    localUserPrefs = new LocalUserPrefs(this);

    // Setup toolbar
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle(getString(R.string.chart_overlay_title));
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // This must run before either branch, because updateChart reads both pin modes and the loader
    // branches on pinChangeMode.
    updatePinModes();
    unlockDesTextView.setText(Html.fromHtml(getString(R.string.chart_overlay_unlock_des)));

    Timber.d("init");
    // Check if user has purchased the premium product
    hasPurchased = PremiumManager.instance.isPremium();
    if (hasPurchased) {
      // Show chart for real
      unlockLayout.setVisibility(View.GONE);
      sampleDataTextView.setVisibility(View.GONE);
      // A null list tells the loader to pick the cycles itself, based on pinChangeMode.
      new loadChartDataTask(null).execute();
      // Display tutorial
      if (userPrefs.prefsSupplier.get().getBoolean("tutorialOverlayChart", true)) {
        // The tutorial is shown while the preference is missing or true.
        tutorialLayout.setVisibility(View.VISIBLE);
      }
    } else {
      // Show sample chart with fake data
      unlockLayout.setVisibility(View.VISIBLE);
      sampleDataTextView.setVisibility(View.VISIBLE);
      FakeBbtJsonData[] jsonDatas = loadFakeData();
      ArrayList<CycleBrief> cycleBriefs = new ArrayList<>();
      for (FakeBbtJsonData jsonData : jsonDatas) {
        CycleBrief cb = new CycleBrief();
        // cycleEnd is inclusive: a cycle that begins on day 100 and ends on day 127 has a length
        // of 28.
        cb.startDay = toDayNumber(jsonData.cycleBegin);
        cb.length = toDayNumber(jsonData.cycleEnd) - cb.startDay + 1;
        cb.ovulationDay = toDayNumber(jsonData.ovulation);
        cb.coverline = jsonData.coverline;
        cycleBriefs.add(cb);
      }
      // Newest first, so the first indicator rows label the most recent sample cycles.
      Collections.sort(cycleBriefs, cycleBriefComparator);
      allCycles.addAll(cycleBriefs);
      // In a new activity selectedCycles is empty, so every sample cycle is selected. The chart
      // below is drawn from allCycles, which holds the same cycles.
      if (selectedCycles.size() == 0) {
        selectedCycles.addAll(cycleBriefs);
        Timber.d("selectedCycleList = %s", selectedCycles.toString());
      }
      // Show the selected cycles
      updateChart(allCycles, buildBbtDataMap(jsonDatas));
    }

    // Tutorial
    tutorialLayout.setOnClickListener(view -> tutorialLayout.setVisibility(View.GONE));
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.chart_overlay_actions, menu);
    // Set the click listener on every action view
    for (int i = 0, c = menu.size(); i < c; i++) {
      View action = menu.getItem(i).getActionView();
      if (action != null) {
        action.setOnClickListener(clickListener);
      }
    }
    // Get location of the options action view so that the tutorial view knows
    // where to point at
    final View container = menu.findItem(R.id.action_chart).getActionView();
    int[] location = new int[2];
    container.getLocationOnScreen(location);
    // The action view may not be laid out yet. The highlight is therefore set on the first global
    // layout that gives it a positive x position, and the listener then removes itself so later
    // layouts leave the highlight alone.
    container.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            int[] location = new int[2];
            container.getLocationOnScreen(location);
            if (location[0] > 0) {
              tutorialView.highlightX = location[0];
              tutorialView.highlightWidth = container.getMeasuredWidth();
              tutorialView.invalidate();
              container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
          }
        });
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
    }
    // Home closes the screen, and every item, home included, is still passed to the superclass.
    return super.onOptionsItemSelected(item);
  }

  @Override public void onResume() {
    super.onResume();
    Blaster.logEvent("page_impression_cycle_chart_overlay", null);
  }

  /**
   * Parses the bundled sample file on the first call and caches the array in fakeBbtData, so later
   * calls, such as the one from onActivityResult, reuse it.
   */
  public final FakeBbtJsonData[] loadFakeData() {
    if (fakeBbtData == null) {
      final AssetManager assetManager = context.getAssets();
      FakeBbtJsonData[] jsonDatas = null;
      try {
        String json =
            IOUtils.readStreamToString(assetManager.open("chart_overlay/fake_bbt_data.json"));
        jsonDatas = new Gson().fromJson(json, FakeBbtJsonData[].class);
      } catch (IOException e) {
        e.printStackTrace();
      }
      // Make a copy
      fakeBbtData = Arrays.copyOf(jsonDatas, jsonDatas.length);
    }
    return fakeBbtData;
  }

  /**
   * The timestamp is in seconds. The date is taken in the default time zone, so two timestamps on
   * the same local day give the same day number counted from SimpleDate.referenceDate.
   */
  public final int toDayNumber(long timestamp) {
    // DateTime takes milliseconds, hence the factor of 1000. Formatting to a date string and
    // parsing it back drops the time of day.
    DateTime dt = new DateTime(timestamp * 1000);
    String strTime = DateTimeFormat.forPattern("yyyy/MM/dd").print(dt);
    return SimpleDate.parse(strTime).daysSince(SimpleDate.referenceDate);
  }

  /**
   * Hides the fertile window for status 3 when the stored birth control hides it, and for status
   * 4. Every other case shows it.
   */
  public final boolean shouldShowFertileWindow() {
    boolean isUsingBirthControl =
        userPrefs.getStatus() == 3
            && BirthControl.hidesFertileWindow(userPrefs.getBirthControl());
    boolean isHavingMedicalCondition =
        userPrefs.getStatus() == 4;
    return !isUsingBirthControl && !isHavingMedicalCondition;
  }

  /**
   * Update pin cycle mode and pin change mode.
   * If the fertile window should not be shown,
   * these two settings are always set to {@code CYCLE} and {@code NO}
   * respectively.
   */
  public final void updatePinModes() {
    if (shouldShowFertileWindow()) {
      pinCycleMode = localUserPrefs.getPinCycleMode();
      pinChangeMode = localUserPrefs.getPinTemperatureChangeMode();
      // With nothing stored, cycles are pinned at ovulation and no temperature-change pinning is
      // used.
      if (pinCycleMode == null) {
        pinCycleMode = PinCycleMode.OVULATION;
      }
      if (pinChangeMode == null) {
        pinChangeMode = PinTemperatureChangeMode.NO;
      }
    } else {
      pinCycleMode = PinCycleMode.CYCLE;
      pinChangeMode = PinTemperatureChangeMode.NO;
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK from the options screen changes the chart. Any other result leaves the
    // current selection as it is.
    if (requestCode == 1001) {
      if (resultCode == RESULT_OK) {
        //noinspection unchecked
        ArrayList<CycleBrief> chosenCycles =
            data.getParcelableArrayListExtra("com.weldetra.android.ui.bbt.overlay.selected_cycle_list");
        // The returned list refills the existing selection object rather than replacing it.
        selectedCycles.clear();
        selectedCycles.addAll(chosenCycles);
        // Pin settings may have changed on the options screen, so they are re-read before
        // redrawing.
        updatePinModes();
        hasPurchased = PremiumManager.instance.isPremium();
        if (hasPurchased) {
          // A non-null list makes the loader draw exactly these cycles instead of choosing its
          // own.
          new loadChartDataTask(selectedCycles).execute();
        } else {
          // The sample path redraws with the selected cycles. buildBbtDataMap returns the map it
          // already holds instead of parsing again.
          updateChart(selectedCycles, buildBbtDataMap(loadFakeData()));
        }
      }
    }
  }

  /**
   * The no-data message follows the list size. The chart and the rows are still refreshed for an
   * empty list, which hides every row.
   */
  public final void updateChart(List<CycleBrief> chosenCycles, Map<Integer, Float> allBbtDataMap) {
    PinCycleMode cycleMode = pinCycleMode;
    PinTemperatureChangeMode changeMode = pinChangeMode;
    if (chosenCycles == null || chosenCycles.size() == 0) {
      noDataLayout.setVisibility(View.VISIBLE);
    } else {
      noDataLayout.setVisibility(View.GONE);
    }
    chartOverlayView.setPinCycleMode(cycleMode);
    chartOverlayView.setPinChangeMode(changeMode);
    chartOverlayView.prepareCycleData(chosenCycles, allBbtDataMap);
    chartOverlayView.invalidate();

    // Indicator rows and chartDataColors are matched by index. Any chosen cycles beyond the number of
    // rows get no label.
    for (int i = 0; i < cycleIndicatorLayouts.length; i++) {
      if (i < chosenCycles.size()) {
        // Date of the cycle's first day
        SimpleDate simpleDate = SimpleDate.today()
            .plusDays(chosenCycles.get(i).startDay - SimpleDate.daysSinceReferenceToday());
        // The date is today shifted by startDay minus today's day number: with today at day 1000
        // and startDay 972, the date is 28 days ago.
        String dateStr = simpleDate.formatForUi(getApplicationContext());
        TextView cycleIndicatorTextView = (TextView) cycleIndicatorLayouts[i].findViewById(R.id.text1);
        cycleIndicatorTextView.setText(dateStr);
        cycleIndicatorLayouts[i].findViewById(R.id.indicator)
            .setBackgroundColor(getResources().getColor(chartOverlayView.chartDataColors[i]));
        cycleIndicatorLayouts[i].setVisibility(View.VISIBLE);
      } else {
        cycleIndicatorLayouts[i].setVisibility(View.GONE);
      }
    }
  }

  /**
   * Build a temperature map of the given cycles, the map has the format:
   * {@code {day number corresponding to a cycle => temperature at that day number}}
   * <p/>
   * This map is built based on the curve knots stored in the LruCache.
   */
  public final TreeMap<Integer, Float> buildTemperatureMap(List<CycleBrief> allCycles,
      LruCache<Integer, ChartDataManager.CurveKnot> knotMap) {
    // Clearing the shared map drops any earlier sample or real readings. The same map object is
    // returned, filled with the new readings.
    bbtDataMap.clear();
    for (CycleBrief cycle : allCycles) {
      // Checks each day from startDay to startDay + length - 1. A cycle at day 100 with length 3
      // checks days 100, 101 and 102, and days without a knot are left out of the map.
      for (int i = 0; i < cycle.length; i++) {
        if (knotMap.get(cycle.startDay + i) != null) {
          bbtDataMap.put(cycle.startDay + i, knotMap.get(cycle.startDay + i).temperature);
        }
      }
    }
    return bbtDataMap;
  }

  public final TreeMap<Integer, Float> buildBbtDataMap(FakeBbtJsonData[] fakeDatas) {
    // The map is filled only while it is empty. Otherwise whatever it already holds is returned,
    // so the sample readings are converted only once.
    if (bbtDataMap.size() == 0) {
      for (FakeBbtJsonData data : fakeDatas) {
        for (int i = 0; i < data.dailyDatas.length; i++) {
          bbtDataMap.put(toDayNumber(data.dailyDatas[i].date), data.dailyDatas[i].temp);
        }
      }
    }
    return bbtDataMap;
  }

  /**
   * One cycle from the bundled sample JSON. Its three times are Unix seconds, as toDayNumber
   * expects.
   */
  public static class FakeBbtJsonData extends UnStripable {
    @SerializedName("cycle_begin")
    public long cycleBegin;
    @SerializedName("cycle_end")
    public long cycleEnd;
    public long ovulation;
    public float coverline;
    @SerializedName("daily_datas")
    public TempData[] dailyDatas;
  }

  /**
   * One sample reading: the date is in Unix seconds, and the temperature comes from the JSON key
   * temperature.
   */
  public static class TempData extends UnStripable {
    public long date;
    @SerializedName("temperature")
    public float temp;
  }

  /**
   * Loads chart data off the main thread and draws in onPostExecute. With a null list it chooses
   * the cycles from pinChangeMode, and otherwise it shows the list it was given.
   */
  public class loadChartDataTask extends AsyncTask<Void, Void, Void> {
    public List<CycleBrief> cycles;

    public loadChartDataTask(List<CycleBrief> initCycles) {
      if (initCycles == null) {
        this.cycles = initCycles;
      } else {
        // cycles is always null at this point in a new task, so a fresh list is created and filled
        // with a copy of initCycles. Later changes to the caller's list therefore do not reach the
        // task.
        if (cycles == null) {
          cycles = new ArrayList<>();
        }
        cycles.clear();
        cycles.addAll(initCycles);
      }
    }

    @Override protected Void doInBackground(Void... params) {
      // Runs on a worker thread. The results are read from chartDataManager only in onPostExecute,
      // on the main thread.
      chartDataManager.loadData();
      return null;
    }

    @Override protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      if (cycles == null) {
        // Non-custom settings
        if (pinChangeMode == PinTemperatureChangeMode.NO) {
          // With no change pinning, every cycle brief is a candidate.
          selectedCycles = chartDataManager.getCycleBriefs();
        } else if (pinChangeMode == PinTemperatureChangeMode.OVULATION) {
          // Select the past cycles that have a temperature on the ovulation day
          ArrayList<CycleBrief> cycleList = new ArrayList<>();
          int today = SimpleDate.daysSinceReferenceToday();
          ArrayList<CycleBrief> cycleBriefs = chartDataManager.cycleBriefs;
          if (cycleBriefs != null) {
            for (CycleBrief brief : cycleBriefs) {
              // Keeps cycles that began before today, have a positive temperature at the
              // ovulation-day knot, and pass isValidCycle.
              if (brief.startDay < today
                  && chartDataManager.curveKnots.get(brief.ovulationDay) != null
                  && chartDataManager.curveKnots.get(brief.ovulationDay).temperature > 0.0f
                  && chartDataManager.isValidCycle(brief)) {
                cycleList.add(brief);
              }
            }
          }
          selectedCycles = cycleList;
        } else {
          // Select the past cycles that have a coverline between 35 and 40 degrees
          ArrayList<CycleBrief> cycleList = new ArrayList<>();
          int today = SimpleDate.daysSinceReferenceToday();
          ArrayList<CycleBrief> cycleBriefs = chartDataManager.cycleBriefs;
          if (cycleBriefs != null) {
            for (CycleBrief brief : cycleBriefs) {
              if (brief.startDay < today) {
                // Either the recorded or the predicted coverline may be in range, and both bounds
                // are inclusive, so 35.0 and 40.0 both pass.
                boolean hasValidCoverline =
                    (brief.coverline >= 35.0f && brief.coverline <= 40.0f)
                        || (brief.predictedCoverline >= 35.0f && brief.predictedCoverline <= 40.0f);
                if (hasValidCoverline && chartDataManager.isValidCycle(brief)) {
                  cycleList.add(brief);
                }
              }
            }
          }
          selectedCycles = cycleList;
        }

        // Take the top 2 cycles of the sorted list
        Collections.sort(selectedCycles, cycleBriefComparator);
        // After the newest-first sort, the first two entries are the most recent: start days 300,
        // 270 and 240 leave 300 and 270.
        List<CycleBrief> topCycles = selectedCycles;
        if (topCycles.size() > 2) {
          ArrayList<CycleBrief> firstCycles = new ArrayList<>();
          for (int i = 0; i < 2; i++) {
            firstCycles.add(topCycles.get(i));
          }
          topCycles = firstCycles;
        }
        selectedCycles = topCycles;

        // Get all the cycle data for the BBT curve
        allCycles.clear();
        // allCycles holds every cycle, not only the selected ones, so the temperature map covers
        // the whole curve.
        allCycles.addAll(chartDataManager.getCycleBriefs());
        Collections.sort(allCycles, cycleBriefComparator);
        updateChart(selectedCycles, buildTemperatureMap(allCycles, chartDataManager.curveKnots));
      } else {
        // Custom settings from chart options activity
        selectedCycles.clear();
        // Copies the task's list into the shared selection so that the options action sends what
        // is actually shown.
        selectedCycles.addAll(cycles);
        // Get all the cycle data for the BBT curve
        allCycles.clear();
        allCycles.addAll(chartDataManager.getCycleBriefs());
        Collections.sort(allCycles, cycleBriefComparator);
        updateChart(cycles, buildTemperatureMap(allCycles, chartDataManager.curveKnots));
      }
    }
  }

  /**
   * Draws the chart content with the description layout stacked beneath it into one off-screen
   * bitmap, scaled to the limits below. Returns null if the allocation runs out of memory.
   */
  public final Bitmap createShareBitmap() {
    int afterScaleHeight;
    float minScale;
    int srcWidth = Math.max(chartOverlayView.getContentWidth(), dataDesLayout.getWidth());
    int srcHeight = chartOverlayView.getContentHeight() + dataDesLayout.getHeight();
    float scale;
    int destWidth;
    int destHeight;

    // Calculate the scaling ratio
    final int width_bound = 500;
    // The longer side is scaled to 1200 pixels unless that leaves the shorter side under 500, in
    // which case the shorter side is scaled to 500. For 800 by 2400, 1200/2400 = 0.5 gives a width
    // of 400, so 500/800 = 0.625 is used instead.
    if (srcHeight > srcWidth) {
      afterScaleHeight = 1200;
      scale = (float) afterScaleHeight / srcHeight;
      minScale = (float) width_bound / srcWidth;
      if (scale * srcWidth < 500) {
        scale = minScale;
      }
    } else {
      afterScaleHeight = 1200;
      scale = (float) afterScaleHeight / srcWidth;
      minScale = (float) width_bound / srcHeight;
      if (scale * srcHeight < 500) {
        scale = minScale;
      }
    }
    // Capping at 1 means content smaller than the targets is drawn at its own size and never
    // enlarged.
    if (scale > 1f) {
      scale = 1f;
    }
    // Create a bitmap to write a view off-screen
    destWidth = (int) Math.ceil(srcWidth * scale + 0.5f);
    // Both sizes add 0.5 before rounding up, so a side of 1000 at scale 0.5 gives ceil(500.5) =
    // 501 pixels.
    destHeight = (int) Math.ceil(srcHeight * scale + 0.5f);
    Bitmap bitmap = null;

    Bitmap chartBitmap = null;
    try {
      bitmap = Bitmap.createBitmap(
          destWidth, destHeight, Bitmap.Config.ARGB_8888);
      Canvas bitmapCanvas = new Canvas(bitmap);
      String logMessage = "srcWidth = " + srcWidth + "; srcHeight = " + srcHeight + "; scale = " + scale
          + "; destWidth = " + destWidth + "; destHeight = " + destHeight;
      Timber.d(logMessage);
      // Scaling the canvas lets both views draw in their own unscaled coordinates.
      bitmapCanvas.scale(scale, scale);

      bitmapCanvas.drawColor(getResources().getColor(R.color.white));

      // chartOverlayView - clip and draw chart stuff
      bitmapCanvas.save();
      // Clips to the chart's content height so the chart cannot draw into the band where the
      // description layout goes.
      bitmapCanvas.clipRect(new RectF(0, 0, srcWidth, chartOverlayView.getContentHeight()));
      // scrollOffsetX is saved before drawChart and written back after it, so the on-screen scroll
      // position is unchanged after the capture.
      chartOverlayView.screenShotData.value = chartOverlayView.scrollOffsetX;
      chartOverlayView.drawChart(bitmapCanvas);
      chartOverlayView.scrollOffsetX = chartOverlayView.screenShotData.value;
      bitmapCanvas.restore();

      // dataDesLayout
      dataDesLayout.setDrawingCacheEnabled(true);
      // The drawing cache holds the layout as currently rendered, and it is drawn directly beneath
      // the chart content.
      chartBitmap = dataDesLayout.getDrawingCache();
      bitmapCanvas.drawBitmap(chartBitmap, 0, chartOverlayView.getContentHeight(), null);
      dataDesLayout.setDrawingCacheEnabled(false);
    } catch (OutOfMemoryError oom) {
      Timber.d(oom);
    } finally {
      // The description-layout bitmap is recycled in every case, including after an out-of-memory
      // error.
      if (chartBitmap != null && !chartBitmap.isRecycled()) {
        chartBitmap.recycle();
      }
    }

    return bitmap;
  }

}
