/*
 * Non-TTC variant of SetupFragment that replaces the child count and TTC length inputs with a
 * birth control choice and keeps height and weight. It builds its view in onViewCreated. It then
 * relies on the parent's header, observer and next handling, and supplies its own completeness
 * check and page impression event.
 */
package com.weldetra.android.ui.signup;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldetra.android.R;
import com.weldetra.android.log.Logging;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.ui.profile.BirthControlInformationCreator;
import com.weldetra.android.ui.widget.NoDefaultSpinner;

import static com.google.common.base.Preconditions.checkNotNull;

public class SetupNonTtcFragment extends SetupFragment {

  /**
   * The step of the sign-up flow this page shows and the flow's step count, kept in the
   * arguments ("current_step", "total_steps").
   */
  public static SetupNonTtcFragment newInstance(Integer currentStep, Integer totalSteps) {
    SetupNonTtcFragment fragment = new SetupNonTtcFragment();
    Bundle args = new Bundle();
    args.putInt("current_step", currentStep);
    args.putInt("total_steps", totalSteps);
    fragment.setArguments(args);
    return fragment;
  }

  @InjectView(R.id.birth_control_picker) NoDefaultSpinner birthControlSelector;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    // Does not call super, so SetupFragment's pickers and prefs setup in onCreateView never run;
    // onViewCreated does this page's setup instead.
    return inflater.inflate(R.layout.fragment_setup_non_ttc, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);
    TextView bmiTextView = checkNotNull((TextView) view.findViewById(R.id.bmi_textview));

    Activity activity = checkNotNull(getActivity());
    // Must be set here because the parent's onCreateView, which would set it, is skipped; onResume
    // and onPause rely on it.
    userPrefs = new OnboardingUserPrefs(activity);

    setupHeader(view);
    BMIPicker.create(activity, bmiTextView, userPrefs);
    BirthControlInformationCreator.setUpSpinner(getActivity(), birthControlSelector, userPrefs);
  }

  /**
   * Needs height and weight above zero and a stored birthControl of 0 or more, where -1 is the
   * default when none is stored. For example, height 160, weight 55 and birthControl -1 disables
   * next.
   */
  @Override protected final boolean isStepComplete() {
    boolean result = true;
    new StringBuilder("user pref ").append(userPrefs);

    if (userPrefs.getFloat2("height") <= 0) {
      result = false;
      header.setNextEnabled(result); } else if (userPrefs.getFloat2("weight") <= 0) {
      result = false;
      header.setNextEnabled(result); } else if (userPrefs.getInt("birthControl", -1) < 0) {
      result = false;
      header.setNextEnabled(result); } else {
      header.setNextEnabled(result);
    }
    return result;
  }

  @Override protected final void logPageImpression() {
    Logging.logEvent("android page imp - onboarding none TTC step1");
  }

  /**
   * Left empty because this page never creates childCountPicker.
   */
  @Override protected final void restoreChildCount() {

  }
}
