/*
 * Gives Activity one read-only extension property for each view of the meditation detail layout.
 * Each finds its view by R.id on every read, so nothing is cached and the result follows the
 * current content view. The types include the app's own MediaCircleBg and MediaSeekBar views, and
 * JvmName makes Java see the properties as static getters on PrimaActivityMeditationDetailKt.
 */
@file:JvmName("PrimaActivityMeditationDetailKt")

package kotlinx.android.synthetic.main.prima_activity_meditation_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.weldetra.android.R
import com.weldetra.android.meditation.audio.ui.MediaCircleBg
import com.weldetra.android.meditation.audio.ui.MediaSeekBar

/**
 * The views of layout prima_activity_meditation_detail, looked up by id on the activity that shows
 * it, as the Kotlin Android Extensions plugin made them.
 */
val Activity.rootLayout: ConstraintLayout
  get() = findViewById(R.id.rootLayout)

val Activity.backButton: ImageView
  get() = findViewById(R.id.backButton)

val Activity.cycleBg: MediaCircleBg
  get() = findViewById(R.id.cycleBg)

val Activity.seekBarAudio: MediaSeekBar
  get() = findViewById(R.id.seekBarAudio)

val Activity.buttonPlay: ImageView
  get() = findViewById(R.id.buttonPlay)

val Activity.loadingProgressBar: ProgressBar
  get() = findViewById(R.id.loadingProgressBar)

val Activity.timeTextView: TextView
  get() = findViewById(R.id.timeTextView)

val Activity.songTitle: TextView
  get() = findViewById(R.id.songTitle)

val Activity.songArtist: TextView
  get() = findViewById(R.id.songArtist)
