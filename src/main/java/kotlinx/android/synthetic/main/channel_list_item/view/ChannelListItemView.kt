// Stands in for the view properties the removed Kotlin Android Extensions plugin generated for
// layout channel_list_item (import kotlinx.android.synthetic.main.channel_list_item.view.*):
// each one looks its view up by id under the receiver, as the plugin did.
package kotlinx.android.synthetic.main.channel_list_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.weldetra.android.R

val View.channelName: TextView
  get() = findViewById(R.id.channelName)

val View.addButton: ImageView
  get() = findViewById(R.id.addButton)

val View.checkButton: ImageView
  get() = findViewById(R.id.checkButton)
