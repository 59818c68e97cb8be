/*
 * Carries nothing beyond its own type.
 */
package com.weldetra.android.event

class GoRecommendTabEvent
