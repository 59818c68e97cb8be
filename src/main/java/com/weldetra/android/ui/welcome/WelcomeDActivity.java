/*
 * Shows the welcome screen: a four-page intro pager with dot indicators, and buttons to sign in,
 * sign up, join through a partner or continue with a stored account. onCreate binds and fills the
 * views, and setUpPager wires the pager, adapter and dots. onResume chooses which button group is
 * visible from whether an account token exists. The listener and runnable classes in this package
 * read the package-private fields directly, so those fields must be set by onCreate.
 */
package com.weldetra.android.ui.welcome;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.log.Logging;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.sync.Puller;
import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;

import javax.inject.Inject;

public class WelcomeDActivity extends BaseInjectionActivity {

  ViewPager viewPager;
  ViewGroup dots;
  TextView loginButton;
  TextView partnerButton;

  TextView continueAsButton;
  TextView useDifferentAccountHint;

  ViewGroup continueContainer;
  ViewGroup normalContainer;

  View loadingView;

  @Inject UserService userService;
  @Inject GlowAccounts glowAccounts;
  @Inject Puller puller;
  @Inject UserManager userManager;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    try {
      setContentView(R.layout.activity_welcome_d);
      // Must follow setContentView, because view binding searches the inflated layout.
      ButterKnife.inject(this);

      loginButton.setText(Html.fromHtml(getString(R.string.sign_in)));
      String partner = getString(R.string.partner);
      // The partner text is built from two spans: the plain partner label in a sans-serif face,
      // then the link text drawn by the custom link style.
      final SpannableString partnerString = new SpannableString(partner);
      partnerString.setSpan(
          new TypefaceSpan("sans-serif"), 0, partner.length(),
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

      final SpannableString partnerLinkString =
          new SpannableString(getString(R.string.partner_link_text));
      partnerLinkString.setSpan(new WelcomeDActivityPartnerLinkStyle(this), 0, partnerLinkString.length(),
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

      // Posted to the button's queue, so the text is set later on the UI thread instead of during
      // onCreate.
      partnerButton.post(new WelcomeDActivityPartnerTextRunnable(this, partnerString, partnerLinkString));

      setUpPager();
    } catch (OutOfMemoryError e) {
      HashMap<String, String> eventData = new HashMap<String, String>();
      eventData.put("ab_test_type", "ab test Android landing v3.1");
      eventData.put("addition_info", "fail");
      Logging.logEventWithData("AB Test generate at client", eventData);
      ((GlowApplication) getApplication()).getTracker().send(new HitBuilders.ExceptionBuilder()
          .setDescription("OOM in WelcomeC")
          .build());
      finish();
    }
  }

  private void setUpPager() {
    viewPager.setCurrentItem(0);
    viewPager.setOnPageChangeListener(pageChangeListener);
    viewPager.setAdapter(new WelcomeDActivity$MyPagerAdapter(this));

    // The dots for page 0 are set directly, and the loop requires dots to hold at least four
    // children.
    for (int i = 0; i < 4; i++) {
      dots.getChildAt(i).setSelected(false);
    }
    dots.getChildAt(0).setSelected(true);
    logStep(0);
    final View pagerContainer = ButterKnife.findById(this, R.id.intro_layout);
    // Posted instead of run now, because the runnable reads the pager's hit rectangle and the
    // dots' height, which need laid-out views.
    pagerContainer.post(new WelcomeDActivityPagerTouchAreaRunnable(this, pagerContainer));
  }

  @Override public void onResume() {
    super.onResume();

    Logging.logEvent("android page imp - start");

    // Clears any loading view still showing when the screen returns.
    loadingView.setVisibility(View.GONE);


    // A non-null token selects the continue group, and the button text falls back to a generic
    // label when the account name is null. This runs on every resume, so it undoes a "use
    // different account" tap.
    boolean userIsSignInGuA = (glowAccounts.getToken() != null);
    if (userIsSignInGuA) {

      continueContainer.setVisibility(View.VISIBLE);
      normalContainer.setVisibility(View.GONE);
      if (glowAccounts.getAccountName() != null) {
        continueAsButton.setText(getString(R.string.continue_as, glowAccounts.getAccountName()));
      } else {
        continueAsButton.setText(getString(R.string.continue_text));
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
    // When the screen comes back after being stopped, the pager is rebuilt after resume.
    if (needsRefresh) {
      setUpPager();
    }
  }

  /** Set once the screen comes back after being stopped. */
  private boolean needsRefresh;

  @Override protected void onRestart() {
    super.onRestart();
    needsRefresh = true;
  }

  private ViewPager.OnPageChangeListener pageChangeListener = new WelcomeDActivityPageChangeListener(this);

  /**
   * Shared with the page change listener; the step is logged as its decimal string, so page 2
   * gives "2".
   */
  static void logStep(int step) {
    HashMap<String, String> eventData = new HashMap<String, String>();
    eventData.put("step", String.valueOf(step));
    Logging.logEventWithData("android page imp - walk through", eventData);
  }
}
