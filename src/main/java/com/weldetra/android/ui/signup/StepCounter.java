package com.weldetra.android.ui.signup;

import androidx.fragment.app.Fragment;

/**
 * Implemented by wizard activities so their fragments can show their place in the steps.
 */
public interface StepCounter {

  int getStepCount();

  /**
   * Index of the fragment's step, starting from 0.
   */
  int getStepIndex(Fragment fragment);
}
