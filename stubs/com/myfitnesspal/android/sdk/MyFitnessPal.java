// Stand-in for the MyFitnessPal Android SDK (not served); see the class comment.
package com.myfitnesspal.android.sdk;

import android.app.Activity;

/**
 * Stands in for the MyFitnessPal Android SDK (not served). The app calls only a(Activity), which
 * in the SDK starts the MyFitnessPal sign-in for the activity's result. No MyFitnessPal app or
 * sign-in exists here, so nothing is started and no result comes back.
 */
public class MyFitnessPal {
  public void a(Activity activity) {
  }
}
