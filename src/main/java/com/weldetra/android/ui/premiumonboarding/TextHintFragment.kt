/*
 * Shows one onboarding sentence from a string resource, decorated with spans, and then schedules
 * the flow to move on. newInstance stores the string id and an optional feature name in the
 * arguments. onViewCreated reads them back, turns the first star character into the premium
 * drawable, bolds the feature name, then posts the switch task 4000 ms later.
 */
package com.weldetra.android.ui.premiumonboarding

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.databinding.FragmentTextHintBinding
import com.weldetra.android.trion.base.BaseFragment
import app.premium.events.PremiumOnboardingSwitchTask

class TextHintFragment: BaseFragment() {

  private var binding: FragmentTextHintBinding? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View  {
    binding = FragmentTextHintBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The fallback applies only when there is no arguments bundle at all; a bundle without the key
    // yields 0.
    val resId = arguments?.getInt("key.content") ?: R.string.premium_onboarding_track_text
    val textContent = getString(resId)
    val spannableContent = SpannableString(textContent)
    val featureStarIndex = textContent.indexOf("★")
    if (featureStarIndex >= 0) {
      val glowPremiumDrawable = ContextCompat.getDrawable(activity!!, R.drawable.glow_premium)
      // ImageSpan draws within the drawable's bounds, so they are set to its intrinsic size;
      // zero-sized bounds would show nothing.
      glowPremiumDrawable?.setBounds(0, 0, glowPremiumDrawable.intrinsicWidth, glowPremiumDrawable.intrinsicHeight)
      // The span covers exactly the one star character, which is rendered as the image aligned to
      // the text baseline.
      spannableContent.setSpan(ImageSpan(glowPremiumDrawable!!, DynamicDrawableSpan.ALIGN_BASELINE), featureStarIndex, featureStarIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    val textToBeBold = arguments?.getString("key.feature")
    // An empty name, as passed for the track and unlock texts, leaves the text without bold;
    // otherwise the first occurrence of the name is bolded.
    if (textToBeBold != null && !TextUtils.isEmpty(textToBeBold)) {
      val boldIndex = textContent.indexOf(textToBeBold)
      spannableContent.setSpan(StyleSpan(Typeface.BOLD), boldIndex, boldIndex + textToBeBold.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    binding!!.hintText.text = spannableContent
    binding!!.hintText.postDelayed(
        PremiumOnboardingSwitchTask.hintTask, 4000)
  }

  companion object {

    /**
     * Keeps both values in the arguments bundle, which the framework restores when the fragment is
     * recreated.
     */
    fun newInstance(@StringRes contentRes: Int, featureName: String): TextHintFragment {
      val textHintFragment = TextHintFragment()
      val bundle = Bundle()
      bundle.putInt("key.content", contentRes)
      bundle.putString("key.feature", featureName)
      textHintFragment.arguments = bundle
      return textHintFragment
    }
  }
}
