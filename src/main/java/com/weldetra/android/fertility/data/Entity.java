/*
 * Names six entity kinds, each with a lowercase string key, and looks constants up by key.
 */
package com.weldetra.android.fertility.data;

import android.text.TextUtils;

import com.google.common.base.Objects;

public enum Entity {
  CLINIC("clinic"),
  DOCTOR("doctor"),
  FINANCE("finance"),
  MEDICATION("medication"),
  PHARMACY("pharmacy"),
  PRODUCT("product");

  public final String value;

  Entity(String value) {
    this.value = value;
  }

  /**
   * Null, empty or unknown keys give null; matching is exact, so "Clinic" yields null.
   */
  public static Entity fromValue(String value) {
    if (TextUtils.isEmpty(value)) {
      return null;
    }
    for (Entity e : values()) {
      if (Objects.equal(e.value, value)) {
        return e;
      }
    }
    return null;
  }
}
