package com.weldetra.android.ui.dailylog;

import com.weldetra.android.R;

/**
 * NONE uses -1 in place of a string resource, so it must not be passed to a resource lookup.
 */
public enum Intensity {
  NONE(-1),
  MILD(R.string.physical_symptom_intensity_mild),
  MODERATE(R.string.physical_symptom_intensity_moderate),
  SEVERE(R.string.physical_symptom_intensity_severe),
  NO(R.string.physical_symptom_intensity_no);

  public final int labelRes;

  /**
   * Returns the Intensity at the given index, or **NONE** if the index is out of range.
   * @param index given integer.
   * @return Intensity.
   */
  public static Intensity fromIndex(int index) {
    // Index 0 is NONE, so it is excluded. Negative or too-large values also fall back to NONE.
    if (index > 0 && index < values().length) {
      return values()[index];
    }
    return NONE;
  }

  Intensity(int labelRes) {
    this.labelRes = labelRes;
  }

  public Boolean isPresent() {
    // Both "no" and "not set" count as absent.
    return this != NO && this != NONE;
  }

}
