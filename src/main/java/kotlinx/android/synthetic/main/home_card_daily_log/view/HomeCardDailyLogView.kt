// Stands in for the view properties the removed Kotlin Android Extensions plugin generated for
// layout home_card_daily_log (import kotlinx.android.synthetic.main.home_card_daily_log.view.*):
// each one looks its view up by id under the receiver, as the plugin did.
package kotlinx.android.synthetic.main.home_card_daily_log.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.weldetra.android.R

val View.prevDayButton: ImageView
  get() = findViewById(R.id.prevDayButton)

val View.afterDayButton: ImageView
  get() = findViewById(R.id.afterDayButton)

val View.dateText: TextView
  get() = findViewById(R.id.dateText)

val View.logMoreItem: LinearLayout
  get() = findViewById(R.id.logMoreItem)

val View.logMoreButton: TextView
  get() = findViewById(R.id.logMoreButton)

val View.logMoreSummary: TextView
  get() = findViewById(R.id.logMoreSummary)

val View.logRateText: TextView
  get() = findViewById(R.id.logRateText)

val View.logMoreImageView: ProgressBar
  get() = findViewById(R.id.logMoreImageView)

val View.favoriteLogContainer: LinearLayout
  get() = findViewById(R.id.favoriteLogContainer)
