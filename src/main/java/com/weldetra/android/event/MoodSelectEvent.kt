/*
 * Holds the non-null Emotion it is constructed with.
 */
package com.weldetra.android.event

import com.weldetra.android.ui.dailylog.emotion.Emotion

class MoodSelectEvent(val mood: Emotion)
