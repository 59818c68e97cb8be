/*
 * Data-free marker class that receivers tell apart by type alone.
 */
package com.weldetra.android.event

class ClearButtonEvent
