/*
 * Shows the sign-up page where the user gives an average cycle length and the last period, and
 * lets the flow move on once both are stored. The values live in OnboardingUserPrefs. Between
 * onResume and onPause the fragment observes those prefs, and on each change it rebuilds the
 * options menu and shows a confirmation toast when the data is complete. ButterKnife.inject in
 * onViewCreated fills the view fields through PeriodInfoFragment$$ViewInjector, whose click
 * listeners either open a cycle-length dialog or swap in PeriodSimpleEditorFragment. Tapping Next
 * posts SignUpDoNextEvent from the main thread.
 */
package com.weldetra.android.ui.signup;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.event.FirstPbUpdatedEvent;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.log.Blaster;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.util.Observable;
import java.util.Observer;

public class PeriodInfoFragment extends BaseFragment implements Observer {

  /**
   * The step of the sign-up flow this page shows and the flow's step count, kept in the
   * arguments ("current_step", "total_steps").
   */
  public static PeriodInfoFragment newInstance(Integer currentStep, Integer totalSteps) {
    PeriodInfoFragment fragment = new PeriodInfoFragment();
    Bundle args = new Bundle();
    args.putInt("current_step", currentStep);
    args.putInt("total_steps", totalSteps);
    fragment.setArguments(args);
    return fragment;
  }
    public TextView cycleLengthTextView;
    public TextView firstPbTextView;

    public OnboardingUserPrefs userPrefs;
    public OnboardingData onboardingData;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity().getApplicationContext();
        userPrefs = new OnboardingUserPrefs(context);
        setHasOptionsMenu(true);
        // With no intent or no extra, a blank OnboardingData is used, so onboardingData is never
        // null after onCreate; onPrepareOptionsMenu reads its name field.
        if (getActivity().getIntent() != null) {
            onboardingData = getActivity().getIntent()
                    .getParcelableExtra("com.weldetra.android.extra.onboarding_data");
        }
        if (onboardingData == null) {
            onboardingData = new OnboardingData();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sign_up_onboarding_period, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Needs the injected views, so it must follow ButterKnife.inject; it fills both the period
        // text and the cycle-length text.
        updateFirstPbText();
    }

    /**
     * On a FirstPbUpdatedEvent, refreshes both texts and, once all three period values are set,
     * shows the same confirmation toast as refreshAfterChange.
     */
    public void onEventMainThread(FirstPbUpdatedEvent event) {
        updateFirstPbText();

        if (isPeriodInfoComplete()) {
            showMessageRes(R.string.sign_up_toast_validated, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The observer is registered only while resumed and removed in onPause, so prefs changes
        // made while paused never reach update.
        userPrefs.addObserver(this);
        // Logs a page-impression event for app purposes 0, 3 and 4; any other purpose logs
        // nothing.
        switch (userPrefs.getAppPurpose()) {
            case 0:
                Blaster.logEvent("page_impression_onboarding_TTC_step2", null);
                break;
            case 3:
                Blaster.logEvent("page_impression_onboarding_none_TTC_step2", null);
                break;
            case 4:
                Blaster.logEvent("page_impression_onboarding_TTC_fertility_treatment_step2", null);
                break;
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem nextItem = menu.findItem(R.id.next_action);
        // refreshAfterChange invalidates the menu, so this reruns after each prefs change and
        // re-evaluates whether Next can be tapped.
        nextItem.setEnabled(isPeriodInfoComplete());
        // With no name in onboardingData the item reads Next; with a name it reads Done.
        nextItem.setTitle(TextUtils.isEmpty(onboardingData.name) ?
                R.string.sign_up_next : R.string.sign_up_done);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next_action) {
            // Disabled before posting so a quick second tap cannot post SignUpDoNextEvent twice;
            // the next menu preparation sets its state again.
            item.setEnabled(false);
            Preconditions.checkState(ThreadUtil.isMainThread());
            Train.getInstance().post(new SignUpDoNextEvent());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        userPrefs.deleteObserver(this);
    }

    /**
     * All three must hold: a positive cycle length, a positive pl0 and a non-null pb0. An empty
     * pb0 string passes this check, though updateFirstPbText shows blank text for it.
     */
    public final boolean isPeriodInfoComplete() {
        return userPrefs.getCycleLength() > 0 &&
                userPrefs.getPl0() > 0 &&
                userPrefs.getPb0() != null;
    }

    public final void updateFirstPbText() {
        updateCycleLengthText();

        String pb0 = userPrefs.getPb0();
        int pl0 = userPrefs.getNextPl0();

        // A null or empty pb0, or a negative pl0, blanks the text. pl0 here comes from getNextPl0,
        // while isPeriodInfoComplete checks getPl0.
        if (TextUtils.isEmpty(pb0) || pl0 < 0) {
            firstPbTextView.setText("");
        } else {
            Resources res = getResources();
            FragmentActivity activity = getActivity();

            SimpleDate beginningDate = SimpleDate.parse(pb0);
            // The end is offset by pl0 - 1 so that the start counts as the first day, for example
            // pl0 = 5 gives start plus 4 days.
            SimpleDate endingDate = beginningDate.plusDays(pl0 - 1);
            // For pl0 = 5 the text shows the start date, the date four days later and the plural
            // string for 5 days.
            String quantityNameForPl0 = res.getQuantityString(R.plurals.days_item, pl0, pl0);
            firstPbTextView.setText(res.getString(R.string.last_period, beginningDate.formatForUi(activity),
                    endingDate.formatForUi(activity), quantityNameForPl0));
        }
    }

    public final void updateCycleLengthText() {
        // Without a positive stored cycle length the text view is left untouched and keeps
        // whatever it showed before.
        if (userPrefs.getCycleLength() > 0) {
            int cycleLength = userPrefs.getCycleLength();
            String text = getResources().getQuantityString(R.plurals.average_cycle_length_display_value,cycleLength, cycleLength);
            cycleLengthTextView.setText(text);
        }
    }

    @Override
    public final void update(Observable observable, Object data) {
        // Only notifications from this fragment's own prefs object are acted on.
        if (Objects.equal(userPrefs, observable)) {
            refreshAfterChange();
        }
    }

    public final void refreshAfterChange() {
        // getActivity is null once the fragment is detached, so the menu is invalidated only while
        // attached.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }

        if (isPeriodInfoComplete()) {
            showMessageRes(R.string.sign_up_toast_validated, Toast.LENGTH_SHORT);
        }
    }
}
