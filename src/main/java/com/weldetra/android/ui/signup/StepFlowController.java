/*
 * Contract for parcelable onboarding flows, where next and back return the resulting step index.
 */
package com.weldetra.android.ui.signup;

import android.content.Context;
import android.os.Parcelable;

public interface StepFlowController extends Parcelable {

  int next(Context context);

  int back(Context context);

  void setTotalSteps(int i);
}
