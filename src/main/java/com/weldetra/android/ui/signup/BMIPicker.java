/*
 * Shows a body mass index, computed from the stored weight and height, in a TextView, and opens
 * the weight and height dialog when that view is clicked. The dialog's set listener calls
 * updateBmiText again after saving.
 */
package com.weldetra.android.ui.signup;

import static com.google.common.base.Preconditions.checkNotNull;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.weldetra.android.R;
import com.weldetra.android.prefs.AppPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.google.common.collect.Range;

public class BMIPicker {
  /**
   * Closed range, so both 3 and 8 feet are offered; a spinner index is the feet value minus 3.
   */
  static final Range<Integer> feetRange = Range.closed(Integer.valueOf(3), Integer.valueOf(8));
  final Activity activity;
  final UserPrefs userPrefs;
  final AppPrefs appPrefs;
  private final TextView bmiText;

  private BMIPicker(Activity activity, TextView bmiView, UserPrefs prefs) {
    this.activity = checkNotNull(activity);
    this.appPrefs = AppPrefs.getInstance(activity);
    this.userPrefs = checkNotNull(prefs);
    this.bmiText = bmiView;

    this.bmiText.setOnClickListener(new BMIPickerBmiTextClickListener(this));

    // Renders the stored values so the view is filled before any click.
    updateBmiText();
  }

  final void updateBmiText() {
    float weight = userPrefs.getFloat2("weight");
    float height = userPrefs.getFloat2("height");

    // A zero in either value means it is unset, so the text is cleared.
    if (weight == 0 || height == 0) {
      bmiText.setText("");
    } else {
      // height is stored in centimeters
      double bmi = weight / Math.pow(height / 100, 2);
      Context context = checkNotNull(bmiText.getContext());
      // For example, 70 kg and 175 cm give 70 / 1.75² ≈ 22.86, which R.string.bmi formats.
      String text = context.getString(R.string.bmi, bmi);
      bmiText.setText(text);
    }
  }

  public static BMIPicker create(Activity activity, TextView bmiText, UserPrefs prefs) {
    return new BMIPicker(activity, bmiText, prefs);
  }
}
