package com.weldetra.android.event;

/**
 * Carries no data; its type alone says new insights arrived.
 */
public class NewInsightReceivedEvent {
}
