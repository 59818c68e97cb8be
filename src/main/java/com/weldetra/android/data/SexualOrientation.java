package com.weldetra.android.data;

import android.content.Context;

import com.weldetra.android.R;

/**
 * Enum that maps each stored integer code to a string resource for its label. fromCode turns a
 * code back into a constant and returns null for any code outside 0 to 6. getLabels builds display
 * labels for the selectable subset only.
 */
public enum SexualOrientation {

  NONE(0, 0),
  HETEROSEXUAL(1, R.string.sexual_orientation_heterosexual),
  GAY(2, R.string.sexual_orientation_gay),
  LESBIAN(3, R.string.sexual_orientation_lesbian),
  BISEXUAL(4, R.string.sexual_orientation_bisexual),
  OTHER(5, R.string.sexual_orientation_none),
  NOT_ANSWER(6, R.string.sexual_orientation_not_answer);

  /**
   * Display order for the choices. NONE is left out because its label resource is 0. Index i in
   * getLabels corresponds to selectable[i], not to the declaration order.
   */
  public final static SexualOrientation[] selectable = {
      HETEROSEXUAL, NOT_ANSWER, LESBIAN, BISEXUAL, GAY, OTHER
  };

  public final int code;
  public final int labelRes;

  SexualOrientation(int code, int labelRes) {
    this.code = code;
    this.labelRes = labelRes;
  }

  public static SexualOrientation fromCode(int code) {
    for (SexualOrientation so : SexualOrientation.values()) {
      if (so.code == code) return so;
    }
    return null;
  }

  /**
   * Looks up each label through the given Context, in selectable order.
   */
  public static String[] getLabels(Context context) {
    String[] labels = new String[selectable.length];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = context.getString(selectable[i].labelRes);
    }
    return labels;
  }

}
