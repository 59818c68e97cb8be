/*
 * Shows how often and how strongly one symptom or emotion was logged over recent cycles. The
 * screen has an aggregate bar chart plus one row chart per cycle, all aligned on a chosen pin (0,
 * 1 or 2). onCreate reads the item, pin and tutorial flag from the intent, wires the buttons and
 * subscribes to an observable bound until STOP. reloadData fills cycleBriefs, the three per-pin
 * intensity maps and dayCountsPerPin from PatternManager. It uses PatternMocker instead when in
 * the tutorial, when there are no briefs, or when no pin-0 day count is above zero. It then calls
 * updateCharts, which draws the current pin, and updateOverlays, which toggles the premium blocker
 * and the sample-data overlay.
 */
package com.weldetra.android.ui.pattern;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.CycleBrief;
import com.weldetra.android.model.PatternManager;
import com.weldetra.android.model.PremiumManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.Intensity;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;

import dagger.android.AndroidInjection;

import app.callbacks2.SwitchingCallback;
import pattern.PatternActionListener;
import pattern.PatternClickListener;
import pattern.PatternObservableFactory;
import app.home.observers.LoggingErrorHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;

/**
 * This page shows the pattern of a symptom or emotion.
 * <p>
 * Show a fake version of chart (loaded with log history from default dataset)
 * if there are no enough data.
 */
public class PatternDetailActivity extends BaseActivity {
  public static final int INITIAL_VALUE = 0;

  /**
   * Intent extra keys. newIntent writes only the symptom or emotion key, so the cycle count,
   * tutorial and pin extras fall back to 3, false and 0 unless a caller adds them.
   */
  private static final String ARG_CYCLE_COUNT = "com.weldetra.android.pattern_detail.cycles";
  private static final String ARG_SYMPTOM = "com.weldetra.android.pattern_detail.symptom";
  private static final String ARG_EMOTION = "com.weldetra.android.pattern_detail.Emotion";
  private static final String ARG_TUTORIAL = "com.weldetra.android.pattern_detail.tutorial";
  private static final String ARG_PIN = "com.weldetra.android.pattern_detail.pin";

  public Toolbar toolbar;
  public PatternPinView pinSelector;
  public PatternScaleView logPatternScaleView;
  public PatternChartContainer patternChartContainer;
  public LinearLayout labelContainer;
  public Button seeAllButton;
  public TextView tryPremiumButton;
  public ViewGroup blocker;
  public Button closeButton;
  public ViewGroup fakeOverlay;
  public TextView fakeDescView;
  public Button fakeExitButton;
  public TextView unlockTitle;
  public View loadingView;
  public View premiumOnlyLabel;

  public LocalUserPrefs localUserPrefs;
  @Inject public PatternManager patternManager;

  /**
   * onCreate sets exactly one of these two and leaves the other null. Later code uses symptom ==
   * null to choose the emotion branch.
   */
  @Nullable public Symptom symptom;
  @Nullable public Emotion emotion;

  /**
   * True while the charts show PatternMocker data. It turns on fakeOverlay and keeps the premium
   * blocker hidden.
   */
  public boolean usingFakeData;
  public CycleBrief[] cycleBriefs;
  public boolean inTutorial;
  /**
   * Number of recent cycles to load. While see-all is selected, reloadData asks for 96 instead.
   */
  public int cycleCount;
  public boolean isPremium;
  /**
   * Resolved color ints for Intensity ordinals 1, 2 and 3, used by updateCharts to color day
   * cells.
   */
  public int symptomColor1;
  public int symptomColor2;
  public int symptomColor3;
  public int emotionColor1;
  public int emotionColor2;
  public int emotionColor3;

  /**
   * One map per pin index 0..2, from cycle brief to a per-day value array. The arrays are created
   * as Intensity[], so the cast in updateCharts succeeds. Insertion order matters because
   * updateCharts pairs the n-th entry with the n-th ViewHolder.
   */
  public final LinkedHashMap<CycleBrief, Object[]>[] intensitiesByPin =
      new LinkedHashMap[3];

