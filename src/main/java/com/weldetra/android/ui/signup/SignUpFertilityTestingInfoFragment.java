/*
 * A signup step that shows a fertility testing workup list under the shared signup header.
 * onCreateView does all the setup: it binds the views, configures the header from the host's
 * StepCounter, then fills the workup container from the onboarding fertility test prefs. Pressing
 * next logs a click and posts a SignUpDoNextEvent on the Train.
 */
package com.weldetra.android.ui.signup;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldetra.android.R;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.prefs.FertilityTestPrefs;
import com.weldetra.android.prefs.OnboardingFertilityTestPrefs;
import com.weldetra.android.prime.base.BaseFragment;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;

public class SignUpFertilityTestingInfoFragment extends BaseFragment {

  @InjectView(R.id.header) SignUpHeader header;
  @InjectView(R.id.ft_workup_view) ViewGroup ftWorkupView;

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_signup_ft_workup, container, false);
    ButterKnife.inject(this, v);

    // The host must implement StepCounter and the fragment must be attached here, since
    // getActivity() is cast and used directly.
    StepCounter stepCounter = (StepCounter) getActivity();
    SignUpHeader.Status status = new SignUpHeader.StatusBuilder()
        .setStepIndex(stepCounter.getStepIndex(this))
        .setStepCount(stepCounter.getStepCount())
        .setVisible(true)
        .setTitle(SignUpActivity.hasPeriodInfoStep(getActivity()) ? R.string.bt_title_period_info : R.string.bt_title_physical_info)
        .setOnNextClick(new View.OnClickListener() {
          @Override public void onClick(View view) {
            Preconditions.checkState(ThreadUtil.isMainThread());
            Blaster.logEvent("button_click_ftonboarding_fertility_workup_next_page");
            StepCounter stepCounter = (StepCounter) getActivity();
            // The event carries this step's index plus one, so index 2 posts 3, whereas the
            // physical info step posts its own index.
            Train.getInstance().post(
                new SignUpDoNextEvent(stepCounter.getStepIndex(SignUpFertilityTestingInfoFragment.this) + 1));
          }
        })
        .status;

    header.setStatus(status);
    header.setTip(R.string.ft_workup_tip);
    header.setNextEnabled(true);

    FragmentActivity activity = getActivity();
    // Hands the shared onboarding fertility test prefs and the workup item list to the helper,
    // which fills ftWorkupView.
    FertilityTestingWorkupActivity.setupWorkupView(activity, OnboardingFertilityTestPrefs.getInstance(activity),
        FertilityTestPrefs.WORKUP_ITEMS, ftWorkupView, 2131362042);
    return v;
  }

  @Override public final void onResume() {
    super.onResume();
    Blaster.logEvent("page_impression_ftonboarding_fertility_testing");
  }
}
