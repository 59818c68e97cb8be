/*
 * Runtime annotation naming a log entry; DailyLog matches it on fields and public setters.
 */
package com.weldetra.android.db;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DailyLog$LogEntry {
  String name();
}
