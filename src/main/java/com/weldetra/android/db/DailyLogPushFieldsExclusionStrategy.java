package com.weldetra.android.db;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;

/**
 * A field is written only if the collection holds its Java name, its JSON key, or its old entry
 * name.
 */
class DailyLogPushFieldsExclusionStrategy implements ExclusionStrategy {
  final DailyLog log;
  final Collection fieldNames;

  DailyLogPushFieldsExclusionStrategy(DailyLog log, Collection fieldNames) {
    this.log = log;
    this.fieldNames = fieldNames;
  }

  @Override public final boolean shouldSkipField(FieldAttributes f) {
    // preserve the field whose java name is in the list
    if (fieldNames.contains(f.getName())) {
      return false;
    }

    // preserve the field whose serialization name is in the list
    SerializedName s = f.getAnnotation(SerializedName.class);
    if (s != null && fieldNames.contains(s.value())) {
      return false;
    }

    // preserve the field whose old entry name is in the list
    DailyLog$ChangedEntryName changes = f.getAnnotation(DailyLog$ChangedEntryName.class);

    // Fields without an old name that did not match above are skipped.
    return (changes == null || !fieldNames.contains(changes.oldName()));
  }

  @Override public final boolean shouldSkipClass(Class<?> clazz) {
    return false;
  }
}
