/*
 * No members at all, so only the type itself carries meaning.
 */
package com.weldetra.android.event;

public class NotifyNewInsightsEvent  {}
