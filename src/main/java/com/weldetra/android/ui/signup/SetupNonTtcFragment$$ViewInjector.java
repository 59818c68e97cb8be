/*
 * Binds SetupNonTtcFragment's views. It first runs SetupFragment's injector for the inherited
 * header, then binds the birth control spinner by id. reset undoes both in the same order, and a
 * missing id fails with a message naming the field.
 */
package com.weldetra.android.ui.signup;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class SetupNonTtcFragment$$ViewInjector implements ButterKnife.Injector<com.weldetra.android.ui.signup.SetupNonTtcFragment> {
  public void inject(ButterKnife.Finder finder, final com.weldetra.android.ui.signup.SetupNonTtcFragment target, Object source) {
    new SetupFragment$$ViewInjector().inject(finder, target, source);

    target.birthControlSelector = (com.weldetra.android.ui.widget.NoDefaultSpinner) finder.findRequiredView(source, R.id.birth_control_picker, "field 'birthControlSelector'");
  }

  public void reset(com.weldetra.android.ui.signup.SetupNonTtcFragment target) {
    new SetupFragment$$ViewInjector().reset(target);

    target.birthControlSelector = null;
  }
}
