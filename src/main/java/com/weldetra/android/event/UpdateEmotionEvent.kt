/*
 * Holds the non-null EmotionTracker it is constructed with.
 */
package com.weldetra.android.event

import com.weldetra.android.ui.dailylog.emotion.EmotionTracker

class UpdateEmotionEvent(val emotionTracker: EmotionTracker)
