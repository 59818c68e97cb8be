/*
 * A bottom sheet that collects a star rating in two stages, chosen by isRated. In the unrated
 * stage the bar is full size, and the action button is enabled only for a rating above zero.
 * Tapping it locks the bar, logs the rating, sets isRated and runs updateRatingView again. In the
 * rated stage the bar is shrunk; five stars routes the button to the Play Store listener, and
 * fewer routes it to the feedback email listener. Both listeners log and then dismiss the sheet.
 * isRated is saved in onSaveInstanceState and restored in onViewCreated, and onViewStateRestored
 * then redraws, so the stage survives recreation.
 */
package com.weldetra.android.prime.ui.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.prime.R
import com.weldetra.android.prime.community.di.BuildInfo
import com.weldetra.android.prime.user.UserInfo
import com.weldetra.android.ratchet.R as RatchetR
import com.weldetra.android.ratchet.Reporter
import com.weldetra.log.Blaster
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * A dialog used for collecting star rating feedback
 */
class RatingFlow : BottomSheetDialogFragment() {

  @Inject
  lateinit var lazyUserInfo: dagger.Lazy<UserInfo>

  @Inject
  lateinit var lazyPremiumManager: dagger.Lazy<RNUserPlanManager>

  @Inject
  lateinit var buildInfo: BuildInfo

  /**
   * Selects the branch in updateRatingView and is the only state saved across recreation.
   */
  private var isRated = false

