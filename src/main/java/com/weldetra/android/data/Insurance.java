package com.weldetra.android.data;

public class Insurance {
  /**
   * Stored codes in the order of the insurance_type string array, so an index into the array
   * selects its code here. 0 is left for "not answered".
   */
  public static final int[] values = {1, 2, 3, 4};
}
