/*
 * Copies fields marked with TableField between plain objects and SQLite rows by reflection.
 * toContentValues reads each marked field into ContentValues under its column name, while
 * fromCursor creates an instance with its no-argument constructor and fills the marked fields from
 * the cursor's current row. Both walk the class and its superclasses through getAllFields and
 * accept only int, long, boolean and float with their boxed forms, plus String; any other marked
 * type throws IllegalStateException. fromCursorList drives fromCursor over the remaining rows and
 * closes the cursor.
 */
package com.weldetra.android.prime.db.annotations;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Processor {

  public static ContentValues toContentValues(Object obj) throws IllegalAccessException {
    ContentValues cv = new ContentValues();

    List<Field> allFields = getAllFields(obj.getClass());

    for (Field f : allFields) {
      Annotation annotation = f.getAnnotation(TableField.class);
      if (annotation == null) {
        continue;
      }
      // Needed so private fields can be read; fields without the annotation are never touched.
      f.setAccessible(true);
      String fieldName = ((TableField) annotation).columnName();

      Class<?> type = f.getType();
      if (type.equals(int.class)) {
        cv.put(fieldName, f.getInt(obj));
      } else if (type.equals(Integer.class)) {
        Object integerVal = f.get(obj);
        // A null value is written as a NULL column, whether or not the field is marked nullable.
        cv.put(fieldName, integerVal == null ? null : (Integer) integerVal);
      } else if (type.equals(long.class)) {
        cv.put(fieldName, f.getLong(obj));
      } else if (type.equals(Long.class)) {
        Object longVal = f.get(obj);
        cv.put(fieldName, longVal == null ? null : (Long) longVal);
      } else if (type.equals(String.class)) {
        Object stringVal = f.get(obj);
        cv.put(fieldName, stringVal == null ? null : (String) stringVal);
      } else if (type.equals(boolean.class)) {
        // Booleans are stored as the integer 1 or 0.
        cv.put(fieldName, f.getBoolean(obj) ? 1 : 0);
      } else if (type.equals(Boolean.class)) {
        Boolean booleanVal = (Boolean) f.get(obj);
        cv.put(fieldName, booleanVal == null ? null : booleanVal ? 1 : 0);
      } else if (type.equals(float.class)) {
        // Floats are widened to Double before storing, so 0.1f is written as 0.10000000149011612.
        cv.put(fieldName, Double.valueOf(Float.valueOf(f.getFloat(obj))));
      } else if (type.equals(Float.class)) {
        Object object = f.get(obj);
        cv.put(fieldName, object == null ? null : Double.valueOf((Float) (object)));
      } else {
        throw new IllegalStateException("Unsupported field type");
      }
    }
    return cv;
  }

  /**
   * Fields of the class come first, then those of each superclass up to Object; if two fields
   * share a column name, the later put wins in toContentValues, so the superclass field's value is
   * the one written.
   */
  private static <T> List<Field> getAllFields(Class<T> clazz) {
    List<Field> fields = new ArrayList<>();
    fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
    Class<? super T> superClazz = clazz.getSuperclass();
    if (superClazz != null) {
      fields.addAll(getAllFields(superClazz));
    }
    return fields;
  }

  public static <T> T fromCursor(Cursor cursor, Class<T> clazz) throws IllegalAccessException, InstantiationException {
    T t = clazz.newInstance();

    List<Field> allFields = getAllFields(clazz);
    for (Field f : allFields) {
      Annotation annotation = f.getAnnotation(TableField.class);
      if (annotation == null) {
        continue;
      }
      f.setAccessible(true);
      String fieldName = ((TableField) annotation).columnName();
      int idx = cursor.getColumnIndex(fieldName);
      // A column absent from the cursor leaves the field at whatever value the constructor set.
      if (idx < 0) {
        continue;
      }

      Class<?> type = f.getType();
      if (type.equals(int.class)) {
        f.setInt(t, cursor.getInt(idx));
      } else if (type.equals(Integer.class)) {
        // A NULL column would read as 0 through getInt, so it is checked first and kept as null.
        f.set(t, cursor.isNull(idx) ? null : Integer.valueOf(cursor.getInt(idx)));
      } else if (type.equals(long.class)) {
        f.set(t, cursor.getLong(idx));
      } else if (type.equals(Long.class)) {
        f.set(t, cursor.isNull(idx) ? null : Long.valueOf(cursor.getLong(idx)));
      } else if (type.equals(String.class)) {
        f.set(t, cursor.getString(idx));
      } else if (type.equals(boolean.class)) {
        // Only the stored value 1 reads as true; 0, 2 or NULL all read as false.
        f.setBoolean(t, cursor.getInt(idx) == 1);
      } else if (type.equals(Boolean.class)) {
        f.set(t, cursor.isNull(idx) ? null : Boolean.valueOf(cursor.getInt(idx) == 1));
      } else if (type.equals(float.class) || type.equals(Float.class)) {
        f.set(t, cursor.getFloat(idx));
      } else {
        throw new IllegalStateException("Unsupported field type");
      }
    }
    return t;
  }

  public static <T> List<T> fromCursorList(Cursor cursor, Class<T> clazz) {
    List<T> tList = new ArrayList<>();
    try {
      // Reading starts at the row after the cursor's current position, so a fresh cursor yields
      // every row; the cursor is closed even when reflection fails, and reflection errors are
      // rethrown unchecked.
      while (cursor.moveToNext()) {
        tList.add(fromCursor(cursor, clazz));
      }
    } catch (InstantiationException | IllegalAccessException e) {
      throw new IllegalStateException(e);
    } finally {
      cursor.close();
    }
    return tList;
  }

}
