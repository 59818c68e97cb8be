/*
 * Shows the symptoms and moods logged over the last cycles as one row per item, each with its
 * count and a chart aligned on the chosen pin. onCreate restores the saved cycle count and pin,
 * wires the listeners, then calls reloadData. reloadData loads the data on an IO thread and hands
 * the result to PatternActionListener on the main thread, which calls refreshData. refreshData
 * counts the items into mostLogged and then rebuilds the charts, the visibility of the views and
 * the one-time tutorial from that map. The shared state is cycleCount, premium, mostLogged and
 * showCase.
 */
package com.weldetra.android.ui.pattern;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.weldetra.android.R;
import com.weldetra.android.data.CycleBrief;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.databinding.PatternActivityBinding;
import com.weldetra.android.model.PatternManager;
import com.weldetra.android.model.PremiumManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.weldetra.android.ui.home.CoverView;
import com.weldetra.android.ui.homeredesign.shortcuts.CreateLogContract;
import com.weldetra.log.Blaster;

import dagger.android.AndroidInjection;

import app.article.tab.DeferredTask;
import app.home.observers.LoggingErrorHandler;
import pattern.CycleGroupCheckListener;
import pattern.PatternActionListener;
import pattern.PatternClickListener;
import pattern.PatternObservableFactory;
import pattern.PatternStateObserver;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * The log patterns screen: the symptoms and moods logged in the recent cycles, most logged first,
 * each with the days of the cycle it was logged on, aligned on the pin (cycle begin, ovulation or
 * cycle end). A row opens the item's PatternDetailActivity.
 */
public class PatternActivity extends BaseActivity {

  /**
   * The page source travels as an intent extra and is read back only in onResume, for the
   * impression event.
   */
  private static final String ARG_PAGE_SOURCE = "com.weldetra.android.ui.pattern.pageSource";
  /**
   * Defaults to 3; only a stored 12 checks the 12-cycle button, and any other stored value checks
   * the 3-cycle one.
   */
  private static final String PREF_CYCLE_COUNT = "com.weldetra.android.pattern_cycle_num";
  /**
   * Defaults to pin 0; showOvulationWarning treats pin 1 as the ovulation pin.
   */
  private static final String PREF_PIN_MODE = "com.weldetra.android.pattern_pin_mode";
  /**
   * 0 means the tutorial has not been shown; maybeShowTutorial writes 1 before it adds the cover.
   */
  private static final String PREF_TUTORIAL_SHOWN = "com.weldetra.android.pattern_tutorial_shown";

  /**
   * Filled by AndroidInjection.inject, which onCreate calls before super.onCreate so the fields
   * are set before anything else runs.
   */
  @Inject public PatternManager patternManager;
  @Inject public PatternMocker patternMocker;

  public PatternActivityBinding binding;
  public LocalUserPrefs localUserPrefs;
  public UserPrefs userPrefs;

  /** 3 or 12; CycleGroupCheckListener sets it and saves it. */
  public int cycleCount;
  /**
   * Set from PremiumManager in onCreate; updateViews and showOvulationWarning read it.
   */
  public boolean premium;

  /** The logged items of the recent cycles with the number of days each was logged. */
  public LinkedHashMap<Object, Integer> mostLogged = new LinkedHashMap<>();

  /** The tutorial cover, while it is shown. */
  @Nullable public ShowCase showCase;

  /** Opens the logger; a saved log reloads the patterns (PatternPinCallback). */
  public ActivityResultLauncher<List<? extends LogConstants.Log>> createLogLauncher;

  /** The views of the tutorial cover (pattern_show_case). */
  public static class ShowCase {
    @Nullable public CoverView container;
    @Nullable public View tipContainer;
    @Nullable public View tipCta;

    /**
     * The root must be a CoverView or the cast throws; the tip views stay null if the layout lacks
     * those ids.
     */
    public ShowCase(View root) {
      container = (CoverView) root;
      tipContainer = root.findViewById(R.id.tip_container);
      tipCta = root.findViewById(R.id.tip_cta);
    }
  }

