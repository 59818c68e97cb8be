/*
 * Starts SignUpActivity with an OnboardingData extra (trying true, index 3), and the test expects
 * that to open SetupNTtcFragment in R.id.container. Progress is driven through the toolbar's
 * next_action item, whose enabled state is what each step sets. Every action is followed by a
 * main-looper idle so that fragment swaps commit. The period editor's month list is measured and
 * laid out by hand, and todayCell searches the resulting views for today's day cell.
 */
package com.weldetra.android.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.R;
import com.weldetra.android.data.BirthControl;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.signup.PeriodSimpleEditorFragment.PeriodMonthAdapter.DayViewHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-up for a user not trying to conceive: the birth control step enables Next once a method is
 * picked, then the period step's first-period row opens the simple editor, where tapping today marks
 * a period and Done stores its start and length and returns.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpNonTtcStepsTest {

    @Test
    public void birthControlStepThenFirstPeriodEditor() {
        OnboardingData data = new OnboardingData();
        data.trying = true;
        // These two fields are what the test relies on to start at the birth control step.
        data.index = 3;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra(BoardingGate.EXTRA_ONBOARDING_DATA, data);
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SetupNTtcFragment step = (SetupNTtcFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Next is expected to be disabled before any method is picked.
        assertFalse(activity.toolbar.getMenu().findItem(R.id.next_action).isEnabled());

        // the user opens the list and picks the third method, as its dropdown reports it
        step.birthControlSelector.displayView.performClick();
        step.birthControlSelector.spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        OnboardingUserPrefs prefs = new OnboardingUserPrefs(activity);
        assertEquals(BirthControl.pickerValues[2].intValue(), prefs.getBirthControl());
        assertTrue(activity.toolbar.getMenu().findItem(R.id.next_action).isEnabled());

        // performIdentifierAction runs the menu item as if it had been tapped.
        activity.toolbar.getMenu().performIdentifierAction(R.id.next_action, 0);
        shadowOf(Looper.getMainLooper()).idle();
        PeriodInfoFragment periodInfo = (PeriodInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The first-period row is expected to swap the simple editor into the same container.
        periodInfo.requireView().findViewById(R.id.first_pb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PeriodSimpleEditorFragment editor = (PeriodSimpleEditorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Next is disabled again until a day is marked in the editor.
        assertFalse(activity.toolbar.getMenu().findItem(R.id.next_action).isEnabled());

        // tapping today marks a period of the default five days from today
        RecyclerView months = editor.requireView().findViewById(R.id.recycler_list);
        // An exact measure and layout at 1080 × 1920 makes the RecyclerView bind its visible month
        // rows, so there are day cells for todayCell to search.
        months.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        months.layout(0, 0, 1080, 1920);
        // todayCell returns null if no cell shows the today marker, and then this click throws.
        todayCell(months).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.toolbar.getMenu().findItem(R.id.next_action).isEnabled());
        activity.toolbar.getMenu().performIdentifierAction(R.id.next_action, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The start is expected as today's SimpleDate string.
        assertEquals(SimpleDate.now().toString(), prefs.getPb0());
        // The stored length for the default five-day mark is expected to be 4.
        assertEquals(4, prefs.getPl0());
        // After Done, the period info step is expected back in the container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PeriodInfoFragment);
    }

    /**
     * Depth-first search that checks each view before its children and returns the first one
     * tagged with a DayViewHolder whose today marker is visible, or null if there is none.
     */
    private static View todayCell(View view) {
        if (view.getTag() instanceof DayViewHolder && ((DayViewHolder) view.getTag()).getTodayView().getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = todayCell(((ViewGroup) view).getChildAt(i));
                // Stops at the first match, so only the earliest such cell in tree order is ever
                // returned.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
