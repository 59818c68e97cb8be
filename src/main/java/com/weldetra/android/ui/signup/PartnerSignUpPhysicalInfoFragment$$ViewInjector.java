/*
 * Binds three views of PartnerSignUpPhysicalInfoFragment by id from the given source: the header,
 * the BMI text view and the gender radio group. findRequiredView fails with a message naming the
 * field when an id is absent, so the layout must hold all three.
 */
package com.weldetra.android.ui.signup;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class PartnerSignUpPhysicalInfoFragment$$ViewInjector implements ButterKnife.Injector<com.weldetra.android.ui.signup.PartnerSignUpPhysicalInfoFragment> {
  public void inject(ButterKnife.Finder finder, final com.weldetra.android.ui.signup.PartnerSignUpPhysicalInfoFragment target, Object source) {
    target.header = (com.weldetra.android.ui.signup.SignUpHeader) finder.findRequiredView(source, R.id.signup_header, "field 'header'");
    target.bmiTextView = (android.widget.TextView) finder.findRequiredView(source, R.id.bmi_textview, "field 'bmiTextView'");
    target.genderPicker = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.gender_picker, "field 'genderPicker'");
  }

  /**
   * Clears the same three fields so the fragment keeps no view references after its view is gone.
   */
  public void reset(com.weldetra.android.ui.signup.PartnerSignUpPhysicalInfoFragment target) {
    target.header = null;
    target.bmiTextView = null;
    target.genderPicker = null;
  }
}
