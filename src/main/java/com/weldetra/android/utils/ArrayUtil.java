package com.weldetra.android.utils;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

public class ArrayUtil {

    /**
     * return index of obj inside array, if not exists, return -1
     */
    public static int indexOf(Object[] array, Object obj) {
        // Fails fast on a null array; a null obj is matched against null elements through
        // Objects.equal.
        Preconditions.checkArgument(array != null);
        for (int i = 0; i < array.length; i++) {
            if (Objects.equal(array[i], obj)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Both ends are inclusive, so range(3, 5) gives {3, 4, 5} and range(2, 2) gives {2}.
     */
    public static int[] range(int start, int end) {
        // Rejects end below start before the array length end - start + 1 could go negative.
        Preconditions.checkArgument(end >= start);
        int[] values = new int[end - start + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = start + i;
        }
        return values;
    }

    /**
     * The number of set flags, e.g. the logged days of a week.
     */
    public static int progressOf(boolean[] flags) {
        int count = 0;
        for (boolean flag : flags) {
            if (flag) {
                count++;
            }
        }
        return count;
    }

}
