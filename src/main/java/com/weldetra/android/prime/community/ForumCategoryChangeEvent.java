/*
 * Immutable event carrying one forum category number; create is the only way to build one, since
 * the constructor is private.
 */
package com.weldetra.android.prime.community;

public class ForumCategoryChangeEvent {
  private final int category;

  private ForumCategoryChangeEvent(int category) {
    this.category = category;
  }

  public static ForumCategoryChangeEvent create(int category) {
    return new ForumCategoryChangeEvent(category);
  }
}
