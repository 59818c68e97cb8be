package com.weldetra.android.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// the entry name a field was logged under before it was renamed
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DailyLog$ChangedEntryName {
  /**
   * Several fields may share one old name. Requesting that name keeps all of them.
   */
  String oldName();
}
