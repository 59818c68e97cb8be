/*
 * Pairs a TutorialStep with a boolean stepFlag, both non-null.
 */
package com.weldetra.android.event

import com.weldetra.android.ui.tutorial.TutorialStep

class TutorialStepUpdatedEvent(val step: TutorialStep, val stepFlag: Boolean)
