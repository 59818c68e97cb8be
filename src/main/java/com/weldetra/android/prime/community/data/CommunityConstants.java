package com.weldetra.android.prime.community.data;

public class CommunityConstants {
  /**
   * Shared mutable static with no synchronization; it defaults to 0.
   */
  public static int communityIndex;
}
