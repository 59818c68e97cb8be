package com.weldetra.android.data;

public class RelationshipStatus {
  /**
   * Stored codes in the order of the relationship_status string array, so an index into the array
   * selects its code here. 0 is left for "not answered".
   */
  public static final int[] CODES = {1, 2, 3, 4, 5, 6};
}
