/*
 * Setup page of a sign-up flow that collects the child count, the TTC length, and height and
 * weight through pickers that all write to one OnboardingUserPrefs instance. The fragment observes
 * those prefs from onResume to onPause, and each change re-runs isStepComplete, which enables next
 * only when every value is present. Next posts a SignUpDoNextEvent through Train.
 * SetupNonTtcFragment keeps the header, observer and next handling but overrides the layout, the
 * check, the logged event and the child count restore.
 */
package com.weldetra.android.ui.signup;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldetra.android.R;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.log.Logging;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.base.BaseInjectionFragment;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.ui.profile.ChildCountInformationCreator;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.util.Observable;
import java.util.Observer;

import static com.google.common.base.Preconditions.checkNotNull;

public class SetupFragment extends BaseInjectionFragment implements Observer {

  /**
   * The step of the sign-up flow this page shows and the flow's step count, kept in the
   * arguments ("current_step", "total_steps").
   */
  public static SetupFragment newInstance(Integer currentStep, Integer totalSteps) {
    SetupFragment fragment = new SetupFragment();
    Bundle args = new Bundle();
    args.putInt("current_step", currentStep);
    args.putInt("total_steps", totalSteps);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Protected so SetupNonTtcFragment can assign its own instance.
   */
  protected OnboardingUserPrefs userPrefs;
  @InjectView(R.id.signup_header) SignUpHeader header;
  private ChildCountInformationCreator.ChildrenCountPicker childCountPicker;

  @Override public View onCreateView(LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState) {
    View view = checkNotNull(inflater.inflate(R.layout.fragment_setup_ttc, container, false));
    ButterKnife.inject(this, view);

    NoDefaultSpinner childrenCountSpinner = checkNotNull(
      (NoDefaultSpinner) view.findViewById(R.id.childnumber_spinner));
    TextView ttcLengthTextView = checkNotNull((TextView) view.findViewById(R.id.ttc_length_textview));
    TextView bmiTextView = checkNotNull((TextView) view.findViewById(R.id.bmi_textview));

    Activity activity = checkNotNull(getActivity());
    userPrefs = new OnboardingUserPrefs(activity);

    // The header is set up before the pickers and left disabled until onResume runs the check.
    setupHeader(view);
    childCountPicker = new ChildCountInformationCreator.ChildrenCountPicker(childrenCountSpinner, activity, userPrefs);
    TTCLengthPicker.create(activity, ttcLengthTextView, userPrefs);
    BMIPicker.create(activity, bmiTextView, userPrefs);
    // Must run after childCountPicker is created, because it writes the stored count into that
    // picker.
    restoreChildCount();
    return view;

  }

  @Override public void onResume() {
    super.onResume();
    userPrefs.addObserver(this);

    // Called for its effect on the next button; the result is dropped.
    isStepComplete();
    logPageImpression();
  }

  protected void logPageImpression() {
    Logging.logEvent("android page imp - onboarding TTC step1");
  }

  @Override public void onPause() {
    super.onPause();
    userPrefs.deleteObserver(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  @Override public void update(Observable observable, Object data) {
    // The toast shows on every prefs change while the step is complete.
    if (Objects.equal(userPrefs, observable) && isStepComplete()) {
      showToast(R.string.sign_up_toast_validated, Toast.LENGTH_SHORT);
    }
  }

  protected final void setupHeader(View view) {
    // Looks the header up again from the given view, so a subclass that builds its view in
    // onViewCreated still gets it set.
    header = checkNotNull((SignUpHeader) view.findViewById(R.id.signup_header));

    header.setTip(R.string.setup_info_entry_title);

    StepCounter host = (StepCounter) getActivity();

    SignUpHeader.StatusBuilder statusBuilder = new SignUpHeader.StatusBuilder();
    SignUpHeader.Status status = statusBuilder
      .setStepIndex(host.getStepIndex(this))
      .setStepCount(host.getStepCount())
      .setVisible(true)
      .setTitle(R.string.next)
      .setOnNextClick(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The click must arrive on the main thread; otherwise checkState throws
          // IllegalStateException.
          Preconditions.checkState(ThreadUtil.isMainThread());
          final Train train = Train.from(checkNotNull(getActivity()));

          StepCounter stepCounter = (StepCounter) getActivity();
          // Posts the index one past this page's own: a page at index 0 posts 1.
          train.post(new SignUpDoNextEvent(stepCounter.getStepIndex(SetupFragment.this) + 1));
        }
      })
      .status;

    header.setStatus(status);
    header.setNextEnabled(false);
  }

  protected void restoreChildCount() {
    // -1 is the default when no count is stored, and the picker receives it unchanged.
    int childNumber = userPrefs.getInt("childNumber", -1);
    childCountPicker.setChildCount(childNumber);
  }

  /**
   * Checks run in order: child count above zero, TTC start set, height above zero, weight above
   * zero. The first failing check disables next and returns false. For example, childNumber 2,
   * ttc_start_set true, height 165 and weight 0 fails at the weight check.
   */
  protected boolean isStepComplete() {
    boolean result = true;

    if (userPrefs.getInt("childNumber", -1) <= 0) {
      result = false;
      header.setNextEnabled(result);
    } else if (!userPrefs.getBoolean("ttc_start_set", false)) {
      result = false;
      header.setNextEnabled(result);
    } else if (userPrefs.getFloat2("height") <= 0) {
      result = false;
      header.setNextEnabled(result);
    } else if (userPrefs.getFloat2("weight") <= 0) {
      result = false;
      header.setNextEnabled(result);
    } else {
      header.setNextEnabled(result);
    }

    return result;

  }
}
