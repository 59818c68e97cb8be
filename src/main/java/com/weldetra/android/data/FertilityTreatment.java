package com.weldetra.android.data;

import com.weldetra.android.R;

/**
 * Each treatment pairs a numeric code with short-name and description string resources.
 */
public enum FertilityTreatment {

  /**
   * Declaration order is not code order; PREP has code 4.
   */
  PREP(4, R.string.fertility_treatment_prep_short,
      R.string.fertility_treatment_prep_desc),
  MED(1, R.string.fertility_treatment_med_short,
      R.string.fertility_treatment_med_desc),
  IUI(2, R.string.fertility_treatment_IUI_short,
      R.string.fertility_treatment_IUI_desc),
  IVF(3, R.string.fertility_treatment_IVF_short,
      R.string.fertility_treatment_IVF_desc);

  public final int code;
  public final int shortNameRes;
  public final int descriptionRes;

  FertilityTreatment(int code, int shortNameRes, int descriptionRes) {
    this.code = code;
    this.shortNameRes = shortNameRes;
    this.descriptionRes = descriptionRes;
  }

  /**
   * Returns null for an unknown code, so callers must handle null.
   */
  public static FertilityTreatment fromCode(int code) {
    for (FertilityTreatment ft : values()) {
      if (ft.code == code) return ft;
    }
    return null;
  }

  /**
   * True only for MED and PREP codes; works on raw codes, including unknown ones.
   */
  public static boolean isMedicated(int code) {
    return code == MED.code || code == PREP.code;
  }

  /**
   * Whether sign-up asks this treatment's user about her periods: only the medicated ones (MED,
   * PREP) follow her own cycle; IUI and IVF cycles are timed by the clinic.
   */
  public static boolean needsPeriodInfo(int code) {
    return isMedicated(code);
  }
}
