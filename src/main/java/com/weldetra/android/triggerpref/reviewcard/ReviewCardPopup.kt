/*
 * Shows a five-star rating dialog for one ReviewCardType chosen by the "key.type" argument,
 * filling the image, texts and buttons from that type. The rating picker and both buttons share
 * one mutable rateOption flag, so any change one of them makes is seen by the others. The binding
 * lives from onCreateDialog until onDestroyView.
 */
package com.weldetra.android.triggerpref.reviewcard

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import com.weldetra.android.R
import com.weldetra.android.databinding.ReviewCardPopupBinding
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.trion.base.BaseDialogFragment
import com.weldetra.android.utils.PixelUtil
import com.weldetra.log.Blaster
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.support.AndroidSupportInjection
import kotlin.jvm.internal.Ref
import review.rating.ReviewRatingListener

class ReviewCardPopup : BaseDialogFragment() {
  lateinit var userPlanManager: RNUserPlanManager
  var defaultRating = 5
  var binding: ReviewCardPopupBinding? = null

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, the order the dagger-android support library expects.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val view = LayoutInflater.from(context).inflate(R.layout.review_card_popup, null, false)
    binding = ReviewCardPopupBinding.bind(view)
    // Missing arguments fall back to 0, the HOME_PAGE ordinal; the value must be a valid ordinal
    // of ReviewCardType.
    val type = arguments?.getInt("key.type") ?: DEFAULT_TYPE
    val reviewCardType = ReviewCardType.values()[type]
    val root = binding!!.root

    with(binding!!) {
      reviewBg.setImageResource(reviewCardType.imageRes)
      reviewTitle.setText(reviewCardType.titleRes)
      reviewHint.setText(reviewCardType.hintRes)
      if (reviewCardType.name == "RECEIVE_UPVOTE") {
        // The upvote card takes its title and subtitle from stored strings, which are empty when
        // unset.
        reviewTitle.text = ReviewCardTriggerPref.getInstance(root.context).getString2("key.receive.upvote.title", "")
        reviewHint.text = ReviewCardTriggerPref.getInstance(root.context).getString2("key.receive.upvote.subtitle", "")
      }
      reviewRater.score = defaultRating.toFloat()
      posButton.setText(reviewCardType.buttonRes)
      // Only HOME_PAGE has submit_rating, so it gets no_thanks; every rate_now card gets not_now.
      val negButtonText = if (reviewCardType.buttonRes == R.string.rate_now) R.string.not_now
      else R.string.no_thanks
      negButton.setText(negButtonText)
      // A boxed boolean starting true, shared by reference with all three listeners.
      val rateOption = Ref.BooleanRef().also { it.element = true }
      reviewRater.setRatePickerListener(ReviewRatingListener(this@ReviewCardPopup, reviewCardType, rateOption, negButtonText))
      posButton.setOnClickListener(ReviewCardClickListener(rateOption, reviewCardType, this@ReviewCardPopup, root, 0))
      negButton.setOnClickListener(ReviewCardClickListener(rateOption, reviewCardType, root, this@ReviewCardPopup))

      val dialog: Dialog = MaterialAlertDialogBuilder(context!!, 0).setView(root).create()
      val background = ColorDrawable(Color.TRANSPARENT)
      val inset = PixelUtil.dpToPx(12f, resources).toInt()
      // A transparent background inset by 12dp leaves a margin around the layout's own background.
      val insetDrawable = InsetDrawable(background, inset)
      dialog.window?.setBackgroundDrawable(insetDrawable)

      Blaster.b("page_impression_five_star_rating_card", "page_source", reviewCardType.pageSource)
      return dialog
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  companion object {
    const val DEFAULT_TYPE = 0
  }
}
