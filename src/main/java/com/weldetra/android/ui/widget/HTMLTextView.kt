package com.weldetra.android.ui.widget

import android.content.Context
import android.os.Parcelable
import android.text.Html
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.weldetra.android.utils.LinkClickMaker

/**
 * Text view that should be used in place of [TextView] when the text
 * has HTML formatting text and/or links in it.
 */
class HTMLTextView(
  context: Context,
  attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

  var linkClickMaker: LinkClickMaker? = null
    set(value) {
      field = value
      if (value != null) {
        // linkifyHtml sets the rendered text through setText; originalText keeps the HTML.
        val text = originalText
        value.linkifyHtml(this, text.toString())
        originalText = text
      } else {
        setText(originalText)
      }
    }
  var originalText: CharSequence? = null
  /**
   * While the saved state is restored, setText calls are ignored so the restored, already rendered
   * text does not replace originalText.
   */
  var restoring = false

  override fun onRestoreInstanceState(state: Parcelable?) {
    restoring = true
    super.onRestoreInstanceState(state)
    restoring = false
  }

  override fun setText(text: CharSequence, type: TextView.BufferType?) {
    if (restoring) return
    originalText = text
    if (linkClickMaker == null) {
      // HTML is parsed here only when there is no link maker; otherwise the raw text is set and
      // the maker is expected to format it.
      super.setText(Html.fromHtml(text.toString()), type)
    } else {
      super.setText(text, type)
    }
  }
}
