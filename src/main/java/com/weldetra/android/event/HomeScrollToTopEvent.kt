/*
 * Fieldless class; its type alone is the message.
 */
package com.weldetra.android.event

class HomeScrollToTopEvent
