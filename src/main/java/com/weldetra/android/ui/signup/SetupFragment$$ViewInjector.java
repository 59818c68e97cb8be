/*
 * Binds SetupFragment's header by id from the source and sets it back to null in reset;
 * findRequiredView fails with a message naming the field if the layout lacks the id.
 */
package com.weldetra.android.ui.signup;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class SetupFragment$$ViewInjector implements ButterKnife.Injector<com.weldetra.android.ui.signup.SetupFragment> {
  public void inject(ButterKnife.Finder finder, final com.weldetra.android.ui.signup.SetupFragment target, Object source) {
    target.header = (com.weldetra.android.ui.signup.SignUpHeader) finder.findRequiredView(source, R.id.signup_header, "field 'header'");
  }

  public void reset(com.weldetra.android.ui.signup.SetupFragment target) {
    target.header = null;
  }
}
