/*
 * Lists the emotions a daily log can record. Each constant carries a numeric value, a fixed
 * lowercase name and three icons ordered mild, middle, severe, and icon lookups pick from that
 * triple by intensity. The localized label is read from the daily_log_emotional_symptoms array by
 * ordinal. fromValue maps back from the numeric value and fromString from a label, so the array
 * must list labels in declaration order.
 */
package com.weldetra.android.ui.dailylog.emotion

import android.content.Context
import android.content.res.Resources
import com.weldetra.android.R
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.home.bottomsheetlog.EmotionalItem
import com.weldetra.android.ui.home.bottomsheetlog.LogItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Emotion(val value: Int, private val emotionName: String, private val iconList: IntArray) : EmotionalItem {
    /**
     * The value is separate from the ordinal: values rise in steps of 4 and skip 60, so NEUTRAL
     * has value 64 but ordinal 15.
     */
    ANGRY(0, "angry", intArrayOf(R.drawable.ic_emotion_angry_1, R.drawable.ic_emotion_angry_2, R.drawable.ic_emotion_angry_3)),
    ANXIOUS(4, "anxious", intArrayOf(R.drawable.ic_emotion_anxious_1, R.drawable.ic_emotion_anxious_2, R.drawable.ic_emotion_anxious_3)),
    CALM(8, "calm", intArrayOf(R.drawable.ic_emotion_calm_1, R.drawable.ic_emotion_calm_2, R.drawable.ic_emotion_calm_3)),
    DEPRESSED(12, "depressed", intArrayOf(R.drawable.ic_emotion_depressed_1, R.drawable.ic_emotion_depressed_2, R.drawable.ic_emotion_depressed_3)),
    EMOTIONAL(16, "emotional", intArrayOf(R.drawable.ic_emotion_emotional_1, R.drawable.ic_emotion_emotional_2, R.drawable.ic_emotion_emotional_3)),
    ENERGETIC(20, "energetic", intArrayOf(R.drawable.ic_emotion_energetic_1, R.drawable.ic_emotion_energetic_2, R.drawable.ic_emotion_energetic_3)),
    EXCITED(24, "excited", intArrayOf(R.drawable.ic_emotion_excited_1, R.drawable.ic_emotion_excited_2, R.drawable.ic_emotion_excited_3)),
    FOCUSED(28, "focused", intArrayOf(R.drawable.ic_emotion_focused_1, R.drawable.ic_emotion_focused_2, R.drawable.ic_emotion_focused_3)),
    FRUSTRATED(
        32,
        "frustrated",
        intArrayOf(
            R.drawable.ic_emotion_frustrated_1,
            R.drawable.ic_emotion_frustrated_2,
            R.drawable.ic_emotion_frustrated_3
        )
    ),
    FRISKY(36, "frisky", intArrayOf(R.drawable.ic_emotion_frisky_1, R.drawable.ic_emotion_frisky_2, R.drawable.ic_emotion_frisky_3)),
    HAPPY(40, "happy", intArrayOf(R.drawable.ic_emotion_happy_1, R.drawable.ic_emotion_happy_2, R.drawable.ic_emotion_happy_3)),
    IN_LOVE(44, "in love", intArrayOf(R.drawable.ic_emotion_in_love_1, R.drawable.ic_emotion_in_love_2, R.drawable.ic_emotion_in_love_3)),
    IRRITABLE(
        48,
        "irritable",
        intArrayOf(
            R.drawable.ic_emotion_irritable_1,
            R.drawable.ic_emotion_irritable_2,
            R.drawable.ic_emotion_irritable_3
        )
    ),
    MOODY(52, "moody", intArrayOf(R.drawable.ic_emotion_moody_1, R.drawable.ic_emotion_moody_2, R.drawable.ic_emotion_moody_3)),
    MOTIVATED(
        56,
        "motivated",
        intArrayOf(
            R.drawable.ic_emotion_motivated_1,
            R.drawable.ic_emotion_motivated_2,
            R.drawable.ic_emotion_motivated_3
        )
    ),
    NEUTRAL(64, "neutral", intArrayOf(R.drawable.ic_emotion_neutral_1, R.drawable.ic_emotion_neutral_2, R.drawable.ic_emotion_neutral_3)),
    SAD(68, "sad", intArrayOf(R.drawable.ic_emotion_sad_1, R.drawable.ic_emotion_sad_2, R.drawable.ic_emotion_sad_3)),
    SENSITIVE(
        72,
        "sensitive",
        intArrayOf(
            R.drawable.ic_emotion_sensitive_1,
            R.drawable.ic_emotion_sensitive_2,
            R.drawable.ic_emotion_sensitive_3
        )
    ),
    TIRED(76, "tired", intArrayOf(R.drawable.ic_emotion_tired_1, R.drawable.ic_emotion_tired_2, R.drawable.ic_emotion_tired_3));

    /**
     * This is the middle icon, the one shown for any intensity other than MILD or SEVERE.
     */
    val emotionIconRes: Int
        get() = this.iconList[1]

    fun getString(context: Context): String {
        return getString(context.resources)
    }

    fun getEmotionIconRes(intensity: Intensity): Int {
        // MILD picks index 0 and SEVERE index 2, and every other intensity, NONE included, gets
        // index 1.
        return if (intensity == Intensity.MILD) iconList[0] else if (intensity == Intensity.SEVERE) iconList[2] else iconList[1]
    }

    fun getString(resources: Resources): String {
        // The lookup is by ordinal, so HAPPY (ordinal 10) reads the eleventh entry. The array
        // needs at least 19 entries, or the last constants throw.
        return resources.getStringArray(R.array.daily_log_emotional_symptoms)[this.ordinal]
    }

    /**
     * Returns the fixed lowercase name, not the localized label from getString.
     */
    override fun getName(): String = emotionName

    override fun turn2LogItem(context: Context): LogItem {
        // The log item always gets the localized label, the middle icon and Intensity.NONE.
        return LogItem(getString(context), this.emotionIconRes, Intensity.NONE)
    }

    fun getEmotionAnimationPicList(): IntArray {
        // Frames run severe, middle, mild, middle, which gives four frames from three icons.
        return intArrayOf(iconList[2], iconList[1], iconList[0], iconList[1])
    }

    companion object {
        // Unknown values fall back to ANGRY
        @JvmStatic
        fun fromValue(value: Int): Emotion {
            // The match is on value, not ordinal: fromValue(64) gives NEUTRAL, while fromValue(15)
            // gives the fallback.
            return values().find { it.value == value} ?: ANGRY
        }

        @JvmStatic
        fun fromString(context: Context, value: String?): Emotion? {
            val values = values()
            val constArray = context.resources.getStringArray(R.array.daily_log_emotional_symptoms)
            // i counts the entries before the first exact match, and a null value equals no entry.
            var i = 0
            for (c in constArray) {
                if (value == c) {
                    break
                }
                i++
            }
            // A match at array index 2 returns CALM. With no match, i ends at the array's length,
            // which gives null when the array has at least as many entries as there are constants.
            return if (i in 0 until values.size) {
                values[i]
            } else {
                null
            }
        }
    }
}
