/*
 * Opens the chart screen on a chosen tab and keeps that tab across recreation. Callers build the
 * intent through Launcher, which stores the tab, selected day and page source as extras. onCreate
 * reads the tab from saved state or, failing that, the intent, then shows it through showTab.
 * Later tab changes arrive through the tab listener. currentTab is shared by showTab and
 * onSaveInstanceState, so the saved tab is always the one last shown.
 */
package com.weldetra.android.ui.bbt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.weldetra.android.R;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.file.DiskLruCache;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayFragment;
import com.weldetra.log.Blaster;
import com.google.android.material.tabs.TabLayout;

import dagger.Lazy;
import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * The cycle chart screen: tab 0 holds the BBT chart of one cycle (BbtChartFragment, which reads
 * the selected day from this activity's intent), tab 1 the overlay of several cycles
 * (ChartOverlayFragment).
 */
public class BbtChartActivity extends BaseActivity {

  /**
   * The intent extra key is reused as the saved-state key, so the same name serves both sources
   * onCreate reads.
   */
  public static final String EXTRA_TAB = "com.weldetra.android.ui.bbt.tab";
  public static final String EXTRA_SELECTED_DATE = "com.weldetra.android.ui.bbt.selectedDate";
  public static final String EXTRA_PAGE_SOURCE = "com.weldetra.android.ui.bbt.pageSource";

  /**
   * These values double as TabLayout positions, so they must match the order the tabs are added in
   * onCreate.
   */
  public static final int TAB_CHART = 0;
  public static final int TAB_OVERLAY = 1;

  /** Builds the intents of this screen; callers reach it as BbtChartActivity.launcher. */
  public static final Launcher launcher = new Launcher();

  @Inject public DbModel dbModel;
  @Inject public PeriodManager periodManager;
  @Inject public ChartDataManager chartDataManager;
  @Inject public Lazy<DiskLruCache> diskLruCache;

  public TabLayout tabLayout;
  /**
   * -1 means no tab is shown yet, so the first showTab call never hits the early return.
   */
  public int currentTab = -1;

  public static class Launcher {
    /**
     * @param tab TAB_CHART or TAB_OVERLAY
     * @param selectedDate the day (days since the reference date) to show, -1 for the current cycle
     */
    public Intent createIntent(Context context, int tab, int selectedDate, String pageSource) {
      Intent intent = new Intent(context, BbtChartActivity.class);
      intent.putExtra(EXTRA_TAB, tab);
      intent.putExtra(EXTRA_SELECTED_DATE, selectedDate);
      intent.putExtra(EXTRA_PAGE_SOURCE, pageSource);
      return intent;
    }
  }

  public static Intent createIntent(Context context, int tab, int selectedDate, String pageSource) {
    return launcher.createIntent(context, tab, selectedDate, pageSource);
  }

  /**
   * Defaults to the chart tab with -1 as the selected day, the value the Launcher docs give for
   * the current cycle.
   */
  public static Intent createIntent(Context context, String pageSource) {
    return launcher.createIntent(context, TAB_CHART, -1, pageSource);
  }

  public static Intent newIntent(Context context, int tab, int selectedDate, String pageSource) {
    return launcher.createIntent(context, tab, selectedDate, pageSource);
  }

  /** The intent of a link that picks the tab to open. */
  public static Intent createPickIntent(Context context, int tab, int selectedDate,
      String pageSource) {
    return launcher.createIntent(context, tab, selectedDate, pageSource);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so the injected fields are set before any restored
    // fragment can use them.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bbt_chart_activity);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.bbt_chart_title);

    tabLayout = (TabLayout) findViewById(R.id.bbt_chart_tabs);
    tabLayout.addTab(tabLayout.newTab().setText(R.string.bbt_chart_tab_chart));
    tabLayout.addTab(tabLayout.newTab().setText(R.string.bbt_chart_tab_overlay));

    // Saved state wins over the intent, so a rotation keeps the tab the user switched to rather
    // than the one first requested.
    int tab = savedInstanceState != null
        ? savedInstanceState.getInt(EXTRA_TAB, TAB_CHART)
        : getIntent().getIntExtra(EXTRA_TAB, TAB_CHART);
    // Any value other than TAB_OVERLAY is forced to TAB_CHART. For example, 5 becomes 0, so
    // getTabAt below always gets a position that exists.
    if (tab != TAB_OVERLAY) {
      tab = TAB_CHART;
    }
    // Selecting happens before the listener is attached, so showTab is called once directly rather
    // than again through onTabSelected.
    tabLayout.getTabAt(tab).select();
    showTab(tab);

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab selected) {
        showTab(selected.getPosition());
      }

      @Override public void onTabUnselected(TabLayout.Tab unselected) {
      }

      @Override public void onTabReselected(TabLayout.Tab reselected) {
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    // The page source is logged on every resume, not only at launch. It is null if the intent
    // carried no such extra.
    Blaster.logEventWithParam("page_impression_cycle_chart", "source",
        getIntent().getStringExtra(EXTRA_PAGE_SOURCE));
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // After onCreate, currentTab holds 0 or 1, so the value read back on restore is always a valid
    // tab.
    outState.putInt(EXTRA_TAB, currentTab);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /** Shows the fragment of the tab; a fragment already added (after a restore) is kept. */
  public final void showTab(int tab) {
    // Reselecting the shown tab does nothing, which avoids replacing a fragment with itself.
    if (tab == currentTab) {
      return;
    }
    currentTab = tab;
    // Each tab gets its own tag, for example "bbt_chart_tab_1", so a fragment can be found again
    // by position.
    String tag = "bbt_chart_tab_" + tab;
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
    if (fragment == null) {
      fragment = tab == TAB_OVERLAY ? new ChartOverlayFragment() : new BbtChartFragment();
    }
    // replace takes the other tab's fragment out of the container, so only one chart is attached
    // at a time.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.bbt_chart_container, fragment, tag)
        .commit();
  }
}
