/*
 * Runs the welcome screen: after view binding it fills a four-page walkthrough pager with dot
 * indicators and logs each step shown. onResume chooses between a continue-as panel, when
 * GlowAccounts holds a token, and the normal login, partner and sign-up buttons. Click handlers
 * called from the view injector either start other activities or, for continue-as, run
 * WelcomeBActivity$SignInAsTokenTask, which reads userService and glowAccounts from this activity
 * and toggles loadingView.
 */
package com.weldetra.android.ui.welcome;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.log.Logging;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.sync.Puller;
import com.weldetra.android.ui.SignInActivity;
import com.weldetra.android.ui.signup.PartnerSignupActivity;
import com.weldetra.android.ui.signup.SignUpActivity;
import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;

import javax.inject.Inject;

public class WelcomeBActivity extends BaseInjectionActivity {

  ViewPager viewPager;

  ViewGroup dots;

  TextView loginButton;

  TextView partnerButton;

  TextView continueAsButton;

  TextView useDifferentAccountHint;

  ViewGroup continueContainer;

  ViewGroup normalContainer;

  View loadingView;

  @Inject GlowAccounts glowAccounts;

  @Inject Puller puller;

  @Inject UserService userService;

  private ViewPager.OnPageChangeListener pageChangeListener = new WelcomeBActivityPageChangeListener(this);

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // An OutOfMemoryError while inflating the layout or building the pages is caught: an analytics
    // event and an exception hit are sent, and the activity finishes instead of crashing.
    try {
      setContentView(R.layout.activity_welcome);
      ButterKnife.inject(this);

      loginButton.setText(Html.fromHtml(getString(R.string.activity_welcome_b_log_in)));
      partnerButton.setText(Html.fromHtml(getString(R.string.activity_welcome_b_partner)));
      setupPager();
    } catch (OutOfMemoryError error) {
      HashMap<String, String> eventValue = new HashMap<>();
      eventValue.put("ab_test_type", "ab test Android landing v3.1");
      eventValue.put("addition_info", "fail");
      Logging.logEventWithData("AB Test generate at client", eventValue);
      ((GlowApplication) getApplication()).getTracker().send(
          new HitBuilders.ExceptionBuilder().setDescription("OOM in WelcomeB").build());
      finish();
    }
  }

  private void setupPager() {
    viewPager.setCurrentItem(0);
    viewPager.setOnPageChangeListener(pageChangeListener);
    viewPager.setAdapter(new WelcomeBActivity$ParallaxPagerAdapter(this));

    // Assumes dots has at least four children, one per adapter page; with fewer, getChildAt
    // returns null and setSelected throws.
    for (int i = 0; i < 4; i++) {
      dots.getChildAt(i).setSelected(false);
    }
    dots.getChildAt(0).setSelected(true);
    // The page change listener logs later page selections; this logs the first page shown.
    logStep(0);
  }

  /**
   * Static so the page change listener can call it with the selected position, e.g. step 2 is sent
   * as the string "2".
   */
  static void logStep(int step) {
    HashMap<String, String> eventValue = new HashMap<>();
    eventValue.put("step", String.valueOf(step));
    Logging.logEventWithData("android page imp - walk through", eventValue);
  }

  @Override public void onResume() {
    super.onResume();
    Logging.logEvent("android page imp - start");
    // Hides any loading view left visible by a token sign-in task when returning to this screen.
    loadingView.setVisibility(View.GONE);
    // A non-null token counts as a signed-in account and offers continue-as; with no display name
    // the generic continue text is shown.
    boolean isLoggedIn = glowAccounts.getToken() != null;
    if (isLoggedIn) {
      continueContainer.setVisibility(View.VISIBLE);
      normalContainer.setVisibility(View.GONE);
      if (glowAccounts.getDisplayName() != null) {
        continueAsButton.setText(getString(R.string.continue_as, glowAccounts.getDisplayName()));
      } else {
        continueAsButton.setText(getString(R.string.continue_as_current_account));
      }
      continueAsButton.setEnabled(true);
      useDifferentAccountHint.setVisibility(View.VISIBLE);
    } else {
      continueContainer.setVisibility(View.GONE);
      normalContainer.setVisibility(View.VISIBLE);
    }
  }

  @Override protected void onPostResume() {
    super.onPostResume();
    // When the screen comes back after being stopped, the pager and dots are rebuilt back to
    // page 0.
    if (shouldRefresh) {
      setupPager();
    }
  }

  /** Set once the screen comes back after being stopped. */
  private boolean shouldRefresh;

  @Override protected void onRestart() {
    super.onRestart();
    shouldRefresh = true;
  }

  void onLogInClicked() {
    Logging.logEvent("android btn clicked - start login");
    startActivity(new Intent(this, SignInActivity.class));
  }

  void onPartnerClicked() {
    Logging.logEvent("android button clicked - choose by partner");
    startActivity(PartnerSignupActivity.createIntent(this));
  }

  /**
   * Creating the task shows loadingView right away; the task then hides it and starts RootActivity
   * or SignUpActivity depending on the response.
   */
  void continueAs() {
    new WelcomeBActivity$SignInAsTokenTask(this).execute();
  }

  void onSignUpClicked() {
    Logging.logEvent("android btn clicked - start signup");
    startActivity(new Intent(this, SignUpActivity.class));
  }

  /**
   * Only swaps the panels; the token stays, so the next onResume shows the continue-as panel
   * again.
   */
  void useDifferentAccount() {
    continueContainer.setVisibility(View.GONE);
    normalContainer.setVisibility(View.VISIBLE);
  }
}
