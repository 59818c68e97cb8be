/*
 * Marks a field with the column it maps to, kept at runtime so Processor can find it by
 * reflection.
 */
package com.weldetra.android.prime.db.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TableField {
  String columnName();

  boolean nullable() default false;
}
