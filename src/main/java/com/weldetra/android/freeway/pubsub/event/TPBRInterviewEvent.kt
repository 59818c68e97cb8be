/*
 * Event type whose constructor takes one channel name string.
 */
package com.weldetra.android.freeway.pubsub.event

class TPBRInterviewEvent(channel: String)
