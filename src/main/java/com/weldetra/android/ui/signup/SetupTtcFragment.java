/*
 * Sign-up step that asks how long the user has been trying to conceive. The answer view is handed
 * to TTCLengthPicker, which edits OnboardingUserPrefs. While resumed, the fragment observes those
 * prefs, refreshes its menu and shows a toast once a start is set. The next action stays disabled
 * until then; when tapped it posts SignUpDoNextEvent from the main thread for the hosting activity
 * to advance.
 */
package com.weldetra.android.ui.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.Train;
import com.weldetra.log.Blaster;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.util.Observable;
import java.util.Observer;

public class SetupTtcFragment extends BaseFragment implements Observer {

    public TextView ttcLengthAnswerView;

    public OnboardingUserPrefs userPrefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The prefs are built from the application context rather than from the activity itself.
        userPrefs = new OnboardingUserPrefs(getActivity().getApplicationContext());
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.sign_up_onboarding_ttc,
                container,
                false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first: the picker needs ttcLengthAnswerView to attach its click
        // listener and label.
        ButterKnife.inject(this, view);
        TTCLengthPicker.create(getContext(), ttcLengthAnswerView, userPrefs);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.next_action);
        item.setTitle(R.string.sign_up_next);
        // Next is enabled only once a TTC start is stored, so this step cannot be passed without
        // an answer.
        boolean isValidEntry = userPrefs.isTtcStartSet();
        item.setEnabled(isValidEntry);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next_action) {
            // checkState throws IllegalStateException when this runs off the main thread.
            Preconditions.checkState(ThreadUtil.isMainThread());
            Train.getInstance().post(new SignUpDoNextEvent());
            return true;
        }

        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registration is paired with deleteObserver in onPause, so updates arrive only while the
        // fragment is resumed.
        userPrefs.addObserver(this);
        Blaster.logEvent("page_impression_onboarding_TTC_step1", null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        userPrefs.deleteObserver(this);
    }

    @Override
    public final void update(Observable observable, Object data) {
        // Notifications from any other Observable are ignored.
        if (Objects.equal(userPrefs, observable)) {
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }

            if (userPrefs.isTtcStartSet()) {
                showMessageRes(R.string.sign_up_toast_validated, Toast.LENGTH_SHORT);
            }
        }
    }
}
