/*
 * Drives the fertility-treatment sign-up page, where the user picks a clinic, a treatment type,
 * start and end dates and a TTC length. The clinic is read from OnboardingFertilityTestPrefs under
 * "fertility_clinic", and the other answers are read from OnboardingUserPrefs. onViewCreated wires
 * the spinners, date selectors and picker, then restores each from those prefs. validateInputs is
 * the only gate: Next is always enabled, but a tap posts SignUpDoNextEvent only when validation
 * passes, and otherwise a toast names the first missing input. While resumed the fragment observes
 * OnboardingUserPrefs, validates silently on each change and shows a confirmation toast when
 * everything is valid.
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

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.prefs.OnboardingFertilityTestPrefs;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.ft.FertilityTestItem;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.ui.widget.SimpleArrayAdapter;
import com.weldetra.log.Blaster;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

public class SetupFtFragment extends BaseFragment implements Observer {

  /**
   * The step of the sign-up flow this page shows and the flow's step count, kept in the
   * arguments ("current_step", "total_steps").
   */
  public static SetupFtFragment newInstance(Integer currentStep, Integer totalSteps) {
    SetupFtFragment fragment = new SetupFtFragment();
    Bundle args = new Bundle();
    args.putInt("current_step", currentStep);
    args.putInt("total_steps", totalSteps);
    fragment.setArguments(args);
    return fragment;
  }
    public NoDefaultSpinner clinicSpinner;
    public NoDefaultSpinner ftTypeSpinner;
    public TextView ftStDateView;
    public TextView ftEdDateView;
    public TextView ttcLengthView;
    public OnboardingUserPrefs userPrefs;
    public OnboardingFertilityTestPrefs fertilityTestPrefs;
    public DateSelector startDateSelector;
    public DateSelector endDateSelector;
    public TTCLengthPicker ttcLengthPicker;

    /**
     * Fallback when no clinic is stored; validateInputs treats any clinic code of zero or below as
     * not chosen.
     */
    public final static int initialValue = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        userPrefs = new OnboardingUserPrefs(activity);
        fertilityTestPrefs = new OnboardingFertilityTestPrefs(getActivity());
        setHasOptionsMenu(true);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sign_up_onboarding_ft, container, false);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        // Spinners
        FertilityTestItem.Clinic[] clinics = FertilityTestItem.Clinic.values();
        String[] clinicArray = new String[clinics.length];
        String[] clinicShortAliases = new String[clinics.length];
        // Index i of both arrays describes the same Clinic constant: the long label shown in the
        // list and the short alias passed to setSelectionShortAlias. The two arrays must stay
        // aligned with values().
        for(int i = 0; i < clinicArray.length; i++){
            clinicArray[i] = getString(clinics[i].resId);
            clinicShortAliases[i] = getString(clinics[i].labelResId);
        }
        clinicSpinner.setAdapter(new SimpleArrayAdapter(getActivity(), clinicArray));
        clinicSpinner.setSelectionShortAlias(clinicShortAliases);
        // The clinic and treatment spinners share FertilityOptionSelectListener and differ only in
        // this argument: 0 here and 1 for the treatment spinner.
        clinicSpinner.setOnItemSelectedListener(new FertilityOptionSelectListener(this, 0));

        FertilityTreatment[] fertilityTreatments = FertilityTreatment.values();
        String[] treatmentArray = new String[fertilityTreatments.length];
        String[] treatmentShortAlias = new String[fertilityTreatments.length];
        for(int i = 0; i < treatmentArray.length; i++){
            treatmentArray[i] = getString(fertilityTreatments[i].descriptionRes);
            treatmentShortAlias[i] = getString(fertilityTreatments[i].shortNameRes);
        }
        ftTypeSpinner.setAdapter(new SimpleArrayAdapter(getActivity(), treatmentArray));
        ftTypeSpinner.setSelectionShortAlias(treatmentShortAlias);
        ftTypeSpinner.setOnItemSelectedListener(new FertilityOptionSelectListener(this, 1));


        final SimpleDate today = SimpleDate.now();
        // Both selectors open on today and are unbounded until a picked date bounds the other.
        startDateSelector = new DateSelector(getActivity(), ftStDateView,
          new FertilityDateChangeListener(this, 0),
          null, today, null);
        endDateSelector = new DateSelector(getActivity(), ftEdDateView,
          new FertilityDateChangeListener(this, 1),
          null, today, null);
        // The picker is given userPrefs directly, while the spinners and date selectors report
        // through listeners that hold this fragment.
        ttcLengthPicker = new TTCLengthPicker(getActivity(), ttcLengthView, userPrefs);


        // restore the selected options and dates
        FertilityTestItem.Clinic optionClinic = FertilityTestItem.Clinic.fromCode(fertilityTestPrefs.getInt("fertility_clinic", initialValue));
        // Enum compareTo orders constants by ordinal and values() is in declaration order, so
        // binarySearch returns the constant's ordinal, which is its adapter position. For the
        // third Clinic constant it returns 2. A null from fromCode gives a selection of -1.
        clinicSpinner.setSelection(optionClinic == null ? -1 : Arrays.binarySearch(FertilityTestItem.Clinic.values(), optionClinic));

        FertilityTreatment optionTreatment = FertilityTreatment.fromCode(userPrefs.getFertilityTreatment());
        ftTypeSpinner.setSelection(optionTreatment == null ? -1 : Arrays.binarySearch(FertilityTreatment.values(), optionTreatment));

        String stDateStr = userPrefs.getTreatmentStartDate();
        // A null stored string is passed on as null and is not parsed.
        startDateSelector.setDate(stDateStr == null? null: SimpleDate.parse(stDateStr));

        String edDateStr = userPrefs.getTreatmentEndDate();
        endDateSelector.setDate(edDateStr == null? null: SimpleDate.parse(edDateStr));

        ttcLengthPicker.refreshLabel();
    }


    @Override
    public final void onResume() {
        super.onResume();
        userPrefs.addObserver(this);
        Blaster.logEvent("page_impression_onboarding_TTC_fertility_treatment_step1", null);
    }


    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem nextItem = menu.findItem(R.id.next_action);
        nextItem.setTitle(R.string.sign_up_next);
        // Next stays enabled even when inputs are missing, so a tap reaches validateInputs(true),
        // which names the missing input.
        nextItem.setEnabled(true);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next_action) {
            // Returns true whether or not validation passed, so the tap is always consumed.
            if (validateInputs(true)) {
                Preconditions.checkState(ThreadUtil.isMainThread());
                Train.getInstance().post(new SignUpDoNextEvent());
            }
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

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        userPrefs.deleteObserver(this);
    }


    @Override
    public final void update(Observable observable, Object o) {
        // Only OnboardingUserPrefs is registered as observed, so a clinic change stored only in
        // fertilityTestPrefs does not trigger this check.
        if (Objects.equal(userPrefs, observable)) {
            // Validation is silent here; the toast appears after every userPrefs change that
            // leaves all inputs valid, not only the first such change.
            if (validateInputs(false)) {
                showMessageRes(R.string.sign_up_toast_validated, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Validates the inputs of the fertility treatment page and, if asked,
     * shows a message for the first missing or invalid one.
     *
     * @return true if all inputs are valid, false otherwise.
     */
    public final boolean validateInputs(boolean shouldWarn) {
        // if clinicID is unspecified
        if (this.fertilityTestPrefs.getInt("fertility_clinic", initialValue) <= 0) {
            // The checks run in a fixed order and return at the first failure, so with the clinic
            // and both dates missing only the clinic message shows.
            if (shouldWarn) {
                showMessageRes(R.string.sign_up_ft_clinic_toast,  Toast.LENGTH_LONG);
            }
            return false;
        }

        // if treatmentType is unspecified
        if (FertilityTreatment.fromCode(userPrefs.getFertilityTreatment()) == null) {
            if(shouldWarn) {
                showMessageRes(R.string.sign_up_ft_type_toast, Toast.LENGTH_LONG);
            }
            return false;
        }

        // if treatmentStartDate is unspecified
        SimpleDate stDate = SimpleDate.parse(userPrefs.getTreatmentStartDate());
        // Dates are read from userPrefs on each call, not from the selectors, and only a null
        // parse result counts as missing.
        if (stDate == null) {
            if(shouldWarn) {
                showMessageRes(R.string.sign_up_ft_start_date_toast, Toast.LENGTH_LONG);
            }
            return false;
        }

        // if treatmentEndDate is unspecified
        SimpleDate edDate = SimpleDate.parse(userPrefs.getTreatmentEndDate());
        if (edDate == null) {
            if(shouldWarn) {
                showMessageRes(R.string.sign_up_ft_end_date_toast, Toast.LENGTH_LONG);
            }
            return false;
        }

        // if treatmentStartDate is after treatmentEndDate
        if (stDate.isAfter(edDate)) {
            if(shouldWarn) {
                showMessageRes(R.string.sign_up_ft_invalid_date_range_toast, Toast.LENGTH_LONG);
            }
            return false;
        }

        // if ttcLength is not set
        if (!userPrefs.isTtcStartSet()) {
            if(shouldWarn) {
                showMessageRes(R.string.sign_up_ttc_length_toast, Toast.LENGTH_LONG);
            }
            return false;
        }

        // Reached only when all six checks have passed: clinic, treatment, start date, end date,
        // date order and TTC length.
        return true;
    }
}
