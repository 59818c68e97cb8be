package com.weldetra.android.ui.premiumonboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterViewFlipper;
import androidx.fragment.app.Fragment;
import com.weldetra.android.R;
import com.weldetra.android.event.PremiumOnBoardingSwitchEvent;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prime.base.Train;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The premium tour's middle steps: the bubble step flips through the calculating texts, the cycle
 * analysis step shows the period calendar, and the question step takes the tapped answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumOnBoardingStepsTest {

    @Test
    public void bubbleCalendarAndQuestionSteps() {
        ActivityController<PremiumOnBoardingActivity> controller = Robolectric.buildActivity(PremiumOnBoardingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PremiumOnBoardingActivity.class)).setup();
        PremiumOnBoardingActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        BubbleAnimationFragment bubble = show(activity, PremiumOnBoardingActivity.OnBoardingStep.CYCLE_BUBBLE, BubbleAnimationFragment.class);
        AdapterViewFlipper flipper = bubble.getBinding().calculatingCircle.calculatingFlipper;
        assertEquals(activity.getResources().getStringArray(R.array.calculating_steps).length, flipper.getAdapter().getCount());
        assertTrue(flipper.isFlipping());
        shadowOf(Looper.getMainLooper()).idle(); // its layout pass shows the first text
        java.util.ArrayList<android.view.View> shown = new java.util.ArrayList<>();
        flipper.getCurrentView().findViewsWithText(shown, activity.getResources().getStringArray(R.array.calculating_steps)[0],
                android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());

        CalendarViewFragment calendar = show(activity, PremiumOnBoardingActivity.OnBoardingStep.CYCLE_ANALYSIS, CalendarViewFragment.class);
        assertTrue(calendar.getBinding().recyclerView.getAdapter().getItemCount() > 0);

        QuestionFragment question = show(activity, PremiumOnBoardingActivity.OnBoardingStep.QUESTION, QuestionFragment.class);
        android.view.View save = question.requireView().findViewById(R.id.saveBtn);
        assertNull(question.getYesSelected());
        question.requireView().findViewById(R.id.noBtn).performClick();
        assertFalse(question.getYesSelected());
        question.requireView().findViewById(R.id.yesBtn).performClick();
        assertTrue(question.getYesSelected());
        assertTrue(save.isClickable());
        // leaves the event bus, which outlives the test
        controller.pause().stop().destroy();
    }

    /** Goes to a step as the tour does when it reaches it (walking there, some steps move on by themselves). */
    private static <T extends Fragment> T show(PremiumOnBoardingActivity activity,
            PremiumOnBoardingActivity.OnBoardingStep step, Class<T> fragment) {
        // the tour's counter stands one before the step, and its switch moves on to it
        new LocalUserPrefs(activity).putInt("premiumOnBoardingStep", step.ordinal() - 1);
        Train.getInstance().post(new PremiumOnBoardingSwitchEvent());
        // the step's own timers are left unrun, so a step that moves on by itself is still shown
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return fragment.cast(f);
            }
        }
        throw new AssertionError(step + " showed no " + fragment.getSimpleName()
                + ": " + activity.getSupportFragmentManager().getFragments());
    }
}
