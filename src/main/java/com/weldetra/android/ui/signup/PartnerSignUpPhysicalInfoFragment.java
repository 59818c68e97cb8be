/*
 * Partner sign-up page where the user enters height and weight through the BMI picker and chooses
 * a gender. Choices are written to an OnboardingUserPrefs instance. The fragment observes that
 * instance between onResume and onPause, and each change checks whether both height and weight are
 * above zero and enables or disables the header's next button to match. Pressing next posts a
 * SignUpDoNextEvent through Train with this page's own step index, and the host activity turns
 * that into the following step.
 */
package com.weldetra.android.ui.signup;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldetra.android.R;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.log.Logging;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.base.BaseInjectionFragment;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import static com.google.common.base.Preconditions.checkNotNull;

public class PartnerSignUpPhysicalInfoFragment extends BaseInjectionFragment
  implements Observer {

  @Inject GlowAccounts accounts;

  /**
   * Replaced in onViewCreated; the instance created there is the one the BMI picker, the gender
   * listener and the observer registration use.
   */
  OnboardingUserPrefs userPrefs;

  @InjectView(R.id.signup_header) SignUpHeader header;

  @InjectView(R.id.bmi_textview) TextView bmiTextView;

  @InjectView(R.id.gender_picker) RadioGroup genderPicker;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    View view = checkNotNull(inflater.inflate(R.layout.fragment_partner_signup_physical_info,
      container, false));
    ButterKnife.inject(this, view);
    userPrefs = new OnboardingUserPrefs(checkNotNull(getActivity()));

    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);

    Activity activity = checkNotNull(getActivity());
    userPrefs = new OnboardingUserPrefs(activity);
    // Stores gender 1, the value the boy option writes, so a gender is stored before the user
    // touches the radio group.
    userPrefs.setGender(1);
    // The host activity must implement StepCounter, or this cast throws ClassCastException.
    StepCounter host = (StepCounter) activity;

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
          // Posts this page's own index. PartnerSignupActivity.onEvent adds one, so index 1 here
          // leads to step 2, the user information page.
          train.post(new SignUpDoNextEvent(stepCounter.getStepIndex(PartnerSignUpPhysicalInfoFragment.this)));
        }
      })
      .status;

    header.setStatus(status);
    header.setTip(R.string.partner_physical_info_label);
    header.setNextEnabled(true);

    BMIPicker.create(activity, bmiTextView, userPrefs);

    genderPicker.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
          case R.id.gender_picker_boy:
            userPrefs.setGender(1);
            break;
          case R.id.gender_picker_girl:
            userPrefs.setGender(0);
            break;
        }
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    userPrefs.addObserver(this);

    // Called for its side effect of syncing the next button with the stored height and weight; the
    // result is dropped.
    isPhysicalInfoComplete();
    HashMap<String, String> data = new HashMap<String, String>();

    // The email stored under "email", or null when none is stored; the key is put in the map
    // either way.
    String email = userPrefs.getString("email", null);
    data.put("email", email);

    Logging.logEventWithData("android page imp - onboarding partner step2", data);
  }

  @Override public void onPause() {
    super.onPause();
    userPrefs.deleteObserver(this);
  }

  @Override public void update(Observable observable, Object data) {
    // Every prefs change re-runs the check, which also updates the next button. Once both values
    // are set, the toast repeats on each further change.
    if (Objects.equal(userPrefs, observable) && isPhysicalInfoComplete()) {
      showToast(R.string.sign_up_toast_validated, Toast.LENGTH_SHORT);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  private boolean isPhysicalInfoComplete() {
    // Height 170 with weight 0 gives false and disables next.
    boolean result = userPrefs.getFloat2("height") > 0 && userPrefs.getFloat2("weight") > 0;
    header.setNextEnabled(result);
    return result;
  }

}
