/*
 * Binds the fragment's header and BMI text view from a found view tree in inject, and nulls both
 * fields in reset, so the fragment keeps no view references once its view is gone.
 */
package com.weldetra.android.ui.signup;

import com.weldetra.android.R;

import butterknife.ButterKnife.Finder;

public class MaleSignUpPhysicalInfoFragment$$ViewInjector implements butterknife.ButterKnife.Injector<com.weldetra.android.ui.signup.MaleSignUpPhysicalInfoFragment> {
  public void inject(Finder finder, final com.weldetra.android.ui.signup.MaleSignUpPhysicalInfoFragment target, Object source) {
    // findRequiredView fails if the id is absent from source, and the quoted field name goes into
    // that failure message.
    target.header = (com.weldetra.android.ui.signup.SignUpHeader) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.bmiTextView = (android.widget.TextView) finder.findRequiredView(source, R.id.bmi_textview, "field 'bmiTextView'");
  }

  public void reset(com.weldetra.android.ui.signup.MaleSignUpPhysicalInfoFragment target) {
    target.header = null;
    target.bmiTextView = null;
  }
}
