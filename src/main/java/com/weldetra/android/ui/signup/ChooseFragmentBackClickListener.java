/*
 * A click on the header back view is passed to the activity's onBackPressed, so it gets the same
 * handling as a back press.
 */
package com.weldetra.android.ui.signup;

import android.app.Activity;
import android.view.View;

class ChooseFragmentBackClickListener implements View.OnClickListener
{
  final ChooseFragment fragment;
  final Activity activity;

  ChooseFragmentBackClickListener(ChooseFragment fragment, Activity activity)
  {
    this.fragment = fragment;
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
