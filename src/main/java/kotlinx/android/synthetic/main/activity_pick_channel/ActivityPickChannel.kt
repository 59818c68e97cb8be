// Stands in for the view properties the removed Kotlin Android Extensions plugin generated for
// layout activity_pick_channel (import kotlinx.android.synthetic.main.activity_pick_channel.*):
// each one looks its view up by id on the activity that shows it, as the plugin did.
@file:JvmName("ActivityPickChannelKt")

package kotlinx.android.synthetic.main.activity_pick_channel

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.weldetra.android.R

val Activity.closeButton: ImageView
  get() = findViewById(R.id.closeButton)

val Activity.nextButton: TextView
  get() = findViewById(R.id.nextButton)

val Activity.titleTextView: TextView
  get() = findViewById(R.id.titleTextView)

val Activity.stepTextView: TextView
  get() = findViewById(R.id.stepTextView)
