/*
 * Holds the non-null Symptom given at construction.
 */
package com.weldetra.android.event

import com.weldetra.android.ui.dailylog.symptom.Symptom

class SymptomSelectEvent(val symptom: Symptom)
