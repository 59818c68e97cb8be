/*
 * Checks the TTC path of the new sign-up by sending SignUpDoNextEvent straight to the activity
 * rather than pressing buttons, then reading the fragment in R.id.container. Both tests start from
 * startTtcJourney, which sets sign-up flow type 2 before launching, because the activity reads it
 * when it starts. The second test advances two steps to the period editor, lays out its month list
 * by hand, and toggles one day to watch the Next button.
 */
package com.weldetra.android.ui.newsignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.R;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.ui.signup.ChooseJourneyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-up for a user trying to conceive: the TTC setup and cycle steps come first, then the account
 * steps; each "next" shows the following step and remembers where the user is.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSignUpStepsTest {

    @Test
    public void ttcJourneyWalksTheSteps() {
        NewSignUpActivity activity = startTtcJourney();
        assertEquals(NewSetupTTCFragment.class, shown(activity).getClass());
        // TTC setup, cycle length, period; name, e-mail, password, birthday, privacy policy
        assertEquals(8, ((com.weldetra.android.ui.signup.StepIndicator) activity.findViewById(R.id.stepIndicator)).stepCount);

        // The event goes straight to the handler, so the step changes without the TTC step's own
        // Next check; idling then commits the fragment swap.
        activity.onEvent(new SignUpDoNextEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewCycleLengthFragment.class, shown(activity).getClass());
        // Steps are counted from zero, so after one next the cycle length step is step 1.
        assertEquals(1, activity.getCurrentStep());
        activity.onEvent(new SignUpDoNextEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewPeriodEditorFragment.class, shown(activity).getClass());
    }

    @Test
    public void periodStepTurnsNextOffWhenItsOnlyDayIsUnmarked() {
        NewSignUpActivity activity = startTtcJourney();
        // Two next events move from the TTC setup through cycle length to the period editor.
        activity.onEvent(new SignUpDoNextEvent());
        shadowOf(Looper.getMainLooper()).idle();
        activity.onEvent(new SignUpDoNextEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewPeriodEditorFragment.class, shown(activity).getClass());

        // the first day of last month's row (the list ends with this month)
        View root = shown(activity).requireView();
        RecyclerView months = root.findViewById(R.id.recyclerView);
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        months.measure(0, 0);
        months.layout(0, 0, 1080, 4000);
        // The list ends with this month, so count - 2 is last month's row.
        GridLayout days = months.findViewHolderForAdapterPosition(months.getAdapter().getItemCount() - 2)
                .itemView.findViewById(R.id.daysLayout);
        View day = null;
        // The loop stops at the first visible cell, since cells before the first of the month are
        // not visible.
        for (int i = 0; i < days.getChildCount() && day == null; i++) {
            if (days.getChildAt(i).getVisibility() == View.VISIBLE) {
                day = days.getChildAt(i);
            }
        }
        View next = root.findViewById(R.id.nextButton);
        // Marking the day enables Next.
        day.performClick();
        assertTrue(next.isEnabled());
        // A second tap unmarks the same day, and with no day marked Next turns off again.
        day.performClick();
        assertFalse(next.isEnabled());
    }

    /**
     * The flow type is written to prefs before the activity is built, because the activity chooses
     * its steps when it starts.
     */
    private static NewSignUpActivity startTtcJourney() {
        new OnboardingUserPrefs(RuntimeEnvironment.getApplication()).setSignUpFlowTestType(2);
        OnboardingData data = new OnboardingData();
        data.trying = true;
        data.index = 0;
        NewSignUpActivity activity = Robolectric.buildActivity(NewSignUpActivity.class,
                ChooseJourneyActivity.createIntent(RuntimeEnvironment.getApplication(), data)
                        .setClass(RuntimeEnvironment.getApplication(), NewSignUpActivity.class)).setup().get();
        // Idling commits the first step's fragment, so the caller can read it from R.id.container
        // straight away.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shown(NewSignUpActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
