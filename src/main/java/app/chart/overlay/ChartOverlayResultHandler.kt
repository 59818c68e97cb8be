/*
 * Routes results from four callers through one Action1, casting target and t by kind. Kind 0
 * shares a chart image, 1 checks sign-up email validity, 2 reloads OPK data, and anything else
 * merges a video page. A target or result of the wrong type for its kind throws
 * ClassCastException. param means a share option, a sign-up step, a load argument or a page
 * number, depending on kind.
 */
package app.chart.overlay

import android.content.Intent
import android.net.Uri
import androidx.collection.ArrayMap
import com.weldetra.android.R
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.ui.bbt.overlay.ChartOverlayFragment
import com.weldetra.android.ui.gg.ShareActivity
import com.weldetra.android.ui.newsignup.NewSignUpActivity
import com.weldetra.android.ui.opk.OpkResultActivity
import com.weldetra.android.video.dailymotion.DailyMotionVideoListViewModel
import com.weldetra.android.video.dailymotion.DailyMotionVideoResponse
import com.weldetra.log.Blaster
import com.google.gson.JsonObject
import rx.functions.Action1

// kind selects which caller's result this action handles.
class ChartOverlayResultHandler(val target: Any, val param: Int, val kind: Int) : Action1<Any?> {

  override fun call(t: Any?) {
    when (kind) {
      0 -> {
        val fragment = target as ChartOverlayFragment
        // Null when the bitmap write failed.
        val url = t as String?
        val shareItems = fragment.resources.getStringArray(R.array.bbt_chart_share_picker_item_array)
        val map = ArrayMap<String, String>()

        // Other param values do nothing.
        when (param) {
          0 -> {
            // The analytics event records the label of the chosen option from the share picker
            // array.
            map["button_text"] = shareItems[0]
            Blaster.logEvent("button_click_cycle_chart_overlay_share_to_community", map)

            fragment.context?.let {
              val intent = Intent(it, ShareActivity::class.java)
              intent.putExtra("com.weldetra.android.baby.title", null as String?)
              intent.putExtra("com.weldetra.android.baby.uri", url)
              it.startActivity(intent)
            }
          }
          1 -> {
            map["button_text"] = shareItems[1]
            Blaster.logEvent("button_click_cycle_chart_overlay_share_to_otherss", map)

            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url))
            // Lets the receiving app read the cache content URI.
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            shareIntent.type = "image/*"
            fragment.startActivity(Intent.createChooser(shareIntent, "Share to"))
          }
        }
      }

      1 -> {
        val activity = target as NewSignUpActivity
        val response = t as JsonDataResponse<*>
        // Responses with a nonzero rc are ignored.
        if (response.rc == 0) {
          // valid == 1 moves to step param; any other value goes through email onboarding on the
          // password page.
          if ((response.data as JsonObject).get("valid").asInt == 1) {
            activity.showStep(param)
          } else {
            activity
                    .proceedWithEmail(activity.onboardingUserPrefs.email, "onboarding_password_page", 1)
          }
        }
      }

      2 -> {
        (target as OpkResultActivity).loadData(param)
      }

      else -> {
        val viewModel = target as DailyMotionVideoListViewModel
        // This is the community package's JsonDataResponse, not the one used for kind 1.
        val response = t as com.weldetra.android.prime.community.rest.JsonDataResponse<*>
        val data = response.data as DailyMotionVideoResponse?
        if (data == null) {
          return
        }

        val hasPrev = data.hasPrev
        // Example: param 3 gives prev 2, and a currentPage of 3 becomes 2 if hasPrev, else null; a
        // null currentPage is never changed.
        val prev = param - 1
        val mCurrentPage = viewModel.currentPage

        if (mCurrentPage != null && prev < mCurrentPage) {
          viewModel.currentPage = if (hasPrev) prev else null
        }

        val hasNext = data.hasNext
        // Example: param 3 gives next 4, and a nextPage of 3 becomes 4 if hasNext, else null.
        val next = param + 1
        val mNextPage = viewModel.nextPage
        if (mNextPage != null && next > mNextPage) {
          viewModel.nextPage = if (hasNext) next else null
        }

        // toMutableList copies the list, so the LiveData's current value is not mutated in place.
        val videos = viewModel.playLists.value?.toMutableList() ?: mutableListOf()

        // The whole playlist is added as one element.
        data.playList?.let { videos.add(it) }

        // postValue hands the new list to observers on the main thread asynchronously.
        viewModel.playLists.postValue(videos)

        // Loading is cleared only after a page with data.
        viewModel.isLoading = false
      }
    }
  }
}