  /**
   * Holds one day-count array per pin, added in order 0, 1, 2. updateCharts indexes it by the pin,
   * so reloadData must have added all three before it runs.
   */
  public final ArrayList<int[]> dayCountsPerPin = new ArrayList<>();

  /**
   * One holder per cycle row, in the same order as the entries of the current pin's map.
   */
  public final LinkedList<ViewHolder> viewHolders = new LinkedList<>();

  /**
   * Created together with labelView on the first non-empty updateCharts call; both stay null until
   * then.
   */
  @Nullable
  public PatternAggregateChart aggregateChart;
  @Nullable public TextView labelView;

  /**
   * Pairs one cycle's row chart with its label row. periodText is the text_1 view inside that
   * label layout and shows the cycle's date range.
   */
  public static class ViewHolder {
    public View labelView;
    public PatternCycleChart chart;
    public TextView periodText;

    public ViewHolder(View labelView, PatternCycleChart chart) {
      this.labelView = labelView;
      this.chart = chart;
      periodText = (TextView) labelView.findViewById(R.id.text_1);
    }
  }


  // set from the mock menu item; when true, the fake data overlay is hidden
  public boolean mockSelected;

  /**
   * Maxima of cycle length, period length and ovulation offset from cycleBriefs. Every chart uses
   * them as its shared alignment.
   */
  public int cycleLengthMax;
  public int periodLengthMax;
  public int ovulationMax;
  public UserPrefs userPrefs;
  public PartnerPrefs partnerPrefs;

  /**
   * Only a Symptom or an Emotion is accepted, stored by its int value. Any other object throws
   * IllegalArgumentException.
   */
  public static Intent newIntent(Context context, Object item) {
    Intent intent = new Intent(context, PatternDetailActivity.class);
    if (item instanceof Symptom) {
      intent.putExtra(ARG_SYMPTOM, ((Symptom) item).getValue());
    } else if (item instanceof Emotion) {
      intent.putExtra(ARG_EMOTION, ((Emotion) item).getValue());
    } else {
      throw new IllegalArgumentException("item should be symptom or emotion");
    }
    return intent;
  }

  @Inject public PatternMocker patternMocker;

  @SuppressWarnings("ConstantConditions")
  @Override public final void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so patternManager and patternMocker are set before
    // anything below uses them.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pattern_detail_activity);

    ButterKnife.inject(this);

    userPrefs = UserPrefs.Companion.getInstance(this);
    partnerPrefs = new PartnerPrefs(this);
    // finish() only schedules closing. onCreate still runs the rest of its setup for this user.
    if (userPrefs.isMale() && !partnerPrefs.hasPartnerName()) {
      finish();
    }

    localUserPrefs = new LocalUserPrefs(this);


    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // data color
    symptomColor1 = ContextCompat.getColor(this, R.color.bar_symptom_1);
    symptomColor2 = ContextCompat.getColor(this, R.color.bar_symptom_2);
    symptomColor3 = ContextCompat.getColor(this, R.color.bar_symptom_3);
    emotionColor1 = ContextCompat.getColor(this, R.color.bar_emotion_1);
    emotionColor2 = ContextCompat.getColor(this, R.color.bar_emotion_2);
    emotionColor3 = ContextCompat.getColor(this, R.color.bar_emotion_3);

    patternChartContainer.setScaleView(logPatternScaleView);

    // Check for any extras from the caller.
    cycleCount = getIntent().getIntExtra(ARG_CYCLE_COUNT, 3);
    inTutorial = getIntent().getBooleanExtra(ARG_TUTORIAL, false);
    // A true intent flag wins. Otherwise, after recreation, the value saved in onSaveInstanceState
    // is restored.
    if (!inTutorial && savedInstanceState != null) {
      inTutorial = savedInstanceState.getBoolean("in_tutorial", false);
    }

