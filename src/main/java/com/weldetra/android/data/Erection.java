/*
 * A fixed array of the three level values 1, 2 and 3.
 */
package com.weldetra.android.data;

public class Erection {
  public static final Integer[] levels = {1, 2, 3};
}
