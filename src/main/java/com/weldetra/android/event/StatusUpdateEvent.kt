/*
 * Data-free marker class, told apart only by its type.
 */
package com.weldetra.android.event

class StatusUpdateEvent