    int pin = getIntent().getIntExtra(ARG_PIN, 0);
    // Any pin other than 0, 1 or 2 throws IllegalArgumentException before the selector is touched.
    Preconditions.checkArgument(pin == 0 || pin == 1 || pin == 2);
    pinSelector.setPin(pin);

    int symptomId = getIntent().getIntExtra(ARG_SYMPTOM, -1);
    int emotionId = getIntent().getIntExtra(ARG_EMOTION, -1);
    // A symptom id of 0 or more selects the symptom. Otherwise the emotion id is used, which is -1
    // when neither extra was given.
    if (symptomId >= 0) {
      symptom = Symptom.fromValue(symptomId);
      getSupportActionBar().setTitle(symptom.getString(this));
    } else {
      emotion = Emotion.fromValue(emotionId);
      getSupportActionBar().setTitle(emotion.getString(this));
    }

    // The selected state of seeAllButton is the see-all mode. reloadData reads it to load 96
    // cycles, and updateOverlays reads it to show the blocker and the close button.
    seeAllButton.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        if (seeAllButton.isSelected()) {
          seeAllButton.setSelected(false);
          seeAllButton.setText(R.string.pattern_detail_see_all);
          Blaster.logEventWithParam("button_click_log_patterns_symptom_trend_see_all_cycles_revert", "symptom",
              symptom == null ? emotion.getName() : symptom.getName());
        } else {
          seeAllButton.setSelected(true);
          seeAllButton.setText(R.string.pattern_detail_close);
          Blaster.logEventWithParams("button_click_log_patterns_symptom_trend_see_all_cycles",
              "symptom", symptom == null ? emotion.getName() : symptom.getName(), "is_premium",
              String.valueOf(isPremium));
        }

