// Stands in for the view properties the removed Kotlin Android Extensions plugin generated for
// layout channel_list_item_history (import kotlinx.android.synthetic.main.channel_list_item_history.view.*):
// each one looks its view up by id under the receiver, as the plugin did.
package kotlinx.android.synthetic.main.channel_list_item_history.view

import android.view.View
import android.widget.TextView
import com.weldetra.android.R

val View.clearButton: TextView
  get() = findViewById(R.id.clearButton)