  private val ratingOnPlayStoreClickL =
      object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
          // If the fragment is detached nothing happens, and the sheet is not dismissed either.
          activity?.let {
            // toInt truncates, so a 4.5 rating is logged as "4" here but as "4.5" by the
            // first-stage click.
            val rating = requireView().findViewById<RatingBar>(R.id.ratingBar).rating
            Blaster.logEventWithTwoParams(
                "button_click_rate_submit_rating_done", "rating", rating.toInt().toString(),
                "btn_text", requireView().findViewById<AppCompatButton>(R.id.actionButton).text.toString()
            )

            val pkg = it.packageName
            val referrer = "utm_source=appSelf&utm_medium=rating"
            // appendQueryParameter encodes the value, so the whole referrer string, including its
            // = and &, travels as one referrer parameter.
            val market = Uri.parse("market://details?id=$pkg")
                .buildUpon()
                .appendQueryParameter("referrer", referrer)
            val intent = Intent(Intent.ACTION_VIEW, market.build())
            try {
              intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
              it.startActivity(intent)
            } catch (anf: ActivityNotFoundException) {
              // If no app handles market URIs, the same listing is opened as an https URL with the
              // same referrer. If that also fails, a toast is shown.
              val url = Uri.parse("https://play.google.com/store/apps/details?id=$pkg")
                  .buildUpon()
                  .appendQueryParameter("referrer", referrer)
                  .build()
              val webIntent = Intent(Intent.ACTION_VIEW, url)
              try {
                webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                it.startActivity(webIntent)
              } catch (ignore: ActivityNotFoundException) {
                Toast.makeText(it, "Couldn't launch the market", Toast.LENGTH_LONG).show()
              }
            }

            // Runs whether or not a launch succeeded; the state-loss variant does not throw when
            // the state has already been saved.
            dismissAllowingStateLoss()
          }
        }
      }

  private val sendFeedBackClickL =
      object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
          activity?.let {
            val rating = requireView().findViewById<RatingBar>(R.id.ratingBar).rating
            Blaster.logEventWithTwoParams(
                "button_click_rate_submit_rating_done", "rating", rating.toInt().toString(),
                "btn_text", requireView().findViewById<AppCompatButton>(R.id.actionButton).text.toString()
            )


            // dagger.Lazy creates UserInfo on the first get and returns that same instance
            // afterward.
            val userInfo = lazyUserInfo.get()
            val userNicknameOrFirstName = userInfo.nickname
            val subject = getString(RatchetR.string.ratchet_send_feedback)
            buildInfo.getVersionName()
            val itemCount = ""
            // The email carries the user's nickname, the ratchet feedback subject, the id widened
            // to Long and the current premium flag.
            Reporter.sendFeedbackEmail(
                it, userNicknameOrFirstName, subject,
                itemCount, "Sample App",
                userInfo.id.toLong(), lazyPremiumManager.get().isPremium()
            )

            dismissAllowingStateLoss()
          }
        }
      }

  fun updateRatingView() {
    val rating = requireView().findViewById<RatingBar>(R.id.ratingBar).rating
    // Unrated stage: restores full scale and the first-stage texts, and leaves the button disabled
    // until the bar reports a value above zero.
    if (!isRated) {
      // show title and descView, hide descDoneView
      requireView().findViewById<RelativeLayout>(R.id.ratingBarContainer).scaleX = 1f
      requireView().findViewById<RelativeLayout>(R.id.ratingBarContainer).scaleY = 1f
      requireView().findViewById<TextView>(R.id.titleView).setText(R.string.rating_title_0_stars)
      // Keeps the layout's own description unless the arguments carry keyRateReason.
      arguments?.getString("keyRateReason")?.let { requireView().findViewById<TextView>(R.id.descView).text = it }
      requireView().findViewById<AppCompatButton>(R.id.actionButton).setText(R.string.rating_button_0_stars)
      requireView().findViewById<TextView>(R.id.titleView).visibility = View.VISIBLE
      requireView().findViewById<TextView>(R.id.descView).visibility = View.VISIBLE
      requireView().findViewById<TextView>(R.id.descDoneView).visibility = View.GONE
      requireView().findViewById<ImageView>(R.id.arrow).visibility = View.GONE
      requireView().findViewById<AppCompatButton>(R.id.actionButton).isEnabled = false
      requireView().findViewById<RatingBar>(R.id.ratingBar).setIsIndicator(false)
      requireView().findViewById<RatingBar>(R.id.ratingBar).setOnRatingBarChangeListener { _, value, _ ->
        requireView().findViewById<AppCompatButton>(R.id.actionButton).isEnabled = value > 0
      }

      // isRated is set before the recursive call, so that call takes the rated branch.
      // setIsIndicator(true) stops further changes to the bar.
      requireView().findViewById<AppCompatButton>(R.id.actionButton).setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
          isRated = true
          requireView().findViewById<RatingBar>(R.id.ratingBar).setIsIndicator(true)
          val rating = requireView().findViewById<RatingBar>(R.id.ratingBar).rating
          Blaster.logEventWithParam("button_click_rate_submit_rating", "rating",
              rating.toString()
          )

          updateRatingView()
        }
      })
    } else {
      // The rated stage replaces the first-stage click listener with one of the two routing
      // listeners.
      requireView().findViewById<AppCompatButton>(R.id.actionButton).isEnabled = true
      // hide title and show descDoneView
      requireView().findViewById<TextView>(R.id.titleView).visibility = View.GONE
      requireView().findViewById<TextView>(R.id.descView).visibility = View.GONE
      requireView().findViewById<TextView>(R.id.descDoneView).visibility = View.VISIBLE
      requireView().findViewById<ImageView>(R.id.arrow).visibility = View.VISIBLE
      requireView().findViewById<RelativeLayout>(R.id.ratingBarContainer).scaleX = 0.8f
      requireView().findViewById<RelativeLayout>(R.id.ratingBarContainer).scaleY = 0.8f
      // Only a full five stars goes to the store; for example 4.5 gets the feedback email.
      if (rating >= 5) {
        requireView().findViewById<TextView>(R.id.descDoneView).setText(R.string.rating_desc_5_stars)
        requireView().findViewById<AppCompatButton>(R.id.actionButton).setText(R.string.rating_button_5_stars)
        requireView().findViewById<AppCompatButton>(R.id.actionButton).setOnClickListener(ratingOnPlayStoreClickL)
      } else {
        requireView().findViewById<TextView>(R.id.descDoneView).setText(R.string.rating_desc_1_stars)
        requireView().findViewById<AppCompatButton>(R.id.actionButton).setText(R.string.rating_button_1_stars)
        requireView().findViewById<AppCompatButton>(R.id.actionButton).setOnClickListener(sendFeedBackClickL)
      }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.dialog_rating, container)

  override fun onAttach(context: Context) {
    // Injection happens before super.onAttach, so the lazy fields are ready before any click
    // handler runs.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onResume() {
    super.onResume()
    // Logged on every resume, including a return from the store or the email app.
    Blaster.logEvent("page_impression_rate_dialog_popup", null)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putBoolean("keyIsRated",
        isRated
    )
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // handle screen rotation, restore data
    savedInstanceState?.let {
      // onViewCreated runs before onViewStateRestored, so the restored flag is in place when the
      // view is redrawn.
      isRated = it.getBoolean("keyIsRated", false)
    }
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)

    // Also called on a first show with null state, which draws the unrated stage.
    updateRatingView()
  }

  companion object {
    /**
     * showNow commits at once under the tag "keyRatingFlow". Arguments are attached only when the
     * reason is non-empty.
     */
    fun show2(manager: FragmentManager) {
      val dialog = RatingFlow()
      val rateReason = ""
      if (rateReason.isNotEmpty()) {
        val argBundle = Bundle()
        argBundle.putString("keyRateReason",
            rateReason
        )
        dialog.arguments = argBundle
      }
      dialog.showNow(manager,
          "keyRatingFlow"
      )
    }
  }
}
