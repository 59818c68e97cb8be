package com.weldetra.android.data;

/**
 * Answers of the health profile that are stored as codes in the user prefs. Each option's dialog
 * lists the constants in declaration order, so a clicked index is the constant's ordinal; the
 * stored code is its value, and 0 is left for "not answered".
 */
public class HealthProfile {

  /** The "underwear_type" answer. */
  public enum UnderWearType {
    BOXERS(1),
    BRIEFS(2),
    NONE_OF_ANY(3);

    public final int value;

    UnderWearType(int value) {
      this.value = value;
    }
  }

  /** The "household_income" answer, lowest level first. */
  public enum HouseHoldIncome {
    LEVEL_ONE(1),
    LEVEL_TWO(2),
    LEVEL_THREE(3),
    LEVEL_FOUR(4),
    LEVEL_FIVE(5);

    public final int value;

    HouseHoldIncome(int value) {
      this.value = value;
    }
  }
}
