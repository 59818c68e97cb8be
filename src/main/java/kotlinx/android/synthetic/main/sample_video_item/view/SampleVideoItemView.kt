// Stands in for the view properties the removed Kotlin Android Extensions plugin generated for
// layout sample_video_item (import kotlinx.android.synthetic.main.sample_video_item.view.*):
// each one looks its view up by id under the receiver, as the plugin did.
package kotlinx.android.synthetic.main.sample_video_item.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.weldetra.android.R

val View.videoCover: ImageView
  get() = findViewById(R.id.videoCover)

val View.playButton: ImageView
  get() = findViewById(R.id.playButton)

val View.progressCircular: ProgressBar
  get() = findViewById(R.id.progressCircular)
