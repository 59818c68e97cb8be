/*
 * An RxJava Action0 that ends the loading state of one screen when it is invoked. The integer
 * passed at construction chooses both which activity class the held BaseActivity is cast to and
 * which views are changed. The kind must match the real activity type, or the cast throws
 * ClassCastException when call runs. Most kinds only hide one progress view. Kinds 5 and 6 also
 * show content views, which they look up by resource id. Any kind not listed is treated as
 * PostVideoActivity.
 */
package app.activity.listeners

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.fertility.details.FertilityDetailsActivity
import com.weldetra.android.fertility.review.ReviewActivity
import com.weldetra.android.fertility.review.ReviewsActivity
import com.weldetra.android.fertility.search.FertilitySearchResultActivity
import com.weldetra.android.fertility.web.FertilityGeneralWebActivity
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.video.ChooseGroupActivity
import com.weldetra.android.video.ChooseTopicActivity
import com.weldetra.android.video.PostVideoActivity
import rx.functions.Action0

// Hides the loading indicator of the activity picked by [kind] once its loading has finished.
class LoadingViewHider(private val activity: BaseActivity, private val kind: Int) : Action0 {
    override fun call() {
        // Kinds 0 to 4 use a progress view field that the activity exposes. Kinds 5 and up look
        // their views up with findViewById instead.
        when (kind) {
            0 -> (activity as FertilityDetailsActivity).progressLayout.visibility = View.GONE
            1 -> (activity as ReviewActivity).loadingView.visibility = View.GONE
            2 -> (activity as ReviewsActivity).loadingView.visibility = View.GONE
            3 -> (activity as FertilitySearchResultActivity).progressLayout.visibility = View.GONE
            4 -> (activity as FertilityGeneralWebActivity).progressLayout.visibility = View.GONE
            // The list and the search bar are shown in the same step that removes the spinner, so
            // content replaces the progress circle at once.
            5 -> {
                (activity as ChooseGroupActivity).apply {
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progressCircular).visibility = View.GONE
                }
            }
            // Only the content container is revealed here, since there is no search bar to show.
            6 -> {
                (activity as ChooseTopicActivity).apply {
                    findViewById<LinearLayout>(R.id.content).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progressCircular).visibility = View.GONE
                }
            }
            else -> (activity as PostVideoActivity).findViewById<FrameLayout>(R.id.loadingLayout).visibility =
                View.GONE
        }
    }

}
