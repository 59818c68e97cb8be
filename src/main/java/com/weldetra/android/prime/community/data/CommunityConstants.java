package com.weldetra.android.prime.community.data;

public class CommunityConstants {
  /**
   * Shared mutable static with no synchronization; it defaults to 0.
   */
  public static int communityIndex;

  /**
   * Bits of a topic's "flags" field; one topic may carry several. The bit for each is taken in the
   * order Topic reads them.
   */
  public static final int FLAG_PINNED = 1;
  public static final int FLAG_ANONYMOUS = 1 << 1;
  public static final int FLAG_POLL = 1 << 2;
  public static final int FLAG_PHOTO_TOPIC = 1 << 3;
  public static final int FLAG_PHOTO_TMI = 1 << 4;
  public static final int FLAG_URL = 1 << 5;
}
