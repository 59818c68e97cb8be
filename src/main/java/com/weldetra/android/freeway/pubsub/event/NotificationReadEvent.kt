/*
 * Event type for reading notifications, built from an array of notification ids.
 */
package com.weldetra.android.freeway.pubsub.event

class NotificationReadEvent(notificationIds: Array<String>)
