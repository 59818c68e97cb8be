/*
 * Holds the non-null SymptomTracker passed in at construction.
 */
package com.weldetra.android.event

import com.weldetra.android.ui.dailylog.symptom.SymptomTracker

class UpdateSymptomEvent(val symptomTracker: SymptomTracker)
