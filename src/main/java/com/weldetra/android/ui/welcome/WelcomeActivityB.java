/*
 * Welcome screen with a four-page swipeable intro, dot indicators and sign-in entry points.
 * onCreate inflates the layout, binds views with ButterKnife, styles the log-in and partner texts
 * and sets up the pager. onResume shows either the continue-as area for a stored account or the
 * normal buttons. The companion listeners, runnables and SignInAsTokenTask reach back into the
 * package-private view and injected fields. After the activity restarts from stopped, onPostResume
 * rebuilds the pager.
 */
package com.weldetra.android.ui.welcome;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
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
import com.google.android.gms.analytics.HitBuilders.ExceptionBuilder;

import java.util.HashMap;

import javax.inject.Inject;

public class WelcomeActivityB extends BaseInjectionActivity {

    /**
     * Filled by WelcomeActivityB$$ViewInjector during ButterKnife.inject.
     */
    ViewPager viewPager;
    ViewGroup dots;

    TextView loginButton;

    TextView partnerButton;

    TextView continueAsButton;

    TextView useDifferentAccountHint;

    ViewGroup continueContainer;

    ViewGroup normalContainer;

    View loadingView;

    /**
     * Set by WelcomeActivityB$$InjectAdapter and also read by SignInAsTokenTask.
     */
    @Inject GlowAccounts glowAccounts;

    @Inject Puller puller;

    @Inject UserService userService;
    @Inject UserManager userManager;

    /**
     * Created with the activity itself, before onCreate, and attached to the pager by
     * setupViewPager.
     */
    private OnPageChangeListener pageChangeListener = new WelcomeActivityBPageChangeListener(this);

    // Lets the page change listener log a step while logStep stays private
    static void logWalkThroughStep(WelcomeActivityB activity, int position) {
        activity.logStep(position);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The catch below logs an OutOfMemoryError thrown during setup and closes the screen
        // instead of letting it crash.
        try {
            setContentView(R.layout.welcome_activity_b);

            ButterKnife.inject(this);

            loginButton.setText(
                    Html.fromHtml(getString(R.string.activity_welcome_b_log_in)));

            String normalpartBtn =
                    getString(R.string.partner);
            SpannableString normalSpannable = new SpannableString(normalpartBtn);
            normalSpannable.setSpan(new TypefaceSpan("sans-serif"), 0,
                    normalpartBtn.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            String boldPartBtn =
                    getString(R.string.partner_link_text);
            SpannableString boldSpannable = new SpannableString(boldPartBtn);
            // The link part carries the clickable span, which reacts to taps only because the
            // button uses LinkMovementMethod below.
            boldSpannable.setSpan(new WelcomeActivityBPartnerClickableSpan(this), 0, boldSpannable.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            partnerButton.setMovementMethod(LinkMovementMethod.getInstance());
            // Posted, so the two parts are joined and set later on the UI thread rather than here.
            partnerButton.post(new WelcomeActivityBPartnerTextRunnable(this, normalSpannable, boldSpannable));


            setupViewPager();

        } catch (OutOfMemoryError e) {
            // Reports the failure as an analytics event and as a tracker exception before
            // finishing.
            HashMap<String, String> prop = new HashMap<>();
            prop.put("ab_test_type", "ab test Android landing v2.6");
            prop.put("addition_info", "fail");
            Logging.logEventWithProperties(this, "AB Test generate at client", prop);

            ((GlowApplication) getApplication()).getTracker().send(
                    new ExceptionBuilder()
                            .setDescription("OOM in WelcomeB")
                            .build()
            );
            finish();

        }

    }

    private void logStep(int position) {
        HashMap<String, String> props = new HashMap<>();
        props.put("step", String.valueOf(position));
        Logging.logEventWithProperties(WelcomeActivityB.this, "android page imp - walk through", props);
    }

    /**
     * Also runs again from onPostResume after a restart, so each call resets the pager to page 0,
     * selects the first dot and logs step 0.
     */
    private void setupViewPager() {
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(new WelcomeActivityB$MyPagerAdapter(this));
        // Clears all four dots before selecting the first; this assumes dots has at least four
        // children.
        for (int i = 0; i < 4; i++) {
            dots.getChildAt(i).setSelected(false);
        }
        dots.getChildAt(0).setSelected(true);

        logStep(0);

        // Give our viewpager the majority of touch events
        // so that the in-layout scroll won't compete with the
        // viewpager scroll
        View container = ButterKnife.findById(this, R.id.container);
        // Posted so the pager and dot sizes are measured before the touch area is computed.
        container.post(new WelcomeActivityBPagerTouchAreaRunnable(this, container));
    }

    @Override public void onResume() {
        super.onResume();
        Logging.log(WelcomeActivityB.this, "android page imp - start");

        // Hides any spinner left over from a sign-in task when the screen returns.
        loadingView.setVisibility(View.GONE);
        // Whether a current account is stored decides which of the two containers is visible.
        boolean signedIn = glowAccounts.getCurrentAccount() != null;
        if (signedIn) {
            continueContainer.setVisibility(View.VISIBLE);

            normalContainer.setVisibility(View.GONE);
            // Without an account name, the button falls back to the generic continue text.
            if (glowAccounts.getAccountName() != null) {
                continueAsButton.setText(
                        getString(R.string.continue_as,
                                glowAccounts.getAccountName()));
            } else {
                continueAsButton.setText(
                        getString(R.string.continue_text));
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
        if (shouldRefreshViews()) {
            setupViewPager();
        }
    }

    /** Set once the screen comes back after being stopped. */
    private boolean refreshViews;

    /**
     * Runs only when the activity comes back from stopped; refreshViews is never cleared, so every
     * later resume also rebuilds the pager.
     */
    @Override protected void onRestart() {
        super.onRestart();
        refreshViews = true;
    }

    /** Whether the screen came back after being stopped, so its pager restarts at page 0. */
    private boolean shouldRefreshViews() {
        return refreshViews;
    }
}
