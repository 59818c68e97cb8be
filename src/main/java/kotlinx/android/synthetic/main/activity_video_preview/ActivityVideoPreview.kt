// Stands in for the view properties the removed Kotlin Android Extensions plugin generated for
// layout activity_video_preview (import kotlinx.android.synthetic.main.activity_video_preview.*):
// each one looks its view up by id on the activity that shows it, as the plugin did.
@file:JvmName("ActivityVideoPreviewKt")

package kotlinx.android.synthetic.main.activity_video_preview

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.google.android.exoplayer2.ui.PlayerView
import com.weldetra.android.R

val Activity.toolbar: Toolbar
  get() = findViewById(R.id.toolbar)

val Activity.videoView: PlayerView
  get() = findViewById(R.id.videoView)

val Activity.progressBar: ProgressBar
  get() = findViewById(R.id.progressBar)
