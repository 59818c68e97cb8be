/*
 * Shows notification, reminder and, when userPrefs.isAppPurposeFour() holds, appointment pages as
 * pager tabs, and runs per-page side effects when a page becomes current. onViewCreated builds the
 * adapter from a two- or three-entry tab array, attaches the tab strip, installs a selection
 * listener and may jump to a page named by a link in the arguments. The listener and a first
 * direct call both go through selectTab, which tracks currentTab on the main thread and does
 * database or notification work on a new background thread. onResume logs an impression and loads
 * the unread count off the main thread into the first tab's bubble.
 */
package com.weldetra.android.ui.alert;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.event.NewGlowGeniusEvent;
import com.weldetra.android.link.LinkMatcher;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.sync.PushService;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.base.Train;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class AlertHome extends BaseFragment {
  // Set by AlertHome$$ViewInjector.
  ViewPager viewPager;
  View rootView;
  TabLayout tabLayout;
  View loadingView;

  // Set by AlertHome_MembersInjector.
  DbModel dbModel;
  Train train;
  /**
   * Replaced in onViewCreated by UserPrefs.from, and used from selectTab's worker thread.
   */
  UserPrefs userPrefs;
  /**
   * Assigned in onAttach; selectTab's worker uses it to reach the notification service.
   */
  Activity activity;

  /**
   * Page whose side effects selectTab last started; -1 means none, so the first call runs even for
   * page 0.
   */
  private int currentTab = -1;

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // dbModel and train must be set by this call before selectTab or onResume read them.
    GlowApplication.inject(getActivity(), this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_reminders_notifications, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs before any view field is touched; they are null until this binding.
    ButterKnife.inject(this, view);
    userPrefs = UserPrefs.from(getActivity());

    final FragmentActivity activity = getActivity();

    AlertHome$Tabs[] tabs;
    // Only this branch includes APPOINTMENT, so page 2 exists only here.
    if (userPrefs.isAppPurposeFour()) {
      tabs = AlertHome$Tabs.values();
    } else {
      tabs = new AlertHome$Tabs[]{ AlertHome$Tabs.NOTIFICATION, AlertHome$Tabs.REMINDER };
    }
    viewPager.setAdapter(new AlertHome$AlertAdapter(getChildFragmentManager(), activity, tabs));
    // Builds one tab per adapter page from getPageTitle, so the loop below sees tabs.length tabs.
    tabLayout.setupWithViewPager(viewPager);
    for (int i = 0; i < tabLayout.getTabCount(); ++i) {
      Tab tab = tabLayout.getTabAt(i);
      tab.setCustomView(R.layout.tab_bubble);
      if (i == 0) {
        View tabView = tab.getCustomView();
        tabView.findViewById(android.R.id.text1).setSelected(true);
      }
    }
    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(Tab tab) {
        // The pager moves first so selectTab and logPageImpression read the newly chosen position.
        viewPager.setCurrentItem(tab.getPosition());
        selectTab(viewPager.getCurrentItem());
        final View tabView = tab.getCustomView();
        tabView.findViewById(android.R.id.text1).setSelected(true);
        logPageImpression();
      }

      @Override public void onTabUnselected(Tab tab) {
        final View tabView = tab.getCustomView();
        tabView.findViewById(android.R.id.text1).setSelected(false);
      }

      @Override public void onTabReselected(Tab tab) {
      }
    });

    loadingView.setVisibility(View.GONE);

    // Skipped when the view is restored, so link handling and the initial selectTab run only on a
    // fresh creation.
    if (savedInstanceState == null) {
      Bundle args = getArguments();
      Uri uri = null;
      if (args != null) {
        String uristr = args.getString("extraUri");
        if (!TextUtils.isEmpty(uristr)) {
          uri = Uri.parse(uristr);
        }
      }

      if (uri == null) {
        // do nothing
      } else {
        switch (LinkMatcher.getLinkType(uri)) {
          case 200:
            // link to the reminder tab
            viewPager.setCurrentItem(1);
            break;
          case 201:
            // link to the appointment tab, only shown when there are three tabs
            if (viewPager.getAdapter().getCount() > 2) {
              viewPager.setCurrentItem(2);
            }
            break;
        }
      }
      // a hack to simulate onTabSelected
      selectTab(viewPager.getCurrentItem());
    }
  }

  @Override public void onResume() {
    super.onResume();
    logPageImpression();

    // defer runs the count query on the io scheduler at subscription time; the result arrives on
    // the main thread, and bindUntilEvent ties the subscription to the STOP event.
    Observable
        .defer(new Func0<Observable<Long>>() {
          @Override public Observable<Long> call() {
            return Observable.just(dbModel.getUnreadNotificationCount());
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<Long>bindUntilEvent(FragmentLifeCycleEvent.STOP))
        .subscribe(new Action1<Long>() {
          @Override public void call(Long aLong) {
            // The view is touched only while the fragment is added and visible; a zero count
            // leaves the bubble as it was.
            if (isAdded() && isVisible() && aLong != 0) {
              final TabLayout.Tab tab = tabLayout.getTabAt(0);
              final View tabView = tab.getCustomView();
              if (tabView != null) {
                final TextView unreadTextView =
                    (TextView) ButterKnife.findById(tabView, R.id.tab_content_bubble);
                unreadTextView.setText(String.valueOf(aLong));
                unreadTextView.setVisibility(aLong <= 0 ? View.GONE : View.VISIBLE);
              }
            }
          }
        });
  }

  private void selectTab(final int i) {
    // currentTab and the tab views are only touched on the main thread; a call from another thread
    // gets IllegalStateException.
    Preconditions.checkState(ThreadUtil.isMainThread());
    if (currentTab != i) {
      // Leaving page 0 hides its bubble, as entering it marked every notification read.
      if (currentTab == 0) {
        final TabLayout.Tab tab = tabLayout.getTabAt(0);
        final View tabView = tab.getCustomView();
        if (tabView != null) {
          final TextView textView = (TextView) ButterKnife.findById(tabView, R.id.tab_content_bubble);
          textView.setVisibility(View.GONE);
        }
      }
      // Set before the worker starts, so a repeat call for the same page starts no second thread.
      currentTab = i;
      new Thread(new Runnable() {
        @Override public void run() {
          android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
          switch (i) {
            case 0:
              // mark all notifications as read
              final SQLiteDatabase database = dbModel.writableDatabase();
              ContentValues values = new ContentValues();
              values.put("unread", 0);
              values.put("time_modified", TimeUtil.currentTimeSeconds());
              // Clears only rows still flagged unread and stamps them with the current time in
              // seconds; the steps after run even when no row matches.
              database.update("Notification", values, "unread!=0", null);
              PushService.start(dbModel.context);

              userPrefs.putBoolean("notificationsRead", true);
              train.post(new NewGlowGeniusEvent());
              break;
            case 1:
            case 2:
              // Pages 1 and 2 share this step, cancelling the notification with id 1000; other
              // indexes do nothing.
              final NotificationManager notificationManager =
                  (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
              notificationManager.cancel(1000);
              break;
          }
        }
      }).start();
    }
  }

  private void logPageImpression() {
    // Positions follow AlertHome$Tabs order; any other position logs nothing.
    switch (viewPager.getCurrentItem()) {
      case 0:
        Blaster.log("android page imp - notification", null);
        break;
      case 1:
        Blaster.log("android page impression - genius reminder", null);
        break;
      case 2:
        Blaster.log("android page impression - alert page appointment", null);
        break;
    }
  }
}
