/*
 * Fieldless marker class, identified only by its type.
 */
package com.weldetra.android.event

class NeedTrimMemoryEvent
