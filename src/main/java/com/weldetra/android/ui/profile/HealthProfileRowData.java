package com.weldetra.android.ui.profile;

/**
 * provide rows for health profile table view
 */
public class HealthProfileRowData {
    /**
     * Row model; title and value are shown by the content row view.
     */
    public String title;
    public String value;
    HealthProfileCellTappedAction action;
}