  /**
   * The extra can be missing when the activity is started some other way; onResume then logs a
   * null source.
   */
  public static Intent createIntent(Context context, String pageSource) {
    Intent intent = new Intent(context, PatternActivity.class);
    intent.putExtra(ARG_PAGE_SOURCE, pageSource);
    return intent;
  }

  /**
   * The statements must stay in this order: the binding and both prefs objects must exist before
   * reloadData, because its callbacks read them.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    binding = PatternActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    userPrefs = UserPrefs.Companion.getInstance(this);
    localUserPrefs = new LocalUserPrefs(this);

    setSupportActionBar(binding.toolbar);
    // getSupportActionBar is non-null here only because setSupportActionBar has just been called.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(userPrefs.isMale() ? R.string.pattern_title_partner
        : R.string.pattern_title);

    cycleCount = localUserPrefs.getInt(PREF_CYCLE_COUNT, 3);
    binding.cycleGroup.check(cycleCount == 12 ? R.id.cycle_12 : R.id.cycle_3);
    binding.cycleGroup.setOnCheckedChangeListener(new CycleGroupCheckListener(this));

    binding.pinSelector.setPin(localUserPrefs.getInt(PREF_PIN_MODE, 0));
    // One callback instance serves both the pin changes and the logger result, so both paths end
    // in the same handler.
    PatternPinCallback pinCallback = new PatternPinCallback(this, 0);
    binding.pinSelector.setOnPinChangeListener(pinCallback);

    // registerForActivityResult must run before the activity is started, which is why the launcher
    // is made in onCreate.
    createLogLauncher = registerForActivityResult(new CreateLogContract("log patterns"), pinCallback);
    binding.logNow.setOnClickListener(new PatternClickListener(this, 0));
    binding.unlockButton.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        PremiumManager.INSTANCE.navigateToPremium(PatternActivity.this, "pattern_detection",
            "log pattern");
      }
    });

    premium = PremiumManager.INSTANCE.hasPremium();
    Swerve.getUserPlanManager().getPremiumStatus().observe(this, new PatternStateObserver(this));

    // Called last, after every field and listener it depends on has been set.
    reloadData();
  }

  @Override public void onResume() {
    super.onResume();
    Blaster.logEventWithParam("page_impression_log_patterns", "source",
        getIntent().getStringExtra(ARG_PAGE_SOURCE));
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow finishes this screen instead of going to a parent activity.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public boolean isPremium() {
    return premium;
  }

  /**
   * Loads the pattern data off the main thread, then shows it (PatternActionListener calls
   * refreshData).
   */
  @SuppressWarnings("unchecked")
  public final void reloadData() {
    // The loading view is hidden only by refreshData, and refreshData runs only on success; on an
    // error only the logger runs.
    binding.loadingView.setVisibility(View.VISIBLE);
    // Because of defer, the factory runs at subscription time on the IO scheduler. The result
    // comes back on the main thread, and nothing is delivered after DESTROY.
    Observable.defer((Func0) new PatternObservableFactory(this, 0))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.bindUntilEvent(ActivityLifeCycleEvent.DESTROY))
        .subscribe(new PatternActionListener(this, 0), LoggingErrorHandler.patternErrorLogger);
  }

  /** Counts the items of the loaded data for the chosen number of cycles and shows them. */
  public final void refreshData() {
    binding.loadingView.setVisibility(View.GONE);
    // mostLogged must be recomputed before updateCharts and updateViews, which both read it.
    mostLogged = patternManager.countItemsInCycles(cycleCount);
    updateCharts();
    updateViews();
    maybeShowTutorial();
  }

  /** One row per logged item, its chart aligned on the chosen pin. */
  public final void updateCharts() {
    ViewGroup container = binding.itemContainer;
    // Clearing the container keeps a rebuild after a pin or cycle change from stacking duplicate
    // rows.
    container.removeAllViews();
    int pin = binding.pinSelector.getPin();
    CycleBrief[] briefs = patternManager.getRecentBriefs(cycleCount);
    // The same three maxima go to every row's chart.
    int[] maxima = patternManager.computeMaxima(briefs);
    LayoutInflater inflater = getLayoutInflater();
    // A LinkedHashMap iterates in insertion order, so the rows appear in the order
    // countItemsInCycles put the items in.
    for (Map.Entry<Object, Integer> entry : mostLogged.entrySet()) {
      final Object item = entry.getKey();
      // The row is inflated without attaching so it gets the container's layout params; it is
      // added at the end of the loop.
      View row = inflater.inflate(R.layout.pattern_item_row, container, false);
      TextView name = (TextView) row.findViewById(R.id.pattern_item_name);
      TextView count = (TextView) row.findViewById(R.id.pattern_item_count);
      // The row's last child is its chart.
      PatternAggregateChart chart = (PatternAggregateChart) ((ViewGroup) row).getChildAt(1);
      // Keys must be Symptom or Emotion, because every other key is cast to Emotion.
      if (item instanceof Symptom) {
        name.setText(((Symptom) item).getString(this));
      } else {
        name.setText(((Emotion) item).getString(this));
      }
      count.setText(getString(R.string.pattern_count_label, entry.getValue()));
      Pair<Integer, int[]> dayCounts = patternManager.countForItem(item, cycleCount, pin);
      chart.values = new int[0];
      // The chart gets its own copy of the day counts, so later changes to the manager's array do
      // not reach it.
      chart.setValuesAnimated(maxima[0], maxima[1], maxima[2], pin,
          Arrays.copyOf(dayCounts.second, dayCounts.second.length));
      row.setOnClickListener(new OnSingleClickListener() {
        @Override public void onSingleClick(View v) {
          // The detail screen receives the same item object this row was built from.
          startActivity(PatternDetailActivity.newIntent(PatternActivity.this, item));
        }
      });
      container.addView(row);
    }
  }

  /** The log-now row shows while nothing is logged; the unlock button while not premium. */
  public final void updateViews() {
    binding.currentLog.setVisibility(mostLogged.isEmpty() ? View.VISIBLE : View.GONE);
    // The unlock button shows whenever premium is false.
    binding.unlockButton.setVisibility(premium ? View.GONE : View.VISIBLE);
  }

  /**
   * With the ovulation pin, warns when some of the shown cycles have no ovulation day.
   */
  public final void showOvulationWarning() {
    // The check applies only to premium users on the ovulation pin (1).
    if (binding.pinSelector.getPin() != 1 || !premium) {
      return;
    }
    for (CycleBrief brief : patternManager.getRecentBriefs(cycleCount)) {
      // An ovulationDay of 0 counts as missing. The early return means there is at most one toast,
      // however many cycles lack the day.
      if (brief.ovulationDay == 0) {
        showMessageRes(R.string.pattern_chart_ov_missing, Toast.LENGTH_LONG);
        return;
      }
    }
  }

  /** Shows the tutorial cover once, leaving the pin selector and the log row open. */
  public final void maybeShowTutorial() {
    // A non-null showCase means the cover is still on screen, so a second refreshData while it is
    // open does not add another cover.
    if (showCase != null || localUserPrefs.getInt(PREF_TUTORIAL_SHOWN, 0) != 0) {
      return;
    }
    // The flag is saved before the cover is shown, so leaving the screen without dismissing it
    // still counts as seen.
    localUserPrefs.putInt(PREF_TUTORIAL_SHOWN, 1);
    final ViewGroup root = binding.rootView;
    final View cover = getLayoutInflater().inflate(R.layout.pattern_show_case, root, false);
    root.addView(cover);
    showCase = new ShowCase(cover);
    OnSingleClickListener dismiss = new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        // Clearing showCase on dismissal lets the null check above pass again; the saved flag
        // still stops a repeat.
        root.removeView(cover);
        showCase = null;
      }
    };
    // Posting defers the task until after the root view's current layout pass.
    root.post(new DeferredTask(this, new ColorDrawable(Color.parseColor("#B3000000")), dismiss, 3));
  }
}
