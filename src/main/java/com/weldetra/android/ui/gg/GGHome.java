/*
 * Shows a tabbed screen whose ViewPager pages are a chart, an insights page that is left out in
 * restricted locales, and a cycle page. onCreate fills pagerItems before the adapter is set,
 * because the adapter, positionOfId and trackPageImpression all read that list by position. Each
 * tab's custom view is wrapped once in a TabHolder cached on the tab's tag. selectedPosition lets
 * a page change clear the previous tab's title state and hide its badge. onResume loads the
 * new-insight count off the main thread and shows it as a badge on the insights tab until the
 * activity stops.
 */
package com.weldetra.android.ui.gg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.event.NewGlowGeniusEvent;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.utils.LocaleUtil;
import com.weldetra.log.Blaster;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GGHome extends BaseActivity {

  @Inject Train train;
  @Inject DbModel dbModel;
  @InjectView(R.id.toolbar) Toolbar toolbar;
  @InjectView(R.id.tabs) TabLayout tabLayout;
  @InjectView(R.id.viewpager) ViewPager viewPager;
  UserPrefs userPrefs;
  LocalUserPrefs localPrefs;
  /**
   * A value of -1 means no tab has been marked yet, so onPageSelected skips clearing a previous
   * tab.
   */
  int selectedPosition = -1;

  final List<PagerItem> pagerItems = new ArrayList<>();

  public static Intent createIntent(Context context) {
    return new Intent(context, GGHome.class);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GlowApplication.inject(this, this);

    setContentView(R.layout.activity_genius_glow);
    ButterKnife.inject(this);

    setSupportActionBar(toolbar);
    setActionBarHomeEnabled(true);

    localPrefs = LocalUserPrefs.from(this);
    userPrefs = UserPrefs.get(this);

    // page types: 0 = insights, 1 = chart, 2 = my cycle
    pagerItems.clear();
    // Positions differ from types: chart is always position 0, insights is 1 when present, and my
    // cycle is 2, or 1 when insights is left out.
    pagerItems.add(new PagerItem(ChartOverviewFragment.class,
        getString(R.string.title_genius_chart), 1));
    if (!LocaleUtil.isRestrictedLocale()) {
      pagerItems.add(new PagerItem(InsightFragment.class,
          getString(R.string.title_genius_insights), 0));
    }
    pagerItems.add(new PagerItem(MyCycleFragment.class,
        userPrefs.isPregnant()
            ? getString(R.string.pregnancy_title)
            : getString(R.string.my_cycle_product_name),
        2));

    // This must come after pagerItems is filled, since getCount returns its size.
    viewPager.setAdapter(new GGAdapter(getSupportFragmentManager()));
    tabLayout.setupWithViewPager(viewPager);
    // setupWithViewPager creates one tab per page, titled from getPageTitle, so the custom layouts
    // can only be set after it.
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      tab.setCustomView(R.layout.tab_genius_glow);
    }
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
      }

      @Override public void onPageSelected(int position) {
        Timber.d("onPageSelected: " + position);
        tabHolderAt(position).title.setSelected(true);
        if (selectedPosition >= 0) {
          GGHome.TabHolder holder = tabHolderAt(selectedPosition);
          holder.title.setSelected(false);
          holder.count.setVisibility(View.GONE);
        }
        selectedPosition = position;
        trackPageImpression(position);
      }

      @Override public void onPageScrollStateChanged(int state) {
        // do nothing
      }
    });
    int position;
    if (savedInstanceState == null) {
      // The extra holds a page type, not a position. The default type 1 maps to position 0. Type 0
      // maps to -1 in a restricted locale.
      int id = getIntent().getIntExtra("com.weldetra.android.extra.id", 1);
      position = positionOfId(id);
      Timber.d("savedInstanceState null -> from id: " + id);
    } else {
      position = savedInstanceState.getInt("com.weldetra.android.key.position");
      Timber.d("savedInstanceState -> position: " + position);
    }
    viewPager.setCurrentItem(position);
    // For position 0, or for -1 when the requested type has no page, the first tab is marked and
    // tracked here rather than through the listener.
    if (position <= 0) {
      tabHolderAt(0).title.setSelected(true);
      selectedPosition = 0;
      trackPageImpression(0);
    }
  }

  @Override public void onResume() {
    super.onResume();
    Blaster.logEvent("android page impression - genius main", null);

    // badge on the insights tab with the count of new insights
    Observable.defer(() -> Observable.just(dbModel.getNewInsightCount()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .subscribe(count -> {
            // In restricted locales there is no insights page, so positionOfId(0) is -1 and no
            // badge is shown.
            if (positionOfId(0) >= 0) {
              TabHolder holder = tabHolderAt(positionOfId(0));
              if (holder != null) {
                holder.count.setText(String.valueOf(count));
                // A count of 0 hides the badge, and any positive count shows it with the number.
                holder.count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
              }
            }
          }, e -> Timber.e(e.toString()));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // This stores the pager position, not the type, so onCreate restores it directly without
    // positionOfId.
    outState.putInt("com.weldetra.android.key.position", viewPager.getCurrentItem());
  }

  /**
   * Each tab gets one holder, created on first use and kept in its tag. This relies on the custom
   * view set in onCreate.
   */
  private TabHolder tabHolderAt(int position) {
    TabLayout.Tab tab = tabLayout.getTabAt(position);
    TabHolder holder;
    if (tab.getTag() != null) {
      holder = (TabHolder) tab.getTag();
    } else {
      View view = tab.getCustomView();
      holder = new TabHolder(view);
      tab.setTag(holder);
    }
    return holder;
  }

  static class TabHolder {
    @InjectView(R.id.count) public TextView count;
    @InjectView(android.R.id.text1) public TextView title;

    TabHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }

  /**
   * Pages are built by class name with no arguments, so the adapter can recreate them whenever it
   * drops their state.
   */
  class GGAdapter extends FragmentStatePagerAdapter {

    public GGAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public CharSequence getPageTitle(int position) {
      return pagerItems.get(position).title;
    }

    @Override public int getCount() {
      return pagerItems.size();
    }

    @Override public Fragment getItem(int position) {
      PagerItem pagerItem = pagerItems.get(position);
      return Fragment.instantiate(GGHome.this, pagerItem.pageClass.getName());
    }
  }

  /**
   * Returns the first position whose type equals id, or -1. Example: in a restricted locale, id 2
   * gives position 1.
   */
  final int positionOfId(int id) {
    for (int i = 0; i < pagerItems.size(); i++) {
      if (pagerItems.get(i).type == id) {
        return i;
      }
    }
    return -1;
  }

  /**
   * type is a fixed page id, used by the intent extra, the badge and tracking. title is the tab
   * text.
   */
  static class PagerItem {
    final Class<?> pageClass;
    final String title;
    final int type;

    PagerItem(Class<?> pageClass, String title, int type) {
      this.pageClass = pageClass;
      this.title = title;
      this.type = type;
    }
  }

  /**
   * Type 0 stores the current time under "lastSeeInsights" and posts a NewGlowGeniusEvent on train
   * before logging. Types 1 and 2 only log, and any other type does nothing.
   */
  final void trackPageImpression(int position) {
    PagerItem item = pagerItems.get(position);
    switch (item.type) {
      case 1:
        Blaster.logEvent("android page impression - genius child chart", null);
        break;
      case 2:
        Blaster.logEvent("android page impression - genius my cycle", null);
        break;
      case 0:
        localPrefs.putLong("lastSeeInsights", System.currentTimeMillis());
        train.post(new NewGlowGeniusEvent());
        Blaster.logEvent("android page impression - genius view insight", null);
        break;
    }
  }
}
