/*
 * Runs the first step of the male signup flow, where the user enters height and weight for a BMI
 * reading. Setting up the view binds the header and text view, writes the gender into fresh
 * onboarding prefs and configures the header from the host activity's StepCounter. Pressing next
 * posts a SignUpDoNextEvent on the Train. While resumed, the fragment observes those prefs,
 * enables next only when height and weight are both positive, and shows a toast whenever a change
 * leaves them complete.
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
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.base.BaseFragment;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.log.Blaster;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

/**
 * Registered as an Observer of the onboarding prefs only between onResume and onPause; each change
 * there re-checks completeness.
 */
public class MaleSignUpPhysicalInfoFragment extends BaseFragment implements Observer {

  @Inject GlowAccounts glowAccounts;

  @InjectView(R.id.header) SignUpHeader header;
  @InjectView(R.id.bmi_textview) TextView bmiTextView;

  /**
   * Set during view creation; onResume, update and isInfoComplete all read it, so they depend on
   * the view having been created first.
   */
  private OnboardingUserPrefs onboardingPrefs;

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = Preconditions.checkNotNull(
        inflater.inflate(R.layout.fragment_male_signup_physical_info, container, false));
    ButterKnife.inject(this, v);

    Activity activity = Preconditions.checkNotNull(getActivity());
    onboardingPrefs = new OnboardingUserPrefs(activity);
    onboardingPrefs.setGender(1);

    return v;
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);

    Activity activity = Preconditions.checkNotNull(getActivity());
    onboardingPrefs = new OnboardingUserPrefs(activity);
    onboardingPrefs.setGender(1);
    // The host activity must implement StepCounter, or this cast throws ClassCastException.
    StepCounter stepCounter = (StepCounter) activity;

    SignUpHeader.Status status = new SignUpHeader.StatusBuilder()
        .setStepIndex(stepCounter.getStepIndex(this))
        .setStepCount(stepCounter.getStepCount())
        .setVisible(true)
        .setTitle(R.string.bt_title_physical_info)
        .setOnNextClick(new View.OnClickListener() {
          @Override public void onClick(View view) {
            Preconditions.checkState(ThreadUtil.isMainThread());
            // The event carries this fragment's own step index, which is 0 under
            // MaleSignupActivity; the activity adds one to pick the next page.
            Train.from(Preconditions.checkNotNull(getActivity())).post(
                new SignUpDoNextEvent(((StepCounter) getActivity()).getStepIndex(MaleSignUpPhysicalInfoFragment.this)));
          }
        })
        .status;

    header.setStatus(status);
    header.setTip(R.string.onboarding_height_weight_tip);
    // Enabled here, but onResume then calls isInfoComplete, which turns it off again unless height
    // and weight are both already set.
    header.setNextEnabled(true);

    BMIPicker.create(activity, bmiTextView, onboardingPrefs);
  }

  @Override public final void onResume() {
    super.onResume();
    // Registered here and removed in onPause(), so no pref changes are seen while the fragment is not
    // showing.
    onboardingPrefs.addObserver(this);
    isInfoComplete();  // to set "next" button.
    Blaster.logEvent("page_impression_onboarding male step 1");
  }

  @Override public final void onPause() {
    super.onPause();
    onboardingPrefs.deleteObserver(this);
  }

  @Override public void update(Observable observable, Object data) {
    // Notifications from any other Observable are ignored; every matching change that leaves the
    // info complete shows the toast again.
    if (Objects.equal(onboardingPrefs, observable) && isInfoComplete()) {
      showToast(R.string.sign_up_toast_validated, Toast.LENGTH_SHORT);
    }
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  private boolean isInfoComplete() {
    // Both values must be strictly positive, so height 175 with weight 0 leaves next disabled; the
    // header is updated as a side effect.
    boolean isComplete = onboardingPrefs.getFloat2("height") > 0 &&
            onboardingPrefs.getFloat2("weight") > 0;
    header.setNextEnabled(isComplete);
    return isComplete;
  }

}
