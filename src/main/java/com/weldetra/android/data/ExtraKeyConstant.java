/*
 * Holds one shared key string naming the chart data type entry.
 */
package com.weldetra.android.data;

public class ExtraKeyConstant {
    public static String chartDataTypeKey = "chart_data_type";
}
