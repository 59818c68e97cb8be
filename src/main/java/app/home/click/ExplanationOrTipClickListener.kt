/*
 * A click handler that builds a server URL from ServerApi.appUri plus a keyword query with the
 * item's name. It shows that URL in a WebViewDialogFragment over the card's activity, then logs an
 * analytics event. The integer given at construction picks the explanation or the tip endpoint,
 * along with the matching dialog tag and event name.
 */
package app.home.click

import android.net.Uri
import android.view.View
import com.weldetra.android.request.ServerApi
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView.TodayTopsItem
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView.WebViewDialogFragment
import com.weldetra.log.Blaster

// Opens the scientific explanation (kind 0) or the health tips (other kinds) for an item in a web dialog.
class ExplanationOrTipClickListener(private val item: TodayTopsItem, private val card: TodayTopsCardView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The item name is joined straight into the query after "keyword=", and the path
                // part is added to the base URI with Uri.withAppendedPath.
                val uri = Uri.withAppendedPath(ServerApi.appUri, "explanation?keyword=" + item.name)
                // The card's context has to be a BaseActivity, since its support fragment manager
                // hosts the dialog. Any other context makes the cast throw.
                WebViewDialogFragment.Companion.newInstance(
                        uri.toString()).show((card.context as BaseActivity).supportFragmentManager, "explanation")
                // The event is logged only after show has been called on the dialog.
                Blaster.e("button_click_home_prediction_scientific_explanation", null)
            }
            else -> {
                val uri2 = Uri.withAppendedPath(ServerApi.appUri, "tip?keyword=" + item.name)
                WebViewDialogFragment.Companion.newInstance(
                        uri2.toString()).show((card.context as BaseActivity).supportFragmentManager, "tips")
                Blaster.e("button_click_home_prediction_health_tips", null)
            }
        }
    }

}
