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
  /** A video topic; the home feed opens it in the video list rather than as a topic. */
  public static final int FLAG_VIDEO = 1 << 6;
  /** A poll whose options are products (its rich options carry the goods). */
  public static final int FLAG_PRODUCT_POLL = 1 << 7;

  /**
   * Length limits, in characters, of what the topic and reply editors accept. The minimums are
   * checked on trimmed text, so text of only spaces is too short.
   */
  public static final int MIN_LENGTH = 2;
  public static final int MIN_CONTENT_LENGTH = 2;
  public static final int MIN_TOPIC_CONTENT_LENGTH = 2;
  public static final int TITLE_MAX_LENGTH = 150;
  public static final int CONTENT_MAX_LENGTH = 10000;
  public static final int MAX_CONTENT_LENGTH = 1000;
  public static final int MAX_REPLY_CONTENT_LENGTH = 1000;
}
