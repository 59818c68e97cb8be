/*
 * An empty class: its instances carry no data beyond their type.
 */
package com.weldetra.android.freeway.pubsub.event

class CommunityRedDotEvent
