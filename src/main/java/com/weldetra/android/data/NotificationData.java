/*
 * A fixed array of six long ids, not listed in numeric order.
 */
package com.weldetra.android.data;

public class NotificationData {
  public static final long[] ids = {70L, 71L, 72L, 73L, 49L, 23L};
}
