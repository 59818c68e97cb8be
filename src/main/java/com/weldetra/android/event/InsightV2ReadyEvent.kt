/*
 * Data-free class that receivers recognise only by type.
 */
package com.weldetra.android.event

class InsightV2ReadyEvent
