package util;

import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.profile.health.DataChangeEvent;

import java.util.List;

/**
 * Small shared helpers the other classes call for joining strings, starting builders, posting a
 * data change for a tag and stepping a value between two ends.
 */
public final class StringUtils {

  private StringUtils() {
  }

  /**
   * Joins the string forms of all parts in order; a null part is written as "null".
   */
  public static String concat(Object... parts) {
    StringBuilder builder = new StringBuilder();
    for (Object part : parts) {
      builder.append(part);
    }
    return builder.toString();
  }

  /**
   * Same as {@link #concat}, for pieces of script text.
   */
  public static String joinParts(Object... parts) {
    return concat(parts);
  }

  /**
   * The prefix followed by the number, e.g. "/community/topic/" and 12 give "/community/topic/12".
   */
  public static String concatWithLong(String prefix, long value) {
    return prefix + value;
  }

  public static String append(String first, String second) {
    return first + second;
  }

  /**
   * The downloaded rules come first, then the code that calls them.
   */
  public static String formatScript(String rules, String code) {
    return rules + code;
  }

  public static StringBuilder newBuilder(String start) {
    return new StringBuilder(start);
  }

  public static StringBuilder builderOf(String start) {
    return new StringBuilder(start);
  }

  /**
   * A builder holding the prefix, the number and the suffix, e.g. "", 1 and "|" give "1|".
   */
  public static StringBuilder newBuilderWithInt(String prefix, int value, String suffix) {
    return new StringBuilder(prefix).append(value).append(suffix);
  }

  /**
   * Posts a DataChangeEvent carrying the tag, so screens listening for that value refresh.
   */
  public static void notifyChanged(String tag, Train train) {
    train.post(new DataChangeEvent(tag));
  }

  public static void postTag(String tag, Train train) {
    notifyChanged(tag, train);
  }

  public static void postTagEvent(String tag, Train train) {
    notifyChanged(tag, train);
  }

  /**
   * The element at index; a negative index counts from the end, so -1 is the last element.
   */
  public static <T> T getElementAt(List<T> list, int index) {
    return list.get(index < 0 ? list.size() + index : index);
  }

  /**
   * Steps from start towards end by fraction (0 gives start, 1 gives end); the result never goes
   * past limit in the direction of end.
   */
  public static float interpolate(float start, float end, float fraction, float limit) {
    float value = start + (end - start) * fraction;
    if (end >= start) {
      return Math.min(value, limit);
    }
    return Math.max(value, limit);
  }
}
