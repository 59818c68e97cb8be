/*
 * A two-tab screen built on TabActivity, with one tab for the chart fragment and one for the
 * cycles fragment, labelled by whether the user is primary. The first page comes from an intent
 * extra or a deep link. Each resume logs an impression, loads data with GeniusLoader on the io
 * scheduler and hands it to GeniusSubscriber on the main thread until the activity stops. It may
 * also post a daily-log promotion.
 */
package com.weldetra.android.ui.gg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.weldetra.android.R;
import com.weldetra.android.event.NewGlowGeniusEvent;
import com.weldetra.android.link.LinkMatcher;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.roomdb.dao.InsightDao;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.widget.TabActivity;
import com.weldetra.log.Blaster;

import dagger.android.AndroidInjection;

import tasks.GeniusLoader;

import java.util.ArrayList;

import javax.inject.Inject;

import errors.ErrorHandlers;

import subscribers.GeniusSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import runnables.DailyLogPromo;

/**
 * GG main activity. contains chart and my cycles
 */
public class GeniusActivity extends TabActivity {

  public static final int DEFAULT_TAB = 0;

  public LocalUserPrefs localPrefs;
  public UserPrefs userPrefs;
  @Inject public Train train;
  @Inject public InsightDao insightDao;

  /** tab_activity is the ViewPager2 tab screens' layout; these tabs page through a ViewPager. */
  @Override public int getLayoutResId() {
    return R.layout.genius_activity;
  }

  @Override public int getInitialTab() {
    Intent intent = getIntent();
    if (intent == null) return DEFAULT_TAB;

    // -1 marks an absent extra; any other value is returned as a page id, which TabActivity turns
    // into a position.
    int tabId = intent.getIntExtra("GeniusActivity.selectedTab", -1);
    if (tabId != -1) return tabId;

    Uri uri = intent.getData();
    if (uri != null) {
      // map deep link types to page ids
      tabId = LinkMatcher.getLinkType(uri);
      // Link type 252 maps to page id 1 and 253 to page id 2; other links fall through to the
      // default.
      if (tabId == 252) return 1;
      if (tabId == 253) return 2;
    }
    return DEFAULT_TAB;
  }

  @Override public ArrayList<PagerItem> createPagerItems() {
    // TabActivity.onCreate calls this from within super.onCreate, before this class's onCreate
    // assigns userPrefs, so it builds its own; clearing first keeps a repeat call from doubling
    // the tabs.
    userPrefs = new UserPrefs(this);
    pagerItems2.clear();
    pagerItems2.add(
      new PagerItem(
        0,
        userPrefs.isUserPrimary() ? R.string.gg_chart_tab : R.string.gg_chart_tab_partner,
        ChartOverviewFragment.class
      )
    );
    pagerItems2.add(
      new PagerItem(
        2,
        userPrefs.isUserPrimary() ? R.string.my_cycles_title : R.string.partner_cycles_title,
        MyCycleFragment.class
      )
    );
    return pagerItems2;
  }

  @Override public void trackPageImpression() {
    switch (getCurrentPageId()) {
      case 0:
        Blaster.logEvent("page_impression_genius_child_chart", null);
        break;
      case 2:
        Blaster.logEvent("page_impression_genius_my_cycle", null);
        break;
    }
  }

  // Using ArrayList here since parent requires it
  public final ArrayList<PagerItem> pagerItems2 =
    new ArrayList<>();

  @Override public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so train and insightDao are set before the base class
    // builds the tabs.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    localPrefs = new LocalUserPrefs(this);
    userPrefs = new UserPrefs(this);
  }

  @Override public void onResume() {
    super.onResume();
    Blaster.logEvent("page_impression_genius_main", null);
    Observable
      .defer(new GeniusLoader(this))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
      .subscribe(new GeniusSubscriber(this), ErrorHandlers.DEFAULT);

    // The promotion is posted on the pager one second later, but only while the flag is unset or
    // false.
    if (!localPrefs.prefsSupplier.get()
      .getBoolean("com.weldetra.android.genius.promote_daily_log", false)) {
      viewPager.postDelayed(new DailyLogPromo(this), 1000);
    }
  }

  @Override public void onPageDeselected(int position) {
    super.onPageDeselected(position);
    if (getCurrentPageId() == 1) {
      localPrefs.putLong("lastSeeInsights", System.currentTimeMillis());
      train.post(new NewGlowGeniusEvent());
    }
  }

}
