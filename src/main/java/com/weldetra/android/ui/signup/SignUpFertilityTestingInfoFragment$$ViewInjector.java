/*
 * Static binder for the fertility testing step. inject looks up the header and workup container by
 * id and casts them into the fragment's fields; reset nulls both.
 */
package com.weldetra.android.ui.signup;

import com.weldetra.android.R;

import butterknife.ButterKnife.Finder;

public class SignUpFertilityTestingInfoFragment$$ViewInjector {
  public static void inject(Finder finder, final com.weldetra.android.ui.signup.SignUpFertilityTestingInfoFragment target, Object source) {
    target.header = (com.weldetra.android.ui.signup.SignUpHeader) finder.findRequiredView(source, R.id.header, "field 'header'");
    // The view at this id must be a ViewGroup, or this cast throws.
    target.ftWorkupView = (android.view.ViewGroup) finder.findRequiredView(source, R.id.ft_workup_view, "field 'ftWorkupView'");
  }

  public static void reset(com.weldetra.android.ui.signup.SignUpFertilityTestingInfoFragment target) {
    target.header = null;
    target.ftWorkupView = null;
  }
}