        reloadData();
      }
    });

    // Close on the blocker leaves see-all mode, restores the label and reloads with the normal
    // cycle count.
    closeButton.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        seeAllButton.setSelected(false);
        seeAllButton.setText(getString(R.string.pattern_detail_see_all));
        reloadData();
      }
    });


    pinSelector.setOnPinChangeListener(new PatternPinCallback(this, 2));

    PremiumManager premiumManager = PremiumManager.INSTANCE;

    int priceDiscount = premiumManager.getPremiumDiscount(this);
    // Label choice: a positive discount shows the discount string formatted with its value, for
    // example 20. With no discount, trial-eligible users get pattern_premium_unlock and everyone
    // else the try-it-free string.
    tryPremiumButton.setText(priceDiscount > 0 ? getString(R.string
            .pattern_premium_unlock_with_discount,
        priceDiscount) : premiumManager.isTrialEligible() ? getString(R.string
        .pattern_premium_unlock)
        : getString(R.string.pattern_premium_unlock_try_it_free));

    tryPremiumButton.setOnClickListener(new PatternClickListener(this, 1));

    unlockTitle.setText(Html.fromHtml(getString(R.string.pattern_premium_unlock_msg)));

    // Leaving the tutorial reloads real data and rebuilds the menu, so the tutorial item becomes
    // visible again.
    fakeExitButton.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        inTutorial = false;
        reloadData();
        invalidateOptionsMenu();
        Blaster.logEvent("button_click_log_patterns_symptom_trend_end_tutorial", null);
      }
    });

    // defer builds the source per subscription. The chain passes through SwitchingCallback and is
    // bound until STOP, so results stop reaching PatternActionListener once the activity stops.
    // Errors go to the pattern-detail logger.
    Observable sourceObservable = Observable.defer((Func0) new
        PatternObservableFactory(this, 1));
    Observable scheduledObservable = (Observable) SwitchingCallback.drmEventFinished
        .call(sourceObservable);
    Observable.Transformer transformer = bindUntilEvent
        (ActivityLifeCycleEvent.STOP);

    ((Observable) transformer.call(scheduledObservable))
        .subscribe(new PatternActionListener(this, 1), LoggingErrorHandler.patternDetailErrorLogger);


  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.pattern, menu);
    // The restart-tutorial item is hidden while the tutorial is already showing.
    menu.findItem(R.id.tutorial).setVisible(!inTutorial);
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Up navigation starts the parent activity with CLEAR_TOP when one is declared, then always
    // finishes and logs. It returns before the switch below.
    if (item.getItemId() == android.R.id.home) {
      Intent upIntent = NavUtils.getParentActivityIntent(this);
      if(upIntent != null) {
        upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(upIntent);
      }
      finish();
      Blaster.logEvent("button_click_log_patterns_symptom_trend_back", null);
      return true;
    }
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      // real leaves the tutorial and reloads. mock only sets the flag without reloading, so it
      // shows on the next updateOverlays. premium and free override isPremium until the next
      // onResume.
      case R.id.real:
        inTutorial = false;
        mockSelected = false;
        reloadData();
        break;
      case R.id.mock:
        inTutorial = false;
        mockSelected = true;
        break;
      case R.id.tutorial:
        Blaster.logEvent("button_click_log_patterns_symptom_trend_restart_tutorial", null);
        inTutorial = true;
        mockSelected = false;
        reloadData();
        break;
      case R.id.premium:
        isPremium = true;
        updateOverlays();
        break;
      case R.id.free:
        isPremium = false;
        updateOverlays();
        break;
    }
    // Rebuilds the menu after any item so the tutorial entry follows inTutorial.
    invalidateOptionsMenu();

    return super.onOptionsItemSelected(item);
  }

  @Override public final void onResume() {
    super.onResume();
    // Premium status is re-read on every resume, so the menu override lasts only until the screen
    // resumes again.
    isPremium = PremiumManager.INSTANCE.hasPremium();
    Blaster.logEventWithParam("page_impression_log_patterns_symptom_trend", "symptom", symptom == null ? emotion
        .getName() : symptom.getName());
  }

  @Override public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved so that onCreate can keep tutorial mode across recreation.
    outState.putBoolean("in_tutorial", inTutorial);
  }

  /**
   * Only pin 1, whose charts are aligned on ovulation, warns. A brief with ovulationDay 0 counts
   * as missing. For example, if one of three briefs has ovulationDay 0, premium users get the long
   * toast and free users get nothing.
   */
  public final void warnMissingCycles() {
    // warn user if some cycles didn't have enough data for ovulation estimation
    if (pinSelector.getPin() != 1) {
      return;
    }
    if (cycleBriefs == null || cycleBriefs.length <= 0) {
      return;
    }
    int missingCycles = 0;
    for (CycleBrief cycleBrief : cycleBriefs) {
      if (cycleBrief.ovulationDay == 0) {
        missingCycles++;
      }
    }
    if (isPremium && missingCycles > 0) {
      showMessageRes(R.string.
          pattern_chart_ov_missing, Toast.LENGTH_LONG);
    }
  }

  /**
   * Reload everything.
   */
  public final void reloadData() {
    loadingView.setVisibility(View.VISIBLE);
    // Shadows the field: 96 cycles in see-all mode, otherwise the requested count.
    int cycleCount = seeAllButton.isSelected() ? 96 : this.cycleCount;
    // Tutorial mode skips real data entirely and goes straight to the mock path below.
    if (!inTutorial) {
      dayCountsPerPin.clear();
      cycleBriefs = patternManager.getRecentBriefs(cycleCount);
      // check given data set
      boolean isFake = true;
      if (cycleBriefs != null && cycleBriefs.length != 0) {
        // Index 0 is the maximum cycle length, 1 the maximum period length and 2 the maximum
        // ovulation offset.
        int[] maxima = patternManager.computeMaxima(cycleBriefs);
        cycleLengthMax = maxima[0];
        periodLengthMax = maxima[1];
        ovulationMax = maxima[2];


        Enum item = symptom != null ? symptom : emotion;
        dayCountsPerPin.clear();


        // For each pin, briefs are fetched again and their own maxima feed buildDayCounts. copyOf
        // into Intensity[] keeps the later cast in updateCharts valid, and any non-Intensity
        // element would throw ArrayStoreException here.
        for (int i = 0; i < 3; i++) {
          LinkedHashMap<CycleBrief, Object[]> intensities = new LinkedHashMap<>();
          CycleBrief[] pinBriefs = patternManager.getRecentBriefs(cycleCount);
          int[] pinMaxima = patternManager.computeMaxima(pinBriefs);
          for (CycleBrief cycleBrief : pinBriefs) {
            Object[] values = patternManager.buildDayCounts(item, cycleBrief, i,
                pinMaxima[0], pinMaxima[1], pinMaxima[2]).second;
            intensities.put(cycleBrief, Arrays.copyOf(values, values.length, Intensity[].class));
          }
          intensitiesByPin[i] = intensities;
          dayCountsPerPin.add(patternManager.countForItem(item, cycleCount, i).second);
        }

        // Real data is used only if pin 0 has at least one positive day count. For example, [0, 0,
        // 0] keeps isFake true and falls through to mock data.
        for (int dayCount : dayCountsPerPin.get(0)) {
          if (dayCount > 0) {
            isFake = false;
            break;
          }
        }
      } else {
        // With no briefs, every pin gets an empty map and isFake stays true.
        for (int i = 0; i < 3; i++) {
          intensitiesByPin[i] = new LinkedHashMap<>();
        }
      }
      if (!isFake) {
        usingFakeData = false;
        loadingView.setVisibility(View.GONE);
        updateCharts();
        updateOverlays();
        return;
      }
    }
    // use mock data
    usingFakeData = true;
    // Same count rule as above, for the mock path that the tutorial also reaches.
    cycleCount = seeAllButton.isSelected() ? 96 : this.cycleCount;
    cycleBriefs = patternMocker.cloneBriefs(cycleCount);
    int[] maxima = patternMocker.computeMaxima(cycleBriefs);
    cycleLengthMax = maxima[0];
    periodLengthMax = maxima[1];
    ovulationMax = maxima[2];

    Enum item = symptom != null ? symptom : emotion;
    dayCountsPerPin.clear();

    for (int pin = 0; pin < 3; pin++) {
      LinkedHashMap<CycleBrief, Object[]> colorsHashMap =
          intensitiesByPin[pin] = new LinkedHashMap<>();
      CycleBrief[] cycleBriefs = patternMocker.cloneBriefs(cycleCount);
      final int[] maxima1 = patternMocker.computeMaxima(cycleBriefs);
      int maxCl = maxima1[0];
      int maxPl = maxima1[1];
      int maxOv = maxima1[2];

      // Array length per cycle: pin 1 uses the maximum ovulation offset, the other pins the
      // maximum cycle length. For example, maxCl 30 and maxOv 16 give 16 cells on pin 1.
      int len = pin == 1 ?
          maxOv : maxCl;
      for (CycleBrief cycleBrief : cycleBriefs) {
        colorsHashMap.put(cycleBrief, new Intensity[len]);
      }

      // If the mocker has no days for this item, every array stays all null and the charts show no
      // colored days.
      if (patternMocker.itemDays.containsKey(item)) {
        Set<Integer> days = patternMocker.itemDays.get(item);
        for (int day : days) {
          for (CycleBrief cycleBrief : cycleBriefs) {
            // L is the day's offset inside the cycle. For example, startDay 100, length 28 and day
            // 110 give L 10, while day 130 is outside and that cycle is skipped. The break below
            // marks each day in at most one cycle.
            final int L = day - cycleBrief.startDay;
            if (L < 0 || L >= cycleBrief.length) {
              continue;
            }

            // Converts the offset into the array index for this pin's alignment.
            final int pos = patternMocker.mapDayOffset(L, cycleBrief, maxCl, maxPl,
                pin);
            Object[] objects = colorsHashMap.get(cycleBrief);

            if (item instanceof Symptom) {
              final Intensity pair = Intensity.SEVERE;
              final Intensity pair1 = Intensity.MODERATE;
              final Intensity pair2 = Intensity.MILD;
              // roll is 0, 1 or 2 because Math.random() is below 1. These map to MILD, MODERATE
              // and SEVERE.
              int roll = (int) (Math.random() * 3.0);
              objects[pos] = roll == 0 ? pair2 : roll == 1 ? pair1 : roll == 2 ?
                  pair : null;

            } else {
              final Intensity pair = Intensity.SEVERE;
              final Intensity pair1 = Intensity.MODERATE;
              final Intensity pair2 = Intensity.MILD;
              int roll = (int) (Math.random() * 3.0);
              objects[pos] = roll == 0 ? pair2 : roll == 1 ? pair1 : roll == 2 ?
                  pair : null;

            }
            break;
          }
        }
      }
      dayCountsPerPin.add(patternMocker.countMatchingDays
          (item, cycleCount, pin).second);
    }
    loadingView.setVisibility(View.GONE);
    updateCharts();
    updateOverlays();
  }


  @SuppressWarnings("deprecation")
  public final void updateOverlays() {
    // Animates the visibility changes made inside blocker.
    TransitionManager.beginDelayedTransition(blocker);
    boolean hidden = true;
    // The blocker appears only for real data, a non-premium user, and either see-all or a pin
    // other than 0. For example, a free user on pin 1 with real data sees it with the close button
    // hidden.
    if (!usingFakeData && !isPremium && (seeAllButton.isSelected() || pinSelector.getPin() != 0)) {
      hidden = false;
    }
    if (hidden) {
      blocker.setVisibility(View.GONE);
    } else {
      blocker.setVisibility(View.VISIBLE);
      closeButton.setVisibility(seeAllButton.isSelected() ? View.VISIBLE : View.GONE);
    }
    // The sample-data overlay shows for mock data unless mock was picked from the menu.
    fakeOverlay.setVisibility(usingFakeData && !mockSelected ? View.VISIBLE : View.GONE);
    // Tutorial text uses 16sp and an exit button; the plain sample notice uses 20sp with no
    // button.
    if (inTutorial) {
      fakeDescView.setText(R.string.pattern_fake_data_tutorial);
      fakeDescView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      fakeExitButton.setVisibility(View.VISIBLE);
    } else {
      fakeDescView.setText(R.string.pattern_fake_data);
      fakeDescView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
      fakeExitButton.setVisibility(View.GONE);
    }
  }

  public final void updateCharts() {
    // Hides see-all once the requested count covers every brief the manager holds.
    if (cycleCount >= patternManager.cycleBriefs.values().size()) {
      seeAllButton.setVisibility(View.GONE);
    }

    ViewGroup container = patternChartContainer.getContainer();

    int size = cycleBriefs == null ? 0 : cycleBriefs.length;

    // With no briefs, all rows are dropped and the method returns. The aggregate chart is removed
    // too, since it lives in the same container.
    if (size == 0) {
      container.removeAllViews();
      labelContainer.removeAllViews();
      viewHolders.clear();
      return;
    }

    // Removes surplus holders from the end. For example, 5 holders and size 3 remove indices 4 and
    // then 3.
    for (int i = viewHolders.size() - 1; i >= size; i--) {
      ViewHolder viewHolder = viewHolders.get(i);
      container.removeView(viewHolder.chart);
      labelContainer.removeView(viewHolder.labelView);
      viewHolders.remove(i);
    }

    // On the first draw, this builds the bold header label and adds the aggregate chart as the
    // container's first child.
    if (labelView == null || patternChartContainer == null) {
      labelContainer.removeAllViews();
      container.removeAllViews();
      viewHolders.clear();

      View view = LayoutInflater.from(this).inflate(R.layout.pattern_detail_label, labelContainer,
          true);
      labelView = (TextView) view.findViewById(R.id.text_1);
      labelView.setTypeface(null, Typeface.BOLD);

      aggregateChart = new PatternAggregateChart(this, null);
      aggregateChart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          getResources().getDimensionPixelSize(R.dimen.pattern_chart_height)));
      aggregateChart.setNumOfHighLightCols(1);
      patternChartContainer.getContainer().addView(aggregateChart);
    }


    // Appends rows until there is one holder per brief. New charts go after the aggregate chart.
    for (int i = viewHolders.size(); i < size; i++) {
      PatternCycleChart chart = new PatternCycleChart(this);
      chart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          getResources().getDimensionPixelSize(R.dimen.pattern_chart_height)));
      chart.setNumOfHighLightCols(1);

      View labelViewItem = LayoutInflater.from(this).inflate(R.layout.pattern_detail_label,
          labelContainer, false);

      container.addView(chart);
      labelContainer.addView(labelViewItem);

      viewHolders.add(new ViewHolder(labelViewItem, chart));
    }

    labelView.setText(getResources().getQuantityString(R.plurals.cap_cycle_, size, size));

    if (symptom == null) {
      aggregateChart.setBarColor(R.color.bar_emotion);
      aggregateChart.setDividerColor(R.color.bar_emotion_divider);
    } else {
      aggregateChart.setBarColor(R.color.bar_symptom);
      aggregateChart.setDividerColor(R.color.bar_symptom_divider);
    }

    int maxDayNum = 0;

    // The selected pin picks its counts, and the largest count sets the bar unit height.
    int pin = pinSelector.getPin();
    int[] counts = dayCountsPerPin.get(pin);

    for (int value : counts) {
      maxDayNum = Math.max(maxDayNum, value);
    }

    int unitHeight;

    // Up to 6 uses the 8dp unit and up to 12 the 4dp unit. Above that, 48dp in pixels is divided
    // by the cycle count, with a floor of 1. For example, 96 px over 10 cycles gives 9.
    if (maxDayNum <= 6) {
      unitHeight = getResources().getDimensionPixelSize(R.dimen.pattern_unit_height_8dp);
    } else if (maxDayNum <= 12) {
      unitHeight = getResources().getDimensionPixelSize(R.dimen.pattern_unit_height_4dp);
    } else {
      int chartContainerHeight = new ResourceUtil(this).dpToPx(48);
      unitHeight = Math.max(1, chartContainerHeight / size);
      aggregateChart.setDividerColor(symptom != null ? R.color.bar_symptom : R.color.bar_emotion);
    }
    aggregateChart.setUnitHeight(unitHeight);

    aggregateChart.setValuesAnimated(cycleLengthMax, periodLengthMax, ovulationMax,
        pin, dayCountsPerPin.get(pin));

    logPatternScaleView.setAlignment(cycleLengthMax, periodLengthMax, ovulationMax,
        pinSelector.getPin());

    // The map is null only before reloadData has filled this pin.
    if (intensitiesByPin[pin] != null) {
      int index = 0;
      // Entries are visited in insertion order and matched by index to holders, so this needs no
      // more entries than holders.
      for (Map.Entry<CycleBrief, Object[]> entry : intensitiesByPin[pin].entrySet()) {
        ViewHolder viewHolder = viewHolders.get(index);

        CycleBrief cycleBrief = entry.getKey();

        // A cycle without an ovulation day hides the row's extras, and on pin 1 its date text is
        // greyed.
        boolean patternViewable = cycleBrief.ovulationDay != 0;
        int[] colors = new int[0];
        if (symptom != null) {
          Intensity[] severities = (Intensity[]) entry.getValue();
          if (severities != null) {
            colors = new int[severities.length];
            for (int i = 0; i < severities.length; i++) {
              if (severities[i] != null) {
                // Ordinals 1 to 3 map to the three shades. Any other ordinal, or a null value,
                // leaves 0, which is not stored below.
                switch (severities[i].ordinal()) {
                  case 1:
                    colors[i] = symptomColor1;
                    break;
                  case 2:
                    colors[i] = symptomColor2;
                    break;
                  case 3:
                    colors[i] = symptomColor3;
                    break;
                }
              }
            }
          }
        } else if (emotion != null) {
          Intensity[] severities = (Intensity[]) entry.getValue();
          if (severities != null) {
            colors = new int[severities.length];
            for (int i = 0; i < severities.length; i++) {
              if (severities[i] != null) {
                switch (severities[i].ordinal()) {
                  case 1:
                    colors[i] = emotionColor1;
                    break;
                  case 2:
                    colors[i] = emotionColor2;
                    break;
                  case 3:
                    colors[i] = emotionColor3;
                    break;
                }
              }
            }
          }
        }

        PatternCycleChart chart = viewHolder.chart;
        if (cycleBrief == null) {
          throw new IllegalArgumentException("cycle and colors cannot be null");
        }
        // A brief longer than cycleLengthMax throws IllegalStateException before any chart field
        // changes.
        Preconditions.checkState(cycleBrief.length <= cycleLengthMax, "inconsistent Cycle and maxCl");
        chart.setAlignment(cycleLengthMax, periodLengthMax, ovulationMax, pin);
        chart.cycleBrief = cycleBrief;
        chart.showExtras = patternViewable;
        // Only non-zero colors are stored, keyed by day index.
        chart.dayColors.clear();
        for (int i = 0; i < colors.length; i++) {
          if (colors[i] != 0) {
            chart.dayColors.put(i, colors[i]);
          }
        }
        CycleBrief chartCycle = chart.cycleBrief;
        if (chartCycle != null) {
          // shift the cycle so that the pinned point lines up across all charts, as the day
          // colors are
          int offset = 0;
          // Pin 0 needs no shift. Pin 1 moves ovulation to periodLengthMax: with 18 and an
          // ovulation offset of 14, the offset is 4 and markDay is 18. Pin 2 right-aligns the end:
          // maxCl 32 and length 28 give an offset of 4.
          if (pin == 1) {
            offset = periodLengthMax - (chartCycle.ovulationDay - chartCycle.startDay);
          } else if (pin == 2) {
            offset = cycleLengthMax - chartCycle.length;
          }
          chart.bleedStart = offset;
          chart.bleedEnd = chartCycle.periodLength + offset;
          // The fertile window and mark day are turned into offsets from the cycle start plus the
          // shift, matching the day-color indices.
          chart.rangeStart = chartCycle.fertileStartDay + offset - chartCycle.startDay;
          chart.rangeEnd = chartCycle.fertileEndDay + offset - chartCycle.startDay;
          chart.markDay = offset + chartCycle.ovulationDay - chartCycle.startDay;
        }
        // Both calls are needed so the chart re-measures and redraws with the fields set above.
        chart.requestLayout();
        chart.invalidate();

        // startDay counts days from the reference date. The label shows start and end as MM/dd.
        SimpleDate startDate = SimpleDate.referenceDate.plusDays(cycleBrief.startDay);

        // The end date is the cycle's last day, length - 1 days after its start.
        SimpleDate overEndDate = startDate.plusDays(cycleBrief.length - 1);

        viewHolder.periodText.setText(getString(R.string.pattern_detail_period,
            startDate.date.toString("MM/dd"), overEndDate.date.toString("MM/dd")));

        viewHolder.periodText.setTextColor(ContextCompat.getColor(this,
            pin == 1 && !patternViewable ?
                R.color.gg_light_black : R.color.black));

        index++;
      }
    }

    // The premium-only label shows for pin 1 or 2, or when more than 3 cycles are drawn.
    if (pin != 0 || size > 3) {
      premiumOnlyLabel.setVisibility(View.VISIBLE);
    } else {
      premiumOnlyLabel.setVisibility(View.GONE);
    }

  }

  @Override public final void onDestroy() {
    super.onDestroy();
  }
}
