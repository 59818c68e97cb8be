/*
 * Runs the onboarding page that asks for a birth-control answer. The spinner's choices come from
 * R.array.birth_control_value_array and match BirthControl.VALUES by position, and the answer is
 * stored in OnboardingUserPrefs. Next is enabled only while the stored value is zero or more.
 * Between onResume and onPause the fragment observes the prefs, and on each change it rebuilds the
 * menu and shows a confirmation toast if a value is set. Tapping Next posts SignUpDoNextEvent from
 * the main thread.
 */
package com.weldetra.android.ui.signup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.click.ResultDispatcher;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.BirthControl;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.profile.BirthControlInformationCreator;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.ui.widget.SimpleArrayAdapter;
import com.weldetra.log.Blaster;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;


public class SetupNTtcFragment extends BaseFragment implements Observer {
    public NoDefaultSpinner birthControlSelector;
    public OnboardingUserPrefs userPrefs;

    public static final int initialValue = 0;


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity().getApplicationContext();
        userPrefs = new OnboardingUserPrefs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sign_up_onboarding_nttc, container, false);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // setUpSpinner runs before this method sets its own adapter and item listener, so the
        // adapter and listener set below are the ones left on the spinner.
        BirthControlInformationCreator.setUpSpinner(getActivity(), birthControlSelector, userPrefs);
        String[] stringArray = getResources().getStringArray(R.array.birth_control_value_array);
        ArrayAdapter<String> adapter = new SimpleArrayAdapter<>(getContext(), stringArray);
        birthControlSelector.setAdapter(adapter);
        int count = adapter.getCount();
        Integer[] values = BirthControl.VALUES;
        // the displayed array must hold one entry per birth control value
        Preconditions.checkState(count == values.length);
        birthControlSelector.setOnItemSelectedListener(new ResultDispatcher(this, stringArray, 8));
        // indexOf returns -1 when the stored value is not among BirthControl.VALUES, and that -1
        // goes straight to setSelection.
        int indexOf = Arrays.asList(values).indexOf(userPrefs.getBirthControl());
        birthControlSelector.setSelection(indexOf);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @Override
    public final void onResume() {
        super.onResume();
        userPrefs.addObserver(this);
        Blaster.logEvent("page_impression_onboarding_none_TTC_step1", null);
    }


    @Override
    public final void onPause() {
        super.onPause();
        userPrefs.deleteObserver(this);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem nextItem = menu.findItem(R.id.next_action);
        nextItem.setTitle(R.string.sign_up_next);
        int birthControlValue = userPrefs.getBirthControl();
        // A negative stored value means no answer yet; zero counts as an answer.
        boolean birthControlSet = birthControlValue >= 0;

        nextItem.setEnabled(birthControlSet);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next_action) {
            Preconditions.checkState(ThreadUtil.isMainThread());
            Train.getInstance().post(new SignUpDoNextEvent());
            return true;
        } else {
            return false;
        }
    }


    @Override
    public final void update(Observable observable, Object o) {
        if (Objects.equal(userPrefs, observable)) {
            // getActivity is null once the fragment is detached, so the menu is invalidated only
            // while attached.
            if (getActivity() != null) {
                // Invalidating makes onPrepareOptionsMenu run again, which enables or disables
                // Next from the new stored value.
                getActivity().invalidateOptionsMenu();
            }

            int birthControlValue = userPrefs.getBirthControl();
            boolean birthControlPresent = birthControlValue >= 0;
            // The toast repeats on every prefs change while an answer is set, not only when one is
            // first chosen.
            if (birthControlPresent) {
                showMessageRes(R.string.sign_up_toast_validated, Toast.LENGTH_SHORT);
            }
        }
    }
}
