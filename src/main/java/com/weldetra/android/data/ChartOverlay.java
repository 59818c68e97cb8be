/*
 * Groups two option enums for pinning temperature changes and cycle marks.
 */
package com.weldetra.android.data;

public class ChartOverlay {

    public enum PinTemperatureChangeMode {
        NO, OVULATION, COVERLINE
    }

    public enum PinCycleMode {
        CYCLE, OVULATION
    }
}
