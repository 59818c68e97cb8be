/*
 * Orders values from highest to lowest. Kind 0 compares Integer values, and every other kind
 * compares CycleBrief objects by cycleIndex.
 */
package app.chart.overlay;

import com.weldetra.android.data.CycleBrief;

import java.util.Comparator;

public final class CycleBriefComparator implements Comparator {

  public final int kind;

  public CycleBriefComparator(final int kind) {
    this.kind = kind;
  }

  public static final CycleBriefComparator descendingIntegers = new CycleBriefComparator(0);
  public static final CycleBriefComparator descendingCycles = new CycleBriefComparator(1);

  @Override
  public int compare(final Object o, final Object o2) {
    switch (this.kind) {
      case 0: {
        // The arguments are swapped to reverse natural order, so 3, 7, 5 sort to 7, 5, 3.
        return ((Integer)o2).compareTo((Integer)o);
      }
      default: {
        final CycleBrief cycleBrief = (CycleBrief)o;
        final CycleBrief cycleBrief2 = (CycleBrief)o2;
        final int index = cycleBrief.cycleIndex;
        final int index2 = cycleBrief2.cycleIndex;
        // Explicit comparisons are used instead of subtraction, so extreme indexes cannot
        // overflow; equal indexes return 0.
        if (index < index2) {
          return 1;
        }
        if (index > index2) {
          return -1;
        }
        return 0;
      }
    }
  }
}
