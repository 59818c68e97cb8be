/*
 * Names the older reminder types with their stored ids and tells, for either reminder entity,
 * whether its id counts as NORMAL. Several ids differ from ReminderTypeV27, such as IUD 4 against
 * 12.
 */
package com.weldetra.android.reminder;

import com.weldetra.android.roomdb.entity.Reminder;
import com.weldetra.android.roomdb.entity.ReminderV27;

public enum ReminderType {
  NORMAL,
  BBT(1) {
  },
  PERIOD_START(2) {
  },
  FERTILE_START(3) {
  },
  IUD(4) {
  },
  PILL(5) {
  },
  REPLACE_RING(6) {
  },
  BREAST_CHECK(7),
  ANNUAL_EXAM(8),
  DRINK(9),
  STRETCH_BREAK(10);

  public final int typeId;

  ReminderType() {
    typeId = 0;
  }

  ReminderType(int typeId) {
    this.typeId = typeId;
  }

  /**
   * Whether the reminder's type id maps to NORMAL, either directly or because no other type
   * matches it.
   */
  public static boolean isNormalType(Object rmd) {
    int type;
    if (rmd instanceof Reminder) {
      type = ((Reminder) rmd).getType();
    } else if (rmd instanceof ReminderV27) {
      type = ((ReminderV27) rmd).getType();
    } else {
      throw new IllegalArgumentException("Reminder or ReminderV27 instance required");
    }
    ReminderType found = ReminderType.NORMAL;
    // NORMAL is the default and also owns id 0, so id 0 and any unmatched id, such as 42, give
    // true, while 1 finds BBT and gives false.
    for (ReminderType itemType : ReminderType.values()) {
      if (itemType.typeId == type) {
        found = itemType;
        break;
      }
    }
    return ReminderType.NORMAL == found;
  }
}
