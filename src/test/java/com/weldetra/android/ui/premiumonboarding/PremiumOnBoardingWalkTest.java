package com.weldetra.android.ui.premiumonboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import com.weldetra.android.R;
import com.weldetra.android.freeway.premium.RNPremiumActivity;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.home.recap.ForecastFragment;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import java.time.YearMonth;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A signed-in user with one period logged opens the premium tour from its link and walks it by taps and waits:
 * the summary, the track text, the add-period calendar (Next), the bubble (moving on by itself after its time),
 * the cycle analysis sheet (Next collapses it), the calendar (Next), the insight text, the question (an answer and
 * Save), the forecast text, its bubble, the forecast (Next), and past it the premium page.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the package names nothing), as the other tests that sign in have.
@Config(instrumentedPackages = "premiumonboardingwalk")
public class PremiumOnBoardingWalkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    /** Lets time pass as she waits, 100 ms at a time (up to 10 s), until done. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Fragment shown(PremiumOnBoardingActivity tour) {
        return tour.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void waitForStep(PremiumOnBoardingActivity tour, Class<? extends Fragment> step) throws Exception {
        waitFor(() -> step.isInstance(shown(tour)));
    }

    private static String text(PremiumOnBoardingActivity tour, int id) {
        return ((TextView) shown(tour).requireView().findViewById(id)).getText().toString();
    }

    private static boolean composeShows(View view, String text) {
        if (view instanceof androidx.compose.ui.platform.AbstractComposeView) {
            return shows(((RootForTest) ((ViewGroup) view).getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        return false;
    }

    private static boolean shows(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        return texts != null && texts.stream().anyMatch(t -> t.getText().equals(text))
                || node.getChildren().stream().anyMatch(child -> shows(child, text));
    }

    @Test
    public void walksFromTheLinkToThePremiumPage() throws Exception {
        StringBuilder period = new StringBuilder();
        for (int day = 1; day <= 5; day++) {
            period.append(day > 1 ? "," : "").append("{\"date\":\"")
                    .append(YearMonth.now().minusMonths(1).atDay(day).toString().replace('-', '/')).append("\",\"status\":1}");
        }
        SignedInLaunch.signUp(backend.apiBaseUrl(), "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\","
                + "\"gender\":\"F\",\"birthday\":733752000,\"cycle_length\":28,\"period_length\":4,\"periods\":[" + period + "]}");
        new WholeLifePrefs(app).setHasShowTutorial(true);
        LocalUserPrefs prefs = new LocalUserPrefs(SignedInLaunch.signIn("jane@example.com", "s3cret-pw"));
        waitFor(() -> prefs.getPredictionBrief() != null); // the home's prediction after the pull

        LinkDispatcher dispatcher = Robolectric.buildActivity(LinkDispatcher.class, LinkDispatcher.createLinkIntentWithLog(
                app, Uri.parse("http://deeplink.example/premium-onboarding"), false, null)).setup().get();
        Intent link = shadowOf(dispatcher).getNextStartedActivity();
        while (!link.getComponent().getClassName().equals(PremiumOnBoardingActivity.class.getName())) {
            link = shadowOf(dispatcher).getNextStartedActivity(); // the home is started under it
        }
        // frames come only as the clock moves on, so the bubble's endless circle lets time pass as on a device
        boolean paused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(true);
        ActivityController<PremiumOnBoardingActivity> controller = Robolectric.buildActivity(PremiumOnBoardingActivity.class, link).setup();
        PremiumOnBoardingActivity tour = controller.get();
        try {
            waitForStep(tour, PersonalSummaryFragment.class);
            waitForStep(tour, TextHintFragment.class);
            assertEquals(app.getString(R.string.premium_onboarding_track_text), text(tour, R.id.hintText));
            waitForStep(tour, AddPeriodFragment.class);
            View addPeriodNext = shown(tour).requireView().findViewById(R.id.nextButton);
            waitFor(() -> addPeriodNext.getVisibility() == View.VISIBLE); // her period is logged
            addPeriodNext.performClick();

            // the bubble hides its texts after 3 s and moves on by itself a flip later
            waitForStep(tour, BubbleAnimationFragment.class);
            BubbleAnimationFragment bubble = (BubbleAnimationFragment) shown(tour);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
            assertEquals(View.GONE, bubble.getBinding().calculatingCircle.calculatingFlipper.getVisibility());
            assertTrue(shown(tour) instanceof BubbleAnimationFragment);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            assertTrue(shown(tour) instanceof CalendarViewFragment);

            // the cycle analysis sheet shows her current cycle; Next collapses it, and the calendar's Next moves on
            View sheet = shown(tour).getChildFragmentManager().findFragmentById(R.id.bottom_sheet).requireView();
            waitFor(() -> composeShows(sheet, "Current Cycle"));
            waitFor(() -> tour.binding.nextStepLayout.getRoot().getVisibility() == View.VISIBLE);
            tour.binding.nextStepLayout.next.performClick();
            waitFor(() -> app.getString(R.string.premium_onboarding_hint_calendar_view)
                    .equals(tour.binding.nextStepLayout.hintText.getText().toString()));
            tour.binding.nextStepLayout.next.performClick();
            waitForStep(tour, TextHintFragment.class);
            assertEquals(app.getString(R.string.premium_onboarding_insight_text), text(tour, R.id.hintText));

            waitForStep(tour, QuestionFragment.class);
            assertEquals("Feeling stressed?", text(tour, R.id.questionText));
            shown(tour).requireView().findViewById(R.id.yesBtn).performClick();
            shown(tour).requireView().findViewById(R.id.saveBtn).performClick();
            waitForStep(tour, TextHintFragment.class);
            assertEquals(app.getString(R.string.premium_onboarding_forecast_text), text(tour, R.id.hintText));

            waitForStep(tour, BubbleAnimationFragment.class);
            waitForStep(tour, ForecastFragment.class);
            waitFor(() -> tour.binding.nextStepLayout.getRoot().getVisibility() == View.VISIBLE);
            tour.binding.nextStepLayout.next.performClick();
            assertEquals(RNPremiumActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
            assertTrue(tour.isFinishing());
        } finally {
            ShadowChoreographer.setPaused(paused);
            // leaves the event bus, which outlives the test
            controller.pause().stop().destroy();
        }
    }
}
