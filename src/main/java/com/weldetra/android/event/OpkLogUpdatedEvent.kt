/*
 * Carries no fields, so its class is the whole signal.
 */
package com.weldetra.android.event

class OpkLogUpdatedEvent
