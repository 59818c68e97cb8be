/*
 * Hosts the main screen: a bottom nav bar whose buttons swap fragments into R.id.content, with the
 * selected button tracked by fragment class name. On resume it checks the account, then shows
 * PullerFragment or PredictionFragment when data is stale. Their success events lead through
 * refreshData to onDataSynced, which refreshes badges, tips, installation fields, held insights
 * and the partner invite. A Google Fit client connects in onStart and disconnects in onStop, and
 * each connection runs QueryFitDataTask with weight and height flags set from activity results.
 * Tutorial checkpoints 4 and 5 show delayed tips over nav buttons.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.event.AppPurposeChangeEvent;
import com.weldetra.android.event.ConnectGoogleFitEvent;
import com.weldetra.android.event.GotoProfileEvent;
import com.weldetra.android.event.NavAppointmentEvent;
import com.weldetra.android.event.NewGlowGeniusEvent;
import com.weldetra.android.event.NewInsightReceivedEvent;
import com.weldetra.android.event.PartnerChangeEvent;
import com.weldetra.android.event.PeriodChangeEvent;
import com.weldetra.android.event.ServerDataChangeEvent;
import com.weldetra.android.event.TutorialEvent;
import com.weldetra.android.event.UserInformationUpdatedEvent;
import com.weldetra.android.link.LinkMatcher;
import com.weldetra.android.log.Logging;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prefs.AppPrefs;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.GoogleFitPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prefs.UserPrefsLegacy;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.community.ui.CommunityHome;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.service.GoogleNowIntentService;
import com.weldetra.android.service.LoadMfpDataService;
import com.weldetra.android.sync.SyncableAttributes;
import com.weldetra.android.ui.InsightPopupActivity;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.alert.AlertHome;
import com.weldetra.android.ui.common.PredictionFragment;
import com.weldetra.android.ui.common.PullerFragment;
import com.weldetra.android.ui.dailylog.DailyLogActivity;
import com.weldetra.android.ui.gg.GGHome;
import com.weldetra.android.ui.partner.InvitePartnerDialogFragment;
import com.weldetra.android.ui.profile.HealthProfileActivity;
import com.weldetra.android.ui.profile.ProfileFragment;
import com.weldetra.android.utils.GlowDebugLog;
import com.weldetra.android.utils.NumberUtil;
import com.weldetra.android.utils.LocaleUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.common.base.Preconditions;
import com.parse.ParseInstallation;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeActivity extends BaseInjectionActivity {

  @InjectView(R.id.nav_bar) ViewGroup navBar;
  @InjectView(R.id.nav_home) View navButtonHome;
  @InjectView(R.id.nav_profile) View navButtonProfile;
  @InjectView(R.id.nav_gg) View navButtonGG;
  @InjectView(R.id.nav_community) View navButtonCommunity;
  @InjectView(R.id.ggCount) TextView ggUnreadView;
  @InjectView(R.id.nav_alert) View navButtonAlert;
  @InjectView(R.id.tip_container) View tipContainer;
  @InjectView(R.id.tip_text) TextView tipText;
  @InjectView(R.id.alertCount) TextView alertUnreadView;

  @Inject UserManager userManager;
  @Inject PeriodManager periodManager;
  @Inject DbModel dbModel;
  @Inject Train train3;
  @Inject ChartDataManager chartDataManager;
  @Inject GlowAccounts glowAccounts;

  /**
   * Maps each fragment class name to its nav button; updateNavSelection looks up
   * currentFragmentName here, so a fragment not in the map leaves no button selected.
   */
  private Map<String, View> fragmentViews = new HashMap<>();
  /**
   * Saved under keyFragmentName so the nav selection survives recreation, while the fragment
   * manager restores the fragment itself.
   */
  private String currentFragmentName;
  private AppPrefs appPrefs;
  UserPrefs userPrefs;
  private SyncableAttributes syncableAttributes;
  /**
   * Insight JSON held back until data has synced; onDataSynced and NewInsightReceivedEvent replay
   * it.
   */
  private String pendingInsight = null;

  // Request code to use when launching the resolution activity
  private static final int REQUEST_RESOLVE_ERROR = 1000;

  // Bool to track whether the app is already resolving an error
  boolean authInProgress = false;
  /**
   * Built in onCreate, connected by updateGoogleFitConnection and disconnected in onStop;
   * QueryFitDataTask uses it from its worker thread.
   */
  GoogleApiClient googleApiClient = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    setContentView(R.layout.home_activity);
    // Must come before the fragmentViews entries below, which would otherwise store null buttons.
    ButterKnife.inject(this);
    appPrefs = AppPrefs.getInstance(this);
    syncableAttributes = new SyncableAttributes(this);
    userPrefs = UserPrefs.getInstance(this);

    Crashlytics.setString("glow_unique_id", userPrefs.getUserId());

    fragmentViews.put(HomeFragment.class.getName(), navButtonHome);
    fragmentViews.put(ProfileFragment.class.getName(), navButtonProfile);
    fragmentViews.put(GGHome.class.getName(), navButtonGG);
    fragmentViews.put(CommunityHome.class.getName(), navButtonCommunity);
    fragmentViews.put(AlertHome.class.getName(), navButtonAlert);

    if (LocaleUtil.isRestrictedLocale()) {
      navButtonCommunity.setVisibility(View.GONE);
    }

    // This branch runs only on first creation. After recreation the fragment manager restores the
    // shown fragment, so only the name and nav state are rebuilt.
    if (savedInstanceState == null) {
      Uri uri = getIntent().getData();
      if (uri != null) {
        // Link types 100 through 104 open CommunityHome and 200 opens AlertHome, each with the
        // link passed as extraUri; any other type falls back to the home fragment without the
        // link.
        int mt = LinkMatcher.getLinkType(uri);

        Bundle args = new Bundle();
        args.putString("extraUri", uri.toString());

        switch (mt) {
          case 100:
          case 101:
          case 102:
          case 103:
          case 104:
            showFragment(CommunityHome.class.getName(), args);
            break;
          case 200:
            showFragment(AlertHome.class.getName(), args);
            break;
          default:
            showHomeFragment();
        }
      } else {
        showHomeFragment();
      }
      // Scheduled only on first creation, not on every rotation.
      GoogleNowIntentService.scheduleAlarm(this);
    } else {
      currentFragmentName = savedInstanceState.getString("keyFragmentName");
      updateNavSelection();
    }

    if (savedInstanceState != null) {
      // Restored so a recreation while the resolution screen is up does not start a second one
      // from onConnectionFailed.
      authInProgress = savedInstanceState.getBoolean("keyAuthInProgress");
    }

    googleApiClient = new GoogleApiClient.Builder(this)
        .addApi(Fitness.HISTORY_API)
        .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"))
        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
          @Override public void onConnectionSuspended(int cause) {
          }

          @Override public void onConnected(Bundle connectionHint) {
            // Set only by ConnectGoogleFitEvent, so the toast appears for a connection the user
            // asked for, not for the automatic one from onStart.
            if (fitConnectPending) {
              showToast(R.string.google_fit_connected, Toast.LENGTH_SHORT);
              fitConnectPending = false;
            }

            // Every successful connection runs the task, which pushes any pending weight or height
            // and pulls the latest weight.
            new QueryFitDataTask(HomeActivity.this).execute();
          }
        })
        .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
          @Override public void onConnectionFailed(ConnectionResult result) {
            new StringBuilder("Failed. Cause: ").append(result.toString());
            // Without a resolution the error dialog is shown and Fit is marked disconnected, so
            // updateGoogleFitConnection stops trying until the pref is set again.
            if (!result.hasResolution()) {
              // Show the localized error dialog
              GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), HomeActivity.this, 0).show();
              new GoogleFitPrefs(HomeActivity.this).setGoogleFitConnected(false);
              return;
            }
            // Show a dialog to allow the user to grant permissions
            if (!authInProgress) {
              // authInProgress keeps a second failure callback from opening another resolution
              // screen; onActivityResult clears it when REQUEST_RESOLVE_ERROR returns.
              try {
                authInProgress = true;
                result.startResolutionForResult(HomeActivity.this, REQUEST_RESOLVE_ERROR);
              } catch (IntentSender.SendIntentException e) {
                GlowDebugLog.error("Google fit connection",
                    "Exception while starting resolution activity", e);
              }
            }
          }
        }).build();
  }

  /**
   * Weight taken from a request 800 result; QueryFitDataTask pushes it on the next Fit connection
   * and resets it to 0, which means nothing to push.
   */
  float pendingWeight = 0;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_RESOLVE_ERROR:
        authInProgress = false;
        if (resultCode == RESULT_OK) {
          // Make sure the app is not already connected or attempting to connect
          updateGoogleFitConnection();
        } else {
          // A cancelled permission screen turns Fit off so onStart does not loop back into the
          // same failure.
          new GoogleFitPrefs(this).setGoogleFitConnected(false);
        }
        break;
      case 301:
        if (resultCode != RESULT_OK) break;
        if (HealthProfileActivity.isHeightChanged(data)) {
          // Picked up by QueryFitDataTask on the next Fit connection, which then sends the stored
          // height.
          heightChanged = true;
        }
        break;
      case 800:
        if (resultCode == RESULT_OK) {
          pendingWeight = DailyLogActivity.getWeight(data);
        }
        // Runs whatever the result code, so the first request 800 return sets the first log date
        // that onDataSynced counts three days from.
        WholeLifePrefs wplPrefs = WholeLifePrefs.getInstance(this);
        if (wplPrefs.getFirstLogDate() == null) {
          SimpleDate now = SimpleDate.today();
          wplPrefs.putString(WholeLifePrefs.FIRST_LOG_DATE, now.toString());
        }
        break;
      default:
        break;
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Reconnects each time the activity becomes visible, matching the disconnect in onStop.
    updateGoogleFitConnection();
  }

  @Override public void onResume() {
    super.onResume();
    final int versionCode = new UserPrefsLegacy(this).getVersionCode();
    // The account path runs only with an existing account and a legacy version code of 310 or
    // more, or of 0 or less. For example, 305 sends the user to RootActivity and finishes here,
    // skipping the tutorial check.
    if (glowAccounts.hasAccount() && (versionCode >= 310 || versionCode <= 0)) {
      String firstName = userPrefs.getString("firstName", null);
      String lastName = userPrefs.getString("lastName", null);
      glowAccounts.updateAccount(firstName, lastName, userPrefs.getString("email", null), userPrefs.getUserId());
      // Sync is requested only when the stored user id matches the account's, so a null id or
      // another account's id skips it.
      if (userPrefs.getUserId() != null && userPrefs.getUserId().equals(glowAccounts.getAccountUserId())) {
        glowAccounts.requestSync();
      }
    } else {
      startActivity(new Intent(this, RootActivity.class));
      finish();
      return;
    }

    // A negative checkpoint means onboarding has not begun. Restricted locales and app purpose 4
    // skip it by setting 0; others load insights, and that task sets 0 when none exist.
    if (userPrefs.getTutorialCheckpoint() < 0) {
      if (LocaleUtil.isRestrictedLocale() || userPrefs.getInt("appPurPose", 0) == 4) {
        userPrefs.setTutorialCheckpoint(0);
      } else {
        new LoadOnboardingInsightsTask(this).execute();
      }
    }
  }

  @Override protected void onStop() {
    super.onStop();
    if (googleApiClient != null && googleApiClient.isConnected()) {
      googleApiClient.disconnect();
    }
  }

  @Override public void onBackPressed() {
    // Entries on the framework fragment manager's back stack are popped first by the default
    // handling.
    if (getFragmentManager().getBackStackEntryCount() > 0) {
      super.onBackPressed();
      return;
    }

    Fragment visibleFragment = getSupportFragmentManager().findFragmentById(R.id.content);
    if (visibleFragment instanceof HomeFragment) {
      HomeFragment homeFrag = (HomeFragment) visibleFragment;
      // True when the pager is away from page 0. Back then returns to page 0, and only a back
      // press on page 0 closes the activity.
      boolean viewPagerOnFirstTab = homeFrag.getViewPager().getCurrentItem() != 0;
      if (viewPagerOnFirstTab) {
        homeFrag.goToFirstPage();
      } else {
        // exit the app
        finish();
      }
    } else {
      // From any other tab, back goes to the home fragment instead of leaving.
      showHomeFragment();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return false;
  }

  @Override protected final void onResumeFragments() {
    super.onResumeFragments();

    // isPullRequired defaults to true, so without a stored value a pull runs, and PullerFragment's
    // success event then calls refreshData. This check repeats on every fragment resume.
    if (!appPrefs.getBoolean("isPullRequired", true) &&
        !syncableAttributes.isSyncNeeded()) {
      refreshData();
    } else {
      PullerFragment.show(getSupportFragmentManager());
    }

    SystemTimeCheckDialogFragment.showIfSystemTimeWrong(getSupportFragmentManager());
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("keyFragmentName", currentFragmentName);
    outState.putBoolean("keyAuthInProgress", authInProgress);
  }

  private void refreshData() {
    // Fragment transactions and view updates follow, so this throws IllegalStateException when
    // called off the main thread.
    Preconditions.checkState(ThreadUtil.isMainThread());
    if (!periodManager.isRefreshNeeded()) {
      onDataSynced();
    } else {
      // PredictionFragment posts OnPredictionSuccessEvent when done, which calls onDataSynced.
      PredictionFragment.show(getSupportFragmentManager());
    }
  }

  @Override protected void onDestroy() {
    glowAccounts.release();

    super.onDestroy();
  }

  private void onDataSynced() {
    bindDbSummaries();
    train3.post(new UserInformationUpdatedEvent());
    updateTipVisibility();
    appPrefs.putLong("lastPullLocalTimeSec", TimeUtil.currentTimeSeconds());
    // keep the parse installation table fresh
    new Thread(new Runnable() {
      // A plain thread keeps the installation update and preference reads off the main thread;
      // saveInBackground does the write.
      @Override public void run() {
        ParseInstallation i = ParseInstallation.getCurrentInstallation();
        i.put("gUid", (Object) userPrefs.getUserId());
        i.put("gLanguage", (Object) Locale.getDefault().getLanguage());
        i.put("gCountry", (Object) Locale.getDefault().getCountry());
        // A constant 321 is sent as the version code.
        i.put("gVersionCode", Integer.valueOf(321));
        i.saveInBackground();

        if (userPrefs.getMfp() != null) LoadMfpDataService.scheduleAlarm(HomeActivity.this);
      }
    }).start();

    // A held insight shows as the onboarding popup while the checkpoint is negative; otherwise it
    // only shows within the 30-second window that markInsightShown checks.
    if (pendingInsight != null) {
      if (userPrefs.getTutorialCheckpoint() < 0) {
        showOnboardingInsight(pendingInsight);
      } else {
        markInsightShown(pendingInsight);
      }
    } else {
      // prompt a partner invite 3 days after the first log
      final PartnerPrefs partnerPrefs = new PartnerPrefs(this);
      final WholeLifePrefs wlPrefs = WholeLifePrefs.getInstance(this);

      // A partner id marks the invite as done, so the dialog never appears. Otherwise the dialog
      // shows once, when a first log date exists, no invite is recorded and today is at least 3
      // days later; for example, a first log on day 10 shows it from day 13.
      if (!TextUtils.isEmpty(partnerPrefs.getPartnerId())) {
        wlPrefs.setPartnerInvited();
      } else {
        SimpleDate plTime = wlPrefs.getFirstLogDate();
        if (plTime != null &&
            !wlPrefs.getBoolean(WholeLifePrefs.PARTNER_INVITED, false) &&
            SimpleDate.today().daysSince(plTime) >= 3) {
          wlPrefs.setPartnerInvited();
          InvitePartnerDialogFragment.showInviteDialog(getSupportFragmentManager(), this, userPrefs.isEmailVerified());
        }
      }
    }

    invalidateOptionsMenu();
  }

  public void onEvent(PullerFragment.OnPullSuccessEvent e) {
    // Pull done: refreshData now checks whether predictions also need refreshing before binding
    // data.
    refreshData();
  }

  public void onEvent(PredictionFragment.OnPredictionSuccessEvent e) {
    onDataSynced();
  }

  public void onEvent(PeriodChangeEvent e) {
    refreshData();
  }

  public void onEvent(ServerDataChangeEvent e) {
    // A server data change forces a fresh pull, as PartnerChangeEvent below also does; the pull's
    // success event restarts the refresh chain.
    PullerFragment.show(getSupportFragmentManager());
  }

  public void onEvent(PartnerChangeEvent e) {
    PullerFragment.show(getSupportFragmentManager());
  }

  private void updateGoogleFitConnection() {
    GoogleFitPrefs p = new GoogleFitPrefs(HomeActivity.this);
    // Connects only when prefs record Fit as connected and the client is neither connected nor
    // connecting, so repeated calls from onStart, events and results do not stack connections.
    if (GoogleFitPrefs.isGoogleFitConnected() &&
        googleApiClient != null && !googleApiClient.isConnecting() && !googleApiClient.isConnected()) {
      googleApiClient.connect();
    }
  }

  /**
   * Set by ConnectGoogleFitEvent and cleared in onConnected after the toast.
   */
  boolean fitConnectPending = false;

  public void onEvent(ConnectGoogleFitEvent event) {
    fitConnectPending = true;
    updateGoogleFitConnection();
  }

  public void onEvent(AppPurposeChangeEvent event) {
    // Forcing the flag makes refreshData show PredictionFragment instead of going straight to
    // onDataSynced.
    periodManager.setRefreshNeeded(true);
    refreshData();
  }

  public void onEvent(NewInsightReceivedEvent event) {
    // Non-null JSON replaces any held insight; a null JSON event instead retries the held one
    // through markInsightShown.
    if (event.insightJson != null) {
      pendingInsight = event.insightJson;
    } else if (pendingInsight != null) {
      markInsightShown(pendingInsight);
    }
  }

  void showOnboardingInsight(String insightJsonStr) {
    int insightPopupResult = tryShowInsightPopup(insightJsonStr);
    // Shown (0) and skipped (-1) both end onboarding with checkpoint 0; held (1) leaves it
    // negative so onDataSynced tries again.
    if (0 == insightPopupResult || -1 == insightPopupResult) {
      userPrefs.setTutorialCheckpoint(0);
    }
  }

  private void markInsightShown(String insightJsonStr) {
    long sincePromptWindowOpen =
        TimeUtil.currentTimeSeconds() - appPrefs.getLong("insight_popup_window_open", 0L);
    // The popup may only show within 30 seconds after insight_popup_window_open. For example,
    // opened at 1000 and now 1025 gives 25, which is inside; 1031 is outside, and so is a negative
    // gap from a clock moved back.
    boolean withInPromptWindow =
        sincePromptWindowOpen <= 30L && sincePromptWindowOpen >= 0;
    if (withInPromptWindow) {
      int r = tryShowInsightPopup(insightJsonStr);
      if (r == 0) {
        // Today's day index is stored only when the popup actually started, which limits popups to
        // one per day.
        appPrefs.putInt("last_insights_popup_dateindex",
            SimpleDate.daysSinceReferenceToday());
      }
    }
  }

  /**
   * Returns 0 when the popup activity starts, 1 when the insight is held, and -1 when the JSON is
   * null or a popup already showed today. For example, with a last index of 500, a today of 500
   * gives -1 and a today of 501 shows the popup.
   */
  private int tryShowInsightPopup(String insightJsonStr) {
    int result = 0;
    new StringBuilder("today ").append(SimpleDate.daysSinceReferenceToday()).append(" last ")
        .append(appPrefs.getInt("last_insights_popup_dateindex", 0));
    if (insightJsonStr != null && SimpleDate.daysSinceReferenceToday() >
        appPrefs.getInt("last_insights_popup_dateindex", 0)) {
      // While a period refresh is pending, except for app purpose 4, the insight is kept in
      // pendingInsight for onDataSynced instead of shown.
      boolean cachingLog
          = periodManager.isRefreshNeeded() && userPrefs.getInt("appPurPose", 0) != 4;
      if (cachingLog) {
        pendingInsight = insightJsonStr;
        result = 1;
      } else {
        startActivity(InsightPopupActivity.createIntent(HomeActivity.this,
            insightJsonStr));
        // Cleared so onDataSynced does not show the same insight again.
        pendingInsight = null;
      }
    } else {
      result = -1;
    }
    return result;
  }

  private void updateNavSelection() {
    // A null or unmapped name gives null here, leaving every button enabled and none selected.
    View navView = fragmentViews.get(currentFragmentName);

    for (int i = 0; i < navBar.getChildCount(); i++) {
      View v = navBar.getChildAt(i);
      v.setSelected(v == navView);
      // The current tab's button is disabled, so tapping it again does not rebuild the fragment.
      v.setEnabled(v != navView);
    }
  }

  final void showFragment(String fragmentName, Bundle args) {
    // Chart data is dropped on every switch, before the new fragment is made.
    chartDataManager.clear();
    currentFragmentName = fragmentName;
    updateNavSelection();

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    // Instantiates by class name through the no-arg constructor; replace leaves only this fragment
    // in the container, and args may be null.
    Fragment fragment = Fragment.instantiate(this, fragmentName);
    fragment.setArguments(args);
    ft.replace(R.id.content, fragment);
    ft.commit();
  }

  final void showHomeFragment() {
    showFragment(HomeFragment.class.getName(), null);
  }

  final void showProfileFragment() {
    showFragment(ProfileFragment.class.getName(), null);
  }

  @OnClick(R.id.nav_home) final void navHome() {
    showHomeFragment();
  }

  @OnClick(R.id.nav_profile) final void navProfile() {
    showProfileFragment();
  }

  @OnClick(R.id.nav_gg) final void navGG() {
    // Tutorial steps: checkpoint 4 points at community, and tapping it moves to 5, which points
    // here. Tapping this moves to 6 and hides the tip.
    if (userPrefs.getTutorialCheckpoint() == 5) {
      userPrefs.setTutorialCheckpoint(6);
      Logging.logEvent("android tutorial all complete");
      updateTipVisibility();
    }
    showFragment(GGHome.class.getName(), null);
  }

  @OnClick(R.id.nav_community) final void navCommunity() {
    if (userPrefs.getTutorialCheckpoint() == 4) {
      userPrefs.setTutorialCheckpoint(5);
      updateTipVisibility();
    }
    showFragment(CommunityHome.class.getName(), null);
  }

  @SuppressWarnings("unused") public void onEvent(GotoProfileEvent e) {
    showProfileFragment();
  }

  @SuppressWarnings("unused") public void onEvent(NavAppointmentEvent e) {
    Bundle extras = new Bundle();
    // Fixed link handed to AlertHome under extraUri, the same argument key the deep-link path
    // uses.
    extras.putString("extraUri", "https://app.example/appointment");
    showFragment(AlertHome.class.getName(), extras);
  }

  @OnClick(R.id.nav_alert) final void navAlert() {
    showFragment(AlertHome.class.getName(), null);
  }

  public void onEvent(TutorialEvent e) {
    updateTipVisibility();
  }

  final void updateTipVisibility() {
    // The tip gets its text and is laid out invisible at once, then fades in after 10 seconds. The
    // runnable rechecks the checkpoint, since tapping the tab in the meantime moves it on.
    // Restricted locales, where community is hidden, get no community tip.
    if (userPrefs.getTutorialCheckpoint() == 4 && !LocaleUtil.isRestrictedLocale()) {
      tipContainer.setVisibility(View.INVISIBLE);
      tipText.setText(R.string.home_popup_community);
      tipContainer.postDelayed(new Runnable() {
        @Override public void run() {
          if (userPrefs.getTutorialCheckpoint() == 4) {
            tipContainer.setAlpha(0);
            tipContainer.setVisibility(View.VISIBLE);
            // This shift centers the tip over the button, using integer halves. For example,
            // button left 300 and width 100 give a center of 350, tip left 0 and width 200 give
            // 100, and the offset is 250.
            float offset = navButtonCommunity.getLeft() + navButtonCommunity.getWidth() / 2 -
                (tipContainer.getLeft() + tipContainer.getWidth() / 2);
            tipContainer.setTranslationX(offset);
            tipContainer.animate().alpha(1f).setDuration(200).start();
          }
        }
      }, 10000);
    } else if (userPrefs.getTutorialCheckpoint() == 5) {
      tipContainer.setVisibility(View.INVISIBLE);
      tipText.setText(R.string.home_popup_gg);
      tipContainer.postDelayed(new Runnable() {
        @Override public void run() {
          if (userPrefs.getTutorialCheckpoint() == 5) {
            tipContainer.setAlpha(0);
            tipContainer.setVisibility(View.VISIBLE);
            float offset =
                navButtonGG.getLeft() + navButtonGG.getWidth() / 2 - (tipContainer.getLeft() + tipContainer.getWidth() / 2);
            tipContainer.setTranslationX(offset);
            tipContainer.animate().alpha(1f).setDuration(200).start();
          }
        }
      }, 10000);
    } else {
      // Any other checkpoint removes the tip from layout.
      tipContainer.setVisibility(View.GONE);
    }
  }

  private void bindDbSummaries() {
    // defer runs the database count at subscription on the io thread, not on this thread when the
    // chain is built. Results come back on the main thread and are bound to this activity.
    AppObservable.bindActivity(this,
        Observable.defer(() -> Observable.just(dbModel.getUnreadNotificationCount())))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(value -> setUnreadCount(alertUnreadView, value));

    AppObservable.bindActivity(this,
        Observable.defer(() -> Observable.just(dbModel.getNewInsightCount())))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(value -> setUnreadCount(ggUnreadView, value));
  }

  private static void setUnreadCount(TextView textView, Long count) {
    // A null or zero count hides the badge rather than showing 0.
    if (count != null && count > 0) {
      textView.setText(NumberUtil.formatCount(count));
      textView.setVisibility(View.VISIBLE);
    } else {
      textView.setVisibility(View.GONE);
    }
  }

  /**
   * Delivered on the main thread, as the badge update requires.
   */
  public void onEventMainThread(NewGlowGeniusEvent event) {
    bindDbSummaries();
  }

  public static Intent createIntent(Context context) {
    Intent newIntent = new Intent(context, HomeActivity.class);
    newIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

    return newIntent;
  }

  public static Intent createNewTaskIntent(Context context) {
    Intent newIntent = new Intent(context, HomeActivity.class);
    // Clears the existing task so this activity starts as its only root.
    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return newIntent;
  }

  /**
   * Set by a successful request 301 result that reports a height change; QueryFitDataTask sends
   * the stored height and clears it.
   */
  boolean heightChanged = false;
}
