package com.weldetra.android.data;

/**
 * The birth control codes kept in the "birthControl" preference and synced as "birth_control".
 * A negative code (the preference default -1) means the question was not answered. The pickers
 * and spinners list R.array.birth_control_value_array in the order of VALUES, so a position
 * indexes VALUES directly.
 */
public final class BirthControl {

  public static final int NOT_SET = -1;
  public static final int NONE = 0;
  public static final int CONDOM = 1;
  public static final int WITHDRAWAL = 2;
  public static final int FERTILITY_AWARENESS = 3;
  /** The pill; the pill reminder is offered for it. */
  public static final int PILL = 4;
  /** An IUD; the IUD check reminder is offered for it. */
  public static final int IUD = 5;
  public static final int IMPLANT = 6;
  /** The vaginal ring; the replace-ring reminder is offered for it. */
  public static final int RING = 7;
  public static final int PATCH = 8;
  public static final int SHOT = 9;
  public static final int OTHER = 10;

  public static final Integer[] VALUES = {
      NONE, CONDOM, WITHDRAWAL, FERTILITY_AWARENESS, PILL, IUD, IMPLANT, RING, PATCH, SHOT, OTHER
  };

  /** The same list under the names the pickers use. */
  public static final Integer[] values = VALUES;

  public static final Integer[] pickerValues = VALUES;

  private BirthControl() {
  }

  /** No method, or not answered. */
  public static boolean isNone(int code) {
    return code <= NONE;
  }

  /** A method was chosen. */
  public static boolean isInUse(int code) {
    return !isNone(code);
  }

  public static boolean isPill(int code) {
    return code == PILL;
  }

  /** The hormonal methods: they stop ovulation, so cycles are no natural cycles. */
  public static boolean isHormonal(int code) {
    return code == PILL || code == IMPLANT || code == RING || code == PATCH || code == SHOT;
  }

  /** Whether the method changes the cycle, so cycle predictions and reminders do not apply. */
  public static boolean affectsCycle(int code) {
    return isHormonal(code);
  }

  /** Whether the method changes fertility, so no fertile window is worked out. */
  public static boolean affectsFertility(int code) {
    return isHormonal(code);
  }

  /** Whether the fertile window is hidden from calendars and charts for this method. */
  public static boolean hidesFertileWindow(int code) {
    return isHormonal(code);
  }

  /** Whether the method is in effect all the time, so ovulation is not tracked. */
  public static boolean isActive(int code) {
    return isHormonal(code);
  }

  /**
   * Whether the method prevents pregnancy on its own, with no care on fertile days: the hormonal
   * methods and the IUD.
   */
  public static boolean isEffective(int code) {
    return isHormonal(code) || code == IUD;
  }
}
