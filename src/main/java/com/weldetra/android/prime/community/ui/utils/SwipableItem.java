/*
 * Wraps an item with a mutable flag recording whether it has been swiped.
 */
package com.weldetra.android.prime.community.ui.utils;

public class SwipableItem<T> {

  public T item;
  public boolean swiped = false;

  public SwipableItem(T item) {
    this.item = item;
  }

}
