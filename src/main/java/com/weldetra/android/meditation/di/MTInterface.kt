/*
 * Declares the meditation feature's contract: observable playback state, session id, active flag,
 * today's info, reset, starting a named meditation and recording the last played time.
 */
package com.weldetra.android.meditation.di

import android.content.Context
import androidx.lifecycle.LiveData
import com.weldetra.android.meditation.MeditationViewModel

interface MTInterface {

    val playingState: LiveData<Boolean>

    val sessionId: String

    val isMeditationActive: Boolean

    fun getTodayInfo(): MeditationViewModel.MeditationTodayInfo

    fun reset()

    fun startMeditation(context: Context, name: String)

    fun setLastPlayedTime(time: Long)
}
