package com.weldetra.android.prime.community.ui.utils;

/**
 * Callback for a submitted report; the comment may be an empty string.
 */
public interface ReportDialogHelper$ReportActionInterface<T> {
    void onReport(T item, String reason, int position, String comment);
}
