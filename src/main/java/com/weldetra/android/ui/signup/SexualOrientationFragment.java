/*
 * Optional sign-up step for choosing a sexual orientation. Tapping the answer opens a
 * single-choice dialog over SexualOrientation.selectable. DialogClickHandler type 1 writes the
 * pick into selectedOrientation, the label and OnboardingUserPrefs. The stored code is read back
 * when the view is created. The next item reads skip until a non-NONE orientation is chosen; it is
 * always enabled and posts SignUpDoNextEvent.
 */
package com.weldetra.android.ui.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.SexualOrientation;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.Train;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Arrays;

public class SexualOrientationFragment extends BaseFragment {

    public TextView sexualOrientationAnswer;

    public SexualOrientation selectedOrientation;

    public OnboardingUserPrefs userPrefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userPrefs = new OnboardingUserPrefs(getActivity().getApplicationContext());
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sign_up_onboarding_sexual_orientation,
                container,
                false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        sexualOrientationAnswer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public final void onSingleClick(View v) {
                // -1 leaves no row pre-checked in the dialog.
                int orientationIndex = -1;
                if (null != selectedOrientation) {
                    // binarySearch relies on selectable being sorted in the enum's natural order.
                    // It returns a negative value when the current selection is not in the array.
                    orientationIndex = Arrays.binarySearch(
                            SexualOrientation.selectable,
                            selectedOrientation);
                }

                new MaterialAlertDialogBuilder(getContext())
                        .setSingleChoiceItems(
                                SexualOrientation.getLabels(getContext()),
                                orientationIndex,
                                new DialogClickHandler(SexualOrientationFragment.this, 1)
                        )
                        .show();
            }
        });

        // fromCode may give null, as the check below allows. selectedOrientation takes the value
        // either way, so the menu title and the dialog's checked row follow what is stored.
        SexualOrientation userSexualOrientation = SexualOrientation.fromCode(
                userPrefs.getSexOrientation());
        selectedOrientation = userSexualOrientation;

        // user already selected a non-none sex orientation
        if (userSexualOrientation != null && userSexualOrientation != SexualOrientation.NONE) {
            sexualOrientationAnswer.setText(userSexualOrientation.labelRes);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }


    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.next_action);
        // Skip is shown while no real choice exists, and NONE counts as no choice.
        item.setTitle(selectedOrientation == null || selectedOrientation == SexualOrientation.NONE
                ? R.string.sign_up_skip
                : R.string.sign_up_next);
        item.setEnabled(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.next_action) {
            Train.getInstance().post(new SignUpDoNextEvent());
            // The item is disabled right after posting so that a second tap cannot post another
            // event. onPrepareOptionsMenu enables it again on the next menu refresh.
            item.setEnabled(false);
            return true;
        }

        return false;
    }
}
