/*
 * Shows text with its numbers drawn bold and scaled by textScale. If obscure is requested and
 * PremiumManager reports no premium, each number becomes a square image instead. textScale comes
 * from the XML attribute and defaults to 1. The companion helper scales only the part before the
 * decimal point.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.model.PremiumManager
import java.util.regex.Matcher
import java.util.regex.Pattern

class BigNumberTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
  AppCompatTextView(context, attrs, defStyleAttr) {

  private var textScale: Float = 1f
  private val boundsScale = 1.5f

  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BigNumberTextView)
    // Styleable index 0 is the scale for numbers; without it, numbers keep the normal text size.
    textScale = typedArray.getFloat(0, 1f)
    typedArray.recycle()
    val newGravity = Gravity.END
    gravity = newGravity
    text = text
  }

  fun setNumberText(text: CharSequence, obscure: Boolean) {
    val spanText: SpannableString
    if (!PremiumManager.hasPremium() && obscure) {
      // the number will not be shown here
      val drawable = ContextCompat.getDrawable(context, R.drawable.bg_luck_data_opaticy)!!
      // The square's side is textSize × textScale × boundsScale; e.g. 40px × 1.2 × 1.5 gives 72px.
      val drawableWidth: Int = (textSize * textScale * boundsScale).toInt()
      val drawableHeight: Int = (textSize * textScale * boundsScale).toInt()
      drawable.bounds =
          Rect(0, 0, drawableWidth, drawableHeight)
      // Each run of digits, with an optional dot and one following digit, collapses to a single
      // "="; e.g. "12.5-13" becomes "=-=", and each "=" then carries its own image span.
      val txt = text.replace(Regex("[0-9]+\\.?[0-9]?"), "=")
      val matcher: Matcher = Pattern.compile("=").matcher(txt)
      spanText = SpannableString(txt)
      while (matcher.find()) {
        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        spanText.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      }
    } else {
      val txt = text.toString()
      spanText = SpannableString(txt)
      // Matches single characters, so each digit, minus, tilde and dot is styled on its own; in
      // "5~7 h" the first three characters are bold and scaled, and " h" is left as is.
      val pattern = Pattern.compile("[0-9]|-|~|\\.")
      var matcher = pattern.matcher(txt)
      while (matcher.find()) {
        val sp = StyleSpan(Typeface.BOLD)
        spanText.setSpan(sp, matcher.start(), matcher.end(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      matcher = pattern.matcher(txt)
      while (matcher.find()) {
        val sp = RelativeSizeSpan(textScale)
        spanText.setSpan(sp, matcher.start(), matcher.end(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }
    setText(spanText)
  }

  companion object {

    const val INITIAL_VALUE = 0

    @JvmStatic
    fun setTextWithLargeInteger(view: BigNumberTextView, text: CharSequence) {
      val hasPremium = PremiumManager.hasPremium()
      val spannableString = SpannableString(text.toString()).apply {
        // E.g. "123.45" scales only "123"; text without a dot is scaled in full.
        val dotIndex = text.indexOf(".")
        val endIndex = if (dotIndex < 0) text.length else dotIndex
        setSpan(RelativeSizeSpan(view.textScale), 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      view.text = spannableString
    }
  }
}
