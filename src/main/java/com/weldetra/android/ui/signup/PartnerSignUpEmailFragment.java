/*
 * Sets up the partner email step: it fills the shared sign-up header with this fragment's step
 * position and a Next action, then binds an email field to the onboarding prefs. Every edit is
 * trimmed, saved and checked again, so the Next button follows whatever the field holds. The host
 * activity must implement StepCounter, or the cast below throws ClassCastException.
 */
package com.weldetra.android.ui.signup;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.weldetra.android.R;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.base.BaseInjectionFragment;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.utils.EmailAddressUtil;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * First step of the partner sign-up wizard: takes the partner's email into the shared onboarding
 * prefs, where the user information step reads it, and enables Next once it is a valid address.
 */
public class PartnerSignUpEmailFragment extends BaseInjectionFragment {

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_partner_signup_email, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Throws at once if the fragment is not attached to an activity, instead of failing later on a
    // null context.
    final Activity activity = checkNotNull(getActivity());
    final OnboardingUserPrefs userPrefs = new OnboardingUserPrefs(activity);
    final SignUpHeader header = (SignUpHeader) view.findViewById(R.id.signup_header);
    final StepCounter host = (StepCounter) activity;

    // The step index is read now for the header, and read again inside the listener when Next is
    // tapped.
    header.setStatus(new SignUpHeader.StatusBuilder()
      .setStepIndex(host.getStepIndex(this))
      .setStepCount(host.getStepCount())
      .setVisible(true)
      .setTitle(R.string.next)
      .setOnNextClick(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Posts the step index that is current when Next is tapped, and the host reacts to the
          // event.
          Train.from(activity).post(new SignUpDoNextEvent(host.getStepIndex(PartnerSignUpEmailFragment.this)));
        }
      })
      .status);

    EditText emailInput = (EditText) view.findViewById(R.id.partner_email);
    // Loads the saved email, so coming back to this step shows the earlier input.
    emailInput.setText(userPrefs.getEmail());
    // The watcher is added after setText, so setText does not trigger it and the starting Next
    // state has to be set here.
    header.setNextEnabled(EmailAddressUtil.isValidEmail(userPrefs.getEmail()));
    emailInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override public void afterTextChanged(Editable editable) {
        String email = editable.toString().trim();
        userPrefs.setEmail(email);
        header.setNextEnabled(EmailAddressUtil.isValidEmail(email));
      }
    });
  }
}
